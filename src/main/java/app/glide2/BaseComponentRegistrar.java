/*
 * Gives ComponentRegistrar implementations an empty registerComponents, so subclasses override it
 * only when they have components to add.
 */
package app.glide2;

import android.content.Context;

import com.bumptech.glide.Registry;

/**
 * {@link ComponentRegistrar} that registers no components.
 */
public abstract class BaseComponentRegistrar implements ComponentRegistrar {

    @SuppressWarnings("deprecation")
    @Override
    public void registerComponents(Context context, com.bumptech.glide.Glide glide, Registry registry) {
    }
}
