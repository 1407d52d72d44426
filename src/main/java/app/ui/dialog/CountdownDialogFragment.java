package app.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.blackberry.secusuite.sse.R;

import tasks.TaskScheduler;

/**
 * A {@link DialogFragment} that shows a countdown and automatically chooses the negative option if the
 * countdown runs out.
 */
public class CountdownDialogFragment extends DialogFragment {
  /**
   * The title text
   */
  public String titleText;
  /**
   * The message text
   */
  public String messageText;
  /**
   * The text for the OK button
   */
  public String okButtonText;
  /**
   * The text for the cancel button
   */
  public String cancelButtonText;
  /**
   * The number of seconds left on the countdown
   */
  public int countdownSeconds;

  /**
   * The TextView for the title text
   */
  public TextView titleView;
  /**
   * The TextView for the message text
   */
  public TextView messageView;
  /**
   * The Button for the OK button
   */
  public Button okButton;
  /**
   * The Button for the cancel button
   */
  public Button cancelButton;
  /**
   * The TextView for the number of seconds remaining
   */
  public TextView countdownView;

  /**
   * The request code to pass with this dialog
   */
  public int requestCode;
  /**
   * A result listener for this dialog
   */
  public ResultListener resultListener;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setStyle(STYLE_NORMAL, R.style.SecuAlertDialog);
  }

  /**
   * Call to complete this dialog with a result code
   * This is called by either the cancel or OK button listener or by the countdown when it hits 0
   *
   * @param resultCode The result code to pass to the target fragment or result listener
   */
  public final void dismissWithResult(int resultCode) {
    // Stops any pending countdown tick first so the timeout cannot fire a second result after a
    // button press.
    TaskScheduler.cancel("ontimeoutautochoice", true);

      /* send the result to the target fragment */
    if (getTargetFragment() != null) {
      getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, getActivity().getIntent());
    }

    /* notify the result listener */
    if (resultListener != null) {
      // The check is repeated under the class lock and the listener cleared, so a button press and
      // the timeout racing each other deliver only one result.
      synchronized (CountdownDialogFragment.class) {
        if (resultListener != null) {
          resultListener.onResult(requestCode, resultCode);
          resultListener = null;
        }
      }
    }

    /* dismiss this fragment only if it is shown as a dialog */
    if (getShowsDialog()) {
      // Dismiss errors, such as after state loss, are ignored so the result still counts as
      // delivered.
      try {
        dismiss();
      } catch (Throwable t) {
        //  intentionally ignored
      }
    }
  }

  /* #########################################################
   * Button controls
   * ######################################################### */

  /**
   * Call to choose the negative option
   */
  public void chooseNegative() {
    dismissWithResult(Activity.RESULT_CANCELED);
  }

  /* #########################################################
   * Countdown controls
   * ######################################################### */

  /**
   * Count down by one and continue until the countdown reaches 0
   */
  public void tickCountdown() {
    // Counts down and recurses with no delay here; subclasses must override to add the one-second
    // wait, or the whole countdown finishes at once.
    countdownSeconds--;

    updateCountdownText();

    // For example, starting at 3 shows 2, then 1, then 0, and then chooses negative.
    if (countdownSeconds > 0) {
      tickCountdown();
    } else {
      chooseNegative();
    }
  }

  /**
   * Set the countdown text to the current value of {@link #countdownSeconds}
   */
  public void updateCountdownText() {
    countdownView.setText(String.valueOf(countdownSeconds));
  }
}
