package app.startup;

import android.content.Context;
import android.os.Bundle;

import com.blackberry.secusuite.sse.R;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import androidx.startup.Initializer;
import androidx.tracing.Trace;

/**
 * Initializes {@link ComponentProvider}s lazily at runtime, based on their dependencies.
 */
public final class AppInitializer {

    public static final Object lock = new Object();

    /**
     * Volatile is needed for the double-checked locking in getInstance, so other threads see a
     * fully constructed instance.
     */
    public static volatile AppInitializer instance;

    public final Context context;

    public final HashSet discovered;

    public final HashMap initialized;

    /**
     * Constructor.
     *
     * @param context The context.
     */
    public AppInitializer(Context context) {
        // Keeps only the application context, so the singleton does not hold on to a shorter-lived
        // context.
        this.context = context.getApplicationContext();
        discovered = new HashSet<>();
        initialized = new HashMap<>();
    }

    /**
     * Gets or creates an instance of an {@link AppInitializer}.
     *
     * @param context The context.
     * @return An instance of {@link AppInitializer}.
     */
    public static AppInitializer getInstance(Context context) {
        // The context argument is used only by the first call. Later calls return the existing
        // instance.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }

        return instance;
    }

    /**
     * Discovers the components registered in the given metadata and initializes them.
     *
     * @param data The metadata.
     */
    public void discoverComponents(Bundle data) {
        final String marker = context.getString(R.string.androidx_startup);
        // A null bundle discovers and initializes nothing.
        if (data != null) {
            try {
                HashSet<Class<Initializer>> initializing = new HashSet<Class<Initializer>>();
                for (String key : data.keySet()) {
                    final String value = data.getString(key, null);
                    // Only keys whose string value equals the marker are loaded. Loaded classes
                    // that are not ComponentProviders are skipped silently.
                    if (marker.equals(value)) {
                        Class clazz = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(clazz)) {
                            discovered.add(clazz);
                        }
                    }
                }

                // Covers everything discovered so far, including earlier calls. Components that
                // are already initialized return their cached instance.
                for (Class component : (HashSet<Class>) discovered) {
                    initialize((Class<Initializer>) component, initializing);
                }
            } catch (ClassNotFoundException exception) {
                throw new StartupException(exception);
            }
        }
    }

    /**
     * Initializes an instance of {@link ComponentProvider}.
     *
     * @param component           The component class to initialize.
     * @param initializing The set of components currently in the initialization stack.
     * @return An instance of {@link ComponentProvider}.
     */
    public Object initialize(Class<Initializer> component, HashSet<Class<Initializer>> initializing) {
        try {
            if (Trace.isEnabled()) {
                Trace.beginSection(component.getSimpleName());
            }

            // A component already on the stack was reached again through its own dependencies.
            // Tracing it further would recurse forever.
            if (initializing.contains(component)) {
                String message = String.format("Cannot initialize %s. Cycle detected.", component.getName());
                throw new IllegalStateException(message);
            }
            Object result = null;
            if (!initialized.containsKey(component)) {
                initializing.add(component);

                Object instance;
                try {
                    Class[] parameters = new Class[0];
                    Constructor<Initializer> constructor = component.getDeclaredConstructor(parameters);

                    // We know this component is assignable to ComponentProvider because
                    // discoverComponents should enforce this.
                    Initializer provider = constructor.newInstance();

                    // Dependencies are created before this component's create call, so they are
                    // already in the initialized map when it runs.
                    List<Class<? extends Initializer>> dependencies = provider.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class<? extends Initializer> dependency : dependencies) {
                            if (!initialized.containsKey(dependency)) {
                                initialize((Class<Initializer>) dependency, initializing);
                            }
                        }
                    }

                    instance = provider.create(context);
                    initializing.remove(component);
                    initialized.put(component, instance);
                } catch (Throwable t) {
                    throw new StartupException(t);
                }
                result = instance;
            } else {
                result = initialized.get(component);
            }
            return result;
        } finally {
            Trace.endSection();
        }

    }

}
