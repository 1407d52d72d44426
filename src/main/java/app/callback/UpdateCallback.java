package app.callback;

import app.call.CallEventListener;

/**
 * Callback that receives a {@link CallEventListener}.
 */
public interface UpdateCallback {
    /**
     * @param listener the {@link CallEventListener} passed to the callback
     */
    void onUpdate(CallEventListener listener);
}
