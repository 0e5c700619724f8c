/*
 * Sends a tap on the locked stop button to the shop dialog of the shared GlobalClass, passing the
 * pager activity.
 */
package unnamed;

import android.view.View;

import kuma.LingoCards.PlayActivity;

/** Stop needs the full version: opens the shop. */
public class StopLockedClickListener implements View.OnClickListener {
    public final PlayActivity activity;

    public StopLockedClickListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.globalClass.dialog_shop(activity);
    }
}
