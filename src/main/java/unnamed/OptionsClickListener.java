/*
 * Opens the shared options dialog from the card list; the false flag is passed to dialog_options
 * as it is.
 */
package unnamed;

import android.view.View;

import kuma.LingoCards.LanguageActivity;

/** Opens the options dialog. */
public class OptionsClickListener implements View.OnClickListener {
    public final LanguageActivity activity;

    public OptionsClickListener(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.globalClass.dialog_options(activity, false);
    }
}
