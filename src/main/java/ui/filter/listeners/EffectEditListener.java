/*
 * Holds a FilterActivity reference as an EffectHost.Listener but overrides no methods, so it adds
 * no behaviour of its own.
 */
package ui.filter.listeners;

import com.beltavex.name.accessories.Filter.FilterActivity;

import effects.EffectHost;

public class EffectEditListener implements EffectHost.Listener {
    public final FilterActivity filterActivity;

    public EffectEditListener(FilterActivity filterActivity) {
        this.filterActivity = filterActivity;
    }
}
