/*
 * Represents one call-log record held natively, exposing its numbers, identity, times, duration,
 * state, flags, linked contact and secure number through getters and setters that each forward to
 * CalllogJNI with the stored pointer. Because it extends CommonEntry, it keeps two native
 * pointers: the derived one here and an upcast one handed to the base, each with its own ownership
 * flag. Java serialization writes the text from store; on reading, it builds a fresh native entry
 * before passing that text to restore.
 */
package com.melrarix.secuvoice.swig.calllog;

import com.melrarix.secuvoice.swig.common.AuthenticityLevel;
import com.melrarix.secuvoice.swig.common.CommonEntry;
import com.melrarix.secuvoice.swig.common.EncryptionState;
import com.melrarix.secuvoice.swig.securecall.EndReason;
import com.melrarix.secuvoice.swig.securecall.State;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;
import com.melrarix.secuvoice.swig.securecontacts.SecureNumberEntry;

public class CallLogEntry extends CommonEntry implements java.io.Serializable {
  /**
   * Address of the native derived entry. It is transient because a native address means nothing in
   * another process, so serialization carries the stored text instead.
   */
  private transient long swigCPtr;

  public CallLogEntry(long cPtr, boolean cMemoryOwn) {
    // The base always receives ownership of the upcast pointer, while the caller's cMemoryOwn
    // applies only to the derived pointer through swigCMemOwnDerived.
    super(CalllogJNI.CallLogEntry_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CallLogEntry obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /** Handle serialization manually */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, java.lang.ClassNotFoundException
  {
    String data = (String)in.readObject();
    // A native object must exist before restore, since restore calls through swigCPtr, so a
    // default-constructed entry is created and owned here.
    swigCPtr = CalllogJNI.new_CallLogEntry__SWIG_0();
    swigCMemOwnDerived = true;
    // Re-points the base at the new object so inherited methods see the same entry.
    super.reset(CalllogJNI.CallLogEntry_SWIGSmartPtrUpcast(swigCPtr), true);
    restore(data);
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException
  {
    out.writeObject(store());
  }

  /**
   * Frees the derived native object only when owned, then always calls the base delete for the
   * upcast pointer; a repeat call skips the derived part because the pointer is already zero.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        CalllogJNI.delete_CallLogEntry(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public CallLogEntry() {
    this(CalllogJNI.new_CallLogEntry__SWIG_0(), true);
  }

  public CallLogEntry(long entry) {
    this(CalllogJNI.new_CallLogEntry__SWIG_1(entry), true);
  }

  /**
   * Overloads rather than overrides Object.equals, so hash-based collections and Objects.equals do
   * not reach it; the comparison itself happens natively.
   */
  public boolean equals(CallLogEntry lhs) {
    return CalllogJNI.CallLogEntry_equals(swigCPtr, this, CallLogEntry.getCPtr(lhs), lhs);
  }

  public AuthenticityLevel getAuthenticityLevel() {
    return AuthenticityLevel.swigToEnum(CalllogJNI.CallLogEntry_getAuthenticityLevel(swigCPtr, this));
  }

  public String getChatId() {
    return CalllogJNI.CallLogEntry_getChatId(swigCPtr, this);
  }

  public String getConferenceId() {
    return CalllogJNI.CallLogEntry_getConferenceId(swigCPtr, this);
  }

  public SecureContactEntry getContactEntry() {
    // A zero result becomes null; otherwise each call builds a new wrapper that owns, and will
    // free, the returned native object.
    long cPtr = CalllogJNI.CallLogEntry_getContactEntry(swigCPtr, this);
    return (cPtr == 0) ? null : new SecureContactEntry(cPtr, true);
  }

  public long getDuration() {
    return CalllogJNI.CallLogEntry_getDuration(swigCPtr, this);
  }

  public String getE164() {
    return CalllogJNI.CallLogEntry_getE164(swigCPtr, this);
  }

  public EncryptionState getEncryptionState() {
    // swigToEnum maps the native integer back to the Java constant, and the setters send swigValue
    // the other way, so passing a null enum to a setter throws NullPointerException before any
    // native call.
    return EncryptionState.swigToEnum(CalllogJNI.CallLogEntry_getEncryptionState(swigCPtr, this));
  }

  public EndReason getEndReason() {
    return EndReason.swigToEnum(CalllogJNI.CallLogEntry_getEndReason(swigCPtr, this));
  }

  public String getMsisdn() {
    return CalllogJNI.CallLogEntry_getMsisdn(swigCPtr, this);
  }

  public String getSecureIdentity() {
    return CalllogJNI.CallLogEntry_getSecureIdentity(swigCPtr, this);
  }

  public SecureNumberEntry getSecureNumber() {
    long cPtr = CalllogJNI.CallLogEntry_getSecureNumber(swigCPtr, this);
    return (cPtr == 0) ? null : new SecureNumberEntry(cPtr, true);
  }

  public long getStartTime() {
    return CalllogJNI.CallLogEntry_getStartTime(swigCPtr, this);
  }

  public State getState() {
    return State.swigToEnum(CalllogJNI.CallLogEntry_getState(swigCPtr, this));
  }

  public boolean hasSecureNumber() {
    return CalllogJNI.CallLogEntry_hasSecureNumber(swigCPtr, this);
  }

  public boolean isBreakout() {
    return CalllogJNI.CallLogEntry_isBreakout(swigCPtr, this);
  }

  public boolean isHidden() {
    return CalllogJNI.CallLogEntry_isHidden(swigCPtr, this);
  }

  public boolean isOutgoing() {
    return CalllogJNI.CallLogEntry_isOutgoing(swigCPtr, this);
  }

  public boolean isRead() {
    return CalllogJNI.CallLogEntry_isRead(swigCPtr, this);
  }

  public void restore(String data) {
    CalllogJNI.CallLogEntry_restore(swigCPtr, this, data);
  }

  public void setAuthenticityLevel(AuthenticityLevel authLevel) {
    CalllogJNI.CallLogEntry_setAuthenticityLevel(swigCPtr, this, authLevel.swigValue());
  }

  public void setBreakout(boolean breakout) {
    CalllogJNI.CallLogEntry_setBreakout(swigCPtr, this, breakout);
  }

  public void setChatId(String chatId) {
    CalllogJNI.CallLogEntry_setChatId(swigCPtr, this, chatId);
  }

  public void setConferenceId(String confId) {
    CalllogJNI.CallLogEntry_setConferenceId(swigCPtr, this, confId);
  }

  public void setContactEntry(SecureContactEntry entry) {
    // A null entry is sent as address zero, since getCPtr returns zero for null.
    CalllogJNI.CallLogEntry_setContactEntry(swigCPtr, this, SecureContactEntry.getCPtr(entry), entry);
  }

  public void setDuration(long duration) {
    CalllogJNI.CallLogEntry_setDuration(swigCPtr, this, duration);
  }

  public void setE164(String number) {
    CalllogJNI.CallLogEntry_setE164(swigCPtr, this, number);
  }

  public void setEncryptionState(EncryptionState encState) {
    CalllogJNI.CallLogEntry_setEncryptionState(swigCPtr, this, encState.swigValue());
  }

  public void setEndReason(EndReason endReason) {
    CalllogJNI.CallLogEntry_setEndReason(swigCPtr, this, endReason.swigValue());
  }

  public void setHidden(boolean hidden) {
    CalllogJNI.CallLogEntry_setHidden(swigCPtr, this, hidden);
  }

  public void setMsisdn(String number) {
    CalllogJNI.CallLogEntry_setMsisdn(swigCPtr, this, number);
  }

  public void setOutgoing(boolean isOutgoing) {
    CalllogJNI.CallLogEntry_setOutgoing(swigCPtr, this, isOutgoing);
  }

  public void setRead(boolean isRead) {
    CalllogJNI.CallLogEntry_setRead(swigCPtr, this, isRead);
  }

  public void setSecureIdentity(String identity) {
    CalllogJNI.CallLogEntry_setSecureIdentity(swigCPtr, this, identity);
  }

  public void setSecureNumber(SecureNumberEntry entry) {
    CalllogJNI.CallLogEntry_setSecureNumber(swigCPtr, this, SecureNumberEntry.getCPtr(entry), entry);
  }

  public void setStartTime(long startTime) {
    CalllogJNI.CallLogEntry_setStartTime(swigCPtr, this, startTime);
  }

  public void setState(State state) {
    CalllogJNI.CallLogEntry_setState(swigCPtr, this, state.swigValue());
  }

  public String store() {
    return CalllogJNI.CallLogEntry_store(swigCPtr, this);
  }

  /**
   * Sets both ownership flags so the derived and base pointers are freed, or kept, together.
   */
  public void swigSetCMemOwn(boolean t) {
    swigCMemOwnDerived = t;
    super.swigSetCMemOwn(t);
  }

  public void finalize() {
    delete();
  }

  public String toString() {
    return CalllogJNI.CallLogEntry_toString(swigCPtr, this);
  }

  private transient boolean swigCMemOwnDerived;

}
