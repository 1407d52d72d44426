/*
 * Holds a native minimum/maximum time pair behind a pointer: setTimeRange writes both bounds at
 * once, the getters read them, and an owning proxy frees the native pair once through delete or
 * finalization.
 */
package com.melrarix.secuvoice.swig.sip;

public class TimeRange {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Pass cMemoryOwn true only when this proxy alone must free cPtr, as
   * SipConfig.getReRegistrationRange does.
   */
  public TimeRange(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TimeRange obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipJNI.delete_TimeRange(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public long getMaximumTime() {
    return SipJNI.TimeRange_getMaximumTime(swigCPtr, this);
  }

  public long getMinimumTime() {
    return SipJNI.TimeRange_getMinimumTime(swigCPtr, this);
  }

  public void setTimeRange(long newMinimumTime, long newMaximumTime) {
    SipJNI.TimeRange_setTimeRange(swigCPtr, this, newMinimumTime, newMaximumTime);
  }

  public TimeRange() {
    this(SipJNI.new_TimeRange(), true);
  }

}
