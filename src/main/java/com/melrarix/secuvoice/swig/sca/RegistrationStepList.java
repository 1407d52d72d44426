/*
 * Wraps a handle to a list of registration steps, storing each step as its integer swigValue and
 * turning integers back into RegistrationStep on read; delete and finalize release the handle only
 * when swigCMemOwn is set.
 */
package com.melrarix.secuvoice.swig.sca;

public class RegistrationStepList {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public RegistrationStepList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RegistrationStepList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SCAJNI.delete_RegistrationStepList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public RegistrationStepList() {
    this(SCAJNI.new_RegistrationStepList(), true);
  }

  public void add(RegistrationStep x) {
    // A null step throws NullPointerException at x.swigValue() before SCAJNI is called.
    SCAJNI.RegistrationStepList_add(swigCPtr, this, x.swigValue());
  }

  public void clear() {
    SCAJNI.RegistrationStepList_clear(swigCPtr, this);
  }

  public RegistrationStep get(int n) {
    // An integer that matches no constant makes swigToEnum throw IllegalArgumentException.
    return RegistrationStep.swigToEnum(SCAJNI.RegistrationStepList_get(swigCPtr, this, n));
  }

  public boolean isEmpty() {
    return SCAJNI.RegistrationStepList_isEmpty(swigCPtr, this);
  }

  public long size() {
    return SCAJNI.RegistrationStepList_size(swigCPtr, this);
  }

}
