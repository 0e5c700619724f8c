/*
 * Click listener that opens GlobalClass.dialog_shop, with the LanguageActivity it was built with
 * as the dialog's owner.
 */
package unnamed;

import android.view.View;

import kuma.LingoCards.LanguageActivity;

/** Opens the shop. */
public class BottomMenuClickListener implements View.OnClickListener {
    public final LanguageActivity activity;

    public BottomMenuClickListener(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.globalClass.dialog_shop(activity);
    }
}
