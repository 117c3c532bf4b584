/*
 * Counts down on the Act_Option screen. Each tick writes the whole seconds left, rounded up, into
 * secondsLeft and the display text. When the count ends, rel_layout is hidden and the cancel view
 * is shown.
 */
package app.ui.listeners;

import android.os.CountDownTimer;
import android.view.View;

import com.beltavex.name.accessories.accessories.Act_Option;

public class OptionCountdownDisplay extends CountDownTimer {
    public final Act_Option option;

    public OptionCountdownDisplay(Act_Option act_option, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        option=act_option;
    }

    @Override
    public void onTick(long l) {
        long millis = l;
        // Integer division floors, and adding 1 rounds up: l = 4300 gives 4 + 1 = 5, and l = 999
        // gives 1.
        option.secondsLeft = (millis / 1000)+1;
        int sec = (int) (millis / 1000 + 1);
        final String s = Integer.toString(sec);
        option.display.setText(s);
    }

    @Override
    public void onFinish() {
        // secondsLeft returns to 0 only here, when the countdown is over.
        option.secondsLeft = 0;
        // Hiding the countdown layout and revealing cancel happen together once the timer runs
        // out.
        option.rel_layout.setVisibility(View.GONE);
        option.cancel.setVisibility(View.VISIBLE);
    }
}
