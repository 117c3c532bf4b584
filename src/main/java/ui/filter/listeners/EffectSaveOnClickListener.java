package ui.filter.listeners;

import android.view.View;

import com.beltavex.name.accessories.Filter.FilterActivity;

public class EffectSaveOnClickListener implements View.OnClickListener {
    public final FilterActivity effectActivity;

    public EffectSaveOnClickListener(FilterActivity effectActivity) {
        this.effectActivity = effectActivity;
    }

    @Override
    public void onClick(View v) {
        // memeToSave is read on every click, so later changes to it are what gets saved.
        effectActivity.saveMemes(effectActivity.memeToSave);
    }
}
