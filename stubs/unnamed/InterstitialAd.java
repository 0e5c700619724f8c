// Stand-in for the ad SDK's full-screen interstitial: loaded once asked, shows nothing, counts shows.
package unnamed;

import android.content.Context;

public class InterstitialAd {
    public String adUnitId;
    public boolean loaded = false;
    public int shown = 0;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        shown++;
    }
}
