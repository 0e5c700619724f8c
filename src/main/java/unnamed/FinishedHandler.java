/*
 * Handler on the main looper that GlobalClass.dialog_shop signals after a purchase. For a
 * LanguageActivity it marks the purchase and rebuilds the bottom toolbar and card list. For any
 * other activity it opens every item in the PlayActivity and rebuilds the pager adapter, toolbar
 * and pager.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import kuma.LingoCards.LanguageActivity;
import kuma.LingoCards.PlayActivity;

/** A purchase has finished: the card list or the pager is rebuilt with everything open. */
public class FinishedHandler extends Handler {
    public final Activity activity;

    public FinishedHandler(Activity activity, Context context) {
        // Bound to the main looper, so the rebuilding runs on the UI thread whichever thread sends
        // the message.
        super(context.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity instanceof LanguageActivity) {
            LanguageActivity languageActivity = (LanguageActivity) activity;
            languageActivity.purchased = true;
            languageActivity.CreateBottomToolbar();
            languageActivity.RecyclerView_Set_Refresh();
        } else {
            PlayActivity playActivity = (PlayActivity) activity;
            // The items and page count are updated first, then the adapter, toolbar and pager are
            // rebuilt from them.
            playActivity.visibleItems = playActivity.allItems;
            playActivity.pageCount = playActivity.allItems.size();
            playActivity.pagerAdapterCreation();
            playActivity.createToolbar();
            playActivity.viewpager_refresh();
        }
    }
}
