package com.melrarix.secuvoice.call;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.pin.EnterPinActivity_;
import com.melrarix.secuvoice.melrarix.SoundPlayer;
import com.melrarix.secuvoice.melrarix.CallTone;

import app.call.RegistrationManager;
import app.call.CallManager2;
import app.call.AppLockListener;

import platform.ViewUtils;
import androidx.core.content.ContextCompat;
import tasks.TaskScheduler;
import androidx.core.app.ActivityCompat;

/**
 * Asks whether to place an outgoing number as a secure or a regular call, choosing the secure call
 * automatically when the countdown ends.
 */
public class ProcessPreferredCallActivity extends AppCompatActivity implements DialogInterface.OnClickListener, DialogInterface.OnShowListener {

    public CallManager2 callController;
	public KeyguardManager keyguardManager;
	public AppLockListener deviceState;
	public RegistrationManager appState;

	public String dialedNumber;

	public String appName;
    public String dialogMessage;
    public String gsmCallLabel;
	public String secureCallLabel;
	public AlertDialog dialog;
	public int countdownSeconds;

	public volatile boolean pleaseUnlockLooping = false;
    public SoundPlayer pinManager;

    public final void placeDirectCall()
	{
		// Encoded number followed by the fixed dial suffix
		Intent callIntent = new Intent(Intent.ACTION_CALL);
		// The dial suffix is added after encoding so its '*' characters stay literal in the tel:
		// URI.
		callIntent.setData(Uri.parse("tel:" + Uri.encode(dialedNumber) + "*732876278*"));
		callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// Check for permission and start the call
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
			startActivity(callIntent);
		}

