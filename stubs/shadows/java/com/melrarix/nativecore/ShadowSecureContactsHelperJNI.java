// Stands in for the native core: answers SecureContactsHelperJNI's natives from in-memory state (no network, crypto or SIP).
package com.melrarix.nativecore;

import com.melrarix.secuvoice.swig.common.IdentifierList;
import com.melrarix.secuvoice.swig.common.SecretString;
import com.melrarix.secuvoice.swig.securecontacts.BaseSecureContactsListener;
import com.melrarix.secuvoice.swig.securecontacts.ContactCursor;
import com.melrarix.secuvoice.swig.securecontacts.NumberCursor;
import com.melrarix.secuvoice.swig.securecontacts.NumberSecurityLevel;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactsController;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactsHelperJNI;
import com.melrarix.secuvoice.swig.securecontacts.SecureNumberEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Each native gets a handle such as a0 or a2, and NativeCore maps it to a Rec keyed by lowercase
 * field names, so getters and setters simply read and write that map. Lookups copy stored rows
 * into new handles or build cursors over them. Persist and delete calls change the "contact" and
 * "number" tables, then fire callbacks to the listeners connected under "contacts". Deleting
 * numbers reports each owning contact as updated, once per contact.
 */
@Implements(className = "com.melrarix.secuvoice.swig.securecontacts.SecureContactsHelperJNI", isInAndroidSdk = false)
public class ShadowSecureContactsHelperJNI {
    static String displayName(final Rec contact) {
        String name = (contact.s("firstname") + " " + contact.s("lastname")).trim();
        return name.isEmpty() ? contact.s("companyname") : name;
    }

    /** The stored number entry for a phone number, if any. */
    static Rec numberFor(final String msisdn) {
        for (Rec number : NativeCore.rows("number", n -> true)) {
            if (NativeCore.sameNumber(msisdn, number.s("msisdn")) || NativeCore.sameNumber(msisdn, number.s("msisdne164"))) {
                return number;
            }
        }
        return null;
    }

    private static boolean atLevel(final Rec number, final int level) {
        return level == NumberSecurityLevel.NSL_ALL.swigValue() || number.i("securitylevel", 0) == level;
    }

    private static long first(final List<Rec> rows) {
        return rows.isEmpty() ? 0 : NativeCore.copyOf(rows.get(0));
    }

    private static void fire(final String what, final List<Long> ids) {
        NativeCore.fire("contacts", (BaseSecureContactsListener l) -> {
            long list = NativeCore.ids(ids);
            if ("inserted".equals(what)) {
                SecureContactsHelperJNI.SwigDirector_BaseSecureContactsListener_onContactEntriesInserted(l, list);
            } else if ("deleted".equals(what)) {
                SecureContactsHelperJNI.SwigDirector_BaseSecureContactsListener_onContactEntriesDeleted(l, list);
            } else {
                SecureContactsHelperJNI.SwigDirector_BaseSecureContactsListener_onContactEntriesUpdated(l, list);
            }
        });
    }

    private static void deleteContact(final long id) {
        if (NativeCore.table("contact").remove(id) != null) {
            NativeCore.table("number").values().removeIf(n -> n.l("contactid") == id);
            fire("deleted", Collections.singletonList(id));
        }
    }

    private static void deleteNumbers(final List<Long> ids) {
        List<Long> contacts = new ArrayList<>();
        for (Long id : ids) {
            Rec number = NativeCore.table("number").remove(id);
            if (number != null && !contacts.contains(number.l("contactid"))) {
                contacts.add(number.l("contactid"));
            }
        }
        if (!contacts.isEmpty()) {
            fire("updated", contacts);
        }
    }

