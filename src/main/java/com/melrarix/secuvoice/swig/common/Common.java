package com.melrarix.secuvoice.swig.common;

/** collection of common functions */
public class Common {
  /**
   * Reads the native constant again on every call rather than caching it.
   */
  public static String getUNDEFINED_IDENTITY() { return CommonJNI.UNDEFINED_IDENTITY_get(); }
  public static String toStringWithTrailingDelimeter(SWIGTYPE_p_boost__filesystem__path path) {
    return CommonJNI.toStringWithTrailingDelimeter(SWIGTYPE_p_boost__filesystem__path.getCPtr(path));
  }

  /** converts a list of phone numbers into a list of strings. */
  public static StringList toStringList(PhoneNumberList numbers) {
    // The returned list is owned by its wrapper, and its native memory is released by delete or
    // finalize.
    return new StringList(CommonJNI.toStringList(PhoneNumberList.getCPtr(numbers), numbers), true);
  }

  /** converts a list of strings into a list of phone numbers. */
  public static PhoneNumberList toPhoneNumberList(StringList numbers) {
    return new PhoneNumberList(CommonJNI.toPhoneNumberList(StringList.getCPtr(numbers), numbers), true);
  }

  /** converts a set of phone numbers into a set of strings. */
  public static SWIGTYPE_p_std__setT_std__string_t toStringSet(SWIGTYPE_p_std__setT_melrarix__phonenumber__PhoneNumber_t numbers) {
    // The result wraps an opaque native set that the returned wrapper owns.
    return new SWIGTYPE_p_std__setT_std__string_t(CommonJNI.toStringSet(SWIGTYPE_p_std__setT_melrarix__phonenumber__PhoneNumber_t.getCPtr(numbers)), true);
  }

  /** converts a set of strings into a set of phone numbers. */
  public static SWIGTYPE_p_std__setT_melrarix__phonenumber__PhoneNumber_t toPhoneNumberSet(SWIGTYPE_p_std__setT_std__string_t numbers) {
    return new SWIGTYPE_p_std__setT_melrarix__phonenumber__PhoneNumber_t(CommonJNI.toPhoneNumberSet(SWIGTYPE_p_std__setT_std__string_t.getCPtr(numbers)), true);
  }

}
