/*
 * Sends a tap on the locked play-all button to the shop dialog; the application context is cast to
 * GlobalClass to reach it.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import kuma.LingoCards.Global.GlobalClass;

/** Play-all needs the full version: opens the shop. */
public class PlayAllLockedClickListener implements View.OnClickListener {
    public final Activity activity;

    public PlayAllLockedClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ((GlobalClass) activity.getApplicationContext()).dialog_shop(activity);
    }
}
