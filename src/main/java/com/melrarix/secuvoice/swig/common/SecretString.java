/*
 * Wraps a native SecretString object, held as the raw handle swigCPtr, and passes its operations
 * on to matching CommonJNI calls, most of which receive the handle together with this wrapper.
 * swigCMemOwn decides whether delete(), called directly or through finalize(), frees the native
 * object. Constructors that create a new object take ownership. Wrappers built around returned
 * handles (assignFrom, setIdentity, front, begin and the like) do not. After delete() the handle
 * is zero, and later method calls pass that zero on to CommonJNI.
 */
package com.melrarix.secuvoice.swig.common;

public class SecretString {
  /**
   * Address of the native object; zero means there is no object, either because 0 was passed in or
   * because delete() ran.
   */
  private transient long swigCPtr;
  /**
   * When true, delete() frees the native object; cleared just before the free so the free happens
   * at most once.
   */
  protected transient boolean swigCMemOwn;

  public SecretString(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Yields 0 for a null wrapper, which is then the handle passed to CommonJNI whenever an argument
   * wrapper is null.
   */
  public static long getCPtr(SecretString obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Synchronized, and running it twice is harmless: the first call frees an owned object and
   * zeroes the handle, and a second call, for example finalize after an explicit delete, finds
   * zero and does nothing. A handle that is not owned is only zeroed, never freed.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CommonJNI.delete_SecretString(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Each constructor that creates an object chains to the handle constructor with ownership true,
   * so this wrapper's delete() frees the new object.
   */
  public SecretString(long count, SWIGTYPE_p_unsigned_char string, String identity) {
    this(CommonJNI.new_SecretString__SWIG_4(count, SWIGTYPE_p_unsigned_char.getCPtr(string), identity), true);
  }

  public SecretString(String str, String identity) {
    this(CommonJNI.new_SecretString__SWIG_5(str, identity), true);
  }

  public SecretString(SWIGTYPE_p_std__vectorT_unsigned_char_t vec, String identity) {
    this(CommonJNI.new_SecretString__SWIG_7(SWIGTYPE_p_std__vectorT_unsigned_char_t.getCPtr(vec), identity), true);
  }

  public SecretString(long count, String identity) {
    this(CommonJNI.new_SecretString__SWIG_3(count, identity), true);
  }

  public SecretString() {
    this(CommonJNI.new_SecretString__SWIG_0(), true);
  }

  /**
   * The result is wrapped with ownership false: its delete() frees nothing, and it is usable only
   * while the native object it points to exists.
   */
  public SecretString assignFrom(String str) {
    return new SecretString(CommonJNI.SecretString_assignFrom__SWIG_2(swigCPtr, this, str), false);
  }

  public SecretString assignFrom(long count, SWIGTYPE_p_unsigned_char string) {
    return new SecretString(CommonJNI.SecretString_assignFrom__SWIG_1(swigCPtr, this, count, SWIGTYPE_p_unsigned_char.getCPtr(string)), false);
  }

  /**
   * Copy constructor; str goes in both as handle and as wrapper, and a null str gives handle 0.
   */
  public SecretString(SecretString str) {
    this(CommonJNI.new_SecretString__SWIG_1(SecretString.getCPtr(str), str), true);
  }

  public SecretString assignFrom(SecretString str) {
    return new SecretString(CommonJNI.SecretString_assignFrom__SWIG_0(swigCPtr, this, SecretString.getCPtr(str), str), false);
  }

  public SecretString assignFrom(SecretString str, long substrIndex, long substrLength) {
    return new SecretString(CommonJNI.SecretString_assignFrom__SWIG_4(swigCPtr, this, SecretString.getCPtr(str), str, substrIndex, substrLength), false);
  }

  public void assign(long count, short value) {
    CommonJNI.SecretString_assign(swigCPtr, this, count, value);
  }

  public byte[] getData() {
    return CommonJNI.SecretString_getData(swigCPtr, this);
  }

  public SecretString setIdentity(String str) {
    return new SecretString(CommonJNI.SecretString_setIdentity(swigCPtr, this, str), false);
  }

  public String identity() {
    return CommonJNI.SecretString_identity(swigCPtr, this);
  }

  public String toStdString() {
    return CommonJNI.SecretString_toStdString(swigCPtr, this);
  }

  public SWIGTYPE_p_std__vectorT_unsigned_char_t toStdVector() {
    // Unlike the other wrapper-returning methods here, this vector wrapper is built with ownership
    // true, so its delete() frees the returned vector.
    return new SWIGTYPE_p_std__vectorT_unsigned_char_t(CommonJNI.SecretString_toStdVector(swigCPtr, this), true);
  }

  public void setData(byte[] data) {
    CommonJNI.SecretString_setData(swigCPtr, this, data);
  }

  @Override
  public int hashCode() {
    return CommonJNI.SecretString_hashCode(swigCPtr, this);
  }

  public boolean equals(SecretString ref) {
    return CommonJNI.SecretString_equals(swigCPtr, this, SecretString.getCPtr(ref), ref);
  }

  public void swap(SecretString other) {
    // other goes in as handle and wrapper; a null other yields handle 0.
    CommonJNI.SecretString_swap(swigCPtr, this, SecretString.getCPtr(other), other);
  }

  public void clear() {
    CommonJNI.SecretString_clear(swigCPtr, this);
  }

  public boolean equal(long count, SWIGTYPE_p_unsigned_char string) {
    return CommonJNI.SecretString_equal__SWIG_0(swigCPtr, this, count, SWIGTYPE_p_unsigned_char.getCPtr(string));
  }

  public boolean equal(SecretString string) {
    return CommonJNI.SecretString_equal__SWIG_1(swigCPtr, this, SecretString.getCPtr(string), string);
  }

  public void allocate(long size) {
    CommonJNI.SecretString_allocate(swigCPtr, this, size);
  }

  public long allocatedSize() {
    return CommonJNI.SecretString_allocatedSize(swigCPtr, this);
  }

  public SWIGTYPE_p_unsigned_char front() {
    // No zero check here, unlike begin() and end(): a wrapper is built even when the native call
    // returns 0.
    return new SWIGTYPE_p_unsigned_char(CommonJNI.SecretString_front(swigCPtr, this), false);
  }

  public SWIGTYPE_p_unsigned_char back() {
    return new SWIGTYPE_p_unsigned_char(CommonJNI.SecretString_back(swigCPtr, this), false);
  }

  public SWIGTYPE_p_unsigned_char begin() {
    long cPtr = CommonJNI.SecretString_begin__SWIG_0(swigCPtr, this);
    // A zero handle becomes null rather than a wrapper around 0; end, insert and erase use the
    // same mapping.
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  public SWIGTYPE_p_unsigned_char end() {
    long cPtr = CommonJNI.SecretString_end__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  public boolean empty() {
    return CommonJNI.SecretString_empty(swigCPtr, this);
  }

  public void reserve(long size) {
    CommonJNI.SecretString_reserve(swigCPtr, this, size);
  }

  public long size() {
    return CommonJNI.SecretString_size(swigCPtr, this);
  }

  public void resize(long size, short value) {
    CommonJNI.SecretString_resize__SWIG_0(swigCPtr, this, size, value);
  }

  /**
   * Separate native entry from the two-argument resize; no fill value is passed.
   */
  public void resize(long size) {
    CommonJNI.SecretString_resize__SWIG_1(swigCPtr, this, size);
  }

  public long copyTo(SWIGTYPE_p_unsigned_char string, long length, long offset) {
    // The native call's long result is returned unchanged; string supplies the handle of the
    // target buffer, 0 if it is null.
    return CommonJNI.SecretString_copyTo(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(string), length, offset);
  }

  public SWIGTYPE_p_unsigned_char insert(SWIGTYPE_p_unsigned_char pos, short value) {
    long cPtr = CommonJNI.SecretString_insert__SWIG_0(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(pos), value);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  public void insert(SWIGTYPE_p_unsigned_char pos, long count, short value) {
    CommonJNI.SecretString_insert__SWIG_1(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(pos), count, value);
  }

  public SWIGTYPE_p_unsigned_char erase(SWIGTYPE_p_unsigned_char pos) {
    long cPtr = CommonJNI.SecretString_erase__SWIG_0(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(pos));
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  public SWIGTYPE_p_unsigned_char erase(SWIGTYPE_p_unsigned_char first, SWIGTYPE_p_unsigned_char last) {
    long cPtr = CommonJNI.SecretString_erase__SWIG_1(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(first), SWIGTYPE_p_unsigned_char.getCPtr(last));
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  public long replace(long pos, long count, short value) {
    return CommonJNI.SecretString_replace__SWIG_0(swigCPtr, this, pos, count, value);
  }

  public long replace(long pos, long count, SWIGTYPE_p_unsigned_char string) {
    return CommonJNI.SecretString_replace__SWIG_1(swigCPtr, this, pos, count, SWIGTYPE_p_unsigned_char.getCPtr(string));
  }

  public void push_back(short value) {
    CommonJNI.SecretString_push_back(swigCPtr, this, value);
  }

  public void pop_back() {
    CommonJNI.SecretString_pop_back(swigCPtr, this);
  }

  public void wipe() {
    CommonJNI.SecretString_wipe(swigCPtr, this);
  }

}
