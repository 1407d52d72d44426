// Stands in for the native core: answers CommonJNI's natives from in-memory state (no network, crypto or SIP).
package com.melrarix.nativecore;

import com.melrarix.secuvoice.swig.common.CommonCursor;
import com.melrarix.secuvoice.swig.common.CommonEntry;
import com.melrarix.secuvoice.swig.common.FileSystem;
import com.melrarix.secuvoice.swig.common.IdentifierList;
import com.melrarix.secuvoice.swig.common.PhoneNumber;
import com.melrarix.secuvoice.swig.common.PhoneNumberList;
import com.melrarix.secuvoice.swig.common.PushConfigurations;
import com.melrarix.secuvoice.swig.common.SecretString;
import com.melrarix.secuvoice.swig.common.SecretStringList;
import com.melrarix.secuvoice.swig.common.SecureIdentity;
import com.melrarix.secuvoice.swig.common.StringList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.melrarix.secuvoice.swig.common.CommonJNI", isInAndroidSdk = false)
public class ShadowCommonJNI {
    /** A secure identity reads "fingerprint@domain"; without a domain it is all fingerprint. */
    static Rec identity(final Rec rec, final String text) {
        String value = text == null ? "" : text;
        int at = value.lastIndexOf('@');
        return rec.with("text", value).with("fingerprint", at < 0 ? value : value.substring(0, at))
                .with("domain", at < 0 ? "" : value.substring(at + 1));
    }

    @Implementation
    protected static void CommonCursor_close(long a0, CommonCursor a1) {
        NativeCore.cursor(a0).position = NativeCore.cursor(a0).rows.size();
    }

    @Implementation
    protected static int CommonCursor_getCount(long a0, CommonCursor a1) {
        return NativeCore.cursor(a0).rows.size();
    }

    @Implementation
    protected static void CommonCursor_moveToFirst(long a0, CommonCursor a1) {
        NativeCore.cursor(a0).position = 0;
    }

    @Implementation
    protected static boolean CommonCursor_moveToNext(long a0, CommonCursor a1) {
        NativeCore.Cursor cursor = NativeCore.cursor(a0);
        cursor.position = Math.min(cursor.position + 1, cursor.rows.size());
        return cursor.position < cursor.rows.size();
    }

    @Implementation
    protected static long CommonEntry_getID(long a0, CommonEntry a1) {
        return NativeCore.rec(a0).l("id");
    }

    @Implementation
    protected static String FileSystem_getSoftwareModuleFilePath(long a0, FileSystem a1) {
        return new java.io.File(NativeCore.rec(a0).s("persisteddatadirectory"), "softwaremodule").getPath();
    }

    @Implementation
    protected static void FileSystem_setExternalDataDirectory(long a0, FileSystem a1, String a2) {
        NativeCore.rec(a0).put("externaldatadirectory", a2);
    }

    @Implementation
    protected static void FileSystem_setImportDataDirectory(long a0, FileSystem a1, String a2) {
        NativeCore.rec(a0).put("importdatadirectory", a2);
    }

    @Implementation
    protected static void FileSystem_setPersistedDataDirectory(long a0, FileSystem a1, String a2) {
        NativeCore.rec(a0).put("persisteddatadirectory", a2);
    }

    @Implementation
    protected static void FileSystem_setSdCardMount(long a0, FileSystem a1, String a2) {
        NativeCore.rec(a0).put("sdcardmount", a2);
    }

    @Implementation
    protected static void FileSystem_setTemporaryDataDirectory(long a0, FileSystem a1, String a2) {
        NativeCore.rec(a0).put("temporarydatadirectory", a2);
    }

    @Implementation
    protected static void IdentifierList_add(long a0, IdentifierList a1, long a2) {
        NativeCore.list(a0).add(a2);
    }

    @Implementation
    protected static void IdentifierList_clear(long a0, IdentifierList a1) {
        NativeCore.list(a0).clear();
    }

    @Implementation
    protected static long IdentifierList_get(long a0, IdentifierList a1, int a2) {
        return (Long) NativeCore.list(a0).get(a2);
    }

