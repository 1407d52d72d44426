package app.glide2;

import android.content.Context;

import com.bumptech.glide.Registry;

/**
 * Use to implement registry callbacks for {@link AppGlideModule}.
 */
@Deprecated
public interface ComponentRegistrar {

    /**
     * Method to manually register Glide components.
     */
    void registerComponents(Context context, com.bumptech.glide.Glide glide, Registry registry);
}
