/*
 * Single-button message dialog built on BaseDialogFragment. onCreate copies the "title", "message"
 * and "more" arguments into fields, onCreateView inflates the message layout, and onViewCreated
 * hands the fragment to viewHolder. bindViews looks views up through a ViewFinder, fills in the
 * texts and wires OK to report RESULT_OK and dismiss.
 */
package app.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blackberry.secusuite.sse.R;

import helper.ActivityHelper;

import java.util.HashMap;

import views.ViewBinder;
import views.ViewFinder;

public final class ConfirmDialogFragment extends BaseDialogFragment implements ViewFinder, ViewBinder {
  public static final int DEFAULT_FLAGS = 0;

  public final @NonNull ActivityHelper viewHolder = new ActivityHelper(16);

  public View rootView;

  public ConfirmDialogFragment() {
    new HashMap<>();
  }

  @Override
  public <T extends View> T findView(int id) {
    // Returns null before onCreateView and after onDestroyView, since rootView is set only in
    // between.
    return rootView == null ? null : rootView.findViewById(id);
  }

  @Override
  public void bindViews(@NonNull ViewFinder finder) {
    /* views */
    titleView = finder.findView(R.id.tv_dialog_title);
    messageView = finder.findView(R.id.tv_dialog_text);
    moreView = finder.findView(R.id.tv_dialog_text_additional);
    dialogTitleLayout = finder.findView(R.id.rl_dialog_title);

    /* bind listeners */
    Button okButton = finder.findView(R.id.bt_ok);

    // The OK button is optional, but the text views and title layout below are used without null
    // checks, so the layout must contain them.
    if (okButton != null) {
      okButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The result goes to the target fragment, if one is set, together with the activity's
          // intent, and to the result listener, if one is set; either, both or neither may receive
          // it.
          if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, getActivity().getIntent());
          }
          if (resultListener != null) {
            resultListener.onResult(requestCode, Activity.RESULT_OK);
          }
          dismiss();
        }
      });
    }

    /* initialize layout */
    if (titleText != null) {
      // The title bar is made visible only when a title was given; otherwise it keeps the layout's
      // own visibility.
      dialogTitleLayout.setVisibility(View.VISIBLE);
      titleView.setText(titleText);
    }
    messageView.setText(messageText);
    if (moreText != null) {
      // The extra text view is shown only for a non-null text.
      moreView.setText(moreText);
      moreView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    /* make this fragment's notifier the current one while it is created */
    ActivityHelper previous = ActivityHelper.current;
    ActivityHelper.current = viewHolder;
    ActivityHelper.registerListener(this);
    /* apply argument settings */
    Bundle args = getArguments();
    // Each key is applied only when present, so a missing key leaves the field unchanged, which is
    // null on a new fragment.
    if (args != null) {
      if (args.containsKey("title"))
        titleText = args.getString("title");

      if (args.containsKey("message"))
        messageText = args.getString("message");

      if (args.containsKey("more"))
        moreText = args.getString("more");
      }
    // The base onCreate, with its dialog style and non-cancelable setting, runs while viewHolder
    // is current.
    super.onCreate(savedInstanceState);
    /* restore the previous notifier */
    ActivityHelper.current = previous;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      // The message layout is inflated only when the superclass supplies no view.
      rootView = inflater.inflate(R.layout.di_message, container, false);
    }
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // Dropping the view references keeps the destroyed view hierarchy from being held by the
    // fragment, and findView returns null from here on.
    rootView = null;

    titleView = null;
    messageView = null;
    moreView = null;
    dialogTitleLayout = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    viewHolder.notifyViewChanged(this);
  }
}
