/*
 * Names the key-agreement phases passed to BaseCallListener.onKeyAgreementStateChanged, numbered
 * in declaration order from KAS_NONE = 0 to KAS_ERROR = 3.
 */
package com.melrarix.secuvoice.swig.securecall;

public enum KeyAgreementState {
  KAS_NONE(),
  KAS_STARTED(),
  KAS_COMPLETED(),
  KAS_ERROR(),
  ;

  public final int swigValue() {
    return swigValue;
  }

  public static KeyAgreementState swigToEnum(int swigValue) {
    KeyAgreementState[] swigValues = KeyAgreementState.class.getEnumConstants();
    // Bounds are checked before indexing, so negative or too-large values do not cause
    // ArrayIndexOutOfBoundsException; they fall through to the scan and end in
    // IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KeyAgreementState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KeyAgreementState.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KeyAgreementState() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KeyAgreementState(int swigValue) {
    this.swigValue = swigValue;
    // An explicit value resets the counter, so a following no-arg constant would continue from
    // that value plus one.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KeyAgreementState(KeyAgreementState swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