    /** Pre-population and contact push have no server to ask: they start and end at once. */
    private static void prepop() {
        NativeCore.fire("contacts", (BaseSecureContactsListener l) -> SecureContactsHelperJNI.SwigDirector_BaseSecureContactsListener_onPrepopStarted(l));
        NativeCore.fire("contacts", (BaseSecureContactsListener l) -> SecureContactsHelperJNI.SwigDirector_BaseSecureContactsListener_onPrepopSuccess(l));
    }

    /**
     * The two flags are ignored here. The native that SWIG generates uses them to set memory
     * ownership and to choose between a weak and a strong global reference to the listener.
     */
    @Implementation
    protected static void BaseSecureContactsListener_director_connect(BaseSecureContactsListener a0, long a1, boolean a2, boolean a3) {
        NativeCore.connect(a1, a0);
    }

    /**
     * Returns the same handle. SWIG's generated upcast instead allocates a new shared pointer of
     * the base type, so in this stub the derived and base handles are one value. The same holds
     * for the other upcasts below.
     */
    @Implementation
    protected static long ContactCursor_SWIGSmartPtrUpcast(long a0) {
        return a0;
    }

    @Implementation
    protected static long ContactCursor_getEntry(long a0, ContactCursor a1) {
        return NativeCore.current(a0);
    }

    @Implementation
    protected static long NumberCursor_SWIGSmartPtrUpcast(long a0) {
        return a0;
    }

    @Implementation
    protected static long NumberCursor_getEntry(long a0, NumberCursor a1) {
        return NativeCore.current(a0);
    }

    @Implementation
    protected static long SecureContactEntry_SWIGSmartPtrUpcast(long a0) {
        return a0;
    }

    @Implementation
    protected static boolean SecureContactEntry_equal(long a0, SecureContactEntry a1, long a2, SecureContactEntry a3) {
        return a2 != 0 && NativeCore.rec(a0).equals(NativeCore.rec(a2));
    }

    @Implementation
    protected static boolean SecureContactEntry_equals(long a0, SecureContactEntry a1, long a2, SecureContactEntry a3) {
        return a2 != 0 && NativeCore.rec(a0).l("id") == NativeCore.rec(a2).l("id");
    }

    @Implementation
    protected static String SecureContactEntry_getCompanyName(long a0, SecureContactEntry a1) {
        return NativeCore.rec(a0).s("companyname");
    }

    @Implementation
    protected static String SecureContactEntry_getDepartment(long a0, SecureContactEntry a1) {
        return NativeCore.rec(a0).s("department");
    }

    @Implementation
    protected static String SecureContactEntry_getDisplayName(long a0, SecureContactEntry a1) {
        return displayName(NativeCore.rec(a0));
    }

    @Implementation
    protected static String SecureContactEntry_getFirstName(long a0, SecureContactEntry a1) {
        return NativeCore.rec(a0).s("firstname");
    }

    @Implementation
    protected static String SecureContactEntry_getInitials(long a0, SecureContactEntry a1) {
        StringBuilder initials = new StringBuilder();
        for (String part : displayName(NativeCore.rec(a0)).split("\\s+")) {
            if (!part.isEmpty() && initials.length() < 2) {
                initials.appendCodePoint(Character.toUpperCase(part.codePointAt(0)));
            }
        }
        return initials.toString();
    }

    @Implementation
    protected static String SecureContactEntry_getLastName(long a0, SecureContactEntry a1) {
        return NativeCore.rec(a0).s("lastname");
    }

    @Implementation
    protected static int SecureContactEntry_getOrigin(long a0, SecureContactEntry a1) {
        return NativeCore.rec(a0).i("origin", com.melrarix.secuvoice.swig.securecontacts.ContactOrigin.CO_UNKNOWN.swigValue());
    }

    @Implementation
    protected static String SecureContactEntry_getRawId(long a0, SecureContactEntry a1) {
        return NativeCore.rec(a0).s("rawid");
    }

    @Implementation
    protected static String SecureContactEntry_getUuid(long a0, SecureContactEntry a1) {
        return NativeCore.rec(a0).s("uuid");
    }

