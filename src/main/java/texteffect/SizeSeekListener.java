/*
 * Each progress step is one scaled pixel: progress 24 shows 24 sp text, and 0 shrinks the text to
 * nothing.
 */
package texteffect;

import android.widget.SeekBar;

import com.beltavex.name.accessories.Filter.TextDemo_New.Act_TextEffect;

/**
 * The seek bar sets the text size in sp.
 */
public class SizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final Act_TextEffect activity;

    public SizeSeekListener(Act_TextEffect activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This also runs for setProgress calls made in code, since fromUser is not checked.
        activity.demoText.setTextSize(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
