package unnamed;

import kuma.LingoCards.PlayActivity;

/** While lock mode is on, keeps the pager immersive and posts itself again. */
public class ModeLockCheckTask implements Runnable {
    public final PlayActivity activity;

    public ModeLockCheckTask(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.globalClass.getModeLock()) return;
        activity.getWindow().getDecorView().setSystemUiVisibility(LockModeRunnable.IMMERSIVE);
        activity.uiHandler.postDelayed(this, LockModeRunnable.INTERVAL);
    }
}
