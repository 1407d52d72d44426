/*
 * Hosts the call log list and runs each list operation on the thread it needs. Most overrides
 * check for the main looper's thread and either call the superclass at once or post that call to
 * the UI thread. loadEntries and createNewGroup instead run the superclass call in a background
 * task, and any exception there goes to the default uncaught exception handler. onCreate fills the
 * inherited members while this fragment's notifier is ActivityHelper.current. onCreateView
 * supplies the root view and binding, and bindViews then wires the adapter, click handler and
 * selection tracker. Activity results for request codes 2, 3 and 9786 delete all entries, delete
 * the selected entries, or finish a conference pick.
 */
package app.calllog;

import androidx.core.content.ContextCompat;

import tasks.UiThreadPoster;

import tasks.TaskScheduler;

import views.ViewBinder;

import views.ViewFinder;

import helper.ActivityHelper;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melrarix.secuvoice.access.AppAccess_;
import app.call.AppLockListener;
import app.call.CallManager2;
import app.call.ChatGroupCreator;
import app.call.RegistrationManager;
import app.call.SipAccountManager;
import app.contacts2.PickerType;
import app.databinding.CallLogBaseBinding;
import v6.DialpadFragment;
import policy.CallPolicy;
import app.timeline.AppTimelineEntryFactory;
import app.util.BitmapUtils;
import app.util.ViewUtils;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.SecuVOICE_;
import com.melrarix.secuvoice.contacts.ContactChooserActivity_;
import com.melrarix.secuvoice.melrarix.core.CoreService_;
import com.melrarix.secuvoice.swig.common.IdentifierList;
import com.melrarix.secuvoice.swig.timeline.TimelineEntry;
import com.melrarix.secuvoice.whitelisted.monitors.GSMMonitor_;

import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.selection.StorageStrategy;

import java.util.HashMap;
import java.util.List;
import java.util.Spliterators;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

public final class CallLogFragment extends CalllogListFragment implements ViewFinder, ViewBinder {
    /**
     * Assigned 0 in the static block below.
     */
    public static final int DEFAULT_INDEX;
    public View rootView;
    public ViewDataBinding dataBinding;
    /**
     * Made ActivityHelper.current during onCreate and told of the new view in onViewCreated.
     */
    public final ActivityHelper onViewChangedNotifier = new ActivityHelper(16);

    static {
        DEFAULT_INDEX = 0;
    }

    public CallLogFragment() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findView(int id) {
        View
                view =
                rootView;
        // Returns null before onCreateView has run and after onDestroyView has cleared rootView.
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public final void reloadView() {
        // Hands over to reloadView(String), which checks the thread again, so running this on the
        // main thread avoids a second hop through the poster.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            reloadView(null);
            return;
        }
        // Off the main thread, the same call is posted to the UI thread with no delay, and this
        // method returns before the reload has run.
        UiThreadPoster.post(new Runnable() {
            @Override
            public final void run() {
                CallLogFragment.this.reloadView(null);
            }
        }, 0L);
    }

    @Override
    public final void bindViews(ViewFinder hasViews) {
        // Expects dataBinding to be a CallLogBaseBinding, which is only set when onCreateView
        // inflated fr_call_log itself.
        binding = (CallLogBaseBinding) dataBinding;
        // The adapter is set before the tracker is built because the selection builder reads the
        // RecyclerView's adapter.
        binding.callLogList.setAdapter(adapter);
        CalllogAdapter calllogAdapter = adapter;
        calllogAdapter.clickHandler = new CalllogItemClickHandler(this);
        RecyclerView recyclerView2 = binding.callLogList;
        // The tracker keys items by their Long entry id through RecyclerKeyProvider and maps
        // touches to items through RecyclerSelectionLookup, and long storage lets it keep those
        // keys in saved state.
        SelectionTracker.Builder<Long> builder = new SelectionTracker.Builder<>(
                CalllogListFragment.class.getSimpleName(),
                recyclerView2,
                new RecyclerKeyProvider(this, recyclerView2),
                new RecyclerSelectionLookup(recyclerView2),
                StorageStrategy.createLongStorage());
        // Allows any item to be selected and does not limit how many.
        builder.withSelectionPredicate(androidx.recyclerview.selection.SelectionPredicates.createSelectAnything());
        calllogAdapter.selectionTracker = builder.build();
        // The observer gets every change to the selection, and this is the tracker that
        // onActivityResult reads for request code 3.
        calllogAdapter.selectionTracker.addObserver(new CalllogSelectionObserver(this));
    }

