/*
 * Names the two codec bandwidth modes, exchanged with native code as int codes. The shared counter
 * gives MODE_NB 0 and MODE_WB 1, and swigToEnum maps a code back to its constant.
 */
package com.melrarix.secuvoice.swig.common;

public enum CodecMode {
  // narrowband codec
  MODE_NB,
  // wideband codec
  MODE_WB;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Codes 0 and 1 resolve directly by index; any other value fails both lookups and throws
   * IllegalArgumentException.
   */
  public static CodecMode swigToEnum(int swigValue) {
    CodecMode[] swigValues = CodecMode.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CodecMode swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CodecMode.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CodecMode() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CodecMode(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CodecMode(CodecMode swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter is read only while the constants are built during class initialization, so a later
   * setNext changes no existing code.
   */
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
