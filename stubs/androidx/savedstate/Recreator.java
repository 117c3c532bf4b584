package androidx.savedstate;

import androidx.lifecycle.LifecycleObserver;

// Stands in for the savedstate library's Recreator, the observer added to the owner's lifecycle on restore.
public final class Recreator implements LifecycleObserver {
    public final SavedStateRegistryOwner owner;

    public Recreator(SavedStateRegistryOwner owner) {
        this.owner = owner;
    }
}
