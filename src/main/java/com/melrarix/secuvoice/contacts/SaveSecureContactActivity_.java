/*
 * Wraps the save-secure-contact screen so that UI-facing methods of the superclass run on the main
 * thread. Each wrapper calls the superclass directly when already on the main looper's thread, and
 * otherwise posts the call to UiThreadPoster with no delay. onCreate reads the intent extras,
 * loads strings and a boolean from resources, and looks up system services and shared singletons
 * before the superclass onCreate runs, so the superclass finds those fields filled. It then
 * inflates the layout through data binding, and every setContentView overload notifies the helper
 * in scope. bindViews wires the found views to photo options and save-button updates, and
 * onActivityResult sends results by request code to the photo, contact and auth handlers.
 */
package com.melrarix.secuvoice.contacts;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melrarix.secuvoice.access.AppAccess_;

import helper.ActivityHelper;

import app.call.AppLockListener;
import app.call.CallManager2;
import app.call.ConfiguredFeatureSettings;
import app.call.RegistrationManager;
import app.call.SipAccountManager;

import app.contacts2.ContactCache;
import app.contacts2.ContactSyncManager2;
import app.contacts2.ContactViewModel;
import app.contacts2.ContextContactsAdapter;

import app.lock.SingletonLockTimer;

import java.util.HashMap;

import tasks.TaskScheduler;
import tasks.UiThreadPoster;

import views.ViewBinder;
import views.ViewFinder;

public final class SaveSecureContactActivity_ extends SaveSecureContactActivity implements ViewFinder, ViewBinder {
   /**
    * Helper that belongs to this activity: onCreate makes it ActivityHelper.current while the
    * superclass onCreate runs, and each setContentView overload reports view changes to it.
    */
   public final ActivityHelper scope = new ActivityHelper(16);
   /**
    * Fetched in onCreate before the superclass onCreate runs. applyLockScreenFlags uses it without
    * a null check, so that method must not run before this is set.
    */
   public PowerManager powerManager;
   /**
    * Assigned at the end of onCreate. onDestroy unbinds it without a null check, so it relies on
    * onCreate having reached that point.
    */
   public ViewDataBinding binding;

   public static final int NO_FLAGS;

   public SaveSecureContactActivity_() {
      new HashMap<Class<?>, Object>();
   }

