/*
 * Adjusts a dialog when it is first shown. The work depends on the kind fixed at construction.
 * Kind 0 treats the target as an AlertDialog and disables its positive button. GroupNameDialog
 * uses this so that OK starts disabled until its text watcher enables it. Any other kind treats
 * the target as a ConversationFragment and pins that fragment's dialog window to the bottom of the
 * screen at full width.
 */
package app.group;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import app.timeline.ConversationFragment;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int kind;
    /**
     * Its runtime type must match the kind: an AlertDialog for kind 0, and a ConversationFragment
     * for any other value. Otherwise the cast in onShow throws ClassCastException.
     */
    public final Object target;

    public DialogShowListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        int kind = this.kind;
        Object target = this.target;

        switch (kind) {
            default:
                Window window = ((ConversationFragment) target).dialog.getWindow();
                // A dialog without a window is left untouched.
                if (window != null) {
                    // A full-width dialog sized to its content.
                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    // The dialog is placed at the bottom of the screen.
                    layoutParams.gravity = Gravity.BOTTOM;
                    window.setAttributes(layoutParams);
                }
                break;

            case 0:
                // -1 is DialogInterface.BUTTON_POSITIVE. The null check covers a dialog that has
                // no positive button.
                View view = ((AlertDialog) target).getButton(-1);
                if (view != null) {
                    view.setEnabled(false);
                }
                break;
        }
    }
}
