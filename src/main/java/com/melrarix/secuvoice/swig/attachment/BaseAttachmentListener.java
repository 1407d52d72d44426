/*
 * Wraps a native attachment listener so Java subclasses receive its callbacks: processing start,
 * progress, finish, linked ids and an automatic-download query. The no-argument constructor
 * creates the native object and connects it back to this instance. After that, each callback
 * forwards through AttachmentJNI with the stored pointer. The swigCMemOwn flag decides whether
 * delete frees the native object.
 */
package com.melrarix.secuvoice.swig.attachment;

import com.melrarix.secuvoice.swig.common.IdentifierList;

public class BaseAttachmentListener {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public BaseAttachmentListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(BaseAttachmentListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  /**
   * Idempotent: a repeat call finds the pointer zero and returns, and a non-owning wrapper only
   * forgets the address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AttachmentJNI.delete_BaseAttachmentListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void onAttachmentProcessingFinished(long msgId, AttachmentStatus status) {
    // For a subclass, the explicit-base entry point runs the native base implementation directly
    // instead of dispatching back into Java, so an override that calls super does not recurse.
    if (getClass() == BaseAttachmentListener.class) AttachmentJNI.BaseAttachmentListener_onAttachmentProcessingFinished(swigCPtr, this, msgId, status.swigValue());
    else AttachmentJNI.BaseAttachmentListener_onAttachmentProcessingFinishedSwigExplicitBaseAttachmentListener(swigCPtr, this, msgId, status.swigValue());
  }

  public void onAttachmentProcessingStarted(long msgId) {
    if (getClass() == BaseAttachmentListener.class) AttachmentJNI.BaseAttachmentListener_onAttachmentProcessingStarted(swigCPtr, this, msgId);
    else AttachmentJNI.BaseAttachmentListener_onAttachmentProcessingStartedSwigExplicitBaseAttachmentListener(swigCPtr, this, msgId);
  }

  public void onAttachmentProgressChanged(long current, long total) {
    if (getClass() == BaseAttachmentListener.class) AttachmentJNI.BaseAttachmentListener_onAttachmentProgressChanged(swigCPtr, this, current, total);
    else AttachmentJNI.BaseAttachmentListener_onAttachmentProgressChangedSwigExplicitBaseAttachmentListener(swigCPtr, this, current, total);
  }

  public void onAttachmentsLinked(IdentifierList entryIds, long entryId) {
    if (getClass() == BaseAttachmentListener.class) AttachmentJNI.BaseAttachmentListener_onAttachmentsLinked(swigCPtr, this, IdentifierList.getCPtr(entryIds), entryIds, entryId);
    else AttachmentJNI.BaseAttachmentListener_onAttachmentsLinkedSwigExplicitBaseAttachmentListener(swigCPtr, this, IdentifierList.getCPtr(entryIds), entryIds, entryId);
  }

  public boolean onProcessAutomaticDownload() {
    return (getClass() == BaseAttachmentListener.class) ? AttachmentJNI.BaseAttachmentListener_onProcessAutomaticDownload(swigCPtr, this) : AttachmentJNI.BaseAttachmentListener_onProcessAutomaticDownloadSwigExplicitBaseAttachmentListener(swigCPtr, this);
  }

  public BaseAttachmentListener() {
    // Creates an owned native listener, then registers this object so native calls reach
    // overridden methods.
    this(AttachmentJNI.new_BaseAttachmentListener(), true);
    AttachmentJNI.BaseAttachmentListener_director_connect(this, swigCPtr, true, true);
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    AttachmentJNI.BaseAttachmentListener_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    AttachmentJNI.BaseAttachmentListener_change_ownership(this, swigCPtr, true);
  }

  /**
   * Clearing ownership first makes delete drop the address without freeing the native object.
   */
  public void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

}
