/*
 * Lays out the post-call screen for saving a contact and makes its superclass calls run on the
 * Android main thread. Before calling the superclass onCreate, onCreate fills fields of
 * PostCallFlowActivity with resource strings, system services, shared instances from
 * getInstance(this) and the intent's parcelable extras. It then inflates the layout through data
 * binding and sets it as content. Each setContentView overload notifies the view helper, and
 * bindViews assigns the view fields and attaches click and text listeners. Most UI overrides share
 * one rule: on the main thread they call the superclass at once, otherwise they post that call
 * through UiThreadPoster. The static ActivityHelper.current is swapped to this activity's helper
 * only while onCreate injects fields.
 */
package com.melrarix.secuvoice.contacts;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.os.PowerManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melrarix.secuvoice.access.AppAccess_;

import helper.ActivityHelper;

import tasks.TaskScheduler;
import tasks.UiThreadPoster;

import java.util.HashMap;

import views.ViewBinder;
import views.ViewFinder;

import app.call.AppLockListener;
import app.call.CallInfo;
import app.call.CallManager2;
import app.call.ConfiguredFeatureSettings;
import app.call.RegistrationManager;
import app.call.SipAccountManager;

import app.lock.SingletonLockTimer;


import app.contacts2.ContactCache;
import app.contacts2.ContactInfo;
import app.contacts2.ContactObserverProvider;
import app.contacts2.ContactSyncManager2;
import app.contacts2.ContactViewModel;
import app.contacts2.ContextContactsAdapter;
import app.contacts2.ScheduledContactSync;

/**
 * Implements ViewFinder by looking views up in the activity's own hierarchy and ViewBinder by
 * copying those views into superclass fields. Many overrides are final, so a further subclass
 * cannot change how they dispatch.
 */
