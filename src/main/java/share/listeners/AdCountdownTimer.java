/*
 * Shows a countdown in ShareNewActivity by writing straight into its fields: each tick stores the
 * remaining whole seconds in secondsLeft and countText, and finishing sets secondsLeft to 0, hides
 * dialogLayout and shows cancelButton.
 */
package share.listeners;

import android.os.CountDownTimer;
import android.view.View;

import com.beltavex.name.accessories.Share.ShareNewActivity;

public class AdCountdownTimer extends CountDownTimer {

    public final ShareNewActivity activity;

    public AdCountdownTimer(ShareNewActivity activity, long startTime, long interval) {
        super(startTime, interval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.secondsLeft = 0;
        activity.dialogLayout.setVisibility(View.GONE);
        activity.cancelButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division plus one rounds up, so 4500 ms left shows 5 and 999 ms shows 1.
        activity.secondsLeft = (millisUntilFinished / 1000) + 1;
        activity.countText.setText(Integer.toString((int) activity.secondsLeft));
    }
}
