/*
 * Wraps one native message record behind a numeric handle, and every accessor forwards to a
 * MessageJNI call that receives that handle and the wrapper itself. The class keeps its own handle
 * and ownership flag alongside those held by CommonEntry, so construction, deletion and ownership
 * changes each update both layers. Java serialization carries the record as the single string
 * produced by store. It rebuilds the record by allocating a fresh native object and then calling
 * restore. Enum-typed values cross the boundary as integers, converted with swigValue and
 * swigToEnum.
 */
package com.melrarix.secuvoice.swig.message;

import com.melrarix.secuvoice.swig.common.CommonEntry;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;
import com.melrarix.secuvoice.swig.securecontacts.SecureNumberEntry;

public class MessageEntry extends CommonEntry implements java.io.Serializable {
  /**
   * Native address of this record. It is transient because an address means nothing in another
   * process, and it is zero once delete has run.
   */
  private transient long swigCPtr;
  /**
   * Whether delete on this class must free the native record. It is kept apart from the superclass
   * flag, which the constructor always sets to true.
   */
  private transient boolean swigCMemOwnDerived;

  /**
   * The superclass receives the upcast handle and ownership true whatever cMemoryOwn is, while
   * this class records the caller's ownership choice for its own handle.
   */
  public MessageEntry(long cPtr, boolean cMemoryOwn) {
    super(MessageJNI.MessageEntry_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns zero for a null wrapper, which is how callers pass an absent record to the native
   * side.
   */
  public static long getCPtr(MessageEntry obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs instead of default field restoration, since both fields are transient, and reads the
   * string written by writeObject.
   */
  private void readObject(java.io.ObjectInputStream objectInputStream) throws java.io.IOException, ClassNotFoundException {
    // A new native record must exist before restore, because restore addresses it through
    // swigCPtr.
    String s = ((String) objectInputStream.readObject()); swigCPtr = MessageJNI.new_MessageEntry__SWIG_0();
    swigCMemOwnDerived = true;
    // The superclass handle is reset to the new record's upcast view, so both layers point to the
    // same object before its state is filled in.
    super.reset(MessageJNI.MessageEntry_SWIGSmartPtrUpcast(swigCPtr), true);
    this.restore(s);
  }

  /**
   * Only the string from store is written, so the receiving side must run readObject to turn it
   * back into a native record.
   */
  private void writeObject(java.io.ObjectOutputStream objectOutputStream) throws java.io.IOException {
    objectOutputStream.writeObject(this.store());
  }

  public void finalize() {
    delete();
  }

  /**
   * Synchronized so that concurrent calls, or a call racing finalize, free the record at most
   * once. A second call finds a zero handle and skips the free, though super.delete still runs
   * each time.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      // A non-owning wrapper only forgets its handle, and the native record stays alive for
      // whoever owns it.
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        MessageJNI.delete_MessageEntry(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Both flags are set together so that ownership stays the same across the two layers.
   */
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

  public MessageEntry() {
    this(MessageJNI.new_MessageEntry__SWIG_0(), true);
  }

  /**
   * Copy constructor: the source handle goes to the native copy operation and the new wrapper owns
   * the result. A null source passes handle zero.
   */
  public MessageEntry(MessageEntry tmp) {
    this(MessageJNI.new_MessageEntry__SWIG_1(MessageEntry.getCPtr(tmp), tmp), true);
  }

  /**
   * The returned wrapper is marked as owner, so releasing it frees the native list it holds.
   */
  public ChatMemberList getAffectedMembers() {
    return new ChatMemberList(MessageJNI.MessageEntry_getAffectedMembers(swigCPtr, this), true);
  }

  public SWIGTYPE_p_melrarix__database__BlobData getBlobdata() {
    return new SWIGTYPE_p_melrarix__database__BlobData(MessageJNI.MessageEntry_getBlobdata(swigCPtr, this), true);
  }

  /**
   * The native integer is mapped back through swigToEnum, which throws IllegalArgumentException
   * for a value that no constant carries.
   */
  public CertificateVerificationResult getCertVerificationResult() {
    return CertificateVerificationResult.swigToEnum(MessageJNI.MessageEntry_getCertVerificationResult(swigCPtr, this));
  }

  public String getChatId() {
    return MessageJNI.MessageEntry_getChatId(swigCPtr, this);
  }

  public String getConferenceId() {
    return MessageJNI.MessageEntry_getConferenceId(swigCPtr, this);
  }

  /**
   * A zero handle from the native side means no contact, and it becomes null rather than a wrapper
   * around address zero.
   */
  public SecureContactEntry getContactEntry() {
    long cPtr = MessageJNI.MessageEntry_getContactEntry(swigCPtr, this);
    return (cPtr == 0) ? null : new SecureContactEntry(cPtr, true);
  }

  public String getDecodedJsonMessageText() {
    return MessageJNI.MessageEntry_getDecodedJsonMessageText(swigCPtr, this);
  }

  public DeliveryState getDeliveryState() {
    return DeliveryState.swigToEnum(MessageJNI.MessageEntry_getDeliveryState(swigCPtr, this));
  }

  public String getE164() {
    return MessageJNI.MessageEntry_getE164(swigCPtr, this);
  }

  public String getEncryptedText() {
    return MessageJNI.MessageEntry_getEncryptedText(swigCPtr, this);
  }

  public String getIdentity() {
    return MessageJNI.MessageEntry_getIdentity(swigCPtr, this);
  }

  public int getMessageSeriesId() {
    return MessageJNI.MessageEntry_getMessageSeriesId(swigCPtr, this);
  }

  public MessageStatus getMessageStatus() {
    return MessageStatus.swigToEnum(MessageJNI.MessageEntry_getMessageStatus(swigCPtr, this));
  }

  public MessageType getMessageType() {
    return MessageType.swigToEnum(MessageJNI.MessageEntry_getMessageType(swigCPtr, this));
  }

  public String getMsisdn() {
    return MessageJNI.MessageEntry_getMsisdn(swigCPtr, this);
  }

  public String getReferenceId() {
    return MessageJNI.MessageEntry_getReferenceId(swigCPtr, this);
  }

  public String getRelatedMessageUuid() {
    return MessageJNI.MessageEntry_getRelatedMessageUuid(swigCPtr, this);
  }

  public SecureNumberEntry getSecureNumber() {
    long cPtr = MessageJNI.MessageEntry_getSecureNumber(swigCPtr, this);
    return (cPtr == 0) ? null : new SecureNumberEntry(cPtr, true);
  }

  /**
   * Reads the decoded JSON text; setText, by contrast, calls its own native setter.
   */
  public String getText() {
    return getDecodedJsonMessageText();
  }

  public long getTime() {
    return MessageJNI.MessageEntry_getTime(swigCPtr, this);
  }

  public String getUniqueSha256() {
    return MessageJNI.MessageEntry_getUniqueSha256(swigCPtr, this);
  }

  public String getUuid() {
    return MessageJNI.MessageEntry_getUuid(swigCPtr, this);
  }

  public boolean hasAttachments() {
    return MessageJNI.MessageEntry_hasAttachments(swigCPtr, this);
  }

  public boolean hasCryptoError() {
    return MessageJNI.MessageEntry_hasCryptoError(swigCPtr, this);
  }

  public boolean hasReactions() {
    return MessageJNI.MessageEntry_hasReactions(swigCPtr, this);
  }

  public boolean isDisplayable() {
    return MessageJNI.MessageEntry_isDisplayable(swigCPtr, this);
  }

  public boolean isGroup() {
    return MessageJNI.MessageEntry_isGroup(swigCPtr, this);
  }

  public boolean isHidden() {
    return MessageJNI.MessageEntry_isHidden(swigCPtr, this);
  }

  public boolean isNotified() {
    return MessageJNI.MessageEntry_isNotified(swigCPtr, this);
  }

  public boolean isOutgoing() {
    return MessageJNI.MessageEntry_isOutgoing(swigCPtr, this);
  }

  public boolean isRead() {
    return MessageJNI.MessageEntry_isRead(swigCPtr, this);
  }

  public boolean isSystemMessageType() {
    return MessageJNI.MessageEntry_isSystemMessageType(swigCPtr, this);
  }

  public void restore(String message) {
    MessageJNI.MessageEntry_restore(swigCPtr, this, message);
  }

  /**
   * A null blob passes handle zero.
   */
  public void setBlobdata(SWIGTYPE_p_melrarix__database__BlobData aBlob) {
    MessageJNI.MessageEntry_setBlobdata(swigCPtr, this, SWIGTYPE_p_melrarix__database__BlobData.getCPtr(aBlob));
  }

  /**
   * The enum crosses as its integer value, so a null argument throws NullPointerException at
   * swigValue before any native call.
   */
  public void setCertVerificationResult(CertificateVerificationResult certResult) {
    MessageJNI.MessageEntry_setCertVerificationResult(swigCPtr, this, certResult.swigValue());
  }

  public void setChatId(String chatId) {
    MessageJNI.MessageEntry_setChatId(swigCPtr, this, chatId);
  }

  /**
   * getCPtr turns a null contact into handle zero, and the contact wrapper is passed along with
   * its handle.
   */
  public void setContactEntry(SecureContactEntry contact) {
    MessageJNI.MessageEntry_setContactEntry(swigCPtr, this, SecureContactEntry.getCPtr(contact), contact);
  }

  public void setDeliveryState(DeliveryState state) {
    MessageJNI.MessageEntry_setDeliveryState(swigCPtr, this, state.swigValue());
  }

  public void setE164(String e164) {
    MessageJNI.MessageEntry_setE164(swigCPtr, this, e164);
  }

  public void setEncryptedText(String text) {
    MessageJNI.MessageEntry_setEncryptedText(swigCPtr, this, text);
  }

  public void setGroup(boolean isGroup) {
    MessageJNI.MessageEntry_setGroup(swigCPtr, this, isGroup);
  }

  public void setHasAttachments(boolean hasAttachments) {
    MessageJNI.MessageEntry_setHasAttachments(swigCPtr, this, hasAttachments);
  }

  public void setHasReactions(boolean hasReactions) {
    MessageJNI.MessageEntry_setHasReactions(swigCPtr, this, hasReactions);
  }

  public void setHidden(boolean isHidden) {
    MessageJNI.MessageEntry_setHidden(swigCPtr, this, isHidden);
  }

  public void setIdentity(String identity) {
    MessageJNI.MessageEntry_setIdentity(swigCPtr, this, identity);
  }

  public void setMessageSeriesId(int newId) {
    MessageJNI.MessageEntry_setMessageSeriesId(swigCPtr, this, newId);
  }

  public void setMessageStatus(MessageStatus status) {
    MessageJNI.MessageEntry_setMessageStatus(swigCPtr, this, status.swigValue());
  }

  public void setMessageType(MessageType newType) {
    MessageJNI.MessageEntry_setMessageType(swigCPtr, this, newType.swigValue());
  }

  public void setMsisdn(String number) {
    MessageJNI.MessageEntry_setMsisdn(swigCPtr, this, number);
  }

  public void setNotified(boolean isNotified) {
    MessageJNI.MessageEntry_setNotified(swigCPtr, this, isNotified);
  }

  public void setOutgoing(boolean isOutgoing) {
    MessageJNI.MessageEntry_setOutgoing(swigCPtr, this, isOutgoing);
  }

  public void setRead(boolean isRead) {
    MessageJNI.MessageEntry_setRead(swigCPtr, this, isRead);
  }

  public void setReferenceId(String referenceId) {
    MessageJNI.MessageEntry_setReferenceId(swigCPtr, this, referenceId);
  }

  public void setRelatedMessageUuid(String uuid) {
    MessageJNI.MessageEntry_setRelatedMessageUuid(swigCPtr, this, uuid);
  }

  public void setSecureNumber(SecureNumberEntry number) {
    MessageJNI.MessageEntry_setSecureNumber(swigCPtr, this, SecureNumberEntry.getCPtr(number), number);
  }

  public void setText(String text) {
    MessageJNI.MessageEntry_setText(swigCPtr, this, text);
  }

  public void setTime(long newTime) {
    MessageJNI.MessageEntry_setTime(swigCPtr, this, newTime);
  }

  public void setUniqueSha256(String sha256) {
    MessageJNI.MessageEntry_setUniqueSha256(swigCPtr, this, sha256);
  }

  public void setUuid(String uuid) {
    MessageJNI.MessageEntry_setUuid(swigCPtr, this, uuid);
  }

  /**
   * Produces the string that writeObject serializes and restore reads back, so the two must stay
   * compatible for round trips.
   */
  public String store() {
    return MessageJNI.MessageEntry_store(swigCPtr, this);
  }

  /**
   * The text comes from the native record.
   */
  public String toString() {
    return MessageJNI.MessageEntry_toString(swigCPtr, this);
  }

}
