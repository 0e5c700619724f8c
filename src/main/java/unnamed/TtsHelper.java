/*
 * Plays an audio file through one reused media player and posts HELPER_DONE to the given handler
 * when playback ends, so the handler's thread learns the spoken answer has finished.
 */
package unnamed;

import android.media.MediaPlayer;
import android.os.Handler;

import java.io.File;

/** Plays the helper's spoken answer and tells the handler when it is done. */
public class TtsHelper implements MediaPlayer.OnCompletionListener {
    public final Handler handler;
    public final MediaPlayer mediaPlayer = new MediaPlayer();

    public TtsHelper(Handler handler) {
        this.handler = handler;
    }

    public void play(File voice) {
        try {
            // reset lets the same player take a new file whatever state the last one left it in.
            mediaPlayer.reset();
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setDataSource(voice.getPath());
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            ErrorLog.log(e.getMessage());
            // A failed load or start still reports completion, so the handler is not left waiting.
            onCompletion(mediaPlayer);
        }
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        handler.sendEmptyMessage(PlayHandler.HELPER_DONE);
    }
}
