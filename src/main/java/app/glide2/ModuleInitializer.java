package app.glide2;

/**
 * A module that performs initialization.
 */
@Deprecated
public interface ModuleInitializer {

    /**
     * Performs the initialization of the module.
     */
    void initialize();
}
