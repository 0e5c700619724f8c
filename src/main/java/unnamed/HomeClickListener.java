package unnamed;

import android.view.View;
import android.view.KeyEvent;

import kuma.LingoCards.LanguageActivity;

/** Top home: back to the main menu, as the back key. */
public class HomeClickListener implements View.OnClickListener {
    public final LanguageActivity activity;

    public HomeClickListener(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
