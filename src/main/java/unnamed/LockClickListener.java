/*
 * Turns lock mode on from the card list, or toggles it from the pager, and starts or stops the
 * loop that keeps the screen immersive. The activity's type picks the branch; any activity that is
 * not a LanguageActivity is cast to PlayActivity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import kuma.LingoCards.LanguageActivity;
import kuma.LingoCards.PlayActivity;

/** Lock mode: the card list turns it on; the pager's lock button turns it on and off. */
public class LockClickListener implements View.OnClickListener {
    public final Activity activity;

    public LockClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity instanceof LanguageActivity) {
            LanguageActivity languageActivity = (LanguageActivity) activity;
            languageActivity.globalClass.setModeLock(true);
            languageActivity.updateLockButtons();
            languageActivity.controlAdView();
            // Removing before posting keeps a single copy of the task queued, even after repeated
            // taps.
            languageActivity.delayHandler.removeCallbacks(languageActivity.delayedTask);
            languageActivity.delayHandler.post(languageActivity.delayedTask);
        } else {
            PlayActivity playActivity = (PlayActivity) activity;
            playActivity.globalClass.setModeLock(!playActivity.globalClass.getModeLock());
            playActivity.setToolbar(4);
            playActivity.controlAdView();
            // Cleared first so that turning lock off leaves no pending check; it is posted again
            // only when lock is now on.
            playActivity.uiHandler.removeCallbacks(playActivity.retry_check_word_mode_lock);
            if (playActivity.globalClass.getModeLock())
                playActivity.uiHandler.post(playActivity.retry_check_word_mode_lock);
        }
    }
}
