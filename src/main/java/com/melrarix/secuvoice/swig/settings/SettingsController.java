/*
 * Wraps a native settings store by its address. Every method forwards that address and this object
 * to SettingsJNI. Values are strings read, written, checked and removed by key. Optional
 * connectionSpecific overloads call separate native functions. The store also exposes an MCC
 * string and a permanent SIP connection flag. delete frees native memory only when this wrapper
 * owns it, and finalize calls delete.
 */
package com.melrarix.secuvoice.swig.settings;

@SuppressWarnings("ALL")
public class SettingsController {

    /**
     * Native address, 0 once delete has run.
     */
    private transient long swigCPtr;
    /**
     * True when delete must free the native controller. Subclasses in the package can read or
     * change it.
     */
    protected transient boolean swigCMemOwn;

    public SettingsController(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(SettingsController obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @SuppressWarnings("SynchronizeOnNonFinalField")
    public synchronized void delete() {
        // Repeated calls do nothing after the first one, because the address has already been
        // zeroed.
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                SettingsJNI.delete_SettingsController(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    @Override
    @SuppressWarnings({"deprecation"})
    public void finalize() {
        delete();
    }

    public String getMcc() {
        return SettingsJNI.SettingsController_getMcc(swigCPtr, this);
    }

    public String getValue(String key, boolean connectionSpecific) {
        return SettingsJNI.SettingsController_getValue__SWIG_0(swigCPtr, this, key, connectionSpecific);
    }

    public String getValue(String key) {
        // Maps to a different native overload than the two-argument form. No connectionSpecific
        // default is chosen in Java.
        return SettingsJNI.SettingsController_getValue__SWIG_1(swigCPtr, this, key);
    }

    public boolean isPermanentSipConnectionEnabled() {
        return SettingsJNI.SettingsController_isPermanentSipConnectionEnabled(swigCPtr, this);
    }

    public void persistValue(String key, String value, boolean connectionSpecific) {
        SettingsJNI.SettingsController_persistValue__SWIG_0(swigCPtr, this, key, value, connectionSpecific);
    }

    public void persistValue(String key, String value) {
        // Like getValue(key), this calls the native overload without the flag rather than passing
        // a Java default.
        SettingsJNI.SettingsController_persistValue__SWIG_1(swigCPtr, this, key, value);
    }

    public void removeSetting(String key) {
        SettingsJNI.SettingsController_removeSetting(swigCPtr, this, key);
    }

    public void setListener(BaseSettingsListener settingsListener) {
        // A null listener is sent as address 0 together with a null object.
        SettingsJNI.SettingsController_setListener(swigCPtr, this, BaseSettingsListener.getCPtr(settingsListener), settingsListener);
    }

    public void setPermanentSipConnectionEnabled(boolean enable) {
        SettingsJNI.SettingsController_setPermanentSipConnectionEnabled(swigCPtr, this, enable);
    }

    public boolean settingExists(String key) {
        return SettingsJNI.SettingsController_settingExists(swigCPtr, this, key);
    }
}
