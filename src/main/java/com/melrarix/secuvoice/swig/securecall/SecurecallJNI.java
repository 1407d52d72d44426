/*
 * Declares the native entry points behind this package's call wrappers: per-type methods,
 * constructors that return a new native address, and delete functions that free one. Instance
 * methods take the object's address first and its Java proxy second. They return ints for enum
 * codes, longs for the addresses of objects, or plain values. Loading the class runs
 * swig_module_init once. The static SwigDirector methods carry calls from native code back into a
 * BaseCallListener, turning raw state codes into enums where the listener expects them.
 */
package com.melrarix.secuvoice.swig.securecall;

import com.melrarix.secuvoice.swig.common.PhoneNumber;
import com.melrarix.secuvoice.swig.common.PhoneNumberList;
import com.melrarix.secuvoice.swig.common.StringList;

public class SecurecallJNI {
    /**
     * Unlike the method natives below, this takes the listener proxy first and its address second,
     * plus a boolean that goes to native code unchanged.
     */
    public static final native void BaseCallListener_change_ownership(BaseCallListener obj, long cPtr, boolean take);

    /**
     * Also puts the proxy before the address. The two boolean flags are handed to native code as
     * they are.
     */
    public static final native void BaseCallListener_director_connect(BaseCallListener obj, long cPtr, boolean swigOwnDirector, boolean weak);

    /**
     * Listener natives receive states as ints. The SwigDirector methods below convert such ints
     * with State.swigToEnum or KeyAgreementState.swigToEnum before a listener sees them.
     */
    public static final native void BaseCallListener_onCallControllerChanged(long cPtr, BaseCallListener obj);

    /**
     * The suffixes __SWIG_0 and __SWIG_1 separate the two onCallStateChanged forms: one takes an
     * old and a new state, the other a single state.
     */
    public static final native void BaseCallListener_onCallStateChangedSwigExplicitBaseCallListener__SWIG_0(long cPtr, BaseCallListener obj, int oldState, int newState);

    public static final native void BaseCallListener_onCallStateChangedSwigExplicitBaseCallListener__SWIG_1(long cPtr, BaseCallListener obj, int state);

    public static final native void BaseCallListener_onCallStateChanged__SWIG_0(long cPtr, BaseCallListener obj, int oldState, int newState);

    public static final native void BaseCallListener_onCallStateChanged__SWIG_1(long cPtr, BaseCallListener obj, int state);

    public static final native void BaseCallListener_onKeyAgreementStateChanged(long cPtr, BaseCallListener obj, int oldState, int newState);

    public static final native void BaseCallListener_onKeyAgreementStateChangedSwigExplicitBaseCallListener(long cPtr, BaseCallListener obj, int oldState, int newState);

    public static final native void BaseCallListener_onNewCall(long cPtr, BaseCallListener obj, int callId);

    public static final native void BaseCallListener_onNewCallSwigExplicitBaseCallListener(long cPtr, BaseCallListener obj, int callId);

    /**
     * Controller natives pick calls by an int callId or index, and conferences by string ids. The
     * controller's own address and proxy always come first.
     */
    public static final native void CallController_acceptCall(long cPtr, CallController obj, int callId);

    public static final native void CallController_addToConferenceCall(long cPtr, CallController obj, int callId, long conference, StringList numbers);

    public static final native void CallController_createConferenceCall(long cPtr, CallController obj, String numberWithSize);

    public static final native int CallController_getConferenceState(long cPtr, CallController obj, String conferenceId);

    /**
     * Both getters return the address of a native call as a long, not a SecureCall proxy, so the
     * caller decides on wrapping and ownership.
     */
    public static final native long CallController_getForegroundSecureCall(long cPtr, CallController obj);

    public static final native long CallController_getSecureCall(long cPtr, CallController obj, int index);

    public static final native void CallController_joinConferenceCall(long cPtr, CallController obj, String idWithChatId, String displayName);

