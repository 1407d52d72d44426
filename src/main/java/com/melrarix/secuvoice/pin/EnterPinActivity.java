/*
 * Runs a PIN entry screen that either takes the PIN locally, through an editable field or a
 * display view fed by a keypad, or hands unlocking to an external PIN activity when ViewUtils
 * reports one is enabled. Edits go through appendDigit, deleteLastChar and clearPin into whichever
 * view is visible, and each is followed by refreshView to keep the clear button and forward action
 * in step. verifyPin wraps the text as bytes in a SecretString for the controller's unlock, and a
 * failure shows a retry dialog or a lockout dialog. Lock callbacks close the screen with an OK or
 * cancelled result.
 */
package com.melrarix.secuvoice.pin;

import platform.ViewUtils;

import app.ui.dialog.ConfirmDialogFragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.call.AppKeystoreListener;
import app.call.CallManager2;

import app.ui.FileUtils;
import app.ui.ThemeHelper;

import androidx.core.content.ContextCompat;

import com.melrarix.secuvoice.activity.SecureActionBarKeyActivity;
import com.melrarix.secuvoice.melrarix.core.CoreService_;
import com.melrarix.secuvoice.swig.common.SecretString;

public class EnterPinActivity extends SecureActionBarKeyActivity {

    public InputMethodManager inputMethodManager;

    public Animation shakeAnimation;

    public TextView pinEditor;
    public TextView pinDisplay;

    public ViewGroup primaryPanel;
    public ViewGroup secondaryPanel;
    public TextView hintView;

    public LinearLayout keypadLayout;
    public ImageButton clearButton;

    public CallManager2 callManager;

    public String pinText = "";

    public String dialogTitle;

    public String dialogMessage;

    public String lockedMessage;

    public String unlockHint;

    /**
     * When true, a failed unlock checks the external app directory before it picks which dialog to
     * show.
     */
    public boolean allowRetry;

    public final void appendDigit(char digit) {
        // Builds on the active view's current text, so "12" plus '3' gives "123".
        String str = getPinText().toString() + digit;
        getActivePinView().setText(str);
        refreshView();
    }

    public final void deleteLastChar() {
        // Drops the last character, so "123" becomes "12"; the text is expected to be non-empty
        // here.
        String modified = getPinText().substring(0, getPinText().length() - 1);
        getActivePinView().setText(modified);
        // Keeps the caret at the end of the shortened text when the editable field is the view in
        // use.
        if (getActivePinView() == pinEditor) {
            ((EditText) pinEditor).setSelection(modified.length());
        }
        refreshView();
    }

    public final void clearPin() {
        getActivePinView().setText("");
        refreshView();
    }

    public void sendToBackground() {
        moveTaskToBack(true);
    }

    public final void terminateSession() {
        // During an active call, the core service is started in the foreground with the
        // callTerminate action to end the call; otherwise the task only moves to the back.
        if (callManager.hasActiveCall()) {
            Intent intent = new Intent(this, CoreService_.class);
            intent.setAction("callTerminate");
            ContextCompat.startForegroundService(this, intent);
        } else {
            sendToBackground();
        }
    }

    void showKeyboard() {
        // Only a visible editor (0 is View.VISIBLE) can take focus and the soft keyboard.
        if (pinEditor.getVisibility() == 0) {
            pinEditor.requestFocus();
            inputMethodManager.showSoftInput(pinEditor, 1);
        }
    }

    public final TextView getActivePinView() {
        // Every read and write of the PIN goes through this choice: the editor when it is visible,
        // otherwise the display view.
        return pinEditor.getVisibility() == 0 ? pinEditor : pinDisplay;
    }

    public final String getPinText() {
        return getActivePinView().getText().toString();
    }

    private void refreshView() {
        boolean hasPin = getPinText().length() > 0;

        // Both panels become invisible (4) but keep their space whenever the text changes.
        primaryPanel.setVisibility(4);
        secondaryPanel.setVisibility(4);

        // The clear button shows only while there is text and is gone (8) otherwise; the forward
        // action is enabled under the same condition.
        clearButton.setVisibility(hasPin ? 0 : 8);
        if (hasPin) {
            setForwardEnabled(true);
        } else {
            setForwardEnabled(false);
        }
    }

    @Override
    public final void onLockOut() {}

    @Override
    public final void onPauseAuth() {}

    @Override
    public final void onUnlockStarted() {
        showDialogWithResult(defaultTitle, true);
    }

    @Override
    public final void onLocked() {
        // With an external PIN, locking closes this screen as cancelled and keeps the task in
        // front only during a call.
        hideLockDialog();
        if (ViewUtils.isExternalPinEnabled()) {
            if (!callManager.hasActiveCall()) {
                sendToBackground();
            }
            finishWithResult(0);
        }
    }

    @Override
    public final void onManualUnlockRequested() {
        onLocked();
    }

    @Override
    public final void onForeground() {
        // With no PIN typed the session is ended, and a partial PIN is discarded; in both cases
        // the screen closes as cancelled.
        if (getPinText().isEmpty()) {
            terminateSession();
        } else {
            getActivePinView().setText("");
            refreshView();
        }
        finishWithResult(0);
    }

    @Override
    public final void onBackground() {
        // Leaving the screen submits whatever PIN is currently typed.
        verifyPin();
    }