		// Close this activity and remove its task
		finishAndRemoveTask();
	}

	// Create a SpannableString that combines the message and countdown text with different styles
	public static SpannableString buildCountdownMessage(int seconds, String dialogMessage) {
		String countdownText = "\n\n" + seconds;
		SpannableString message = new SpannableString(dialogMessage + countdownText);

		// Set the countdown text span styles
		message.setSpan(
				new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
				dialogMessage.length() + 2,
				message.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
		);

		message.setSpan(
				new StyleSpan(Typeface.BOLD),
				dialogMessage.length() + 2,
				message.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
		);

		return message;
	}

	public void proceedWithCall() {
		System.currentTimeMillis();
		// Also reached from the countdown, so the dialog may already have been dismissed by a
		// button press.
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		// Needs PIN entry unless the app is unlocked and either unrestricted or the restriction is
		// lifted.
		if (!(deviceState.isUnlocked() &&
				(!ViewUtils.isExternalPinEnabled() || ViewUtils.isExternalPinUnlocked()))
		) {
			requestPinEntry();
		} else {
			placeSecureCall();
		}
		System.currentTimeMillis();
	}

    public void placeSecureCall() {
		resetPinState();
		// The same unlock condition is checked again because this is also reached after PIN entry;
		// if it fails or the controller is not ready, the activity just closes.
		if ((deviceState.isUnlocked() &&
				(!ViewUtils.isExternalPinEnabled() || ViewUtils.isExternalPinUnlocked())
		) && callController.canCall(false)) {
			callController.prepareCall();
			callController.callController.makeCall(dialedNumber);
		}

		// Close this activity and remove its task
		finishAndRemoveTask();
    }

	@Override
    public final void onClick(DialogInterface dialogInterface, int which) {
	    // Cancels the pending countdown first so a button press cannot be followed by an automatic
	    // choice.
	    TaskScheduler.cancel("ondialogtimeoutautochoice", true);
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                proceedWithCall();
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                placeDirectCall();
                break;
            default:
            // Negative or unknown buttons do nothing; the dialog is not cancelable, so the
            // activity stays until a choice is made.
            case DialogInterface.BUTTON_NEGATIVE:
        }
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(0, 0);

		boolean isDeviceLocked;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			isDeviceLocked = keyguardManager.isDeviceLocked(); // API level >= 28
		} else {
			isDeviceLocked = keyguardManager.inKeyguardRestrictedInputMode(); // Deprecated otherwise
		}

		// On a locked device the regular call is placed at once without showing the dialog.
		if (isDeviceLocked) {
			placeDirectCall();
			return;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.SecuAlertDialog);
		builder.setTitle(appName);
		builder.setIcon(R.drawable.ic_app_logo);

		SpannableString countdownMessage =
				buildCountdownMessage(countdownSeconds, dialogMessage);
		builder.setMessage(countdownMessage);
		// Not cancelable, so the dialog only closes via a button or the countdown.
		builder.setCancelable(false);

		// Neutral button places a regular call, positive button a secure one
		builder.setNeutralButton(gsmCallLabel, this);
		builder.setPositiveButton(secureCallLabel, this);

		dialog = builder.create();
		dialog.setOnShowListener(this);
		dialog.show();
	}

	@Override
	public final void onDestroy() {
		TaskScheduler.cancel("ondialogtimeoutautochoice", true);
		super.onDestroy();
		// Stops the PIN prompt sound if the activity is destroyed while waiting for PIN entry.
		if (pleaseUnlockLooping) {
			resetPinState();
		}
	}

	@Override
	public final void onShow(DialogInterface dialogInterface) {
		// Set dialog layout and gravity
		Window window = dialog.getWindow();
		if (window != null) {
			// Set the window to match the parent width
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

			// Align the dialog to the bottom of the screen
			WindowManager.LayoutParams layoutParams = window.getAttributes();
			layoutParams.gravity = Gravity.BOTTOM;
			window.setAttributes(layoutParams);
		}

		// Get NEUTRAL button and adjust its layout parameters
		View neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
		LinearLayout.LayoutParams neutralButtonLayoutParams =
				(LinearLayout.LayoutParams) neutralButton.getLayoutParams();
		neutralButtonLayoutParams.weight = 1; // Equal space for each button
		neutralButtonLayoutParams.gravity = Gravity.CENTER; // Center within the button bar
		neutralButton.setLayoutParams(neutralButtonLayoutParams);

		// Configure the POSITIVE button
		View positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		LinearLayout.LayoutParams positiveButtonLayoutParams =
				(LinearLayout.LayoutParams) positiveButton.getLayoutParams();
		positiveButtonLayoutParams.weight = 1;
		positiveButtonLayoutParams.gravity = Gravity.CENTER;
		positiveButton.setLayoutParams(positiveButtonLayoutParams);

		// Run the countdown timer
		runCountdown(countdownSeconds);
	}


	// Method to request PIN entry
    public void requestPinEntry() {
        pleaseUnlockLooping = true;
        pinManager.play(CallTone.ENTER_PIN);
        Intent intent = new Intent(this, EnterPinActivity_.class);
        // Request code 1213 must match the result handling in onActivityResult.
        ActivityCompat.startActivityForResult(this, intent, 1213, null);
    }

	// Method to reset PIN state
    public void resetPinState() {
        pleaseUnlockLooping = false;
        pinManager.release();
    }

	// Count down recursively; on zero, attempt the call
    public void runCountdown(int seconds) {
		// Each step shows nextSeconds after the recursive call schedules the next step; reaching
		// zero calls proceedWithCall.
		if (Thread.currentThread().isInterrupted()) return;
		if (seconds > 0) {
			final int nextSeconds = seconds - 1;
			runCountdown(nextSeconds);
			updateCountdownText(nextSeconds);
		} else {
			// On auto-timeout, attempt the call
			proceedWithCall();
		}
	}

	// Update the dialog content with the countdown value
    public void updateCountdownText(int seconds) {
		SpannableString message = buildCountdownMessage(seconds, dialogMessage);
		// Sets both the dialog's stored message and the visible text view, so the text survives a
		// view rebuild.
		dialog.setMessage(message);
	}
}
