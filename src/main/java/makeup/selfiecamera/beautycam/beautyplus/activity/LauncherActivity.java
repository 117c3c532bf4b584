/*
 * Starts the app in three steps. It fills the shared static adConfig from string resources. It
 * posts LoadInterstitialTask to run once onCreate returns. After 3000 ms it hands LauncherHandler
 * to ShowInterstitialTask or OpenOptionsTask, depending on whether Unity Ads has initialised.
 */
package makeup.selfiecamera.beautycam.beautyplus.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.unity3d.ads.UnityAds;

import ads.LauncherHandler;
import ads.LoadInterstitialTask;
import ads.OpenOptionsTask;
import ads.ShowInterstitialTask;
import makeup.selfiecamera.beautycam.beautyplus.R;

/**
 * The start: shows the splash, loads the interstitial and after 3000 ms moves on to Act_Option,
 * through the ad when Unity Ads is ready, else straight.
 */
public class LauncherActivity extends Activity {
    // The ad and link settings every screen reads; filled from res/values/ad_settings.xml here.
    public static final AdConfig adConfig = new AdConfig();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        // Loading happens before any task is posted, because other screens such as ExitActivity
        // read adConfig through its getters.
        adConfig.load(this);
        final LauncherHandler launcher = new LauncherHandler(this);
        // A Handler created without a Looper binds to the current thread's Looper, here the main
        // thread, so both tasks run there.
        Handler handler = new Handler();
        handler.post(new LoadInterstitialTask(this));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The check runs when the delay ends, not at start, so initialisation has the full
                // 3000 ms to finish.
                if (UnityAds.isInitialized()) {
                    new ShowInterstitialTask(launcher).run();
                } else {
                    new OpenOptionsTask(launcher).run();
                }
            }
        }, 3000);
    }

    /**
     * One field per ad string; each stays null until load runs, and calling load again re-reads
     * them all.
     */
    public static class AdConfig {
        public String fbInter, adMobAppID, adMobInter, adMobBanner, adMobBanner1, moreapps;

        public void load(Context context) {
            fbInter = context.getString(R.string.ad_fb_inter);
            adMobAppID = context.getString(R.string.ad_admob_app_id);
            adMobInter = context.getString(R.string.ad_admob_inter);
            adMobBanner = context.getString(R.string.ad_admob_banner);
            adMobBanner1 = context.getString(R.string.ad_admob_banner1);
            moreapps = context.getString(R.string.ad_moreapps);
        }

        public String getFbInter() {
            return fbInter;
        }

        public String getAdMobAppID() {
            return adMobAppID;
        }

        public String getAdMobInter() {
            return adMobInter;
        }

        public String getAdMobBanner() {
            return adMobBanner;
        }

        public String getAdMobBanner1() {
            return adMobBanner1;
        }

        public String getMoreapps() {
            return moreapps;
        }
    }
}
