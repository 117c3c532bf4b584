/*
 * Receives IronSource banner callbacks for ShareNewActivity. Only a failed load acts: it hides the
 * activity's shimmerLayout and empties the banner container given to the constructor. All other
 * events are ignored.
 */
package share.listeners;

import android.view.View;
import android.widget.FrameLayout;

import com.beltavex.name.accessories.Share.ShareNewActivity;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

public class ShareBannerListener implements BannerListener {

    public final ShareNewActivity activity;
    public final FrameLayout layout;

    public ShareBannerListener(ShareNewActivity activity, FrameLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }
    /**
     * A successful load changes nothing here, so the shimmer and the container stay as they are.
     */
    @Override
    public void onBannerAdLoaded() {}

    @Override
    public void onBannerAdLoadFailed(IronSourceError error) {
        activity.shimmerLayout.setVisibility(View.GONE);
        // Clearing the container is posted with runOnUiThread so the view change runs on the main
        // thread, or at once if the callback is already on it.
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                layout.removeAllViews();
            }
        });
    }

    @Override
    public void onBannerAdClicked() {}

    @Override
    public void onBannerAdScreenPresented() {}

    @Override
    public void onBannerAdScreenDismissed() {}

    @Override
    public void onBannerAdLeftApplication() {}
}
