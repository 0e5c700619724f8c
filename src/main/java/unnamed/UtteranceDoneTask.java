package unnamed;

import kuma.LingoCards.PlayActivity;

/** Speech has ended: the helper may listen again. */
public class UtteranceDoneTask implements Runnable {
    public final PlayActivity activity;

    public UtteranceDoneTask(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.speakEnabled = true;
    }
}
