/*
 * Wraps a native secure-contacts listener in a Java class whose callbacks the native side can
 * invoke. Each instance holds a native address and a flag saying whether Java must free that
 * memory. delete frees an owned native object at most once and then zeroes the address, and
 * finalize sends garbage collection through the same path. The no-arg constructor creates the
 * native listener and connects it to this Java object, so subclasses can override the on* methods
 * to receive contact, push, EWS and prepop events. The ownership methods hand the duty of freeing
 * the object between Java and the native side.
 */
package com.melrarix.secuvoice.swig.securecontacts;

import com.melrarix.secuvoice.swig.common.IdentifierList;

public class BaseSecureContactsListener {
    /**
     * Native address of the wrapped listener, and zero after delete; every native call passes it.
     */
    private transient long swigCPtr;
    /**
     * True while this wrapper must free the native object; protected so subclasses can read it.
     */
    protected transient boolean swigCMemOwn;
    
    /**
     * Wraps an existing native address without creating anything; cMemoryOwn decides whether
     * delete will free it.
     */
    public BaseSecureContactsListener(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }
    
    public static long getCPtr(BaseSecureContactsListener obj) {
        // A null wrapper maps to address 0, so callers can pass null straight through to native
        // calls.
        return (obj == null) ? 0 : obj.swigCPtr;
    }
    
