/*
 * Rebuilds the text colour from its current red, green and blue with an alpha scaled from the seek
 * bar, so only the transparency changes.
 */
package texteffect;

import android.graphics.Color;
import android.widget.SeekBar;

import com.beltavex.name.accessories.Filter.TextDemo_New.Act_TextEffect;

/**
 * Sets the text color's alpha from the seek bar, full at its maximum. A shader on the paint is
 * faded by the same alpha.
 */
public class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final Act_TextEffect activity;

    public OpacitySeekListener(Act_TextEffect activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int color = activity.demoText.getCurrentTextColor();
        // Scales progress to 0..255: with max 100, progress 50 gives 50 * 255 / 100 = 127, and
        // Math.max keeps a zero max from dividing by zero.
        int alpha = progress * 255 / Math.max(1, seekBar.getMax());
        activity.demoText.setTextColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
