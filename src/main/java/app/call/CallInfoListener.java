/*
 * Observer that receives the current CallInfo whenever the call's details change.
 */
package app.call;

public interface CallInfoListener {
    void onCallChanged(CallInfo call);
}
