/*
 * Reacts to IronSource banner events for the Act_Option screen. Only a failed load acts: it hides
 * mShimmerViewContainer and removes every child of the given banner container.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.FrameLayout;

import com.beltavex.name.accessories.accessories.Act_Option;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

public class OptionBannerListener implements BannerListener {
    public final Act_Option option;
    public final FrameLayout container;

    public OptionBannerListener(Act_Option option, FrameLayout container) {
        this.option = option;
        this.container = container;
    }

    @Override
    public void onBannerAdLoaded() {
    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
        // The visibility change runs on the callback's thread, while removeAllViews is posted to
        // the UI thread through runOnUiThread.
        option.mShimmerViewContainer.setVisibility(View.GONE);
        option.runOnUiThread(new Runnable() {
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
