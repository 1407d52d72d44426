/*
 * Drives the contact list screen. It loads entries from either the sync manager or the local
 * contact cache, hands them to a filterable adapter, and keeps the empty-state hint, the
 * pull-to-refresh spinner and the search and option menu items in step with them. When pickerMode
 * is a picker mode, the chosen contact, number or number list is returned to the calling activity
 * as intent extras, and that activity is finished. Listener registration happens in onResume and
 * is undone in onPause. Contact change notifications can be held back in pendingRefreshes and are
 * flushed by resetSyncCounter, which reloads the full list and pushes it to the adapter.
 */
package app.contacts2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;

import app.databinding.ListScreenBinding;
import app.call.BooleanCallback;
import app.call.BooleanListener;
import app.call.ConfiguredFeatureSettings;
import app.calllog.DialogListenerAdapter;
import app.ui.SharedStringResolver;
import v6.BaseFragment;
import com.blackberry.secusuite.sse.R;
import com.google.android.material.tabs.TabLayout;
import com.melrarix.secuvoice.activity.SecureActionBarKeyActivity;
import com.melrarix.secuvoice.home.HomeActivity;
import com.melrarix.secuvoice.swig.sca.ClientConfiguration;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;
import tasks.TaskScheduler;
import tasks.UiThreadPoster;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

public class ContactListFragment extends BaseFragment implements SecureContactsListener, BooleanCallback, ValueChangeListener, BooleanListener, TabLayout.OnTabSelectedListener {

    public static final int NO_INDEX = 0;

    public ConfiguredFeatureSettings preferences;
    public ListScreenBinding binding;
    /**
     * Together with canAddContacts, this decides whether the add-contact menu item is shown.
     */
    public boolean canShowAll;
    public String tabTitle;
    public String searchHint;
    public String queryHint;
    /**
     * Holds the last text given to the adapter filter. Because it starts empty, the first
     * non-empty text triggers filtering. A non-empty value also switches the zero-result hint to
     * the search-result text.
     */
    public String currentQuery = "";
    public boolean isVisible;
    public boolean canAddContacts;
    public MenuItem searchItem;
    public SearchView searchView;
    public MenuItem showAllItem;
    public MenuItem addContactItem;
    public MenuItem sortByFirstNameItem;
    public MenuItem prepopItem;
    public MenuItem conferenceItem;
    public MenuItem confirmItem;
    public boolean contactTabsEnabled;
    /**
     * NOT_A_PICKER makes the add, conference and confirm items eligible to show. Any other mode
     * hides all three and enables the result-returning paths.
     */
    public PickerType pickerMode = PickerType.NOT_A_PICKER;

    public SharedStringResolver textProvider;
    public ContactChangeObserver syncHelper;
    public ContactCache localContacts;
    public ContactSyncManager2 syncManager;

    public Boolean loadingShown;
    public ThreadSafeContactsAdapter adapter;
    /**
     * When this map is non-empty, animateSearchBar slides emptyContainer in; when it is empty, the
     * container slides out.
     */
    public final HashMap<Long, SecureNumberEntry2> selectedNumbers = new HashMap<>();
    /**
     * Counts change notifications that arrive while syncHelper.flags is non-zero. The counter is
     * cleared by resetSyncCounter, and reaching 100 forces a reload.
     */
    public final AtomicInteger pendingRefreshes = new AtomicInteger(0);

    /**
     * The layout manager state is captured in onPause and restored in onResume, so the scroll
     * position survives a pause.
     */
    public Parcelable listState;
    public int resultCount;
    public String savingText;

    /**
     * Null and unchanged text are ignored, so repeated change events do not re-run the filter. The
     * filter callback gets the match count and passes it to updateEmptyHint.
     */
    public static void applyQuery(ContactListFragment fragment, String text) {
        if (text != null && !text.equals(fragment.currentQuery)) {
            fragment.currentQuery = text;
            fragment.adapter.getFilter().filter(text, count -> fragment.updateEmptyHint(count));
        }
    }

