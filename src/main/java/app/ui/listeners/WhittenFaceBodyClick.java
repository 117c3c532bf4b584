package app.ui.listeners;

import android.view.View;

import com.beltavex.name.accessories.accessories.WhittenFaceActivity;

/**
 * Selects the body option: the body icon and text turn to the active color, and the other two tabs
 * turn to the inactive color.
 */
public class WhittenFaceBodyClick implements View.OnClickListener {
    public final WhittenFaceActivity activity;

    public WhittenFaceBodyClick(WhittenFaceActivity whittenFaceActivity) {
        activity=whittenFaceActivity;
    }

    @Override
    public void onClick(View view) {
        activity.skinIcon.setColorFilter(activity.inactiveColor);
        activity.skinText.setTextColor(activity.inactiveColor);

        activity.otherIcon.setColorFilter(activity.inactiveColor);
        activity.otherText.setTextColor(activity.inactiveColor);

        activity.bodyIcon.setColorFilter(activity.activeColor);
        activity.bodyText.setTextColor(activity.activeColor);

        // These flags are set before selectOption runs, so it sees the new state.
        activity.optionSelected = true;
        activity.secondaryMode = false;

        activity.selectOption(1, 2);


    }
}
