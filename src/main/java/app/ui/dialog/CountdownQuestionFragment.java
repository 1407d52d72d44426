/*
 * Question dialog with OK and cancel buttons and an optional countdown that chooses cancel when it
 * reaches zero. onCreate reads the title, message and button texts from the arguments,
 * onCreateView inflates the question layout, and bindViews wires the buttons and starts ticking
 * when countdownSeconds is positive. Each tick is scheduled one second later in the background as
 * task "ontimeoutautochoice"; the inherited tick decrements the count, refreshes the text and
 * calls tickCountdown again until zero. View updates and dismissal are moved onto the main thread.
 * A button press goes through dismissWithResult, which cancels that task.
 */
package app.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blackberry.secusuite.sse.R;

import helper.ActivityHelper;

import tasks.TaskScheduler;
import tasks.UiThreadPoster;

import java.util.HashMap;

import views.ViewBinder;
import views.ViewFinder;

public final class CountdownQuestionFragment extends CountdownDialogFragment implements ViewFinder, ViewBinder {
  public static final int DEFAULT_FLAGS = 0;

  public final @NonNull
  ActivityHelper viewHolder = new ActivityHelper(16);

  public View rootView;

  public CountdownQuestionFragment() {
    new HashMap<>();
  }

  @Override
  public <T extends View> T findView(int id) {
    return rootView == null ? null : rootView.findViewById(id);
  }

  @Override
  public void bindViews(@NonNull ViewFinder finder) {
    /* views */
    titleView = finder.findView(R.id.tv_dialog_title);
    messageView = finder.findView(R.id.tv_dialog_text);
    countdownView = finder.findView(R.id.tv_countdown);

    okButton = finder.findView(R.id.bt_ok);
    cancelButton = finder.findView(R.id.bt_cancel);

    /* bind listeners */
    if (okButton != null) {
      okButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          dismissWithResult(Activity.RESULT_OK);
        }
      });
    }

    if (cancelButton != null) {
      cancelButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          dismissWithResult(Activity.RESULT_CANCELED);
        }
      });
    }

    /* initialize layout */
    titleView.setText(titleText);
    messageView.setText(messageText);
    if (cancelButtonText != null) {
      cancelButton.setText(cancelButtonText);
    }
    if (okButtonText != null) {
      okButton.setText(okButtonText);
    }
    // countdownSeconds is not read from the arguments, so it must be set on the field before the
    // views are bound; at 0 or below the countdown stays hidden and never starts. With 3, the view
    // shows 3, then 2, 1 and 0 one second apart, and at 0 the dialog closes with RESULT_CANCELED.
    if (countdownSeconds > 0) {
      updateCountdownText();
      countdownView.setVisibility(View.VISIBLE);
      tickCountdown();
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
    if (args != null) {
      if (args.containsKey("title"))
        titleText = args.getString("title");

      if (args.containsKey("message"))
        messageText = args.getString("message");

      // A button label is replaced only when given, because bindViews skips null texts and keeps
      // the layout's own label.
      if (args.containsKey("cancelButtonText")) {
        cancelButtonText = args.getString("cancelButtonText");
      }

      if (args.containsKey("okButtonText")) {
        okButtonText = args.getString("okButtonText");
      }
    }
    super.onCreate(savedInstanceState);
    /* restore the previous notifier */
    ActivityHelper.current = previous;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.di_question, container, false);
    }
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // With rootView cleared, findView returns null until a new view is created.
    rootView = null;

    titleView = null;
    messageView = null;
    countdownView = null;
    okButton = null;
    cancelButton = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    viewHolder.notifyViewChanged(this);
  }

  @Override
  public void chooseNegative() {
    /* this might get called on a background thread, so ensure that the dialog is dismissed on the UI thread */
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      // On the main thread the dismissal runs at once.
      dismissWithResult(Activity.RESULT_CANCELED);
    } else {
      UiThreadPoster.post(new Runnable() {
        @Override
        public void run() {
          dismissWithResult(Activity.RESULT_CANCELED);
        }
      }, 0L);
    }
  }

  @Override
  public void tickCountdown() {
    /* run the next tick one second later in the background */
    TaskScheduler.schedule(new TaskScheduler.BackgroundTask(1000L, "ontimeoutautochoice", "ontimeoutautochoice") {
      @Override
      public void execute() {
        try {
          CountdownQuestionFragment.super.tickCountdown();
        } catch (Throwable t) {
          // Errors in the background tick are handed to the default uncaught-exception handler for
          // the current thread.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
      }
    });
  }

  @Override
  public void updateCountdownText() {
    /* update the view on the UI thread */
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      // The count view is touched only on the main thread; background ticks post the update with
      // no delay.
      CountdownQuestionFragment.super.updateCountdownText();
    } else {
      UiThreadPoster.post(new Runnable() {
        @Override
        public void run() {
          CountdownQuestionFragment.super.updateCountdownText();
        }
      }, 0L);
    }
  }
}
