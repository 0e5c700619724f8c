package unnamed;

import android.view.MotionEvent;
import android.view.View;

import kuma.LingoCards.PlayActivity;

/** Records while the action button is held; on release the helper answers on workerThread2. */
public class RecordTouchListener implements View.OnTouchListener {
    public final PlayActivity activity;

    public RecordTouchListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && activity.speakEnabled) {
            activity.sttAudioRecorder.start();
        } else if (event.getAction() == MotionEvent.ACTION_UP && activity.sttAudioRecorder.stop()) {
            activity.speakEnabled = false;
            if (activity.workerThread2.getState() != Thread.State.NEW)
                activity.workerThread2 = new Thread(new SpeechWorker(activity));
            activity.workerThread2.start();
        }
        return true;
    }
}
