/*
 * Lists message states, each mapped to an integer used on the native side. Constants take
 * consecutive values from a shared counter in SwigNext, so MS_NONE is 0, MS_SENT is 3 and
 * MS_SEND_VIA_RPC_NOT_SUPPORTED is 19. Inserting or reordering constants shifts every later value.
 */
package com.melrarix.secuvoice.swig.message;

public enum MessageStatus {
  MS_NONE,
  MS_DRAFT,
  MS_NEW,
  MS_SENT,
  MS_SENDING,
  MS_OTAK_FAILED,
  MS_SEND_ERROR,
  MS_NO_PUBKEY,
  MS_KEYSTORE_LOCKED,
  MS_VERIFICATION_FAILED,
  MS_ENCRYPTED,
  MS_DECRYPTED,
  MS_NEW_RECEIVED,
  MS_DECRYPTION_FAILED,
  MS_RECOVERABLE_CRYPTO_ERROR,
  MS_PERMANENT_CRYPTO_ERROR,
  MS_NOT_FOR_SENDING,
  MS_SERVER_FANOUT_FAILED,
  MS_SEND_PENDING,
  MS_SEND_VIA_RPC_NOT_SUPPORTED;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the value as an array index first, which succeeds when values match positions, so
   * swigToEnum(3) returns MS_SENT. Otherwise it scans all constants, and an unmatched value such
   * as 99 throws IllegalArgumentException.
   */
  public static MessageStatus swigToEnum(int swigValue) {
    MessageStatus[] swigValues = MessageStatus.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (MessageStatus swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + MessageStatus.class + " with value " + swigValue);
  }

  /**
   * Used by every constant here: it takes the counter's current value and advances the counter by
   * one.
   */
  @SuppressWarnings("unused")
  private MessageStatus() {
    this.swigValue = SwigNext.getNext();
    SwigNext.setNext(this.swigValue+1);
  }

  @SuppressWarnings("unused")
  private MessageStatus(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.setNext(swigValue+1);
  }

  @SuppressWarnings("unused")
  private MessageStatus(MessageStatus swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.setNext(this.swigValue+1);
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;
    private SwigNext() {}
    public static int getNext() {
      return next;
    }
    public static void setNext(int value) {
      next = value;
    }
  }

}