    public static final native void CallController_makeCall(long cPtr, CallController obj, String phoneNumber);

    public static final native void CallController_setBusy(long cPtr, CallController obj, boolean busy);

    /**
     * Returns the address of the status's member map rather than a proxy.
     */
    public static final native long ConferenceCallStatus_getMembers(long cPtr, ConferenceCallStatus obj);

    /**
     * Each member flag has a boolean getter here and a matching setter below.
     */
    public static final native boolean ConferenceMember_hasJoined(long cPtr, ConferenceMember obj);

    public static final native boolean ConferenceMember_isDegraded(long cPtr, ConferenceMember obj);

    public static final native boolean ConferenceMember_isHost(long cPtr, ConferenceMember obj);

    public static final native void ConferenceMember_setHasJoined(long cPtr, ConferenceMember obj, boolean hasJoined);

    public static final native void ConferenceMember_setIsDegraded(long cPtr, ConferenceMember obj, boolean isDegraded);

    public static final native void ConferenceMember_setIsHost(long cPtr, ConferenceMember obj, boolean isHost);

    public static final native void ConferenceMembers_clear(long cPtr, ConferenceMembers obj);

    /**
     * Map natives pass each key as a PhoneNumber's address plus its proxy. get returns a member's
     * address, keys returns an address, and size returns a long count.
     */
    public static final native void ConferenceMembers_del(long cPtr, ConferenceMembers obj, long key, PhoneNumber keyNumber);

    public static final native boolean ConferenceMembers_empty(long cPtr, ConferenceMembers obj);

    public static final native long ConferenceMembers_get(long cPtr, ConferenceMembers obj, long key, PhoneNumber keyNumber);

    public static final native boolean ConferenceMembers_has_key(long cPtr, ConferenceMembers obj, long key, PhoneNumber keyNumber);

    public static final native long ConferenceMembers_keys(long cPtr, ConferenceMembers obj);

    /**
     * Both the key and the member arrive as address and proxy pairs.
     */
    public static final native void ConferenceMembers_set(long cPtr, ConferenceMembers obj, long keyPtr, PhoneNumber keyNumber, long memberPtr, ConferenceMember member);

    public static final native long ConferenceMembers_size(long cPtr, ConferenceMembers obj);

    /**
     * getCause returns the int cause and getText the text. mapQ850EndReasonToSipEndReason returns
     * an int code, and parseHeaderValue reports its outcome as a boolean.
     */
    public static final native int Q850Reason_getCause(long cPtr, Q850Reason obj);

    public static final native String Q850Reason_getText(long cPtr, Q850Reason obj);

    public static final native int Q850Reason_mapQ850EndReasonToSipEndReason(long cPtr, Q850Reason obj);

    public static final native boolean Q850Reason_parseHeaderValue(long cPtr, Q850Reason obj, String headerValue);

    /**
     * These back SecureCallList one to one. A zero result from get is turned into null by
     * SecureCallList.get.
     */
    public static final native void SecureCallList_add(long cPtr, SecureCallList obj, long itemPtr, SecureCall item);

    public static final native void SecureCallList_clear(long cPtr, SecureCallList obj);

    public static final native long SecureCallList_get(long cPtr, SecureCallList obj, int index);

    public static final native boolean SecureCallList_isEmpty(long cPtr, SecureCallList obj);

    public static final native long SecureCallList_size(long cPtr, SecureCallList obj);

    /**
     * These back SecureCall's actions and queries one to one, each receiving the call's address
     * and proxy.
     */
    public static final native void SecureCall_accept(long cPtr, SecureCall obj);

    public static final native void SecureCall_addConferenceMembers(long cPtr, SecureCall obj, long phoneNumbersPtr, PhoneNumberList phoneNumbers);

    public static final native void SecureCall_answerBusy(long cPtr, SecureCall obj);

    public static final native void SecureCall_end(long cPtr, SecureCall obj);

