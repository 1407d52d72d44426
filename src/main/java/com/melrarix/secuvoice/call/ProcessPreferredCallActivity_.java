/*
 * Prepares the preferred-call prompt activity: it loads its strings, countdown length and app
 * singletons, carries the dialled number through intents and saved state, and routes its work to
 * the right threads. Steps that touch the UI run directly on the main thread and are otherwise
 * posted there. Each countdown step is deferred on the background scheduler under the id that the
 * inherited click and destroy handlers cancel. A PIN screen's result resumes or abandons the call.
 */
package com.melrarix.secuvoice.call;

import android.app.KeyguardManager;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.melrarix.SoundPlayer;

import helper.ActivityHelper;

import app.connectivity.WakeLockConnectionMonitor;

import tasks.TaskScheduler;
import tasks.UiThreadPoster;

import java.util.HashMap;

import app.call.SipAccountManager;
import app.call.RegistrationManager;
import app.call.CallManager2;
import app.call.AppLockListener;

import views.ViewFinder;

public final class ProcessPreferredCallActivity_ extends ProcessPreferredCallActivity
    implements ViewFinder {

  public static final int initialFlag;

  static {
    initialFlag = 0;
  }

  public final ActivityHelper viewInjector = new ActivityHelper(16);

  public ProcessPreferredCallActivity_() {
    new HashMap<>();
  }

  @Override
  public final <T extends View> T findView(int id) {
    return findViewById(id);
  }

  @Override
  public final void proceedWithCall() {
    // The countdown's final step reaches this method from the scheduler's task. This check decides
    // whether the call proceeds now or is posted with no delay.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.proceedWithCall();
    } else {
      UiThreadPoster.post(new Runnable() {
        @Override
        public final void run() {
          ProcessPreferredCallActivity_.super.proceedWithCall();
        }
      }, 0L);
    }
  }

  @Override
  public final void placeSecureCall() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.placeSecureCall();
    } else {
      UiThreadPoster.post(new Runnable() {
        @Override
        public final void run() {
          ProcessPreferredCallActivity_.super.placeSecureCall();
        }
      }, 0L);
    }
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 1213 is the request code that requestPinEntry uses. Results for other codes are ignored
    // here.
    switch (requestCode) {
      case 1213:
        // Clears the unlock flag and releases the sound player before either outcome, so onDestroy
        // does not repeat the reset.
        resetPinState();
        switch (resultCode) {
          // -1 is Activity.RESULT_OK. proceedWithCall then re-checks the lock and PIN state, so a
          // device that is still locked leads to another PIN request.
          case -1:
            proceedWithCall();
            break;
          default:
            finishAndRemoveTask();
        }
        break;
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // This helper replaces the current ActivityHelper while fields are prepared and the inherited
    // onCreate runs, and the previous one is restored afterwards.
    ActivityHelper previousViewInjector = ActivityHelper.current;
    ActivityHelper.current = viewInjector;
    afterSetContentView_();
    injectExtras_();
    // Restored after the extras are read, so on recreation a saved number wins over the intent's
    // number.
    if (savedInstanceState != null) {
      dialedNumber = savedInstanceState.getString("dialedNumber");
      pleaseUnlockLooping = savedInstanceState.getBoolean("pleaseUnlockLooping");
    }
    super.onCreate(savedInstanceState);
    ActivityHelper.current = previousViewInjector;
    // The transparent layout is set only after the inherited onCreate, which has already either
    // shown the dialog or finished the activity.
    setContentView(R.layout.ac_transparent);
  }

  @Override
  public final void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Re-reads the extras so that a replacement intent updates the dialled number.
    injectExtras_();
  }

  private void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("dialedNumber")) {
        dialedNumber = ((String) extras_.getString("dialedNumber"));
      }
    }
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saving the unlock flag lets a recreated activity still reset the sound player in onDestroy.
    outState.putString("dialedNumber", this.dialedNumber);
    outState.putBoolean("pleaseUnlockLooping", this.pleaseUnlockLooping);
  }

  @Override
  public final void requestPinEntry() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.requestPinEntry();
    } else {
      UiThreadPoster.post(new Runnable() {
        @Override
        public final void run() {
          ProcessPreferredCallActivity_.super.requestPinEntry();
        }
      }, 0L);
    }
  }

  @Override
  public final void resetPinState() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.resetPinState();
    } else {
      UiThreadPoster.post(new Runnable() {
        @Override
        public final void run() {
          ProcessPreferredCallActivity_.super.resetPinState();
        }
      }, 0L);
    }
  }

  @Override
  public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewInjector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewInjector.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewInjector.notifyViewChanged(this);
  }

  private void afterSetContentView_() {
    Resources resources_ = this.getResources();
    this.appName = ((String) resources_.getString(R.string.app_name));
    this.dialogMessage = ((String) resources_.getString(R.string.preferred_calling_dialog_message));
    this.secureCallLabel = ((String) resources_.getString(R.string.preferred_calling_dialog_button_label_secure_call));
    this.gsmCallLabel = ((String) resources_.getString(R.string.preferred_calling_dialog_button_label_gsm_call));
    this.countdownSeconds = ((int) resources_.getInteger(R.integer.config_preferred_calling_countdown_seconds));
    // All of these are assigned before the inherited onCreate runs. That method reads the
    // countdown length, labels, message and keyguard manager to choose between a direct call and
    // the dialog.
    this.keyguardManager = ((KeyguardManager) getSystemService("keyguard"));
    this.callController = (CallManager2.getInstance(this));
    this.deviceState = (AppLockListener.getInstance(this));
    SipAccountManager.getInstance(this);
    this.appState = (RegistrationManager.getInstance(this));
    this.pinManager = (SoundPlayer.getInstance(this));
    WakeLockConnectionMonitor.getInstance(this);
  }

  // Each countdown step runs one second later on the background scheduler
  @Override
  public final void runCountdown(final int seconds) {
    // Trace for 3: one second after onShow, the step for 3 schedules the step for 2 and shows 2,
    // later steps show 1 and then 0, and the step for 0, a fourth second in, proceeds with the
    // call.
    TaskScheduler.schedule(new TaskScheduler.BackgroundTask(1000L, "ondialogtimeoutautochoice", "ondialogtimeoutautochoice") {
      @Override
      public final void execute() {
        try {
          ProcessPreferredCallActivity_.super.runCountdown(seconds);
        } catch (Throwable $ex) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), $ex);
        }
      }
    });
  }

  @Override
  public final void updateCountdownText(final int seconds) {
    // Countdown steps call this from the scheduler's task, so the dialog text update is normally
    // posted to the main thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.updateCountdownText(seconds);
    } else {
      UiThreadPoster.post(new Runnable() {
        @Override
        public final void run() {
          ProcessPreferredCallActivity_.super.updateCountdownText(seconds);
        }
      }, 0L);
    }
  }
}
