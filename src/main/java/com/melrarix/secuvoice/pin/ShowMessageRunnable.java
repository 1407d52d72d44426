/*
 * Carries a message and cancelable flag to the main thread, where run shows the dialog through the
 * activity's superclass method without rechecking the thread.
 */
package com.melrarix.secuvoice.pin;

public final class ShowMessageRunnable implements Runnable {
    public final EnterPinActivity_ activity;
    public final String message;
    public final boolean cancelable;

    public ShowMessageRunnable(EnterPinActivity_ activity, String code, boolean cancelable) {
        this.activity = activity;
        this.message = code;
        this.cancelable = cancelable;
    }

    @Override
    public final void run() {
        this.activity.superShowDialogWithResult(this.message, this.cancelable);
    }
}
