/*
 * Lists the call log in descending order and drives multi-selection, deletion and conference
 * controls over it. loadEntries pulls every entry from the repository's cursor into the adapter,
 * showing a shimmer when the adapter was empty. refreshListener is registered only between
 * onResume and onPause and routes changes to refreshList, which shows the list or retries while a
 * load has just started. Selection lives in the adapter's selectionTracker:
 * CalllogSelectionObserver starts, updates and ends the ActionMode whose callbacks this class
 * implements, and ending it clears the selection. Deletes are confirmed through
 * CountdownQuestionFragment dialogs targeted at this fragment with request codes 2 and 3.
 */
package app.calllog;

import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.RecyclerView;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.access.AppAccess_;
import com.melrarix.secuvoice.swig.calllog.CalllogCursor;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import v6.BaseFragment;
import v6.MappingFunction;
import app.contacts.FieldExtractor;
import app.databinding.CallLogBaseBinding;
import app.ui.dialog.CountdownQuestionFragment;
import tasks.TaskScheduler;
import app.util.BitmapUtils;

public class CalllogListFragment extends BaseFragment implements ActionMode.Callback {
    public CallLogBaseBinding binding;
    public ActionMode actionMode;
    public String filterText;
    public String savingGroupName;
    public String prefilledPhoneNumber;
    public AppAccess_ pinVerifyCallback;
    public boolean secureMessageEnabled;

    public CalllogAdapter adapter;
    public MissedCallRepository calllogService;
    public MenuItem conferenceMenuItem;
    /**
     * Start of the current shimmer load in milliseconds, or 0 after a quiet load, which sends
     * every later refreshList to showContent; volatile so a write is seen by other threads at
     * once.
     */
    public volatile long lastResumeTime = 0;
    public String selectedTitle;
    /**
     * Reacts only to onChanged, the whole-data notification sent for example by setEditable;
     * finer-grained item notifications are not overridden here.
     */
    public final RecyclerView.AdapterDataObserver refreshListener = new RecyclerView.AdapterDataObserver() {
        @Override
        public final void onChanged() {
            CalllogListFragment.this.refreshList();
        }
    };

    /**
     * Needs a non-empty selection, since iterator().next() throws on an empty one; the observer
     * finishes the mode once the selection empties. callLogEntryItem is the adapter item for the
     * first selected id, or null when none matches. Always returns true, so every click counts as
     * handled.
     */
    @Override
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        boolean singleSelection;
        androidx.recyclerview.selection.MutableSelection selectedIds = new androidx.recyclerview.selection.MutableSelection<>();
        adapter.selectionTracker.copySelection(selectedIds);
        if (selectedIds.size() == 1) {
            singleSelection = true;
        } else {
            singleSelection = false;
        }
        selectedIds.size();
        CalllogAdapter itemAdapter = adapter;
        Long next = (Long) selectedIds.iterator().next();
        CallListItem callLogEntryItem = (CallListItem) itemAdapter.items.stream().filter(new ItemFilter(0, next)).findFirst().orElse(null);
        switch (menuItem.getItemId()) {
            case R.id.delete:
                // One selected row shows the singular message, two or more the delete_selected
                // one; the answer returns under request 3.
                int messageRes = R.string.call_log_dialog_delete;
                if (!singleSelection) {
                    messageRes = R.string.call_log_dialog_delete_selected;
                }
                Bundle bundle = new Bundle();
                bundle.putString("title", getResources().getString(R.string.call_log_dialog_title_delete));
                bundle.putString("message", getResources().getString(messageRes));
                final var countdownQuestionFragment = new CountdownQuestionFragment();
                countdownQuestionFragment.setArguments(bundle);
                countdownQuestionFragment.setTargetFragment(this, 3);
                countdownQuestionFragment.show(getFragmentManager(), "questiondialog");
                break;
            // Selects every item's key in one call; the tracker then notifies the observer, which
            // invalidates the mode so onPrepareActionMode hides this item.
            case R.id.select_all:
                CalllogAdapter calllogAdapter = this.adapter;
                androidx.recyclerview.selection.SelectionTracker tracker = calllogAdapter.selectionTracker;
                if (tracker != null) {
                    tracker.setItemsSelected((List) calllogAdapter.items.stream().map(new FieldExtractor(4)).collect(Collectors.toList()), true);
                }
                break;
            // Reached only with a single selection, since onPrepareActionMode shows the item only
            // then, so the first selected entry is the one messaged. Finishing the mode afterwards
            // clears the selection through onDestroyActionMode.
            case R.id.secure_message:
                String e164 = callLogEntryItem.callEntry.getE164();
                BitmapUtils.openChat(this, timelineEntryFactory.createMessageEntry(e164), null, null);
                actionMode.finish();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        this.actionMode = actionMode;
        actionMode.getMenuInflater().inflate(R.menu.call_log_action_menu, menu);
        return true;
    }

    /**
     * Finishes an open action mode along with the fragment so it does not outlive the screen.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        ActionMode actionMode = this.actionMode;
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    /**
     * actionMode is nulled before clearing, so the observer, notified of the now-empty selection,
     * finds no mode and does not finish it again.
     */
    @Override
    public final void onDestroyActionMode(ActionMode actionMode) {
        this.actionMode = null;
        this.adapter.selectionTracker.clearSelection();
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.adapter.unregisterAdapterDataObserver(this.refreshListener);
    }

