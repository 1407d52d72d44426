/*
 * Lists the registration stages as integers exchanged with SCAJNI; every constant uses the
 * no-argument constructor, so values run from 0 for RST_INACTIVE to 13 for RST_COMPLETE in
 * declaration order.
 */
package com.melrarix.secuvoice.swig.sca;

public enum RegistrationStep {
  RST_INACTIVE,
  RST_INITIALIZING,
  RST_UNLOCKING_SMARTCARD,
  RST_ANALYZING_SMARTCARD,
  RST_CONNECTING_TO_SERVER,
  RST_DOWNLOADING_EULA,
  RST_AUTHENTICATING,
  RST_RETRIEVING_CLIENT_CONFIGURATION,
  RST_STORING_RECOVERY_DATA,
  RST_CREATING_KEYSTORES,
  RST_ENROLLING_CERTIFICATES,
  RST_RETRIEVING_SIPSETTINGS,
  RST_IMPORTING_PLATFORM_CONTACTS,
  RST_COMPLETE;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the value as an array index first, so swigToEnum(4) returns RST_CONNECTING_TO_SERVER at
   * once; otherwise it scans all constants, and 14 or -1 ends in IllegalArgumentException.
   */
  public static RegistrationStep swigToEnum(int swigValue) {
    RegistrationStep[] swigValues = RegistrationStep.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (RegistrationStep swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + RegistrationStep.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private RegistrationStep() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private RegistrationStep(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private RegistrationStep(RegistrationStep swigEnum) {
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
