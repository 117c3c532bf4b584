/*
 * Click handler that ignores which view was clicked and calls saveMemes on the held activity,
 * passing the activity's current memeToSave value.
 */
package ui.filter.listeners;

import android.view.View;

import com.beltavex.name.accessories.Filter.FilterActivity;

public class EffectSaveOnClickListener implements View.OnClickListener {
    public final FilterActivity filterActivity;

    public EffectSaveOnClickListener(FilterActivity filterActivity) {
        this.filterActivity = filterActivity;
    }

    @Override
    public void onClick(View v) {
        filterActivity.saveMemes(filterActivity.memeToSave);
    }
}
