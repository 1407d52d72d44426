/*
 * Wraps a native call-log store and forwards every operation to CalllogJNI with the stored
 * pointer: counting, reading, deleting, persisting and marking entries read or hidden. Queries
 * return a CalllogCursor or a CallLogEntry that owns its native object, or null when the native
 * call yields a zero address. Ids and phone numbers cross as IdentifierList and StringList
 * wrappers, passed both by address and as Java objects.
 */
package com.melrarix.secuvoice.swig.calllog;

import com.melrarix.secuvoice.swig.common.IdentifierList;
import com.melrarix.secuvoice.swig.common.StringList;

public class CalllogController {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing native controller; with cMemoryOwn false, delete only clears the address and
   * the native controller stays alive.
   */
  public CalllogController(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CalllogController obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  /**
   * Synchronized and guarded by the zero check, so repeated or concurrent calls free the native
   * controller at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CalllogJNI.delete_CalllogController(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void deleteAll() {
    CalllogJNI.CalllogController_deleteAll(swigCPtr, this);
  }

  public void deleteEntriesByIds(IdentifierList entryIds) {
    CalllogJNI.CalllogController_deleteEntriesByIds(swigCPtr, this, IdentifierList.getCPtr(entryIds), entryIds);
  }

  public void deleteEntry(CallLogEntry entry) {
    CalllogJNI.CalllogController_deleteEntry(swigCPtr, this, CallLogEntry.getCPtr(entry), entry);
  }

  public CalllogCursor getAllEntries() {
    // Each query yields a new cursor that owns its native cursor, so callers should call delete on
    // it when done rather than wait for finalization, whose timing the JVM does not guarantee.
    long cPtr = CalllogJNI.CalllogController_getAllEntries(swigCPtr, this);
    return (cPtr == 0) ? null : new CalllogCursor(cPtr, true);
  }

  public CalllogCursor getAllEntriesForConferenceId(String confId) {
    long cPtr = CalllogJNI.CalllogController_getAllEntriesForConferenceId(swigCPtr, this, confId);
    return (cPtr == 0) ? null : new CalllogCursor(cPtr, true);
  }

  public CalllogCursor getAllEntriesOrderByAsc() {
    long cPtr = CalllogJNI.CalllogController_getAllEntriesOrderByAsc(swigCPtr, this);
    return (cPtr == 0) ? null : new CalllogCursor(cPtr, true);
  }

  public CalllogCursor getAllPartialEntriesForNumbersOrderByAsc(StringList phoneNumbers) {
    // A null list is passed as address zero because getCPtr maps null to zero.
    long cPtr = CalllogJNI.CalllogController_getAllPartialEntriesForNumbersOrderByAsc(swigCPtr, this, StringList.getCPtr(phoneNumbers), phoneNumbers);
    return (cPtr == 0) ? null : new CalllogCursor(cPtr, true);
  }

  public CalllogCursor getAllPartialEntriesForNumbersOrderByDesc(StringList phoneNumbers) {
    long cPtr = CalllogJNI.CalllogController_getAllPartialEntriesForNumbersOrderByDesc(swigCPtr, this, StringList.getCPtr(phoneNumbers), phoneNumbers);
    return (cPtr == 0) ? null : new CalllogCursor(cPtr, true);
  }

  public CalllogCursor getAllPartialEntriesOrderByAsc() {
    long cPtr = CalllogJNI.CalllogController_getAllPartialEntriesOrderByAsc(swigCPtr, this);
    return (cPtr == 0) ? null : new CalllogCursor(cPtr, true);
  }

  public CalllogCursor getAllPartialEntriesOrderByDesc() {
    long cPtr = CalllogJNI.CalllogController_getAllPartialEntriesOrderByDesc(swigCPtr, this);
    return (cPtr == 0) ? null : new CalllogCursor(cPtr, true);
  }

  public int getCount() {
    return CalllogJNI.CalllogController_getCount(swigCPtr, this);
  }

  public CalllogCursor getEntriesByIds(IdentifierList entryIds) {
    long cPtr = CalllogJNI.CalllogController_getEntriesByIds(swigCPtr, this, IdentifierList.getCPtr(entryIds), entryIds);
    return (cPtr == 0) ? null : new CalllogCursor(cPtr, true);
  }

  public CalllogCursor getEntriesByIdsOrderByAsc(IdentifierList entryIds) {
    long cPtr = CalllogJNI.CalllogController_getEntriesByIdsOrderByAsc(swigCPtr, this, IdentifierList.getCPtr(entryIds), entryIds);
    return (cPtr == 0) ? null : new CalllogCursor(cPtr, true);
  }

  public CallLogEntry getEntryById(long id) {
    // A zero address from native code becomes null; otherwise the new entry wrapper owns the
    // returned native object.
    long cPtr = CalllogJNI.CalllogController_getEntryById(swigCPtr, this, id);
    return (cPtr == 0) ? null : new CallLogEntry(cPtr, true);
  }

  public CallLogEntry getMostRecentCallLogEntry() {
    long cPtr = CalllogJNI.CalllogController_getMostRecentCallLogEntry(swigCPtr, this);
    return (cPtr == 0) ? null : new CallLogEntry(cPtr, true);
  }

  public int getUnreadMissedIncomingCallCount() {
    return CalllogJNI.CalllogController_getUnreadMissedIncomingCallCount(swigCPtr, this);
  }

  public void markAllEntriesAsHidden(String conferenceId) {
    // The overload taking a conference id and the no-argument overload go to separate native entry
    // points, __SWIG_0 and __SWIG_1; the read-marking pair below is split the same way.
    CalllogJNI.CalllogController_markAllEntriesAsHidden__SWIG_0(swigCPtr, this, conferenceId);
  }

  public void markAllEntriesAsHidden() {
    CalllogJNI.CalllogController_markAllEntriesAsHidden__SWIG_1(swigCPtr, this);
  }

  public void markAllEntriesAsRead(String conferenceId) {
    CalllogJNI.CalllogController_markAllEntriesAsRead__SWIG_0(swigCPtr, this, conferenceId);
  }

  public void markAllEntriesAsRead() {
    CalllogJNI.CalllogController_markAllEntriesAsRead__SWIG_1(swigCPtr, this);
  }

  public void markAsRead(CallLogEntry entry) {
    CalllogJNI.CalllogController_markAsRead(swigCPtr, this, CallLogEntry.getCPtr(entry), entry);
  }

  public void persistEntry(CallLogEntry entry) {
    // Passes the entry by address, so a null or already deleted entry arrives as zero.
    CalllogJNI.CalllogController_persistEntry(swigCPtr, this, CallLogEntry.getCPtr(entry), entry);
  }

}
