/*
 * Drives a SavedStateRegistry for its owner. performRestore runs once, while the owner's lifecycle
 * is still INITIALIZED: it pulls the registry's nested bundle out of the saved state and attaches
 * lifecycle observers. performSave writes the registry back under the same bundle key.
 */
package androidx.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import java.util.Iterator;
import java.util.Map;

public final class SavedStateRegistryController {
    /**
     * The {@link SavedStateRegistryOwner} the {@link SavedStateRegistry}
     * is associated with.
     */
    public final SavedStateRegistryOwner owner;
    public final SavedStateRegistry registry;

    public SavedStateRegistryController(SavedStateRegistryOwner owner) {
        this.registry = new SavedStateRegistry();
        this.owner = owner;
    }

    public void performRestore(Bundle savedState) {
        Lifecycle lifecycle = owner.getLifecycle();
        // The cast needs the owner's lifecycle to be a LifecycleRegistry, and a restore at any
        // later state throws.
        if (((LifecycleRegistry)lifecycle).mState != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during "
                    + "owner's initialization stage");
        }

        lifecycle.addObserver(new Recreator(owner));
        // A second restore throws, so the first restored bundle stays in place.
        if (registry.mRestored) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        if (savedState != null) {
            // With a null saved state, mRestoredState keeps its old value, yet the registry is
            // still marked restored.
            registry.mRestoredState = savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
        }
        lifecycle.addObserver(new SavedStateRegistry$1(registry));
        registry.mRestored = true;
    }

    public void performSave(Bundle outBundle) {
        Bundle components = new Bundle();
        Bundle restoredState = registry.mRestoredState;
        if (restoredState != null) {
            // Restored entries are copied first so that a provider under the same key overwrites
            // them. For example, restored keys a and b plus a provider for a give a from the
            // provider and b unchanged.
            components.putAll(restoredState);
        }
        Iterator<Map.Entry<String, SavedStateRegistry.SavedStateProvider>> iterator = registry.mComponents.iteratorWithAdditions();
        while (iterator.hasNext()) {
            Map.Entry<String, SavedStateRegistry.SavedStateProvider> entry = iterator.next();
            components.putBundle(entry.getKey(), entry.getValue().saveState());
        }
        outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
    }
}
