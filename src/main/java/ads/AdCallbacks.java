/*
 * Shows a non-cancellable "Loading Ad..." dialog for one second, then dismisses it and calls the
 * stored callback's showAd.
 */
package ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;

/**
 * Shows a short "Loading Ad" dialog, then hands over to the callback that shows the interstitial.
 */
public class AdCallbacks {
    public interface InterstitialCallback {
        void showAd();
    }

    public final Activity activity;
    public final InterstitialCallback callback;

    public AdCallbacks(Activity activity, InterstitialCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void show() {
        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("Loading Ad...");
        dialog.setCancelable(false);
        dialog.show();
        // new Handler() binds to the calling thread's looper, so show must run on a thread that
        // has one, such as the UI thread. The dialog is dismissed before showAd runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                callback.showAd();
            }
        }, 1000);
    }
}
