package app.ui.listeners;

import com.beltavex.name.accessories.accessories.Act_Option;
import com.ironsource.mediationsdk.IronSource;

/**
 * Shows the IronSource "DefaultInterstitial" placement when showAd is called, posting the call
 * through Act_Option's runOnUiThread so it runs on the main thread whatever the caller's thread.
 */
public class OptionInterstitialShower implements ads.AdCallbacks.InterstitialCallback {
    public final Act_Option option;

    public OptionInterstitialShower(Act_Option option) {
        this.option = option;
    }

    @Override
    public void showAd() {
        option.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IronSource.showInterstitial("DefaultInterstitial");
            }
        });
    }
}