    @Implementation
    protected static boolean SecureContactEntry_isValid(long a0, SecureContactEntry a1) {
        long id = NativeCore.rec(a0).l("id");
        return id != 0 && id != -1;
    }

    @Implementation
    protected static void SecureContactEntry_restore(long a0, SecureContactEntry a1, String a2) {
        NativeCore.restore(a0, a2);
    }

    @Implementation
    protected static void SecureContactEntry_setCompanyName(long a0, SecureContactEntry a1, String a2) {
        NativeCore.rec(a0).put("companyname", a2);
    }

    @Implementation
    protected static void SecureContactEntry_setDepartment(long a0, SecureContactEntry a1, String a2) {
        NativeCore.rec(a0).put("department", a2);
    }

    @Implementation
    protected static void SecureContactEntry_setFirstName(long a0, SecureContactEntry a1, String a2) {
        NativeCore.rec(a0).put("firstname", a2);
    }

    @Implementation
    protected static void SecureContactEntry_setLastName(long a0, SecureContactEntry a1, String a2) {
        NativeCore.rec(a0).put("lastname", a2);
    }

    @Implementation
    protected static void SecureContactEntry_setOrigin(long a0, SecureContactEntry a1, int a2) {
        NativeCore.rec(a0).put("origin", a2);
    }

    @Implementation
    protected static void SecureContactEntry_setRawId(long a0, SecureContactEntry a1, String a2) {
        NativeCore.rec(a0).put("rawid", a2);
    }

    @Implementation
    protected static String SecureContactEntry_store(long a0, SecureContactEntry a1) {
        return NativeCore.store(a0);
    }

    @Implementation
    protected static void SecureContactsController_deleteEntry(long a0, SecureContactsController a1, long a2, SecureContactEntry a3) {
        deleteContact(NativeCore.rec(a2).l("id"));
    }

    @Implementation
    protected static void SecureContactsController_deleteEntryById(long a0, SecureContactsController a1, long a2) {
        deleteContact(a2);
    }

    @Implementation
    protected static void SecureContactsController_deleteNumber(long a0, SecureContactsController a1, long a2, SecureNumberEntry a3) {
        deleteNumbers(Collections.singletonList(NativeCore.rec(a2).l("id")));
    }

    @Implementation
    protected static void SecureContactsController_deleteNumberById(long a0, SecureContactsController a1, long a2) {
        deleteNumbers(Collections.singletonList(a2));
    }

    @Implementation
    protected static void SecureContactsController_deleteNumberByIds(long a0, SecureContactsController a1, long a2, IdentifierList a3) {
        deleteNumbers(NativeCore.idsOf(a2));
    }

    @Implementation
    protected static long SecureContactsController_getAllEntries(long a0, SecureContactsController a1) {
        List<Rec> contacts = NativeCore.rows("contact", c -> true);
        contacts.sort(Comparator.comparing((Rec c) -> displayName(c).toLowerCase(Locale.ROOT)));
        return NativeCore.cursorOf(contacts);
    }

    @Implementation
    protected static long SecureContactsController_getAllNumbersForContactId(long a0, SecureContactsController a1, long a2, int a3) {
        return NativeCore.cursorOf(NativeCore.rows("number", n -> n.l("contactid") == a2 && atLevel(n, a3)));
    }

    @Implementation
    protected static int SecureContactsController_getCount(long a0, SecureContactsController a1) {
        return NativeCore.table("contact").size();
    }

    @Implementation
    protected static long SecureContactsController_getEntryById(long a0, SecureContactsController a1, long a2) {
        return NativeCore.copyOf(NativeCore.row("contact", a2));
    }

    @Implementation
    protected static long SecureContactsController_getEntryByRawId(long a0, SecureContactsController a1, String a2) {
        return first(NativeCore.rows("contact", c -> c.s("rawid").equals(a2)));
    }

