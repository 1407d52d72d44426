/*
 * Wraps a native map from PhoneNumber keys to ConferenceMember values, with lookup, insert,
 * removal, sizing and key listing all done in native code. Results of get are non-owning, while
 * keys() and the copy constructor produce objects owned by their new wrappers.
 */
package com.melrarix.secuvoice.swig.securecall;

import com.melrarix.secuvoice.swig.common.PhoneNumber;
import com.melrarix.secuvoice.swig.common.PhoneNumberList;

public class ConferenceMembers {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ConferenceMembers(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ConferenceMembers obj) {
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
        SecurecallJNI.delete_ConferenceMembers(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ConferenceMembers() {
    this(SecurecallJNI.new_ConferenceMembers__SWIG_0(), true);
  }

  public ConferenceMembers(ConferenceMembers other) {
    // Allocates a new owned native object from other's handle; a null other passes zero.
    this(SecurecallJNI.new_ConferenceMembers__SWIG_1(ConferenceMembers.getCPtr(other), other), true);
  }

  public void clear() {
    SecurecallJNI.ConferenceMembers_clear(swigCPtr, this);
  }

  public void del(PhoneNumber key) {
    SecurecallJNI.ConferenceMembers_del(swigCPtr, this, PhoneNumber.getCPtr(key), key);
  }

  public boolean empty() {
    return SecurecallJNI.ConferenceMembers_empty(swigCPtr, this);
  }

  public ConferenceMember get(PhoneNumber x) {
    // Created without ownership, so delete on this wrapper only zeroes its handle and the member
    // stays under this map's control.
    return new ConferenceMember(SecurecallJNI.ConferenceMembers_get(swigCPtr, this, PhoneNumber.getCPtr(x), x), false);
  }

  public boolean has_key(PhoneNumber key) {
    return SecurecallJNI.ConferenceMembers_has_key(swigCPtr, this, PhoneNumber.getCPtr(key), key);
  }

  public PhoneNumberList keys() {
    // The returned list owns its native object and is freed on its own delete or finalize.
    return new PhoneNumberList(SecurecallJNI.ConferenceMembers_keys(swigCPtr, this), true);
  }

  public void set(PhoneNumber key, ConferenceMember x) {
    SecurecallJNI.ConferenceMembers_set(swigCPtr, this, PhoneNumber.getCPtr(key), key, ConferenceMember.getCPtr(x), x);
  }

  public long size() {
    // The count comes back as a long.
    return SecurecallJNI.ConferenceMembers_size(swigCPtr, this);
  }

}
