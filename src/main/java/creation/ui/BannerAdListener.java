/*
 * Reacts to banner ad events for the creations screen. Only a failed load does any work: it hides
 * the activity's shimmer placeholder and empties the banner container, so no blank ad slot stays
 * on screen. Every other callback is left empty.
 */
package creation.ui;

import android.view.View;
import android.widget.FrameLayout;

import com.beltavex.name.accessories.My_Creation.MyCreationActivity;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

public class BannerAdListener implements BannerListener {

    public final MyCreationActivity activity;
    public final FrameLayout bannerContainer;

    public BannerAdListener(MyCreationActivity activity, FrameLayout bannerContainer) {
        this.activity = activity;
        this.bannerContainer = bannerContainer;
    }

    @Override
    public void onBannerAdLoaded() {

    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
        activity.shimmerLayout.setVisibility(View.GONE);
        // Emptying the container is posted through runOnUiThread because view changes must happen
        // on the UI thread. The shimmer is hidden directly, before that posted step runs.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerContainer.removeAllViews();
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
