/*
 * Moves playStep from 1 to 2 when run; any other step is left as it is, so a late run changes
 * nothing.
 */
package unnamed;

import kuma.LingoCards.LanguageActivity;

/** Closes the double-tap window: play step 1 becomes 2. */
public class ShortDelayRunnable implements Runnable {
    public final LanguageActivity activity;

    public ShortDelayRunnable(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.playStep == 1) activity.playStep = 2;
    }
}
