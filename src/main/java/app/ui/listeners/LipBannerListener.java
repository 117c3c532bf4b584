/*
 * Reacts to IronSource banner events for the Act_Beauty_Lip screen. Only a failed load does
 * anything: it hides the lip activity's shimmer view and empties the banner container.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.FrameLayout;

import com.beltavex.name.accessories.accessories.Act_Beauty_Lip;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

public class LipBannerListener implements BannerListener {
    public final Act_Beauty_Lip lip;
    public final FrameLayout container;

    public LipBannerListener(Act_Beauty_Lip lip, FrameLayout container) {
        this.lip = lip;
        this.container = container;
    }

    @Override
    public void onBannerAdLoaded() {
    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
        // The shimmer is hidden on the thread that delivers the callback, while clearing the
        // container is posted through runOnUiThread.
        lip.shimmerView.setVisibility(View.GONE);
        lip.runOnUiThread(new Runnable() {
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
