package unnamed;

import android.view.View;

import kuma.LingoCards.PlayActivity;

/** Sentence mode: rebuilds the pages with the Indonesian texts hidden. */
public class SentenceModeClickListener implements View.OnClickListener {
    public final PlayActivity activity;

    public SentenceModeClickListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sentenceMode = true;
        activity.setToolbar(0);
        activity.viewpager_refresh();
    }
}