    @Implementation
    protected static long SecureContactsController_getEntryForMsisdn(long a0, SecureContactsController a1, String a2) {
        Rec number = numberFor(a2);
        return number == null ? 0 : NativeCore.copyOf(NativeCore.row("contact", number.l("contactid")));
    }

    @Implementation
    protected static long SecureContactsController_getNumberById(long a0, SecureContactsController a1, long a2) {
        return NativeCore.copyOf(NativeCore.row("number", a2));
    }

    @Implementation
    protected static long SecureContactsController_getNumberForMsisdn(long a0, SecureContactsController a1, String a2, int a3) {
        Rec number = numberFor(a2);
        return number == null || !atLevel(number, a3) ? 0 : NativeCore.copyOf(number);
    }

    @Implementation
    protected static long SecureContactsController_getNumberForSecureIdentity(long a0, SecureContactsController a1, String a2, int a3) {
        return first(NativeCore.rows("number", n -> !n.s("secureidentity").isEmpty() && n.s("secureidentity").equals(a2) && atLevel(n, a3)));
    }

    @Implementation
    protected static long SecureContactsController_getProfileImage(long a0, SecureContactsController a1, String a2) {
        Object image = NativeCore.state("contacts").get("image:" + a2);
        return NativeCore.secret(image instanceof byte[] ? (byte[]) image : null);
    }

    @Implementation
    protected static int SecureContactsController_getSecurityLevelForContact(long a0, SecureContactsController a1, long a2) {
        int level = NumberSecurityLevel.NSL_UNKNOWN.swigValue();
        for (Rec number : NativeCore.rows("number", n -> n.l("contactid") == a2)) {
            level = Math.max(level, number.i("securitylevel", level));
        }
        return level;
    }

    @Implementation
    protected static void SecureContactsController_persistEntry(long a0, SecureContactsController a1, long a2, SecureContactEntry a3) {
        Rec entry = NativeCore.rec(a2);
        if (entry.s("uuid").isEmpty()) {
            entry.put("uuid", java.util.UUID.randomUUID().toString());
        }
        boolean known = NativeCore.row("contact", entry.l("id")) != null;
        long id = NativeCore.persistCopy("contact", entry);
        fire(known ? "updated" : "inserted", Collections.singletonList(id));
    }

    @Implementation
    protected static void SecureContactsController_persistNumber(long a0, SecureContactsController a1, long a2, SecureNumberEntry a3) {
        Rec number = NativeCore.rec(a2);
        if (number.s("msisdne164").isEmpty()) {
            number.put("msisdne164", NativeCore.normalize(number.s("msisdn"), NativeCore.state("settings").s("mcc")));
        }
        NativeCore.persistCopy("number", number);
        fire("updated", Collections.singletonList(number.l("contactid")));
    }

    @Implementation
    protected static long SecureContactsController_search(long a0, SecureContactsController a1, String a2) {
        String query = a2 == null ? "" : a2.toLowerCase(Locale.ROOT);
        List<Rec> contacts = NativeCore.rows("contact", c -> displayName(c).toLowerCase(Locale.ROOT).contains(query)
                || !NativeCore.rows("number", n -> n.l("contactid") == c.l("id") && n.s("msisdn").contains(query)).isEmpty());
        contacts.sort(Comparator.comparing((Rec c) -> displayName(c).toLowerCase(Locale.ROOT)));
        return NativeCore.cursorOf(contacts);
    }

    @Implementation
    protected static boolean SecureContactsController_setOwnProfilePicture(long a0, SecureContactsController a1, long a2, SecretString a3) {
        NativeCore.state("contacts").put("image:" + NativeCore.normalize(NativeCore.state("sca").s("msisdn"), ""), NativeCore.bytes(a2));
        return true;
    }

