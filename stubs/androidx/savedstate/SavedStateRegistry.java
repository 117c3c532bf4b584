// Stands in for the savedstate library's registry: the providers by key and the state restored.
package androidx.savedstate;

import android.os.Bundle;

import androidx.arch.core.internal.SafeIterableMap;

public final class SavedStateRegistry {
    public final SafeIterableMap<String, SavedStateProvider> mComponents = new SafeIterableMap<>();
    public Bundle mRestoredState;
    public boolean mRestored;

    public interface SavedStateProvider {
        Bundle saveState();
    }
}
