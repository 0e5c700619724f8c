/*
 * Reapplies the immersive flags once a second while lock mode is on, rescheduling itself on the
 * activity's delayHandler. Once lock is off, the next run returns without posting, which ends the
 * loop.
 */
package unnamed;

import android.view.View;

import kuma.LingoCards.LanguageActivity;

/** While lock mode is on, keeps the screen immersive and posts itself again. */
public class LockModeRunnable implements Runnable {
    /**
     * Hides the status and navigation bars and lays the content out beneath them; sticky immersive
     * lets a swipe show them briefly.
     */
    public static final int IMMERSIVE = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    public static final int INTERVAL = 1000;

    public final LanguageActivity activity;

    public LockModeRunnable(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.globalClass.getModeLock()) return;
        activity.getWindow().getDecorView().setSystemUiVisibility(IMMERSIVE);
        activity.delayHandler.postDelayed(this, INTERVAL);
    }
}
