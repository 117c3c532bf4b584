/*
 * Selects the skin option on the whitening screen. The handler tints the skin controls with
 * activeColor and the other and body controls with inactiveColor, marks the image as edited, turns
 * zoomMode off and calls applyWhitening.
 */
package app.ui.listeners;

import android.view.View;

import com.beltavex.name.accessories.accessories.Act_Beauty_White;

public class WhittenFaceSkinClick implements View.OnClickListener {
    public final Act_Beauty_White activity;

    public WhittenFaceSkinClick(Act_Beauty_White whitenActivity) {
        activity=whitenActivity;
    }

    @Override
    public void onClick(View view) {
        // Only the skin icon and label take activeColor, which marks skin as the current choice.
        activity.skinIcon.setColorFilter(activity.activeColor);
        activity.skinText.setTextColor(activity.activeColor);

        activity.otherIcon.setColorFilter(activity.inactiveColor);
        activity.otherText.setTextColor(activity.inactiveColor);

        activity.bodyIcon.setColorFilter(activity.inactiveColor);
        activity.bodyText.setTextColor(activity.inactiveColor);

        // These flags are set before applyWhitening runs, so it sees the new state.
        activity.hasEdits = Boolean.valueOf(true);
        activity.zoomMode = false;

        // The second argument is 1 here and 2 in the body handler; the first argument is 1 in
        // both.
        activity.applyWhitening(1, 1);


    }
}