    @Override
    public final void onUnlocked() {
        resetLockState();
        // -1 is the standard OK result, which tells the caller that the unlock succeeded.
        finishWithResult(-1);
    }

    @Override
    public final void onAuthCancelled() {}

    @Override
    public final void onPinResult(boolean locked) {}

    @Override
    public final void onBackPressed() {
        sendToBackground();
        finishWithResult(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyTheme(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (ViewUtils.isExternalPinEnabled()) {
            // Drops the transition animation so the hand-off to the external PIN screen shows no
            // animation.
            overridePendingTransition(0, 0);
        }
    }

    public final void setupLockScreen() {
        // Runs first so the clear button and forward action match the starting text.
        refreshView();
        showKeyboard();
        if (ViewUtils.isExternalPinEnabled()) {
            // The keypad is only needed for local entry, so it is hidden when an external PIN is
            // in use.
            keypadLayout.setVisibility(4);
        } else {
            keypadLayout.setVisibility(0);
        }
        getWindow()
                .setSoftInputMode(pinEditor.getVisibility() == 0 ? 16 : 3);
        // Enter on the editor submits the PIN through PinKeyListener; the cast requires this
        // instance to be an EnterPinActivity_.
        pinEditor.setOnKeyListener(new PinKeyListener((EnterPinActivity_) this));
        if (!ViewUtils.isExternalPinEnabled()) {
            // Local entry shows a forward action labelled with unlockHint that stays disabled
            // until something is typed.
            setNavigationIcon(null, null);
            setForwardText(unlockHint);
            setForwardVisible(true);
            setForwardEnabled(false);
        } else {
            getSupportActionBar().hide();
        }
    }

    @Override
    public final void onResult(int requestCode, int result) {
        super.onResult(requestCode, result);
        // 1000 is the request code of the lockout dialog shown by showTerminateDialog()
        if (requestCode == 1000) {
            // Once the lockout dialog returns, the whole process is killed rather than only this
            // activity.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    public final void refreshState() {
        refreshView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 746 is the request code of the external PIN code activity started in onResume()
        if (requestCode == 746) {
            // A cancelled external PIN screen (0) ends the session and closes this screen with the
            // same code; any other result shows the dialog while the unlock continues.
            if (resultCode == 0) {
                terminateSession();
                finishWithResult(resultCode);
            } else {
                showDialogWithResult(defaultTitle, true);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        applyLockScreenFlags(getWindow());
        if (ViewUtils.isExternalPinEnabled()) {
            // The external PIN activity is launched with extras that allow cancelling and showing
            // over the lock screen, and its result returns to onActivityResult under 746.
            if (!ViewUtils.isExternalPinUnlocked()) {
                Intent intent = new Intent();
                intent.setClassName("com.apperian.ease.appcatalog", "com.apperian.secure.PinCodeActivity");
                intent.putExtra("com.apperian.secure.extra.ALLOW_CANCEL", true);
                intent.putExtra("com.apperian.secure.extra.SHOW_WHEN_LOCKED", true);
                showDialogWithResult(defaultTitle, true);
                startActivityForResult(intent, 746);
                overridePendingTransition(0, 0);
            } else {
                // The external PIN is already unlocked, so the controller is asked to unlock
                // without a typed PIN.
                authController.requestUnlock();
            }
        } else {
            showKeyboard();
            // An already unlocked controller needs no PIN, so the screen closes with OK at once.
            if (authController.isUnlocked()) {
                finishWithResult(-1);
            }
        }
    }

    public void verifyPin() {
        AppKeystoreListener authController = this.authController;
        String pin = getPinText();

        // getBytes uses the platform default charset, UTF-8 on Android, so "1234" becomes four
        // bytes.
        byte[] bytes = pin.getBytes();
        SecretString secretString = new SecretString();
        secretString.setData(bytes);
        if (!authController.controller.unlock(secretString)) {
            boolean isExternalAvailable = true;
            // Without allowRetry the flag stays true and the plain error dialog is shown.
            if (allowRetry) {
                String externalDir = null;
                // Any failure while locating the directory leaves it null, which counts as
                // unavailable below.
                try {
                    externalDir =
                            FileUtils.findExternalAppDir(getApplicationContext(), getPackageName());
                } catch (Throwable e) {
                    /* ignore */
                }
                // An empty or unwritable external directory switches to the lockout dialog.
                if (TextUtils.isEmpty(externalDir) || !FileUtils.isWritableDir(externalDir)) {
                    isExternalAvailable = false;
                }
            }
            if (isExternalAvailable) {
                showErrorDialog();
            } else {
                showTerminateDialog();
            }
        }
    }

    public void showErrorDialog() {
        Bundle bundle = new Bundle();
        bundle.putString("title", dialogTitle);
        bundle.putString("message", dialogMessage);
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "");
        // The PIN view and hint both shake, then the rejected PIN is cleared for a new try.
        getActivePinView().startAnimation(shakeAnimation);
        hintView.startAnimation(shakeAnimation);
        getActivePinView().setText("");
        refreshView();
    }

    public void showTerminateDialog() {
        Bundle bundle = new Bundle();
        bundle.putString("title", dialogTitle);
        bundle.putString("message", lockedMessage);
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        dialog.setArguments(bundle);
        // This activity is set as listener with code 1000, so the dialog's result reaches onResult
        // and ends the process.
        dialog.resultListener = this;
        dialog.requestCode = 1000;
        dialog.show(getSupportFragmentManager(), "");
    }
}
