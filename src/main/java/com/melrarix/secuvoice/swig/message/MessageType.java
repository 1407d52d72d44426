/*
 * Lists message kinds with the integer each carries on the native side. Values come from a running
 * counter in SwigNext, so MT_TEXT is 0, MT_UNKNOWN is 12 and MT_REPLY is 20. Any change in order
 * changes the numbers.
 */
package com.melrarix.secuvoice.swig.message;

public enum MessageType {
  MT_TEXT,
  MT_TEXT_HOLD,
  MT_CERTIFICATE_REQUEST,
  MT_TEXT_ENCRYPTED,
  MT_USER_ENCRYPTED,
  MT_OTAK_ENCRYPTED,
  MT_TETRA_ENCRYPTED,
  MT_CHAT_SYS_CHAT_ADDED,
  MT_CHAT_SYS_MEMBERS_ADDED,
  MT_CHAT_SYS_LEAVE_CHAT,
  MT_CHAT_SYS_CHANGE_NAME,
  MT_CHAT_SYS_INVITE_REQUEST,
  MT_UNKNOWN,
  MT_CHAT_SYS_REMOVE_MEMBER,
  MT_CHAT_SYS_CHANGE_MEMBER_ROLE,
  MT_CHAT_SYS_DELETE_GROUP_CHAT,
  MT_CHAT_CONFERENCE_INVITE,
  MT_CHAT_SYS_CHAT_RECOVERED,
  MT_REACTION,
  MT_REVOCATION,
  MT_REPLY;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * A direct index lookup serves values equal to a constant's position, so 12 yields MT_UNKNOWN.
   * Any other value falls back to a full scan, then to IllegalArgumentException when nothing
   * matches, as for -1.
   */
  public static MessageType swigToEnum(int swigValue) {
    MessageType[] swigValues = MessageType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (MessageType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + MessageType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private MessageType() {
    this.swigValue = SwigNext.getNext();
    SwigNext.setNext(this.swigValue+1);
  }

  /**
   * Sets an explicit value and moves the counter past it, so constants declared after it continue
   * from that value plus one.
   */
  @SuppressWarnings("unused")
  private MessageType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.setNext(swigValue+1);
  }

  @SuppressWarnings("unused")
  private MessageType(MessageType swigEnum) {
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
