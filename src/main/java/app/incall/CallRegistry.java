package app.incall;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.call.CallInfo;

/**
 * Holds the latest CallInfo that the core service has seen, for the in-call screen, and counts the
 * in-call screens that are showing, so the service does not bring one forward twice.
 */
public class CallRegistry {
    /**
     * Shared instance. It stays null until it is assigned.
     */
    public static CallRegistry instance;
    public final Context context;
    /** Observed by the in-call screen; each tracked change is posted to it. */
    public final MutableLiveData<CallInfo> calls = new MutableLiveData<>();
    /**
     * Volatile so getCallInfo sees the latest tracked call from any thread.
     */
    public volatile CallInfo callInfo;
    public int activeCallCount;

    public CallRegistry(Context context) {
        this.context = context;
    }

    public final void track(CallInfo info) {
        callInfo = info;
        // postValue hands the value to the main thread, so track may be called from any thread.
        // Several quick posts may reach observers as only the last value.
        calls.postValue(info);
    }

    public final CallInfo getCallInfo() {
        return callInfo;
    }
}
