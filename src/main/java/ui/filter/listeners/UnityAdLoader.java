/*
 * Runnable that asks Unity Ads to load the Interstitial_Android placement when run; the
 * constructor stores nothing.
 */
package ui.filter.listeners;

import com.beltavex.name.accessories.Filter.FilterActivity;
import com.unity3d.ads.UnityAds;

public class UnityAdLoader implements Runnable {
    public UnityAdLoader(FilterActivity filterActivity) {

    }

    @Override
    public void run() {
        UnityAds.load("Interstitial_Android");
    }
}
