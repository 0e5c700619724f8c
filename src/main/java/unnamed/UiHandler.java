/*
 * Runs on the main looper whichever thread posts to it. A LEVEL_UP message reloads the level, the
 * visible card count, the toolbar and the list; any other message plays the card whose index is in
 * arg1.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import kuma.LingoCards.Global.AllFunction;
import kuma.LingoCards.LanguageActivity;

/** Card list events: a tapped card (its index in arg1) plays; a level-up opens more cards. */
public class UiHandler extends Handler {
    public final LanguageActivity activity;

    public UiHandler(LanguageActivity activity, Context context) {
        super(context.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == ScoreManager.LEVEL_UP) {
            activity.level = ScoreManager.getLevel();
            // While the temporary unlock is on, the visible count is left as it is.
            if (!activity.tmpUnlock)
                activity.displayCount = AllFunction.displayCal(activity.items, activity.levels, activity.items.size(), activity.level);
            activity.topToolbar.refresh();
            activity.RecyclerView_Set_Refresh();
        } else {
            activity.playSingle(msg.arg1);
        }
    }
}
