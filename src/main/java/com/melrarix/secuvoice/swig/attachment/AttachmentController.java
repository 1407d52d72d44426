/*
 * Holds the address of a native controller and forwards each call to a static native method in
 * AttachmentJNI, passing that address, this proxy, then the arguments. Lookups come back as
 * addresses: zero becomes null, and any other address is wrapped in an AttachmentCursor or
 * AttachmentFileInfo created as its owner. Data and thumbnail results are wrapped in SecretString
 * objects built with ownership set. The native controller is freed through delete, reached
 * directly or from finalize, and only when this proxy owns it.
 */
package com.melrarix.secuvoice.swig.attachment;

import com.melrarix.secuvoice.swig.common.SecretString;

/**
 *  Java proxy for the native attachment controller. Attachments are addressed by a numeric id.
 */
public class AttachmentController {
  /**
   * Zero after delete; later forwarding calls then pass zero to the native side.
   */
  private transient long swigCPtr;
  /**
   * Cleared before the native delete, so a repeated delete cannot free the object twice.
   */
  protected transient boolean swigCMemOwn;

  public AttachmentController(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AttachmentController obj) {
    // A null proxy maps to address zero.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    // Once delete has run the pointer is zero, so this call does nothing.
    delete();
  }

  /**
   * Synchronized so an explicit call and the finalizer cannot both pass the zero check; a
   * non-owning proxy just drops its pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AttachmentJNI.delete_AttachmentController(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void connectListener(BaseAttachmentListener listener) {
    // Sends both the listener's native address and the listener itself; a null listener yields
    // address zero through getCPtr.
    AttachmentJNI.AttachmentController_connectListener(swigCPtr, this, BaseAttachmentListener.getCPtr(listener), listener);
  }

  public AttachmentCursor getAttachmentInfoForMessage(long messageId) {
    long cPtr = AttachmentJNI.AttachmentController_getAttachmentInfoForMessage(swigCPtr, this, messageId);
    // The new cursor owns the native result and frees it on its own delete.
    return (cPtr == 0) ? null : new AttachmentCursor(cPtr, true);
  }

  public AttachmentFileInfo getAttachmentInfo(long attachmentId) {
    long cPtr = AttachmentJNI.AttachmentController_getAttachmentInfo__SWIG_0(swigCPtr, this, attachmentId);
    return (cPtr == 0) ? null : new AttachmentFileInfo(cPtr, true);
  }

  public AttachmentFileInfo getAttachmentInfo(String filePath) {
    long cPtr = AttachmentJNI.AttachmentController_getAttachmentInfo__SWIG_1(swigCPtr, this, filePath);
    return (cPtr == 0) ? null : new AttachmentFileInfo(cPtr, true);
  }

  public SecretString getAttachmentFileData(long attachmentId) {
    // Each call wraps the returned native address in a new SecretString created with the ownership
    // flag set.
    return new SecretString(AttachmentJNI.AttachmentController_getAttachmentFileData__SWIG_0(swigCPtr, this, attachmentId), true);
  }

  public boolean getAttachmentFileData(int fdHandleOrPath, long attachmentId) {
    return AttachmentJNI.AttachmentController_getAttachmentFileData__SWIG_1(swigCPtr, this, fdHandleOrPath, attachmentId);
  }

  public SecretString getAttachmentThumbnail(long attachmentId) {
    return new SecretString(AttachmentJNI.AttachmentController_getAttachmentThumbnail(swigCPtr, this, attachmentId), true);
  }

  public void updateAttachmentThumbnail(long attachmentId, SecretString thumbnail, long width, long height) {
    // Both the thumbnail's native address and the SecretString object are passed; the shorter
    // overloads drop the trailing height, or both width and height.
    AttachmentJNI.AttachmentController_updateAttachmentThumbnail__SWIG_0(swigCPtr, this, attachmentId, SecretString.getCPtr(thumbnail), thumbnail, width, height);
  }

  public void updateAttachmentThumbnail(long attachmentId, SecretString thumbnail, long width) {
    AttachmentJNI.AttachmentController_updateAttachmentThumbnail__SWIG_1(swigCPtr, this, attachmentId, SecretString.getCPtr(thumbnail), thumbnail, width);
  }

  public void updateAttachmentThumbnail(long attachmentId, SecretString thumbnail) {
    AttachmentJNI.AttachmentController_updateAttachmentThumbnail__SWIG_2(swigCPtr, this, attachmentId, SecretString.getCPtr(thumbnail), thumbnail);
  }

  public long uploadAttachment(String sourcePath, String fileName) {
    return AttachmentJNI.AttachmentController_uploadAttachment(swigCPtr, this, sourcePath, fileName);
  }

  public void downloadAttachment(long attachmentId) {
    AttachmentJNI.AttachmentController_downloadAttachment(swigCPtr, this, attachmentId);
  }

  public void retryAttachmentUpload(long attachmentId) {
    AttachmentJNI.AttachmentController_retryAttachmentUpload(swigCPtr, this, attachmentId);
  }

  public void cancelAttachmentProcessing(long attachmentId) {
    AttachmentJNI.AttachmentController_cancelAttachmentProcessing(swigCPtr, this, attachmentId);
  }

  public void deleteAttachment(long attachmentId) {
    AttachmentJNI.AttachmentController_deleteAttachment(swigCPtr, this, attachmentId);
  }

}
