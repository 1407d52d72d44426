package app.glide2;

import com.melrarix.secuvoice.customui.glide.GlideModules;

/**
 * Base module that registers components and performs initialization.
 */
public abstract class BaseGlideModule extends BaseComponentRegistrar implements ModuleInitializer {

    /**
     * Returns whether manifest parsing is allowed, which is not the case for {@link GlideModules}.
     */
    public boolean allowsManifestParsing() {
        // GlideModules and its subclasses return false. Every other subclass allows manifest
        // parsing.
        boolean isAppModule = ((Object) this instanceof GlideModules);
        return !isAppModule;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void initialize() { }
}