    /**
     * Runs when the mode starts and on each invalidate from the observer. Example: 2 of 5 rows
     * selected gives the title "2", hides secure_message and shows select_all; 5 of 5 hides
     * select_all.
     */
    @Override
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        boolean singleSelection;
        if (this.adapter.selectionTracker.hasSelection()) {
            androidx.recyclerview.selection.MutableSelection<Long> selectedIds = new androidx.recyclerview.selection.MutableSelection<>();
            this.adapter.selectionTracker.copySelection(selectedIds);
            if (selectedIds.size() == 1) {
                singleSelection = true;
            } else {
                singleSelection = false;
            }
            menu.findItem(R.id.secure_message).setVisible(singleSelection && this.secureMessageEnabled);
            menu.findItem(R.id.select_all).setVisible(selectedIds.size() != this.adapter.getItemCount());
            actionMode.setTitle(String.valueOf(selectedIds.size()));
        }
        return true;
    }

    /**
     * Delete all asks first; the answer comes back under request 2, which clears the call log.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != R.id.call_log_delete_all) {
            return super.onOptionsItemSelected(menuItem);
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", getResources().getString(R.string.call_log_dialog_title_delete));
        bundle.putString("message", getResources().getString(R.string.call_log_dialog_delete_all));
        CountdownQuestionFragment countdownQuestionFragment = new CountdownQuestionFragment();
        countdownQuestionFragment.setArguments(bundle);
        countdownQuestionFragment.setTargetFragment(this, 2);
        countdownQuestionFragment.show(getFragmentManager(), "questiondialog");
        return true;
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem menuItem = this.conferenceMenuItem;
        if (menuItem != null) {
            // Shown only when secure messaging is enabled and the client configuration supports
            // conference calls; setEditable enables or disables it separately.
            menuItem.setVisible(this.secureMessageEnabled && registrationManager.getClientConfiguration().isConferenceCallSupported());
        }
    }

    /**
     * The observer is registered here and removed in onPause, so list refreshes react only while
     * resumed. The shimmer shows only for a load into an empty adapter; a resume with rows present
     * reloads quietly.
     */
    @Override
    public final void onResume() {
        super.onResume();
        this.adapter.registerAdapterDataObserver(this.refreshListener);
        getToolbarActivity().hideContact();
        getToolbarActivity().setToolbarTitle(this.filterText, null);
        getToolbarActivity().showTitle();
        boolean empty = false;
        if (this.adapter.getItemCount() == 0) {
            empty = true;
        }
        loadEntries(empty);
    }

    /**
     * Shows the title in the host's toolbar; null shows the call log title.
     */
    void reloadView(String title) {
        getToolbarActivity().setToolbarTitle(title == null ? this.filterText : title, null);
    }

    void reloadView() {
        reloadView(null);
    }

    /**
     * Ends the selection mode, which also clears the selection.
     */
    void updateSelection() {
        if (this.actionMode != null) {
            this.actionMode.finish();
        }
    }

    void retryLoad() {
        refreshList();
    }

    /**
     * 8, 0 and 4 are View.GONE, VISIBLE and INVISIBLE. The empty view shows only when the adapter
     * has no items, and nothing changes unless the fragment is resumed.
     */
    void showContent() {
        if (isResumed()) {
            this.binding.shimmer.shimmerLayout.setVisibility(8);
            this.binding.callLogList.setVisibility(0);
            this.binding.emptyView.setVisibility(this.adapter.getItemCount() <= 0 ? 0 : 8);
        }
    }

    /**
     * The list goes invisible rather than gone, keeping its place in the layout while the shimmer
     * stands in for it.
     */
    void showShimmer() {
        if (isResumed()) {
            this.binding.shimmer.shimmerLayout.setVisibility(0);
            this.binding.callLogList.setVisibility(4);
        }
    }

    /**
     * Stamps the start time when showing the shimmer so refreshList can spot a change inside the
     * load window; a 0 stamp marks a quiet reload. The cursor is read to the end synchronously and
     * each entry is mapped into an adapter item. All entries are marked read only while resumed
     * and appLockListener reports unlocked.
     */
    public void loadEntries(boolean showLoading) {
        if (showLoading) {
            this.lastResumeTime = System.currentTimeMillis();
            showShimmer();
        } else {
            this.lastResumeTime = 0;
        }
        CalllogAdapter calllogAdapter = this.adapter;
        CalllogCursor calllogCursor = this.calllogService.getCalllog().getAllPartialEntriesOrderByDesc();
        ArrayList arrayList = new ArrayList(calllogCursor.getCount());
        while (calllogCursor.moveToNext()) {
            arrayList.add(calllogCursor.getEntry());
        }
        arrayList.size();
        calllogAdapter.setItems((List) arrayList.stream().map(new MappingFunction(1, calllogAdapter)).collect(Collectors.toList()));
        if (isResumed() && appLockListener.isUnlocked()) {
            this.calllogService.getCalllog().markAllEntriesAsRead();
        }
    }

    /**
     * Example: loadEntries(true) at time T and a change at T+400 gives 400 < 600, so the
     * SHIMMERLOADER task is cancelled and retryLoad is called. A change at T+700, or any change
     * after a quiet load where the stamp is 0, goes to showContent.
     */
    void refreshList() {
        System.currentTimeMillis();
        if (System.currentTimeMillis() - this.lastResumeTime < 600) {
            TaskScheduler.cancel("SHIMMERLOADER", false);
            retryLoad();
            return;
        }
        showContent();
    }

    /**
     * Toggles both the conference item, whose enabled state CalllogItemClickHandler checks before
     * joining, and the adapter's editable flag. notifyDataSetChanged redraws every row and, while
     * resumed, also triggers refreshListener.
     */
    public final void setEditable(boolean editable) {
        MenuItem menuItem = this.conferenceMenuItem;
        if (menuItem != null) {
            menuItem.setEnabled(editable);
        }
        CalllogAdapter calllogAdapter = this.adapter;
        if (calllogAdapter != null) {
            calllogAdapter.editable = editable;
            calllogAdapter.notifyDataSetChanged();
        }
    }
}
