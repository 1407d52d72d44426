/*
 * Wraps a native reaction string paired with a count, created empty or from an initial string and
 * count. Through this class, only the string can be changed afterwards.
 */
package com.melrarix.secuvoice.swig.message;

public class Reaction {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Reaction(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Reaction obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: the native object is freed once, only if owned, and the handle
   * becomes zero.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MessageJNI.delete_Reaction(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Reaction() {
    this(MessageJNI.new_Reaction__SWIG_0(), true);
  }

  /**
   * Both values go to the native constructor, and the wrapper owns the result.
   */
  public Reaction(String initReaction, long initCount) {
    this(MessageJNI.new_Reaction__SWIG_1(initReaction, initCount), true);
  }

  public long getCount() {
    return MessageJNI.Reaction_getCount(swigCPtr, this);
  }

  public String getReaction() {
    return MessageJNI.Reaction_getReaction(swigCPtr, this);
  }

  public void setReaction(String newReaction) {
    MessageJNI.Reaction_setReaction(swigCPtr, this, newReaction);
  }

}
