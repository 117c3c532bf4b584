package androidx.savedstate;

import androidx.lifecycle.Lifecycle;

// Stands in for the savedstate library's owner interface: a component with a lifecycle.
public interface SavedStateRegistryOwner {
    Lifecycle getLifecycle();
}
