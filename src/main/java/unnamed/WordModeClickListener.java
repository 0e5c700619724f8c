/*
 * Leaves sentence mode by clearing the flag, then resets the toolbar with 0 and rebuilds the
 * pager's pages.
 */
package unnamed;

import android.view.View;

import kuma.LingoCards.PlayActivity;

/** Word mode: rebuilds the pages. */
public class WordModeClickListener implements View.OnClickListener {
    public final PlayActivity activity;

    public WordModeClickListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sentenceMode = false;
        activity.setToolbar(0);
        activity.viewpager_refresh();
    }
}
