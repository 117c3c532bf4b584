/*
 * Runs a Unity Ads load of the "Interstitial_Android" placement each time it is run; the
 * constructor keeps no reference to its activity.
 */
package app.ui.listeners;

import com.beltavex.name.accessories.accessories.Act_Beauty;
import com.unity3d.ads.UnityAds;

public class BeautyInterstitialPreloader implements Runnable {
    public BeautyInterstitialPreloader(Act_Beauty beauty) {
    }

    @Override
    public void run() {
        UnityAds.load("Interstitial_Android");
    }
}
