/*
 * Builds a call list row wired to the given context. Its display name starts as the conference
 * label, and its avatar, colour and calendar helpers are obtained through the getInstance methods
 * of ChatRepository, ContactCache and ContactSyncManager2.
 */
package app.calllog;

import android.content.Context;

import app.chat.repository.ChatRepository;
import app.contacts2.ContactCache;
import app.contacts2.ContactSyncManager2;
import v6.ContextCallEndReasonFormatter;

/**
 * Call list row that takes its lookups from the singletons of the given context.
 */
public final class ContextCallListItem extends CallListItem {

    public ContextCallListItem(Context context) {
        this.context = context;
        this.displayNameCache = context.getString(com.blackberry.secusuite.sse.R.string.call_conference);
        this.avatarHelper = ChatRepository.getInstance(context);
        // The formatter receives this row while it is only partly built, so colorHelper and
        // calendarHelper are still unassigned when the formatter is constructed.
        this.presenterHelper = new ContextCallEndReasonFormatter(context, this);
        this.colorHelper = ContactCache.getInstance(context);
        this.calendarHelper = ContactSyncManager2.getInstance(context);
    }
}
