/*
 * Runnable that starts a Unity Ads load for the "Interstitial_Android" placement, the same ID the
 * show task later displays.
 */
package ads;

import com.unity3d.ads.UnityAds;

import makeup.selfiecamera.beautycam.beautyplus.activity.LauncherActivity;

public class LoadInterstitialTask implements Runnable {
    public LoadInterstitialTask(LauncherActivity launcherActivity) {}

    @Override
    public void run() {
        UnityAds.load("Interstitial_Android");
    }
}
