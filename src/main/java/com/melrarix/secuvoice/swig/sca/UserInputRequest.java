/*
 * Wraps one native user-input request by its pointer; getType and backTransitionPossible read it
 * through SCAJNI, and delete releases it only when this wrapper owns it.
 */
package com.melrarix.secuvoice.swig.sca;

public class UserInputRequest {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    /**
     * cMemOwn true makes this wrapper responsible for freeing the native request.
     */
    public UserInputRequest(long cPtr, boolean cMemOwn) {
        this.swigCMemOwn = cMemOwn;
        this.swigCPtr = cPtr;
    }

    public UserInputRequest(UserInputRequestType userInputRequestType, boolean backTransitionPossible) {
        this(SCAJNI.new_UserInputRequest(userInputRequestType.swigValue(), backTransitionPossible), true);
    }

    /**
     * A null wrapper yields pointer 0.
     */
    public static long getCPtr(UserInputRequest userInputRequest) {
        if (userInputRequest == null) {
            return 0L;
        }
        return userInputRequest.swigCPtr;
    }

    public boolean backTransitionPossible() {
        return SCAJNI.UserInputRequest_backTransitionPossible(this.swigCPtr, this);
    }

    /**
     * Clears ownership before freeing and zeroes the pointer, so repeated delete or finalize calls
     * never free the request twice.
     */
    public synchronized void delete() {
        long cPtr = this.swigCPtr;
        if (cPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                SCAJNI.delete_UserInputRequest(cPtr);
            }
            this.swigCPtr = 0L;
        }
    }

    @Override
    public void finalize() {
        delete();
    }

    public UserInputRequestType getType() {
        return UserInputRequestType.swigToEnum(SCAJNI.UserInputRequest_getType(this.swigCPtr, this));
    }
}
