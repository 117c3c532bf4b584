// Stands in for the savedstate library's registry: the providers by key and the state restored.
package androidx.savedstate;

import android.os.Bundle;

import collection.IterableMap;

public final class SavedStateRegistry {
    public final IterableMap<String, SavedStateProvider> mComponents = new IterableMap<>();
    public Bundle mRestoredState;
    public boolean mRestored;

    public interface SavedStateProvider {
        Bundle saveState();
    }
}
