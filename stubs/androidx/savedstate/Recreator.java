// Stands in for the savedstate library's Recreator, the observer added to the owner's lifecycle on restore.
package androidx.savedstate;

import androidx.lifecycle.LifecycleObserver;

/**
 * This only keeps the owner, while the library's Recreator responds to the create event by
 * rebuilding the auto-recreated classes.
 */
public final class Recreator implements LifecycleObserver {
    public final SavedStateRegistryOwner owner;

    public Recreator(SavedStateRegistryOwner owner) {
        this.owner = owner;
    }
}