    @Implementation
    protected static void SecureContactsController_triggerContactsPush(long a0, SecureContactsController a1) {
        NativeCore.fire("contacts", (BaseSecureContactsListener l) -> SecureContactsHelperJNI.SwigDirector_BaseSecureContactsListener_onContactsPushStarted(l));
        NativeCore.fire("contacts", (BaseSecureContactsListener l) -> SecureContactsHelperJNI.SwigDirector_BaseSecureContactsListener_onContactsPushSuccess(l));
    }

    @Implementation
    protected static void SecureContactsController_triggerGetProfileChanges(long a0, SecureContactsController a1) {
        NativeCore.state("contacts").put("profilechangesasked", System.currentTimeMillis());
    }

    @Implementation
    protected static void SecureContactsController_triggerPrepop(long a0, SecureContactsController a1) {
        prepop();
    }

    @Implementation
    protected static void SecureContactsController_triggerPrepopForContactId(long a0, SecureContactsController a1, long a2) {
        prepop();
    }

    @Implementation
    protected static void SecureContactsController_updateProfilePicture(long a0, SecureContactsController a1, String a2, long a3, SecretString a4) {
        NativeCore.state("contacts").put("image:" + a2, NativeCore.bytes(a3));
        Rec number = numberFor(a2);
        if (number != null) {
            number.put("lastprofileimagechanged", System.currentTimeMillis());
            NativeCore.fire("contacts", (BaseSecureContactsListener l) -> SecureContactsHelperJNI.SwigDirector_BaseSecureContactsListener_onContactProfileChanged(l, number.l("id")));
        }
    }

    @Implementation
    protected static long SecureNumberEntry_SWIGSmartPtrUpcast(long a0) {
        return a0;
    }

    @Implementation
    protected static boolean SecureNumberEntry_equal(long a0, SecureNumberEntry a1, long a2, SecureNumberEntry a3) {
        return a2 != 0 && NativeCore.rec(a0).equals(NativeCore.rec(a2));
    }

    @Implementation
    protected static boolean SecureNumberEntry_equals(long a0, SecureNumberEntry a1, long a2, SecureNumberEntry a3) {
        return a2 != 0 && NativeCore.rec(a0).l("id") == NativeCore.rec(a2).l("id");
    }

    @Implementation
    protected static long SecureNumberEntry_getContactId(long a0, SecureNumberEntry a1) {
        return NativeCore.rec(a0).l("contactid");
    }

    @Implementation
    protected static String SecureNumberEntry_getEncryptionCertificate(long a0, SecureNumberEntry a1) {
        return NativeCore.rec(a0).s("encryptioncertificate");
    }

    @Implementation
    protected static String SecureNumberEntry_getInfo(long a0, SecureNumberEntry a1) {
        return NativeCore.rec(a0).s("info");
    }

    @Implementation
    protected static long SecureNumberEntry_getLastProfileImageChanged(long a0, SecureNumberEntry a1) {
        return NativeCore.rec(a0).l("lastprofileimagechanged");
    }

    @Implementation
    protected static long SecureNumberEntry_getLastSeen(long a0, SecureNumberEntry a1) {
        return NativeCore.rec(a0).l("lastseen");
    }

    @Implementation
    protected static String SecureNumberEntry_getMsisdn(long a0, SecureNumberEntry a1) {
        return NativeCore.rec(a0).s("msisdn");
    }

    @Implementation
    protected static String SecureNumberEntry_getMsisdnE164(long a0, SecureNumberEntry a1) {
        return NativeCore.rec(a0).s("msisdne164");
    }

    @Implementation
    protected static String SecureNumberEntry_getRawNumberId(long a0, SecureNumberEntry a1) {
        return NativeCore.rec(a0).s("rawnumberid");
    }

    @Implementation
    protected static String SecureNumberEntry_getSecureIdentity(long a0, SecureNumberEntry a1) {
        return NativeCore.rec(a0).s("secureidentity");
    }