public final class PostCallFlowActivity_ extends PostCallFlowActivity
    implements ViewFinder, ViewBinder {
  /**
   * Made the static ActivityHelper.current during onCreate, and told about every content view
   * change in the setContentView overloads.
   */
  public final ActivityHelper viewInjector = new ActivityHelper(16);

  /**
   * Stays null until onCreate inflates the layout, and onDestroy unbinds it.
   */
  public ViewDataBinding contentBinding;

  /**
   * Set in onCreate, and applyLockScreenFlags needs it to build its wake lock, so that method must
   * not run before onCreate.
   */
  public PowerManager powerManager;

  public PostCallFlowActivity_() {
    new HashMap<>();
  }

  /**
   * The thread check compares the current thread with the main Looper's thread. On the main thread
   * the superclass runs at once and in order with the caller. From any other thread the call is
   * wrapped in a Runnable and handed to UiThreadPoster with a 0L delay, so it runs later rather
   * than inside this call. The other overrides here that wrap a superclass call in this same check
   * work the same way.
   */
  @Override
  public final void onNoStoredCredential() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onNoStoredCredential();
    } else {
      UiThreadPoster.post(new Runnable() {
        @Override
        public void run() {
          PostCallFlowActivity_.super.onNoStoredCredential();
        }
      }, 0L);
    }
  }

  /**
   * The arguments are final so the anonymous Runnable can capture them. A row passed from a worker
   * thread is read only when the posted call runs.
   */
  @Override
  public final void setContactInfo(final String name, final String msisdn,
      final ContactViewModel row) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.setContactInfo(name, msisdn, row);
    } else {
      UiThreadPoster.post(new Runnable() {
        @Override
        public void run() {
          PostCallFlowActivity_.super.setContactInfo(name, msisdn, row);
        }
      }, 0L);
    }
  }

  /**
   * The cast is unchecked. If the view with this id has another type, the ClassCastException is
   * thrown where the caller assigns the result, for example in bindViews. If no view has the id,
   * the result is null.
   */
  @Override
  public final <T extends View> T findView(int id) {
    return (T) findViewById(id);
  }

  @Override
  public final void setToolbarTitle(final String title, final Integer error) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.setToolbarTitle(title, error);
    } else {
      UiThreadPoster.post(new Runnable() {
        @Override
        public void run() {
          PostCallFlowActivity_.super.setToolbarTitle(title, error);
        }
      }, 0L);
    }
  }

  @Override
  public final void showContact() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showContact();
    } else {
      UiThreadPoster.post(new Runnable() {
        @Override
        public void run() {
          PostCallFlowActivity_.super.showContact();
        }
      }, 0L);
    }
  }

  @Override
  public final void showTitle() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showTitle();
    } else {
      UiThreadPoster.post(new Runnable() {
        @Override
        public void run() {
          PostCallFlowActivity_.super.showTitle();
        }
      }, 0L);
    }
  }

  /**
   * The finder decides which hierarchy the ids are looked up in. Each field gets whatever the
   * finder returns, including null when an id is absent from the layout.
   */
  @Override
  public final void bindViews(ViewFinder finder) {
    this.scrollView = (ScrollView) finder.findView(com.blackberry.secusuite.sse.R.id.sv_content);
    this.photoLabel = (TextView) finder.findView(com.blackberry.secusuite.sse.R.id.tv_label_contact_picture);
    this.photoView = (ImageView) finder.findView(com.blackberry.secusuite.sse.R.id.iv_avatar);
    this.numberHeader = (TextView) finder.findView(com.blackberry.secusuite.sse.R.id.tv_call_contact_name);
    this.msisdnText = (TextView) finder.findView(com.blackberry.secusuite.sse.R.id.tv_call_contact_number);
    this.firstNameEdit = (EditText) finder.findView(com.blackberry.secusuite.sse.R.id.et_first_name);
    this.lastNameEdit = (EditText) finder.findView(com.blackberry.secusuite.sse.R.id.et_last_name);
    this.departmentEdit = (EditText) finder.findView(com.blackberry.secusuite.sse.R.id.et_department);
    this.companyNameEdit = (EditText) finder.findView(com.blackberry.secusuite.sse.R.id.et_company_name);
    this.numberListView = (ListView) finder.findView(com.blackberry.secusuite.sse.R.id.lv_numbers);
    // Looked up but not used further.
    View contactImageLayout = (LinearLayout) finder.findView(com.blackberry.secusuite.sse.R.id.co_contact_image);
    // One local holds each click target in turn. The null checks mean a layout without the avatar
    // or its label simply gets no listener and does not throw.
    View clickTarget;
    clickTarget = photoView;
    if (clickTarget != null) {
      clickTarget.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PostCallFlowActivity_.this.showPhotoOptions();
        }
      });
    }
    // The label and the avatar both open the same photo options, so the user can tap either one.
    clickTarget = photoLabel;
    if (clickTarget != null) {
      clickTarget.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PostCallFlowActivity_.this.showPhotoOptions();
        }
      });
    }
    // The first name view is looked up again here, by the id already stored in firstNameEdit.
    // afterTextChanged fires after every edit, including paste or deletion, and updates the save
    // button each time. Department and company name get no watcher, so editing them does not
    // update the button.
    TextView firstNameView = ((TextView) finder.findView(com.blackberry.secusuite.sse.R.id.et_first_name));
    if (firstNameView != null) {
      firstNameView.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void afterTextChanged(Editable s) {
          PostCallFlowActivity_.this.updateSaveButton();
        }
      });
    }
    // This mirrors the first name watcher. Only the two name fields drive updateSaveButton.
    TextView lastNameView = ((TextView) finder.findView(com.blackberry.secusuite.sse.R.id.et_last_name));
    if (lastNameView != null) {
      lastNameView.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void afterTextChanged(Editable s) {
          PostCallFlowActivity_.this.updateSaveButton();
        }
      });
    }
    // These four calls come last, so every view field above is assigned before they run, and they
    // run in exactly this order.
    bindToolbar();
    observeLockState();
    configureActionBar();
    openContactChooser();
  }

  /**
   * Unlike the main-thread overrides, this does not call the superclass directly. It schedules a
   * TaskScheduler.BackgroundTask built with 250L and the name "dismissKeyguard".
   */
  @Override
  public final void dismissKeyguard() {
    TaskScheduler.schedule(new TaskScheduler.BackgroundTask(250L, "dismissKeyguard", "dismissKeyguard") {
      @Override
      public void execute() {
        // Any Throwable from the superclass, including an Error, is caught and passed to the
        // default uncaught-exception handler along with the thread the task ran on.
        try {
            PostCallFlowActivity_.super.dismissKeyguard();
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  /**
   * This is posted with a 0L delay even when called on the main thread, so the superclass call
   * always runs after the current call returns.
   */
  @Override
  public final void tryDismissKeyguard() {
    UiThreadPoster.post(new Runnable() {
      @Override
      public void run() {
        PostCallFlowActivity_.super.tryDismissKeyguard();
      }
    }, 0L);
  }

  /**
   * The wake lock is held only while the superclass applies the window flags, on whichever path
   * the call takes.
   */
  @Override
  public final void applyLockScreenFlags(final Window window) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      // Wake the screen while the flags are applied.
      android.os.PowerManager.WakeLock wakeLock = null;
      try {
            // FULL_WAKE_LOCK combined with ACQUIRE_CAUSES_WAKEUP turns the screen on as the lock
            // is acquired, instead of only keeping an already-lit screen on.
            wakeLock = powerManager.newWakeLock(android.os.PowerManager.FULL_WAKE_LOCK | android.os.PowerManager.ACQUIRE_CAUSES_WAKEUP, "turnWindowOnOverLockScreen");
            wakeLock.acquire();
            super.applyLockScreenFlags(window);
      } finally {
          // Release sits in finally, so the lock is freed even if applying the flags throws. If
          // newWakeLock itself throws, wakeLock stays null and nothing is released.
          if (wakeLock != null) {
             wakeLock.release();
          }
      }

    } else {
      UiThreadPoster.post(new Runnable() {
        @Override
        public void run() {
          // The lock is created inside the Runnable, so off the main thread it is acquired only
          // when the posted call actually runs, not when it is queued.
          android.os.PowerManager.WakeLock wakeLock = null;
          try {
            wakeLock = powerManager.newWakeLock(android.os.PowerManager.FULL_WAKE_LOCK | android.os.PowerManager.ACQUIRE_CAUSES_WAKEUP, "turnWindowOnOverLockScreen");
            wakeLock.acquire();
            PostCallFlowActivity_.super.applyLockScreenFlags(window);
           } finally {
              if (wakeLock != null) {
                wakeLock.release();
              }
          }

        }
      }, 0L);
    }
  }

  @Override
  public final void resetLockState() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.resetLockState();
    } else {
      UiThreadPoster.post(new Runnable() {
        @Override
        public void run() {
          PostCallFlowActivity_.super.resetLockState();
        }
      }, 0L);
    }
  }

  @Override
  public final void hideLockDialog() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideLockDialog();
    } else {
      UiThreadPoster.post(new Runnable() {
        @Override
        public void run() {
          PostCallFlowActivity_.super.hideLockDialog();
        }
      }, 0L);
    }
  }

  /**
   * It reads from whatever getIntent returns, so it is called in onCreate before super.onCreate
   * and again from setIntent.
   */
  public final void readIntentExtras() {
    final Intent intent_ = getIntent();
    final Bundle extras_ = intent_.getExtras();
    // If the intent has no extras, all three fields keep their previous values.
    if (extras_ != null) {
      // Each field is overwritten only when its key is present. For example, an intent with only
      // "numbers" updates numbers and leaves pendingContact and selectedContact as they were. A
      // key that is present but holds null still overwrites the field with null.
      if (extras_.containsKey("callInfo")) {
        pendingContact = ((CallInfo) extras_.getParcelable("callInfo"));
      }
      if (extras_.containsKey("contact")) {
        selectedContact = ((ContactInfo) extras_.getParcelable("contact"));
      }
      if (extras_.containsKey("numbers")) {
        numbers = (extras_.getParcelableArrayList("numbers"));
      }
    }
  }

  @Override
  public final void handleDialogRequest(final boolean hasMsisdn,
      final String msisdn, final Boolean isSaving) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.handleDialogRequest(hasMsisdn, msisdn, isSaving);
    } else {
      UiThreadPoster.post(new Runnable() {
        @Override
        public void run() {
          PostCallFlowActivity_.super.handleDialogRequest(hasMsisdn, msisdn, isSaving);
        }
      }, 0L);
    }
  }

  @Override
  public final void dismissDialog() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.dismissDialog();
    } else {
      UiThreadPoster.post(new Runnable() {
        @Override
        public void run() {
          PostCallFlowActivity_.super.dismissDialog();
        }
      }, 0L);
    }
  }

  @Override
  public final void showDialog(final String message, final boolean autoFinish) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialog(message, autoFinish);
    } else {
      UiThreadPoster.post(new Runnable() {
        @Override
        public void run() {
          PostCallFlowActivity_.super.showDialog(message, autoFinish);
        }
      }, 0L);
    }
  }

  @Override
  public final void showDialogMessage(final String message) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialogMessage(message);
    } else {
      UiThreadPoster.post(new Runnable() {
        @Override
        public void run() {
          PostCallFlowActivity_.super.showDialogMessage(message);
        }
      }, 0L);
    }
  }

  /**
   * Like the other dispatching overrides, both arguments are captured unchanged for the posted
   * call.
   */
  @Override
  public final void showDialogWithResult(final String message, final boolean finished) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      // The finished argument is passed on to the superclass.
      super.showDialogWithResult(message, finished);
    } else {
      UiThreadPoster.post(new Runnable() {
        @Override
        public void run() {
          PostCallFlowActivity_.super.showDialogWithResult(message, finished);
        }
      }, 0L);
    }
  }

  @Override
  public final void resetAuthFlow() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.resetAuthFlow();
    } else {
      UiThreadPoster.post(new Runnable() {
        @Override
        public void run() {
          PostCallFlowActivity_.super.resetAuthFlow();
        }
      }, 0L);
    }
  }

  @Override
  public final void onPlatformAuthRequested() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onPlatformAuthRequested();
    } else {
      UiThreadPoster.post(new Runnable() {
        @Override
        public void run() {
          PostCallFlowActivity_.super.onPlatformAuthRequested();
        }
      }, 0L);
    }
  }

  @Override
  public final void onManualUnlockRequested() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onManualUnlockRequested();
    } else {
      UiThreadPoster.post(new Runnable() {
        @Override
        public void run() {
          PostCallFlowActivity_.super.onManualUnlockRequested();
        }
      }, 0L);
    }
  }

  /**
   * The superclass sees every result first. The switch then handles four request codes, and any
   * other code gets only the superclass handling.
   */
  @Override
  public final void onActivityResult(final int requestCode, final int resultCode,
      final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 1: {
        // The photo for code 1 is applied only when the result is RESULT_OK and a bitmap can be
        // loaded from the data. A cancelled result or a null bitmap leaves the current photo
        // unchanged.
        if(resultCode == Activity.RESULT_OK) {
          final Bitmap bitmap = loadBitmapFromIntent(data);
          if((bitmap != null)) {
            setPhotoFromBitmap(bitmap);
          }
        }
        break;
      }
      // Codes 333 and 0 pass the result code to their handlers without checking it, so those
      // handlers see cancelled results too.
      case 333: {
        onContactPicked(resultCode,data);
        break;
      }
      case 0: {
        onPhotoPicked(resultCode,data);
        break;
      }
      // The result code and data are ignored for this request code.
      case 689: {
        finishIfLocked();
        break;
      }
    }
  }

  /**
   * The order matters: fields are injected first, then intent extras are read, then super.onCreate
   * runs, and the layout is inflated only after the previous helper is restored.
   */
  @Override
  public final void onCreate(final Bundle savedInstanceState) {
    // This activity's helper is current while the fields are injected.
    final ActivityHelper previousViewInjector_ = ActivityHelper.current;
    // The previous value is saved and restored around the injection, so a helper that was current
    // before this onCreate is current again afterwards.
    ActivityHelper.current = viewInjector;
    final Resources resources_ = this.getResources();
    ActivityHelper.registerListener(this);
    // Each string is read from resources once per creation, so the superclass fields are set by
    // the time super.onCreate runs.
    PostCallFlowActivity_.super.unlockMessage = (resources_.getString(com.blackberry.secusuite.sse.R.string.application_startup_dialog_keystore_corrupted));
    PostCallFlowActivity_.super.conflictMessage = (resources_.getString(com.blackberry.secusuite.sse.R.string.application_startup_dialog_multiple_instances));
    PostCallFlowActivity_.super.conflictTitle = (resources_.getString(com.blackberry.secusuite.sse.R.string.application_startup_dialog_title_runtime_error));
    PostCallFlowActivity_.super.unlockTitle = (resources_.getString(com.blackberry.secusuite.sse.R.string.application_startup_dialog_title_info));
    PostCallFlowActivity_.super.defaultTitle = (resources_.getString(com.blackberry.secusuite.sse.R.string.password_label_unlocking));
    PostCallFlowActivity_.super.optionTakePhoto = (resources_.getString(com.blackberry.secusuite.sse.R.string.image_picker_item_capture));
    PostCallFlowActivity_.super.optionChoosePhoto = (resources_.getString(com.blackberry.secusuite.sse.R.string.image_picker_item_select));
    PostCallFlowActivity_.super.optionRemovePhoto = (resources_.getString(com.blackberry.secusuite.sse.R.string.image_picker_item_delete));
    PostCallFlowActivity_.super.optionSelectContact = (resources_.getString(com.blackberry.secusuite.sse.R.string.image_picker_item_cancel));
    PostCallFlowActivity_.super.titleText = (resources_.getString(com.blackberry.secusuite.sse.R.string.toolbar_save_button_label));
    PostCallFlowActivity_.super.subtitleText = (resources_.getString(com.blackberry.secusuite.sse.R.string.toolbar_cancel_button_label));
    PostCallFlowActivity_.super.newContactSavedText = (resources_.getString(com.blackberry.secusuite.sse.R.string.post_call_e2egateway_saved_msg_create_new_name_cannot_be_found));
    PostCallFlowActivity_.super.newContactFingerprintText = (resources_.getString(com.blackberry.secusuite.sse.R.string.post_call_e2e_saved_msg_create_new_name_cannot_be_found));
    PostCallFlowActivity_.super.existingContactSavedText = (resources_.getString(com.blackberry.secusuite.sse.R.string.post_call_e2egateway_saved_msg_add_existing_name_cannot_be_found));
    PostCallFlowActivity_.super.existingContactFingerprintText = (resources_.getString(com.blackberry.secusuite.sse.R.string.post_call_e2e_saved_msg_add_existing_name_cannot_be_found));
    PostCallFlowActivity_.super.newContactConflictText = (resources_.getString(com.blackberry.secusuite.sse.R.string.post_call_e2e_saved_msg_conflict_resolution_create_new_secure_line));
    PostCallFlowActivity_.super.existingContactConflictText = (resources_.getString(com.blackberry.secusuite.sse.R.string.post_call_e2e_saved_msg_conflict_resolution_add_secure_line));
    PostCallFlowActivity_.super.newContactConflictShortText = (resources_.getString(com.blackberry.secusuite.sse.R.string.post_call_e2egateway_saved_msg_conflict_resolution_create_new_secure_work_line));
    PostCallFlowActivity_.super.existingContactConflictShortText = (resources_.getString(com.blackberry.secusuite.sse.R.string.post_call_e2egateway_saved_msg_conflict_resolution_add_secure_work_line));
    PostCallFlowActivity_.super.newContactSavedText = (resources_.getString(com.blackberry.secusuite.sse.R.string.post_call_e2egateway_saved_msg_create_new_name_cannot_be_found));
    PostCallFlowActivity_.super.newContactFingerprintText = (resources_.getString(com.blackberry.secusuite.sse.R.string.post_call_e2e_saved_msg_create_new_name_cannot_be_found));
    PostCallFlowActivity_.super.existingContactSavedText = (resources_.getString(com.blackberry.secusuite.sse.R.string.post_call_e2egateway_saved_msg_add_existing_name_cannot_be_found));
    PostCallFlowActivity_.super.existingContactFingerprintText = (resources_.getString(com.blackberry.secusuite.sse.R.string.post_call_e2e_saved_msg_add_existing_name_cannot_be_found));
    PostCallFlowActivity_.super.newContactConflictText = (resources_.getString(com.blackberry.secusuite.sse.R.string.post_call_e2e_saved_msg_conflict_resolution_create_new_secure_line));
    PostCallFlowActivity_.super.existingContactConflictText = (resources_.getString(com.blackberry.secusuite.sse.R.string.post_call_e2e_saved_msg_conflict_resolution_add_secure_line));
    PostCallFlowActivity_.super.newContactConflictShortText = (resources_.getString(com.blackberry.secusuite.sse.R.string.post_call_e2egateway_saved_msg_conflict_resolution_create_new_secure_work_line));
    PostCallFlowActivity_.super.existingContactConflictShortText = (resources_.getString(com.blackberry.secusuite.sse.R.string.post_call_e2egateway_saved_msg_conflict_resolution_add_secure_work_line));
    PostCallFlowActivity_.super.noContactAppMessage = (resources_.getString(com.blackberry.secusuite.sse.R.string.post_call_contact_provider_not_found));
    // The orientation flag comes from a boolean resource, so its value can differ between resource
    // configurations.
    PostCallFlowActivity_.super.rotationLocked = (resources_.getBoolean(com.blackberry.secusuite.sse.R.bool.settings_general_screen_orientation_handling));
    PostCallFlowActivity_.super.keyguard = (((KeyguardManager) getSystemService(KEYGUARD_SERVICE)));
    PostCallFlowActivity_.super.keyguardManager = (((KeyguardManager) getSystemService(KEYGUARD_SERVICE)));
    PostCallFlowActivity_.super.activityManager = (((ActivityManager) getSystemService(ACTIVITY_SERVICE)));
    // Each shared collaborator is obtained through getInstance(this) before super.onCreate.
    // numberAdapter is the exception: it is a new ContextContactsAdapter made for each creation.
    PostCallFlowActivity_.super.authController = (AppLockListener.getInstance(this));
    PostCallFlowActivity_.super.sessionNotifier = (SipAccountManager.getInstance(this));
    PostCallFlowActivity_.super.settingsStore = (RegistrationManager.getInstance(this));
    PostCallFlowActivity_.super.appAccess = (AppAccess_.getInstance(this));
    PostCallFlowActivity_.super.numberAdapter = (new ContextContactsAdapter(this));
    PostCallFlowActivity_.super.activityTimer = (SingletonLockTimer.getInstance(this));
    PostCallFlowActivity_.super.secureContactStore = (ContactSyncManager2.getInstance(this));
    PostCallFlowActivity_.super.numberRepository = (ContactCache.getInstance(this));
    PostCallFlowActivity_.super.deviceSettings = (CallManager2.getInstance(this));
    PostCallFlowActivity_.super.regionProvider = (ConfiguredFeatureSettings.getInstance(this));
    PostCallFlowActivity_.super.uiState = (ScheduledContactSync.getInstance(this));
    PostCallFlowActivity_.super.tracker = (ContactObserverProvider.getInstance(this));
    // The extras are read before super.onCreate, so pendingContact, selectedContact and numbers
    // already hold the launch values when the superclass starts.
    readIntentExtras();
    // The power manager is fetched after the other fields but still before super.onCreate.
    powerManager = (((PowerManager) getSystemService(POWER_SERVICE)));
    super.onCreate(savedInstanceState);
    ActivityHelper.current = previousViewInjector_;
    final ViewGroup viewGroup = findViewById(android.R.id.content);
    // The layout is inflated with attachToParent false, so the root is not added to the content
    // frame here. Passing null as the binding component uses the default one.
    contentBinding = DataBindingUtil.inflate(LayoutInflater.from(this), com.blackberry.secusuite.sse.R.layout.ac_save_secure_contact, viewGroup, false, null);
    final View root_ = contentBinding.getRoot();
    // Using the overload with layout params keeps the params the inflater gave the root. It also
    // triggers viewInjector.notifyViewChanged.
    setContentView(root_, root_.getLayoutParams());
  }

  /**
   * Unbinding comes before super.onDestroy. contentBinding is assigned at the end of onCreate, so
   * it is non-null here only if onCreate reached that point.
   */
  @Override
  public final void onDestroy() {
    contentBinding.unbind();
    super.onDestroy();
  }

  @Override
  public final void hideTitle() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideTitle();
    } else {
      UiThreadPoster.post(new Runnable() {
        @Override
        public void run() {
          PostCallFlowActivity_.super.hideTitle();
        }
      }, 0L);
    }
  }

  /**
   * The helper is notified only after the superclass has installed the new hierarchy, so lookups
   * made during the notification see the new views. The other two overloads follow the same order.
   */
  @Override
  public final void setContentView(int id) {
    super.setContentView(id);
    viewInjector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewInjector.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewInjector.notifyViewChanged(this);
  }

  /**
   * The extras are read again after the intent is replaced, because getIntent now returns
   * newIntent. Keys missing from the new intent leave the old field values in place.
   */
  @Override
  public final void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    readIntentExtras();
  }

  /**
   * The icon id is boxed as an Integer and passed on unchanged, null included, on both paths.
   */
  @Override
  public final void setNavigationIcon(final Integer iconResId,
      final View.OnClickListener listener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.setNavigationIcon(iconResId, listener);
    } else {
      // The posting path passes the listener on as given, so any listener type is accepted on
      // either path.
      final View.OnClickListener actionListener = listener;
      UiThreadPoster.post(new Runnable() {
        @Override
        public void run() {
          PostCallFlowActivity_.super.setNavigationIcon(iconResId, actionListener);
        }
      }, 0L);
    }
  }
}
