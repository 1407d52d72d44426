/*
 * Two-step code entry: the first entry must match validationRegex, then the screen switches to a
 * confirmation prompt. The same code must be typed again before a CallStringTask is scheduled with
 * it. enteredCode holds the first entry and marks the active step, with null meaning the first
 * step. resetToFirstStep, also reached through onForeground during confirmation, clears it and
 * restores the first-step texts.
 */
package app.activation;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.call.CallStringTask;
import app.call.RegistrationManager;
import app.ui.dialog.ConfirmDialogFragment;
import tasks.TaskScheduler;

public class CodeEntryFragment extends BaseCredentialFragment {
    public TextView titleText;
    public TextView hintLabel;

    public EditText codeInput;

    public ImageButton helpButton;
    public TextView helpLabel;

    public String enteredCode;

    public String promptText;
    public String confirmPrompt;
    public String errorMessage;
    public String errorMore;
    public String dialogTitle;
    public String backLabel;
    public String initialHint;
    public String nextStepHint;
    public String validationRegex;
    public String pendingMessage;

    public Pattern compiledPattern;

    @Override
    public final void updateToolbarState() {
        if (this.codeInput.getText().length() > 0) {
            getHostActivity().setForwardEnabled(true);
        } else {
            getHostActivity().setForwardEnabled(false);
        }
    }

    /**
     * The first argument becomes the dialog's message and the second its "more" text; the title
     * always comes from dialogTitle. Request code 1 ties the dialog's reply back to this fragment.
     */
    public final void showErrorDialog(String title, String content) {
        Bundle dialogData = new Bundle();
        dialogData.putString("title", this.dialogTitle);
        dialogData.putString("message", title);
        dialogData.putString("more", content);

        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        fragment.setArguments(dialogData);
        fragment.setTargetFragment(this, 1);
        fragment.show(getFragmentManager(), "");
    }

    @Override
    public final void onBackground() {
        // A first valid entry must be repeated before it is submitted
        if (this.enteredCode != null) {
            // The comparison is exact with no trimming, so a trailing space makes the entries
            // differ. On a mismatch enteredCode stays set, so the user remains in the confirmation
            // step.
            if (this.codeInput.getText().toString().equals(this.enteredCode)) {
                RegistrationManager coordinator = this.coordinator;
                String enteredCode = this.enteredCode;
                TaskScheduler.schedule(new CallStringTask(coordinator, enteredCode));
            } else {
                showErrorDialog(this.pendingMessage, "OK");
            }
        } else {
            String string1 = this.codeInput.getText().toString();

            // The pattern is compiled once and cached, so validationRegex must be set before the
            // first submission. Later changes to it are not picked up.
            if (this.compiledPattern == null) {
                this.compiledPattern = Pattern.compile(this.validationRegex);
            }

            Matcher matcher = this.compiledPattern.matcher(string1);

            // find() accepts a match anywhere in the text, so an unanchored pattern such as \d{4}
            // accepts "ab1234".
            if (matcher.find()) {
                this.enteredCode = this.codeInput.getText().toString();
                showKeyboard();
                this.codeInput.setText(null);
                this.titleText.setText(this.confirmPrompt);
                this.hintLabel.setVisibility(View.GONE);
                this.helpLabel.setVisibility(View.GONE);
                getHostActivity().setForwardText(this.nextStepHint);
            } else {
                showErrorDialog(this.errorMessage, this.errorMore);
            }
        }
    }

    @Override
    public final void onForeground() {
        // On the first step there is nothing to undo, so onForeground does nothing.
        if (this.enteredCode != null) {
            resetToFirstStep();
        }
    }

    void showKeyboard() {
        this.codeInput.requestFocus();
        this.inputMethodManager.showSoftInput(this.codeInput, InputMethodManager.SHOW_IMPLICIT);
    }

    public final void resetToFirstStep() {
        showKeyboard();

        this.enteredCode = null;
        this.codeInput.setText(null);
        this.titleText.setText(this.promptText);
        this.hintLabel.setVisibility(View.VISIBLE);
        this.helpLabel.setVisibility(View.VISIBLE);
        getHostActivity().setForwardText(this.initialHint);
    }
}
