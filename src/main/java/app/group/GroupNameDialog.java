/*
 * Shows the rename-group dialog. The edit field starts with the current name, and the OK button is
 * disabled on show by DialogShowListener kind 0. A text watcher turns OK on only when the trimmed
 * text is non-empty and differs from the current name. NameSaveListener applies the same test
 * before passing the name to NameCallback. ChoiceCallback is the action interface the
 * member-action click listeners call.
 */
package app.group;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.blackberry.secusuite.sse.R;


public final class GroupNameDialog {

    public interface NameCallback {
        void onNameSubmitted(String newName);
    }

    public interface ChoiceCallback {
        void onAction(int action);
    }

    public static void show(FragmentActivity activity, String currentName,
                            NameCallback callback) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated without a parent, because the AlertDialog supplies the container through
        // setView.
        View dialogView = inflater.inflate(R.layout.di_group_name, null);
        final EditText editText = dialogView.findViewById(R.id.et_chat_name);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.SecuAlertDialog);
        builder.setView(dialogView);
        builder.setPositiveButton(R.string.dialog_button_ok,
                        new NameSaveListener(editText, currentName, callback, activity))
                .setNegativeButton(R.string.dialog_button_cancel, null)
                .setTitle(R.string.group_name);
        // create() is used rather than show(), so the dialog reference exists before the watcher
        // and the show listener that use it are attached.
        AlertDialog alertDialog = builder.create();

        View clearTextButton = dialogView.findViewById(R.id.iv_clear_text);
        clearTextButton.setOnClickListener(v -> editText.getText().clear());

        // Set before the watcher is added, so filling in the current name does not run
        // afterTextChanged.
        editText.setText(currentName);

        editText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void afterTextChanged(Editable s) {
                View saveButton = alertDialog
                        .getButton(DialogInterface.BUTTON_POSITIVE);
                if (saveButton != null) {
                    // Trim the text for comparison
                    String trimmedText = s.toString().trim();
                    // With current name "Team", the text " Team " trims to "Team" and keeps OK
                    // disabled. "Team2" enables it, and blank text disables it.
                    boolean enabled = !trimmedText.isEmpty() && !trimmedText.equals(currentName);
                    saveButton.setEnabled(enabled);
                }
            }
        });

        alertDialog.setOnShowListener(new DialogShowListener(0,
                alertDialog));

        alertDialog.show();
    }
}
