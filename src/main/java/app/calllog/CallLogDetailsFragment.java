/*
 * Shows one call log entry in detail and wires up its actions: opening the contact, messaging,
 * calling and a confirmed delete. The entry arrives as the serializable argument "callLogEntry"
 * and is read in onCreate. Labels and shared collaborators are also loaded there, before the base
 * class's onCreate runs. onCreateView keeps the root view and findView looks views up in it.
 * bindViews stores the views in the inherited fields and attaches click handlers, and
 * onDestroyView drops them again. Several callbacks run directly on the main thread and are
 * otherwise handed to UiThreadPoster; group creation instead runs as a background task.
 */
package app.calllog;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.SecuVOICE_;
import com.melrarix.secuvoice.swig.calllog.CallLogEntry;
import com.melrarix.secuvoice.swig.common.IdentifierList;
import com.melrarix.secuvoice.swig.timeline.TimelineEntry;
import com.melrarix.secuvoice.whitelisted.monitors.GSMMonitor_;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.call.RegistrationManager;
import app.call.AppLockListener;
import app.call.CallManager2;
import app.call.ChatGroupCreator;
import app.call.SipAccountManager;
import v6.ContextCallEndReasonFormatter;
import app.connectivity.WakeLockConnectionMonitor;
import app.contacts2.ContactCache;
import app.contacts2.ContactSyncManager2;
import app.contacts2.ExtendedContactItemFactory;
import app.ui.dialog.CountdownQuestionFragment;
import tasks.TaskScheduler;
import tasks.UiThreadPoster;
import helper.ActivityHelper;
import policy.CallPolicy;
import app.timeline.AppTimelineEntryFactory;
import app.util.BitmapUtils;
import views.ViewBinder;
import views.ViewFinder;

public final class CallLogDetailsFragment extends BaseCallLogFragment implements ViewFinder, ViewBinder {
    /**
     * Installed as the static ActivityHelper.current for the span of onCreate, and notified from
     * onViewCreated once the view exists.
     */
    public final ActivityHelper activityHelper = new ActivityHelper(16);
    /**
     * Root of this fragment's view hierarchy; null before onCreateView and after onDestroyView.
     */
    public View rootView;

    public CallLogDetailsFragment() {
        new HashMap<>();
    }

