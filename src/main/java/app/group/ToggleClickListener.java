/*
 * Handles a click on a two-state option. It sends action 4 when enabled is true and 3 otherwise to
 * the MemberActionHandler, and then closes the dialog.
 */
package app.group;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ToggleClickListener implements View.OnClickListener {
    public final GroupNameDialog.ChoiceCallback callback;
    public final boolean enabled;
    public final AlertDialog dialog;

    public ToggleClickListener(MemberActionHandler memberActionHandler, boolean enabled, AlertDialog alertDialog) {
        this.callback = memberActionHandler;
        this.enabled = enabled;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        int action;

        if (enabled) {
            action = 4;
        } else {
            action = 3;
        }

        ((MemberActionHandler) callback).onAction(action);
        // Dismissal happens only after the callback returns.
        dialog.dismiss();
    }
}
