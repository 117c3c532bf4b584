/*
 * Finishes the text effect activity on a click without setting a result, so the caller receives a
 * cancelled result.
 */
package texteffect;

import android.view.View;

import com.beltavex.name.accessories.Filter.TextDemo_New.Act_TextEffect;

/**
 * The back icon closes the text editor without a result.
 */
public class BackClickListener implements View.OnClickListener {
    public final Act_TextEffect activity;

    public BackClickListener(Act_TextEffect activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