    /**
     * Returns false only when contactTabsEnabled is set and the stored native setting is true; in
     * every other case it returns true.
     */
    public final boolean useNativeContactList() {
        // onTabSelected stores false for tab 0 and true for any other tab. So with tabs enabled,
        // tab 0 reads from the sync manager and the other tabs read from the local cache.
        if (this.contactTabsEnabled) {
            if (this.preferences.getBooleanSetting(R.bool.default_contact_list_native, false)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The adapter is notified only when its enabled flag actually changes and it holds items, so
     * an empty list is never rebound.
     */
    public final void setSearchEnabled(boolean active) {
        if (conferenceItem != null) {
            conferenceItem.setEnabled(active);
        }

        ThreadSafeContactsAdapter adapter = this.adapter;
        if (adapter.enabled != active) {
            adapter.enabled = active;
            if (!adapter.items.isEmpty()) {
                adapter.notifyChanged();
            }
        }
    }

    /**
     * Synchronized, so two concurrent reloads run one after the other. The empty state is updated
     * from the raw entry count before the entries are fetched. An interrupted thread gets an empty
     * list back.
     */
    public final synchronized List<ContactInfo> loadContacts(boolean onlySecure) {
        ContactEntrySource source = useNativeContactList() ? this.syncManager : this.localContacts;
        int entryCount = source.getEntryCount();

        // A count of zero shows the empty state with no hint text. Any other count reaches
        // updateEmptyHint, which sets a null hint for non-zero counts.
        if (entryCount == 0) {
            this.showEmptyState();
        } else {
            this.updateEmptyHint(entryCount);
        }

        long startTime = System.currentTimeMillis();
        // This stays empty when the thread is already interrupted, and it is only replaced by a
        // list fetched from the source.
        List<ContactInfo> contacts = Collections.emptyList();

        if (!Thread.currentThread().isInterrupted()) {
            contacts = onlySecure ? source.getSecureEntries() : source.getAllEntries();
            if (this.useNativeContactList()) {
                // Looks up the entry for the registered MSISDN and passes it to ContactFilter,
                // whose predicate decides which items removeIf drops. This needs the source to
                // return a mutable list.
                SecureContactEntry ownEntry = this.syncManager.getEntryForMsisdn(registrationManager.getMsisdn());
                contacts.removeIf(new ContactFilter(this, ownEntry));
            }
        }

        contacts.size();
        long endTime = System.currentTimeMillis();

        Thread.currentThread().isInterrupted();

        // Runs on every path, including the interrupted one, so the shimmer task is cancelled and
        // the spinner is stopped.
        hideShimmer();
        return contacts;
    }

    /**
     * Cancels the task tagged SHIMMERLOADER, then stops the refresh spinner and updates the hint
     * through updateLoadingState.
     */
    void hideShimmer() {
        TaskScheduler.cancel("SHIMMERLOADER", false);
        updateLoadingState();
    }

    /**
     * The deferred-change count is cleared before reloading, so notifications that arrive during
     * the reload start a fresh batch.
     */
    public final void resetSyncCounter() {
        AtomicInteger counter = this.pendingRefreshes;
        counter.get();
        counter.set(0);
        this.reloadAndPush();
    }

    @Override
    public void onPrepopSuccess() {
        // Reports the update, reloads the full list, then re-evaluates whether the prepop item and
        // pull-to-refresh are offered.
        Toast.makeText(getActivity(), R.string.contacts_list_prepop_updated, Toast.LENGTH_SHORT).show();
        resetSyncCounter();
        updateMenuVisibility();
    }

    @Override
    public final void onPrepopError() {
        showUpdateFailed();
    }

    @Override
    public final void onContactsPushSuccess() {
    }

    @Override
    public final void onContactsPushError() {
        showUpdateFailed();
    }

    /**
     * Chooses exactly one route. Contacts push wins when supported and runs as a scheduled
     * PushContactTask. Otherwise prepopulation is used if supported and allowed. If neither
     * applies, nothing will finish the refresh, so the spinner is stopped here.
     */
    public final void triggerContactsRefresh() {
        ClientConfiguration systemConfig = registrationManager.getClientConfiguration();

        if (systemConfig.isContactsPushSupported()) {
            Toast.makeText(getActivity(), R.string.contacts_list_prepop_updating, Toast.LENGTH_SHORT).show();
            TaskScheduler.schedule(new PushContactTask(syncHelper.syncManager));
        } else if (systemConfig.isPrepopContactsSupported() && preferences.isAllowPrepopulation()) {
            Toast.makeText(getActivity(), R.string.contacts_list_prepop_updating, Toast.LENGTH_SHORT).show();
            syncHelper.syncManager.prepopWhenReady();
        } else {
            binding.refresh.setRefreshing(false);
        }
    }

    /**
     * Stop the refresh indicator and update the empty hint.
     */
    void updateLoadingState() {
        // When the fragment is not resumed, the spinner and hint are left unchanged.
        if (isResumed()) {
            binding.refresh.setRefreshing(false);
            // Resets the flag that showEmptyState sets to TRUE. postValue lets this run off the
            // main thread.
            binding.mViewModel.hintLiveData.postValue(Boolean.FALSE);
            updateEmptyHint(adapter.getItemCount());
        }
    }

    /**
     * Toggle the visibility of the menu items that trigger pre-population.
     */
    public final void updateMenuVisibility() {
        if (isResumed()) {
            ClientConfiguration systemConfig = registrationManager.getClientConfiguration();
            // show prepop if it is supported and allowed, or if contacts push is supported
            boolean prepopVisible = (systemConfig.isPrepopContactsSupported() && preferences.isAllowPrepopulation()) || systemConfig.isContactsPushSupported();

            if (prepopItem != null) {
                prepopItem.setVisible(prepopVisible);
            }
            binding.refresh.setEnabled(prepopVisible); // Disable pull to refresh when prepop is hidden
        }
    }

    @Override
    public final void onContactProfileChanged(long id) {
        // Hands LongArgRunnable, with the adapter and contact id, to UiThreadPoster instead of
        // touching the adapter here.
        UiThreadPoster.post(new LongArgRunnable(adapter, id), 0L);
    }

    /**
     * Load all contacts and push them to the adapter unless the thread was interrupted.
     */
    public void reloadAndPush() {
        final List<ContactInfo> contacts = this.loadContacts(false);

        // Checked again after loading because loadContacts returns an empty list on interrupt.
        // Pushing that list would blank the adapter.
        if (!Thread.currentThread().isInterrupted()) {
            adapter.setGroups(contacts);
        }
    }

    /**
     * Unlike reloadAndPush, this loads only secure entries and pushes them without checking for an
     * interrupt.
     */
    public void reloadContacts() {
        adapter.setGroups(loadContacts(true));
    }

    public void refreshList() {
        reloadAndPush();
    }

    /**
     * Get the selected contact and return it as result.
     */
    public final void returnContactResult(ContactInfo contactInfo) {
        if (isResumed()) {
            Intent intent = new Intent();
            // A null contact still finishes the activity with RESULT_OK, just without the extra.
            if (contactInfo != null) {
                intent.putExtra("CONTACT_EXTRA_KEY", contactInfo);
            }
            Activity activity = getActivity();
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    /**
     * Get the selected number and return it as result.
     */
    public final void returnNumberResult(SecureNumberEntry2 number) {
        if (isResumed()) {
            Intent intent = new Intent();
            if (number != null) {
                intent.putExtra("NUMBER_EXTRA_KEY", number);
            }
            Activity activity = getActivity();
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    /**
     * The chat name extra is added only when the name is non-empty, so both null and "" omit it.
     */
    public final void returnNumberListResult(String chatName, ArrayList numbers) {
        if (isResumed()) {
            Intent intent = new Intent().putParcelableArrayListExtra("NUMBER_LIST_EXTRA_KEY", numbers);
            if (!TextUtils.isEmpty(chatName)) {
                intent.putExtra("CHAT_NAME_EXTRA_KEY", chatName);
            }
            Activity activity = getActivity();
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    /**
     * Shows the progress dialog with the text while a group is created; null hides it.
     */
    public void filterContacts(String text) {
        if (isResumed()) {
            final SecureActionBarKeyActivity activity = (SecureActionBarKeyActivity) requireActivity();
            if (text == null) activity.hideLockDialog(); else activity.showDialogMessage(text);
        }
    }

    /**
     * Hides the progress dialog.
     */
    public void onSearchOnMainThread() {
        filterContacts(null);
    }

    /**
     * Creates the group and opens it, then hides the progress dialog, also when creating failed.
     */
    @Override
    public void createNewGroup(String name, List<String> members) {
        try {
            super.createNewGroup(name, members);
        } finally {
            onSearchOnMainThread();
        }
    }

    public void showUpdateFailed() {
        Toast.makeText(getActivity(), R.string.contact_details_find_update_contact_failed, Toast.LENGTH_SHORT).show();
    }

    /**
     * Show dialog to choose one of the numbers.
     */
    public final void showNumberChooser(List<SecureNumberEntry2> numbers, DialogInterface.OnClickListener listener) {
        if (isResumed()) {
            // Labels are built in list order, so the index the dialog reports for a tap maps
            // straight to numbers.get(index).
            CharSequence[] items = new CharSequence[numbers.size()];
            for (int i = 0; i < numbers.size(); i++) {
                items[i] = numbers.get(i).msisdn;
            }
            FragmentActivity activity = getActivity();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.SecuAlertDialog);
            builder.setTitle(R.string.contact_details_title_choose_number);
            builder.setItems(items, listener);
            // Item taps pass their index, the cancel button passes
            // DialogInterface.BUTTON_NEGATIVE, and dialog cancellation is routed through
            // DialogListenerAdapter. All three reach the same listener.
            builder.setNegativeButton(R.string.dialog_button_cancel, listener);
            builder.setOnCancelListener(new DialogListenerAdapter(1, listener));
            builder.show();
        }
    }

    /**
     * Clears the hint text, raises the hint flag and invalidates the list so it redraws empty.
     * Nothing happens unless the fragment is resumed.
     */
    void showEmptyState() {
        if (isResumed()) {
            binding.mViewModel.setEmptyHint(null);
            binding.mViewModel.hintLiveData.postValue(Boolean.TRUE);
            binding.list.invalidate();
        }
    }

    /**
     * Both this and onChanged ignore the flag. They refresh prepop visibility and then reload the
     * full list.
     */
    @Override
    public final void onResult(boolean success) {
        updateMenuVisibility();
        resetSyncCounter();
    }

    @Override
    public final void onChanged(boolean success) {
        updateMenuVisibility();
        resetSyncCounter();
    }

    /**
     * This is the submit path. It matches applyQuery but is also skipped when the current thread
     * is interrupted.
     */
    void onQueryChanged(String query) {
        if (!Thread.currentThread().isInterrupted() && query != null && !query.equals(this.currentQuery)) {
            this.currentQuery = query;
            this.adapter.getFilter().filter(query, this::updateEmptyHint);
        }
    }

    public final void scrollToTop() {
        binding.list.scrollToPosition(0);
    }

    /**
     * The visibility checks mean the panel animates in only from GONE and out only from VISIBLE,
     * so repeated calls in the same state do nothing.
     */
    public final void animateSearchBar() {
        if (!selectedNumbers.isEmpty()) {
            if (binding.emptyContainer.getVisibility() != View.GONE) {
                return;
            }

            // The panel starts one container height below its resting place and moves up to 0. It
            // becomes VISIBLE only once the animation starts.
            binding.emptyContainer.setTranslationY(binding.emptyContainer.getHeight());
            binding.emptyContainer.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    binding.emptyContainer.setVisibility(View.VISIBLE);
                }
            }).start();
        } else {
            if (binding.emptyContainer.getVisibility() != View.VISIBLE) {
                return;
            }

            // The panel moves down by its own height and is set GONE only when the animation ends,
            // so it stays visible while sliding out.
            binding.emptyContainer.animate().translationY(binding.emptyContainer.getHeight()).setInterpolator(new AccelerateInterpolator(2)).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    binding.emptyContainer.setVisibility(View.GONE);
                }
            }).start();
        }
    }

    /**
     * With 0 items and query "smith", the hint is the search-result string. With 0 items and an
     * empty query, it is the text resolved from searchHint. With 3 items it is null, which clears
     * the hint.
     */
    public void updateEmptyHint(int itemCount) {
        binding.mViewModel.setEmptyHint(itemCount == 0 ? !TextUtils.isEmpty(currentQuery) ? getString(R.string.contacts_searchbar_item_result_hint) : textProvider.resolveResource(searchHint) : null);
    }

    /**
     * searchItem, showAllItem, addContactItem, conferenceItem and confirmItem are used directly,
     * so they must be assigned before this runs. Titles and visibility come from preferences and
     * the client configuration.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        searchView = (SearchView) searchItem.getActionView();
        if (searchView != null) {
            searchView.setQueryHint(queryHint);
            searchView.setOnQueryTextListener(new androidx.appcompat.widget.SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Cancels the task tagged AUTO_SEARCH, then filters right away with the
                    // submitted text.
                    TaskScheduler.cancel("AUTO_SEARCH", true);
                    onQueryChanged(query);
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String query) {
                    applyQuery(ContactListFragment.this, query);
                    return true;
                }
            });
        }
        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                SearchView view = searchView;
                // Clears the query without submitting. The change listener then sees "" and, if a
                // query was active, resets the filter.
                view.setQuery("", false);
                return true;
            }
        });

        boolean sortByLastName = this.preferences.isContactListSortedByLastname();
        if (sortByFirstNameItem != null) {
            // The title names the other sort order: when sorted by last name the item offers first
            // name, and the reverse.
            sortByFirstNameItem.setTitle(sortByLastName ? R.string.contacts_context_menu_item_sort_firstname : R.string.contacts_context_menu_item_sort_lastname);
        }

        boolean showAll = this.preferences.getBooleanSetting(R.bool.default_contact_list_show_all_contacts, false);

        if (showAllItem != null) {
            showAllItem.setVisible(!this.contactTabsEnabled);
            // The title likewise offers the opposite mode. When show-all is on, the item offers
            // secure-only.
            showAllItem.setTitle(showAll ?
                    R.string.contacts_context_menu_item_show_secure_only :
                    R.string.contacts_context_menu_item_show_all);
        }

        this.updateMenuVisibility();
        // This overrides the visibility set just above: the show-all item is hidden whenever
        // contacts push is supported, whatever contactTabsEnabled says.
        showAllItem.setVisible(!registrationManager.getClientConfiguration().isContactsPushSupported());
        addContactItem.setVisible(canAddContacts && canShowAll && pickerMode == PickerType.NOT_A_PICKER);
        conferenceItem.setVisible(canAddContacts && pickerMode == PickerType.NOT_A_PICKER && registrationManager.getClientConfiguration().isConferenceCallSupported());
        confirmItem.setVisible(pickerMode == PickerType.NOT_A_PICKER);
    }

    /**
     * onResume passes syncHelper.flags here. A value of 0 stops the spinner and flushes any
     * deferred changes, 1 leaves the spinner as it is, and any other value starts it.
     */
    @Override
    public void onValueChanged(int value) {
        if (value == 0) {
            binding.refresh.setRefreshing(false);
            if (pendingRefreshes.get() > 0) {
                resetSyncCounter();
            }
        } else if (value != 1) {
            binding.refresh.setRefreshing(true);
        }
    }

    /**
     * Removes each of the four listener registrations made in onResume and saves the scroll state.
     * Cancelling RELOADCONTACTS drops a pending reload.
     */
    @Override
    public final void onPause() {
        super.onPause();

        TaskScheduler.cancel("RELOADCONTACTS", true);
        syncManager.listeners.remove(this);
        Objects.toString(this);
        syncHelper.listeners.remove(this);
        if (searchItem != null) {
            // Collapsing fires the collapse listener, which clears the query, so the search is
            // reset when the screen comes back.
            searchItem.collapseActionView();
        }
        registrationManager.removePrepopListener(this);
        CopyOnWriteArraySet set = registrationManager.contactsListeners;
        set.remove(this);
        Objects.toString(this);
        set.size();
        listState = binding.list.getLayoutManager().onSaveInstanceState();
    }

    /**
     * Restores the scroll state and registers the listeners. onValueChanged runs with the current
     * flags before subscribing to syncHelper, so the spinner matches the present state right away.
     */
    @Override
    public final void onResume() {
        super.onResume();

        if (listState != null) {
            binding.list.getLayoutManager().onRestoreInstanceState(listState);
        }
        syncManager.listeners.add(this);
        registrationManager.addPrepopListener(this);
        CopyOnWriteArraySet set = registrationManager.contactsListeners;
        set.add(this);
        Objects.toString(this);
        set.size();
        onValueChanged(syncHelper.flags);
        Objects.toString(this);
        syncHelper.listeners.add(this);
        if (getToolbarActivity() instanceof HomeActivity) {
            ((HomeActivity) getToolbarActivity()).showBottomNavigation();
        }
        getToolbarActivity().setAltToolbarTitle(tabTitle);
        getToolbarActivity().showTitle();
        getToolbarActivity().hideContact();
        updateMenuVisibility();
    }

    /**
     * While flags is 0, each change reloads at once, and short-circuiting skips the increment.
     * Otherwise changes are counted. For example, with flags at 2 and the counter at 99, the
     * increment reaches 100 and forces a reload.
     */
    @Override
    public final void onContactsChanged() {
        pendingRefreshes.get();
        if (syncHelper.flags == 0 || pendingRefreshes.incrementAndGet() >= 100) {
            resetSyncCounter();
        }
    }

    @Override
    public final void onContactEntryDeleted(long id) {
        // Like onContactProfileChanged, this hands the removal to UiThreadPoster instead of
        // updating the adapter here.
        UiThreadPoster.post(new LongArgRunnable2(adapter, id), 0L);
    }

    /**
     * Clears the list and shows the empty state first, so old entries are not visible while the
     * other source loads. It then stores the tab choice and loads secure entries, followed by all
     * entries. The second push replaces the first.
     */
    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        boolean clear = true;
        int position = tab.getPosition();

        binding.tabs.invalidate();
        adapter.setGroups(Collections.emptyList());
        showEmptyState();

        if (tab.getPosition() != 0) {
            clear = false;
        }

        // clear ^ true equals !clear. Tab 0 stores false, which keeps the native list; any other
        // tab stores true.
        preferences.persistSetting(R.bool.default_contact_list_native, clear ^ true, false);
        TaskScheduler.cancel("RELOADCONTACTS", true);
        reloadContacts();
        refreshList();
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onPrepopStarted() {
    }

    @Override
    public final void onContactsPushStarted() {
    }
}
