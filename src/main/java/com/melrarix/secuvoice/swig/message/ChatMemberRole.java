/*
 * Lists the two chat member roles and converts each to and from the integer used by native code.
 * The SwigNext counter numbers them in declaration order, so CMR_ADMIN is 0 and CMR_USER is 1.
 */
package com.melrarix.secuvoice.swig.message;

public enum ChatMemberRole {
  CMR_ADMIN,
  CMR_USER;

  public final int swigValue() {
    return swigValue;
  }

  public static ChatMemberRole swigToEnum(int swigValue) {
    ChatMemberRole[] swigValues = ChatMemberRole.class.getEnumConstants();
    // Direct index: value 1 returns CMR_USER at once, while a value such as 2 falls through to the
    // scan and then throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ChatMemberRole swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ChatMemberRole.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ChatMemberRole() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ChatMemberRole(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ChatMemberRole(ChatMemberRole swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Holds the counter outside the enum, because an enum constructor may not read its own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
