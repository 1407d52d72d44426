package app.calllog;

import android.content.DialogInterface;

/**
 * Hands a dialog's cancel (kind 1) to a click listener as a click on the negative button, so one
 * listener handles both.
 */
public final class DialogListenerAdapter implements DialogInterface.OnCancelListener {
    public final int kind;
    public final DialogInterface.OnClickListener listener;

    public DialogListenerAdapter(int kind, DialogInterface.OnClickListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Back or an outside tap also cancels; both arrive as BUTTON_NEGATIVE, so the listener
        // cannot tell them from a negative press.
        listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
