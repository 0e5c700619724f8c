package unnamed;

import android.view.View;

import kuma.LingoCards.LanguageActivity;

/** Lock mode needs the full version: opens the shop. */
public class LockLockedClickListener implements View.OnClickListener {
    public final LanguageActivity activity;

    public LockLockedClickListener(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.globalClass.dialog_shop(activity);
    }
}
