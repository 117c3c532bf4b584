// Stands in for the savedstate library's owner interface: a component with a lifecycle.
package androidx.savedstate;

import androidx.lifecycle.Lifecycle;

public interface SavedStateRegistryOwner {
    Lifecycle getLifecycle();
}
