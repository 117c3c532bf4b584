/*
 * Drives SavedStateRegistryController through its registry's fields on a LifecycleRegistry,
 * checking a save and restore round trip and the refusal of a repeated or late restore.
 */
package androidx.savedstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 17: SavedStateRegistryController saves its providers' state and restores it once, during initialisation only. */
@RunWith(RobolectricTestRunner.class)
public class SavedStateRegistryControllerTest {
    private final LifecycleRegistry lifecycle = new LifecycleRegistry();
    /**
     * JUnit builds a new instance for each test, so this lifecycle and controller never carry
     * state from one test to the next.
     */
    private final SavedStateRegistryController controller = new SavedStateRegistryController(() -> lifecycle);

    @Test
    public void saveThenRestore() {
        SavedStateRegistryController first = new SavedStateRegistryController(LifecycleRegistry::new);
        // Registers the provider straight in the registry's map under key k; performSave calls it
        // and nests its bundle under the registry's own key.
        first.registry.mComponents.putIfAbsent("k", () -> {
            Bundle b = new Bundle();
            b.putInt("v", 7);
            return b;
        });
        Bundle out = new Bundle();
        first.performSave(out);

        controller.performRestore(out);
        assertTrue(controller.registry.mRestored);
        assertEquals(7, controller.registry.mRestoredState.getBundle("k").getInt("v"));
        // Restore must add the Recreator observer first, before the registry's own.
        assertTrue(lifecycle.observers.get(0) instanceof Recreator);
        assertTrue(lifecycle.observers.get(1) instanceof SavedStateRegistry$1);
        // Restored entries go out again on the next save.
        Bundle again = new Bundle();
        controller.performSave(again);
        assertEquals(7, again.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key").getBundle("k").getInt("v"));
    }

    @Test
    public void refusesLateOrSecondRestore() {
        // A null bundle still counts as a restore, so the second call throws.
        controller.performRestore(null);
        assertThrows(IllegalStateException.class, () -> controller.performRestore(null));
        // Moving the lifecycle past its initial state makes even the first restore on a new
        // controller throw.
        lifecycle.mState = Lifecycle.State.CREATED;
        SavedStateRegistryController late = new SavedStateRegistryController(() -> lifecycle);
        assertThrows(IllegalStateException.class, () -> late.performRestore(new Bundle()));
    }
}