   /**
    * Main-thread rule shared by the wrappers below: from the main thread the superclass runs at
    * once and in order with the caller. From any other thread the method returns at once, and the
    * superclass call runs later on the main thread.
    */
   @Override
   public void onNoStoredCredential() {
      if (Thread.currentThread() != Looper.getMainLooper().getThread())
         UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
               SaveSecureContactActivity_.super.onNoStoredCredential();
            }
         }, 0);
      else
          super.onNoStoredCredential();
   }

   /**
    * The parameters are final so the posted Runnable can capture them; the superclass gets the
    * same three values whichever thread calls.
    */
   @Override
   public void setContactInfo(final String name, final String number, final ContactViewModel contact) {
      if (Thread.currentThread() != Looper.getMainLooper().getThread())
         UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
               SaveSecureContactActivity_.super.setContactInfo(name, number, contact);
            }
         }, 0);
      else
          super.setContactInfo(name, number, contact);
   }

   @Override
   public <T extends View> T findView(int id) {
            // Unchecked cast: the caller's target type decides T, so an id that names a view of
            // another class fails with ClassCastException where the result is assigned, and an id
            // absent from the layout gives null.
            return (T)findViewById(id);
      }

   /**
    * Both title and resId reach the superclass as given, including a null Integer, whether the
    * call is direct or posted.
    */
   @Override
   public void setToolbarTitle(final String title, final Integer resId) {
      if (Thread.currentThread() != Looper.getMainLooper().getThread())
         UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
               SaveSecureContactActivity_.super.setToolbarTitle(title, resId);
            }
         }, 0);
      else
          super.setToolbarTitle(title, resId);
   }

   /**
    * Called off the main thread, the contact is shown only when the posted Runnable runs, so a
    * direct main-thread hideContact made in the meantime takes effect first and is then
    * overridden.
    */
   @Override
   public void showContact() {
      if (Thread.currentThread() != Looper.getMainLooper().getThread())
         UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
               SaveSecureContactActivity_.super.showContact();
            }
         }, 0);
      else
          super.showContact();
   }

   /**
    * Same timing as showContact: a posted show runs after any main-thread hideTitle that was
    * called before the post is handled.
    */
   @Override
   public void showTitle() {
      if (Thread.currentThread() != Looper.getMainLooper().getThread())
         UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
               SaveSecureContactActivity_.super.showTitle();
            }
         }, 0);
      else
          super.showTitle();
   }

   @Override
   public void bindViews(ViewFinder finder) {
            // The fields are filled first because the listeners and the four setup calls at the
            // end read them; any findView here may yield null when the layout lacks that id.
            this.scrollView = finder.findView(com.blackberry.secusuite.sse.R.id.sv_content);
            this.photoLabel = finder.findView(com.blackberry.secusuite.sse.R.id.tv_label_contact_picture);
            this.photoView = finder.findView(com.blackberry.secusuite.sse.R.id.iv_avatar);
            this.numberHeader = finder.findView(com.blackberry.secusuite.sse.R.id.tv_call_contact_name);
            this.msisdnText = finder.findView(com.blackberry.secusuite.sse.R.id.tv_call_contact_number);
            this.firstNameEdit = finder.findView(com.blackberry.secusuite.sse.R.id.et_first_name);
            this.lastNameEdit = finder.findView(com.blackberry.secusuite.sse.R.id.et_last_name);
            this.departmentEdit = finder.findView(com.blackberry.secusuite.sse.R.id.et_department);
            this.companyNameEdit = finder.findView(com.blackberry.secusuite.sse.R.id.et_company_name);
            this.numberListView = finder.findView(com.blackberry.secusuite.sse.R.id.lv_numbers);
            LinearLayout contentLayout = finder.findView(com.blackberry.secusuite.sse.R.id.co_contact_image);
            // The avatar and its label open the same photo options, and each listener is added
            // only if its view was found.
            if (photoView != null) {
            photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            SaveSecureContactActivity_.this.showPhotoOptions();
         }
      });
   }
            if (photoLabel != null) {
            photoLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            SaveSecureContactActivity_.this.showPhotoOptions();
         }
      });
   }
            // The first-name field is looked up again as a TextView. Only afterTextChanged does
            // work: it re-evaluates the save button after every edit, of any kind.
            TextView et_first_name = finder.findView(com.blackberry.secusuite.sse.R.id.et_first_name);
            if (et_first_name != null) {
            et_first_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public void afterTextChanged(Editable s) {
            SaveSecureContactActivity_.this.updateSaveButton();
         }
      });
   }
            // Same watcher for the last name, so a change in either name field refreshes the save
            // button; the department and company fields get no watcher here.
            TextView et_last_name = finder.findView(com.blackberry.secusuite.sse.R.id.et_last_name);
            if (et_last_name != null) {
            et_last_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public void afterTextChanged(Editable s) {
            SaveSecureContactActivity_.this.updateSaveButton();
         }
      });
   }
            // Runs after every field above is assigned, in a fixed order: toolbar, lock-state
            // observation, action bar, then the contact chooser.
            bindToolbar();
         observeLockState();
         configureActionBar();
         openContactChooser();
   }

   @Override
   public void dismissKeyguard() {
            // Runs in the background after a 250 ms delay, serialized under "dismissKeyguard"
            TaskScheduler.schedule(new TaskScheduler.BackgroundTask(250, "dismissKeyguard", "dismissKeyguard") {
      @Override
      public void execute() {
         // Any Throwable from the superclass, Errors included, goes to the process-wide default
         // handler and is not lost on the background thread.
         try {
            SaveSecureContactActivity_.super.dismissKeyguard();
         } catch (Throwable e) {
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            handler.uncaughtException(Thread.currentThread(), e);
         }
      }
   });
   }

   /**
    * Unlike the other wrappers this always posts, even from the main thread, so the superclass
    * call runs only after the current main-thread work returns.
    */
   @Override
   public void tryDismissKeyguard() {
            UiThreadPoster.post(new Runnable() {
         @Override
         public void run() {
      SaveSecureContactActivity_.super.tryDismissKeyguard();
   }
}, 0);
   }
