/*
 * Holds one attachment's metadata in a native object and exposes getters and setters that forward
 * to AttachmentJNI with the derived address. As with the cursor, CommonEntry keeps the upcast
 * address, and each side has its own ownership flag. Java serialization writes only the string
 * from store; reading allocates a new native object, installs it in this class and in the base,
 * then applies restore to that string. Status crosses the boundary as an int converted through
 * AttachmentStatus.
 */
package com.melrarix.secuvoice.swig.attachment;

import com.melrarix.secuvoice.swig.common.CommonEntry;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 *  Serializable class for all the needed attachment infos like uuid, chatId,... etc 
 */

public class AttachmentFileInfo extends CommonEntry implements Serializable {
  /**
   * Transient, so the address is never serialized; readObject sets a new one.
   */
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public AttachmentFileInfo(long cPtr, boolean cMemoryOwn) {
    // The base proxy gets the upcast address with ownership true regardless of cMemoryOwn.
    super(AttachmentJNI.AttachmentFileInfo_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AttachmentFileInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

  @Override
  public void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        AttachmentJNI.delete_AttachmentFileInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  // Creates a fresh native object and restores its state from the stored string.
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException{
    // Reading first means a stream failure or a non-string value throws before any native object
    // is allocated.
    String input = (String) in.readObject();
    swigCPtr = AttachmentJNI.new_AttachmentFileInfo();
    // The deserialized proxy owns its new native object, as the no-argument constructor does.
    swigCMemOwnDerived = true;
    // The base proxy is pointed at the same new object through its upcast address before restore
    // runs.
    super.reset(AttachmentJNI.AttachmentFileInfo_SWIGSmartPtrUpcast(swigCPtr), true);
    this.restore(input);
  }

  private void writeObject(ObjectOutputStream out) throws IOException{
    // Only the string from store is written, so the live native address never enters the stream.
    out.writeObject(this.store());
  }

  public AttachmentFileInfo() {
    this(AttachmentJNI.new_AttachmentFileInfo(), true);
  }

  public void setUuid(String uuid) {
    AttachmentJNI.AttachmentFileInfo_setUuid(swigCPtr, this, uuid);
  }

  public void setFileName(String fileName) {
    AttachmentJNI.AttachmentFileInfo_setFileName(swigCPtr, this, fileName);
  }

  public void setSourcePath(String sourcePath) {
    AttachmentJNI.AttachmentFileInfo_setSourcePath(swigCPtr, this, sourcePath);
  }

  public void setChecksum(String checksum) {
    AttachmentJNI.AttachmentFileInfo_setChecksum(swigCPtr, this, checksum);
  }

  public void setChatId(String chatId) {
    AttachmentJNI.AttachmentFileInfo_setChatId(swigCPtr, this, chatId);
  }

  public void setThumbnailWidth(long width) {
    AttachmentJNI.AttachmentFileInfo_setThumbnailWidth(swigCPtr, this, width);
  }

  public void setThumbnailHeight(long height) {
    AttachmentJNI.AttachmentFileInfo_setThumbnailHeight(swigCPtr, this, height);
  }

  public void setHasThumbnail(boolean hasThumbnail) {
    AttachmentJNI.AttachmentFileInfo_setHasThumbnail(swigCPtr, this, hasThumbnail);
  }

  public void setMessageId(long messageId) {
    AttachmentJNI.AttachmentFileInfo_setMessageId(swigCPtr, this, messageId);
  }

  public void setStatus(AttachmentStatus status) {
    // Sends the enum's swigValue, not its ordinal; a null status throws NullPointerException
    // before any native call.
    AttachmentJNI.AttachmentFileInfo_setStatus(swigCPtr, this, status.swigValue());
  }

  public void setSize(long size) {
    AttachmentJNI.AttachmentFileInfo_setSize(swigCPtr, this, size);
  }

  public String getUuid() {
    return AttachmentJNI.AttachmentFileInfo_getUuid(swigCPtr, this);
  }

  public String getFileName() {
    return AttachmentJNI.AttachmentFileInfo_getFileName(swigCPtr, this);
  }

  public String getSourcePath() {
    return AttachmentJNI.AttachmentFileInfo_getSourcePath(swigCPtr, this);
  }

  public String getChecksum() {
    return AttachmentJNI.AttachmentFileInfo_getChecksum(swigCPtr, this);
  }

  public String getChatId() {
    return AttachmentJNI.AttachmentFileInfo_getChatId(swigCPtr, this);
  }

  public long getThumbnailWidth() {
    return AttachmentJNI.AttachmentFileInfo_getThumbnailWidth(swigCPtr, this);
  }

  public long getThumbnailHeight() {
    return AttachmentJNI.AttachmentFileInfo_getThumbnailHeight(swigCPtr, this);
  }

  public boolean hasThumbnail() {
    return AttachmentJNI.AttachmentFileInfo_hasThumbnail(swigCPtr, this);
  }

  public long getMessageId() {
    return AttachmentJNI.AttachmentFileInfo_getMessageId(swigCPtr, this);
  }

  public AttachmentStatus getStatus() {
    // A native value with no matching constant makes swigToEnum throw IllegalArgumentException.
    return AttachmentStatus.swigToEnum(AttachmentJNI.AttachmentFileInfo_getStatus(swigCPtr, this));
  }

  public long getSize() {
    return AttachmentJNI.AttachmentFileInfo_getSize(swigCPtr, this);
  }

  public boolean equals(AttachmentFileInfo info) {
    // A null argument is passed as address zero through getCPtr.
    return AttachmentJNI.AttachmentFileInfo_equals(swigCPtr, this, AttachmentFileInfo.getCPtr(info), info);
  }

  @Override
  public int hashCode() {
    return AttachmentJNI.AttachmentFileInfo_hashCode(swigCPtr, this);
  }

  public String store() {
    // Produces the string that writeObject stores and that readObject later feeds back to restore.
    return AttachmentJNI.AttachmentFileInfo_store(swigCPtr, this);
  }

  public void restore(String string) {
    AttachmentJNI.AttachmentFileInfo_restore(swigCPtr, this, string);
  }

}
