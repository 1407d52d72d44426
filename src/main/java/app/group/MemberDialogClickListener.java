package app.group;

import android.content.DialogInterface;

/// Dispatches dialog button clicks to the fragment
public final class MemberDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * the kind of listener
     */
    public final int type;

    /**
     * A reference to the fragment for processing
     */
    public final GroupMembersFragment fragment;

    /**
     * Constructor
     * @param fragment the fragment handling the click
     * @param type the kind of listener
     */
    public MemberDialogClickListener(final GroupMembersFragment fragment, final int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0:
                // Type 0 leaves the chat and any other type deletes it for everyone. Both act only
                // on the positive button.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // Exceptions from leaving are swallowed, so the dialog closes even if leaving
                    // fails.
                    try {
                        fragment.leaveChat(fragment.chatEntry.getChatId());
                    } catch (Exception e) {
                        // ignored
                    }
                }
                break;
            default:
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    fragment.deleteChatForEveryone(fragment.chatEntry.getChatId());
                }
                break;
        }
    }
}