    @Override
    public final void reloadView(final String str) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.reloadView(str);
            return;
        }
        UiThreadPoster.post(new Runnable() {
            @Override
            public final void run() {
                CallLogFragment.super.reloadView(str);
            }
        }, 0L);
    }

    @Override
    public final void retryLoad() {
        // A refresh that came too soon after a shimmer load is checked again 300 ms later, so the
        // shimmer shows at least 600 ms and is then replaced by the content.
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(300L, "", "SHIMMERLOADER") {
            @Override
            public final void execute() {
                try {
                    // Runs on the background task, and refreshList then posts the real work back
                    // to the UI thread.
                    CallLogFragment.this.refreshList();
                } catch (Throwable ex) {
                    // A failure is handed to the thread's default uncaught exception handler, not
                    // returned to the scheduler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), ex);
                }
            }
        });
    }

    @Override
    public final void refreshList() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshList();
            return;
        }
        UiThreadPoster.post(new Runnable() {
            @Override
            public final void run() {
                CallLogFragment.super.refreshList();
            }
        }, 0L);
    }

    @Override
    public final void loadEntries(final boolean z) {
        // Zero delay, so the superclass load starts as soon as the scheduler runs it, off the UI
        // thread.
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "", "") {
            @Override
            public final void execute() {
                try {
                    CallLogFragment.super.loadEntries(z);
                } catch (Throwable ex) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), ex);
                }
            }
        });
    }

    @Override
    public final void showContent() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showContent();
            return;
        }
        UiThreadPoster.post(new Runnable() {
            @Override
            public final void run() {
                CallLogFragment.super.showContent();
            }
        }, 0L);
    }

    @Override
    public final void showShimmer() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showShimmer();
            return;
        }
        UiThreadPoster.post(new Runnable() {
            @Override
            public final void run() {
                CallLogFragment.super.showShimmer();
            }
        }, 0L);
    }

    @Override
    public final void createNewGroup(final String name, final List<String> numbers) {
        // Group creation runs in the background like loadEntries, with the same exception
        // forwarding.
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "createNewGroup", "MessengerClient") {
            @Override
            public final void execute() {
                try {
                    CallLogFragment.super.createNewGroup(name, numbers);
                } catch (Throwable ex) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), ex);
                }
            }
        });
    }

    @Override
    public final void updateSelection() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateSelection();
            return;
        }
        UiThreadPoster.post(new Runnable() {
            @Override
            public final void run() {
                CallLogFragment.super.updateSelection();
            }
        }, 0L);
    }

    @Override
    public final void showTimelineEntry(final TimelineEntry timelineEntry) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTimelineEntry(timelineEntry);
            return;
        }
        UiThreadPoster.post(new Runnable() {
            @Override
            public final void run() {
                CallLogFragment.super.showTimelineEntry(timelineEntry);
            }
        }, 0L);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 2 clears the whole call log, but only when the result is RESULT_OK (-1).
        if (requestCode == 2) {
            if (resultCode != -1) {
                return;
            }
            calllogService.getCalllog().deleteAll();
            // Reloads right after the delete, so the list no longer shows the removed entries.
            loadEntries(false);
            return;
        }
        if (requestCode == 3) {
            if (resultCode != -1) {
                return;
            }
            // Request 3 deletes the selected entries. The selection is copied before the action
            // mode is finished, so the ids in hand do not depend on what finishing does to the
            // tracker.
            androidx.recyclerview.selection.MutableSelection selection = new androidx.recyclerview.selection.MutableSelection<>();
            adapter.selectionTracker.copySelection(selection);
            // Turns the selection's iterator into a List of entry ids.
            List<Long> list = (List) StreamSupport.stream(Spliterators.spliteratorUnknownSize(selection.iterator(), 1024), false).collect(Collectors.toList());
            ActionMode actionMode = this.actionMode;
            if (actionMode != null) {
                actionMode.finish();
            }
            MissedCallRepository calllogService = this.calllogService;
            IdentifierList ids = new IdentifierList();
            list.forEach(ids::add);
            // With nothing selected the delete call is skipped, but the list still reloads.
            if (ids.size() > 0) {
                calllogService.getCalllog().deleteEntriesByIds(ids);
            }
            loadEntries(false);
            return;
        }
        // 9786 is the request started for the conference contact picker in onOptionsItemSelected,
        // and any other code is ignored.
        if (requestCode != 9786) {
            return;
        }
        handleActivityResult(resultCode, intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Make this fragment's notifier current while the injected members are set up
        ActivityHelper notifier = onViewChangedNotifier;
        // Saved so that ActivityHelper.current can be restored once set-up has finished.
        ActivityHelper previousNotifier = ActivityHelper.current;
        ActivityHelper.current = notifier;
        // Needs the fragment to be attached, because getActivity() is dereferenced here and passed
        // to each getInstance call below.
        Resources resources = getActivity().getResources();
        savingGroupName = resources.getString(R.string.group_name_saving);
        filterText = resources.getString(R.string.call_log_title);
        secureMessageEnabled = resources.getBoolean(R.bool.show_messaging);
        BaseBundle arguments = getArguments();
        // prefilledPhoneNumber is only set when the key is present, so a missing key leaves the
        // field as it was.
        if (arguments != null && arguments.containsKey("prefilledPhoneNumber")) {
            prefilledPhoneNumber = arguments.getString("prefilledPhoneNumber");
        }
        secuVoice = SecuVOICE_.instance;
        pinVerifyCallback = AppAccess_.getInstance(getActivity());
        gsmMonitor = GSMMonitor_.getInstance(getActivity());
        registrationManager = RegistrationManager.getInstance(getActivity());
        CallPolicy.getInstance(getActivity());
        sipAccountManager = SipAccountManager.getInstance(getActivity());
        callManager = CallManager2.getInstance(getActivity());
        chatGroupCreator = ChatGroupCreator.getInstance(getActivity());
        appLockListener = AppLockListener.getInstance(getActivity());
        timelineEntryFactory = AppTimelineEntryFactory.getInstance(getActivity());
        FragmentActivity activity = getActivity();
        // The list adapter is built here, so it exists before onCreateView and bindViews use it.
        adapter = new CallLogContext(activity, this);
        calllogService = MissedCallRepository.getInstance(getActivity());
        ActivityHelper.registerListener(this);
        // Open the dialpad with a number handed over by the caller
        if (!TextUtils.isEmpty(prefilledPhoneNumber) && !callManager.hasActiveCall()) {
            // The dialpad opens only when the number is non-empty and no call is active.
            String phoneNumber = prefilledPhoneNumber;
            Bundle dialpadArguments = new Bundle();
            dialpadArguments.putString("phoneNumber", phoneNumber);
            Fragment fragment = new DialpadFragment();
            fragment.setArguments(dialpadArguments);
            BitmapUtils.showFragment(this, fragment);
        }
        setHasOptionsMenu(true);
        // The superclass's onCreate runs after every member above is set and while this notifier
        // is still current, and only then is the previous one restored.
        super.onCreate(bundle);
        ActivityHelper.current = previousNotifier;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.call_log_context_menu, menu);
        // The conference item is kept so that code outside this method can reach it after the menu
        // is built.
        conferenceMenuItem = menu.findItem(R.id.call_conference);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // When the superclass supplies a view, that view is used and dataBinding is left as it is.
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        rootView = onCreateView;
        if (onCreateView == null) {
            // attachToParent is false, so the fragment manager adds the returned view to the
            // container itself.
            ViewDataBinding inflate = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fr_call_log, viewGroup, false, null);
            dataBinding = inflate;
            rootView = inflate.getRoot();
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clears rootView so findView returns null until a new view is created.
        rootView = null;
        dataBinding.unbind();
        dataBinding = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId != R.id.call_conference) {
            if (itemId == R.id.call_log_dialpad) {
                // During an active call, the dialpad item sends a "callUpdate" action to the
                // foreground core service instead of opening a second dialpad.
                if (callManager.hasActiveCall()) {
                    Context context = getContext();
                    Intent callUpdate = new Intent(getContext(), CoreService_.class);
                    callUpdate.setAction("callUpdate");
                    ContextCompat.startForegroundService(context, callUpdate);
                } else {
                    Bundle dialpadArguments = new Bundle();
                    // With no active call the dialpad opens empty, with a null phone number.
                    dialpadArguments.putString("phoneNumber", null);
                    Fragment fragment = new DialpadFragment();
                    fragment.setArguments(dialpadArguments);
                    BitmapUtils.showFragment(this, fragment);
                }
            } else {
                // Any item other than the dialpad and conference items goes to the superclass,
                // whose result is returned.
                return super.onOptionsItemSelected(menuItem);
            }
        } else {
            FragmentActivity activity = getActivity();
            Intent intent = new Intent(activity, ContactChooserActivity_.class);
            // The picker is opened in multiple-number mode with a chat name, and the result comes
            // back under request code 9786.
            intent.putExtra("pickerType", PickerType.MULTIPLE_NUMBER_PICKER);
            intent.putExtra("nameChat", true);
            intent.putExtra("doneStringId", R.string.call_conference_start);
            startActivityForResult(intent, 9786);
        }
        // Returns true for both items handled here.
        return true;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs after the superclass has set up the view, so listeners on the notifier see the
        // finished view.
        onViewChangedNotifier.notifyViewChanged(this);
    }
}
