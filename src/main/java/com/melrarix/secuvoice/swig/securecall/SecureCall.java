/*
 * Wraps one native secure call behind a Java handle: the address in swigCPtr, plus an ownership
 * flag that decides whether delete frees it. Each action and query sends that address, together
 * with this object, to a static native in SecurecallJNI. The result comes back unchanged, mapped
 * to an enum, or wrapped in a new owning proxy. Once delete has run the address is zero, and any
 * later call passes that zero address to the natives.
 */
package com.melrarix.secuvoice.swig.securecall;

import com.melrarix.secuvoice.swig.common.AuthenticityLevel;
import com.melrarix.secuvoice.swig.common.EncryptionState;
import com.melrarix.secuvoice.swig.common.PhoneNumber;
import com.melrarix.secuvoice.swig.common.PhoneNumberList;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;
import com.melrarix.secuvoice.swig.securecontacts.SecureNumberEntry;

public class SecureCall {
    public static final int INVALID_ID = -1;
    /**
     * When true, delete frees the native call. swigSetCMemOwn changes it, and delete clears it
     * before freeing.
     */
    private transient boolean swigCMemOwn;
    /**
     * Address of the native call. Zero means there is no object, either after delete or when the
     * wrapper was built from a zero address.
     */
    private transient long swigCPtr;

