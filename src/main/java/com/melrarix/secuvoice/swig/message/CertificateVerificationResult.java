/*
 * Lists eighteen certificate, chain and revocation-list outcomes and converts each to and from the
 * integer used by native code. Every constant takes the next value from the SwigNext counter, so
 * CERT_OK is 0 and CERTIFICATE_IDENTITY_MISMATCH is 17.
 */
package com.melrarix.secuvoice.swig.message;

public enum CertificateVerificationResult {
  CERT_OK,
  CERT_INVALID_UNSPEC,
  CERT_EXPIRED,
  CERT_NOT_YET_VALID,
  CERT_REVOKED,
  CERT_EXTFIELDS_FAIL,
  CHAIN_EXPIRED,
  CHAIN_NOT_YET_VALID,
  CHAIN_REVOKED,
  CHAIN_INCORRECT,
  CRL_OK,
  CRL_INVALID,
  CRL_DOWNLOAD_FAILED,
  CERT_REMOTE_PARSING_FAIL,
  CERT_LOCAL_PARSING_FAIL,
  CRL_EXPIRED,
  UNDECIPHERABLE,
  CERTIFICATE_IDENTITY_MISMATCH;

  public final int swigValue() {
    return swigValue;
  }

  public static CertificateVerificationResult swigToEnum(int swigValue) {
    CertificateVerificationResult[] swigValues = CertificateVerificationResult.class.getEnumConstants();
    // Because values match ordinals, CRL_OK's value 10 is returned by direct indexing. Input such
    // as 18 or -1 skips this, finds no match in the scan below, and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CertificateVerificationResult swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CertificateVerificationResult.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CertificateVerificationResult() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CertificateVerificationResult(int swigValue) {
    this.swigValue = swigValue;
    // Moves the counter on so plain constants after an explicit value continue from it; a value of
    // 20 would make the next plain constant 21.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CertificateVerificationResult(CertificateVerificationResult swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Keeps the counter outside the enum, because enum constructors may not read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