    public static final native void SecureCall_endPreconditionFailure(long cPtr, SecureCall obj);

    /**
     * Enum-valued queries return int codes, which SecureCall maps through the matching swigToEnum.
     */
    public static final native int SecureCall_getAuthenticityLevel(long cPtr, SecureCall obj);

    public static final native String SecureCall_getBreakoutInfo(long cPtr, SecureCall obj, String parameterName);

    public static final native long SecureCall_getCalllogIdentifier(long cPtr, SecureCall obj);

    public static final native String SecureCall_getChatId(long cPtr, SecureCall obj);

    public static final native String SecureCall_getConferenceId(long cPtr, SecureCall obj);

    /**
     * Object-valued queries return an address that SecureCall wraps as an owning proxy. Only
     * getSecureContact and getSecureNumber are checked for zero there.
     */
    public static final native long SecureCall_getConferenceMembers(long cPtr, SecureCall obj);

    public static final native long SecureCall_getConferenceStatus(long cPtr, SecureCall obj);

    public static final native long SecureCall_getConnectedTime(long cPtr, SecureCall obj);

    public static final native String SecureCall_getDisplayName(long cPtr, SecureCall obj);

    public static final native String SecureCall_getEmail(long cPtr, SecureCall obj);

    public static final native int SecureCall_getEncryptionState(long cPtr, SecureCall obj);

    public static final native int SecureCall_getEndReason(long cPtr, SecureCall obj);

    public static final native int SecureCall_getId(long cPtr, SecureCall obj);

    public static final native int SecureCall_getKeyAgreementState(long cPtr, SecureCall obj);

    public static final native int SecureCall_getNativeId(long cPtr, SecureCall obj);

    public static final native long SecureCall_getPhoneNumber(long cPtr, SecureCall obj);

    public static final native long SecureCall_getPhoneNumberE164(long cPtr, SecureCall obj);

    public static final native long SecureCall_getQ850Reason(long cPtr, SecureCall obj);

    public static final native String SecureCall_getRemoteEncryptionCertificate(long cPtr, SecureCall obj);

    public static final native String SecureCall_getRemoteSigningCertificate(long cPtr, SecureCall obj);

    public static final native long SecureCall_getSecureContact(long cPtr, SecureCall obj);

    public static final native long SecureCall_getSecureIdentity(long cPtr, SecureCall obj);

    public static final native long SecureCall_getSecureNumber(long cPtr, SecureCall obj);

    public static final native int SecureCall_getSecurityLevel(long cPtr, SecureCall obj);

    public static final native int SecureCall_getState(long cPtr, SecureCall obj);

    public static final native boolean SecureCall_hasNegotiatedSmsKeys(long cPtr, SecureCall obj);

    public static final native boolean SecureCall_isBreakoutCall(long cPtr, SecureCall obj);

    public static final native boolean SecureCall_isCrlExpired(long cPtr, SecureCall obj);

    public static final native boolean SecureCall_isDegraded(long cPtr, SecureCall obj);

    public static final native boolean SecureCall_isGatewayCall(long cPtr, SecureCall obj);

    public static final native boolean SecureCall_isLocalBusy(long cPtr, SecureCall obj);

    public static final native boolean SecureCall_isMuted(long cPtr, SecureCall obj);

    public static final native boolean SecureCall_isOngoing(long cPtr, SecureCall obj);

    public static final native boolean SecureCall_isOutgoing(long cPtr, SecureCall obj);

    public static final native boolean SecureCall_isRemoteIdentityDoubtable(long cPtr, SecureCall obj);

    public static final native boolean SecureCall_isRemoteOldSolution(long cPtr, SecureCall obj);

    public static final native boolean SecureCall_isTransferring(long cPtr, SecureCall obj);

    public static final native void SecureCall_mute(long cPtr, SecureCall obj);

    public static final native void SecureCall_sendDtmf(long cPtr, SecureCall obj, String dtmf);