    @Implementation
    protected static int SecureNumberEntry_getSecurityLevel(long a0, SecureNumberEntry a1) {
        return NativeCore.rec(a0).i("securitylevel", com.melrarix.secuvoice.swig.securecontacts.NumberSecurityLevel.NSL_UNKNOWN.swigValue());
    }

    @Implementation
    protected static String SecureNumberEntry_getSigningCertificate(long a0, SecureNumberEntry a1) {
        return NativeCore.rec(a0).s("signingcertificate");
    }

    @Implementation
    protected static int SecureNumberEntry_getType(long a0, SecureNumberEntry a1) {
        return NativeCore.rec(a0).i("type", com.melrarix.secuvoice.swig.securecontacts.NumberType.NT_UNKNOWN.swigValue());
    }

    @Implementation
    protected static boolean SecureNumberEntry_hasProfileImage(long a0, SecureNumberEntry a1) {
        Rec number = NativeCore.rec(a0);
        return NativeCore.state("contacts").containsKey("image:" + number.s("msisdne164"));
    }

    @Implementation
    protected static void SecureNumberEntry_restore(long a0, SecureNumberEntry a1, String a2) {
        NativeCore.restore(a0, a2);
    }

    @Implementation
    protected static void SecureNumberEntry_setContactId(long a0, SecureNumberEntry a1, long a2) {
        NativeCore.rec(a0).put("contactid", a2);
    }

    @Implementation
    protected static void SecureNumberEntry_setEncryptionCertificate(long a0, SecureNumberEntry a1, String a2) {
        NativeCore.rec(a0).put("encryptioncertificate", a2);
    }

    @Implementation
    protected static void SecureNumberEntry_setMsisdn(long a0, SecureNumberEntry a1, String a2) {
        NativeCore.rec(a0).put("msisdn", a2);
    }

    @Implementation
    protected static void SecureNumberEntry_setRawNumberId(long a0, SecureNumberEntry a1, String a2) {
        NativeCore.rec(a0).put("rawnumberid", a2);
    }

    @Implementation
    protected static void SecureNumberEntry_setSecureIdentity(long a0, SecureNumberEntry a1, String a2) {
        NativeCore.rec(a0).put("secureidentity", a2);
    }

    @Implementation
    protected static void SecureNumberEntry_setSecurityLevel(long a0, SecureNumberEntry a1, int a2) {
        NativeCore.rec(a0).put("securitylevel", a2);
    }

    @Implementation
    protected static void SecureNumberEntry_setSigningCertificate(long a0, SecureNumberEntry a1, String a2) {
        NativeCore.rec(a0).put("signingcertificate", a2);
    }

    @Implementation
    protected static void SecureNumberEntry_setType(long a0, SecureNumberEntry a1, int a2) {
        NativeCore.rec(a0).put("type", a2);
    }

    @Implementation
    protected static String SecureNumberEntry_store(long a0, SecureNumberEntry a1) {
        return NativeCore.store(a0);
    }

    @Implementation
    protected static String SecureNumberEntry_toString(long a0, SecureNumberEntry a1) {
        return NativeCore.rec(a0).s("msisdn");
    }

    @Implementation
    protected static long new_BaseSecureContactsListener() {
        return NativeCore.handle();
    }

    @Implementation
    protected static long new_SecureContactEntry() {
        return NativeCore.put(new Rec());
    }

    @Implementation
    protected static long new_SecureNumberEntry__SWIG_0() {
        return NativeCore.put(new Rec());
    }

    @Implementation
    protected static long new_SecureNumberEntry__SWIG_1(String a0, String a1) {
        return NativeCore.put(new Rec().with("rawnumberid", a0).with("msisdn", a1));
    }

    @Implementation
    protected static long new_SecureNumberEntry__SWIG_2(String a0, String a1, int a2) {
        return NativeCore.put(new Rec().with("rawnumberid", a0).with("msisdn", a1).with("type", a2));
    }
}
