package unnamed;

import android.view.View;

import kuma.LingoCards.PlayActivity;

/** Helper bar home: back to the card list. */
public class HelperHomeClickListener implements View.OnClickListener {
    public final PlayActivity activity;

    public HelperHomeClickListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.generalBack();
    }
}