    /**
     * Lookups go through rootView only, so an id outside this fragment's layout, or any lookup
     * while no view exists, yields null.
     */
    @Override
    public final <T extends View> T findView(int id) {
        final var root = this.rootView;
        return root == null ? null : root.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The base class's view wins; the details layout is inflated, unattached to the container,
        // only when super returns null.
        rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.fr_call_log_details, viewGroup, false);
        }
        return rootView;
    }

    /**
     * Copies the looked-up views into the inherited fields the rest of the screen uses, then
     * attaches click handlers only to views that were found, so a layout lacking one of them still
     * binds. The message icon is kept only in a local, so it is not among the fields cleared in
     * onDestroyView.
     */
    @Override
    public final void bindViews(ViewFinder viewFinder) {
        photoView = viewFinder.findView(R.id.iv_avatar);
        secureIconView = viewFinder.findView(R.id.iv_avatar_shield);
        callTypeIconView = viewFinder.findView(R.id.iv_call_direction);
        nameView = viewFinder.findView(R.id.tv_contact_name);
        numberView = viewFinder.findView(R.id.tv_contact_number);
        durationView = viewFinder.findView(R.id.tv_call_type);
        certificateDetailsIcon = viewFinder.findView(R.id.iv_certificate_details);
        certificateDetailsLayout = viewFinder.findView(R.id.co_certificate_details);
        durationLabel = viewFinder.findView(R.id.tv_call_duration);
        dateView = viewFinder.findView(R.id.tv_call_date);
        timeView = viewFinder.findView(R.id.tv_call_time);
        reasonView = viewFinder.findView(R.id.tv_end_reason_description);
        callContactIcon = viewFinder.findView(R.id.iv_call_contact);
        actionsLayout = viewFinder.findView(R.id.co_contact_number);
        callLogEntryLayout = viewFinder.findView(R.id.co_call_log_entry);
        contactCompanyView = viewFinder.findView(R.id.tv_contact_company);
        secureView = viewFinder.findView(R.id.tv_verified_contact);
        encryptionText = viewFinder.findView(R.id.tv_key_agreement_state);
        encryptionIcon = viewFinder.findView(R.id.iv_key_agreement_icon);
        securityView = viewFinder.findView(R.id.tv_contact_authenticity_state);
        statusIconView = viewFinder.findView(R.id.iv_contact_authenticity_state);
        participantsHeaderView = viewFinder.findView(R.id.tv_header_participants);
        contactInfoHeaderLayout = viewFinder.findView(R.id.co_contact_info_header);
        contactLastSeenView = viewFinder.findView(R.id.tv_contact_last_seen);
        participantsListView = viewFinder.findView(R.id.lv_participants);
        final var iv_message_contact = viewFinder.findView(R.id.iv_message_contact);
        if (certificateDetailsIcon != null) {
            certificateDetailsIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    certificateDetailsIcon.setSelected(!certificateDetailsIcon.isSelected());
                    // Each tap flips the certificate panel between shown and removed. The icon's
                    // selected state flips with it and stays in step only while both start in
                    // matching states.
                    certificateDetailsLayout.setVisibility(certificateDetailsLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            });
        }
        // Both the entry row and, below, the number row open the contact on tap.
        if (callLogEntryLayout != null) {
            callLogEntryLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CallLogDetailsFragment.this.openContact();
                }
            });
            callLogEntryLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CallLogDetailsFragment.this.openContact();
                }
            });
        }
        if (actionsLayout != null) {
            actionsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CallLogDetailsFragment.this.openContact();
                }
            });
        }
        if (iv_message_contact != null) {
            iv_message_contact.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Builds a chat entry from the stored entry's getE164 value and chat id and
                    // opens it; callLogEntry is read at tap time, so it needs the argument set in
                    // onCreate.
                    final CallLogDetailsFragment callLogDetailsFragment = CallLogDetailsFragment.this;
                    AppTimelineEntryFactory appTimelineEntryFactory = callLogDetailsFragment.timelineEntryFactory;
                    CallLogEntry callLogEntry = callLogDetailsFragment.callLogEntry;
                    BitmapUtils.openChat(callLogDetailsFragment, appTimelineEntryFactory.createMessageEntryForChat(callLogEntry.getE164(), callLogEntry.getChatId()), null, null);
                }
            });
        }
    }

    /**
     * Runs the base class's setCallTitle at once when called on the main looper's thread, and
     * otherwise hands it to UiThreadPoster with the same title. The same check and split guard
     * refreshDetails, onEntryDeleted, showTimelineEntry and refreshParticipants.
     */
    @Override
    public final void setCallTitle(final String s) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setCallTitle(s);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    // CallLogDetailsFragment.super reaches the base class's method from inside the
                    // anonymous class; a plain call would re-enter this override.
                    CallLogDetailsFragment.super.setCallTitle(s);
                }
            }, 0L);
        }
    }

    /**
     * Refreshes by resetting the title to null through setCallTitle, which repeats its own thread
     * check.
     */
    @Override
    public final void refreshDetails() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            setCallTitle(null);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    CallLogDetailsFragment callLogDetailsFragment = CallLogDetailsFragment.this;
                    callLogDetailsFragment.setCallTitle(null);
                }
            }, 0L);
        }
    }

    @Override
    public final void onEntryDeleted(final long entryId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onEntryDeleted(entryId);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    CallLogDetailsFragment.super.onEntryDeleted(entryId);
                }
            }, 0L);
        }
    }

    @Override
    public final void showTimelineEntry(final TimelineEntry timelineEntry) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTimelineEntry(timelineEntry);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    CallLogDetailsFragment.super.showTimelineEntry(timelineEntry);
                }
            }, 0L);
        }
    }

    /**
     * The cast requires the caller to pass an ArrayList; anything else throws ClassCastException
     * here before anything is scheduled. The base class's group creation then runs as a background
     * task tagged createNewGroup and MessengerClient. Any Throwable it throws is passed to the
     * default uncaught exception handler together with the worker thread.
     */
    @Override
    public final void createNewGroup(final String str, final List<String> list) {
        final ArrayList<String> members = (ArrayList<String>) list;
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "createNewGroup", "MessengerClient") {
            @Override
            public final void execute() {
                try {
                    CallLogDetailsFragment.super.createNewGroup(str, members);
                } catch (Throwable th2) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th2);
                }
            }
        });
    }

    @Override
    public final void refreshParticipants() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshParticipants();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    CallLogDetailsFragment.super.refreshParticipants();
                }
            }, 0L);
        }
    }

    @Override
    public final void onEntriesDeleted(IdentifierList identifierList) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            return;
        }
        UiThreadPoster.post(new Runnable() {
            @Override
            public final void run() {
                // Changed entries need no further work on the UI thread.
            }
        }, 0L);
    }

    /**
     * Unlike the other refresh callbacks, this one goes through UiThreadPoster even when it is
     * already on the main thread.
     */
    @Override
    public final void refreshTimeline() {
        UiThreadPoster.post(new Runnable() {
            @Override
            public final void run() {
                CallLogDetailsFragment.super.refreshTimeline();
            }
        }, 0L);
    }

    /**
     * Request 111 is the delete confirmation started from onOptionsItemSelected and request 9786
     * goes to handleActivityResult. Any other code gets only the base class's handling.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode != 111) {
            if (requestCode == 9786) {
                handleActivityResult(resultCode, intent);
                return;
            }
            return;
        }
        // Only a confirmed dialog deletes the entry and leaves the screen.
        if (resultCode == Activity.RESULT_OK) {
            MissedCallRepository repository = this.presenter;
            CallLogEntry callLogEntry = this.callLogEntry;
            // The entry is deleted from the repository's call log before onBackPressed leaves the
            // screen, while callLogEntry and the activity are still at hand.
            repository.getCalllog().deleteEntry(callLogEntry);
            getActivity().onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Swaps this fragment's helper into the static ActivityHelper.current for the whole setup
        // and puts the previous one back on the last line. Code that reads it during onCreate,
        // including super.onCreate, therefore sees this fragment's helper. If anything in between
        // throws, the restore is skipped.
        ActivityHelper activityHelper = this.activityHelper;
        ActivityHelper activityHelper2;
        activityHelper2 = ActivityHelper.current;
        ActivityHelper.current = activityHelper;
        Resources resources = getActivity().getResources();
        ActivityHelper.registerListener(this);
        this.groupNameSaving = resources.getString(R.string.group_name_saving);
        this.displayName = resources.getString(R.string.unknown_name);
        this.tag = resources.getString(R.string.call_log_title);
        resources.getString(R.string.contact_details_title_sms_key_negotiated);
        resources.getString(R.string.contact_details_title_sms_key_not_negotiated);
        this.encryptedLabel = resources.getString(R.string.call_log_details_keyagreement_successful);
        this.notStartedLabel = resources.getString(R.string.call_log_details_keyagreement_not_started);
        this.failedLabel = resources.getString(R.string.call_log_details_keyagreement_failed);
        this.authenticityVerified = resources.getString(R.string.call_log_details_contact_authenticity_verified);
        this.authenticityNotVerified = resources.getString(R.string.call_log_details_contact_authenticity_not_verified);
        this.authenticityMismatchIdentity = resources.getString(R.string.call_log_details_contact_authenticity_mismatch_identity);
        this.authenticityVerifiedSecureWorkLine = resources.getString(R.string.call_log_details_contact_authenticity_verified_secure_work_line);
        this.authenticityE2eGatewayMismatchLineType = resources.getString(R.string.call_log_details_contact_authenticity_e2egateway_mismatch_line_type);
        this.authenticityE2eMismatchLineType = resources.getString(R.string.call_log_details_contact_authenticity_e2e_mismatch_line_type);
        resources.getString(R.string.call_log_details_contact_authenticity_verified_line_type);
        // trusted comes from the show_messaging boolean resource, so it is the same for every
        // entry.
        this.trusted = resources.getBoolean(R.bool.show_messaging);
        Bundle arguments = getArguments();
        // The message, call and delete actions dereference callLogEntry, so this argument has to
        // be supplied; CalllogItemClickHandler.onItemSelected puts it under this key. Without it
        // the field keeps whatever value it already had.
        if (arguments != null && arguments.containsKey("callLogEntry")) {
            this.callLogEntry = (CallLogEntry) arguments.getSerializable("callLogEntry");
        }
        AudioManager audioManager = (AudioManager) getActivity().getApplicationContext().getSystemService("audio");
        // These collaborators are all assigned before super.onCreate runs, so they are already set
        // if the base class reads them there.
        this.secuVoice = SecuVOICE_.instance;
        this.connectionMonitor = WakeLockConnectionMonitor.getInstance(getActivity());
        this.gsmMonitor = GSMMonitor_.getInstance(getActivity());
        this.sipAccountManager = SipAccountManager.getInstance(getActivity());
        CallPolicy.getInstance(getActivity());
        this.registrationManager = RegistrationManager.getInstance(getActivity());
        this.callManager = CallManager2.getInstance(getActivity());
        this.appLockListener = AppLockListener.getInstance(getActivity());
        this.chatGroupCreator = ChatGroupCreator.getInstance(getActivity());
        this.timelineEntryFactory = AppTimelineEntryFactory.getInstance(getActivity());
        this.presenter = MissedCallRepository.getInstance(getActivity());
        FragmentActivity activity = getActivity();
        // The formatter and both contact helpers receive this fragment as their second argument,
        // so each holds a reference back to it.
        this.endReasonFormatter = new ContextCallEndReasonFormatter(activity, this);
        this.contactSyncManager = ContactSyncManager2.getInstance(getActivity());
        this.contactCache = ContactCache.getInstance(getActivity());
        this.extendedContactItemFactory = new ExtendedContactItemFactory(getActivity(), this);
        this.contactListModel = new ContactCallLogPresenter(getActivity(), this);
        // Without this the fragment's options menu callbacks below are not called.
        setHasOptionsMenu(true);
        super.onCreate(bundle);
        ActivityHelper.current = activityHelper2;
    }

    /**
     * Each field receives the item whose id is on its line, whatever the field's name; findItem
     * returns null for an id the inflated menu lacks.
     */
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.call_log_details_context_menu, menu);
        this.primaryMenuItem = menu.findItem(R.id.submenu);
        this.addContactMenuItem = menu.findItem(R.id.show_contact);
        this.secondaryMenuItem = menu.findItem(R.id.call_contact);
        this.verifyMenuItem = menu.findItem(R.id.message_contact);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    /**
     * After the base class tears down the view, the root and every view reference taken in
     * bindViews are dropped. This keeps no old hierarchy alive while the fragment exists without a
     * view, and findView returns null until the next onCreateView.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        this.photoView = null;
        this.secureIconView = null;
        this.callTypeIconView = null;
        this.nameView = null;
        this.numberView = null;
        this.durationView = null;
        this.certificateDetailsIcon = null;
        this.certificateDetailsLayout = null;
        this.durationLabel = null;
        this.dateView = null;
        this.timeView = null;
        this.reasonView = null;
        this.callContactIcon = null;
        this.actionsLayout = null;
        this.callLogEntryLayout = null;
        this.contactCompanyView = null;
        this.secureView = null;
        this.encryptionText = null;
        this.encryptionIcon = null;
        this.securityView = null;
        this.statusIconView = null;
        this.participantsHeaderView = null;
        this.contactInfoHeaderLayout = null;
        this.contactLastSeenView = null;
        this.participantsListView = null;
    }

    /**
     * Handled items return true: show_contact uses contactUri, and call and message use the stored
     * entry's getE164 value. Delete opens a CountdownQuestionFragment targeted at this fragment
     * with request 111, whose answer arrives in onActivityResult. Any other id is left to the base
     * class.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.show_contact) {
            BitmapUtils.showContact(this, this.contactUri);
        } else if (itemId == R.id.call_contact) {
            callNumber(this.callLogEntry.getE164());
        } else if (itemId == R.id.message_contact) {
            BitmapUtils.openChat(this, this.timelineEntryFactory.createMessageEntryForChat(this.callLogEntry.getE164(), this.callLogEntry.getChatId()), null, null);
        } else {
            if (itemId != R.id.delete_calllog_entry) {
                return super.onOptionsItemSelected(menuItem);
            }
            Bundle bundle = new Bundle();
            bundle.putString("title", getResources().getString(R.string.call_log_dialog_title_delete));
            bundle.putString("message", getResources().getString(R.string.call_log_dialog_delete));
            final var countdownQuestionFragment = new CountdownQuestionFragment();
            countdownQuestionFragment.setArguments(bundle);
            countdownQuestionFragment.setTargetFragment(this, 111);
            countdownQuestionFragment.show(getFragmentManager(), "questiondialog");
        }
        return true;
    }

    /**
     * The helper is told of the view only after the base class has finished its own setup of it.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        activityHelper.notifyViewChanged(this);
    }
}
