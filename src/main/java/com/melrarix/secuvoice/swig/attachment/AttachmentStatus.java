/*
 * Lists attachment transfer states, each with an int that crosses the native boundary, and maps
 * ints back to constants.
 */
package com.melrarix.secuvoice.swig.attachment;

public enum AttachmentStatus {
  /**
   * All constants use the no-argument constructor, so values follow declaration order: AS_NONE is
   * 0, AS_UPLOAD_COMPLETE is 7 and AS_DOWNLOAD_FAILURE is 15.
   */
  AS_NONE,
  AS_UPLOAD_NEW,
  AS_UPLOAD_PENDING,
  AS_UPLOAD_SENDING,
  AS_UPLOAD_RETRY,
  AS_UPLOAD_PAUSED,
  AS_UPLOAD_CANCELED,
  AS_UPLOAD_COMPLETE,
  AS_UPLOAD_FAILURE,
  AS_DOWNLOAD_NEW,
  AS_DOWNLOAD_PENDING,
  AS_DOWNLOAD_RECEIVING,
  AS_DOWNLOAD_RETRY,
  AS_DOWNLOAD_CANCELED,
  AS_DOWNLOAD_COMPLETED,
  AS_DOWNLOAD_FAILURE;

  public final int swigValue() {
    return swigValue;
  }

  public static AttachmentStatus swigToEnum(int swigValue) {
    AttachmentStatus[] swigValues = AttachmentStatus.class.getEnumConstants();
    // Indexes directly when a position matches its value; a miss falls back to a linear scan, and
    // values such as -1 or 16 throw.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AttachmentStatus swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + AttachmentStatus.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AttachmentStatus() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AttachmentStatus(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AttachmentStatus(AttachmentStatus swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because enum constructors may not read the enum's own
   * non-constant static fields.
   */
  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {
    }
  }
}