    public static final native void SecureCall_setActive(long cPtr, SecureCall obj);

    public static final native void SecureCall_setChatId(long cPtr, SecureCall obj, String chatId);

    public static final native void SecureCall_setConferenceId(long cPtr, SecureCall obj, String conferenceId);

    public static final native void SecureCall_unmute(long cPtr, SecureCall obj);

    /**
     * Supplies the text that SecureIdentity.toString returns.
     */
    public static final native String SecureIdentity_toString(long cPtr, SecureIdentity obj);

    /**
     * Private, and called only from the static block below.
     */
    private static final native void swig_module_init();

    static {
        // Runs during class initialisation, so it has finished before any native declared here can
        // be called through this class.
        swig_module_init();
    }

    /**
     * Called from native code with the listener as self, and forwards straight to its method.
     */
    public static void SwigDirector_BaseCallListener_onCallControllerChanged(BaseCallListener self) {
        self.onCallControllerChanged();
    }

    /**
     * Both ints are converted with State.swigToEnum. A code outside 0 to 9 throws
     * IllegalArgumentException before the listener is reached.
     */
    public static void SwigDirector_BaseCallListener_onCallStateChanged__SWIG_0(BaseCallListener self, int oldState, int newState) {
        self.onCallStateChanged(State.swigToEnum(oldState), State.swigToEnum(newState));
    }

    /**
     * This single-state form passes the int as it is, without enum conversion.
     */
    public static void SwigDirector_BaseCallListener_onCallStateChanged__SWIG_1(BaseCallListener self, int callState) {
        self.onCallStateChanged(callState);
    }

    /**
     * Both codes go through KeyAgreementState.swigToEnum before the listener sees them.
     */
    public static void SwigDirector_BaseCallListener_onKeyAgreementStateChanged(BaseCallListener self, int oldState, int newState) {
        self.onKeyAgreementStateChanged(KeyAgreementState.swigToEnum(oldState), KeyAgreementState.swigToEnum(newState));
    }

    /**
     * The call is identified only by its int id, and no proxy is built.
     */
    public static void SwigDirector_BaseCallListener_onNewCall(BaseCallListener self, int callId) {
        self.onNewCall(callId);
    }

    /**
     * These free the native object at an address. The shown wrappers call them only while they own
     * the object, and zero their address afterwards.
     */
    public static final native void delete_BaseCallListener(long cPtr);

    public static final native void delete_CallController(long cPtr);

    public static final native void delete_ConferenceCallStatus(long cPtr);

    public static final native void delete_ConferenceMember(long cPtr);

    public static final native void delete_ConferenceMembers(long cPtr);

    public static final native void delete_Q850Reason(long cPtr);

    public static final native void delete_SecureCall(long cPtr);

    public static final native void delete_SecureCallList(long cPtr);

    public static final native void delete_SecureIdentity(long cPtr);

    /**
     * These allocate a native object and return its address. The no-argument constructors of
     * SecureCallList and SecureIdentity take ownership of that result.
     */
    public static final native long new_BaseCallListener();

    public static final native long new_ConferenceCallStatus__SWIG_0();

    /**
     * Builds a new status from another object's members, given as address and proxy.
     */
    public static final native long new_ConferenceCallStatus__SWIG_1(long other, ConferenceMembers otherMembers);

    public static final native long new_ConferenceMember();

    public static final native long new_ConferenceMembers__SWIG_0();

    public static final native long new_ConferenceMembers__SWIG_1(long other, ConferenceMembers otherMembers);

    public static final native long new_Q850Reason__SWIG_0();

    /**
     * Builds a reason from an int cause and a text string.
     */
    public static final native long new_Q850Reason__SWIG_1(int cause, String text);

    public static final native long new_SecureCallList();

    public static final native long new_SecureIdentity__SWIG_0();

    public static final native long new_SecureIdentity__SWIG_1(String secureIdentity);
}
