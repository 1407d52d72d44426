/*
 * Change-PIN screen. It inflates fr_change_pin, binds the keypad and PIN views into the fields
 * inherited from BasePinFragment, and wires each key to appendDigit, deleteLastChar or setInput.
 * onCreate loads the error and label strings and an optional oldPin argument while
 * ActivityHelper.current briefly points at this fragment's viewNotifier. onViewCreated then
 * notifies viewNotifier. showError and focusPinInput move to the main thread when called from
 * another thread. A result from the error dialog leads to goBack.
 */
package app.lock;

import android.content.Intent;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.blackberry.secusuite.sse.R;

import helper.ActivityHelper;

import app.ui.SharedStringResolver;

import tasks.UiThreadPoster;

import views.ViewBinder;
import views.ViewFinder;

import java.util.HashMap;

public final class ChangePinFragment2 extends NewPinFragment implements ViewFinder, ViewBinder
{
  public View contentView;
  /**
   * Installed as ActivityHelper.current while onCreate runs, and told about the new view in
   * onViewCreated.
   */
  public final ActivityHelper viewNotifier = new ActivityHelper(16);

  public ChangePinFragment2()
  {
    new HashMap<>();
  }

  /**
   * Looks IDs up only inside contentView. It returns null before onCreateView and after
   * onDestroyView, which is why bindViews checks each keypad view for null.
   */
  @Override public final <T extends View> T findView(int id)
  {
    View contentView = this.contentView;
    return contentView == null ? null : contentView.findViewById(id);
  }

