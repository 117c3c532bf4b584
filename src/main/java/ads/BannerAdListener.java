/*
 * Banner ad callback for the exit screen that acts only when a banner fails to load: it hides the
 * activity's banner layout and empties the given container. Every other banner event is left
 * empty.
 */
package ads;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

import makeup.selfiecamera.beautycam.beautyplus.activity.ExitActivity;

public class BannerAdListener implements BannerListener {
    public final ExitActivity activity;
    public final FrameLayout container;
    public BannerAdListener(ExitActivity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }
    @Override
    public void onBannerAdLoaded() {
    }
    @Override
    public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
        activity.bannerLayout.setVisibility(ViewGroup.GONE);
        // Clearing the container is posted with runOnUiThread so that the view change runs on the
        // main thread, whatever thread delivered the failure.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                container.removeAllViews();
            }
        });
    }
    @Override
    public void onBannerAdClicked() {
    }
    @Override
    public void onBannerAdScreenPresented() {
    }
    @Override
    public void onBannerAdScreenDismissed() {
    }
    @Override
    public void onBannerAdLeftApplication() {
    }
}
