/*
 * Turns a class name into an AppGlideModule instance in three steps: it looks up the class by
 * name, creates an instance through the no-argument constructor, and checks that the instance
 * implements AppGlideModule. A failure at any step ends in an unchecked exception.
 */
package app.glide2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/** Loads GlideModule implementations via reflection. */
@Deprecated
public final class GlideModuleLoader {

    /**
     * Returns an instance of the {@link AppGlideModule} implementation with the given class name.
     */
    public static AppGlideModule parseModule(String className) {

        Class<?> clazz;

        Object result;
        try {
            // An unknown name is rethrown as IllegalArgumentException, which keeps the
            // ClassNotFoundException as its cause.
            clazz = Class.forName(className);
            result = clazz;
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }

        try {
            Class[] parameters = new Class[0];
            // getDeclaredConstructor finds a declared no-argument constructor whatever its
            // visibility; a class with only parameterized constructors ends in the
            // NoSuchMethodException branch.
            Constructor<?> constructor = clazz.getDeclaredConstructor(parameters);

            result = constructor.newInstance();
        } catch (InstantiationException e) {
            // Each reflective failure goes through throwInstantiationError, which always throws,
            // so none of these branches reaches the type check.
            throwInstantiationError(clazz, e);
        } catch (IllegalAccessException e) {
            throwInstantiationError(clazz, e);
        } catch (NoSuchMethodException e) {
            throwInstantiationError(clazz, e);
        } catch (InvocationTargetException e) {
            throwInstantiationError(clazz, e);
        }

        // A class that can be created but does not implement AppGlideModule is rejected here, and
        // the message includes the instance's toString.
        if (!(result instanceof AppGlideModule)) {
            String message = "Expected instanceof GlideModule, but found: " + result;
            throw new RuntimeException(message);
        }

        return (AppGlideModule) result;
    }

    /**
     * Wraps the reflective exception as the cause of a RuntimeException that names the class; it
     * never returns normally.
     */
    public static void throwInstantiationError(Class<?> glideModuleClass, ReflectiveOperationException e) {
        String message = "Unable to instantiate GlideModule implementation for " + glideModuleClass;
        throw new RuntimeException(message, e);
    }

}
