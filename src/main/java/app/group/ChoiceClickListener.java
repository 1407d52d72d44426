/*
 * Handles a click on one option in an alert dialog. The fixed choice index is mapped to an action
 * code and sent to a MemberActionHandler, and then the dialog is closed.
 */
package app.group;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ChoiceClickListener implements View.OnClickListener {
    public final int choice;
    /**
     * Stored as ChoiceCallback but always set from a MemberActionHandler in the constructor, so
     * the casts in onClick cannot fail for instances built here.
     */
    public final GroupNameDialog.ChoiceCallback callback;
    public final AlertDialog dialog;

    public ChoiceClickListener(MemberActionHandler memberActionHandler, AlertDialog dialog, int choice) {
        this.choice = choice;
        this.callback = memberActionHandler;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {

        int choice = this.choice;
        AlertDialog dialog = this.dialog;
        GroupNameDialog.ChoiceCallback choiceCallback = callback;

        // Choices 0, 1 and 2 are forwarded unchanged, and every other value becomes action 5. For
        // example, choice 7 calls onAction(5). The dialog is dismissed only after the callback
        // returns.
        switch (choice) {
            default:
                ((MemberActionHandler) choiceCallback).onAction(5);
                dialog.dismiss();
                break;

            case 0:
                ((MemberActionHandler) choiceCallback).onAction(0);
                dialog.dismiss();
                break;

            case 1:
                ((MemberActionHandler) choiceCallback).onAction(1);
                dialog.dismiss();
                break;

            case 2:
                ((MemberActionHandler) choiceCallback).onAction(2);
                dialog.dismiss();
                break;
        }
    }
}
