/*
 * Selects the body option on the whitening screen. The handler tints the skin and other controls
 * with inactiveColor and the body controls with activeColor, then updates the edit state and calls
 * applyWhitening.
 */
package app.ui.listeners;

import android.view.View;

import com.beltavex.name.accessories.accessories.Act_Beauty_White;

public class WhittenFaceBodyClick implements View.OnClickListener {
    public final Act_Beauty_White activity;

    public WhittenFaceBodyClick(Act_Beauty_White whitenActivity) {
        activity=whitenActivity;
    }

    @Override
    public void onClick(View view) {
        activity.skinIcon.setColorFilter(activity.inactiveColor);
        activity.skinText.setTextColor(activity.inactiveColor);

        activity.otherIcon.setColorFilter(activity.inactiveColor);
        activity.otherText.setTextColor(activity.inactiveColor);

        // Only the body icon and label take activeColor, which marks body as the current choice.
        activity.bodyIcon.setColorFilter(activity.activeColor);
        activity.bodyText.setTextColor(activity.activeColor);

        // These flags are set before applyWhitening runs, so it sees the new state.
        activity.hasEdits = Boolean.valueOf(true);
        activity.zoomMode = false;

        // The second argument is 2 here and 1 in the skin handler, and that is the only difference
        // between the two calls.
        activity.applyWhitening(1, 2);


    }
}
