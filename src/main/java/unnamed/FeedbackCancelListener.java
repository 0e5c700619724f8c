/*
 * Negative-button listener for the feedback dialog: it cancels the dialog, so the typed text is
 * dropped and nothing goes to the log server.
 */
package unnamed;

import android.content.DialogInterface;

import kuma.LingoCards.PlayActivity;

/** Closes the feedback dialog without sending. */
public class FeedbackCancelListener implements DialogInterface.OnClickListener {
    public final PlayActivity activity;

    public FeedbackCancelListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
