/*
 * Click listener that calls PlayActivity.feedback when its view is tapped.
 */
package unnamed;

import android.view.View;

import kuma.LingoCards.PlayActivity;

/** Opens the feedback dialog. */
public class FeedbackClickListener implements View.OnClickListener {
    public final PlayActivity activity;

    public FeedbackClickListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.feedback();
    }
}
