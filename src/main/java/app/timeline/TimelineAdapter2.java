/*
 * Timeline adapter that sets up item, selection and avatar helpers for a fragment activity and
 * lets its list-changing methods be called from any thread. Each override calls the base method
 * directly on the main looper thread and otherwise posts the same call there with no delay, so
 * list changes and notifications happen on the main thread. updateCallState finds the row for a
 * phone number and refreshes only that row with a new conference call state.
 */
package app.timeline;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.call.CallManager2;
import app.contacts.ContactPredicate;
import tasks.UiThreadPoster;
import com.melrarix.secuvoice.swig.securecall.ConferenceCallState;
import com.melrarix.secuvoice.swig.timeline.TimelineEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public final class TimelineAdapter2 extends TimelineAdapter {
    /**
     * The activity passed in, also assigned to the inherited context field.
     */
    public final Context hostContext;
    public final Object owner;

    public TimelineAdapter2(FragmentActivity context, Object owner) {
        this.hostContext = context;
        this.owner = owner;
        // The item factory and the selection state get the same context and owner.
        this.itemFactory = new ContextTimelineItemFactory(context, owner);
        this.selectionState = new ContextualBinding(context, owner);

        // avatarLoader is the shared call manager for this context.
        this.avatarLoader = CallManager2.getInstance(context);
        this.context = context;
    }

    /**
     * Takes the first item that the ContactPredicate built from msisdn accepts, stores the new
     * state on it and notifies only that row. If no item matches, nothing changes; if the match is
     * at index 2, only row 2 is rebound.
     */
    public static void updateCallState(TimelineAdapter2 adapter, String msisdn, ConferenceCallState callState) {
        callState.toString();
        final List<ChatItem> items = adapter.items;
        final Optional<ChatItem> foundItem = items.stream().filter(new ContactPredicate(msisdn, 4)).findFirst();
        if (foundItem.isPresent()) {
            ChatItem item = foundItem.get();
            item.callState2 = callState;
            // indexOf looks up the matched item in the same list the stream searched.
            adapter.notifyItemChanged(items.indexOf(item));
        }

    }

    @Override
    public final void submitItems(final List<ChatItem> items, final androidx.recyclerview.widget.DiffUtil.DiffResult diff, final int searchQuerySize, final long timeMillis) {
        // The items and a diff result computed elsewhere are applied together on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.submitItems(items, diff, searchQuerySize, timeMillis);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    TimelineAdapter2.super.submitItems(items, diff, searchQuerySize, timeMillis);
                }
            }, 0L);
        }
    }

    @Override
    public final void deselectItem(final long id) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // A deselect from a background thread is posted, so it takes effect on the main
            // thread.
            super.deselectItem(id);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    TimelineAdapter2.super.deselectItem(id);
                }
            }, 0L);
        }
    }

    /** Merges against the list as it stands on the main thread, after any change still posted there. */
    @Override
    public final void applyEntries(final ArrayList<TimelineEntry> entries, final long cursor) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.applyEntries(entries, cursor);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    TimelineAdapter2.super.applyEntries(entries, cursor);
                }
            }, 0L);
        }
    }

    @Override
    public final void setItems(final List<ChatItem> items, final long mapSize) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The mapSize argument is passed to the base method unchanged on either path.
            super.setItems(items, mapSize);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    TimelineAdapter2.super.setItems(items, mapSize);
                }
            }, 0L);
        }
    }

    @Override
    public final void removeItemAt(final int pos, final long mapSize) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.removeItemAt(pos, mapSize);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    TimelineAdapter2.super.removeItemAt(pos, mapSize);
                }
            }, 0L);
        }
    }

    @Override
    public final void updateItem(final int pos, final ChatItem item, final TimelineEntry entry) {
        // Always posted, even from the main thread. The entry swap and the notify run in one step,
        // so row pos is rebound with the new entry.
        UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                item.setEntry(entry);
                TimelineAdapter2.this.notifyItemChanged(pos);
            }
        }, 0L);
    }

    @Override
    public final void updateEntryState(final TimelineEntry entry, final int timestamp) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Entry and timestamp are passed unchanged, directly or after the post.
            super.updateEntryState(entry, timestamp);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    TimelineAdapter2.super.updateEntryState(entry, timestamp);
                }
            }, 0L);
        }
    }
}
