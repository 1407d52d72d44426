/*
 * Shows the contact list, or a contact or number picker, depending on the pickerType argument.
 * Most overridden base methods are rerouted: UI work runs directly on the main thread or is posted
 * there through UiThreadPoster, and loading and group work is scheduled on TaskScheduler with a
 * delay and tag. onCreate reads resources, arguments and shared singletons; onCreateView builds
 * rootView and dataBinding; bindViews, found through findView, wires the binding, tabs, index bar,
 * selection tracker and buttons. onActivityResult takes the chooser results that
 * onOptionsItemSelected asked for with request codes 5 and 9786.
 */
package app.contacts2;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ListScreenBinding;

import com.blackberry.secusuite.sse.R;
import com.google.android.material.tabs.TabLayout;
import com.melrarix.secuvoice.SecuVOICE_;
import com.melrarix.secuvoice.contacts.ContactChooserActivity_;
import com.melrarix.secuvoice.customui.IndexBarView;
import com.melrarix.secuvoice.swig.timeline.TimelineEntry;
import com.melrarix.secuvoice.whitelisted.monitors.GSMMonitor_;

import helper.ActivityHelper;
import policy.CallPolicy;
import app.group.GroupNameDialog;
import androidx.recyclerview.selection.SelectionPredicates;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.selection.StorageStrategy;
import app.connectivity.WakeLockConnectionMonitor;
import tasks.TaskScheduler;
import tasks.UiThreadPoster;
import views.ViewBinder;
import views.ViewFinder;
import app.call.AppLockListener;
import app.call.CallManager2;
import app.call.ChatGroupCreator;
import app.call.ConfiguredFeatureSettings;
import app.call.RegistrationManager;
import app.call.SipAccountManager;
import app.ui.SharedStringResolver;
import app.timeline.AppTimelineEntryFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ContactsFragment extends ContactListFragment implements ViewFinder, ViewBinder {
    public static final int INITIAL_INDEX = 0;
    public ViewDataBinding dataBinding;
    public View rootView = null;
    /**
     * Installed as ActivityHelper.current for the length of onCreate, and told about the view in
     * onViewCreated.
     */
    public final ActivityHelper lifecycleHelper = new ActivityHelper(16);

    public ContactsFragment() {
        new HashMap<>();
    }

    /**
     * Returns null while no view exists, that is before onCreateView or after onDestroyView, so
     * bindViews must null-check what it finds.
     */
    @Override
    public final <T extends View> T findView(int id) {
        View findViewById;
        View view = this.rootView;
        if (view == null) {
            findViewById = null;
        } else {
            findViewById = view.findViewById(id);
        }
        return (T) findViewById;
    }

    /**
     * A null query re-runs the filter with no text. Off the main thread the filter call is posted
     * with zero delay, because the base filter touches views.
     */
    public final void refreshContacts() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            filterContacts(null);
        } else {
            UiThreadPoster.post(new RefreshContactsRunnable(), 0L);
        }
    }

    class RefreshContactsRunnable implements Runnable {
        @Override
        public final void run() {
            ContactsFragment.this.filterContacts(null);
        }
    }

    @Override
    public final void bindViews(ViewFinder viewFinder) {
        // Either view may be missing from the layout, so each listener is attached only when the
        // view was found.
        View findViewById = viewFinder.findView(R.id.create_contact);
        View findViewById2 = viewFinder.findView(R.id.ll_done);
        if (findViewById != null) {
            findViewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Returns an empty ContactInfo as the picker result.
                    ContactsFragment.this.returnContactResult(new ContactInfo());
                }
            });
        }
        if (findViewById2 != null) {
            findViewById2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ContactListFragment contactListFragment = ContactsFragment.this;
                    // Ignores taps while the fragment is not resumed, so no result is returned
                    // from a paused screen.
                    if (contactListFragment.isResumed()) {
                        FragmentActivity activity = contactListFragment.getActivity();
                        // Copies the selected numbers before the selection is cleared below, so
                        // the list passed on is not emptied under it.
                        ArrayList arrayList = new ArrayList(contactListFragment.selectedNumbers.values());
                        int i = 4;
                        // isVisible comes from the nameChat argument. When it is set, the user
                        // first names the group in a dialog; otherwise the result goes out with a
                        // null name.
                        if (contactListFragment.isVisible) {
                            GroupNameDialog.show(activity, null, name -> contactListFragment.returnNumberListResult(name, arrayList));
                        } else {
                            contactListFragment.returnNumberListResult(null, arrayList);
                        }
                        SelectionTracker<Long> contactCallback = contactListFragment.adapter.selectionTracker;
                        if (contactCallback != null) {
                            contactCallback.clearSelection();
                        }
                    }
                }
            });
        }
        ListScreenBinding listScreenBinding = (ListScreenBinding) this.dataBinding;
        this.binding = listScreenBinding;
        // The view model is scoped to this fragment. The empty hint is set only when the adapter
        // has no items, and null otherwise.
        EmptyStateViewModel emptyStateViewModel = (EmptyStateViewModel) new ViewModelProvider(this).get(EmptyStateViewModel.class);
        emptyStateViewModel.savedState.set("CONTACT_TABS", Boolean.valueOf(this.contactTabsEnabled));
        emptyStateViewModel.setEmptyHint(this.adapter.getItemCount() <= 0 ? this.textProvider.resolveResource(this.searchHint) : null);
        this.binding.setViewModel(emptyStateViewModel);
        this.binding.setLifecycleOwner(getViewLifecycleOwner());
        this.binding.executePendingBindings();
        // The compact layout is used only outside picker mode.
        this.adapter.compact = this.pickerMode == PickerType.NOT_A_PICKER;
        this.binding.list.setItemAnimator(null);
        this.binding.list.setAdapter(this.adapter);
        if (this.contactTabsEnabled) {
            // Tab 0 stands for the native contact list and tab 1 for the other list, so the tab
            // shown matches the current source.
            TabLayout.Tab tab = this.binding.tabs.getTabAt(useNativeContactList() ? 0 : 1);
            if (tab != null) {
                tab.select();
            }
            // Removing before adding keeps the fragment registered once even when bindViews runs
            // again on the same tabs.
            this.binding.tabs.removeOnTabSelectedListener(this);
            this.binding.tabs.addOnTabSelectedListener(this);
        }
        this.binding.list.addOnScrollListener(new ScrollVisibilityListener(this));
        this.binding.indexBar.setAdapter(this.adapter);
        IndexBarView indexBarView = this.binding.indexBar;
        indexBarView.removeAllViews();
        // Builds one bold, centred TextView per index letter. Width -1 means match parent, height
        // -2 means wrap content, and weight 1 gives every letter an equal share of the bar height.
        for (char c : indexBarView.getLetterString().toCharArray()) {
            TextView textView = new TextView(indexBarView.getContext());
            textView.setText(String.valueOf(c));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(10.0f);
            textView.setTextColor(indexBarView.getContext().getColor(R.color.customer_color));
            textView.setTypeface(null, Typeface.BOLD);
            textView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 1.0f));
            indexBarView.addView(textView);
        }
        indexBarView.setOnTouchListener(indexBarView);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.binding.list.getLayoutManager();
        IndexBarView indexBarView2 = this.binding.indexBar;
        // Touches on the index bar reach the list's layout manager through this listener, which
        // scrolls to the touched letter.
        indexBarView2.listeners.add(new ScrollPositionListener(linearLayoutManager));
        // Drops any pending RELOADCONTACTS task first. refreshList then calls reloadAndPush after
        // 1000 ms, and reloadAndPush schedules a second task under the same tag.
        TaskScheduler.cancel("RELOADCONTACTS", true);
        reloadContacts();
        refreshList();
        this.binding.refresh.setOnRefreshListener(this::triggerContactsRefresh);
        ContactsAdapter contactsAdapter = this.adapter;
        // Clicks on list items go to an ActionDispatcher built on this fragment.
        contactsAdapter.clickHandler = new ActionDispatcher(this);
        // Multi-selection exists only in the multiple-number picker. Keys are stored as longs so
        // the selection can be saved with the instance state.
        if (this.pickerMode == PickerType.MULTIPLE_NUMBER_PICKER) {
            RecyclerView recyclerView = this.binding.list;
            SelectionTracker.Builder<Long> builder = new SelectionTracker.Builder<>(ContactListFragment.class.getSimpleName(), recyclerView, new ContactKeyProvider(this, recyclerView), new RecyclerDetailsLookup(recyclerView), StorageStrategy.createLongStorage());
            builder.withSelectionPredicate(SelectionPredicates.createSelectAnything());
            SelectionTracker<Long> tracker = builder.build();
            tracker.addObserver(new SelectionChangeObserver(this));
            contactsAdapter.selectionTracker = tracker;
        }
        // The add button is only shown when picking a single contact.
        this.binding.addButton.setVisibility(this.pickerMode == PickerType.CONTACT_PICKER ? 0 : 8);
        // resultCount holds the doneStringId argument, a string resource id, so setText treats it
        // as a resource and not as a number to print.
        int i = this.resultCount;
        if (i > 0) {
            this.binding.emptyText.setText(i);
        }
    }

    /**
     * Runs the base filter at once on the main thread and posts it otherwise; the posted call
     * keeps the same text.
     */
    @Override
    public final void filterContacts(final String text) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.filterContacts(text);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    ContactsFragment.super.filterContacts(text);
                }
            }, 0L);
        }
    }

    @Override
    public final void reloadContacts() {
        // Runs the base reload in the background under the RELOADCONTACTS tag, and hands any
        // throwable to the default uncaught-exception handler.
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "RELOADCONTACTS", "RELOADCONTACTS") {
            @Override
            public final void execute() {
                try {
                    ContactsFragment.super.reloadContacts();
                } catch (Throwable th) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }
            }
        });
    }

    @Override
    public final void hideShimmer() {
        // Hides the loading shimmer in the background after a 500 ms delay.
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(500L, "", "SHIMMERLOADER") {
            @Override
            public final void execute() {
                try {
                    ContactsFragment.super.hideShimmer();
                } catch (Throwable th) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }
            }
        });
    }

    @Override
    public final void refreshList() {
        // Waits 1000 ms and then calls this class's reloadAndPush, which schedules yet another
        // background task; it does not call the base method directly.
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(1000L, "", "") {
            @Override
            public final void execute() {
                try {
                    ContactsFragment.this.reloadAndPush();
                } catch (Throwable th) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }
            }
        });
    }

    @Override
    public final void updateLoadingState() {
        // Always posts, even when already on the main thread, so the base update runs on a later
        // pass of the main loop.
        UiThreadPoster.post(new Runnable() {
            @Override
            public final void run() {
                ContactsFragment.super.updateLoadingState();
            }
        }, 0L);
    }

    @Override
    public final void reloadAndPush() {
        // Shares the RELOADCONTACTS tag with reloadContacts and the cancel in bindViews.
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "RELOADCONTACTS", "RELOADCONTACTS") {
            @Override
            public final void execute() {
                try {
                    ContactsFragment.super.reloadAndPush();
                } catch (Throwable th) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }
            }
        });
    }

    @Override
    public final void showUpdateFailed() {
        // Same main-thread dispatch as filterContacts.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showUpdateFailed();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    ContactsFragment.super.showUpdateFailed();
                }
            }, 0L);
        }
    }

    @Override
    public final void showEmptyState() {
        // Always posted, like updateLoadingState, so it never runs inline.
        UiThreadPoster.post(new Runnable() {
            @Override
            public final void run() {
                ContactsFragment.super.showEmptyState();
            }
        }, 0L);
    }

    @Override
    public final void onQueryChanged(final String str) {
        // The search starts 750 ms after the query change and runs in the background under the
        // AUTO_SEARCH tag.
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(750L, "AUTO_SEARCH", "AUTO_SEARCH") {
            @Override
            public final void execute() {
                try {
                    ContactsFragment.super.onQueryChanged(str);
                } catch (Throwable th) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }
            }
        });
    }

    @Override
    public final void createNewGroup(final String str, final List<String> list) {
        // Group creation runs in the background with no delay; its failures go to the default
        // uncaught-exception handler.
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "createNewGroup", "MessengerClient") {
            @Override
            public final void execute() {
                try {
                    ContactsFragment.super.createNewGroup(str, list);
                } catch (Throwable th) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }
            }
        });
    }

    @Override
    public final void updateEmptyHint(final int i) {
        // Same main-thread dispatch as filterContacts, with the value captured for the posted
        // call.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateEmptyHint(i);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    ContactsFragment.super.updateEmptyHint(i);
                }
            }, 0L);
        }
    }

    @Override
    public final void onValueChanged(final int i) {
        // Mask changes from BitmaskStateHolder-style listeners may arrive on any thread, so the
        // base handler is brought onto the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onValueChanged(i);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    ContactsFragment.super.onValueChanged(i);
                }
            }, 0L);
        }
    }

    @Override
    public final void onPrepopSuccess() {
        // Prepopulation callbacks are moved onto the main thread in the same way.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onPrepopSuccess();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    ContactsFragment.super.onPrepopSuccess();
                }
            }, 0L);
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Request code 5 comes from the group chat chooser started in onOptionsItemSelected, and
        // -1 is the Activity RESULT_OK value.
        if (i == 5) {
            if (i2 == -1) {
                Bundle extras = intent.getExtras();
                if (extras != null && extras.containsKey("NUMBER_LIST_EXTRA_KEY")) {
                    ArrayList arrayList = new ArrayList();
                    // Keeps only each entry's msisdn. A missing list yields an empty number list,
                    // but the group task is still scheduled.
                    ArrayList parcelableArrayList = extras.getParcelableArrayList("NUMBER_LIST_EXTRA_KEY");
                    if (parcelableArrayList != null) {
                        Iterator it = parcelableArrayList.iterator();
                        while (it.hasNext()) {
                            arrayList.add(((SecureNumberEntry2) it.next()).msisdn);
                        }
                    }
                    List<String> list = arrayList;
                    String string = extras.getString("CHAT_NAME_EXTRA_KEY");
                    // Shows the group-saving text through the filter before the group is created.
                    filterContacts(this.savingText);
                    TaskScheduler.schedule(new CreateGroupTask(this, string, list));
                }
            }
        } else if (i == 9786) {
            // Request code 9786 is the conference chooser; its result is handled by the base
            // class.
            handleActivityResult(i2, intent);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Saves the current ActivityHelper and installs this fragment's own, then restores the
        // saved one as the last step of onCreate.
        ActivityHelper activityHelper = this.lifecycleHelper;
        ActivityHelper activityHelper2 = ActivityHelper.current;
        ActivityHelper.current = activityHelper;
        Resources resources = getActivity().getResources();
        ActivityHelper.registerListener(this);
        this.savingText = resources.getString(R.string.group_name_saving);
        this.searchHint = resources.getString(R.string.contacts_list_empty_hint);
        this.tabTitle = resources.getString(R.string.contacts_title);
        this.queryHint = resources.getString(R.string.contacts_searchbar_hint);
        // Both the add-contacts and show-all switches come from messaging resource flags.
        this.canAddContacts = resources.getBoolean(R.bool.show_messaging);
        this.canShowAll = resources.getBoolean(R.bool.show_group_messaging);
        this.contactTabsEnabled = resources.getBoolean(R.bool.default_contact_tabs_enabled);
        Bundle arguments = getArguments();
        // Each argument is read only if it is present, so values missing from the arguments keep
        // the field defaults.
        if (arguments != null) {
            if (arguments.containsKey("pickerType")) {
                this.pickerMode = (PickerType) arguments.getSerializable("pickerType");
            }
            if (arguments.containsKey("nameChat")) {
                this.isVisible = arguments.getBoolean("nameChat");
            }
            if (arguments.containsKey("doneStringId")) {
                this.resultCount = arguments.getInt("doneStringId");
            }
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
        Context context = getActivity();
        // The adapter is one shared instance for the process, built once on the application
        // context. ActivityHelper.current is set to null while it is built and then put back.
        if (ThreadSafeContactsAdapter.instance == null) {
            ActivityHelper activityHelper3 = ActivityHelper.current;
            ActivityHelper.current = null;
            ThreadSafeContactsAdapter threadSafeContactsAdapter = new ThreadSafeContactsAdapter(context.getApplicationContext());
            ThreadSafeContactsAdapter.instance = threadSafeContactsAdapter;
            Context appContext = threadSafeContactsAdapter.context21;
            threadSafeContactsAdapter.selectable = appContext.getResources().getBoolean(R.bool.show_messaging);
            threadSafeContactsAdapter.itemFactory = new ExtendedContactItemFactory(appContext, null);
            threadSafeContactsAdapter.settings = ConfiguredFeatureSettings.getInstance(appContext);
            threadSafeContactsAdapter.context = appContext;
            ActivityHelper.current = activityHelper3;
        }
        this.adapter = ThreadSafeContactsAdapter.instance;
        this.syncManager = ContactSyncManager2.getInstance(getActivity());
        this.localContacts = ContactCache.getInstance(getActivity());
        this.preferences = ConfiguredFeatureSettings.getInstance(getActivity());
        this.syncHelper = ContactChangeObserver.getInstance(getActivity());
        this.textProvider = SharedStringResolver.getInstance(getActivity());
        // Restores the list position and loading state under the same keys that
        // onSaveInstanceState writes.
        if (bundle != null) {
            this.listState = bundle.getParcelable("layoutManagerState");
            this.loadingShown = (Boolean) bundle.getSerializable("showOnlySecureContacts");
        }
        // Asks for the options menu before the base onCreate runs.
        setHasOptionsMenu(true);
        super.onCreate(bundle);
        ActivityHelper.current = activityHelper2;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.contacts_context_menu, menu);
        // Keeps the menu items so that later selections can change their titles or visibility.
        this.sortByFirstNameItem = menu.findItem(R.id.sort_firstname_or_lastname);
        this.showAllItem = menu.findItem(R.id.filter_secure_or_all_contacts);
        this.searchItem = menu.findItem(R.id.search_contact);
        this.addContactItem = menu.findItem(R.id.context_menu);
        this.prepopItem = menu.findItem(R.id.find_secure_contacts);
        this.confirmItem = menu.findItem(R.id.create_groupchat);
        this.conferenceItem = menu.findItem(R.id.create_groupcall);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Prefers a view supplied by the base class. Only when there is none is fr_contacts
        // inflated, and only then is dataBinding set, which bindViews casts.
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        this.rootView = onCreateView;
        if (onCreateView == null) {
            this.dataBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fr_contacts, viewGroup, false, null);
            this.rootView = this.dataBinding.getRoot();
        }
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing rootView makes findView return null until a new view is created.
        this.rootView = null;
        this.dataBinding.unbind();
        this.dataBinding = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Opens the multi-number chooser with a name prompt. The group_create label goes in as
        // doneStringId, and the result comes back with request code 5.
        if (itemId == R.id.create_groupchat) {
            FragmentActivity activity = getActivity();
            Intent intent = new Intent(activity, ContactChooserActivity_.class);
            intent.putExtra("pickerType", PickerType.MULTIPLE_NUMBER_PICKER);
            intent.putExtra("nameChat", true);
            intent.putExtra("doneStringId", R.string.group_create);
            startActivityForResult(intent, 5);
            return true;
        } else if (itemId == R.id.create_groupcall) {
            FragmentActivity activity2 = getActivity();
            Intent intent2 = new Intent(activity2, ContactChooserActivity_.class);
            intent2.putExtra("pickerType", PickerType.MULTIPLE_NUMBER_PICKER);
            intent2.putExtra("nameChat", true);
            intent2.putExtra("doneStringId", R.string.call_conference_start);
            startActivityForResult(intent2, 9786);
            return true;
        } else if (itemId == R.id.sort_firstname_or_lastname) {
            // Flips the current value, stores it as the sort-by-last-name setting, changes the
            // item title to offer the other order, and then re-runs the filter with its last query
            // so the list re-sorts.
            boolean z = !this.adapter.getFilter().isSearchEnabled();
            this.preferences.persistSetting(R.bool.default_contact_list_sort_by_lastname, z, false);
            MenuItem menuItem2 = this.sortByFirstNameItem;
            if (menuItem2 != null) {
                menuItem2.setTitle(z ? R.string.contacts_context_menu_item_sort_firstname : R.string.contacts_context_menu_item_sort_lastname);
            }
            ContactSearchFilter filter = this.adapter.getFilter();
            filter.filter(filter.lastQuery);
            return true;
        } else if (itemId == R.id.filter_secure_or_all_contacts) {
            // Flips the show-all-contacts setting. The menu item is visible only when contact tabs
            // are off, and the list is filtered again with the last query.
            boolean z2 = !this.adapter.getFilter().prepareFilter();
            this.preferences.persistSetting(R.bool.default_contact_list_show_all_contacts, z2, false);
            MenuItem menuItem3 = this.showAllItem;
            if (menuItem3 != null) {
                menuItem3.setVisible(!this.contactTabsEnabled);
                this.showAllItem.setTitle(z2 ? R.string.contacts_context_menu_item_show_secure_only : R.string.contacts_context_menu_item_show_all);
            }
            ContactSearchFilter filter2 = this.adapter.getFilter();
            filter2.filter(filter2.lastQuery);
            return true;
        } else if (itemId != R.id.find_secure_contacts) {
            return super.onOptionsItemSelected(menuItem);
        } else {
            // Starts the same contacts refresh as pull-to-refresh.
            triggerContactsRefresh();
            return true;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // These keys must match the ones onCreate reads back.
        bundle.putParcelable("layoutManagerState", this.listState);
        bundle.putSerializable("showOnlySecureContacts", this.loadingShown);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Passes the new view to lifecycleHelper after the base setup has run.
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public final void onSearchOnMainThread() {
        // Same main-thread dispatch as filterContacts.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onSearchOnMainThread();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    ContactsFragment.super.onSearchOnMainThread();
                }
            }, 0L);
        }
    }

    @Override
    public final void showTimelineEntry(final TimelineEntry timelineEntry) {
        // The timeline entry is captured and shown on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTimelineEntry(timelineEntry);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    ContactsFragment.super.showTimelineEntry(timelineEntry);
                }
            }, 0L);
        }
    }
}
