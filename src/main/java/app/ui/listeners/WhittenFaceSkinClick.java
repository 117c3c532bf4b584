package app.ui.listeners;

import android.view.View;

import com.beltavex.name.accessories.accessories.WhittenFaceActivity;

/**
 * Selects the skin option: the skin icon and text turn to the active color, and the other two tabs
 * turn to the inactive color.
 */
public class WhittenFaceSkinClick implements View.OnClickListener {
    public final WhittenFaceActivity activity;

    public WhittenFaceSkinClick(WhittenFaceActivity whittenFaceActivity) {
        activity=whittenFaceActivity;
    }

    @Override
    public void onClick(View view) {
        activity.skinIcon.setColorFilter(activity.activeColor);
        activity.skinText.setTextColor(activity.activeColor);

        activity.otherIcon.setColorFilter(activity.inactiveColor);
        activity.otherText.setTextColor(activity.inactiveColor);

        activity.bodyIcon.setColorFilter(activity.inactiveColor);
        activity.bodyText.setTextColor(activity.inactiveColor);

        // These flags are set before selectOption runs, so it sees the new state.
        activity.optionSelected = true;
        activity.secondaryMode = false;

        activity.selectOption(1, 1);


    }
}