@Override
   public void applyLockScreenFlags(final Window window) {
      // Holds a screen-waking lock while the window flags are applied
      if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
         UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
               // The lock is released in finally, so it is held only while the superclass applies
               // the flags. If newWakeLock throws, the variable stays null and release is skipped.
               PowerManager.WakeLock wakelock = null;
               try {
                  // ACQUIRE_CAUSES_WAKEUP makes acquire switch the screen on, not just keep an
                  // already lit screen on.
                  wakelock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "turnWindowOnOverLockScreen");
                  wakelock.acquire();
                  SaveSecureContactActivity_.super.applyLockScreenFlags(window);
               } finally {
                  if (wakelock != null) {
                     wakelock.release();
                  }
               }
            }
         }, 0);
      } else {
         // The same acquire, apply, release sequence, run inline because the caller is already on
         // the main thread.
         PowerManager.WakeLock wakelock = null;
         try {
            wakelock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "turnWindowOnOverLockScreen");
            wakelock.acquire();
            SaveSecureContactActivity_.super.applyLockScreenFlags(window);
         } finally {
            if (wakelock != null) {
               wakelock.release();
            }
         }
      }
   }

   @Override
   public void resetLockState() {
      if (Thread.currentThread() != Looper.getMainLooper().getThread())
         UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
               SaveSecureContactActivity_.super.resetLockState();
            }
         }, 0);
      else
          super.resetLockState();
   }

   @Override
   public void hideLockDialog() {
      if (Thread.currentThread() != Looper.getMainLooper().getThread())
         UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
               SaveSecureContactActivity_.super.hideLockDialog();
            }
         }, 0);
      else
          super.hideLockDialog();
   }

   /**
    * Only keys present in the extras are copied, so a key missing from a later intent leaves that
    * field's earlier value in place, and a null bundle changes nothing. Called from onCreate
    * before the superclass onCreate, and again from setIntent.
    */
   public void readIntentExtras() {
            Intent intent = this.getIntent();
            Bundle _extras = intent.getExtras();
            if (_extras != null) {
            if (_extras.containsKey("callInfo")) {
            this.pendingContact = _extras.getParcelable("callInfo");
         }
            if (_extras.containsKey("contact")) {
            this.selectedContact = _extras.getParcelable("contact");
         }
            if (_extras.containsKey("numbers")) {
            this.numbers = _extras.getParcelableArrayList("numbers");
         }
      }
   }

   /**
    * The Boolean cancelable may be null and is passed on unchanged, along with show and message.
    */
   @Override
   public void handleDialogRequest(final boolean show, final String message, final Boolean cancelable) {
      if (Thread.currentThread() != Looper.getMainLooper().getThread())
         UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
               SaveSecureContactActivity_.super.handleDialogRequest(show, message, cancelable);
            }
         }, 0);
      else
          super.handleDialogRequest(show, message, cancelable);
   }

   @Override
   public void dismissDialog() {
      if (Thread.currentThread() != Looper.getMainLooper().getThread())
         UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
               SaveSecureContactActivity_.super.dismissDialog();
            }
         }, 0);
      else
          super.dismissDialog();
   }

   /**
    * message and cancelable are captured for the posted call and forwarded unchanged.
    */
   @Override
   public void showDialog(final String message, final boolean cancelable) {
      if (Thread.currentThread() != Looper.getMainLooper().getThread())
         UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
               SaveSecureContactActivity_.super.showDialog(message, cancelable);
            }
         }, 0);
      else
          super.showDialog(message, cancelable);
   }

   /**
    * The message is forwarded unchanged, so any null handling is left to the superclass.
    */
   @Override
   public void showDialogMessage(final String message) {
      if (Thread.currentThread() != Looper.getMainLooper().getThread())
         UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
               SaveSecureContactActivity_.super.showDialogMessage(message);
            }
         }, 0);
      else
          super.showDialogMessage(message);
   }

   @Override
   public void showDialogWithResult(final String message, final boolean cancelable) {
      // The flag is passed on as given
      if (Thread.currentThread() != Looper.getMainLooper().getThread())
         UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
               SaveSecureContactActivity_.super.showDialogWithResult(message, cancelable);
            }
         }, 0);
      else
          super.showDialogWithResult(message, cancelable);
   }

   /**
    * Also reached from onActivityResult for request code 689. That callback runs on the main
    * thread, so it takes the direct branch.
    */
   @Override
   public void resetAuthFlow() {
      if (Thread.currentThread() != Looper.getMainLooper().getThread())
         UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
               SaveSecureContactActivity_.super.resetAuthFlow();
            }
         }, 0);
      else
          super.resetAuthFlow();
   }

   @Override
   public void onPlatformAuthRequested() {
      if (Thread.currentThread() != Looper.getMainLooper().getThread())
         UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
               SaveSecureContactActivity_.super.onPlatformAuthRequested();
            }
         }, 0);
      else
          super.onPlatformAuthRequested();
   }

   @Override
   public void hideContact() {
      if (Thread.currentThread() != Looper.getMainLooper().getThread())
         UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
               SaveSecureContactActivity_.super.hideContact();
            }
         }, 0);
      else
          super.hideContact();
   }

   /**
    * The superclass sees every result first, then the request code picks a handler. Example:
    * requestCode 1 with RESULT_OK loads a bitmap from data and sets it as the photo only when
    * loading returns non-null, while code 1 with any other result does nothing. Codes 333 and 0
    * pass the result on whatever it is, and any other code matches no case.
    */
   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      switch (requestCode) {
      case 1:
        if (resultCode == android.app.Activity.RESULT_OK) {
        Bitmap bitmap = loadBitmapFromIntent(data);
         if (bitmap != null) {
         setPhotoFromBitmap(bitmap);
      }
   }
         break;
      case 333:
        onContactPicked(resultCode, data);
         break;
      case 0:
        onPhotoPicked(resultCode, data);
         break;
      // As the last case it needs no break, and it does not look at resultCode or data.
      case 689:
        resetAuthFlow();
   }
}

   @Override
   public void onCreate(Bundle savedInstanceState) {
            // Make this activity's helper current while the superclass is created, then restore the previous one
            ActivityHelper previousScope = ActivityHelper.current;
         ActivityHelper.current = scope;
         // Strings are resolved before super.onCreate so the superclass can use them while it
         // builds the screen.
         Resources resources_ = getResources();
         ActivityHelper.registerListener(this);
         unlockMessage = resources_.getString(com.blackberry.secusuite.sse.R.string.application_startup_dialog_keystore_corrupted);
         conflictMessage = resources_.getString(com.blackberry.secusuite.sse.R.string.application_startup_dialog_multiple_instances);
         conflictTitle = resources_.getString(com.blackberry.secusuite.sse.R.string.application_startup_dialog_title_runtime_error);
         unlockTitle = resources_.getString(com.blackberry.secusuite.sse.R.string.application_startup_dialog_title_info);
         defaultTitle = resources_.getString(com.blackberry.secusuite.sse.R.string.password_label_unlocking);
         optionTakePhoto = resources_.getString(com.blackberry.secusuite.sse.R.string.image_picker_item_capture);
         optionChoosePhoto = resources_.getString(com.blackberry.secusuite.sse.R.string.image_picker_item_select);
         optionRemovePhoto = resources_.getString(com.blackberry.secusuite.sse.R.string.image_picker_item_delete);
         optionSelectContact = resources_.getString(com.blackberry.secusuite.sse.R.string.image_picker_item_cancel);
         titleText = resources_.getString(com.blackberry.secusuite.sse.R.string.toolbar_save_button_label);
         subtitleText = resources_.getString(com.blackberry.secusuite.sse.R.string.toolbar_cancel_button_label);
         resources_.getString(com.blackberry.secusuite.sse.R.string.post_call_e2egateway_saved_msg_create_new_name_cannot_be_found);
         resources_.getString(com.blackberry.secusuite.sse.R.string.post_call_e2e_saved_msg_create_new_name_cannot_be_found);
         resources_.getString(com.blackberry.secusuite.sse.R.string.post_call_e2egateway_saved_msg_add_existing_name_cannot_be_found);
         resources_.getString(com.blackberry.secusuite.sse.R.string.post_call_e2e_saved_msg_add_existing_name_cannot_be_found);
         resources_.getString(com.blackberry.secusuite.sse.R.string.post_call_e2e_saved_msg_conflict_resolution_create_new_secure_line);
         resources_.getString(com.blackberry.secusuite.sse.R.string.post_call_e2e_saved_msg_conflict_resolution_add_secure_line);
         resources_.getString(com.blackberry.secusuite.sse.R.string.post_call_e2egateway_saved_msg_conflict_resolution_create_new_secure_work_line);
         resources_.getString(com.blackberry.secusuite.sse.R.string.post_call_e2egateway_saved_msg_conflict_resolution_add_secure_work_line);
         // Read as a resource boolean, so its value follows the resource configuration in effect.
         rotationLocked = resources_.getBoolean(com.blackberry.secusuite.sse.R.bool.settings_general_screen_orientation_handling);
         keyguard = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
         keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
         activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
         // Shared instances come from getInstance with this activity as the context argument.
         authController = AppLockListener.getInstance(this);
         sessionNotifier = SipAccountManager.getInstance(this);
         settingsStore = RegistrationManager.getInstance(this);
         appAccess = AppAccess_.getInstance(this);
         numberAdapter = new ContextContactsAdapter(this);
         activityTimer = SingletonLockTimer.getInstance(this);
         secureContactStore = ContactSyncManager2.getInstance(this);
         numberRepository = ContactCache.getInstance(this);
         deviceSettings = CallManager2.getInstance(this);
         regionProvider = ConfiguredFeatureSettings.getInstance(this);
         // Extras are read before super.onCreate, so pendingContact, selectedContact and numbers
         // are already set when the superclass runs.
         readIntentExtras();
         powerManager = ((PowerManager) getSystemService(Context.POWER_SERVICE));;
         super.onCreate(savedInstanceState);
         // Restored only after super.onCreate returns normally; no finally is used, so an
         // exception there leaves this activity's helper as current.
         ActivityHelper.current = previousScope;
         // The layout is inflated with the content frame as parent only to get layout params,
         // since the attach flag is false. It is then set with those params, and that call goes
         // through the overload that notifies the helper.
         final ViewGroup contentView = (ViewGroup)findViewById(android.R.id.content);
            binding = DataBindingUtil.inflate(LayoutInflater.from(this), com.blackberry.secusuite.sse.R.layout.ac_save_secure_contact, contentView, false, null);
            setContentView(binding.getRoot(), binding.getRoot().getLayoutParams());
   }

   @Override
   public void onDestroy() {
      // The binding is unbound before the superclass onDestroy runs.
      binding.unbind();
      super.onDestroy();
   }

   @Override
   public void hideTitle() {
      if (Thread.currentThread() != Looper.getMainLooper().getThread())
         UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
               SaveSecureContactActivity_.super.hideTitle();
            }
         }, 0);
      else
          super.hideTitle();
   }

   /**
    * In all three overloads the helper is notified after the superclass has installed the view, so
    * any lookups it triggers see the new hierarchy.
    */
   @Override
   public void setContentView(int layoutResID) {
      super.setContentView(layoutResID);
      scope.notifyViewChanged(this);
   }

   @Override
   public void setContentView(View view) {
      super.setContentView(view);
      scope.notifyViewChanged(this);
   }

   @Override
   public void setContentView(View view, ViewGroup.LayoutParams params) {
      super.setContentView(view, params);
      scope.notifyViewChanged(this);
   }

   @Override
   public void setIntent(Intent newIntent) {
      // Extras are read again so a replacement intent updates the fields; keys it lacks keep their
      // earlier values.
      super.setIntent(newIntent);
      readIntentExtras();
   }

   /**
    * resId and listener reach the superclass as given, on the main thread.
    */
   @Override
   public void setNavigationIcon(final Integer resId, final View.OnClickListener listener) {
      if (Thread.currentThread() != Looper.getMainLooper().getThread())
         UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
               SaveSecureContactActivity_.super.setNavigationIcon(resId, listener);
            }
         }, 0);
      else
          super.setNavigationIcon(resId, listener);
   }

   static {
                    // Runs once when the class loads and gives NO_FLAGS its value of 0.
                    NO_FLAGS = 0;
               }
}
