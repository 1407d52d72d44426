/*
 * Wraps a native timeline entry that keeps its own handle and ownership flag beside the upcast
 * handle held by CommonEntry. Getters and setters forward to TimelineJNI, and the call log and
 * message getters return null for a 0 handle. Java serialization writes only the string from
 * store. On reading, it allocates a new native entry and fills it with restore, because the
 * transient handle fields have no meaning after deserialization.
 */
package com.melrarix.secuvoice.swig.timeline;

import com.melrarix.secuvoice.swig.calllog.CallLogEntry;
import com.melrarix.secuvoice.swig.common.CommonEntry;
import com.melrarix.secuvoice.swig.message.MessageEntry;

public class TimelineEntry extends CommonEntry implements java.io.Serializable {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public TimelineEntry(long cPtr, boolean cMemoryOwn) {
    // The superclass receives the upcast handle with ownership set to true; this class tracks
    // ownership of cPtr separately through cMemoryOwn.
    super(TimelineJNI.TimelineEntry_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TimelineEntry obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        TimelineJNI.delete_TimelineEntry(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs after the derived handle is cleared, on every call, so CommonEntry's own release logic
    // also runs.
    super.delete();
  }

  public void swigSetCMemOwn(boolean own) {
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

  public CallLogEntry getCalllogEntry() {
    // A 0 handle means there is no call log entry and gives null.
    long cPtr = TimelineJNI.TimelineEntry_getCalllogEntry__SWIG_0(swigCPtr, this); return (cPtr == 0) ? null : new CallLogEntry(cPtr, true);
  }

  public String getChatId() {
    return TimelineJNI.TimelineEntry_getChatId(swigCPtr, this);
  }

  public String getE164() {
    return TimelineJNI.TimelineEntry_getE164(swigCPtr, this);
  }

  public long getGroupingID() {
    return TimelineJNI.TimelineEntry_getGroupingID(swigCPtr, this);
  }

  public long getID() {
    return TimelineJNI.TimelineEntry_getID(swigCPtr, this);
  }

  public MessageEntry getMessageEntry() {
    long cPtr = TimelineJNI.TimelineEntry_getMessageEntry__SWIG_0(swigCPtr, this); return (cPtr == 0) ? null : new MessageEntry(cPtr, true);
  }

  public long getTime() {
    return TimelineJNI.TimelineEntry_getTime(swigCPtr, this);
  }

  public EntryType getType() {
    // A code outside EntryType's values 0 to 2 makes swigToEnum throw IllegalArgumentException.
    return EntryType.swigToEnum(TimelineJNI.TimelineEntry_getType(swigCPtr, this));
  }

  public boolean isGroup() {
    return TimelineJNI.TimelineEntry_isGroup(swigCPtr, this);
  }

  public boolean isRead() {
    return TimelineJNI.TimelineEntry_isRead(swigCPtr, this);
  }

  public void restore(String store) {
    TimelineJNI.TimelineEntry_restore(swigCPtr, this, store);
  }

  public void setCalllogEntry(CallLogEntry entry) {
    TimelineJNI.TimelineEntry_setCalllogEntry(swigCPtr, this, CallLogEntry.getCPtr(entry), entry);
  }

  public void setMessageEntry(MessageEntry entry) {
    TimelineJNI.TimelineEntry_setMessageEntry(swigCPtr, this, MessageEntry.getCPtr(entry), entry);
  }

  public void setType(EntryType type) {
    // A null type throws NullPointerException before the native call.
    TimelineJNI.TimelineEntry_setType(swigCPtr, this, type.swigValue());
  }

  public String store() {
    return TimelineJNI.TimelineEntry_store(swigCPtr, this);
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    String data = (String)in.readObject();
    // A new native entry is needed because the transient handle fields of a deserialized object
    // start at 0.
    swigCPtr = TimelineJNI.new_TimelineEntry();
    swigCMemOwnDerived = true;
    // The base wrapper is pointed at the upcast of the new handle before restore loads the saved
    // state into it.
    super.reset(TimelineJNI.TimelineEntry_SWIGSmartPtrUpcast(swigCPtr), true);
    restore(data);
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    // Only the native state string is written, since the handle fields are transient.
    String data = store();
    out.writeObject(data);
  }

  public TimelineEntry() {
    this(TimelineJNI.new_TimelineEntry(), true);
  }

}
