/*
 * Banner listener for CropActivity that reacts only to a failed load: it hides the activity's
 * shimmer placeholder and empties the banner container. All other banner callbacks do nothing.
 */
package ads;

import android.view.View;
import android.widget.FrameLayout;

import com.beltavex.name.accessories.Crop.CropActivity;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

/**
 * Clears CropActivity's banner area when the banner fails to load. Other banner events are
 * ignored.
 */
public class BannerListener2 implements BannerListener {
    public final CropActivity activity;
    public final FrameLayout container;

    public BannerListener2(CropActivity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onBannerAdLoaded() {
    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
        // The shimmer is hidden directly, while the removal of every child of the container, the
        // banner included, is posted to the UI thread.
        activity.shimmerLayout.setVisibility(View.GONE);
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
