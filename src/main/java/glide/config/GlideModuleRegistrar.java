package glide.config;

import android.content.Context;

import g2.e_2;
import g2.f_2;

/**
 * Implementations are created by GlideModuleLoader through reflection, so they need an accessible
 * no-argument constructor.
 */
public interface GlideModuleRegistrar {
    void applyOptions(Context context, e_2 builder);

    void registerComponents(Context context, f_2 registry);
}
