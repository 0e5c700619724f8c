package unnamed;

import kuma.LingoCards.MainActivity;

/** Loads the languages list off the main thread, then tells the start handler. */
public class LoadTask implements Runnable {
    public final MainActivity activity;

    public LoadTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.global.getLanguages();
        activity.handler.sendEmptyMessage(0);
    }
}
