package com.melrarix.secuvoice.timeline;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.access.AppAccess_;
import com.melrarix.secuvoice.contacts.ContactChooserActivity_;
import com.melrarix.secuvoice.swig.sca.ClientConfiguration;

import helper.ActivityHelper;

import app.call.AppLockListener;
import app.call.ChatGroupCreator;
import app.call.RegistrationManager;
import app.call.SipAccountManager;
import app.databinding.BaseTimelineBinding;
import app.contacts2.ContactViewModel;
import app.contacts2.PickerType;
import app.contacts2.SecureNumberEntry2;
import app.timeline.AppTimelineEntryFactory;
import app.timeline.MainThreadRecentsAdapter;
import app.timeline.ShareRefreshListener;

import tasks.TaskScheduler;
import tasks.UiThreadPoster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import views.ViewBinder;
import views.ViewFinder;

import listener.ActionClickListener;

/**
 * Implements ViewFinder through findView and ViewBinder through bindViews, so the view lookup and
 * the field binding both go through this activity.
 */
public final class ShareTargetChooserActivity_ extends ShareTargetChooserActivity implements ViewFinder, ViewBinder {

    /**
     * Gets its value, 0, in the static initializer near the end of the class rather than at this
     * declaration.
     */
    public static final int DEFAULT_ZERO;

    /**
     * Installed as ActivityHelper.current while onCreate sets up fields and calls super.onCreate,
     * and told about every new content view by the setContentView overrides.
     */
    public final ActivityHelper viewRegistry = new ActivityHelper(16);

    /**
     * Set in onCreate from the inflated layout, cast to BaseTimelineBinding in bindViews and
     * unbound in onDestroy, so onDestroy depends on onCreate having reached the inflate step.
     */
    public ViewDataBinding binding;

    /**
     * Taken from the power system service in onCreate; applyLockScreenFlags uses it to build a
     * short-lived wake lock, so that method needs onCreate to have run first.
     */
    public PowerManager powerManager;

    public ShareTargetChooserActivity_() {
        new HashMap<>();
    }

    /**
     * Runs inside the background task that createChatGroup schedules. showDialogPanel and
     * dismissDialog post themselves to the main thread from here, so the panel stays up around the
     * createGroupChat call. A null or empty chat id ends the flow after the dismiss with no share.
     * Otherwise shareToChat receives the chat id with a null number, the reverse of the
     * single-number path in onActivityResult.
     */
    public static void runCreateChatGroup(ShareTargetChooserActivity_ activity, String chatName, List list) {
        activity.showDialogPanel();
        String chatId = activity.targetFactory.createGroupChat(chatName, list);
        activity.dismissDialog();
        if (!TextUtils.isEmpty(chatId)) {
            activity.shareToChat(chatId, null);
        }
    }

    /**
     * Static entry point for ShowStatusRunnable. It reaches the parent's showDialogWithResult
     * through superShowDialogWithResult, so the runnable does not go back through this class's
     * thread-checking override.
     */
    public static void callShowDialogWithResult(ShareTargetChooserActivity_ activity, String text, boolean showResult) {
        activity.superShowDialogWithResult(text, showResult);
    }

    /**
     * A static method cannot call super, so this instance method makes the call to the parent
     * implementation on its behalf.
     */
    private void superShowDialogWithResult(String text, boolean showResult) {
        super.showDialogWithResult(text, showResult);
    }

