package unnamed;

import android.view.View;

import kuma.LingoCards.PlayActivity;

/** Asks the helper about the current card and speaks the answer. */
public class HelperAssistClickListener implements View.OnClickListener {
    public final PlayActivity activity;

    public HelperAssistClickListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.speakEnabled) return;
        activity.speakEnabled = false;
        new Thread(new SpeechWorker(activity, false)).start();
    }
}
