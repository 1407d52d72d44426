/*
 * Wraps a native call-log listener whose callbacks report that the log changed or that entries
 * with given ids were inserted, updated or deleted. The no-argument constructor creates an owned
 * native object and connects it to this instance so native notifications reach Java overrides.
 * Lifetime follows the swigCMemOwn flag, which delete, finalize and the ownership methods check.
 */
package com.melrarix.secuvoice.swig.calllog;

import com.melrarix.secuvoice.swig.common.IdentifierList;

public class BaseCalllogListener {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public BaseCalllogListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(BaseCalllogListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  /**
   * Synchronized so that concurrent delete and finalization cannot free the native object twice;
   * only an owning wrapper frees it, and the pointer is zeroed either way.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CalllogJNI.delete_BaseCalllogListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void onCalllogChanged() {
    CalllogJNI.BaseCalllogListener_onCalllogChanged(swigCPtr, this);
  }

  public void onCalllogEntriesDeleted(IdentifierList entryIds) {
    // A subclass goes through the explicit-base entry point so the native default runs without
    // re-entering Java; the list is passed both as its address and as the Java object.
    if (getClass() == BaseCalllogListener.class) CalllogJNI.BaseCalllogListener_onCalllogEntriesDeleted(swigCPtr, this, IdentifierList.getCPtr(entryIds), entryIds);
    else CalllogJNI.BaseCalllogListener_onCalllogEntriesDeletedSwigExplicitBaseCalllogListener(swigCPtr, this, IdentifierList.getCPtr(entryIds), entryIds);
  }

  public void onCalllogEntriesInserted(IdentifierList entryIds) {
    if (getClass() == BaseCalllogListener.class) CalllogJNI.BaseCalllogListener_onCalllogEntriesInserted(swigCPtr, this, IdentifierList.getCPtr(entryIds), entryIds);
    else CalllogJNI.BaseCalllogListener_onCalllogEntriesInsertedSwigExplicitBaseCalllogListener(swigCPtr, this, IdentifierList.getCPtr(entryIds), entryIds);
  }

  public void onCalllogEntriesUpdated(IdentifierList entryIds) {
    if (getClass() == BaseCalllogListener.class) CalllogJNI.BaseCalllogListener_onCalllogEntriesUpdated(swigCPtr, this, IdentifierList.getCPtr(entryIds), entryIds);
    else CalllogJNI.BaseCalllogListener_onCalllogEntriesUpdatedSwigExplicitBaseCalllogListener(swigCPtr, this, IdentifierList.getCPtr(entryIds), entryIds);
  }

  public BaseCalllogListener() {
    this(CalllogJNI.new_BaseCallListener(), true);
    CalllogJNI.BaseCalllogListener_director_connect(this, swigCPtr, true, true);
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    CalllogJNI.BaseCalllogListener_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    CalllogJNI.BaseCalllogListener_change_ownership(this, swigCPtr, true);
  }

  public void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

}
