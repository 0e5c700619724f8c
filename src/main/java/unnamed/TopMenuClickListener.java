/*
 * Starts the tutorial screen whenever the attached view is clicked, using the card list activity
 * given at construction both as the intent's context and as the launcher.
 */
package unnamed;

import android.view.View;
import android.content.Intent;

import kuma.LingoCards.LanguageActivity;
import kuma.LingoCards.TutorialActivity;

/** Opens the tutorial. */
public class TopMenuClickListener implements View.OnClickListener {
    public final LanguageActivity activity;

    public TopMenuClickListener(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, TutorialActivity.class));
    }
}
