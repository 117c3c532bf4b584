// Stands in for the savedstate library's registry observer, added to the owner's lifecycle on restore.
package androidx.savedstate;

import androidx.lifecycle.LifecycleObserver;

public class SavedStateRegistry$1 implements LifecycleObserver {
    public final SavedStateRegistry registry;

    public SavedStateRegistry$1(SavedStateRegistry registry) {
        this.registry = registry;
    }
}
