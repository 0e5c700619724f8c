/*
 * Leaves the pager for the card list through generalBack, the same call that the helper bar's home
 * button makes.
 */
package unnamed;

import android.view.View;

import kuma.LingoCards.PlayActivity;

/** Top home: back to the card list. */
public class TopHomeClickListener implements View.OnClickListener {
    public final PlayActivity activity;

    public TopHomeClickListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.generalBack();
    }
}
