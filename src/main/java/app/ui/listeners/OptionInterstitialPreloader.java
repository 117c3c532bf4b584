package app.ui.listeners;

import com.beltavex.name.accessories.accessories.Act_Option;
import com.unity3d.ads.UnityAds;

/**
 * Runs a Unity Ads load of the "Interstitial_Android" placement each time it is run; the activity
 * passed to the constructor is not stored.
 */
public class OptionInterstitialPreloader implements Runnable {
    public OptionInterstitialPreloader(Act_Option act_option) {
    }

    @Override
    public void run() {
        UnityAds.load("Interstitial_Android");
    }
}
