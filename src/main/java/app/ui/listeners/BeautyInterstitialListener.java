package app.ui.listeners;

import android.content.Intent;
import android.util.Log;

import com.beltavex.name.accessories.Filter.FilterActivity;
import com.beltavex.name.accessories.accessories.Act_Beauty;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

/**
 * Drives the Act_Beauty flow from IronSource interstitial events: a failed load unlocks the
 * filter, and a closed ad (or one that fails to show) opens the filter screen.
 */
public class BeautyInterstitialListener implements InterstitialListener {
    public final Act_Beauty beauty;

    public BeautyInterstitialListener(Act_Beauty beauty) {
        this.beauty = beauty;
    }

    @Override
    public void onInterstitialAdReady() {

    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError e) {
        // With no ad to show, the filter is marked unlocked.
        beauty.filterUnlocked = true;
    }

    @Override
    public void onInterstitialAdOpened() {
        Log.e("print","ad open: ");
    }

    @Override
    public void onInterstitialAdClosed() {
        // The image path is carried over so FilterActivity works on the same picture.
        beauty.filterIntent = new Intent(beauty, FilterActivity.class);
        beauty.filterIntent.putExtra("imagePath", beauty.imagePath);
        beauty.startActivity(beauty.filterIntent);
    }

    @Override
    public void onInterstitialAdShowSucceeded() {

    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError e) {
        // No ad shows, so no close follows: the next screen opens at once.
        onInterstitialAdClosed();
    }

    @Override
    public void onInterstitialAdClicked() {

    }
}
