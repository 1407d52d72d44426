/*
 * Timeline landing fragment that routes the base fragment's work onto the right thread. UI methods
 * run directly on the main looper thread and are otherwise posted there. Loading, searching,
 * deleting, leaving chats and group creation are scheduled as background tasks through
 * TaskScheduler. onCreate resolves the shared managers and builds the adapter, onCreateView
 * inflates the data-bound layout, and bindViews attaches the adapter, a Long-keyed selection
 * tracker and pull-to-refresh. Menu actions open pickers or confirm dialogs whose results return
 * to onActivityResult by request code, which starts the matching background work.
 */
package app.timeline;

import android.app.Activity;
import android.content.Context;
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
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.call.AppLockListener;
import app.call.CallManager2;
import app.call.ChatGroupCreator;
import app.call.RegistrationManager;
import app.call.SipAccountManager;
import app.calllog.MissedCallRepository;
import app.chat.repository.ChatRepository;
import app.connectivity.WakeLockConnectionMonitor;
import app.contacts.FieldExtractor;
import app.contacts2.ContactCache;
import app.contacts2.ContactSyncManager2;
import app.contacts2.PickerType;
import app.contacts2.SecureNumberEntry2;
import app.databinding.RefreshListBinding;
import helper.ActivityHelper;
import v6.MappingFunction;
import app.util.BitmapUtils;
import policy.CallPolicy;
import tasks.TaskScheduler;
import tasks.UiThreadPoster;
import app.ui.ItemPredicate;
import views.ViewBinder;
import views.ViewFinder;
import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.SecuVOICE_;
import com.melrarix.secuvoice.contacts.ContactChooserActivity_;
import com.melrarix.secuvoice.swig.timeline.TimelineEntry;
import com.melrarix.secuvoice.whitelisted.monitors.GSMMonitor_;
import notify.AppNotifications;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public final class LandingPageFragment extends TimelineFragment implements ViewFinder, ViewBinder {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Root view from onCreateView. It is null before that and after onDestroyView, and findView
     * then returns null.
     */
    public View rootView;
    /**
     * Set by onCreateView only when the base class supplies no view; bindViews casts it to
     * RefreshListBinding.
     */
    public ViewDataBinding dataBinding;
    /**
     * Made ActivityHelper.current during onCreate and notified in onViewCreated.
     */
    public final ActivityHelper eventBus = new ActivityHelper(16);

    public LandingPageFragment() {
        new HashMap<>();
    }

    /**
     * Runs on the background thread scheduled by leaveChat. A failed leave shows the delete error
     * with a count of 1. resetState and finishActionMode run whether or not the leave succeeded,
     * and each posts itself to the main thread when called from here.
     */
    private void doLeaveChat(String chatId) {
        showProgress(leavingText);

        // leave the chat
        if (!chatGroupCreator.messageController.leaveChat(chatId)) {
            showDeleteError(1L);
        }

        resetState();
        finishActionMode();
    }

    /**
     * Runs on a background thread from deleteEntries. Each id is mapped to its adapter entry and
     * passed through the filter and mapping stages. count() is the terminal step, so those stages
     * execute here, and the number of ids that survive the last filter is reported. For example, 5
     * ids with 2 left show an error for 2, and 0 shows nothing. The timeline reloads in every
     * case.
     */
    private static void doDeleteEntries(LandingPageFragment fragment, List<Long> ids) {
        Stream stream = ids.stream();
        ThreadSafeLandingAdapter landingAdapter = fragment.adapter;
        // The adapter is built in onCreate; a null one fails here before any stage runs.
        Objects.requireNonNull(landingAdapter);
        long count = stream.map(new EntryMapper(landingAdapter, 1))
                .filter(new ItemPredicate(8))
                .map(new FieldExtractor(21))
                .map(new MappingFunction(6, fragment))
                .filter(new ItemPredicate(9))
                .count();
        if (count > 0L) {
            fragment.showDeleteError(count);
        }
        fragment.loadTimeline(false);
    }

    @Override
    public final <T extends View> T findView(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    /**
     * Schedules doLeaveChat with no delay in the MessengerClient group. Each call queues its own
     * task, so leaving several selected chats queues several tasks.
     */
    public final void leaveChat(final String chatId) {
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "leaveChatAsync", "MessengerClient") {
            @Override
            public void execute() {
                try {
                    // Throwables are forwarded to the default uncaught-exception handler, the same
                    // pattern every scheduled task in this class uses.
                    doLeaveChat(chatId);
                } catch (Throwable ignored) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), ignored);
                }
            }
        });
    }

    @Override
    public final void hideProgress() {
        // This is the thread routing shared by the UI methods here. On the main looper thread the
        // base method is called directly; from any other thread the same call is posted with 0
        // delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Hiding is done by showing progress with null text.
            showProgress(null);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    showProgress(null);
                }
            }, 0L);
        }
    }

    @Override
    public final void bindViews(ViewFinder view) {
        // Needs dataBinding from onCreateView; with it null the next line throws.
        binding = (RefreshListBinding) dataBinding;
        binding.recyclerView.setAdapter(adapter);

        LandingPageAdapter landingAdapter = adapter;
        RecyclerView recyclerView = binding.recyclerView;
        // The tracker id is the adapter class's simple name. Keys come from FragmentKeyProvider
        // and are stored as Long, which matches the MutableSelection<Long> copies read in
        // onActivityResult.
        androidx.recyclerview.selection.SelectionTracker.Builder builder = new androidx.recyclerview.selection.SelectionTracker.Builder<>(LandingPageAdapter.class.getSimpleName(),
                recyclerView,
                new FragmentKeyProvider(this, recyclerView),
                new TimelineItemDetailsLookup(recyclerView),
                androidx.recyclerview.selection.StorageStrategy.createLongStorage());
        // Any item may be selected; there is no per-item restriction.
        builder.withSelectionPredicate(androidx.recyclerview.selection.SelectionPredicates.createSelectAnything());
        landingAdapter.selectionTracker = builder.build();
        // Added right after build, so the observer sees every selection change made through this
        // tracker.
        adapter.selectionTracker.addObserver(new TimelineSelectionObserver(this));

        // Pull-to-refresh reloads on a background thread with populateAdapter false.
        binding.refreshLayout.setOnRefreshListener(() -> loadTimeline(false));
    }

    @Override
    public final void showProgress(final String progressText) {
        // Background tasks such as doLeaveChat call this, so the hop to the main thread happens
        // here.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showProgress(progressText);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    LandingPageFragment.super.showProgress(progressText);
                }
            }, 0L);
        }
    }

    @Override
    public final void reloadTimeline() {
        // Waits 300 ms in the SHIMMERLOADER group, then calls refreshTimeline, which posts itself
        // back to the main thread because it runs off it.
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(300L, "", "SHIMMERLOADER") {
            @Override
            public void execute() {
                try {
                    refreshTimeline();
                } catch (Throwable ignored) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), ignored);
                }
            }
        });
    }

    @Override
    public final void finishActionMode() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.finishActionMode();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    LandingPageFragment.super.finishActionMode();
                }
            }, 0L);
        }
    }

    public final void deleteEntries(final List<Long> items) {
        // Deletion runs off the main thread; doDeleteEntries sends its UI work back through
        // showDeleteError and loadTimeline.
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "", "") {
            @Override
            public void execute() {
                try {
                    doDeleteEntries(LandingPageFragment.this, items);
                } catch (Throwable ignored) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), ignored);
                }
            }
        });
    }

    @Override
    public final void showContent() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showContent();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    LandingPageFragment.super.showContent();
                }
            }, 0L);
        }
    }

    @Override
    public final void applySearchText(final String text) {
        // The base search runs on a background thread with no delay.
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "", "") {
            @Override
            public void execute() {
                try {
                    LandingPageFragment.super.applySearchText(text);
                } catch (Throwable ignored) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), ignored);
                }
            }
        });
    }

    @Override
    public final void showDeleteError(final long amount) {
        // Always posted, even from the main thread, so the error shows only after the current
        // main-thread message finishes.
        UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                LandingPageFragment.super.showDeleteError(amount);
            }
        }, 0L);
    }

    @Override
    public final void loadTimeline(final boolean populateAdapter) {
        // The base loader runs in a background task; pull-to-refresh, deletions, delete-all and
        // leaving all come through here.
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "", "") {
            @Override
            public void execute() {
                try {
                    LandingPageFragment.super.loadTimeline(populateAdapter);
                } catch (Throwable ignored) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), ignored);
                }
            }
        });
    }

    @Override
    public final void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    LandingPageFragment.super.showLoading();
                }
            }, 0L);
        }
    }

    @Override
    public final void showPlaceholderToast() {
        // Posted unconditionally, like showDeleteError.
        UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                LandingPageFragment.super.showPlaceholderToast();
            }
        }, 0L);
    }

    @Override
    public final void applySearchIfAlive(final String text) {
        // Delays the base call by 750 ms under the timelineAutoSearch name and group, while
        // applySearchText runs its search with no delay.
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(750L, "timelineAutoSearch", "timelineAutoSearch") {
            @Override
            public void execute() {
                try {
                    LandingPageFragment.super.applySearchIfAlive(text);
                } catch (Throwable ignored) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), ignored);
                }
            }
        });
    }

    @Override
    public final void refreshTimeline() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshTimeline();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    LandingPageFragment.super.refreshTimeline();
                }
            }, 0L);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable final Intent data) {
        // onOptionsItemSelected starts three of these: the compose picker as 4, the group picker
        // as 5 and the delete-all confirmation as 2. Codes 3 and 6 act on the current selection
        // and clear alertDialog like 2, and 9786 goes to handleActivityResult.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 4:
                if (resultCode == Activity.RESULT_OK) {
                    // Reads the picked contact from NUMBER_EXTRA_KEY and opens a chat keyed by its
                    // E.164 number. A missing bundle or contact does nothing.
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        SecureNumberEntry2 contact = bundle.getParcelable("NUMBER_EXTRA_KEY");
                        if (contact != null) {
                            BitmapUtils.openChat(LandingPageFragment.this, timelineEntryFactory.createMessageEntry(contact.msisdnE164), null, null);
                        }
                    }
                }
                break;
            case 9786:
                handleActivityResult(resultCode, data);
                break;
            case 2:
                // Cleared for every result code, before the OK check.
                alertDialog = null;
                if (resultCode == Activity.RESULT_OK) {
                    // Deletes the whole timeline through the repository controller on this thread,
                    // then reloads it in the background.
                    timelineEntryFactory.timelineRepository.controller.deleteTimeline();
                    loadTimeline(false);
                }
                break;
            case 3:
                alertDialog = null;
                if (resultCode == Activity.RESULT_OK) {
                    // The selection is copied and turned into a new list of Long ids before the
                    // action mode ends. deleteEntries then works on that list, not on the tracker.
                    final androidx.recyclerview.selection.MutableSelection<Long> selection = new androidx.recyclerview.selection.MutableSelection<>();
                    adapter.selectionTracker.copySelection(selection);
                    final List<Long> deleteIds = StreamSupport.stream(Spliterators.spliteratorUnknownSize(selection.iterator(), Spliterator.IMMUTABLE), false).collect(Collectors.toList());

                    final int itemCount = deleteIds.size();

                    if (actionMode != null) {
                        actionMode.finish();
                        actionMode = null;
                    }

                    deleteEntries(deleteIds);
                }
                break;
            case 6:
                alertDialog = null;
                if (resultCode == Activity.RESULT_OK) {
                    final androidx.recyclerview.selection.MutableSelection<Long> selection = new androidx.recyclerview.selection.MutableSelection<>();
                    adapter.selectionTracker.copySelection(selection);

                    // Each selected id that still maps to an adapter item gets its own leaveChat
                    // task; ids with no item are skipped.
                    for (Long id : selection) {
                        final ChatItem item = adapter.findItemById(id);
                        if (item != null) {
                            leaveChat(item.entry.getChatId());
                        }
                    }
                }
                break;
            case 5:
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    // create group
                    if (bundle != null && bundle.containsKey("NUMBER_LIST_EXTRA_KEY")) {
                        final ArrayList<String> numbers = new ArrayList<>();
                        // Uses each contact's msisdn, not the E.164 form used by code 4. A null
                        // list still creates a group, with an empty member list.
                        ArrayList<SecureNumberEntry2> contacts = bundle.getParcelableArrayList("NUMBER_LIST_EXTRA_KEY");
                        if (contacts != null) {
                            for (SecureNumberEntry2 contact : contacts) {
                                numbers.add(contact.msisdn);
                            }
                        }

                        // Null when the picker put no name under this key.
                        final String name = bundle.getString("CHAT_NAME_EXTRA_KEY");

                        // CreateGroupTask calls createNewGroup, which schedules the base group
                        // creation as a second background task.
                        TaskScheduler.schedule(new CreateGroupTask(LandingPageFragment.this, name, numbers));

                    }
                }
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        final ActivityHelper eventBus = this.eventBus;
        final ActivityHelper previous = ActivityHelper.current;
        // For the rest of onCreate this fragment's helper is ActivityHelper.current; the previous
        // one is restored after super.onCreate.
        ActivityHelper.current = eventBus;
        // getActivity() must be non-null, so the fragment has to be attached when onCreate runs.
        final Resources resources = getActivity().getResources();
        this.savingGroupName = resources.getString(R.string.group_name_saving);
        // doLeaveChat later shows this text in the progress overlay.
        this.leavingText = resources.getString(R.string.group_leaving);
        this.searchHint = resources.getString(R.string.timeline_searchbar_hint);
        final boolean groupChatEnabled = resources.getBoolean(R.bool.show_group_messaging);
        final AudioManager audioManager = (AudioManager) getActivity().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        this.inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The shared managers come from their singleton getters, and all are assigned before
        // super.onCreate runs.
        this.secuVoice = SecuVOICE_.instance;
        this.connectionMonitor = WakeLockConnectionMonitor.getInstance(getActivity());
        this.gsmMonitor = GSMMonitor_.getInstance_(getActivity());
        this.sipAccountManager = SipAccountManager.getInstance(getActivity());
        CallPolicy.getInstance(getActivity());
        this.registrationManager = RegistrationManager.getInstance(getActivity());
        this.callManager = CallManager2.getInstance(getActivity());
        this.appLockListener = AppLockListener.getInstance(getActivity());
        this.chatGroupCreator = ChatGroupCreator.getInstance(getActivity());
        this.timelineEntryFactory = AppTimelineEntryFactory.getInstance(getActivity());
        // Created before any view exists; bindViews later attaches it to the RecyclerView.
        this.adapter = new ThreadSafeLandingAdapter(this.getActivity(), this);
        this.messageStore = ChatRepository.getInstance(getActivity());
        MissedCallRepository.getInstance(getActivity());
        this.contactCache = ContactCache.getInstance(getActivity());
        this.secureContacts = ContactSyncManager2.getInstance(getActivity());
        this.securitySettings = AppNotifications.getInstance(getActivity());


        // Registered while this fragment's helper is the current one.
        ActivityHelper.registerListener(this);
        this.setHasOptionsMenu(true);

        super.onCreate(savedInstanceState);
        ActivityHelper.current = previous;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.landingpage_context_menu, menu);
        // Looked up after inflating the menu resource, so both fields refer to this menu's items.
        this.secondaryMenuItem = menu.findItem(R.id.context_menu_more);
        this.searchMenuItem = menu.findItem(R.id.search);
        super.onCreateOptionsMenu(menu, inflater);
    }



    @Override
    public final void createNewGroup(final String chatName, final List<String> members) {
         TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "createNewGroup", "MessengerClient") {
            @Override
            public void execute() {
                try {
                    LandingPageFragment.super.createNewGroup(chatName, members);
                } catch (Throwable ignored) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), ignored);
                }
            }
        });
    }

    @Override
    public final void resetState() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.resetState();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    LandingPageFragment.super.resetState();
                }
            }, 0L);
        }
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Keeps the base class's view when it supplies one. Only otherwise does it inflate
        // fr_landing_page through data binding and keep that binding.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.dataBinding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fr_landing_page, container, false, null);
            this.rootView = dataBinding.getRoot();
        }

        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // The binding is unbound and released along with the root view.
        dataBinding.unbind();
        dataBinding = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // Delete-all asks for confirmation first; the answer returns to onActivityResult as
        // request code 2.
        if (id == R.id.delete_all) {
            showConfirmDialog(2, R.string.timeline_dialog_delete_all, R.string.timeline_dialog_title_delete_all, R.string.timeline_dialog_action_delete);
            return true;
        } else if (id == R.id.compose) {
            Intent intent = new Intent(getActivity(), ContactChooserActivity_.class);
            intent.putExtra("pickerType", PickerType.NUMBER_PICKER);
            // Single-number picker; its result arrives as request code 4.
            startActivityForResult(intent, 4);
            return true;
        } else if (id == R.id.create_groupchat) {
            Intent intent = new Intent(getActivity(), ContactChooserActivity_.class);
            intent.putExtra("pickerType", PickerType.MULTIPLE_NUMBER_PICKER);
            // The group picker also asks for a chat name. Its result arrives as code 5 with
            // NUMBER_LIST_EXTRA_KEY and CHAT_NAME_EXTRA_KEY.
            intent.putExtra("nameChat", true);
            intent.putExtra("doneStringId", R.string.group_create);
            startActivityForResult(intent, 5);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notified only after the base view setup is done.
        eventBus.notifyViewChanged(this);
    }

    @Override
    public final void showTimelineEntry(final TimelineEntry entry) {
        // Uses the same thread routing, so background loaders can hand entries in directly.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTimelineEntry(entry);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    LandingPageFragment.super.showTimelineEntry(entry);
                }
            }, 0L);
        }
    }
}