    /**
     * Synchronized and idempotent: the first call frees the native object if it is owned, clearing
     * the flag before freeing so a repeat call cannot free it twice, and zeroes the address
     * whether or not it was owned.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                SecureContactsHelperJNI.delete_BaseSecureContactsListener(swigCPtr);
            }
            swigCPtr = 0;
        }
    }
    
    public  BaseSecureContactsListener() {
        // Creates a native listener that Java owns, then connects it to this instance so native
        // events reach the Java methods, including overrides in subclasses; connecting must come
        // after construction because it needs swigCPtr.
        this(SecureContactsHelperJNI.new_BaseSecureContactsListener(), true);
        SecureContactsHelperJNI.BaseSecureContactsListener_director_connect(this, swigCPtr, swigCMemOwn, true);
    }

    
    /**
     * Garbage collection ends in delete, so an owned native listener is freed even if delete is
     * never called explicitly.
     */
    public void finalize() {
        this.delete();
    }

    
    public void onContactChanged(String contact_lookup_key, long cause) {
        // An exact BaseSecureContactsListener uses the normal native entry. A subclass that
        // reaches this body, for example through super, uses the explicit entry, so the native
        // default runs instead of dispatching back into the Java override.
        if (getClass() == BaseSecureContactsListener.class) {
            SecureContactsHelperJNI.BaseSecureContactsListener_onContactChanged(swigCPtr, this, contact_lookup_key, cause);
        } else {
            SecureContactsHelperJNI.BaseSecureContactsListener_onContactChangedSwigExplicitBaseSecureContactsListener(swigCPtr, this, contact_lookup_key, cause);
        }
    }

    
    public void onContactControllerChanged() {
        // Unlike the other callbacks, this one has no class check and always calls the single
        // native entry.
        SecureContactsHelperJNI.BaseSecureContactsListener_onContactControllerChanged(swigCPtr, this);
    }

    
    public void onContactEntriesDeleted(IdentifierList pContactEntriesIds) {
        if (getClass() == BaseSecureContactsListener.class) {
            // The list is passed as its native address plus the wrapper itself, which keeps it
            // reachable during the native call; a null list becomes address 0.
            SecureContactsHelperJNI.BaseSecureContactsListener_onContactEntriesDeleted(swigCPtr, this, IdentifierList.getCPtr(pContactEntriesIds), pContactEntriesIds);
        } else {
            SecureContactsHelperJNI.BaseSecureContactsListener_onContactEntriesDeletedSwigExplicitBaseSecureContactsListener(swigCPtr, this, IdentifierList.getCPtr(pContactEntriesIds), pContactEntriesIds);
        }
    }

    
    public void onContactEntriesInserted(IdentifierList pContactEntriesIds) {
        if (getClass() == BaseSecureContactsListener.class) {
            SecureContactsHelperJNI.BaseSecureContactsListener_onContactEntriesInserted(swigCPtr, this, IdentifierList.getCPtr(pContactEntriesIds), pContactEntriesIds);
        } else {
            SecureContactsHelperJNI.BaseSecureContactsListener_onContactEntriesInsertedSwigExplicitBaseSecureContactsListener(swigCPtr, this, IdentifierList.getCPtr(pContactEntriesIds), pContactEntriesIds);
        }
    }

    
    public void onContactEntriesUpdated(IdentifierList pContactEntriesIds) {
        if (getClass() == BaseSecureContactsListener.class) {
            SecureContactsHelperJNI.BaseSecureContactsListener_onContactEntriesUpdated(swigCPtr, this, IdentifierList.getCPtr(pContactEntriesIds), pContactEntriesIds);
        } else {
            SecureContactsHelperJNI.BaseSecureContactsListener_onContactEntriesUpdatedSwigExplicitBaseSecureContactsListener(swigCPtr, this, IdentifierList.getCPtr(pContactEntriesIds), pContactEntriesIds);
        }
    }

    
    public void onContactProfileChanged(long ceDataId) {
        if (getClass() == BaseSecureContactsListener.class) {
            SecureContactsHelperJNI.BaseSecureContactsListener_onContactProfileChanged(swigCPtr, this, ceDataId);
        } else {
            SecureContactsHelperJNI.BaseSecureContactsListener_onContactProfileChangedSwigExplicitBaseSecureContactsListener(swigCPtr, this, ceDataId);
        }
    }

    
    public void onContactsPushError() {
        if (getClass() == BaseSecureContactsListener.class) {
            SecureContactsHelperJNI.BaseSecureContactsListener_onContactsPushError(swigCPtr, this);
        } else {
            SecureContactsHelperJNI.BaseSecureContactsListener_onContactsPushErrorSwigExplicitBaseSecureContactsListener(swigCPtr, this);
        }
    }

    
    public void onContactsPushStarted() {
        if (getClass() == BaseSecureContactsListener.class) {
            SecureContactsHelperJNI.BaseSecureContactsListener_onContactsPushStarted(swigCPtr, this);
        } else {
            SecureContactsHelperJNI.BaseSecureContactsListener_onContactsPushStartedSwigExplicitBaseSecureContactsListener(swigCPtr, this);
        }
    }

    
    public void onContactsPushSuccess() {
        if (getClass() == BaseSecureContactsListener.class) {
            SecureContactsHelperJNI.BaseSecureContactsListener_onContactsPushSuccess(swigCPtr, this);
        } else {
            SecureContactsHelperJNI.BaseSecureContactsListener_onContactsPushSuccessSwigExplicitBaseSecureContactsListener(swigCPtr, this);
        }
    }

    
    public void onEwsConnectionTestError(SWIGTYPE_p_melrarix__ews__EwsError pError) {
        if (getClass() == BaseSecureContactsListener.class) {
            // The error is passed only as its native address, which is 0 when pError is null.
            SecureContactsHelperJNI.BaseSecureContactsListener_onEwsConnectionTestError(swigCPtr, this, SWIGTYPE_p_melrarix__ews__EwsError.getCPtr(pError));
        } else {
            SecureContactsHelperJNI.BaseSecureContactsListener_onEwsConnectionTestErrorSwigExplicitBaseSecureContactsListener(swigCPtr, this, SWIGTYPE_p_melrarix__ews__EwsError.getCPtr(pError));
        }
    }

    
    public void onEwsConnectionTestStarted() {
        if (getClass() == BaseSecureContactsListener.class) {
            SecureContactsHelperJNI.BaseSecureContactsListener_onEwsConnectionTestStarted(swigCPtr, this);
        } else {
            SecureContactsHelperJNI.BaseSecureContactsListener_onEwsConnectionTestStartedSwigExplicitBaseSecureContactsListener(swigCPtr, this);
        }
    }

    
    public void onEwsConnectionTestSuccess() {
        if (getClass() == BaseSecureContactsListener.class) {
            SecureContactsHelperJNI.BaseSecureContactsListener_onEwsConnectionTestSuccess(swigCPtr, this);
        } else {
            SecureContactsHelperJNI.BaseSecureContactsListener_onEwsConnectionTestSuccessSwigExplicitBaseSecureContactsListener(swigCPtr, this);
        }
    }

    
    public void onEwsContactsDeleted() {
        if (getClass() == BaseSecureContactsListener.class) {
            SecureContactsHelperJNI.BaseSecureContactsListener_onEwsContactsDeleted(swigCPtr, this);
        } else {
            SecureContactsHelperJNI.BaseSecureContactsListener_onEwsContactsDeletedSwigExplicitBaseSecureContactsListener(swigCPtr, this);
        }
    }

    
    public void onEwsSyncError(SWIGTYPE_p_melrarix__ews__EwsError pError) {
        if (getClass() == BaseSecureContactsListener.class) {
            SecureContactsHelperJNI.BaseSecureContactsListener_onEwsSyncError(swigCPtr, this, SWIGTYPE_p_melrarix__ews__EwsError.getCPtr(pError));
        } else {
            SecureContactsHelperJNI.BaseSecureContactsListener_onEwsSyncErrorSwigExplicitBaseSecureContactsListener(swigCPtr, this, SWIGTYPE_p_melrarix__ews__EwsError.getCPtr(pError));
        }
    }

    
    public void onEwsSyncStarted() {
        if (getClass() == BaseSecureContactsListener.class) {
            SecureContactsHelperJNI.BaseSecureContactsListener_onEwsSyncStarted(swigCPtr, this);
        } else {
            SecureContactsHelperJNI.BaseSecureContactsListener_onEwsSyncStartedSwigExplicitBaseSecureContactsListener(swigCPtr, this);
        }
    }

    
    public void onEwsSyncSuccess() {
        if (getClass() == BaseSecureContactsListener.class) {
            SecureContactsHelperJNI.BaseSecureContactsListener_onEwsSyncSuccess(swigCPtr, this);
        } else {
            SecureContactsHelperJNI.BaseSecureContactsListener_onEwsSyncSuccessSwigExplicitBaseSecureContactsListener(swigCPtr, this);
        }
    }

    
    public void onPrepopError() {
        if (getClass() == BaseSecureContactsListener.class) {
            SecureContactsHelperJNI.BaseSecureContactsListener_onPrepopError(swigCPtr, this);
        } else {
            SecureContactsHelperJNI.BaseSecureContactsListener_onPrepopErrorSwigExplicitBaseSecureContactsListener(swigCPtr, this);
        }
    }

    
    public void onPrepopStarted() {
        if (getClass() == BaseSecureContactsListener.class) {
            SecureContactsHelperJNI.BaseSecureContactsListener_onPrepopStarted(swigCPtr, this);
        } else {
            SecureContactsHelperJNI.BaseSecureContactsListener_onPrepopStartedSwigExplicitBaseSecureContactsListener(swigCPtr, this);
        }
    }

    
    public void onPrepopSuccess() {
        if (getClass() == BaseSecureContactsListener.class) {
            SecureContactsHelperJNI.BaseSecureContactsListener_onPrepopSuccess(swigCPtr, this);
        } else {
            SecureContactsHelperJNI.BaseSecureContactsListener_onPrepopSuccessSwigExplicitBaseSecureContactsListener(swigCPtr, this);
        }
    }

    /**
     * After this, delete or finalize frees the native listener; the native side is told of the
     * switch so both sides agree on who frees it.
     */
    public void swigTakeOwnership() {
        swigCMemOwn = true;
        SecureContactsHelperJNI.BaseSecureContactsListener_change_ownership(this, swigCPtr, true);
    }

    /**
     * After this, delete only zeroes the address and leaves the native listener alive for the
     * native side to free.
     */
    public void swigReleaseOwnership() {
        swigCMemOwn = false;
        SecureContactsHelperJNI.BaseSecureContactsListener_change_ownership(this, swigCPtr, false);
    }

    public void swigDirectorDisconnect() {
        // Clearing ownership first makes the following delete drop the address without freeing the
        // native object.
        swigCMemOwn = false;
        delete();
    }

}
