/*
 * Opens MainAfterActivity and finishes MainActivity, so the back key does not return to it. Any
 * message triggers this, whatever its what; LoadTask sends one when loading ends.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import kuma.LingoCards.MainActivity;
import kuma.LingoCards.MainAfterActivity;

/** Opens the main menu once LoadTask has finished loading. */
public class StartHandler extends Handler {
    public final MainActivity activity;

    public StartHandler(MainActivity activity, Context context) {
        super(context.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.startActivity(new Intent(activity, MainAfterActivity.class));
        activity.finish();
    }
}
