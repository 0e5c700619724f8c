/*
 * Positive-button listener that sends the typed feedback through GlobalClass.sendDebugLog with the
 * tag "Feedback", adding the category and current pager page to its data. The post runs on a
 * background thread, so the dialog does not wait for the server.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.HashMap;
import java.util.Map;

import kuma.LingoCards.PlayActivity;

/** Sends the feedback text, with the category and page, to the log server. */
public class FeedbackOkListener implements DialogInterface.OnClickListener {
    public final PlayActivity activity;

    public FeedbackOkListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("category", activity.CATEGORY_ID);
        // The zero-based index of the page shown when OK is tapped.
        data.put("page", activity.pager.getCurrentItem());
        activity.globalClass.sendDebugLog("Feedback", activity.feedback_msg.getText().toString(), data);
    }
}
