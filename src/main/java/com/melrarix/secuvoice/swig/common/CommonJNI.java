/*
 * Declares the static native functions that the Java wrapper classes in this package call to reach
 * the native objects behind them. Each instance operation takes the object's native address as a
 * long, together with the Java wrapper that holds it. Functions named new_ return an address, and
 * delete_ functions take only an address. The wrappers shown store the new_ result as owned and
 * call the matching delete_ from delete(). Any call fails with UnsatisfiedLinkError unless a
 * library defining these symbols has been loaded first.
 */
package com.melrarix.secuvoice.swig.common;

public class CommonJNI {

  /**
   * The StringList calls pass the list's address with its wrapper. size returns a long while get
   * takes an int index, so a caller looping from 0 to size() must narrow the bound to int, and
   * entries past Integer.MAX_VALUE cannot be read through get.
   */
  public final static native void StringList_clear(long jarg1, StringList jarg1_);
  public final static native void StringList_add(long jarg1, StringList jarg1_, String jarg2);
  public final static native long StringList_size(long jarg1, StringList jarg1_);
  public final static native boolean StringList_isEmpty(long jarg1, StringList jarg1_);
  public final static native String StringList_get(long jarg1, StringList jarg1_, int jarg2);
  /**
   * In the wrapper classes shown, a new_ result is stored as an owned pointer, and the matching
   * delete_ is called at most once, from delete(), after ownership has been cleared.
   */
  public final static native long new_StringList();
  public final static native void delete_StringList(long jarg1);
  /**
   * Takes a bare address with no wrapper argument, so nothing in this call keeps a Java wrapper
   * reachable; the caller has to hold the owning wrapper until the call returns, or a finalizer
   * could release the object mid-call.
   */
  public final static native String toStringWithTrailingDelimeter(long jarg1);
  /**
   * The __SWIG_n suffixes separate overloads of one native operation by argument list: here _0
   * takes one string and _1 takes two, and the numbered constructors below follow the same scheme.
   */
  public final static native void SecureIdentity_setSecureIdentity__SWIG_0(long jarg1, SecureIdentity jarg1_, String jarg2);
  public final static native void SecureIdentity_setSecureIdentity__SWIG_1(long jarg1, SecureIdentity jarg1_, String jarg2, String jarg3);
  public final static native String SecureIdentity_toString(long jarg1, SecureIdentity jarg1_);
  public final static native String SecureIdentity_getDomain(long jarg1, SecureIdentity jarg1_);
  public final static native String SecureIdentity_getFingerprint(long jarg1, SecureIdentity jarg1_);
  public final static native void SecureIdentity_setDomain(long jarg1, SecureIdentity jarg1_, String jarg2);
  public final static native void SecureIdentity_setFingerprint(long jarg1, SecureIdentity jarg1_, String jarg2);
  public final static native long new_SecureIdentity__SWIG_0();
  public final static native long new_SecureIdentity__SWIG_1(String jarg1);
  public final static native void delete_SecureIdentity(long jarg1);
  /**
   * Reads a String constant from native code; it takes no address because it belongs to no
   * instance.
   */
  public final static native String UNDEFINED_IDENTITY_get();
  public final static native void IdentifierList_clear(long jarg1, IdentifierList jarg1_);
  /**
   * Identifiers are passed and returned by value as plain longs, unlike the address-plus-wrapper
   * pairs used for PhoneNumberList and SecretStringList elements, so no native element object is
   * involved on either side.
   */
  public final static native void IdentifierList_add(long jarg1, IdentifierList jarg1_, long jarg2);
  public final static native long IdentifierList_size(long jarg1, IdentifierList jarg1_);
  public final static native boolean IdentifierList_isEmpty(long jarg1, IdentifierList jarg1_);
  public final static native long IdentifierList_get(long jarg1, IdentifierList jarg1_, int jarg2);
  public final static native long new_IdentifierList();
  public final static native void delete_IdentifierList(long jarg1);
  /**
   * Entry IDs cross as plain long values in both directions.
   */
  public final static native void CommonEntry_setID(long jarg1, CommonEntry jarg1_, long jarg2);
  public final static native long CommonEntry_getID(long jarg1, CommonEntry jarg1_);
  public final static native long new_CommonEntry__SWIG_0();
  public final static native long new_CommonEntry__SWIG_1(long jarg1);
  public final static native void delete_CommonEntry(long jarg1);
  /**
   * Of the cursor calls, only moveToNext reports a result, as a boolean; moveToFirst and close
   * return nothing, and getCount returns an int.
   */
  public final static native void CommonCursor_close(long jarg1, CommonCursor jarg1_);
  public final static native void CommonCursor_moveToFirst(long jarg1, CommonCursor jarg1_);
  public final static native boolean CommonCursor_moveToNext(long jarg1, CommonCursor jarg1_);
  public final static native int CommonCursor_getCount(long jarg1, CommonCursor jarg1_);
  public final static native long new_CommonCursor__SWIG_0();
  /**
   * This constructor form takes an existing cursor's address plus its wrapper, as do PhoneNumber
   * _3 and SecretString _1 below.
   */
  public final static native long new_CommonCursor__SWIG_1(long jarg1, CommonCursor jarg1_);
  public final static native void delete_CommonCursor(long jarg1);
  /**
   * FileSystem has eighteen path getters but only eight setters; the database, secure database,
   * audit log path and file, RTCP log path and file, software module file, CRL, ACVP and SCA paths
   * have no setter.
   */
  public final static native boolean FileSystem_createSubdirectories(long jarg1, FileSystem jarg1_);
  public final static native String FileSystem_getDatabasePath(long jarg1, FileSystem jarg1_);
  public final static native String FileSystem_getKeystorePath(long jarg1, FileSystem jarg1_);
  public final static native String FileSystem_getKeystoreConfigFilePath(long jarg1, FileSystem jarg1_);
  public final static native String FileSystem_getPersistedDataDirectory(long jarg1, FileSystem jarg1_);
  public final static native String FileSystem_getSecureDataDirectory(long jarg1, FileSystem jarg1_);
  public final static native String FileSystem_getTemporaryDataDirectory(long jarg1, FileSystem jarg1_);
  public final static native String FileSystem_getExternalDataDirectory(long jarg1, FileSystem jarg1_);
  public final static native String FileSystem_getSecureDatabasePath(long jarg1, FileSystem jarg1_);
  public final static native String FileSystem_getSdCardMount(long jarg1, FileSystem jarg1_);
  public final static native String FileSystem_getAuditLogPath(long jarg1, FileSystem jarg1_);
  public final static native String FileSystem_getRtcpLogPath(long jarg1, FileSystem jarg1_);
  public final static native String FileSystem_getSoftwareModuleFilePath(long jarg1, FileSystem jarg1_);
  public final static native String FileSystem_getAuditLogFilePath(long jarg1, FileSystem jarg1_);
  public final static native String FileSystem_getRtcpLogFilePath(long jarg1, FileSystem jarg1_);
  public final static native String FileSystem_getImportDataDirectory(long jarg1, FileSystem jarg1_);
  public final static native String FileSystem_getCrlPath(long jarg1, FileSystem jarg1_);
  public final static native String FileSystem_getAcvpPath(long jarg1, FileSystem jarg1_);
  public final static native String FileSystem_getScaPath(long jarg1, FileSystem jarg1_);
  public final static native void FileSystem_setKeystorePath(long jarg1, FileSystem jarg1_, String jarg2);
  public final static native void FileSystem_setKeystoreConfigFilePath(long jarg1, FileSystem jarg1_, String jarg2);
  public final static native void FileSystem_setPersistedDataDirectory(long jarg1, FileSystem jarg1_, String jarg2);
  public final static native void FileSystem_setSecureDataDirectory(long jarg1, FileSystem jarg1_, String jarg2);
  public final static native void FileSystem_setTemporaryDataDirectory(long jarg1, FileSystem jarg1_, String jarg2);
  public final static native void FileSystem_setExternalDataDirectory(long jarg1, FileSystem jarg1_, String jarg2);
  public final static native void FileSystem_setSdCardMount(long jarg1, FileSystem jarg1_, String jarg2);
  public final static native void FileSystem_setImportDataDirectory(long jarg1, FileSystem jarg1_, String jarg2);
  public final static native long new_FileSystem__SWIG_0();
  /**
   * Takes six path-object addresses in the order the FileSystem constructor passes them: system,
   * persisted, secure, temporary, external, then SD card mount; a null Java path arrives as 0.
   */
  public final static native long new_FileSystem__SWIG_1(long jarg1, long jarg2, long jarg3, long jarg4, long jarg5, long jarg6);
  public final static native void delete_FileSystem(long jarg1);
  /**
   * GetFileSystemSignal has only these two entry points, so its wrapper can be created and
   * released but has no other native operation.
   */
  public final static native long new_GetFileSystemSignal();
  public final static native void delete_GetFileSystemSignal(long jarg1);
  public final static native void PhoneNumber_setMsisdn(long jarg1, PhoneNumber jarg1_, String jarg2);
  public final static native String PhoneNumber_getMsisdn(long jarg1, PhoneNumber jarg1_);
  public final static native boolean PhoneNumber_empty(long jarg1, PhoneNumber jarg1_);
  public final static native void PhoneNumber_setDtmf(long jarg1, PhoneNumber jarg1_, String jarg2);
  public final static native String PhoneNumber_getDtmf(long jarg1, PhoneNumber jarg1_);
  public final static native boolean PhoneNumber_hasDtmf(long jarg1, PhoneNumber jarg1_);
  public final static native String PhoneNumber_getFullNumber(long jarg1, PhoneNumber jarg1_);
  public final static native long new_PhoneNumber__SWIG_0();
  /**
   * Constructor overloads: _1 takes one string, _2 takes two, and _3 takes an existing
   * PhoneNumber's address with its wrapper.
   */
  public final static native long new_PhoneNumber__SWIG_1(String jarg1);
  public final static native long new_PhoneNumber__SWIG_2(String jarg1, String jarg2);
  public final static native long new_PhoneNumber__SWIG_3(long jarg1, PhoneNumber jarg1_);
  public final static native void delete_PhoneNumber(long jarg1);
  public final static native void PhoneNumberList_clear(long jarg1, PhoneNumberList jarg1_);
  /**
   * Adding passes the PhoneNumber's address plus its wrapper, and get returns an address as a long
   * for the caller to wrap; nothing in these declarations says who owns that returned object.
   */
  public final static native void PhoneNumberList_add(long jarg1, PhoneNumberList jarg1_, long jarg2, PhoneNumber jarg2_);
  public final static native long PhoneNumberList_size(long jarg1, PhoneNumberList jarg1_);
  public final static native boolean PhoneNumberList_isEmpty(long jarg1, PhoneNumberList jarg1_);
  public final static native long PhoneNumberList_get(long jarg1, PhoneNumberList jarg1_, int jarg2);
  public final static native long new_PhoneNumberList();
  public final static native void delete_PhoneNumberList(long jarg1);
  /**
   * The formatter functions take only Strings and no instance address, so they can be called
   * without creating a PhoneNumberFormatter, even though new_ and delete_ exist for one.
   */
  public final static native String PhoneNumberFormatter_normalize(String jarg1, String jarg2);
  public final static native String PhoneNumberFormatter_localize(String jarg1, String jarg2);
  public final static native boolean PhoneNumberFormatter_isDialableNumber(String jarg1, String jarg2);
  public final static native long new_PhoneNumberFormatter();
  public final static native void delete_PhoneNumberFormatter(long jarg1);
  /**
   * The two list conversions take a list address with its wrapper and return the result as an
   * address; the two set conversions take a bare address, so no wrapper is kept reachable during
   * those calls.
   */
  public final static native long toPhoneNumberList(long jarg1, StringList jarg1_);
  public final static native long toStringList(long jarg1, PhoneNumberList jarg1_);
  public final static native long toPhoneNumberSet(long jarg1);
  public final static native long toStringSet(long jarg1);
  public final static native long new_PushConfigurations__SWIG_0();
  public final static native long new_PushConfigurations__SWIG_1(long jarg1, PushConfigurations jarg1_);
  /**
   * PushConfigurations is keyed by int with String values; keys returns the key collection as an
   * address rather than a Java collection, and size returns a long.
   */
  public final static native void PushConfigurations_set(long jarg1, PushConfigurations jarg1_, int jarg2, String jarg3);
  public final static native String PushConfigurations_get(long jarg1, PushConfigurations jarg1_, int jarg2);
  public final static native void PushConfigurations_del(long jarg1, PushConfigurations jarg1_, int jarg2);
  public final static native boolean PushConfigurations_has_key(long jarg1, PushConfigurations jarg1_, int jarg2);
  public final static native long PushConfigurations_keys(long jarg1, PushConfigurations jarg1_);
  public final static native long PushConfigurations_size(long jarg1, PushConfigurations jarg1_);
  public final static native void PushConfigurations_clear(long jarg1, PushConfigurations jarg1_);
  public final static native boolean PushConfigurations_empty(long jarg1, PushConfigurations jarg1_);
  public final static native void delete_PushConfigurations(long jarg1);
  /**
   * SecretString element values cross as short, and positions cross as long values of the kind
   * begin and end return, which erase, insert and replace take.
   */
  public final static native void SecretString_pop_back(long jarg1, SecretString jarg1_);
  public final static native void SecretString_push_back(long jarg1, SecretString jarg1_, short jarg2);
  public final static native long SecretString_assignFrom__SWIG_1(long jarg1, SecretString jarg1_, long jarg2, long jarg3);
  public final static native long SecretString_assignFrom__SWIG_2(long jarg1, SecretString jarg1_, String jarg2);
  public final static native long SecretString_erase__SWIG_1(long jarg1, SecretString jarg1_, long jarg2, long jarg3);
  public final static native long SecretString_begin__SWIG_0(long jarg1, SecretString jarg1_);
  public final static native long SecretString_end__SWIG_0(long jarg1, SecretString jarg1_);
  public final static native long SecretString_erase__SWIG_0(long jarg1, SecretString jarg1_, long jarg2);
  public final static native long SecretString_front(long jarg1, SecretString jarg1_);
  public final static native long SecretString_back(long jarg1, SecretString jarg1_);
  public final static native long SecretString_replace__SWIG_0(long jarg1, SecretString jarg1_, long jarg2, long jarg3, short jarg4);
  public final static native long SecretString_replace__SWIG_1(long jarg1, SecretString jarg1_, long jarg2, long jarg3, long jarg4);
  public final static native boolean SecretString_equal__SWIG_0(long jarg1, SecretString jarg1_, long jarg2, long jarg3);
  public final static native long new_SecretString__SWIG_0();
  public final static native long new_SecretString__SWIG_1(long jarg1, SecretString jarg1_);
  public final static native long new_SecretString__SWIG_3(long jarg1, String jarg2);
  public final static native long new_SecretString__SWIG_4(long jarg1, long jarg2, String jarg3);
  public final static native long new_SecretString__SWIG_5(String jarg1, String jarg2);
  public final static native long new_SecretString__SWIG_7(long jarg1, String jarg2);
  public final static native void delete_SecretString(long jarg1);
  public final static native long SecretString_size(long jarg1, SecretString jarg1_);
  public final static native void SecretString_clear(long jarg1, SecretString jarg1_);
  public final static native void SecretString_resize__SWIG_0(long jarg1, SecretString jarg1_, long jarg2, short jarg3);
  public final static native void SecretString_resize__SWIG_1(long jarg1, SecretString jarg1_, long jarg2);
  public final static native void SecretString_reserve(long jarg1, SecretString jarg1_, long jarg2);
  public final static native boolean SecretString_empty(long jarg1, SecretString jarg1_);
  public final static native long SecretString_allocatedSize(long jarg1, SecretString jarg1_);
  public final static native void SecretString_allocate(long jarg1, SecretString jarg1_, long jarg2);
  /**
   * setIdentity returns a long rather than nothing, and identity reads the stored value back as a
   * String.
   */
  public final static native long SecretString_setIdentity(long jarg1, SecretString jarg1_, String jarg2);
  /**
   * getData returns an ordinary Java byte array, so those bytes stay on the Java heap until the
   * caller overwrites them, whatever later happens to the native object; setData takes a Java
   * array in the same way.
   */
  public final static native byte[] SecretString_getData(long jarg1, SecretString jarg1_);
  public final static native void SecretString_setData(long jarg1, SecretString jarg1_, byte[] jarg2);
  public final static native String SecretString_identity(long jarg1, SecretString jarg1_);
  public final static native long SecretString_toStdVector(long jarg1, SecretString jarg1_);
  public final static native String SecretString_toStdString(long jarg1, SecretString jarg1_);
  /**
   * equals takes both operands as address-plus-wrapper pairs, and hashCode returns an int computed
   * on the native side.
   */
  public final static native boolean SecretString_equals(long jarg1, SecretString jarg1_, long jarg2, SecretString jarg2_);
  public final static native int SecretString_hashCode(long jarg1, SecretString jarg1_);
  public final static native void SecretString_wipe(long jarg1, SecretString jarg1_);
  public final static native long SecretString_assignFrom__SWIG_0(long jarg1, SecretString jarg1_, long jarg2, SecretString jarg2_);
  public final static native long SecretString_assignFrom__SWIG_4(long jarg1, SecretString jarg1_, long jarg2, SecretString jarg2_, long jarg3, long jarg4);
  public final static native void SecretString_assign(long jarg1, SecretString jarg1_, long jarg2, short jarg3);
  /**
   * swap takes both SecretStrings as address-plus-wrapper pairs, so both wrappers stay reachable
   * for the call.
   */
  public final static native void SecretString_swap(long jarg1, SecretString jarg1_, long jarg2, SecretString jarg2_);
  public final static native void SecretString_insert__SWIG_1(long jarg1, SecretString jarg1_, long jarg2, long jarg3, short jarg4);
  public final static native long SecretString_insert__SWIG_0(long jarg1, SecretString jarg1_, long jarg2, short jarg3);
  public final static native boolean SecretString_equal__SWIG_1(long jarg1, SecretString jarg1_, long jarg2, SecretString jarg2_);
  public final static native long SecretString_copyTo(long jarg1, SecretString jarg1_, long jarg2, long jarg3, long jarg4);
  public final static native void SecretStringList_clear(long jarg1, SecretStringList jarg1_);
  /**
   * Adding passes the SecretString's address plus its wrapper, and get returns an address as a
   * long, the same shape as PhoneNumberList.
   */
  public final static native void SecretStringList_add(long jarg1, SecretStringList jarg1_, long jarg2, SecretString jarg2_);
  public final static native long SecretStringList_size(long jarg1, SecretStringList jarg1_);
  public final static native boolean SecretStringList_isEmpty(long jarg1, SecretStringList jarg1_);
  public final static native long SecretStringList_get(long jarg1, SecretStringList jarg1_, int jarg2);
  public final static native long new_SecretStringList();
  public final static native void delete_SecretStringList(long jarg1);

}