    @Implementation
    protected static boolean IdentifierList_isEmpty(long a0, IdentifierList a1) {
        return NativeCore.list(a0).isEmpty();
    }

    @Implementation
    protected static long IdentifierList_size(long a0, IdentifierList a1) {
        return NativeCore.list(a0).size();
    }

    @Implementation
    protected static boolean PhoneNumberFormatter_isDialableNumber(String a0, String a1) {
        String number = NativeCore.normalize(a0, a1);
        return number.length() > 2 && android.telephony.PhoneNumberUtils.isGlobalPhoneNumber(number);
    }

    @Implementation
    protected static String PhoneNumberFormatter_localize(String a0, String a1) {
        String formatted = a0 == null ? null : android.telephony.PhoneNumberUtils.formatNumber(a0, NativeCore.region(a1));
        return formatted != null ? formatted : (a0 == null ? "" : a0);
    }

    @Implementation
    protected static String PhoneNumberFormatter_normalize(String a0, String a1) {
        return NativeCore.normalize(a0, a1);
    }

    @Implementation
    protected static void PhoneNumberList_add(long a0, PhoneNumberList a1, long a2, PhoneNumber a3) {
        NativeCore.list(a0).add(a2);
    }

    @Implementation
    protected static void PhoneNumberList_clear(long a0, PhoneNumberList a1) {
        NativeCore.list(a0).clear();
    }

    @Implementation
    protected static long PhoneNumberList_get(long a0, PhoneNumberList a1, int a2) {
        return (Long) NativeCore.list(a0).get(a2);
    }

    @Implementation
    protected static boolean PhoneNumberList_isEmpty(long a0, PhoneNumberList a1) {
        return NativeCore.list(a0).isEmpty();
    }

    @Implementation
    protected static long PhoneNumberList_size(long a0, PhoneNumberList a1) {
        return NativeCore.list(a0).size();
    }

    @Implementation
    protected static boolean PhoneNumber_empty(long a0, PhoneNumber a1) {
        return NativeCore.rec(a0).s("msisdn").isEmpty();
    }

    @Implementation
    protected static String PhoneNumber_getMsisdn(long a0, PhoneNumber a1) {
        return NativeCore.rec(a0).s("msisdn");
    }

    @Implementation
    protected static void PhoneNumber_setMsisdn(long a0, PhoneNumber a1, String a2) {
        NativeCore.rec(a0).put("msisdn", a2);
    }

    @Implementation
    protected static void PushConfigurations_clear(long a0, PushConfigurations a1) {
        NativeCore.map(a0).clear();
    }

    @Implementation
    protected static boolean PushConfigurations_empty(long a0, PushConfigurations a1) {
        return NativeCore.map(a0).isEmpty();
    }

    @Implementation
    protected static String PushConfigurations_get(long a0, PushConfigurations a1, int a2) {
        Object token = NativeCore.map(a0).get(a2);
        if (token == null) {
            throw new IndexOutOfBoundsException("key not found");
        }
        return (String) token;
    }

    @Implementation
    protected static void PushConfigurations_set(long a0, PushConfigurations a1, int a2, String a3) {
        NativeCore.map(a0).put(a2, a3);
    }

    @Implementation
    protected static long PushConfigurations_size(long a0, PushConfigurations a1) {
        return NativeCore.map(a0).size();
    }

    @Implementation
    protected static void SecretStringList_add(long a0, SecretStringList a1, long a2, SecretString a3) {
        NativeCore.list(a0).add(a2);
    }

    @Implementation
    protected static void SecretStringList_clear(long a0, SecretStringList a1) {
        NativeCore.list(a0).clear();
    }

    @Implementation
    protected static long SecretStringList_get(long a0, SecretStringList a1, int a2) {
        return (Long) NativeCore.list(a0).get(a2);
    }

    @Implementation
    protected static boolean SecretStringList_isEmpty(long a0, SecretStringList a1) {
        return NativeCore.list(a0).isEmpty();
    }

