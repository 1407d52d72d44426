/*
 * Declares the Java side of the native bridge for secure contacts. Through it, Java wrappers reach
 * native number entries, contact entries, exchange server settings, a contacts controller, cursors
 * and a listener. Every native method takes or returns plain long handles to native objects, and
 * the matching Java object rides along beside each handle. The static callbacks near the end run
 * the other way: native code calls them, and each one forwards to a Java listener object. A static
 * initializer sets up the native module once, before any member of the class can be used.
 */
package com.melrarix.secuvoice.swig.securecontacts;

import com.melrarix.secuvoice.swig.common.IdentifierList;
import com.melrarix.secuvoice.swig.common.SecretString;

/**
 * Only static members are declared, so the class is never instantiated. Proxy classes call these
 * methods directly, passing the address they hold and their own reference.
 */
public class SecureContactsHelperJNI {
  /**
   * Frees the native number entry at the given address. After this call the address must not be
   * passed to any other method here, and calling it twice on the same address frees the same
   * object twice.
   */
  public final static native void delete_SecureNumberEntry(long jarg1);
  /**
   * Turns a number entry handle into a handle that can be used where the base type is expected.
   * The input handle stays valid, and the result is a separate long that the caller keeps track
   * of.
   */
  public final static native long SecureNumberEntry_SWIGSmartPtrUpcast(long jarg1);
  /**
   * Three constructor overloads follow. Each has a numeric suffix so that it gets its own native
   * symbol, and each returns the address of a newly built native entry, which the caller must
   * later release through delete_SecureNumberEntry.
   */
  public final static native long new_SecureNumberEntry__SWIG_0();
  public final static native long new_SecureNumberEntry__SWIG_1(String jarg1, String jarg2);
  public final static native long new_SecureNumberEntry__SWIG_2(String jarg1, String jarg2, int jarg3);
  /**
   * In this pattern, jarg1 is the native address and jarg1_ is the Java proxy that owns it.
   * Passing the proxy keeps it reachable for the length of the call, so the garbage collector
   * cannot finalize it and free the address while native code is still using it.
   */
  public final static native void SecureNumberEntry_restore(long jarg1, SecureNumberEntry jarg1_, String jarg2);
  /**
   * Returns a String. The restore method above takes a String, so the two have matching shapes for
   * saving an entry and loading it again. The format is decided entirely on the native side.
   */
  public final static native String SecureNumberEntry_store(long jarg1, SecureNumberEntry jarg1_);
  public final static native int SecureNumberEntry_getSecurityLevel(long jarg1, SecureNumberEntry jarg1_);
  /**
   * The long returned here is a plain value, not an address. In this class a long stands for a
   * native address only where a proxy object is passed beside it or where a caller wraps it.
   */
  public final static native long SecureNumberEntry_getLastSeen(long jarg1, SecureNumberEntry jarg1_);
  public final static native boolean SecureNumberEntry_hasProfileImage(long jarg1, SecureNumberEntry jarg1_);
  public final static native String SecureNumberEntry_getMsisdn(long jarg1, SecureNumberEntry jarg1_);
  public final static native String SecureNumberEntry_getMsisdnE164(long jarg1, SecureNumberEntry jarg1_);
  /**
   * The contact id travels as a Java long value. The same kind of value is passed to
   * getAllNumbersForContactId and triggerPrepopForContactId.
   */
  public final static native long SecureNumberEntry_getContactId(long jarg1, SecureNumberEntry jarg1_);
  public final static native String SecureNumberEntry_getRawNumberId(long jarg1, SecureNumberEntry jarg1_);
  public final static native String SecureNumberEntry_getInfo(long jarg1, SecureNumberEntry jarg1_);
  public final static native String SecureNumberEntry_getSecureIdentity(long jarg1, SecureNumberEntry jarg1_);
  public final static native long SecureNumberEntry_getLastProfileImageChanged(long jarg1, SecureNumberEntry jarg1_);
  public final static native int SecureNumberEntry_getType(long jarg1, SecureNumberEntry jarg1_);
  public final static native boolean SecureNumberEntry_hasCertificate(long jarg1, SecureNumberEntry jarg1_);
  /**
   * The certificate getters return Strings, with whatever encoding the native side uses.
   * hasCertificate above is a separate boolean query and is not derived from these strings in
   * Java.
   */
  public final static native String SecureNumberEntry_getEncryptionCertificate(long jarg1, SecureNumberEntry jarg1_);
  public final static native String SecureNumberEntry_getSigningCertificate(long jarg1, SecureNumberEntry jarg1_);
  /**
   * The setters take a handle/proxy pair for the target, followed by the new value. Numeric levels
   * and types are passed as raw ints, with no range check on the Java side.
   */
  public final static native void SecureNumberEntry_setSecurityLevel(long jarg1, SecureNumberEntry jarg1_, int jarg2);
  public final static native void SecureNumberEntry_setLastSeen(long jarg1, SecureNumberEntry jarg1_, long jarg2);
  public final static native void SecureNumberEntry_setHasProfileImage(long jarg1, SecureNumberEntry jarg1_, boolean jarg2);
  public final static native void SecureNumberEntry_setMsisdn(long jarg1, SecureNumberEntry jarg1_, String jarg2);
  public final static native void SecureNumberEntry_setMsisdnE164(long jarg1, SecureNumberEntry jarg1_, String jarg2);
  public final static native void SecureNumberEntry_setContactId(long jarg1, SecureNumberEntry jarg1_, long jarg2);
  public final static native void SecureNumberEntry_setRawNumberId(long jarg1, SecureNumberEntry jarg1_, String jarg2);
  public final static native void SecureNumberEntry_setInfo(long jarg1, SecureNumberEntry jarg1_, String jarg2);
  public final static native void SecureNumberEntry_setSecureIdentity(long jarg1, SecureNumberEntry jarg1_, String jarg2);
  public final static native void SecureNumberEntry_setLastProfileImageChanged(long jarg1, SecureNumberEntry jarg1_, long jarg2);
  public final static native void SecureNumberEntry_setType(long jarg1, SecureNumberEntry jarg1_, int jarg2);
  public final static native void SecureNumberEntry_setEncryptionCertificate(long jarg1, SecureNumberEntry jarg1_, String jarg2);
  public final static native void SecureNumberEntry_setSigningCertificate(long jarg1, SecureNumberEntry jarg1_, String jarg2);
  /**
   * Both comparisons take two handle/proxy pairs, so each operand stays reachable during the call.
   * Whether equal and equals differ is decided natively.
   */
  public final static native boolean SecureNumberEntry_equal(long jarg1, SecureNumberEntry jarg1_, long jarg2, SecureNumberEntry jarg2_);
  public final static native boolean SecureNumberEntry_equals(long jarg1, SecureNumberEntry jarg1_, long jarg2, SecureNumberEntry jarg2_);
  public final static native String SecureNumberEntry_toString(long jarg1, SecureNumberEntry jarg1_);
  public final static native void delete_EwsSettings(long jarg1);
  public final static native long new_EwsSettings__SWIG_0();
  /**
   * The password is passed as the address of a native SecretString together with its proxy, so the
   * secret reaches native code without being turned into a Java String.
   */
  public final static native long new_EwsSettings__SWIG_1(String jarg1, String jarg2, String jarg3, long jarg4, SecretString jarg4_);
  public final static native String EwsSettings_getDomain(long jarg1, EwsSettings jarg1_);
  public final static native String EwsSettings_getServer(long jarg1, EwsSettings jarg1_);
  public final static native String EwsSettings_getUser(long jarg1, EwsSettings jarg1_);
  /**
   * Returns an address rather than a string. The caller must wrap it in a SecretString, and the
   * ownership of the memory at that address is not set here.
   */
  public final static native long EwsSettings_getPassword(long jarg1, EwsSettings jarg1_);
  public final static native void EwsSettings_setDomain(long jarg1, EwsSettings jarg1_, String jarg2);
  public final static native void EwsSettings_setServer(long jarg1, EwsSettings jarg1_, String jarg2);
  public final static native void EwsSettings_setUser(long jarg1, EwsSettings jarg1_, String jarg2);
  /**
   * The setter takes the secret the same way the constructor does: a handle and a proxy that is
   * kept reachable for the call.
   */
  public final static native void EwsSettings_setPassword(long jarg1, EwsSettings jarg1_, long jarg2, SecretString jarg2_);
  /**
   * The second argument is a bare address with no proxy beside it. Nothing on the Java side keeps
   * the object behind it alive, so the caller has to guarantee it stays valid for the whole call.
   */
  public final static native void EwsSettings_print(long jarg1, EwsSettings jarg1_, long jarg2);
  /**
   * Returns true or false as computed natively. It can be checked before passing the settings to
   * triggerEwsConnectionTest.
   */
  public final static native boolean EwsSettings_incomplete(long jarg1, EwsSettings jarg1_);
  /**
   * Converts a contact entry handle into a base type handle in the same way as the number entry
   * upcast above.
   */
  public final static native long SecureContactEntry_SWIGSmartPtrUpcast(long jarg1);
  public final static native String SecureContactEntry_getFirstName(long jarg1, SecureContactEntry jarg1_);
  public final static native String SecureContactEntry_getLastName(long jarg1, SecureContactEntry jarg1_);
  public final static native String SecureContactEntry_getCompanyName(long jarg1, SecureContactEntry jarg1_);
  public final static native String SecureContactEntry_getDepartment(long jarg1, SecureContactEntry jarg1_);
  /**
   * Combined and derived fields such as this one, initials and display name have no setters here.
   * They are computed natively from the stored fields.
   */
  public final static native String SecureContactEntry_getCompanyAndDepartment(long jarg1, SecureContactEntry jarg1_);
  public final static native String SecureContactEntry_getInitials(long jarg1, SecureContactEntry jarg1_);
  public final static native String SecureContactEntry_getDisplayName(long jarg1, SecureContactEntry jarg1_);
  public final static native String SecureContactEntry_getJid(long jarg1, SecureContactEntry jarg1_);
  public final static native String SecureContactEntry_getUuid(long jarg1, SecureContactEntry jarg1_);
  public final static native String SecureContactEntry_getRawId(long jarg1, SecureContactEntry jarg1_);
  public final static native int SecureContactEntry_getOrigin(long jarg1, SecureContactEntry jarg1_);
  public final static native void SecureContactEntry_setFirstName(long jarg1, SecureContactEntry jarg1_, String jarg2);
  public final static native void SecureContactEntry_setLastName(long jarg1, SecureContactEntry jarg1_, String jarg2);
  public final static native void SecureContactEntry_setCompanyName(long jarg1, SecureContactEntry jarg1_, String jarg2);
  public final static native void SecureContactEntry_setDepartment(long jarg1, SecureContactEntry jarg1_, String jarg2);
  public final static native void SecureContactEntry_setJid(long jarg1, SecureContactEntry jarg1_, String jarg2);
  public final static native void SecureContactEntry_setUuid(long jarg1, SecureContactEntry jarg1_, String jarg2);
  public final static native void SecureContactEntry_setRawId(long jarg1, SecureContactEntry jarg1_, String jarg2);
  public final static native void SecureContactEntry_setOrigin(long jarg1, SecureContactEntry jarg1_, int jarg2);
  /**
   * Validity is decided natively. getAllValidEntries on the controller is declared as a separate
   * call.
   */
  public final static native boolean SecureContactEntry_isValid(long jarg1, SecureContactEntry jarg1_);
  public final static native void SecureContactEntry_restore(long jarg1, SecureContactEntry jarg1_, String jarg2);
  public final static native String SecureContactEntry_store(long jarg1, SecureContactEntry jarg1_);
  public final static native boolean SecureContactEntry_equal(long jarg1, SecureContactEntry jarg1_, long jarg2, SecureContactEntry jarg2_);
  public final static native boolean SecureContactEntry_equals(long jarg1, SecureContactEntry jarg1_, long jarg2, SecureContactEntry jarg2_);
  /**
   * The only constructor for contact entries takes no arguments. Fields are filled in afterwards
   * through the setters or restore, and the entry is freed with delete_SecureContactEntry.
   */
  public final static native long new_SecureContactEntry();
  public final static native void delete_SecureContactEntry(long jarg1);
  /**
   * Creates the native half of a listener. A Java listener becomes reachable from native code only
   * after director_connect links the two halves.
   */
  public final static native long new_BaseSecureContactsListener();
  /**
   * Changes which side frees the native listener. The boolean picks the owner, and the Java
   * reference is passed first, unlike the other methods.
   */
  public final static native void BaseSecureContactsListener_change_ownership(BaseSecureContactsListener jarg1, long jarg1_, boolean jarg2);
  /**
   * Registers the Java object with its native counterpart at cptr. mem_own records whether Java
   * frees the memory, and weak_global selects a weak rather than a strong global reference to the
   * Java object, which decides whether the native side keeps the Java listener from being
   * collected.
   */
  public final static native void BaseSecureContactsListener_director_connect(BaseSecureContactsListener obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Each event has two entry points. The plain name dispatches through the native virtual call and
   * can come back into a Java override. The SwigExplicit variant runs only the base
   * implementation, so a Java override that calls its superclass does not loop back into itself.
   */
  public final static native void BaseSecureContactsListener_onContactsPushSuccessSwigExplicitBaseSecureContactsListener(long jarg1, BaseSecureContactsListener jarg1_);
  public final static native void BaseSecureContactsListener_onContactsPushSuccess(long jarg1, BaseSecureContactsListener jarg1_);
  public final static native void BaseSecureContactsListener_onContactsPushStartedSwigExplicitBaseSecureContactsListener(long jarg1, BaseSecureContactsListener jarg1_);
  public final static native void BaseSecureContactsListener_onContactsPushStarted(long jarg1, BaseSecureContactsListener jarg1_);
  public final static native void BaseSecureContactsListener_onContactsPushErrorSwigExplicitBaseSecureContactsListener(long jarg1, BaseSecureContactsListener jarg1_);
  public final static native void BaseSecureContactsListener_onContactsPushError(long jarg1, BaseSecureContactsListener jarg1_);
  /**
   * Identifier lists are passed as an address plus a proxy, the same way as entries.
   */
  public final static native void BaseSecureContactsListener_onContactEntriesInsertedSwigExplicitBaseSecureContactsListener(long jarg1, BaseSecureContactsListener jarg1_, long jarg2, IdentifierList jarg2_);
  public final static native void BaseSecureContactsListener_onContactEntriesInserted(long jarg1, BaseSecureContactsListener jarg1_, long jarg2, IdentifierList jarg2_);
  public final static native void BaseSecureContactsListener_onContactEntriesUpdatedSwigExplicitBaseSecureContactsListener(long jarg1, BaseSecureContactsListener jarg1_, long jarg2, IdentifierList jarg2_);
  public final static native void BaseSecureContactsListener_onContactEntriesUpdated(long jarg1, BaseSecureContactsListener jarg1_, long jarg2, IdentifierList jarg2_);
  public final static native void BaseSecureContactsListener_onContactEntriesDeletedSwigExplicitBaseSecureContactsListener(long jarg1, BaseSecureContactsListener jarg1_, long jarg2, IdentifierList jarg2_);
  public final static native void BaseSecureContactsListener_onContactEntriesDeleted(long jarg1, BaseSecureContactsListener jarg1_, long jarg2, IdentifierList jarg2_);
  /**
   * A changed contact is reported with a String and a long. The director callback below passes
   * both through unchanged.
   */
  public final static native void BaseSecureContactsListener_onContactChangedSwigExplicitBaseSecureContactsListener(long jarg1, BaseSecureContactsListener jarg1_, String jarg2, long jarg3);
  public final static native void BaseSecureContactsListener_onContactChanged(long jarg1, BaseSecureContactsListener jarg1_, String jarg2, long jarg3);
  public final static native void BaseSecureContactsListener_onContactProfileChangedSwigExplicitBaseSecureContactsListener(long jarg1, BaseSecureContactsListener jarg1_, long jarg2);
  public final static native void BaseSecureContactsListener_onContactProfileChanged(long jarg1, BaseSecureContactsListener jarg1_, long jarg2);
  /**
   * Unlike its neighbours, this event has only the dispatching entry point and no SwigExplicit
   * variant.
   */
  public final static native void BaseSecureContactsListener_onContactControllerChanged(long jarg1, BaseSecureContactsListener jarg1_);
  public final static native void BaseSecureContactsListener_onPrepopStartedSwigExplicitBaseSecureContactsListener(long jarg1, BaseSecureContactsListener jarg1_);
  public final static native void BaseSecureContactsListener_onPrepopStarted(long jarg1, BaseSecureContactsListener jarg1_);
  public final static native void BaseSecureContactsListener_onPrepopErrorSwigExplicitBaseSecureContactsListener(long jarg1, BaseSecureContactsListener jarg1_);
  public final static native void BaseSecureContactsListener_onPrepopError(long jarg1, BaseSecureContactsListener jarg1_);
  public final static native void BaseSecureContactsListener_onPrepopSuccessSwigExplicitBaseSecureContactsListener(long jarg1, BaseSecureContactsListener jarg1_);
  public final static native void BaseSecureContactsListener_onPrepopSuccess(long jarg1, BaseSecureContactsListener jarg1_);
  public final static native void BaseSecureContactsListener_onEwsContactsDeletedSwigExplicitBaseSecureContactsListener(long jarg1, BaseSecureContactsListener jarg1_);
  public final static native void BaseSecureContactsListener_onEwsContactsDeleted(long jarg1, BaseSecureContactsListener jarg1_);
  public final static native void BaseSecureContactsListener_onEwsSyncSuccessSwigExplicitBaseSecureContactsListener(long jarg1, BaseSecureContactsListener jarg1_);
  public final static native void BaseSecureContactsListener_onEwsSyncSuccess(long jarg1, BaseSecureContactsListener jarg1_);
  /**
   * The error argument is a bare address with no proxy.
   */
  public final static native void BaseSecureContactsListener_onEwsSyncErrorSwigExplicitBaseSecureContactsListener(long jarg1, BaseSecureContactsListener jarg1_, long jarg2);
  public final static native void BaseSecureContactsListener_onEwsSyncError(long jarg1, BaseSecureContactsListener jarg1_, long jarg2);
  public final static native void BaseSecureContactsListener_onEwsSyncStartedSwigExplicitBaseSecureContactsListener(long jarg1, BaseSecureContactsListener jarg1_);
  public final static native void BaseSecureContactsListener_onEwsSyncStarted(long jarg1, BaseSecureContactsListener jarg1_);
  public final static native void BaseSecureContactsListener_onEwsConnectionTestSuccessSwigExplicitBaseSecureContactsListener(long jarg1, BaseSecureContactsListener jarg1_);
  public final static native void BaseSecureContactsListener_onEwsConnectionTestSuccess(long jarg1, BaseSecureContactsListener jarg1_);
  public final static native void BaseSecureContactsListener_onEwsConnectionTestStartedSwigExplicitBaseSecureContactsListener(long jarg1, BaseSecureContactsListener jarg1_);
  public final static native void BaseSecureContactsListener_onEwsConnectionTestStarted(long jarg1, BaseSecureContactsListener jarg1_);
  public final static native void BaseSecureContactsListener_onEwsConnectionTestErrorSwigExplicitBaseSecureContactsListener(long jarg1, BaseSecureContactsListener jarg1_, long jarg2);
  public final static native void BaseSecureContactsListener_onEwsConnectionTestError(long jarg1, BaseSecureContactsListener jarg1_, long jarg2);
  /**
   * Frees the native listener. Call it only when the Java side owns the listener, as set by
   * change_ownership or director_connect.
   */
  public final static native void delete_BaseSecureContactsListener(long jarg1);
  /**
   * Controller calls take the controller's handle and proxy first, then their arguments. Entries
   * are passed by address with their proxies, so the caller's entry must remain alive until the
   * call returns.
   */
  public final static native void SecureContactsController_persistNumber(long jarg1, SecureContactsController jarg1_, long jarg2, SecureNumberEntry jarg2_);
  /**
   * The picture data travels as a native SecretString address. It is never copied into a Java
   * array.
   */
  public final static native void SecureContactsController_updateProfilePicture(long jarg1, SecureContactsController jarg1_, String jarg2, long jarg3, SecretString jarg3_);
  public final static native boolean SecureContactsController_setOwnProfilePicture(long jarg1, SecureContactsController jarg1_, long jarg2, SecretString jarg2_);
  public final static native void SecureContactsController_deleteNumber(long jarg1, SecureContactsController jarg1_, long jarg2, SecureNumberEntry jarg2_);
  public final static native void SecureContactsController_deleteNumberById(long jarg1, SecureContactsController jarg1_, long jarg2);
  public final static native void SecureContactsController_persistEntry(long jarg1, SecureContactsController jarg1_, long jarg2, SecureContactEntry jarg2_);
  public final static native void SecureContactsController_deleteEntryById(long jarg1, SecureContactsController jarg1_, long jarg2);
  /**
   * The ids to delete arrive as a native IdentifierList. The single-id forms above take a plain
   * long.
   */
  public final static native void SecureContactsController_deleteNumberByIds(long jarg1, SecureContactsController jarg1_, long jarg2, IdentifierList jarg2_);
  public final static native void SecureContactsController_deleteEntry(long jarg1, SecureContactsController jarg1_, long jarg2, SecureContactEntry jarg2_);
  /**
   * Lookups return a raw address that the caller wraps in a proxy. What a zero result means and
   * who frees the object are decided by the caller and the native code.
   */
  public final static native long SecureContactsController_getNumberById(long jarg1, SecureContactsController jarg1_, long jarg2);
  public final static native long SecureContactsController_getEntryById(long jarg1, SecureContactsController jarg1_, long jarg2);
  public final static native long SecureContactsController_getEntryForNumber(long jarg1, SecureContactsController jarg1_, long jarg2, SecureNumberEntry jarg2_);
  /**
   * These three calls return a native handle for a whole result set. The ordered form takes an int
   * code whose values are defined natively.
   */
  public final static native long SecureContactsController_getAllEntries(long jarg1, SecureContactsController jarg1_);
  public final static native long SecureContactsController_getAllValidEntries(long jarg1, SecureContactsController jarg1_);
  public final static native long SecureContactsController_getAllEntriesOrderBy(long jarg1, SecureContactsController jarg1_, int jarg2);
  /**
   * The trailing int acts as a selector for both the by-id and the by-entry forms. No range check
   * is made here.
   */
  public final static native long SecureContactsController_getAllNumbersForContactId(long jarg1, SecureContactsController jarg1_, long jarg2, int jarg3);
  public final static native long SecureContactsController_getAllNumbersForContact(long jarg1, SecureContactsController jarg1_, long jarg2, SecureContactEntry jarg2_, int jarg3);
  /**
   * The two overloads differ only by the extra int. The numeric suffixes give them distinct native
   * names.
   */
  public final static native long SecureContactsController_findNumberByFingerprint__SWIG_0(long jarg1, SecureContactsController jarg1_, String jarg2);
  public final static native long SecureContactsController_findNumberByFingerprint__SWIG_1(long jarg1, SecureContactsController jarg1_, String jarg2, int jarg3);
  public final static native long SecureContactsController_getProfileImage(long jarg1, SecureContactsController jarg1_, String jarg2);
  public final static native long SecureContactsController_getNumberForMsisdn(long jarg1, SecureContactsController jarg1_, String jarg2, int jarg3);
  public final static native long SecureContactsController_getEntryForMsisdn(long jarg1, SecureContactsController jarg1_, String jarg2);
  public final static native long SecureContactsController_getNumberForSecureIdentity(long jarg1, SecureContactsController jarg1_, String jarg2, int jarg3);
  public final static native long SecureContactsController_getEntryByRawId(long jarg1, SecureContactsController jarg1_, String jarg2);
  public final static native long SecureContactsController_getEntryByName(long jarg1, SecureContactsController jarg1_, String jarg2, String jarg3);
  /**
   * The search text goes to native code unchanged. No trimming or null check happens in Java.
   */
  public final static native long SecureContactsController_search(long jarg1, SecureContactsController jarg1_, String jarg2);
  public final static native int SecureContactsController_getSecurityLevelForContact(long jarg1, SecureContactsController jarg1_, long jarg2);
  /**
   * The int comes before the identifier list here, which is the reverse of the numbers-for-contact
   * calls. Callers must keep the argument order.
   */
  public final static native long SecureContactsController_getEntriesByIds(long jarg1, SecureContactsController jarg1_, int jarg2, long jarg3, IdentifierList jarg3_);
  public final static native int SecureContactsController_getCount(long jarg1, SecureContactsController jarg1_);
  /**
   * The trigger calls return void, so their outcome is not reported to the caller of this method.
   * The settings are passed by handle and must stay valid during the call.
   */
  public final static native void SecureContactsController_triggerEwsConnectionTest(long jarg1, SecureContactsController jarg1_, long jarg2, EwsSettings jarg2_);
  public final static native void SecureContactsController_triggerGetProfileChanges(long jarg1, SecureContactsController jarg1_);
  public final static native void SecureContactsController_triggerContactsPush(long jarg1, SecureContactsController jarg1_);
  public final static native void SecureContactsController_triggerPrepop(long jarg1, SecureContactsController jarg1_);
  public final static native void SecureContactsController_triggerPrepopForContactId(long jarg1, SecureContactsController jarg1_, long jarg2);
  public final static native void SecureContactsController_triggerEwsSync(long jarg1, SecureContactsController jarg1_);
  /**
   * Frees the native controller. Any handle obtained from it should not be used after that point.
   */
  public final static native void delete_SecureContactsController(long jarg1);
  /**
   * Returns the address of the entry at the cursor's current position. The number cursor below has
   * the same set of three calls.
   */
  public final static native long ContactCursor_getEntry(long jarg1, ContactCursor jarg1_);
  public final static native void delete_ContactCursor(long jarg1);
  public final static native long ContactCursor_SWIGSmartPtrUpcast(long jarg1);
  public final static native long NumberCursor_getEntry(long jarg1, NumberCursor jarg1_);
  public final static native void delete_NumberCursor(long jarg1);
  public final static native long NumberCursor_SWIGSmartPtrUpcast(long jarg1);

  // Callbacks invoked from native code for Java-side listener implementations.
  public static void SwigDirector_BaseSecureContactsListener_onContactsPushSuccess(BaseSecureContactsListener jself) {
    // Native code calls these static methods with the Java listener as jself. Each one forwards
    // directly to the matching instance method, so an exception thrown there propagates into the
    // native caller.
    jself.onContactsPushSuccess();
  }
  public static void SwigDirector_BaseSecureContactsListener_onContactsPushStarted(BaseSecureContactsListener jself) {
    jself.onContactsPushStarted();
  }
  public static void SwigDirector_BaseSecureContactsListener_onContactsPushError(BaseSecureContactsListener jself) {
    jself.onContactsPushError();
  }
  public static void SwigDirector_BaseSecureContactsListener_onContactEntriesInserted(BaseSecureContactsListener jself, long ids) {
    // The list wrapper is created with ownership false, so Java never frees the native list.
    // Keeping the wrapper after the callback returns depends on the native side keeping the list
    // alive.
    jself.onContactEntriesInserted(new IdentifierList(ids, false));
  }
  public static void SwigDirector_BaseSecureContactsListener_onContactEntriesUpdated(BaseSecureContactsListener jself, long ids) {
    // Same non-owning wrapping as for inserted ids: this wrapper must not be treated as owning the
    // native list.
    jself.onContactEntriesUpdated(new IdentifierList(ids, false));
  }
  public static void SwigDirector_BaseSecureContactsListener_onContactEntriesDeleted(BaseSecureContactsListener jself, long ids) {
    // Deleted ids are wrapped without ownership too, so the listener reads them during the call
    // and should copy anything it needs to keep.
    jself.onContactEntriesDeleted(new IdentifierList(ids, false));
  }
  public static void SwigDirector_BaseSecureContactsListener_onContactChanged(BaseSecureContactsListener jself, String jarg1, long jarg2) {
    // The String and the long are passed through unchanged, with no wrapping.
    jself.onContactChanged(jarg1, jarg2);
  }
  public static void SwigDirector_BaseSecureContactsListener_onContactProfileChanged(BaseSecureContactsListener jself, long jarg1) {
    // The long is forwarded as a raw value, and no wrapper object is built around it.
    jself.onContactProfileChanged(jarg1);
  }
  public static void SwigDirector_BaseSecureContactsListener_onContactControllerChanged(BaseSecureContactsListener jself) {
    // Forwards a notification that carries no arguments.
    jself.onContactControllerChanged();
  }
  public static void SwigDirector_BaseSecureContactsListener_onPrepopStarted(BaseSecureContactsListener jself) {
    jself.onPrepopStarted();
  }
  public static void SwigDirector_BaseSecureContactsListener_onPrepopError(BaseSecureContactsListener jself) {
    jself.onPrepopError();
  }
  public static void SwigDirector_BaseSecureContactsListener_onPrepopSuccess(BaseSecureContactsListener jself) {
    jself.onPrepopSuccess();
  }
  public static void SwigDirector_BaseSecureContactsListener_onEwsContactsDeleted(BaseSecureContactsListener jself) {
    // Like the other argument-free events, this forwards with no conversion or extra state.
    jself.onEwsContactsDeleted();
  }
  public static void SwigDirector_BaseSecureContactsListener_onEwsSyncSuccess(BaseSecureContactsListener jself) {
    jself.onEwsSyncSuccess();
  }
  public static void SwigDirector_BaseSecureContactsListener_onEwsSyncError(BaseSecureContactsListener jself, long error) {
    // Here the wrapper is created with ownership true, so the Java wrapper is responsible for
    // freeing the native error. This is the opposite of the identifier list callbacks, and the two
    // must not be mixed up when changing either one.
    jself.onEwsSyncError(new SWIGTYPE_p_melrarix__ews__EwsError(error, true));
  }
  public static void SwigDirector_BaseSecureContactsListener_onEwsSyncStarted(BaseSecureContactsListener jself) {
    jself.onEwsSyncStarted();
  }
  public static void SwigDirector_BaseSecureContactsListener_onEwsConnectionTestSuccess(BaseSecureContactsListener jself) {
    jself.onEwsConnectionTestSuccess();
  }
  public static void SwigDirector_BaseSecureContactsListener_onEwsConnectionTestStarted(BaseSecureContactsListener jself) {
    jself.onEwsConnectionTestStarted();
  }
  public static void SwigDirector_BaseSecureContactsListener_onEwsConnectionTestError(BaseSecureContactsListener jself, long error) {
    // The connection test error uses the same owning wrapper as the sync error above.
    jself.onEwsConnectionTestError(new SWIGTYPE_p_melrarix__ews__EwsError(error, true));
  }

  /**
   * Sets up the native module, including the wiring that lets native code find the static
   * callbacks above.
   */
  private final static native void swig_module_init();
  static {
    // Runs once, when the class is initialized, and so before any native method here can be
    // called. The native library must already be loaded at that point, or the JVM throws
    // UnsatisfiedLinkError during class initialization.
    swig_module_init();
  }
}
