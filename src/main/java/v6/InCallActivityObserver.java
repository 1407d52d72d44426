/*
 * Forwards each LiveData change to the in-call activity after casting it to CallInfo, so the
 * observed data must hold call info.
 */
package v6;

import androidx.lifecycle.Observer;

import com.melrarix.secuvoice.call.InCallActivity;

import app.call.CallInfo;
import app.call.CallManager;

public final class InCallActivityObserver implements Observer, CallManager.CallScreen {
    public final InCallActivity activity;

    public InCallActivityObserver(InCallActivity inCallActivity) {
        this.activity = inCallActivity;
    }

    @Override
    public final void onChanged(Object o) {
        this.activity.updateCallState((CallInfo) o);
    }
}
