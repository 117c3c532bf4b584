package app.ui.listeners;

import android.content.Intent;
import android.util.Log;

import com.beltavex.name.accessories.Crop.CropActivity;
import com.beltavex.name.accessories.accessories.Act_Option;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

/**
 * Drives the Act_Option crop flow from IronSource interstitial events.
 */
public class OptionInterstitialListener implements InterstitialListener {
    public final Act_Option option;

    public OptionInterstitialListener(Act_Option option) {
        this.option = option;
    }

    @Override
    public void onInterstitialAdReady() {

    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError e) {
        // With no ad to show, a crop is marked as pending.
        option.startCrop = true;
    }

    @Override
    public void onInterstitialAdOpened() {
        Log.e("print","ad open: ");
    }

    @Override
    public void onInterstitialAdClosed() {
        // Only imageMode 1 or 2 opens CropActivity. Any other value leaves the user on this screen.
        if (option.imageMode == 1) {
            // Mode 1 sets the static adShown flag, while mode 2 sets cropEnabled instead. Both
            // pass uri under imageExtraKey.
            Act_Option.adShown = true;
            option.Crop_Intent = new Intent(option, CropActivity.class);
            option.Crop_Intent.putExtra(option.imageExtraKey, option.cropImagePath);
            option.startActivity(option.Crop_Intent);
        } else if (option.imageMode == 2) {
            Act_Option.cropEnabled = true;
            option.Crop_Intent = new Intent(option, CropActivity.class);
            option.Crop_Intent.putExtra(option.imageExtraKey, option.cropImagePath);
            option.startActivity(option.Crop_Intent);
        }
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
