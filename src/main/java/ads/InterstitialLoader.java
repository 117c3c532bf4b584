/*
 * Runnable that, when run, asks Unity Ads to load the "Interstitial_Android" placement.
 */
package ads;

import com.beltavex.name.accessories.Crop.CropActivity;
import com.unity3d.ads.UnityAds;

public class InterstitialLoader implements Runnable {
    /**
     * The activity argument is not stored.
     */
    public InterstitialLoader(CropActivity cropActivity) {
    }

    @Override
    public void run() {
        UnityAds.load("Interstitial_Android");
    }
}
