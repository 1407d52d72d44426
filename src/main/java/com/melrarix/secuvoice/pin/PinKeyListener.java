/*
 * Submits the PIN of its EnterPinActivity when Enter is pressed in the editor, and consumes only
 * the key-down Enter event.
 */
package com.melrarix.secuvoice.pin;

import android.view.KeyEvent;
import android.view.View;

public final class PinKeyListener implements View.OnKeyListener {

    public final EnterPinActivity activity;

    public PinKeyListener(EnterPinActivity_ enterPinActivity) {
        this.activity = enterPinActivity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Other keys and the key-up Enter return false, so the editor still handles them.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            this.activity.verifyPin();
            return true;
        }
        return false;
    }

}
