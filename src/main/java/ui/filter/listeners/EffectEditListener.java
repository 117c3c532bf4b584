package ui.filter.listeners;

import com.beltavex.name.accessories.Filter.EffectActivity;

import effects.EffectHost;

/**
 * This class declares no callback bodies of its own; it only keeps the activity.
 */
public class EffectEditListener implements EffectHost.Listener {
    public final EffectActivity effectActivity;

    public EffectEditListener(EffectActivity effectActivity) {
        this.effectActivity = effectActivity;
    }
}
