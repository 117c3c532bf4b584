/*
 * Builds the exit prompt. When a network is connected it initialises IronSource for banners and
 * loads one into the container; otherwise it hides the banner area. The two buttons then either
 * end the task's activities or just this one.
 */
package makeup.selfiecamera.beautycam.beautyplus.activity;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import ads.BannerAdListener;
import makeup.selfiecamera.beautycam.beautyplus.R;

/**
 * Asks whether to leave. Yes closes every screen of the app; No returns to the one below.
 */
public class ExitActivity extends Activity {
    public FrameLayout bannerLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        bannerLayout = findViewById(R.id.exitBannerLayout);
        // getActiveNetworkInfo returns null when no network is active, which counts as offline
        // here.
        NetworkInfo network = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Offline, the banner area is hidden and no ad is requested.
        if (network != null && network.isConnected()) {
            // init is given the value from getFbInter, which LauncherActivity.onCreate loads into
            // the shared adConfig.
            IronSource.init(this, LauncherActivity.adConfig.getFbInter(), IronSource.AD_UNIT.BANNER);
            FrameLayout container = findViewById(R.id.exitBannerContainer);
            IronSourceBannerLayout banner = IronSource.createBanner(this, ISBannerSize.BANNER);
            // At index 0 the banner becomes the container's first child, drawn beneath any others;
            // it spans the width and wraps its height.
            container.addView(banner, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            // BannerAdListener receives this activity and the container, so it can act on the
            // container when the load succeeds or fails.
            banner.setBannerListener(new BannerAdListener(this, container));
            IronSource.loadBanner(banner);
        } else {
            bannerLayout.setVisibility(View.GONE);
        }
        findViewById(R.id.btnExitYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity closes this activity and the ones beneath it in the task that
                // share its affinity.
                finishAffinity();
            }
        });
        findViewById(R.id.btnExitNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this prompt closes, so the screen that opened it comes back unchanged.
                finish();
            }
        });
    }
}
