/*
 * Declares the native entry points for the settings bindings. Each one takes a raw native address
 * plus the Java wrapper, and BaseSettingsListener and SettingsController call them. The static
 * initializer runs swig_module_init when the class is first initialized, before any of these
 * methods can run. SwigDirector_BaseSettingsListener_onSettingsChanged is the only method with a
 * Java body. It forwards to the listener's onSettingsChanged, so a subclass override takes effect.
 */
package com.melrarix.secuvoice.swig.settings;

@SuppressWarnings("ALL")
public class SettingsJNI {
    static {
        // Runs once, during class initialization.
        swig_module_init();
    }

    /**
     * take_or_release true takes ownership and false releases it, matching swigTakeOwnership and
     * swigReleaseOwnership.
     */
    public static final native void BaseSettingsListener_change_ownership(BaseSettingsListener obj, long modCPtr, boolean take_or_release);

    /**
     * Called by the listener constructor with weak_global set to true.
     */
    public static final native void BaseSettingsListener_director_connect(BaseSettingsListener obj, long cPtr, boolean mem_own, boolean weak_global);

    public static final native void BaseSettingsListener_onSettingsChanged(long CPtr, BaseSettingsListener self);

    public static final native String SettingsController_getMcc(long cPtr, SettingsController controller);

    public static final native String SettingsController_getValue__SWIG_0(long cPtr, SettingsController controller, String key, boolean connectionSpecific);

    public static final native String SettingsController_getValue__SWIG_1(long cPtr, SettingsController controller, String key);

    public static final native boolean SettingsController_isPermanentSipConnectionEnabled(long cPtr, SettingsController controller);

    public static final native void SettingsController_persistValue__SWIG_0(long cPtr, SettingsController controller, String key, String value, boolean connectionSpecific);

    public static final native void SettingsController_persistValue__SWIG_1(long cPtr, SettingsController controller, String key, String value);

    public static final native void SettingsController_removeSetting(long cPtr, SettingsController controller, String key);

    /**
     * listenerCPtr is 0 when the listener is null.
     */
    public static final native void SettingsController_setListener(long cPtr, SettingsController controller, long listenerCPtr, BaseSettingsListener listener);

    public static final native void SettingsController_setPermanentSipConnectionEnabled(long cPtr, SettingsController controller, boolean enable);

    public static final native boolean SettingsController_settingExists(long cPtr, SettingsController controller, String key);

    public static void SwigDirector_BaseSettingsListener_onSettingsChanged(BaseSettingsListener listener) {
        // Dynamic dispatch reaches any subclass override. The base implementation calls back into
        // BaseSettingsListener_onSettingsChanged.
        listener.onSettingsChanged();
    }

    /**
     * Called only from BaseSettingsListener.delete, and only while that wrapper owns the object.
     */
    public static final native void delete_BaseSettingsListener(long cPtr);

    public static final native void delete_SettingsController(long cPtr);

    /**
     * Returns the address that the listener's no-arg constructor takes with ownership true.
     */
    public static final native long new_BaseSettingsListener();

    private static final native void swig_module_init();
}
