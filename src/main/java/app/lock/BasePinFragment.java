/*
 * Base class for PIN entry screens hosted in HomeActivity_. The typed PIN lives in pinEditText
 * while that view is visible and in typedPinView otherwise, and every read or write of the input
 * goes through activeInputView. Subclasses bind the view fields, supply the hint and toolbar
 * texts, and handle Enter in onPinEntered. Each change to the input enables the host's forward
 * button only when there is input, and updates the delete button. Errors open a
 * ConfirmDialogFragment targeted back at this fragment with request code 123.
 */
package app.lock;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ui.dialog.ConfirmDialogFragment;
import app.ui.dialog.LoadingOverlayDialog;

import com.melrarix.secuvoice.home.HomeActivity_;

import java.util.regex.Pattern;

public abstract class BasePinFragment extends Fragment implements View.OnKeyListener {
  public Pattern pinPattern;
  public String lastPin;
  /**
   * Used as the title of every error dialog built by showErrorDialog.
   */
  public String title;
  public HomeActivity_ homeActivity;

  public LoadingOverlayDialog progressDialog;

  public TextView typedPinView;
  public EditText pinEditText;
  public ImageButton deleteButton;
  public TextView enterPinTextView;
  public TextView pinPolicyView;
  public TextView descriptionView;
  public ViewGroup hashButtonGroup;
  public ViewGroup starButtonGroup;

  void dismissDialog() {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
  }

  public abstract void onPinEntered();
  
  public abstract String getHintText();
  
  public abstract String getToolbarTitle();
  
  /**
   * Returns the screen to its start state: empty input, the subclass hint, the delete button
   * hidden and the keyboard raised. The view fields must already be bound.
   */
  final void resetInput() {
    setInput("");
    descriptionView.setText(getHintText());
    updateButtonVisibility();
    focusPinInput();
  }

  /**
   * The host must be a HomeActivity_, or the cast throws ClassCastException. Forward is enabled
   * only while the active view holds at least one character.
   */
  public final void refreshHomeButtons() {
    ((HomeActivity_) getActivity()).setForwardEnabled(getInputText().length() > 0);
  }
  
  /**
   * The hash and star keys are hidden in every case. Delete is shown only when there is something
   * to delete: "" gives GONE and "12" gives VISIBLE.
   */
  public final void updateButtonVisibility() {
    boolean hasInput = getInputText().length() > 0;
    hashButtonGroup.setVisibility(View.INVISIBLE);
    starButtonGroup.setVisibility(View.INVISIBLE);
    deleteButton.setVisibility(hasInput ? View.VISIBLE : View.GONE);
  }

  public final void setupInputListeners() {
    pinEditText.setOnKeyListener(this);
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    
    // The watcher goes on whichever view is active at this moment. If pinEditText's visibility
    // changes later, the other view has no watcher.
    activeInputView().addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
      @Override public void afterTextChanged(Editable s) {
        refreshHomeButtons();
      }
    });
  }
  
  void attachToolbar() {
    homeActivity = (HomeActivity_)getActivity();
    homeActivity.setBackNavigation();
    homeActivity.setForwardText(getToolbarTitle());
    homeActivity.resetTitle();
    refreshHomeButtons();
  }

  public final void setInput(String string) {
    activeInputView().setText(string);
    refreshHomeButtons();
  }

  public void showError(String message)
  {
    showErrorDialog(message, null);
  }

  /**
   * The dialog gets the title, message and optional extra text as arguments. The target fragment
   * and request code 123 let a subclass recognise this dialog's result in onActivityResult.
   */
  public final void showErrorDialog(String message, String more)
  {
    ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
    Bundle bundle = new Bundle();
    bundle.putString("title", this.title);
    bundle.putString("message", message);
    bundle.putString("more", more);
    confirmDialogFragment.setArguments(bundle);
    confirmDialogFragment.show(getFragmentManager(), (String)"");
    confirmDialogFragment.setTargetFragment(this, 123);
  }
  
  void showProgress() {
    if (progressDialog == null) {
      progressDialog = new LoadingOverlayDialog(getActivity());
      progressDialog.cancelable = true;
    }
    progressDialog.show();
  }

  /**
   * Appends to the active input view's text.
   */
  public final void appendDigit(char digit) {
    // For example, input "12" with digit '3' gives "123".
    setInput(getInputText() + digit);
    updateButtonVisibility();
  }

  @Override
  public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
    boolean processed = false;
    // Only the key-down event of Enter is consumed, so onPinEntered runs once per press. Every
    // other key returns false and reaches the EditText as usual.
    if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
      onPinEntered();
      processed = true;
    }
    return processed;
  }
  
  @Override
  public final void onPause() {
    super.onPause();
    homeActivity.setupSettingsButton();
    homeActivity.setForwardVisible(false);
  }
  
  @Override
  public void onResume() {
    super.onResume();
    // Input is cleared on every resume, so a partly typed PIN does not survive the screen being
    // paused.
    setInput("");
    homeActivity = (HomeActivity_)getActivity();
    homeActivity.setBackNavigation();
    homeActivity.setForwardText(getToolbarTitle());
    homeActivity.setForwardVisible(true);
    homeActivity.resetTitle();
    refreshHomeButtons();
  }
  
  final void deleteLastChar() {
    // Needs non-empty input, because on empty text substring(0, -1) throws. updateButtonVisibility
    // hides the delete button in that case. For example, "123" becomes "12".
    setInput(getInputText().substring(0, getInputText().length() - 1));
    if (activeInputView() == pinEditText) {
      // EditText.setText moves the cursor to the start, so it is put back at the end so that the
      // next typed digit appends.
      pinEditText.setSelection(getInputText().length());
    }
    updateButtonVisibility();
  }

  void focusPinInput() {
    if (pinEditText.getVisibility() == View.VISIBLE) {
      pinEditText.requestFocus();
      InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
      imm.showSoftInput(pinEditText, InputMethodManager.SHOW_IMPLICIT);
    }
  }
  
  final void pinEditTextFocusChange(boolean hasFocus) {
    if (!hasFocus) {
      InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(pinEditText.getWindowToken(), 0);
    }
  }
  
  public final TextView activeInputView() {
    // pinEditText's visibility decides where the PIN lives, so getInputText, setInput and the
    // input watcher all follow the same view.
    if (pinEditText.getVisibility() == View.VISIBLE) {
      return pinEditText;
    } else {
      return typedPinView;
    }
  }
  
  public final String getInputText() {
    return activeInputView().getText().toString();
  }
}