  @Override public final void bindViews(ViewFinder finder)
  {
    // These fill the shared fields that BasePinFragment reads. descriptionView, the hash and star
    // groups and deleteButton are later used through resetInput and updateButtonVisibility without
    // null checks, so the layout must contain them.
    typedPinView = (TextView) finder.findView(R.id.tv_typed_pin);
    pinEditText = (EditText) finder.findView(R.id.et_typed_pin);
    deleteButton = (ImageButton) finder.findView(R.id.bt_delete);
    enterPinTextView = (TextView) finder.findView(R.id.tv_enter_pin_text);
    pinPolicyView = (TextView) finder.findView(R.id.tv_enter_pin_policy);
    hashButtonGroup = (ViewGroup) finder.findView(R.id.bt_hash);
    starButtonGroup = (ViewGroup) finder.findView(R.id.bt_star);
    descriptionView = (TextView) finder.findView(R.id.tv_enter_pin_description);
    View button1 = finder.findView(R.id.bt_1);
    View button2 = finder.findView(R.id.bt_2);
    View button3 = finder.findView(R.id.bt_3);
    View button4 = finder.findView(R.id.bt_4);
    View button5 = finder.findView(R.id.bt_5);
    View button6 = finder.findView(R.id.bt_6);
    View button7 = finder.findView(R.id.bt_7);
    View button8 = finder.findView(R.id.bt_8);
    View button9 = finder.findView(R.id.bt_9);
    View button0 = finder.findView(R.id.bt_0);
    // Each digit key appends its own character. A key missing from the layout is left without a
    // listener.
    if (button1 != null) {
      button1.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view)
        {
          appendDigit('1');
        }
      });
    }
    if (button2 != null) {
      button2.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view)
        {
          appendDigit('2');
        }
      });
    }
    if (button3 != null) {
      button3.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view)
        {
          appendDigit('3');
        }
      });
    }
    if (button4 != null) {
      button4.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view)
        {
          appendDigit('4');
        }
      });
    }
    if (button5 != null) {
      button5.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view)
        {
          appendDigit('5');
        }
      });
    }
    if (button6 != null) {
      button6.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view)
        {
          appendDigit('6');
        }
      });
    }
    if (button7 != null) {
      button7.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view)
        {
          appendDigit('7');
        }
      });
    }
    if (button8 != null) {
      button8.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view)
        {
          appendDigit('8');
        }
      });
    }
    if (button9 != null) {
      button9.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view)
        {
          appendDigit('9');
        }
      });
    }
    if (button0 != null) {
      button0.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view)
        {
          appendDigit('0');
        }
      });
      // Long-pressing 0 appends '+' instead. Returning true stops the ordinary click from also
      // adding '0'.
      button0.setOnLongClickListener(new View.OnLongClickListener() {
        @Override public boolean onLongClick(View view)
        {
          appendDigit('+');
          return true;
        }
      });
    }
    View delete = deleteButton;
    if (delete != null) {
      delete.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view)
        {
          deleteLastChar();
        }
      });
      // Long-pressing delete clears the whole input at once.
      deleteButton.setOnLongClickListener(new View.OnLongClickListener() {
        @Override public boolean onLongClick(View view)
        {
          setInput("");
          updateButtonVisibility();
          return true;
        }
      });
    }
    View editText = pinEditText;
    if (editText != null) {
      editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
        @Override public void onFocusChange(View view, boolean hasFocus)
        {
          pinEditTextFocusChange(hasFocus);
        }
      });
    }
    // This looks up et_typed_pin again, the same view as pinEditText, so the delete button is
    // re-evaluated on every edit, including keyboard typing.
    TextView typedPin = (TextView) finder.findView(R.id.et_typed_pin);
    if (typedPin != null) {
      typedPin.addTextChangedListener(new TextWatcher() {
        @Override public void afterTextChanged(Editable s) { }
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        @Override public void onTextChanged(CharSequence s, int start, int before, int count)
        {
          updateButtonVisibility();
        }
      });
    }
    // The order matters. resetInput and setupInputListeners need the views bound above, and
    // setupInputListeners picks the view it watches from pinEditText's visibility at this point.
    attachToolbar();
    resetInput();
    setupInputListeners();
    attachToolbar();
    // Overwrites the hint that resetInput just set, using pinPolicy, which onCreate assigned.
    descriptionView.setText(pinPolicy.loadString(R.string.password_label_define_password_text));
  }
  
  @Override public final void showError(final String message)
  {
    // Dialogs must be shown from the main thread, so calls from other threads are handed to
    // UiThreadPoster with the same message.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      showErrorDialog(message, null);
    } else {
      UiThreadPoster.post(new Runnable() {
        @Override public void run()
        {
          showErrorDialog(message, null);
        }
      }, 0L);
    }
  }
  
  @Override public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // 123 is the request code that showErrorDialog registers with setTargetFragment, so a result
    // from the error dialog leaves the screen through goBack.
    if (requestCode == 123) {
      goBack();
    }
  }

  @Override public final void onCreate(Bundle savedInstanceState)
  {
    ActivityHelper viewNotifier = this.viewNotifier;
    // ActivityHelper.current is swapped to this fragment's viewNotifier and restored after
    // super.onCreate, so the previous value is back in place afterwards.
    ActivityHelper previous = ActivityHelper.current;
    ActivityHelper.current = viewNotifier;
    Resources resources = getActivity().getResources();
    ActivityHelper.registerListener(this);
    title = resources.getString(R.string.password_dialog_title_error);
    lastPin = resources.getString(R.string.password_regexp);
    mismatchError = resources.getString(R.string.password_dialog_error_new_password_not_equal_old);
    titleText = resources.getString(R.string.password_label_enter_new_password_title);
    policyError = resources.getString(R.string.password_dialog_error_invalid_password);
    policyTitle = resources.getString(R.string.password_label_password_policy_text);
    buttonText = resources.getString(R.string.password_bar_button_next);
    BaseBundle arguments = getArguments();
    // oldPin is left unchanged when there are no arguments or no oldPin key.
    if (arguments != null && arguments.containsKey("oldPin")) {
      oldPin = arguments.getString("oldPin");
    }
    // Must be set before bindViews runs, because its last step reads a string through pinPolicy.
    pinPolicy = SharedStringResolver.getInstance(getActivity());
    super.onCreate(savedInstanceState);
    ActivityHelper.current = previous;
  }

  @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    contentView = super.onCreateView(inflater, container, savedInstanceState);
    // Falls back to inflating fr_change_pin when the superclass provides no view. attachToRoot is
    // false because the fragment manager adds the view to container itself.
    if (contentView == null) {
      contentView = inflater.inflate(R.layout.fr_change_pin, container, false);
    }
    return contentView;
  }

  @Override public final void onDestroyView()
  {
    super.onDestroyView();
    // Dropping the view references lets the destroyed hierarchy be collected, and findView returns
    // null until a new view is created.
    contentView = null;
    typedPinView = null;
    pinEditText = null;
    deleteButton = null;
    enterPinTextView = null;
    pinPolicyView = null;
    hashButtonGroup = null;
    starButtonGroup = null;
    descriptionView = null;
  }

  @Override public final void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // contentView is already set by onCreateView here, so findView resolves IDs by the time
    // viewNotifier is told.
    viewNotifier.notifyViewChanged(this);
  }
  
  @Override public final void focusPinInput()
  {
    // super.focusPinInput touches views and the input method, so calls from other threads are
    // reposted. ChangePinFragment2.super is needed to reach the base method from inside the
    // Runnable.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.focusPinInput();
    } else {
      UiThreadPoster.post(new Runnable() {
        @Override public void run()
        {
          ChangePinFragment2.super.focusPinInput();
        }
      }, 0L);
    }
  }
}