    /**
     * Adopts an existing native address. With cMemoryOwn false the wrapper never frees it, and
     * delete only forgets the address.
     */
    public SecureCall(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * Lets other wrappers hand this call to native code. A null wrapper becomes address 0 instead
     * of throwing.
     */
    public static long getCPtr(SecureCall obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * Like every action here, this passes the proxy along with the address, so the proxy is still
     * referenced while the native method runs.
     */
    public void accept() {
        SecurecallJNI.SecureCall_accept(this.swigCPtr, this);
    }

    /**
     * A null list is sent as address 0 with a null proxy. The list's own ownership flag is left as
     * it is.
     */
    public void addConferenceMembers(PhoneNumberList phoneNumbers) {
        SecurecallJNI.SecureCall_addConferenceMembers(this.swigCPtr, this, PhoneNumberList.getCPtr(phoneNumbers), phoneNumbers);
    }

    public void answerBusy() {
        SecurecallJNI.SecureCall_answerBusy(this.swigCPtr, this);
    }

    /**
     * Synchronized, so an explicit delete and the finalizer cannot both reach the native free.
     * Ownership is cleared before freeing, and the address is zeroed even when not owned, so a
     * second call does nothing.
     */
    public synchronized void delete() {
        long ptr = this.swigCPtr;
        if (ptr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                SecurecallJNI.delete_SecureCall(ptr);
            }
            this.swigCPtr = 0L;
        }
    }

    public void end() {
        SecurecallJNI.SecureCall_end(this.swigCPtr, this);
    }

    public void endPreconditionFailure() {
        SecurecallJNI.SecureCall_endPreconditionFailure(this.swigCPtr, this);
    }

    /**
     * Frees the native call when the collector reclaims an owning wrapper that was never deleted
     * explicitly.
     */
    @Override
    public void finalize() {
        delete();
    }

    /**
     * The native returns an int code, which AuthenticityLevel.swigToEnum turns into a constant.
     */
    public AuthenticityLevel getAuthenticityLevel() {
        return AuthenticityLevel.swigToEnum(SecurecallJNI.SecureCall_getAuthenticityLevel(this.swigCPtr, this));
    }

    /**
     * key is forwarded as the native's parameterName argument, and the string it returns is passed
     * straight back.
     */
    public String getBreakoutInfo(String key) {
        return SecurecallJNI.SecureCall_getBreakoutInfo(this.swigCPtr, this, key);
    }

    public long getCalllogIdentifier() {
        return SecurecallJNI.SecureCall_getCalllogIdentifier(this.swigCPtr, this);
    }

    public String getChatId() {
        return SecurecallJNI.SecureCall_getChatId(this.swigCPtr, this);
    }

    public String getConferenceId() {
        return SecurecallJNI.SecureCall_getConferenceId(this.swigCPtr, this);
    }

    /**
     * Wraps the returned address as an owning list, so deleting or finalizing that list frees the
     * native one. Unlike getSecureContact, no zero check is made here.
     */
    public SecureCallList getConferenceMembers() {
        return new SecureCallList(SecurecallJNI.SecureCall_getConferenceMembers(this.swigCPtr, this), true);
    }

    public ConferenceCallStatus getConferenceStatus() {
        return new ConferenceCallStatus(SecurecallJNI.SecureCall_getConferenceStatus(this.swigCPtr, this), true);
    }

    public long getConnectedTime() {
        return SecurecallJNI.SecureCall_getConnectedTime(this.swigCPtr, this);
    }

    public String getDisplayName() {
        return SecurecallJNI.SecureCall_getDisplayName(this.swigCPtr, this);
    }

    public String getEmail() {
        return SecurecallJNI.SecureCall_getEmail(this.swigCPtr, this);
    }

    public EncryptionState getEncryptionState() {
        return EncryptionState.swigToEnum(SecurecallJNI.SecureCall_getEncryptionState(this.swigCPtr, this));
    }

    /**
     * The int code goes through EndReason.swigToEnum. getEncryptionState and getKeyAgreementState
     * follow the same pattern with their own enums.
     */
    public EndReason getEndReason() {
        return EndReason.swigToEnum(SecurecallJNI.SecureCall_getEndReason(this.swigCPtr, this));
    }

    public int getId() {
        return SecurecallJNI.SecureCall_getId(this.swigCPtr, this);
    }

    public KeyAgreementState getKeyAgreementState() {
        return KeyAgreementState.swigToEnum(SecurecallJNI.SecureCall_getKeyAgreementState(this.swigCPtr, this));
    }

    public int getNativeId() {
        return SecurecallJNI.SecureCall_getNativeId(this.swigCPtr, this);
    }

    /**
     * Each call wraps a fresh address with ownership, so every returned PhoneNumber is freed by
     * its own delete or finalizer. getPhoneNumberE164 works the same way.
     */
    public PhoneNumber getPhoneNumber() {
        return new PhoneNumber(SecurecallJNI.SecureCall_getPhoneNumber(this.swigCPtr, this), true);
    }

    public PhoneNumber getPhoneNumberE164() {
        return new PhoneNumber(SecurecallJNI.SecureCall_getPhoneNumberE164(this.swigCPtr, this), true);
    }

    public Q850Reason getQ850Reason() {
        return new Q850Reason(SecurecallJNI.SecureCall_getQ850Reason(this.swigCPtr, this), true);
    }

    public String getRemoteEncryptionCertificate() {
        return SecurecallJNI.SecureCall_getRemoteEncryptionCertificate(this.swigCPtr, this);
    }

    public String getRemoteSigningCertificate() {
        return SecurecallJNI.SecureCall_getRemoteSigningCertificate(this.swigCPtr, this);
    }

    /**
     * A zero address from native code means there is no contact, and it is reported as null. Any
     * other address becomes an owning SecureContactEntry.
     */
    public SecureContactEntry getSecureContact() {
        long cPtr = SecurecallJNI.SecureCall_getSecureContact(this.swigCPtr, this);
        if (cPtr == 0) {
            return null;
        }
        return new SecureContactEntry(cPtr, true);
    }

    public SecureIdentity getSecureIdentity() {
        return new SecureIdentity(SecurecallJNI.SecureCall_getSecureIdentity(this.swigCPtr, this), true);
    }

    /**
     * Same null rule as getSecureContact: zero becomes null, otherwise the address becomes an
     * owning SecureNumberEntry.
     */
    public SecureNumberEntry getSecureNumber() {
        long cPtr = SecurecallJNI.SecureCall_getSecureNumber(this.swigCPtr, this);
        if (cPtr == 0) {
            return null;
        }
        return new SecureNumberEntry(cPtr, true);
    }

    public int getSecurityLevel() {
        return SecurecallJNI.SecureCall_getSecurityLevel(this.swigCPtr, this);
    }

    /**
     * Maps the native int through State.swigToEnum, which throws IllegalArgumentException for any
     * code outside 0 to 9. For example, 7 yields CS_CONNECTED.
     */
    public State getState() {
        return State.swigToEnum(SecurecallJNI.SecureCall_getState(this.swigCPtr, this));
    }

    public boolean hasNegotiatedSmsKeys() {
        return SecurecallJNI.SecureCall_hasNegotiatedSmsKeys(this.swigCPtr, this);
    }

    public boolean isBreakoutCall() {
        return SecurecallJNI.SecureCall_isBreakoutCall(this.swigCPtr, this);
    }

    public boolean isCrlExpired() {
        return SecurecallJNI.SecureCall_isCrlExpired(this.swigCPtr, this);
    }

    public boolean isDegraded() {
        return SecurecallJNI.SecureCall_isDegraded(this.swigCPtr, this);
    }

    public boolean isGatewayCall() {
        return SecurecallJNI.SecureCall_isGatewayCall(this.swigCPtr, this);
    }

    public boolean isLocalBusy() {
        return SecurecallJNI.SecureCall_isLocalBusy(this.swigCPtr, this);
    }

    public boolean isMuted() {
        return SecurecallJNI.SecureCall_isMuted(this.swigCPtr, this);
    }

    public boolean isOngoing() {
        return SecurecallJNI.SecureCall_isOngoing(this.swigCPtr, this);
    }

    public boolean isOutgoing() {
        return SecurecallJNI.SecureCall_isOutgoing(this.swigCPtr, this);
    }

    public boolean isRemoteIdentityDoubtable() {
        return SecurecallJNI.SecureCall_isRemoteIdentityDoubtable(this.swigCPtr, this);
    }

    public boolean isRemoteOldSolution() {
        return SecurecallJNI.SecureCall_isRemoteOldSolution(this.swigCPtr, this);
    }

    public boolean isTransferring() {
        return SecurecallJNI.SecureCall_isTransferring(this.swigCPtr, this);
    }

    public void mute() {
        SecurecallJNI.SecureCall_mute(this.swigCPtr, this);
    }

    /**
     * The digits string is passed through unchanged. No check of its characters happens on the
     * Java side.
     */
    public void sendDtmf(String digits) {
        SecurecallJNI.SecureCall_sendDtmf(this.swigCPtr, this, digits);
    }

    public void setActive() {
        SecurecallJNI.SecureCall_setActive(this.swigCPtr, this);
    }

    public void setChatId(String chatId) {
        SecurecallJNI.SecureCall_setChatId(this.swigCPtr, this, chatId);
    }

    public void setConferenceId(String conferenceId) {
        SecurecallJNI.SecureCall_setConferenceId(this.swigCPtr, this, conferenceId);
    }

    /**
     * With false, delete only drops the address and leaves the native call alive. With true, this
     * wrapper frees it on delete or finalize.
     */
    public void swigSetCMemOwn(boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
    }

    public void unmute() {
        SecurecallJNI.SecureCall_unmute(this.swigCPtr, this);
    }
}
