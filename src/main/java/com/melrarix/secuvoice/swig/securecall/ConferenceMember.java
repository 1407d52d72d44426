/*
 * Wraps a native record of three flags for one conference participant: joined, degraded and host.
 * Each getter and setter reads or writes the native object directly through SecurecallJNI, so no
 * flag is cached on the Java side. The no-arg constructor allocates an owned record, while
 * wrappers from ConferenceMembers.get do not own theirs.
 */
package com.melrarix.secuvoice.swig.securecall;

public class ConferenceMember {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ConferenceMember(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ConferenceMember obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  @Override
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SecurecallJNI.delete_ConferenceMember(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ConferenceMember() {
    this(SecurecallJNI.new_ConferenceMember(), true);
  }

  public boolean hasJoined() {
    return SecurecallJNI.ConferenceMember_hasJoined(swigCPtr, this);
  }

  public boolean isDegraded() {
    return SecurecallJNI.ConferenceMember_isDegraded(swigCPtr, this);
  }

  public boolean isHost() {
    return SecurecallJNI.ConferenceMember_isHost(swigCPtr, this);
  }

  public void setHasJoined(boolean hasJoined) {
    // Because the value lives natively, it is visible through every wrapper that holds the same
    // handle.
    SecurecallJNI.ConferenceMember_setHasJoined(swigCPtr, this, hasJoined);
  }

  public void setIsDegraded(boolean isDegraded) {
    SecurecallJNI.ConferenceMember_setIsDegraded(swigCPtr, this, isDegraded);
  }

  public void setIsHost(boolean isHost) {
    SecurecallJNI.ConferenceMember_setIsHost(swigCPtr, this, isHost);
  }

}
