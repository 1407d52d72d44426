/*
 * ContactAdapter subclass that sets context and the feature-settings store at construction.
 * setContacts works from any thread because calls made off the main thread are posted to the UI
 * thread. setRole updates one member's role, found by name.
 */
package app.contacts;

import android.content.Context;
import android.os.Looper;

import com.melrarix.secuvoice.swig.message.ChatMemberRole;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;

import app.call.ConfiguredFeatureSettings;

import tasks.UiThreadPoster;

public final class ContactListAdapter extends ContactAdapter {

    public final Object param;
    public final Context appContext;

    public ContactListAdapter(Context context) {
        appContext = context;
        param = null;

        store = ConfiguredFeatureSettings.getInstance(context);
        this.context = context;
    }

    @Override
    public final void setContacts(List<ContactEntry> list) {
        // Comparing the current thread with the main looper's thread decides whether the list can
        // be applied at once; otherwise a zero-delay post defers it.
        if (Thread.currentThread().equals(Looper.getMainLooper().getThread())) {
            super.setContacts(list);
        } else {
            UiThreadPoster.post(new SetContactsTask(list), 0L);
        }
    }

    public static void setRole(ContactListAdapter adapter, String name, ChatMemberRole role) {
        Objects.toString(role);
        // Matches on ContactEntry.name with Objects.equals, so a null name matches an entry whose
        // name is null. Only the first match is updated.
        Optional<ContactEntry> contact = adapter.contacts.stream().filter(new ContactPredicate(name, 0)).findFirst();

        Consumer update = new ContactConsumer(adapter, 0, role);
        Runnable add = adapter::notifyDataSetChanged;

        // A known member is updated in place; for an unknown name the list is redrawn.
        if (contact.isPresent()) {
            update.accept(contact.get());
        } else {
            add.run();
        }
    }

    // Applies the list through the base class on the UI thread.
    final class SetContactsTask implements Runnable {

        private final List<ContactEntry> list;

        SetContactsTask(List<ContactEntry> list) {
            this.list = list;
        }

        @Override
        public final void run() {
            // Calling the superclass method directly bypasses this class's thread check, so the
            // task cannot post itself again.
            ContactListAdapter.super.setContacts(list);
        }
    }
}
