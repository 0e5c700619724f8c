package unnamed;

import kuma.LingoCards.LanguageActivity;

/** Ends a play: the next tap starts again at step 0. */
public class LongDelayRunnable implements Runnable {
    public final LanguageActivity activity;

    public LongDelayRunnable(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.playStep = 0;
    }
}
