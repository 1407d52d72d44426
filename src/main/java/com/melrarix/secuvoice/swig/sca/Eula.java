/*
 * Wraps a native license record with a language and a text, both read and written through SCAJNI
 * on each call. Every no-pointer constructor creates a native object owned by this wrapper, which
 * is freed by delete or finalize.
 */
package com.melrarix.secuvoice.swig.sca;

public class Eula {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Eula(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Eula obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    // A second delete sees pointer 0 and does nothing. Later getters then pass pointer 0 to the
    // native side.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SCAJNI.delete_Eula(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public Eula() {
    this(SCAJNI.new_Eula__SWIG_0(), true);
  }

  public Eula(String text) {
    this(SCAJNI.new_Eula__SWIG_1(text), true);
  }

  public Eula(String language, String text) {
    this(SCAJNI.new_Eula__SWIG_2(language, text), true);
  }

  public long getHash() {
    // Fetched from native on every call and returned as a long; Java keeps no copy.
    return SCAJNI.Eula_getHash(swigCPtr, this);
  }

  public String getLanguage() {
    return SCAJNI.Eula_getLanguage(swigCPtr, this);
  }

  public String getText() {
    return SCAJNI.Eula_getText(swigCPtr, this);
  }

  public void setLanguage(String value) {
    SCAJNI.Eula_setLanguage(swigCPtr, this, value);
  }

  public void setText(String value) {
    SCAJNI.Eula_setText(swigCPtr, this, value);
  }

}
