/*
 * Lists the kinds of phone number, with integer codes 0 to 24 in declaration order, and translates
 * between them and Android's ContactsContract phone type constants. phoneTypeToEnum maps Android
 * types to constants, and enumToPhoneType maps them back. The first four constants (unknown, E2E,
 * breakout, gateway) have no Android counterpart. A round trip that starts from Android keeps
 * every listed type, while the reverse loses those four, because they map to TYPE_CUSTOM and come
 * back as NT_CUSTOM.
 */
package com.melrarix.secuvoice.swig.securecontacts;

import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;

public enum NumberType {
    /**
     * This order fixes each code; NT_MOBILE is the seventh constant, so its code is 6, and
     * reordering changes every code that swigValue and swigToEnum use.
     */
    NT_UNKNOWN,
    NT_E2E,
    NT_BREAKOUT,
    NT_GATEWAY,
    NT_CUSTOM,
    NT_HOME,
    NT_MOBILE,
    NT_WORK,
    NT_FAX_WORK,
    NT_FAX_HOME,
    NT_PAGER,
    NT_OTHER,
    NT_CALLBACK,
    NT_CAR,
    NT_COMPANY_MAIN,
    NT_ISDN,
    NT_MAIN,
    NT_OTHER_FAX,
    NT_RADIO,
    NT_TELEX,
    NT_TTY_TDD,
    NT_WORK_MOBILE,
    NT_WORK_PAGER,
    NT_ASSISTANT,
    NT_MMS;

    public final int swigValue() {
        return swigValue;
    }

