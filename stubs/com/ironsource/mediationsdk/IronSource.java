// Stand-in for the IronSource mediation SDK: a network with no ad to give. Every load and show
// reports its failure to the listener, posted to the main thread so the caller's setup ends first.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {
    public enum AD_UNIT { BANNER, INTERSTITIAL }

    private static InterstitialListener interstitialListener;

    /**
     * This does nothing here, while the real SDK starts up with the app key and ad units.
     */
    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(final IronSourceBannerLayout banner) {
        post(() -> {
            if (banner.getBannerListener() != null) {
                banner.getBannerListener().onBannerAdLoadFailed(noFill());
            }
        });
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        final InterstitialListener listener = interstitialListener;
        post(() -> {
            if (listener != null) {
                listener.onInterstitialAdLoadFailed(noFill());
            }
        });
    }

    public static void showInterstitial(String placementName) {
        final InterstitialListener listener = interstitialListener;
        post(() -> {
            if (listener != null) {
                listener.onInterstitialAdShowFailed(noFill());
            }
        });
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    private static IronSourceError noFill() {
        return new IronSourceError(IronSourceError.ERROR_NO_FILL, "No fill");
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
