/*
 * Shows the IronSource "DefaultInterstitial" placement whenever showAd is called, posting the call
 * through the Act_Beauty activity's runOnUiThread so it runs on the main thread whatever thread
 * calls showAd.
 */
package app.ui.listeners;

import com.beltavex.name.accessories.accessories.Act_Beauty;
import com.ironsource.mediationsdk.IronSource;

public class BeautyInterstitialShower implements ads.AdCallbacks.InterstitialCallback {
    public final Act_Beauty activity;

    public BeautyInterstitialShower(Act_Beauty activity) {
        this.activity = activity;
    }

    @Override
    public void showAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IronSource.showInterstitial("DefaultInterstitial");
            }
        });
    }
}
