/*
 * Java side of a native settings listener. The no-arg constructor creates the native object and
 * connects it to this instance, so that native calls can reach onSettingsChanged. The ownership
 * flag decides whether delete frees native memory. swigTakeOwnership and swigReleaseOwnership
 * change that flag here and on the native side.
 */
package com.melrarix.secuvoice.swig.settings;

public class BaseSettingsListener {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public BaseSettingsListener(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(BaseSettingsListener obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                SettingsJNI.delete_BaseSettingsListener(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    @Override
    public void finalize() {
        this.delete();
    }

    public void onSettingsChanged() {
        SettingsJNI.BaseSettingsListener_onSettingsChanged(this.swigCPtr, this);
    }

    public void swigDirectorDisconnect() {
        // Ownership is cleared first, so the following delete only zeroes the address and does not
        // free the native object.
        this.swigCMemOwn = false;
        this.delete();
    }

    public void swigReleaseOwnership() {
        this.swigCMemOwn = false;
        SettingsJNI.BaseSettingsListener_change_ownership(this, this.swigCPtr, false);
    }

    public void swigTakeOwnership() {
        this.swigCMemOwn = true;
        SettingsJNI.BaseSettingsListener_change_ownership(this, this.swigCPtr, true);
    }

    public BaseSettingsListener() {
        this(SettingsJNI.new_BaseSettingsListener(), true);
        // Must run after this(...), because it needs swigCPtr and swigCMemOwn already set.
        SettingsJNI.BaseSettingsListener_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
    }
}
