/*
 * Handles the OK click in the rename dialog. It trims the edited text and submits it only when the
 * result is non-empty and differs from the original name, hiding the soft keyboard first.
 * AlertDialog closes on a positive-button click either way, so a rejected name closes the dialog
 * without submitting.
 */
package app.group;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

public final class NameSaveListener implements DialogInterface.OnClickListener {
        public final EditText editText;
        public final String originalName;
        public final GroupNameDialog.NameCallback callback;
        public final FragmentActivity activity;

        public NameSaveListener(EditText editText, String originalName, GroupNameDialog.NameCallback callback, FragmentActivity activity) {
            this.editText = editText;
            this.originalName = originalName;
            this.callback = callback;
            this.activity = activity;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            String newName = editText.getText().toString().trim();
            // Use trimmed newName to match what was used for button enable check
            if (!TextUtils.isEmpty(newName) && !newName.equals(originalName)) {
                GroupNameDialog.NameCallback nameCallback = callback;
                // With no callback, nothing happens and the keyboard is left open.
                if (nameCallback != null) {
                    // Hide keyboard
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden before the callback runs. Flag 0 requests no special
                    // hiding behaviour.
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

                    // Submit the trimmed name (consistent with button enable check)
                    nameCallback.onNameSubmitted(newName);
                }
            }
        }
    }
