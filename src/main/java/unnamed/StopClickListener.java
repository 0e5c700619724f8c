/*
 * Sets play-all's stop flag, which its worker loop checks at each poll, and stops the current clip
 * if a player exists.
 */
package unnamed;

import android.view.View;

import kuma.LingoCards.PlayActivity;

/** Ends play-all and the clip playing. */
public class StopClickListener implements View.OnClickListener {
    public final PlayActivity activity;

    public StopClickListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.playAllTask.stop = true;
        if (activity.mediaPlayer != null) activity.mediaPlayer.stop();
    }
}
