/*
 * Java face of a native contacts controller whose address it holds in swigCPtr. Every method
 * forwards that address, plus the Java wrappers of any arguments, to SecureContactsHelperJNI.
 * Lookups that yield a native address return null for zero and otherwise a new wrapper that owns
 * the result, so the caller must delete it or leave it to finalization. Enum arguments go down as
 * swigValue() ints, and enum results come back through swigToEnum.
 */
package com.melrarix.secuvoice.swig.securecontacts;

import com.melrarix.secuvoice.swig.common.IdentifierList;
import com.melrarix.secuvoice.swig.common.SecretString;

@SuppressWarnings("unused")
public class SecureContactsController {

    /**
     * True when this wrapper must free the native controller in delete.
     */
    protected transient boolean swigCMemOwn;

    private transient long swigCPtr;

    /**
     * Allocates nothing; it adopts an existing native controller, and cMemoryOwn decides whether
     * delete later frees it.
     */
    public SecureContactsController(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(SecureContactsController controller) {
        return (controller == null) ? 0 : controller.swigCPtr;
    }

    /**
     * Synchronized and repeatable: ownership is cleared before the native free and the address is
     * zeroed afterwards, so calls from both code and finalize free the controller once.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                SecureContactsHelperJNI.delete_SecureContactsController(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public void deleteEntry(SecureContactEntry entry) {
        // A null entry reaches native code as address 0 via getCPtr.
        SecureContactsHelperJNI.SecureContactsController_deleteEntry(swigCPtr, this, SecureContactEntry.getCPtr(entry), entry);
    }

    public void deleteEntryById(long id) {
        SecureContactsHelperJNI.SecureContactsController_deleteEntryById(swigCPtr, this, id);
    }

    public void deleteNumber(SecureNumberEntry number) {
        SecureContactsHelperJNI.SecureContactsController_deleteNumber(swigCPtr, this, SecureNumberEntry.getCPtr(number), number);
    }

    public void deleteNumberById(long id) {
        SecureContactsHelperJNI.SecureContactsController_deleteNumberById(swigCPtr, this, id);
    }

    /**
     * Passes the whole id list in a single native call.
     */
    public void deleteNumberByIds(IdentifierList ids) {
        SecureContactsHelperJNI.SecureContactsController_deleteNumberByIds(swigCPtr, this, IdentifierList.getCPtr(ids), ids);
    }

    @SuppressWarnings({"MethodDoesntCallSuperMethod", "EmptyMethod"})
    @Override
    public void finalize() {
        delete();
    }

    /**
     * Searches without a security level; the overload below adds one.
     */
    public SecureNumberEntry findNumberByFingerprint(String fingerprint) {
        long cPtr = SecureContactsHelperJNI.SecureContactsController_findNumberByFingerprint__SWIG_0(swigCPtr, this, fingerprint);
        // A zero address yields null. A found entry is wrapped with ownership true, so its native
        // object is freed by that wrapper's delete.
        return (cPtr == 0) ? null : new SecureNumberEntry(cPtr, true);
    }

    public SecureNumberEntry findNumberByFingerprint(String fingerprint, NumberSecurityLevel securityLevel) {
        // securityLevel is dereferenced in Java, so null throws NullPointerException before the
        // native call.
        long cPtr = SecureContactsHelperJNI.SecureContactsController_findNumberByFingerprint__SWIG_1(swigCPtr, this, fingerprint, securityLevel.swigValue());
        return (cPtr == 0) ? null : new SecureNumberEntry(cPtr, true);
    }

    public ContactCursor getAllEntries() {
        long cPtr = SecureContactsHelperJNI.SecureContactsController_getAllEntries(swigCPtr, this);
        // The returned cursor owns its native memory and should be deleted when iteration ends.
        return (cPtr == 0) ? null : new ContactCursor(cPtr, true);
    }

    public ContactCursor getAllEntriesOrderBy(OrderBy order) {
        // The ordering goes down as its int, for example 1 for FIRSTNAME_LASTNAME_ASC.
        long cPtr = SecureContactsHelperJNI.SecureContactsController_getAllEntriesOrderBy(swigCPtr, this, order.swigValue());
        return (cPtr == 0) ? null : new ContactCursor(cPtr, true);
    }

    /**
     * Selects the contact by its native wrapper; getAllNumbersForContactId below selects it by id
     * instead.
     */
    public NumberCursor getAllNumbersForContact(SecureContactEntry entry, NumberSecurityLevel securityLevel) {
        long cPtr = SecureContactsHelperJNI.SecureContactsController_getAllNumbersForContact(swigCPtr, this, SecureContactEntry.getCPtr(entry), entry, securityLevel.swigValue());
        return (cPtr == 0) ? null : new NumberCursor(cPtr, true);
    }

    public NumberCursor getAllNumbersForContactId(long entryId, NumberSecurityLevel securityLevel) {
        long cPtr = SecureContactsHelperJNI.SecureContactsController_getAllNumbersForContactId(swigCPtr, this, entryId, securityLevel.swigValue());
        return (cPtr == 0) ? null : new NumberCursor(cPtr, true);
    }

    public ContactCursor getAllValidEntries() {
        long cPtr = SecureContactsHelperJNI.SecureContactsController_getAllValidEntries(swigCPtr, this);
        return (cPtr == 0) ? null : new ContactCursor(cPtr, true);
    }

    /**
     * Returns the native count directly, with no conversion.
     */
    public int getCount() {
        return SecureContactsHelperJNI.SecureContactsController_getCount(swigCPtr, this);
    }

    public ContactCursor getEntriesByIds(OrderBy order, IdentifierList ids) {
        // The order int comes before the id list, matching the parameter order of the native call.
        long cPtr = SecureContactsHelperJNI.SecureContactsController_getEntriesByIds(swigCPtr, this, order.swigValue(), IdentifierList.getCPtr(ids), ids);
        return (cPtr == 0) ? null : new ContactCursor(cPtr, true);
    }

    public SecureContactEntry getEntryById(long id) {
        long cPtr = SecureContactsHelperJNI.SecureContactsController_getEntryById(swigCPtr, this, id);
        // A zero address gives null rather than a wrapper.
        return (cPtr == 0) ? null : new SecureContactEntry(cPtr, true);
    }

    public SecureContactEntry getEntryByName(String firstName, String lastName) {
        long cPtr = SecureContactsHelperJNI.SecureContactsController_getEntryByName(swigCPtr, this, firstName, lastName);
        return (cPtr == 0) ? null : new SecureContactEntry(cPtr, true);
    }

    public SecureContactEntry getEntryByRawId(String id) {
        long cPtr = SecureContactsHelperJNI.SecureContactsController_getEntryByRawId(swigCPtr, this, id);
        return (cPtr == 0) ? null : new SecureContactEntry(cPtr, true);
    }

    public SecureContactEntry getEntryForMsisdn(String msisdn) {
        long cPtr = SecureContactsHelperJNI.SecureContactsController_getEntryForMsisdn(swigCPtr, this, msisdn);
        return (cPtr == 0) ? null : new SecureContactEntry(cPtr, true);
    }

    public SecureContactEntry getEntryForNumber(SecureNumberEntry entry) {
        long cPtr = SecureContactsHelperJNI.SecureContactsController_getEntryForNumber(swigCPtr, this, SecureNumberEntry.getCPtr(entry), entry);
        return (cPtr == 0) ? null : new SecureContactEntry(cPtr, true);
    }

    public SecureNumberEntry getNumberById(long id) {
        long cPtr = SecureContactsHelperJNI.SecureContactsController_getNumberById(swigCPtr, this, id);
        return (cPtr == 0) ? null : new SecureNumberEntry(cPtr, true);
    }

    public SecureNumberEntry getNumberForMsisdn(String msisdn, NumberSecurityLevel securityLevel) {
        long cPtr = SecureContactsHelperJNI.SecureContactsController_getNumberForMsisdn(swigCPtr, this, msisdn, securityLevel.swigValue());
        return (cPtr == 0) ? null : new SecureNumberEntry(cPtr, true);
    }

    public SecureNumberEntry getNumberForSecureIdentity(String secureIdentity, NumberSecurityLevel securityLevel) {
        // Looks up by secure identity under the given level; a null level throws in Java before
        // the native call.
        long cPtr = SecureContactsHelperJNI.SecureContactsController_getNumberForSecureIdentity(swigCPtr, this, secureIdentity, securityLevel.swigValue());
        return (cPtr == 0) ? null : new SecureNumberEntry(cPtr, true);
    }

    public SecretString getProfileImage(String jid) {
        // Unlike the lookups above, the result is wrapped without a zero check, so this never
        // returns null and the SecretString always takes ownership.
        return new SecretString(SecureContactsHelperJNI.SecureContactsController_getProfileImage(swigCPtr, this, jid), true);
    }

    public NumberSecurityLevel getSecurityLevelForContact(long contactId) {
        // The native int is mapped back to a NumberSecurityLevel through
        // NumberSecurityLevel.swigToEnum.
        return NumberSecurityLevel.swigToEnum(SecureContactsHelperJNI.SecureContactsController_getSecurityLevelForContact(swigCPtr, this, contactId));
    }

    public void persistEntry(SecureContactEntry entry) {
        // Hands the entry's native address to the controller for storing.
        SecureContactsHelperJNI.SecureContactsController_persistEntry(swigCPtr, this, SecureContactEntry.getCPtr(entry), entry);
    }

    public void persistNumber(SecureNumberEntry number) {
        SecureContactsHelperJNI.SecureContactsController_persistNumber(swigCPtr, this, SecureNumberEntry.getCPtr(number), number);
    }

    public ContactCursor search(String searchString) {
        long cPtr = SecureContactsHelperJNI.SecureContactsController_search(swigCPtr, this, searchString);
        return (cPtr == 0) ? null : new ContactCursor(cPtr, true);
    }

    public boolean setOwnProfilePicture(SecretString image) {
        // Returns the native boolean unchanged.
        return SecureContactsHelperJNI.SecureContactsController_setOwnProfilePicture(swigCPtr, this, SecretString.getCPtr(image), image);
    }

    public void triggerContactsPush() {
        // Returns nothing, so any outcome of the push is not reported through this call.
        SecureContactsHelperJNI.SecureContactsController_triggerContactsPush(swigCPtr, this);
    }

    public void triggerEwsConnectionTest(EwsSettings config) {
        // config reaches native code by address; a null config is sent as 0.
        SecureContactsHelperJNI.SecureContactsController_triggerEwsConnectionTest(swigCPtr, this, EwsSettings.getCPtr(config), config);
    }

    public void triggerEwsSync() {
        SecureContactsHelperJNI.SecureContactsController_triggerEwsSync(swigCPtr, this);
    }

    public void triggerGetProfileChanges() {
        SecureContactsHelperJNI.SecureContactsController_triggerGetProfileChanges(swigCPtr, this);
    }

    public void triggerPrepop() {
        SecureContactsHelperJNI.SecureContactsController_triggerPrepop(swigCPtr, this);
    }

    public void triggerPrepopForContactId(long id) {
        // Same trigger as triggerPrepop, but passes a single contact id.
        SecureContactsHelperJNI.SecureContactsController_triggerPrepopForContactId(swigCPtr, this, id);
    }

    public void updateProfilePicture(String jid, SecretString image) {
        // Both the jid and the image's native address go to the native update in one call.
        SecureContactsHelperJNI.SecureContactsController_updateProfilePicture(swigCPtr, this, jid, SecretString.getCPtr(image), image);
    }
}
