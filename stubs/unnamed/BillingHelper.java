// Stand-in for the app store's in-app billing helper: it sells nothing and answers unpaid, unless a
// test's own call to setPaidForTest says otherwise.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class BillingHelper {
    private static boolean paid = false;

    public interface OnPurchaseFinishedListener {
        void onPurchaseFinished(boolean success);
    }

    public BillingHelper(Context context) {
    }

    public static void setPaidForTest(boolean answerPaid) {
        paid = answerPaid;
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnPurchaseFinishedListener listener) {
        listener.onPurchaseFinished(paid);
    }

    public boolean isOwned(String sku) {
        return paid;
    }

    /** No store activity is ever started, so there is no result to handle. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
