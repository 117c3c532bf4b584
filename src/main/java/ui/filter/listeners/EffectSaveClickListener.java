/*
 * On a click of any view, asks the activity to save whatever is in its memeToSave field; the
 * clicked view itself is ignored.
 */
package ui.filter.listeners;

import android.view.View;

import com.beltavex.name.accessories.Filter.FilterActivity;

public class EffectSaveClickListener implements View.OnClickListener {
    public final FilterActivity filterActivity;

    public EffectSaveClickListener(FilterActivity filterActivity) {
        this.filterActivity = filterActivity;
    }

    @Override
    public void onClick(View v) {
        filterActivity.saveMemes(filterActivity.memeToSave);
    }
}