    @Implementation
    protected static long SecretStringList_size(long a0, SecretStringList a1) {
        return NativeCore.list(a0).size();
    }

    @Implementation
    protected static void SecretString_clear(long a0, SecretString a1) {
        NativeCore.rec(a0).put("data", new byte[0]);
    }

    @Implementation
    protected static boolean SecretString_empty(long a0, SecretString a1) {
        return NativeCore.bytes(a0).length == 0;
    }

    @Implementation
    protected static boolean SecretString_equals(long a0, SecretString a1, long a2, SecretString a3) {
        return a2 != 0 && java.util.Arrays.equals(NativeCore.bytes(a0), NativeCore.bytes(a2));
    }

    @Implementation
    protected static byte[] SecretString_getData(long a0, SecretString a1) {
        return NativeCore.bytes(a0);
    }

    @Implementation
    protected static int SecretString_hashCode(long a0, SecretString a1) {
        return java.util.Arrays.hashCode(NativeCore.bytes(a0));
    }

    @Implementation
    protected static void SecretString_setData(long a0, SecretString a1, byte[] a2) {
        NativeCore.rec(a0).put("data", a2 == null ? new byte[0] : a2.clone());
    }

    @Implementation
    protected static long SecretString_size(long a0, SecretString a1) {
        return NativeCore.bytes(a0).length;
    }

    @Implementation
    protected static String SecureIdentity_getDomain(long a0, SecureIdentity a1) {
        return NativeCore.rec(a0).s("domain");
    }

    @Implementation
    protected static String SecureIdentity_getFingerprint(long a0, SecureIdentity a1) {
        return NativeCore.rec(a0).s("fingerprint");
    }

    @Implementation
    protected static void SecureIdentity_setSecureIdentity__SWIG_0(long a0, SecureIdentity a1, String a2) {
        identity(NativeCore.rec(a0), a2);
    }

    @Implementation
    protected static void SecureIdentity_setSecureIdentity__SWIG_1(long a0, SecureIdentity a1, String a2, String a3) {
        identity(NativeCore.rec(a0), a2).put("fingerprint", a3);
    }

    @Implementation
    protected static String SecureIdentity_toString(long a0, SecureIdentity a1) {
        return NativeCore.rec(a0).s("text");
    }

    @Implementation
    protected static void StringList_add(long a0, StringList a1, String a2) {
        NativeCore.list(a0).add(a2);
    }

    @Implementation
    protected static void StringList_clear(long a0, StringList a1) {
        NativeCore.list(a0).clear();
    }

    @Implementation
    protected static String StringList_get(long a0, StringList a1, int a2) {
        return (String) NativeCore.list(a0).get(a2);
    }

    @Implementation
    protected static boolean StringList_isEmpty(long a0, StringList a1) {
        return NativeCore.list(a0).isEmpty();
    }

    @Implementation
    protected static long StringList_size(long a0, StringList a1) {
        return NativeCore.list(a0).size();
    }

    @Implementation
    protected static long new_FileSystem__SWIG_0() {
        return NativeCore.put(new Rec());
    }

    @Implementation
    protected static long new_IdentifierList() {
        return NativeCore.put(new java.util.ArrayList<Object>());
    }

    @Implementation
    protected static long new_PushConfigurations__SWIG_0() {
        return NativeCore.put(new java.util.LinkedHashMap<Object, Object>());
    }

    @Implementation
    protected static long new_SecretStringList() {
        return NativeCore.put(new java.util.ArrayList<Object>());
    }

    @Implementation
    protected static long new_SecretString__SWIG_0() {
        return NativeCore.secret(null);
    }

    @Implementation
    protected static long new_SecureIdentity__SWIG_0() {
        return NativeCore.put(new Rec());
    }

    @Implementation
    protected static long new_SecureIdentity__SWIG_1(String a0) {
        return NativeCore.put(ShadowCommonJNI.identity(new Rec(), a0));
    }

    @Implementation
    protected static long new_StringList() {
        return NativeCore.put(new java.util.ArrayList<Object>());
    }
}
