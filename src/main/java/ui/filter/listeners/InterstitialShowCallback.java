/*
 * When asked to show an ad, passes IronSource.showInterstitial with the DefaultInterstitial
 * placement to the activity's runOnUiThread, so the show call runs on the UI thread whichever
 * thread calls showAd.
 */
package ui.filter.listeners;

import com.beltavex.name.accessories.Filter.FilterActivity;
import com.ironsource.mediationsdk.IronSource;

import ads.AdCallbacks;

public class InterstitialShowCallback implements AdCallbacks.InterstitialCallback {
    public final FilterActivity filterActivity;
    public InterstitialShowCallback(FilterActivity activity) {
        this.filterActivity = activity;
    }

    @Override
    public void showAd() {
        filterActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IronSource.showInterstitial("DefaultInterstitial");
            }
        });
    }
}
