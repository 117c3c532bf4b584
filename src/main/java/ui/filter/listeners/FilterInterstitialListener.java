package ui.filter.listeners;

import android.content.Intent;
import android.util.Log;

import com.beltavex.name.accessories.Filter.FilterActivity;
import com.beltavex.name.accessories.Filter.TextDemo_New.Act_TextEffect;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class FilterInterstitialListener implements InterstitialListener {
    public final FilterActivity filterActivity;

    public FilterInterstitialListener(FilterActivity filterActivity) {
        this.filterActivity = filterActivity;
    }

    @Override
    public void onInterstitialAdReady() {}

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
        // Only records the failure; nothing here retries the load.
        filterActivity.interstitialLoadFailed = true;
    }

    @Override
    public void onInterstitialAdOpened() {
        Log.e("print", "ad open: ");
    }

    @Override
    public void onInterstitialAdClicked() {}

    @Override
    public void onInterstitialAdShowSucceeded() {}

    @Override
    public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
        // No ad shows, so no close follows: the text effect screen opens at once.
        onInterstitialAdClosed();
    }

    @Override
    public void onInterstitialAdClosed() {
        // The text effect screen opens after the ad closes (or fails to show); its result returns
        // with request code 200.
        Intent intent = new Intent(filterActivity, Act_TextEffect.class);
        filterActivity.startActivityForResult(intent, 200);
    }
}
