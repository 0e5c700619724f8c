package unnamed;

import android.view.View;

import kuma.LingoCards.PlayActivity;

/** Helper bar: switches word and sentence mode and rebuilds the pages. */
public class HelperModeClickListener implements View.OnClickListener {
    public final PlayActivity activity;

    public HelperModeClickListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sentenceMode = !activity.sentenceMode;
        activity.viewpager_refresh();
    }
}
