/*
 * Base fragment for a dial-pad PIN field. Button handlers or hardware keys append digits or '+' to
 * pinText, and delete removes the last character. After each edit, updateButtons shows the delete
 * key only for non-empty text and turns the forward action and hash key on when isValidInput
 * accepts the text. showErrorDialog opens a confirm dialog, shakes the field and its description,
 * and clears the entry. submitPin does nothing here and is meant to be overridden. Moving to the
 * background submits the entry, and coming to the foreground finishes the activity.
 */
package app.access.pin;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ui.KeyEventHandler;
import app.ui.dialog.ConfirmDialogFragment;
import app.viewmodel.LifecycleCallbacks;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.access.AppAccess_;
import com.melrarix.secuvoice.activity.SecureActionBarActivity;
import com.melrarix.secuvoice.customui.DialpadButton;

public class PinEntryFragment extends Fragment implements LifecycleCallbacks, KeyEventHandler {
    public AppAccess_ appAccess;
    public ImageButton deleteButton;
    public TextView descriptionText;
    public DialpadButton hashButton;
    public TextView pinText;
    /**
     * Starts as an empty string rather than null.
     */
    public String pinNumber = "";
    public String errorMessage;
    public String errorTitle;
    public Animation shakeAnimation;
    public ViewGroup starButton;

    public final SecureActionBarActivity getSecureActivity() {
        return (SecureActionBarActivity) requireActivity();
    }

    final String getTypedPin() {
        return this.pinText.getText().toString();
    }

    /**
     * Accepts any non-empty text, so "+" alone passes. Subclasses can override this to require
     * more.
     */
    public boolean isValidInput(String str) {
        return !TextUtils.isEmpty(str);
    }

    @Override
    public final void onBackground() {
        submitPin();
    }

    @Override
    public final void onForeground() {
        getSecureActivity().finish();
    }

    /**
     * INVISIBLE hides the star key but keeps its space in the pad. The hash key's number label is
     * replaced with the OK string in a normal typeface.
     */
    void setupDialpadOkButton() {
        this.starButton.setVisibility(View.INVISIBLE);
        TextView textView = (TextView) this.hashButton.findViewById(R.id.dialpad_button_number);
        textView.setText(R.string.pin_pad_button_ok);
        textView.setTypeface(null, Typeface.NORMAL);
        updateButtons();
    }

    /**
     * The dialog receives its text through arguments under the keys "title" and "message". The
     * shake runs on both views before the PIN is cleared.
     */
    public void showErrorDialog(String str, String str2) {
        Bundle bundle = new Bundle();
        bundle.putString("title", str);
        bundle.putString("message", str2);
        ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
        confirmDialogFragment.setArguments(bundle);
        confirmDialogFragment.show(getFragmentManager(), "");
        this.pinText.startAnimation(this.shakeAnimation);
        this.descriptionText.startAnimation(this.shakeAnimation);
        clearPin();
    }

    public void submitPin() {
    }

    /**
     * Key code 67 is KeyEvent.KEYCODE_DEL and 66 is KEYCODE_ENTER. Other keys count only if their
     * character is '+' or '0' to '9'. For example, 'a' returns false, so the caller can handle it.
     */
    @Override
    public final boolean handleKeyEvent(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == 67) {
            deleteDigit();
        } else if (keyEvent.getKeyCode() == 66) {
            submitPin();
        } else {
            char unicodeChar = (char) keyEvent.getUnicodeChar();
            if (unicodeChar == '+' || (unicodeChar >= '0' && unicodeChar <= '9')) {
                appendDigit(unicodeChar);
            } else {
                return false;
            }
        }
        return true;
    }

    public void updateButtons() {
        // 8 is View.GONE. The delete key is GONE for empty text and VISIBLE otherwise.
        int length = this.pinText.length() > 0 ? 0 : 8;
        ImageButton imageButton = this.deleteButton;
        if (length != 0) {
            imageButton.setVisibility(View.GONE);
        } else {
            imageButton.setVisibility(View.VISIBLE);
        }
        boolean isValidInput = isValidInput(this.pinText.getText().toString());
        getSecureActivity().setForwardEnabled(isValidInput);
        // 0 and 4 are View.VISIBLE and View.INVISIBLE. For an empty field the delete key is GONE,
        // forward is disabled, and the hash key is INVISIBLE.
        this.hashButton.setVisibility(isValidInput ? 0 : 4);
    }

    /**
     * Rebuilds the text from the current contents, so "12" plus '3' gives "123".
     */
    private void appendDigit(char c) {
        this.pinText.setText(getTypedPin() + c);
        updateButtons();
    }

    /**
     * "123" becomes "12". For an empty field, only the final refresh runs.
     */
    final void deleteDigit() {
        if (!TextUtils.isEmpty(getTypedPin())) {
            TextView textView = this.pinText;
            textView.setText(getTypedPin().substring(0, getTypedPin().length() - 1));
            updateButtons();
        }
        updateButtons();
    }

    public final void clearPin() {
        this.pinText.setText("");
        updateButtons();
    }

    final void clearAll() {
        this.pinText.setText("");
        updateButtons();
        updateButtons();
    }

    final void pressZero() {
        appendDigit('0');
    }

    final void pressPlus() {
        appendDigit('+');
    }

    final void pressOne() {
        appendDigit('1');
    }

    final void pressTwo() {
        appendDigit('2');
    }

    final void pressThree() {
        appendDigit('3');
    }

    final void pressFour() {
        appendDigit('4');
    }

    final void pressFive() {
        appendDigit('5');
    }

    final void pressSix() {
        appendDigit('6');
    }

    final void pressSeven() {
        appendDigit('7');
    }

    final void pressEight() {
        appendDigit('8');
    }

    final void pressNine() {
        appendDigit('9');
    }
}
