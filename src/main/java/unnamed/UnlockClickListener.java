/*
 * Clears lock mode in the shared settings, then refreshes the lock buttons and the ad view on the
 * card list screen.
 */
package unnamed;

import android.view.View;

import kuma.LingoCards.LanguageActivity;

/** Lock mode off. */
public class UnlockClickListener implements View.OnClickListener {
    public final LanguageActivity activity;

    public UnlockClickListener(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.globalClass.setModeLock(false);
        activity.updateLockButtons();
        activity.controlAdView();
    }
}
