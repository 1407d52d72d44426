/*
 * Wraps a native reaction summary held in swigCPtr. The count, own reaction, details and recent
 * reactions are all fetched through MessageJNI on each call, and nothing is cached in Java. Each
 * object-returning getter wraps the result in a new wrapper that owns it, so callers should delete
 * it or leave it to finalize.
 */
package com.melrarix.secuvoice.swig.message;

public class Reactions {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Reactions(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Reactions obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    // Calling delete twice does nothing the second time, since the pointer is already zero.
    // Clearing the flag before the native free means the native free happens at most once.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MessageJNI.delete_Reactions(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public Reactions(Reactions other) {
    // Both the source pointer and the source wrapper are passed, so the source stays referenced
    // during the native call. A null source sends pointer 0.
    this(MessageJNI.new_Reactions__SWIG_1(Reactions.getCPtr(other), other), true);
  }

  public Reactions(String defaultValue) {
    this(MessageJNI.new_Reactions__SWIG_0(defaultValue), true);
  }

  public ReactionDetail getOwnReaction() {
    return new ReactionDetail(MessageJNI.Reactions_getOwnReaction(swigCPtr, this), true);
  }

  public long getReactionCount() {
    return MessageJNI.Reactions_getReactionCount(swigCPtr, this);
  }

  public ReactionDetailList getReactionDetails() {
    return new ReactionDetailList(MessageJNI.Reactions_getReactionDetails(swigCPtr, this), true);
  }

  public ReactionList getRecentReactions() {
    return new ReactionList(MessageJNI.Reactions_getRecentReactions(swigCPtr, this), true);
  }

}
