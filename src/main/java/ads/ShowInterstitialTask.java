/*
 * Runnable that shows the interstitial under the same placement ID the load task used. It then
 * opens the options screen and finishes the launcher, like the ad-free options task.
 */
package ads;

import android.content.Intent;

import com.beltavex.name.accessories.accessories.Act_Option;
import com.unity3d.ads.UnityAds;

public class ShowInterstitialTask implements Runnable {
    public final LauncherHandler launcher;
    public ShowInterstitialTask(LauncherHandler launcher){
        this.launcher = launcher;
    }
    @Override
    public void run() {
        UnityAds.show(launcher.activity, "Interstitial_Android");
        Intent intent = new Intent(launcher.activity, Act_Option.class);
        launcher.activity.startActivity(intent);
        launcher.activity.finish();
    }
}