    public static NumberType swigToEnum(int swigValue) {
        NumberType[] swigValues = NumberType.class.getEnumConstants();
        // Index lookup comes first, so 6 gives NT_MOBILE, then a scan runs; codes outside 0 to 24
        // throw IllegalArgumentException.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (NumberType swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + NumberType.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private NumberType() {
        // Every constant uses this constructor, so the shared counter hands out 0, 1, 2 and so on
        // in order.
        this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private NumberType(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private NumberType(NumberType swigEnum) {
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    /**
     * Java forbids enum constructors from reading the enum's own non-constant static fields, so
     * the counter lives in this nested class.
     */
    public static class SwigNext {
        private static int next = 0;

        private SwigNext() {}
    }

    /**
     * Translates an Android Phone.TYPE_* value: TYPE_MOBILE gives NT_MOBILE, and any value not
     * listed gives NT_UNKNOWN rather than an exception.
     */
    public static NumberType phoneTypeToEnum(int phoneType) {
        switch (phoneType) {
            // TYPE_CUSTOM maps to NT_CUSTOM, which is why enumToPhoneType can use TYPE_CUSTOM as
            // its fallback and still round-trip it.
            case ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM:
                return NT_CUSTOM;
            case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                return NT_HOME;
            case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                return NT_MOBILE;
            case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
                return NT_WORK;
            case ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK:
                return NT_FAX_WORK;
            case ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME:
                return NT_FAX_HOME;
            case ContactsContract.CommonDataKinds.Phone.TYPE_PAGER:
                return NT_PAGER;
            case ContactsContract.CommonDataKinds.Phone.TYPE_OTHER:
                return NT_OTHER;
            case ContactsContract.CommonDataKinds.Phone.TYPE_CALLBACK:
                return NT_CALLBACK;
            case ContactsContract.CommonDataKinds.Phone.TYPE_CAR:
                return NT_CAR;
            case ContactsContract.CommonDataKinds.Phone.TYPE_COMPANY_MAIN:
                return NT_COMPANY_MAIN;
            case ContactsContract.CommonDataKinds.Phone.TYPE_ISDN:
                return NT_ISDN;
            case ContactsContract.CommonDataKinds.Phone.TYPE_MAIN:
                return NT_MAIN;
            case ContactsContract.CommonDataKinds.Phone.TYPE_OTHER_FAX:
                return NT_OTHER_FAX;
            case ContactsContract.CommonDataKinds.Phone.TYPE_RADIO:
                return NT_RADIO;
            case ContactsContract.CommonDataKinds.Phone.TYPE_TELEX:
                return NT_TELEX;
            case ContactsContract.CommonDataKinds.Phone.TYPE_TTY_TDD:
                return NT_TTY_TDD;
            case ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE:
                return NT_WORK_MOBILE;
            case ContactsContract.CommonDataKinds.Phone.TYPE_WORK_PAGER:
                return NT_WORK_PAGER;
            case ContactsContract.CommonDataKinds.Phone.TYPE_ASSISTANT:
                return NT_ASSISTANT;
            case ContactsContract.CommonDataKinds.Phone.TYPE_MMS:
                return NT_MMS;
            // Catches any integer not matched above, for example -1.
            default:
                return NT_UNKNOWN;
        }
    }

    public static int enumToPhoneType(NumberType numberType) {
        // TYPE_CUSTOM is the result for null and for each constant without a case below:
        // NT_UNKNOWN, NT_E2E, NT_BREAKOUT, NT_GATEWAY and NT_CUSTOM itself.
        int phoneType = CommonDataKinds.Phone.TYPE_CUSTOM;
        // A null numberType skips the switch, which would otherwise throw NullPointerException.
        if (numberType != null) {
            // With no default branch, unmatched constants keep TYPE_CUSTOM; for example, NT_E2E
            // returns TYPE_CUSTOM, which phoneTypeToEnum then reads as NT_CUSTOM.
            switch (numberType) {
                case NT_HOME:
                    phoneType = CommonDataKinds.Phone.TYPE_HOME;
                    break;
                case NT_MOBILE:
                    phoneType = CommonDataKinds.Phone.TYPE_MOBILE;
                    break;
                case NT_WORK:
                    phoneType = CommonDataKinds.Phone.TYPE_WORK;
                    break;
                case NT_FAX_WORK:
                    phoneType = CommonDataKinds.Phone.TYPE_FAX_WORK;
                    break;
                case NT_FAX_HOME:
                    phoneType = CommonDataKinds.Phone.TYPE_FAX_HOME;
                    break;
                case NT_PAGER:
                    phoneType = CommonDataKinds.Phone.TYPE_PAGER;
                    break;
                case NT_OTHER:
                    phoneType = CommonDataKinds.Phone.TYPE_OTHER;
                    break;
                case NT_CALLBACK:
                    phoneType = CommonDataKinds.Phone.TYPE_CALLBACK;
                    break;
                case NT_CAR:
                    phoneType = CommonDataKinds.Phone.TYPE_CAR;
                    break;
                case NT_COMPANY_MAIN:
                    phoneType = CommonDataKinds.Phone.TYPE_COMPANY_MAIN;
                    break;
                case NT_ISDN:
                    phoneType = CommonDataKinds.Phone.TYPE_ISDN;
                    break;
                case NT_MAIN:
                    phoneType = CommonDataKinds.Phone.TYPE_MAIN;
                    break;
                case NT_OTHER_FAX:
                    phoneType = CommonDataKinds.Phone.TYPE_OTHER_FAX;
                    break;
                case NT_RADIO:
                    phoneType = CommonDataKinds.Phone.TYPE_RADIO;
                    break;
                case NT_TELEX:
                    phoneType = CommonDataKinds.Phone.TYPE_TELEX;
                    break;
                case NT_TTY_TDD:
                    phoneType = CommonDataKinds.Phone.TYPE_TTY_TDD;
                    break;
                case NT_WORK_MOBILE:
                    phoneType = CommonDataKinds.Phone.TYPE_WORK_MOBILE;
                    break;
                case NT_WORK_PAGER:
                    phoneType = CommonDataKinds.Phone.TYPE_WORK_PAGER;
                    break;
                case NT_ASSISTANT:
                    phoneType = CommonDataKinds.Phone.TYPE_ASSISTANT;
                    break;
                case NT_MMS:
                    phoneType = CommonDataKinds.Phone.TYPE_MMS;
                    break;
            }
        }
        return phoneType;
    }
}
