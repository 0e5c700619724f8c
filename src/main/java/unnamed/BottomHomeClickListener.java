/*
 * Click listener that hands a tap to PlayActivity.generalBack, the same call StartApp uses to
 * leave the pager.
 */
package unnamed;

import android.view.View;

import kuma.LingoCards.PlayActivity;

/** Bottom home: back to the card list. */
public class BottomHomeClickListener implements View.OnClickListener {
    public final PlayActivity activity;

    public BottomHomeClickListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.generalBack();
    }
}
