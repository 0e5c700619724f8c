package unnamed;

import android.app.Activity;
import android.view.View;

import kuma.LingoCards.LanguageActivity;
import kuma.LingoCards.PlayActivity;

/** Play-all: the card list opens the pager playing from the start; the pager plays its pages. */
public class PlayAllClickListener implements View.OnClickListener {
    public final Activity activity;

    public PlayAllClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity instanceof LanguageActivity) ((LanguageActivity) activity).playAll(0);
        else ((PlayActivity) activity).playAll(true);
    }
}
