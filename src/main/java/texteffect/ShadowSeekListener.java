/*
 * Maps seek progress straight to the shadow blur radius, reading the offsets back from demoText
 * and the colour from activity.shadowColor on every change.
 */
package texteffect;

import android.widget.SeekBar;

import com.beltavex.name.accessories.Filter.TextDemo_New.Act_TextEffect;

/**
 * The seek bar sets the shadow radius, in the last shadow color with the current offsets. 0
 * removes the shadow.
 */
public class ShadowSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final Act_TextEffect activity;

    public ShadowSeekListener(Act_TextEffect activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 10 gives a radius of 10, with the int widened to float.
        activity.demoText.setShadowLayer(progress, activity.demoText.getShadowDx(), activity.demoText.getShadowDy(), activity.shadowColor);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
