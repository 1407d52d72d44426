/*
 * Contact details screen that completes the wiring of its parent fragments. onCreate fetches
 * shared managers and builds adapters, onCreateView and onViewCreated produce the root view and
 * notify subscriptions, and bindViews looks up each widget through findView and attaches adapters
 * and click handlers. Most UI-updating overrides check whether they run on the main looper's
 * thread: if so they call the parent at once, otherwise they post the parent call to the UI thread
 * with no delay. createNewGroup instead runs on a background task, and onDestroyView drops the
 * view references that bindViews set.
 */
package app.contacts2;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.call.AppLockListener;
import app.call.CallManager2;
import app.call.ChatGroupCreator;
import app.call.ConfiguredFeatureSettings;
import app.call.RegistrationManager;
import app.call.SipAccountManager;
import app.calllog.MissedCallRepository;
import app.connectivity.WakeLockConnectionMonitor;
import helper.ActivityHelper;
import policy.CallPolicy;
import tasks.TaskScheduler;
import tasks.UiThreadPoster;
import app.timeline.AppTimelineEntryFactory;
import app.ui.ItemPredicate;
import app.util.BitmapUtils;
import views.ViewBinder;
import views.ViewFinder;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.SecuVOICE_;
import com.melrarix.secuvoice.contacts.SaveSecureContactActivity_;
import com.melrarix.secuvoice.home.HomeActivity;
import com.melrarix.secuvoice.swig.timeline.TimelineEntry;
import com.melrarix.secuvoice.whitelisted.monitors.GSMMonitor_;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ContactDetailsFragment2 extends ContactPresenceFragment implements ViewFinder, ViewBinder {

    public static final int INITIAL_STATE = 0;

    /**
     * Root view set in onCreateView and cleared in onDestroyView; findView searches only inside
     * it.
     */
    public View rootView;

    /**
     * Helper that is made current during onCreate and is told about the new view in onViewCreated.
     */
    public final ActivityHelper subscriptions = new ActivityHelper(16);

    public ContactDetailsFragment2() {
        new HashMap<>();
    }

    /**
     * Returns null before onCreateView or after onDestroyView, so bindViews would store null
     * widgets then. Otherwise it searches the root view's hierarchy by id.
     */
    @Override
    public final <T extends View> T findView(int id) {
        View view = this.rootView;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    /**
     * Clears the shown name by passing null to updateName, posting to the UI thread first when
     * called from another thread.
     */
    public final void resetName() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            updateName(null);
            return;
        }
        UiThreadPoster.post(new Runnable() {
            @Override
            public final void run() {
                ContactDetailsFragment2.this.updateName(null);
            }
        }, 0L);
    }

    /**
     * Every lookup goes through the given ViewFinder, so rootView must already be set. Each cast
     * throws ClassCastException if a layout id belongs to a different widget type.
     */
    @Override
    public final void bindViews(ViewFinder viewFinder) {
        this.scrollView = (NestedScrollView) viewFinder.findView(R.id.sv_contact_details);
        this.nameView = (TextView) viewFinder.findView(R.id.tv_contact_name);
        this.numberView = (TextView) viewFinder.findView(R.id.tv_contact_company);
        this.recyclerView = (RecyclerView) viewFinder.findView(R.id.rv_number_details);
        this.photoView = (ImageView) viewFinder.findView(R.id.iv_avatar);
        this.securityIconView = (ImageView) viewFinder.findView(R.id.iv_avatar_shield);
        this.verifiedLabel = (TextView) viewFinder.findView(R.id.tv_contact_verification_status);
        this.historyRecyclerView = (RecyclerView) viewFinder.findView(R.id.rv_recent_activity);
        this.divider = viewFinder.findView(R.id.tv_recent_activity_title);
        this.presenceText = (TextView) viewFinder.findView(R.id.tv_contact_last_seen);
        ImageView imageView = this.photoView;
        if (imageView != null) {
            // Shows the large avatar of the first matching number in a dialog
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ContactDetailsFragment2 fragment = ContactDetailsFragment2.this;
                    SecureNumberEntry2 orElse = (SecureNumberEntry2) fragment.relatedNumbers.stream().filter(new ItemPredicate(2)).findFirst().orElse(null);
                    // When no related number passes the filter, tapping the avatar does nothing.
                    if (orElse != null) {
                        View inflate = fragment.getActivity().getLayoutInflater().inflate(R.layout.di_image, null);
                        ImageView imageView2 = (ImageView) inflate.findViewById(R.id.iv_large_avatar);
                        // Glide is given the application context, not the activity, and the entry
                        // object itself as the model, with all results cached on disk and memory
                        // caching left on.
                        com.bumptech.glide.Glide.with(fragment.getActivity().getApplicationContext()).load(orElse).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).skipMemoryCache(false).into(imageView2);
                        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
                        builder.setView(inflate);
                        builder.create().show();
                    }
                }
            });
        }
        // Refreshes the header, then sets back navigation on the host activity, which must be a
        // HomeActivity or the cast throws.
        refreshHeaderState();
        ((HomeActivity) requireActivity()).setBackNavigation();
        refreshHeaderState();
        // Attaches the two adapters built in onCreate and sets their click handlers, so bindViews
        // has to run after onCreate.
        this.recyclerView.setAdapter(this.headerController);
        this.headerController.clickListener = new ContactDetailsListener(this);
        this.historyRecyclerView.setAdapter(this.entriesAdapter);
        this.entriesAdapter.clickHandler = new CallLogNavigator(this);
        refreshHeaderState();
    }

    /**
     * Uses the same main-thread dispatch as the other overrides. When called off the main thread,
     * the name is applied only after this method has returned.
     */
    @Override
    public final void updateName(String sName) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateName(sName);
            return;
        }
        UiThreadPoster.post(new Runnable() {
            @Override
            public final void run() {
                ContactDetailsFragment2.super.updateName(sName);
            }
        }, 0L);
    }

    /**
     * A background caller only queues the parent's loading and cannot rely on the contact being
     * loaded when this returns.
     */
    @Override
    public final void loadContact() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.loadContact();
            return;
        }
        UiThreadPoster.post(new Runnable() {
            @Override
            public final void run() {
                ContactDetailsFragment2.super.loadContact();
            }
        }, 0L);
    }

    /**
     * Unlike the other overrides this always posts, even on the main thread, so the photo never
     * loads synchronously and only loads after the current UI work.
     */
    @Override
    public final void loadPrimaryPhoto() {
        UiThreadPoster.post(new Runnable() {
            @Override
            public final void run() {
                ContactDetailsFragment2.super.loadPrimaryPhoto();
            }
        }, 0L);
    }

    /**
     * The parent updates only while the fragment is resumed, so a posted call that runs after
     * pausing changes nothing.
     */
    @Override
    public final void updatePresenceText() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updatePresenceText();
            return;
        }
        UiThreadPoster.post(new Runnable() {
            @Override
            public final void run() {
                ContactDetailsFragment2.super.updatePresenceText();
            }
        }, 0L);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 9786 is passed to handleActivityResult; request 5383 with RESULT_OK deletes the contact.
        if (requestCode != 5383) {
            if (requestCode == 9786) {
                handleActivityResult(resultCode, intent);
            }
        } else if (resultCode == -1) {
            // Deletion applies only to secure contacts. For any other contact a SecurityException
            // is thrown out of onActivityResult.
            ContactInfo contactInfo = this.contact;
            if (!contactInfo.isSecure) {
                this.numberCache.getClass();
                throw new SecurityException("Not permitted.");
            }
            // Removes the stored entry by contact id, then deletes the photo kept for the same id
            // using the repository's context.
            SecureContactsManager secureContactsManager = this.secureContactRepository;
            long contactId = contactInfo.contactId;
            secureContactsManager.controller.deleteEntryById(contactId);
            BitmapUtils.deleteContactPhoto(secureContactsManager.context, contactId);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        ActivityHelper activityHelper;
        // Makes subscriptions the current ActivityHelper for the body of onCreate and restores the
        // previous one at the end, so registerListener below runs while this fragment's helper is
        // current.
        activityHelper = this.subscriptions;
        ActivityHelper activityHelper2 = ActivityHelper.current;
        ActivityHelper.current = activityHelper;
        Resources resources = getActivity().getResources();
        ActivityHelper.registerListener(this);
        this.savingGroupName = resources.getString(R.string.group_name_saving);
        this.fallbackName = resources.getString(R.string.unknown_name);
        resources.getBoolean(R.bool.contact_edit_enabled_for_all_contacts);
        resources.getBoolean(R.bool.show_messaging);
        // When the arguments carry a "contact" parcelable it becomes this.contact; otherwise the
        // field is left unchanged.
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("contact")) {
            this.contact = (ContactInfo) arguments.getParcelable("contact");
        }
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
        this.secureContactRepository = ContactSyncManager2.getInstance(getActivity());
        this.numberCache = ContactCache.getInstance(getActivity());
        this.callLogProvider = MissedCallRepository.getInstance(getActivity());
        FragmentActivity activity = getActivity();
        // Both adapters and presenceFormatter are given the activity and this fragment, and
        // bindViews later attaches them to views.
        this.headerController = new MainThreadContactListAdapter(activity, this);
        FragmentActivity activity2 = getActivity();
        this.entriesAdapter = new ContactResultsLoader(activity2, this);
        this.dialerNavigator = ConfiguredFeatureSettings.getInstance(getActivity());
        this.contactsNotifier = ContactChangeObserver.getInstance(getActivity());
        FragmentActivity activity3 = getActivity();
        this.presenceFormatter = new ExtendedContactItemFactory(activity3, this);
        // Prepopulation uses this.contact as read from the arguments above; the profile refresh
        // depends only on the client configuration.
        if (this.dialerNavigator.isAllowPrepopulation()) {
            this.contactsNotifier.syncManager.prepopContact(this.contact);
        }
        if (this.registrationManager.getClientConfiguration().isContactProfileSupported()) {
            this.contactsNotifier.syncManager.triggerProfileRefresh();
        }
        // The options menu is requested before the parent's onCreate runs, and the previous
        // current helper is restored only after that call returns.
        setHasOptionsMenu(true);
        super.onCreate(bundle);
        ActivityHelper.current = activityHelper2;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Keeps the inflated submenu item in subMenuItem before the parent adds its own items.
        menuInflater.inflate(R.menu.contacts_context_details_menu, menu);
        this.subMenuItem = menu.findItem(R.id.submenu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Uses the parent's view when it returns one and inflates fr_contact_details otherwise;
        // either way the view is kept in rootView for findView.
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        this.rootView = onCreateView;
        if (onCreateView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fr_contact_details, viewGroup, false);
        }
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        // Clears each view reference so the fragment keeps no widgets from a destroyed view.
        // bindViews must run again for the next view.
        super.onDestroyView();
        this.rootView = null;
        this.scrollView = null;
        this.nameView = null;
        this.numberView = null;
        this.recyclerView = null;
        this.photoView = null;
        this.securityIconView = null;
        this.verifiedLabel = null;
        this.historyRecyclerView = null;
        this.divider = null;
        this.presenceText = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Add/edit starts SaveSecureContactActivity_ with the contact and its related numbers as
        // extras and a fixed set of intent flags. Every other item goes to the parent.
        if (menuItem.getItemId() == R.id.add_edit_contact) {
            FragmentActivity activity = getActivity();
            Intent intent = new Intent(activity, SaveSecureContactActivity_.class);
            intent.putExtra("contact", this.contact);
            intent.putExtra("numbers", this.relatedNumbers);
            intent.setFlags(872415236);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs after the parent's onViewCreated and tells subscriptions that the view now exists.
        this.subscriptions.notifyViewChanged(this);
    }

    @Override
    public final void createNewGroup(final String groupName, final List<String> members) {
        // The list is cast to ArrayList, so a caller passing any other List type gets a
        // ClassCastException.
        ArrayList memberList = (ArrayList) members;
        // Runs the parent's group creation as a background task with zero delay. Any Throwable
        // goes to the default uncaught exception handler instead of propagating out of the task.
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "createNewGroup", "MessengerClient") {
            @Override
            public final void execute() {
                try {
                    ContactDetailsFragment2.super.createNewGroup(groupName, (List) memberList);
                } catch (Throwable th) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }
            }
        });
    }

    /**
     * Clears the header on the UI thread; an off-thread caller returns before the header is
     * cleared.
     */
    @Override
    public final void clearHeader() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.clearHeader();
            return;
        }
        UiThreadPoster.post(new Runnable() {
            @Override
            public final void run() {
                ContactDetailsFragment2.super.clearHeader();
            }
        }, 0L);
    }

    @Override
    public final void showTimelineEntry(final TimelineEntry entry) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTimelineEntry(entry);
            return;
        }
        UiThreadPoster.post(new Runnable() {
            @Override
            public final void run() {
                ContactDetailsFragment2.super.showTimelineEntry(entry);
            }
        }, 0L);
    }
}
