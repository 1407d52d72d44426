/*
 * Runnable that defers ContactListAdapter.setRole with a captured adapter, member name and role,
 * so the update can be handed to anything that runs Runnables.
 */
package app.contacts;

import com.melrarix.secuvoice.swig.message.ChatMemberRole;

public final class RoleUpdateTask implements Runnable {
    public final ContactListAdapter adapter;
    public final String name;
    public final ChatMemberRole role;

    public RoleUpdateTask(ContactListAdapter adapter, String name, ChatMemberRole role) {
        this.adapter = adapter;
        this.name = name;
        this.role = role;
    }

    @Override
    public final void run() {
        ContactListAdapter.setRole(adapter, name, role);
    }
}
