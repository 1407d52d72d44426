/*
 * Lets native timeline code call back into Java. The public constructor allocates a native
 * listener and connects it to this instance, so native calls to onSomethingHappened reach any
 * subclass override through TimelineJNI. The swig ownership methods move responsibility for the
 * native object between Java and the native side.
 */
package com.melrarix.secuvoice.swig.timeline;

public class BaseTimelineListener {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public BaseTimelineListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(BaseTimelineListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        TimelineJNI.delete_BaseTimelineListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void swigDirectorDisconnect() {
    swigCMemOwn = false;
    // Ownership is dropped first, so delete only clears the handle and leaves the native object
    // alive.
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    TimelineJNI.BaseTimelineListener_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    TimelineJNI.BaseTimelineListener_change_ownership(this, swigCPtr, true);
  }

  public BaseTimelineListener() {
    this(TimelineJNI.new_BaseCallListener(), true);
    TimelineJNI.BaseTimelineListener_director_connect(this, swigCPtr, true, true);
  }

  public void onSomethingHappened() {
    // A plain BaseTimelineListener runs the native virtual method; a subclass runs the explicit
    // base version, so a subclass calling super gets base behaviour instead of dispatching back to
    // its own override.
    if (getClass() == BaseTimelineListener.class) TimelineJNI.BaseTimelineListener_onSomethingHappened(swigCPtr, this); else TimelineJNI.BaseTimelineListener_onSomethingHappenedSwigExplicitBaseTimelineListener(swigCPtr, this);
  }

}
