/*
 * Lists why a call ended, as integers shared with native code. Each constant takes the next
 * counter value, so values run from ER_NONE = 0 to ER_CRL_EXPIRED = 30 in declaration order, and
 * inserting or moving a constant shifts every later code.
 */
package com.melrarix.secuvoice.swig.securecall;

public enum EndReason {
  ER_NONE(),
  ER_DECLINED(),
  ER_BUSY(),
  ER_TEMPORARILY_UNAVAILABLE(),
  ER_MISSED(),
  ER_HANGUP(),
  ER_REQUEST_TERMINATED(),
  ER_NO_ANSWER(),
  ER_NOT_FOUND(),
  ER_ERROR_NETWORK(),
  ER_ERROR_DEVICE(),
  ER_ERROR_NOT_ACCEPTABLE_CALL(),
  ER_ERROR_CRYPTO(),
  ER_KEYAGREEMENT_FAIL(),
  ER_ACQUIRE_MICROPHONE_FAIL(),
  ER_POOR_NETWORK(),
  ER_INVALID_CONFERENCE_ID(),
  ER_CONFERENCE_ONGOING(),
  ERR_CERT_INVALID_UNSPEC(),
  ERR_CERT_EXPIRED(),
  ERR_CERT_NOT_YET_VALID(),
  ERR_CERT_REVOKED(),
  ERR_CHAIN_EXPIRED(),
  ERR_CHAIN_NOT_YET_VALID(),
  ERR_CHAIN_REVOKED(),
  ERR_CHAIN_INCORRECT(),
  ERR_CRL_INVALID(),
  ERR_CRL_DOWNLOAD_FAILED(),
  ERR_CERT_LOCAL_PARSE(),
  ERR_CERT_REMOTE_PARSE(),
  ERR_CRL_EXPIRED(),
  ;

  public final int swigValue() {
    return swigValue;
  }

  public static EndReason swigToEnum(int swigValue) {
    EndReason[] swigValues = EndReason.class.getEnumConstants();
    // Every constant's value equals its ordinal, so known codes hit the array index directly (for
    // example, 12 gives ER_ERROR_CRYPTO); -1 or 31 fall to the scan, which finds nothing and
    // throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (EndReason swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + EndReason.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private EndReason() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private EndReason(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private EndReason(EndReason swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because an enum constructor may not read the enum's own
   * non-constant static fields.
   */
  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
