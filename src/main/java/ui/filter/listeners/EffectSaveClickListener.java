package ui.filter.listeners;

import android.view.View;

import com.beltavex.name.accessories.Filter.EffectActivity;

/**
 * Each click saves whatever memeToSave holds at that moment, not at construction.
 */
public class EffectSaveClickListener implements View.OnClickListener {
    public final EffectActivity effectActivity;

    public EffectSaveClickListener(EffectActivity effectActivity) {
        this.effectActivity = effectActivity;
    }

    @Override
    public void onClick(View v) {
        effectActivity.saveMemes(effectActivity.memeToSave);
    }
}
