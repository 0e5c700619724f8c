package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import kuma.LingoCards.LanguageActivity;

/** Play-all request (what 1, "Index"): opens the pager at that card with Action 2. */
public class PlayAllHandler extends Handler {
    public final LanguageActivity activity;

    public PlayAllHandler(LanguageActivity activity, Context context) {
        super(context.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) activity.sendIntentToPlayActivity(msg.getData().getInt("Index"), 2);
    }
}
