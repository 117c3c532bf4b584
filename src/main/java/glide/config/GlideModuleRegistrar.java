/*
 * Contract for a module that sets options on a GlideBuilder and registers components on a Glide
 * instance.
 */
package glide.config;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

public interface GlideModuleRegistrar {
    void applyOptions(Context context, GlideBuilder builder);

    void registerComponents(Context context, Glide registry);
}
