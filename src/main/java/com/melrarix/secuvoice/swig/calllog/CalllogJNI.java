/*
 * Declares the static native entry points through which the call-log wrapper classes reach native
 * code, along with static callbacks that native code invokes to deliver listener events into Java
 * objects. Each instance-level native takes the raw native address as a long, followed by the Java
 * wrapper it belongs to. List and entry arguments are passed the same way, as an address and its
 * wrapper. The static initializer runs swig_module_init when the class loads, which is before any
 * native here can be called. Control runs from Java wrapper to native method, and for listeners
 * from native code to a SwigDirector_ method to the Java override.
 */
package com.melrarix.secuvoice.swig.calllog;

import com.melrarix.secuvoice.swig.common.IdentifierList;
import com.melrarix.secuvoice.swig.common.StringList;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;
import com.melrarix.secuvoice.swig.securecontacts.SecureNumberEntry;

public class CalllogJNI {
  /**
   * Links a Java listener with its native counterpart at cptr; mem_own says whether the Java side
   * owns that native object, and weak_global chooses a weak or strong global reference from native
   * code back to obj.
   */
  public final static native void BaseCalllogListener_director_connect(BaseCalllogListener obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * take_or_release moves ownership of the native listener to or away from the Java object.
   */
  public final static native void BaseCalllogListener_change_ownership(BaseCalllogListener obj, long cptr, boolean take_or_release);
  public final static native void BaseCalllogListener_onCalllogChanged(long jarg1, BaseCalllogListener jarg1_);
  public final static native void BaseCalllogListener_onCalllogEntriesInserted(long jarg1, BaseCalllogListener jarg1_, long jarg2, IdentifierList jarg2_);
  /**
   * The SwigExplicit variants run the native base implementation directly, so a Java override that
   * calls super does not loop back through the director into itself.
   */
  public final static native void BaseCalllogListener_onCalllogEntriesInsertedSwigExplicitBaseCalllogListener(long jarg1, BaseCalllogListener jarg1_, long jarg2, IdentifierList jarg2_);
  public final static native void BaseCalllogListener_onCalllogEntriesUpdated(long jarg1, BaseCalllogListener jarg1_, long jarg2, IdentifierList jarg2_);
  public final static native void BaseCalllogListener_onCalllogEntriesUpdatedSwigExplicitBaseCalllogListener(long jarg1, BaseCalllogListener jarg1_, long jarg2, IdentifierList jarg2_);
  public final static native void BaseCalllogListener_onCalllogEntriesDeleted(long jarg1, BaseCalllogListener jarg1_, long jarg2, IdentifierList jarg2_);
  public final static native void BaseCalllogListener_onCalllogEntriesDeletedSwigExplicitBaseCalllogListener(long jarg1, BaseCalllogListener jarg1_, long jarg2, IdentifierList jarg2_);
  public final static native long new_BaseCallListener();
  public final static native void delete_BaseCalllogListener(long jarg1);
  /**
   * There are two constructor overloads: __SWIG_0 takes no argument and __SWIG_1 takes a single
   * long; each returns the new native address.
   */
  public final static native long new_CallLogEntry__SWIG_0();
  public final static native long new_CallLogEntry__SWIG_1(long jarg1);
  public final static native void delete_CallLogEntry(long jarg1);
  /**
   * Returns the address that the base-class wrapper expects for the same smart-pointer-held entry.
   */
  public final static native long CallLogEntry_SWIGSmartPtrUpcast(long jarg1);
  public final static native void CallLogEntry_setSecureIdentity(long jarg1, CallLogEntry jarg1_, String jarg2);
  public final static native String CallLogEntry_getSecureIdentity(long jarg1, CallLogEntry jarg1_);
  public final static native void CallLogEntry_setConferenceId(long jarg1, CallLogEntry jarg1_, String jarg2);
  public final static native String CallLogEntry_getConferenceId(long jarg1, CallLogEntry jarg1_);
  public final static native void CallLogEntry_setChatId(long jarg1, CallLogEntry jarg1_, String jarg2);
  public final static native String CallLogEntry_getChatId(long jarg1, CallLogEntry jarg1_);
  public final static native void CallLogEntry_setE164(long jarg1, CallLogEntry jarg1_, String jarg2);
  public final static native String CallLogEntry_getE164(long jarg1, CallLogEntry jarg1_);
  public final static native void CallLogEntry_setMsisdn(long jarg1, CallLogEntry jarg1_, String jarg2);
  public final static native String CallLogEntry_getMsisdn(long jarg1, CallLogEntry jarg1_);
  public final static native void CallLogEntry_setSecureNumber(long jarg1, CallLogEntry jarg1_, long jarg2, SecureNumberEntry jarg2_);
  /**
   * Getters typed long return a native address that the caller must wrap, not a Java object.
   */
  public final static native long CallLogEntry_getSecureNumber(long jarg1, CallLogEntry jarg1_);
  public final static native boolean CallLogEntry_hasSecureNumber(long jarg1, CallLogEntry jarg1_);
  /**
   * State, authenticity level, end reason and encryption state cross the boundary as int codes; an
   * enum such as AuthenticityLevel maps an int back to a constant with swigToEnum.
   */
  public final static native void CallLogEntry_setState(long jarg1, CallLogEntry jarg1_, int jarg2);
  public final static native int CallLogEntry_getState(long jarg1, CallLogEntry jarg1_);
  public final static native void CallLogEntry_setAuthenticityLevel(long jarg1, CallLogEntry jarg1_, int jarg2);
  public final static native int CallLogEntry_getAuthenticityLevel(long jarg1, CallLogEntry jarg1_);
  public final static native void CallLogEntry_setEndReason(long jarg1, CallLogEntry jarg1_, int jarg2);
  public final static native int CallLogEntry_getEndReason(long jarg1, CallLogEntry jarg1_);
  public final static native void CallLogEntry_setOutgoing(long jarg1, CallLogEntry jarg1_, boolean jarg2);
  public final static native boolean CallLogEntry_isOutgoing(long jarg1, CallLogEntry jarg1_);
  public final static native void CallLogEntry_setBreakout(long jarg1, CallLogEntry jarg1_, boolean jarg2);
  public final static native boolean CallLogEntry_isBreakout(long jarg1, CallLogEntry jarg1_);
  public final static native void CallLogEntry_setHidden(long jarg1, CallLogEntry jarg1_, boolean jarg2);
  public final static native boolean CallLogEntry_isHidden(long jarg1, CallLogEntry jarg1_);
  public final static native void CallLogEntry_setRead(long jarg1, CallLogEntry jarg1_, boolean jarg2);
  public final static native boolean CallLogEntry_isRead(long jarg1, CallLogEntry jarg1_);
  public final static native void CallLogEntry_setContactEntry(long jarg1, CallLogEntry jarg1_, long jarg2, SecureContactEntry jarg2_);
  public final static native long CallLogEntry_getContactEntry(long jarg1, CallLogEntry jarg1_);
  public final static native void CallLogEntry_setEncryptionState(long jarg1, CallLogEntry jarg1_, int jarg2);
  public final static native int CallLogEntry_getEncryptionState(long jarg1, CallLogEntry jarg1_);
  /**
   * Start time and duration cross as raw longs; this declaration fixes no unit.
   */
  public final static native void CallLogEntry_setStartTime(long jarg1, CallLogEntry jarg1_, long jarg2);
  public final static native long CallLogEntry_getStartTime(long jarg1, CallLogEntry jarg1_);
  public final static native void CallLogEntry_setDuration(long jarg1, CallLogEntry jarg1_, long jarg2);
  public final static native long CallLogEntry_getDuration(long jarg1, CallLogEntry jarg1_);
  /**
   * store returns the entry as a String, and restore takes such a String back into an existing
   * entry.
   */
  public final static native String CallLogEntry_store(long jarg1, CallLogEntry jarg1_);
  public final static native void CallLogEntry_restore(long jarg1, CallLogEntry jarg1_, String jarg2);
  public final static native String CallLogEntry_toString(long jarg1, CallLogEntry jarg1_);
  public final static native boolean CallLogEntry_equals(long jarg1, CallLogEntry jarg1_, long jarg2, CallLogEntry jarg2_);
  /**
   * Only a destructor is declared for the controller, so no controller can be created through this
   * class.
   */
  public final static native void delete_CalllogController(long jarg1);
  public final static native int CalllogController_getCount(long jarg1, CalllogController jarg1_);
  public final static native int CalllogController_getUnreadMissedIncomingCallCount(long jarg1, CalllogController jarg1_);
  /**
   * Each query returns a native address as a long, which the caller wraps in the matching list or
   * cursor type.
   */
  public final static native long CalllogController_getAllEntriesOrderByAsc(long jarg1, CalllogController jarg1_);
  public final static native long CalllogController_getEntriesByIds(long jarg1, CalllogController jarg1_, long jarg2, IdentifierList jarg2_);
  public final static native long CalllogController_getEntriesByIdsOrderByAsc(long jarg1, CalllogController jarg1_, long jarg2, IdentifierList jarg2_);
  public final static native long CalllogController_getAllPartialEntriesOrderByDesc(long jarg1, CalllogController jarg1_);
  public final static native long CalllogController_getAllEntriesForConferenceId(long jarg1, CalllogController jarg1_, String jarg2);
  public final static native void CalllogController_deleteEntry(long jarg1, CalllogController jarg1_, long jarg2, CallLogEntry jarg2_);
  public final static native long CalllogController_getAllEntries(long jarg1, CalllogController jarg1_);
  public final static native void CalllogController_persistEntry(long jarg1, CalllogController jarg1_, long jarg2, CallLogEntry jarg2_);
  public final static native long CalllogController_getEntryById(long jarg1, CalllogController jarg1_, long jarg2);
  public final static native long CalllogController_getAllPartialEntriesOrderByAsc(long jarg1, CalllogController jarg1_);
  /**
   * The number filters are passed as a StringList, as an address plus its wrapper.
   */
  public final static native long CalllogController_getAllPartialEntriesForNumbersOrderByAsc(long jarg1, CalllogController jarg1_, long jarg2, StringList jarg2_);
  public final static native long CalllogController_getAllPartialEntriesForNumbersOrderByDesc(long jarg1, CalllogController jarg1_, long jarg2, StringList jarg2_);
  public final static native long CalllogController_getMostRecentCallLogEntry(long jarg1, CalllogController jarg1_);
  public final static native void CalllogController_markAsRead(long jarg1, CalllogController jarg1_, long jarg2, CallLogEntry jarg2_);
  /**
   * Two overloads exist: __SWIG_0 takes a String argument and __SWIG_1 takes none;
   * markAllEntriesAsHidden below is split the same way.
   */
  public final static native void CalllogController_markAllEntriesAsRead__SWIG_0(long jarg1, CalllogController jarg1_, String jarg2);
  public final static native void CalllogController_markAllEntriesAsRead__SWIG_1(long jarg1, CalllogController jarg1_);
  public final static native void CalllogController_markAllEntriesAsHidden__SWIG_0(long jarg1, CalllogController jarg1_, String jarg2);
  public final static native void CalllogController_markAllEntriesAsHidden__SWIG_1(long jarg1, CalllogController jarg1_);
  public final static native void CalllogController_deleteEntriesByIds(long jarg1, CalllogController jarg1_, long jarg2, IdentifierList jarg2_);
  public final static native void CalllogController_deleteAll(long jarg1, CalllogController jarg1_);
  public final static native void delete_CalllogCursor(long jarg1);
  public final static native long CalllogCursor_SWIGSmartPtrUpcast(long jarg1);
  /**
   * Returns the address of the entry at the cursor's current position.
   */
  public final static native long CalllogCursor_getEntry(long jarg1, CalllogCursor jarg1_);

  /**
   * Native code calls the SwigDirector_ methods when the native listener fires, and each one
   * forwards to the Java override on jself.
   */
  public static void SwigDirector_BaseCalllogListener_onCalllogChanged(BaseCalllogListener jself) {
      jself.onCalllogChanged();
    }

  public static void SwigDirector_BaseCalllogListener_onCalllogEntriesInserted(BaseCalllogListener jself, long calllogEntryIds) {
      // The raw list address is wrapped with false as its ownership flag, so the listener borrows
      // the native list rather than owning it.
      jself.onCalllogEntriesInserted(new IdentifierList(calllogEntryIds, false));
    }

  public static void SwigDirector_BaseCalllogListener_onCalllogEntriesUpdated(BaseCalllogListener jself, long calllogEntryIds) {
      jself.onCalllogEntriesUpdated(new IdentifierList(calllogEntryIds, false));
    }

  public static void SwigDirector_BaseCalllogListener_onCalllogEntriesDeleted(BaseCalllogListener jself, long calllogEntryIds) {
      jself.onCalllogEntriesDeleted(new IdentifierList(calllogEntryIds, false));
    }

  static {
    // Runs once during class initialization, before any native declared above can be reached.
    swig_module_init();
  }
  private final static native void swig_module_init();
}
