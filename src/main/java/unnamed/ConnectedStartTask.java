/*
 * Runnable that loads an interstitial ad with the R.string.pubid unit and stores it on
 * GlobalClass, then sets unlockKey and fullVersion when billing reports the full-version SKU as
 * owned. It needs activity.global to be set already, with billingHelper created by initGlobal.
 */
package unnamed;

import kuma.LingoCards.Global.GlobalClass;
import kuma.LingoCards.MainActivity;
import kuma.lingocards.indonesian.R;

/** Online start: loads the interstitial and asks billing whether the full version is owned. */
public class ConnectedStartTask implements Runnable {
    public final MainActivity activity;

    public ConnectedStartTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GlobalClass global = activity.global;
        InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(global.getS(R.string.pubid));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        global.interstitialAd = interstitialAd;
        // The flags are set in memory only; dialog_shop is where they are written to preferences.
        if (global.billingHelper.isOwned(GlobalClass.FULL_VERSION_SKU)) {
            global.unlockKey = 1;
            global.fullVersion = true;
        }
    }
}
