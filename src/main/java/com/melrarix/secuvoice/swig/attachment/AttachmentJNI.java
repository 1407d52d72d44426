/*
 * Declares the static native entry points that the attachment proxies call, each taking a raw
 * native address and the Java proxy ahead of the real arguments. Calls also run the other way: the
 * SwigDirector methods receive a listener plus raw values from native code, convert them into Java
 * types and dispatch to the listener's methods. Status values travel as ints and become
 * AttachmentStatus constants; identifier lists travel as addresses and are wrapped in new
 * IdentifierList objects. The static initializer calls swig_module_init while the class is being
 * initialized, so it runs before any of these methods is first invoked.
 */
package com.melrarix.secuvoice.swig.attachment;

import com.melrarix.secuvoice.swig.common.IdentifierList;
import com.melrarix.secuvoice.swig.common.SecretString;

public class AttachmentJNI {
  /**
   * Its long result is returned unchanged by AttachmentController.uploadAttachment.
   */
  public final static native long AttachmentController_uploadAttachment(long jarg1, AttachmentController jarg1_, String jarg2, String jarg3);
  public final static native void AttachmentController_cancelAttachmentProcessing(long jarg1, AttachmentController jarg1_, long jarg2);
  public final static native void AttachmentController_downloadAttachment(long jarg1, AttachmentController jarg1_, long jarg2);
  public final static native void AttachmentController_retryAttachmentUpload(long jarg1, AttachmentController jarg1_, long jarg2);
  public final static native void AttachmentController_deleteAttachment(long jarg1, AttachmentController jarg1_, long jarg2);
  /**
   * Lookups return native addresses; AttachmentController wraps non-zero ones in owning proxies
   * and maps zero to null.
   */
  public final static native long AttachmentController_getAttachmentInfoForMessage(long jarg1, AttachmentController jarg1_, long jarg2);
  public final static native long AttachmentController_getAttachmentInfo__SWIG_0(long jarg1, AttachmentController jarg1_, long jarg2);
  public final static native long AttachmentController_getAttachmentInfo__SWIG_1(long jarg1, AttachmentController jarg1_, String jarg2);
  /**
   * Returns an address that AttachmentController wraps in a SecretString with ownership set; the
   * SWIG_1 variant instead takes an int and reports a boolean.
   */
  public final static native long AttachmentController_getAttachmentFileData__SWIG_0(long jarg1, AttachmentController jarg1_, long jarg2);
  public final static native boolean AttachmentController_getAttachmentFileData__SWIG_1(long jarg1, AttachmentController jarg1_, int jarg2, long jarg3);
  public final static native long AttachmentController_getAttachmentThumbnail(long jarg1, AttachmentController jarg1_, long jarg2);
  /**
   * Thumbnail updates take the SecretString twice, as an address and as the object, followed by
   * zero, one or two size values.
   */
  public final static native void AttachmentController_updateAttachmentThumbnail__SWIG_0(long jarg1, AttachmentController jarg1_, long jarg2, long jarg3, SecretString jarg3_, long jarg4, long jarg5);
  public final static native void AttachmentController_updateAttachmentThumbnail__SWIG_1(long jarg1, AttachmentController jarg1_, long jarg2, long jarg3, SecretString jarg3_, long jarg4);
  public final static native void AttachmentController_updateAttachmentThumbnail__SWIG_2(long jarg1, AttachmentController jarg1_, long jarg2, long jarg3, SecretString jarg3_);
  public final static native void AttachmentController_connectListener(long jarg1, AttachmentController jarg1_, long jarg2, BaseAttachmentListener jarg2_);
  /**
   * AttachmentController.delete calls this only while its ownership flag is set.
   */
  public final static native void delete_AttachmentController(long jarg1);
  /**
   * Turns a file-info address into the base address that CommonEntry holds; the constructor and
   * readObject both use it.
   */
  public final static native long AttachmentFileInfo_SWIGSmartPtrUpcast(long jarg1);
  /**
   * Used by the no-argument constructor and by readObject to allocate a new native object.
   */
  public final static native long new_AttachmentFileInfo();
  public final static native void AttachmentFileInfo_setUuid(long jarg1, AttachmentFileInfo jarg1_, String jarg2);
  public final static native void AttachmentFileInfo_setFileName(long jarg1, AttachmentFileInfo jarg1_, String jarg2);
  public final static native void AttachmentFileInfo_setSourcePath(long jarg1, AttachmentFileInfo jarg1_, String jarg2);
  public final static native void AttachmentFileInfo_setChecksum(long jarg1, AttachmentFileInfo jarg1_, String jarg2);
  public final static native void AttachmentFileInfo_setChatId(long jarg1, AttachmentFileInfo jarg1_, String jarg2);
  public final static native void AttachmentFileInfo_setThumbnailWidth(long jarg1, AttachmentFileInfo jarg1_, long jarg2);
  public final static native void AttachmentFileInfo_setThumbnailHeight(long jarg1, AttachmentFileInfo jarg1_, long jarg2);
  public final static native void AttachmentFileInfo_setHasThumbnail(long jarg1, AttachmentFileInfo jarg1_, boolean jarg2);
  public final static native void AttachmentFileInfo_setMessageId(long jarg1, AttachmentFileInfo jarg1_, long jarg2);
  /**
   * The int is the AttachmentStatus swigValue, which for these constants runs from 0 to 15.
   */
  public final static native void AttachmentFileInfo_setStatus(long jarg1, AttachmentFileInfo jarg1_, int jarg2);
  public final static native void AttachmentFileInfo_setSize(long jarg1, AttachmentFileInfo jarg1_, long jarg2);
  public final static native String AttachmentFileInfo_getUuid(long jarg1, AttachmentFileInfo jarg1_);
  public final static native String AttachmentFileInfo_getFileName(long jarg1, AttachmentFileInfo jarg1_);
  public final static native String AttachmentFileInfo_getSourcePath(long jarg1, AttachmentFileInfo jarg1_);
  public final static native String AttachmentFileInfo_getChecksum(long jarg1, AttachmentFileInfo jarg1_);
  public final static native String AttachmentFileInfo_getChatId(long jarg1, AttachmentFileInfo jarg1_);
  public final static native long AttachmentFileInfo_getThumbnailWidth(long jarg1, AttachmentFileInfo jarg1_);
  public final static native long AttachmentFileInfo_getThumbnailHeight(long jarg1, AttachmentFileInfo jarg1_);
  public final static native boolean AttachmentFileInfo_hasThumbnail(long jarg1, AttachmentFileInfo jarg1_);
  public final static native long AttachmentFileInfo_getMessageId(long jarg1, AttachmentFileInfo jarg1_);
  public final static native int AttachmentFileInfo_getStatus(long jarg1, AttachmentFileInfo jarg1_);
  public final static native long AttachmentFileInfo_getSize(long jarg1, AttachmentFileInfo jarg1_);
  /**
   * The second object is passed as both address and proxy; a null one arrives as address zero.
   */
  public final static native boolean AttachmentFileInfo_equals(long jarg1, AttachmentFileInfo jarg1_, long jarg2, AttachmentFileInfo jarg2_);
  public final static native int AttachmentFileInfo_hashCode(long jarg1, AttachmentFileInfo jarg1_);
  /**
   * These two carry the string form that AttachmentFileInfo serialization writes and reads.
   */
  public final static native String AttachmentFileInfo_store(long jarg1, AttachmentFileInfo jarg1_);
  public final static native void AttachmentFileInfo_restore(long jarg1, AttachmentFileInfo jarg1_, String jarg2);
  public final static native void delete_AttachmentFileInfo(long jarg1);
  /**
   * Upcast and entry access for the cursor; a zero result from getEntry becomes null on the Java
   * side.
   */
  public final static native long AttachmentCursor_SWIGSmartPtrUpcast(long jarg1);
  public final static native long AttachmentCursor_getEntry(long jarg1, AttachmentCursor jarg1_);
  public final static native void delete_AttachmentCursor(long jarg1);
  public final static native void delete_BaseAttachmentListener(long jarg1);
  /**
   * These two take the listener object first, unlike the other entries, which lead with an
   * address.
   */
  public final static native void BaseAttachmentListener_director_connect(BaseAttachmentListener obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void BaseAttachmentListener_change_ownership(BaseAttachmentListener obj, long cptr, boolean take_or_release);
  /**
   * Each callback has a plain entry and a SwigExplicitBaseAttachmentListener entry with the same
   * parameters; status is passed as an int.
   */
  public final static native void BaseAttachmentListener_onAttachmentProcessingFinished(long jarg1, BaseAttachmentListener jarg1_, long jarg2, int jarg3);
  public final static native void BaseAttachmentListener_onAttachmentProcessingFinishedSwigExplicitBaseAttachmentListener(long jarg1, BaseAttachmentListener jarg1_, long jarg2, int jarg3);
  public final static native void BaseAttachmentListener_onAttachmentProgressChanged(long jarg1, BaseAttachmentListener jarg1_, long jarg2, long jarg3);
  public final static native void BaseAttachmentListener_onAttachmentProgressChangedSwigExplicitBaseAttachmentListener(long jarg1, BaseAttachmentListener jarg1_, long jarg2, long jarg3);
  public final static native void BaseAttachmentListener_onAttachmentProcessingStarted(long jarg1, BaseAttachmentListener jarg1_, long jarg2);
  public final static native void BaseAttachmentListener_onAttachmentProcessingStartedSwigExplicitBaseAttachmentListener(long jarg1, BaseAttachmentListener jarg1_, long jarg2);
  /**
   * The identifier list goes in as both an address and an IdentifierList object.
   */
  public final static native void BaseAttachmentListener_onAttachmentsLinked(long jarg1, BaseAttachmentListener jarg1_, long jarg2, IdentifierList jarg2_, long jarg3);
  public final static native void BaseAttachmentListener_onAttachmentsLinkedSwigExplicitBaseAttachmentListener(long jarg1, BaseAttachmentListener jarg1_, long jarg2, IdentifierList jarg2_, long jarg3);
  public final static native boolean BaseAttachmentListener_onProcessAutomaticDownload(long jarg1, BaseAttachmentListener jarg1_);
  public final static native boolean BaseAttachmentListener_onProcessAutomaticDownloadSwigExplicitBaseAttachmentListener(long jarg1, BaseAttachmentListener jarg1_);
  public final static native long new_BaseAttachmentListener();

  /**
   * Invoked from native code; swigToEnum runs before dispatch, so an unknown status throws
   * IllegalArgumentException and the listener is not called.
   */
  public static void SwigDirector_BaseAttachmentListener_onAttachmentProcessingFinished(BaseAttachmentListener self, long attachmentId, int status) {
    self.onAttachmentProcessingFinished(attachmentId, AttachmentStatus.swigToEnum(status));
  }

  public static void SwigDirector_BaseAttachmentListener_onAttachmentProgressChanged(BaseAttachmentListener self, long attachmentId, long currentState) {
    // Progress values pass through unconverted.
    self.onAttachmentProgressChanged(attachmentId, currentState);
  }

  public static void SwigDirector_BaseAttachmentListener_onAttachmentProcessingStarted(BaseAttachmentListener self, long attachmentId) {
    self.onAttachmentProcessingStarted(attachmentId);
  }

  public static void SwigDirector_BaseAttachmentListener_onAttachmentsLinked(BaseAttachmentListener self, long identifierList, long messageId) {
    // The incoming address is wrapped in a new IdentifierList with ownership set before the
    // listener sees it, one object per callback.
    self.onAttachmentsLinked(new IdentifierList(identifierList, true), messageId);
  }

  public static boolean SwigDirector_BaseAttachmentListener_onProcessAutomaticDownload(BaseAttachmentListener self) {
    // The listener's boolean answer goes straight back to the native caller.
    return self.onProcessAutomaticDownload();
  }

  private final static native void swig_module_init();
  static {
    // Runs once, during class initialization, ahead of any other method of this class.
    swig_module_init();
  }
}
