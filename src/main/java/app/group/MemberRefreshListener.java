package app.group;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Refreshes members and handles change name events
 */
public final class MemberRefreshListener implements GroupNameDialog.NameCallback, SwipeRefreshLayout.OnRefreshListener {

    /**
     * A reference to the containing fragment
     */
    public final GroupMembersFragment fragment;

    /**
     * Constructor
     *
     * @param fragment containing fragment
     */
    public MemberRefreshListener(@NonNull final GroupMembersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNameSubmitted(final String newName) {
        // This renames the chat this fragment currently shows.
        fragment.renameChat(fragment.chatEntry.getChatId(), newName);
    }

    @Override
    public final void onRefresh() {
        // A swipe refresh reloads members without the progress spinner, because the swipe layout
        // already shows its own.
        fragment.refreshMembers(false);
    }
}
