/*
 * Plain JUnit tests, without the Robolectric runner, of GlideModuleLoader.instantiateModule, which
 * turns a class name into a GlideModuleRegistrar. They cover one success and three distinct
 * failures: unknown class, class that can't be constructed, and class of the wrong type.
 */
package glide.config;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import org.junit.Test;

/** Job 17: GlideModuleLoader makes a module from its class name, and fails on an unknown, uncreatable or foreign class. */
public class GlideModuleLoaderTest {
    /**
     * Public, static and with the implicit no-argument constructor, so reflection can create it;
     * the empty method bodies are all the interface requires.
     */
    public static class Module implements GlideModuleRegistrar {
        @Override
        public void applyOptions(Context context, GlideBuilder builder) {
        }

        @Override
        public void registerComponents(Context context, Glide registry) {
        }
    }

    @Test
    public void makesModule() {
        assertTrue(GlideModuleLoader.instantiateModule(Module.class.getName()) instanceof Module);
    }

    @Test
    public void threeFailures() {
        // An unknown class name fails with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> GlideModuleLoader.instantiateModule("no.such.Module"));
        String name = GlideModuleRegistrar.class.getName();
        // The interface itself loads but can't be constructed; the message ends with the class
        // name.
        RuntimeException e = assertThrows(RuntimeException.class, () -> GlideModuleLoader.instantiateModule(name));
        assertTrue(e.getMessage(), e.getMessage().endsWith(name));
        // Object can be constructed but isn't a module, which gives the type-mismatch message.
        e = assertThrows(RuntimeException.class, () -> GlideModuleLoader.instantiateModule("java.lang.Object"));
        assertTrue(e.getMessage(), e.getMessage().startsWith("Expected instanceof GlideModule"));
    }
}
