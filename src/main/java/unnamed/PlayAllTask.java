/*
 * Steps through visibleItems on a worker thread, asking playHandler to show and play each page,
 * and waits until the main thread confirms that the page started and its playback has ended. The
 * stop flag, set from another thread, ends the loop; PLAY_ALL_DONE is sent however the loop ends.
 */
package unnamed;

import android.media.MediaPlayer;

import kuma.LingoCards.PlayActivity;

/** Plays the pages in turn on the play_audio thread, waiting for each clip or speech; stoppable. */
public class PlayAllTask implements Runnable {
    public static final int POLL = 50;

    public final PlayActivity activity;
    public volatile boolean stop = false;
    public volatile int startedPage = -1;

    public PlayAllTask(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        stop = false;
        try {
            for (int page = 0; page < activity.visibleItems.size() && !stop; page++) {
                startedPage = -1;
                PlayActivity.playHandler.obtainMessage(PlayHandler.PLAY_ALL_PAGE, page, 0).sendToTarget();
                while (!stop && (startedPage != page || isPlaying())) Thread.sleep(POLL);
            }
        } catch (InterruptedException e) {
            stop = true;
        }
        PlayActivity.playHandler.sendEmptyMessage(PlayHandler.PLAY_ALL_DONE);
    }

    public boolean isPlaying() {
        MediaPlayer mediaPlayer = activity.mediaPlayer;
        return (mediaPlayer != null && mediaPlayer.isPlaying()) || activity.globalClass.ttsIsSpeaking();
    }
}
