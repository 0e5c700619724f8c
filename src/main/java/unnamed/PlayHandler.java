/*
 * Runs pager events on the main thread and picks the case by what: a tapped page, play-all's steps
 * and their end, a ScoreManager level-up, and the helper's answer, finish or error. Its own
 * message numbers run from 0 to 5 and LEVEL_UP is 9, so the two sets do not clash.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import kuma.LingoCards.PlayActivity;

/** Pager events: a tapped page, play-all's pages and end, a level-up and the helper's results. */
public class PlayHandler extends Handler {
    public static final int PLAY = 0, PLAY_ALL_PAGE = 1, PLAY_ALL_DONE = 2,
            HELPER_ANSWER = 3, HELPER_DONE = 4, HELPER_ERROR = 5;

    public final PlayActivity activity;

    public PlayHandler(PlayActivity activity, Context context) {
        super(context.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case PLAY:
                activity.playSingle(msg.arg1, true);
                break;
            case PLAY_ALL_PAGE:
                activity.pager.setCurrentItem(msg.arg1);
                activity.playSingle(msg.arg1, false);
                // Set after playSingle, so PlayAllTask, which polls startedPage, checks isPlaying
                // only once this page's playback has been asked for.
                activity.playAllTask.startedPage = msg.arg1;
                break;
            case PLAY_ALL_DONE:
                activity.setToolbar(0);
                break;
            case ScoreManager.LEVEL_UP:
                activity.topToolbar.refresh();
                break;
            case HELPER_ANSWER:
                // The array from SpeechWorker holds the heard text, the answer and the voice file,
                // in that order.
                Object[] answer = (Object[]) msg.obj;
                Toast.makeText(activity, answer[0] + "\n" + answer[1], Toast.LENGTH_LONG).show();
                activity.ttsHelper.play((File) answer[2]);
                break;
            case HELPER_DONE:
                activity.speakEnabled = true;
                break;
            // The message text is shown, and speakEnabled is set again so that the helper buttons
            // accept the next turn.
            case HELPER_ERROR:
                Toast.makeText(activity, String.valueOf(msg.obj), Toast.LENGTH_LONG).show();
                activity.speakEnabled = true;
                break;
        }
    }
}
