/*
 * Banner ad callbacks for the filter screen. Only a load failure does anything: it hides the
 * activity's banner layout and clears the given container. Every other callback is empty.
 */
package ui.filter.listeners;

import android.view.View;
import android.widget.FrameLayout;

import com.beltavex.name.accessories.Filter.FilterActivity;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

public class FilterBannerListener implements BannerListener {
    public final FilterActivity filterActivity;
    public final FrameLayout bannerContainer;

    public FilterBannerListener(FilterActivity filterActivity, FrameLayout bannerContainer) {
        this.filterActivity = filterActivity;
        this.bannerContainer = bannerContainer;
    }

    @Override
    public void onBannerAdLoaded() {}

    @Override
    public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
        // The visibility change runs on the calling thread. The view removal goes through
        // runOnUiThread, which runs it at once on the UI thread or posts it there otherwise.
        filterActivity.bannerLayout.setVisibility(View.GONE);
        filterActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerContainer.removeAllViews();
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
