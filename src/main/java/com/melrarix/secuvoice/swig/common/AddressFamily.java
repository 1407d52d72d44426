/*
 * Enumerates address families, each carrying an int code that native code exchanges in place of
 * the Java ordinal. Codes come from the running counter in SwigNext: all four constants use the
 * no-argument constructor, which takes next and then increments it, so they get 0, 1, 2 and 3.
 */
package com.melrarix.secuvoice.swig.common;

public enum AddressFamily {
  ADDRESS_FAMILY_UNKNOWN,
  ADDRESS_FAMILY_ANY,
  ADDRESS_FAMILY_IPv4,
  ADDRESS_FAMILY_IPv6;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Fast path: code 2 indexes swigValues[2], which is IPv4 with code 2. Otherwise it scans every
   * constant, and an unmatched code such as 7 throws IllegalArgumentException.
   */
  public static AddressFamily swigToEnum(int swigValue) {
    AddressFamily[] swigValues = AddressFamily.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AddressFamily swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + AddressFamily.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AddressFamily() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AddressFamily(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AddressFamily(AddressFamily swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;
    private SwigNext() {
    }
    public static int getNext() {
        return next;
    }
    public static void setNext(int next) {
        SwigNext.next = next;
    }
  }

}