    /**
     * Queues runCreateChatGroup as a TaskScheduler background task with a delay argument of 0, so
     * the caller returns at once and the group request runs later, outside the caller's thread.
     */
    @SuppressWarnings("all")
    public final void createChatGroup(final String chatName, final List<String> list1) {
        final List<String> list = list1;
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0, "createChatGroupRequest", "MessengerClient") {
            @Override
            public void execute() {
                try {
                    runCreateChatGroup(ShareTargetChooserActivity_.this, chatName, list);
                } catch (Throwable throwable) {
                    // Passes any failure in the group request to the thread's default
                    // uncaught-exception handler, so it is reported like an uncaught crash and
                    // does not end unseen inside the task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /** {@inheritDoc} */
    @SuppressWarnings("all")
    @Override
    public final <T extends View> T findView(int id) {
        // The result is cast to whatever type the caller expects. If the id names a view of
        // another type, the ClassCastException appears at the caller's assignment; a missing id
        // gives null.
        return findViewById(id);
    }

    /** {@inheritDoc} */
    @SuppressWarnings("all")
    @Override
    public final void dismissDialog() {
        // Compares the current thread with the main looper's thread. On the main thread the parent
        // method runs synchronously before this returns. From any other thread the call is posted
        // with delay 0 and runs later on the main thread after work already queued there, so the
        // caller must not count on it having happened. The other UI methods below follow the same
        // pattern.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissDialog();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified super call runs the parent's implementation from inside the
                    // anonymous class rather than this override, which would only check the thread
                    // again.
                    ShareTargetChooserActivity_.super.dismissDialog();
                }
            }, 0);
        }
    }

    /** {@inheritDoc} */
    @SuppressWarnings("all")
    @Override
    public final void dismissKeyguard() {
        // Always runs the parent's keyguard dismissal as a background task with a delay argument
        // of 250, even when called from the main thread; a throwable goes to the default
        // uncaught-exception handler.
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(250, "dismissKeyguard", "dismissKeyguard") {
            @Override
            public void execute() {
                try {
                    ShareTargetChooserActivity_.super.dismissKeyguard();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /** {@inheritDoc} */
    @SuppressWarnings("all")
    @Override
    public final void tryDismissKeyguard() {
        // Posts unconditionally, so even a main-thread caller gets the parent's tryDismissKeyguard
        // later, never during this call.
        UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                ShareTargetChooserActivity_.super.tryDismissKeyguard();
            }
        }, 0);
    }

    /** {@inheritDoc} */
    @SuppressWarnings("all")
    @Override
    public final void applyLockScreenFlags(final Window window) {
        // On the main thread a full wake lock with ACQUIRE_CAUSES_WAKEUP turns the screen on while
        // the parent applies its lock-screen window flags. The lock is released in finally, so it
        // never outlives this call even if the parent throws. If newWakeLock itself throws,
        // wakeLock stays null and the release is skipped.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            PowerManager.WakeLock wakeLock = null;
            try {
                wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK |
                        PowerManager.ACQUIRE_CAUSES_WAKEUP,
                        "turnWindowOnOverLockScreen");
                wakeLock.acquire();
                super.applyLockScreenFlags(window);
            } finally {
                if (wakeLock != null) {
                    wakeLock.release();
                }
            }
        } else {
            // Off the main thread the same acquire, apply and release sequence is posted as one
            // unit, so the wake lock is held on the main thread only while the flags are applied;
            // the window is captured through the final parameter.
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    PowerManager.WakeLock wakeLock = null;
                    try {
                        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK |
                                PowerManager.ACQUIRE_CAUSES_WAKEUP,
                                "turnWindowOnOverLockScreen");
                        wakeLock.acquire();
                        ShareTargetChooserActivity_.super.applyLockScreenFlags(window);
                    } finally {
                        if (wakeLock != null) {
                            wakeLock.release();
                        }
                    }
                }
            }, 0);
        }
    }

    /** {@inheritDoc} */
    @SuppressWarnings("all")
    @Override
    public final void handleDialogRequest(final boolean show, final String message, final Boolean cancelable) {
        // cancelable is a boxed Boolean and is passed on unchanged, null included, in both
        // branches.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.handleDialogRequest(show, message, cancelable);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    ShareTargetChooserActivity_.super.handleDialogRequest(show, message, cancelable);
                }
            }, 0);
        }
    }

    /** {@inheritDoc} */
    @SuppressWarnings("all")
    @Override
    public final void hideContact() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideContact();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    ShareTargetChooserActivity_.super.hideContact();
                }
            }, 0);
        }
    }

    /** {@inheritDoc} */
    @SuppressWarnings("all")
    @Override
    public final void hideTitle() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideTitle();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    ShareTargetChooserActivity_.super.hideTitle();
                }
            }, 0);
        }
    }

    /** {@inheritDoc} */
    @SuppressWarnings("all")
    @Override
    public final void loadTimeline(final boolean b) {
        // Runs the parent's loadTimeline as a background task with a delay argument of 0 and empty
        // name strings, so callers on the main thread do not wait for the load; throwables go to
        // the default handler.
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0, "", "") {
            @Override
            public void execute() {
                try {
                    ShareTargetChooserActivity_.super.loadTimeline(b);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /** {@inheritDoc} */
    @SuppressWarnings("all")
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent handles the result first. Codes 1 and 2 match the requests started in
        // onOptionsItemSelected, and codes 1 and 2 act only on RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // A cancelled pick or a result with no extras leaves the screen as it is.
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // The picked entry's E.164 number becomes the second argument of
                        // shareToChat with a null first argument, which is the share-by-number
                        // path; a missing entry does nothing.
                        SecureNumberEntry2 secureNumberEntry = bundle.getParcelable("NUMBER_EXTRA_KEY");
                        if (secureNumberEntry != null) {
                            shareToChat(null, secureNumberEntry.msisdnE164);
                        }
                    }
                }
                break;
            // The group path runs only if the extras contain NUMBER_LIST_EXTRA_KEY. If that key
            // maps to null, the loop is skipped and group creation still starts, with an empty
            // member list.
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    String chatName;
                    Bundle bundle = data.getExtras();
                    if (bundle != null && bundle.containsKey("NUMBER_LIST_EXTRA_KEY")) {
                        ArrayList<String> selectedContacts = new ArrayList<String>();
                        ArrayList<SecureNumberEntry2> portableSelectedContactList = bundle.getParcelableArrayList("NUMBER_LIST_EXTRA_KEY");
                        if (portableSelectedContactList != null) {
                            // Copies the numbers in picker order. For example, two picked entries
                            // give a two-element list of their msisdnE164 strings, which becomes
                            // the member list for createGroupChat.
                            for (SecureNumberEntry2 secureNumberEntry2 : portableSelectedContactList) {
                                selectedContacts.add(secureNumberEntry2.msisdnE164);
                            }
                        }
                        // A missing name extra gives null, which is passed unchanged to
                        // createGroupChat.
                        chatName = bundle.getString("CHAT_NAME_EXTRA_KEY");
                        // The panel is shown here on the main thread before the background task
                        // starts, so progress is visible while the group request is queued.
                        this.showDialogPanel();
                        this.createChatGroup(chatName, selectedContacts);
                    }
                }
                break;
            case 689:
                // Request code 689 calls finishIfLocked whatever the result code is, and the data
                // is not read.
                finishIfLocked();
                break;
            default:
                break;
        }
    }

    /** {@inheritDoc} */
    @SuppressWarnings("all")
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // Saves the current ActivityHelper and installs this activity's registry for the field
        // setup and super.onCreate. It is restored at the next step after super.onCreate, before
        // the layout is inflated.
        ActivityHelper previousViewHelper = ActivityHelper.current;
        ActivityHelper.current = this.viewRegistry;
        Resources resources_ = this.getResources();
        ActivityHelper.registerListener(this);
        // Loads the dialog texts, titles and the orientation flag from resources into parent
        // fields before super.onCreate, so they hold values by the time the parent's onCreate
        // runs.
        this.unlockMessage = resources_.getString(R.string.application_startup_dialog_keystore_corrupted);
        this.conflictMessage = resources_.getString(R.string.application_startup_dialog_multiple_instances);
        this.conflictTitle = resources_.getString(R.string.application_startup_dialog_title_runtime_error);
        this.unlockTitle = resources_.getString(R.string.application_startup_dialog_title_info);
        this.defaultTitle = resources_.getString(R.string.password_label_unlocking);
        this.rotationLocked = resources_.getBoolean(R.bool.settings_general_screen_orientation_handling);
        this.keyguard = (KeyguardManager)this.getSystemService(Context.KEYGUARD_SERVICE);
        this.keyguardManager = (KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE);
        this.activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Each collaborator is fetched with getInstance(this). settingsStore supplies the client
        // configuration checked in bindViews, targetFactory creates group chats and adapter feeds
        // the list.
        this.authController = AppLockListener.getInstance(this);
        this.sessionNotifier = SipAccountManager.getInstance(this);
        this.settingsStore = RegistrationManager.getInstance(this);
        this.appAccess = AppAccess_.getInstance(this);
        this.adapter = new MainThreadRecentsAdapter(this);
        this.timelineProvider = AppTimelineEntryFactory.getInstance(this);
        this.targetFactory = ChatGroupCreator.getInstance(this);
        this.powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Called only after every field above has been assigned, so the parent's onCreate sees
        // fully set up state.
        super.onCreate(savedInstanceState);
        ActivityHelper.current = previousViewHelper;
        ViewGroup content = (ViewGroup)findViewById(android.R.id.content);
        LayoutInflater xmlActivityFactory_ = LayoutInflater.from(this);
        // Inflated with the content frame as parent but not attached, so the root's layout params
        // are resolved against that frame and then passed to setContentView; that override also
        // notifies viewRegistry.
        binding = DataBindingUtil.inflate(xmlActivityFactory_, R.layout.ac_share_target, content, false, null);
        View binding_root_view = binding.getRoot();
        setContentView((View)binding_root_view, binding_root_view.getLayoutParams());
    }

    /** {@inheritDoc} */
    @SuppressWarnings("all")
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        /* inflate menu with menu items */
        getMenuInflater().inflate(R.menu.sharetarget_context_menu, menu);

        // The share-target menu is inflated before the parent's result is returned; an Activity
        // that returns false from this method shows no options menu.
        return super.onCreateOptionsMenu(menu);
    }

    /** {@inheritDoc} */
    @SuppressWarnings("all")
    @Override
    public final void onDestroy() {
        // Releases the data binding before the parent tears the activity down.
        binding.unbind();
        super.onDestroy();
    }

    /** {@inheritDoc} */
    @SuppressWarnings("all")
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // Home acts as back. Compose opens the single-number picker under request code 1. Create
        // group chat opens the multiple-number picker with chat naming and a group_create done
        // label under request code 2. Those codes must stay in step with the cases in
        // onActivityResult.
        switch (item.getItemId()) {
        case android.R.id.home:
            onBackPressed();
            return true;
        case R.id.compose:
            {
                Intent selectCall = new Intent(this, ContactChooserActivity_.class);

                // put pickerType into Intent
                selectCall.putExtra("pickerType", PickerType.NUMBER_PICKER);

                // start the contact chooser with request code
                startActivityForResult(selectCall, 1);

                return true;
            }
        case R.id.create_groupchat:
            {
                Intent createGroupChat = new Intent(this, ContactChooserActivity_.class);

                // put pickerType into Intent
                createGroupChat.putExtra("pickerType", PickerType.MULTIPLE_NUMBER_PICKER);
                createGroupChat.putExtra("nameChat", true);
                createGroupChat.putExtra("doneStringId", R.string.group_create);

                // start the contact chooser with request code
                startActivityForResult(createGroupChat, 2);

                return true;
            }
        default:
            // Items not handled here fall through to the parent, whose return value decides
            // whether the selection counts as handled.
            return super.onOptionsItemSelected(item);
        }
    }

    /** {@inheritDoc} */
    @SuppressWarnings("all")
    @Override
    public final void onPlatformAuthRequested() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onPlatformAuthRequested();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    ShareTargetChooserActivity_.super.onPlatformAuthRequested();
                }
            }, 0);
        }
    }

    /** {@inheritDoc} */
    @SuppressWarnings("all")
    @Override
    public final void reloadList() {
        // Schedules a background task with a delay argument of 300 that calls showShimmer; because
        // that call happens off the main thread, showShimmer posts the parent's version to the
        // main thread.
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(300, "", "SHIMMERLOADER") {
            @Override
            public void execute() {
                try {
                    ShareTargetChooserActivity_ activity = ShareTargetChooserActivity_.this;
                    activity.showShimmer();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /** {@inheritDoc} */
    @SuppressWarnings("all")
    @Override
    public final void resetAuthFlow() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.resetAuthFlow();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    ShareTargetChooserActivity_.super.resetAuthFlow();
                }
            }, 0);
        }
    }

    /** {@inheritDoc} */
    @SuppressWarnings("all")
    @Override
    public final void resetLockState() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.resetLockState();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    ShareTargetChooserActivity_.super.resetLockState();
                }
            }, 0);
        }
    }

    /** {@inheritDoc} */
    @SuppressWarnings("all")
    @Override
    public final void showDialog(final String message, final boolean b) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(message, b);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    ShareTargetChooserActivity_.super.showDialog(message, b);
                }
            }, 0);
        }
    }

    /** {@inheritDoc} */
    @SuppressWarnings("all")
    @Override
    public final void showDialogPanel() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogPanel();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    ShareTargetChooserActivity_.super.showDialogPanel();
                }
            }, 0);
        }
    }

    /** {@inheritDoc} */
    @SuppressWarnings("all")
    @Override
    public final void showDialogMessage(final String message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogMessage(message);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    ShareTargetChooserActivity_.super.showDialogMessage(message);
                }
            }, 0);
        }
    }

    /** {@inheritDoc} */
    @SuppressWarnings("all")
    @Override
    public final void showDialogWithResult(final String text, final boolean b) {
        // Both branches pass the flag b on.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogWithResult(text, b);
        } else {
            // A named ShowStatusRunnable is posted here instead of an anonymous class; it reaches
            // the parent method through callShowDialogWithResult.
            UiThreadPoster.post(new ShowStatusRunnable(this, text, b), 0);
        }
    }

    /** {@inheritDoc} */
    @SuppressWarnings("all")
    @Override
    public final void showList() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showList();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    ShareTargetChooserActivity_.super.showList();
                }
            }, 0);
        }
    }

    /** {@inheritDoc} */
    @SuppressWarnings("all")
    @Override
    public final void hideLockDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLockDialog();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    ShareTargetChooserActivity_.super.hideLockDialog();
                }
            }, 0);
        }
    }

    /** {@inheritDoc} */
    @SuppressWarnings("all")
    @Override
    public final void onNoStoredCredential() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onNoStoredCredential();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    ShareTargetChooserActivity_.super.onNoStoredCredential();
                }
            }, 0);
        }
    }

    /** {@inheritDoc} */
    @SuppressWarnings("all")
    @Override
    public final void refreshOrShowList() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshOrShowList();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    ShareTargetChooserActivity_.super.refreshOrShowList();
                }
            }, 0);
        }
    }

    /** {@inheritDoc} */
    @SuppressWarnings("all")
    @Override
    public final void setContactInfo(final String name, final String onError, final ContactViewModel contact) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setContactInfo(name, onError, contact);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    ShareTargetChooserActivity_.super.setContactInfo(name, onError, contact);
                }
            }, 0);
        }
    }

    /** {@inheritDoc} */
    @SuppressWarnings("all")
    @Override
    public final void setContentView(int layoutResID) {
        // Each setContentView variant calls the parent first and then notifies viewRegistry, so
        // the registry is told only after the new view hierarchy is in place.
        super.setContentView(layoutResID);
        viewRegistry.notifyViewChanged(this);
    }

    /** {@inheritDoc} */
    @SuppressWarnings("all")
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewRegistry.notifyViewChanged(this);
    }

    /** {@inheritDoc} */
    @SuppressWarnings("all")
    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewRegistry.notifyViewChanged(this);
    }

    /** {@inheritDoc} */
    @SuppressWarnings("all")
    @Override
    public final void setNavigationIcon(final Integer iconRes, final View.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setNavigationIcon(iconRes, listener);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    ShareTargetChooserActivity_.super.setNavigationIcon(iconRes, listener);
                }
            }, 0);
        }
    }

    /** {@inheritDoc} */
    @SuppressWarnings("all")
    @Override
    public final void setToolbarTitle(final String title, final Integer subtitleRes) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setToolbarTitle(title, subtitleRes);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    ShareTargetChooserActivity_.super.setToolbarTitle(title, subtitleRes);
                }
            }, 0);
        }
    }

    /** {@inheritDoc} */
    @SuppressWarnings("all")
    @Override
    public final void showContact() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showContact();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    ShareTargetChooserActivity_.super.showContact();
                }
            }, 0);
        }
    }

    /** {@inheritDoc} */
    @SuppressWarnings("all")
    @Override
    public final void showShimmer() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showShimmer();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    ShareTargetChooserActivity_.super.showShimmer();
                }
            }, 0);
        }
    }

    /** {@inheritDoc} */
    @SuppressWarnings("all")
    @Override
    public final void showTitle() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTitle();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    ShareTargetChooserActivity_.super.showTitle();
                }
            }, 0);
        }
    }

    /** {@inheritDoc} */
    @SuppressWarnings("all")
    @Override
    public final void shareToChat(final String chatName, final String msisdn) {
        // Callers pass either a chat id with a null number, after group creation, or null with a
        // number, after a single pick; both values reach the parent unchanged.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.shareToChat(chatName, msisdn);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    ShareTargetChooserActivity_.super.shareToChat(chatName, msisdn);
                }
            }, 0);
        }
    }

    /** {@inheritDoc} */
    @SuppressWarnings("all")
    @Override
    public final void bindViews(ViewFinder finder) {
        // Looks up the five views through the given finder and casts each one to its expected
        // type; a view of another type fails here with a ClassCastException.
        this.loadingContainer = (ViewGroup)finder.findView(R.id.co_share_target);
        this.chooserList = (RecyclerView)finder.findView(R.id.rv_recents);
        this.emptyView = (TextView)finder.findView(R.id.tv_empty_text);
        this.refreshLayout = (SwipeRefreshLayout)finder.findView(R.id.sl_pull_to_refresh);
        this.shimmerContainer = (ViewGroup)finder.findView(R.id.shimmerViewContainer);
        BaseTimelineBinding binding_ = (BaseTimelineBinding)this.binding;
        // Toolbar binding and lock-state observation happen before the configuration check, so
        // they run even when the screen then closes.
        this.bindToolbar();
        this.observeLockState();
        ClientConfiguration clientConfiguration = this.settingsStore.getClientConfiguration();
        // Either flag being false closes the screen. For example, attachment support true and
        // sending allowed false calls finish, and the toolbar, list and refresh setup below is
        // skipped.
        if (!clientConfiguration.isMessageAttachmentSupported() || !clientConfiguration.isMessageAttachmentSendingAllowed()) {
            finish();
        } else {
            // On the main thread, setNavigationIcon, setToolbarTitle, showTitle and hideContact
            // run synchronously; from another thread each one is posted.
            setNavigationIcon(Integer.valueOf(R.drawable.ic_arrow_back_24dp), new ActionClickListener(this, 0));
            setToolbarTitle(getString(Integer.valueOf(R.string.share_target_title)), null);
            showTitle();
            hideContact();
            this.chooserList.setAdapter(this.adapter);
            // The adapter and the refresh layout each get their own ShareRefreshListener built
            // from this activity.
            this.adapter.listener = new ShareRefreshListener(this);
            this.refreshLayout.setOnRefreshListener(new ShareRefreshListener(this));
        }
    }

    static {
        // The static initializer gives DEFAULT_ZERO its value when the class is initialized.
        DEFAULT_ZERO = 0;
    }

    /**
     * Posted by showDialogWithResult from background threads; it passes the caller's showResult on.
     */
    public static final class ShowStatusRunnable
        implements Runnable
    {

        /**
         * Captured at construction so the posted runnable can make the call later on the main
         * thread with the caller's arguments.
         */
        public final ShareTargetChooserActivity_ activity;
        public final String text;
        public final boolean showResult;

        public ShowStatusRunnable(ShareTargetChooserActivity_ activity, String text, boolean showResult)
        {
            this.activity = activity;
            this.text = text;
            this.showResult = showResult;
        }

        @Override
        public final void run()
        {
            // Goes through the static helper to the parent's showDialogWithResult, so this
            // override's thread check does not run a second time.
            ShareTargetChooserActivity_.callShowDialogWithResult(activity, text, showResult);
        }

    }
}
