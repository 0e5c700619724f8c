/*
 * Starts the recorder on press while the helper is free. On release, if stop reports a recording,
 * it blocks the helper and runs SpeechWorker on speechThread.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import kuma.LingoCards.PlayActivity;

/** Records while the action button is held; on release the helper answers on speechThread. */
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
            // A Thread can be started only once, so a fresh one replaces any thread that has
            // already run.
            if (activity.speechThread.getState() != Thread.State.NEW)
                activity.speechThread = new Thread(new SpeechWorker(activity));
            activity.speechThread.start();
        }
        // Returning true consumes the touch, so the release event is also delivered here.
        return true;
    }
}
