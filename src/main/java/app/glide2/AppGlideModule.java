package app.glide2;

/**
 * A module that registers components and performs initialization, loaded by {@link GlideModuleLoader}.
 */
@Deprecated
public interface AppGlideModule extends ComponentRegistrar, ModuleInitializer { }
