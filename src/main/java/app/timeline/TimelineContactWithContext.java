/*
 * TimelineContact whose three repositories are taken from the app singletons for the given
 * context, so only the entry still has to be assigned before getContact is used.
 */
package app.timeline;

import android.content.Context;

import app.chat.repository.ChatRepository;
import app.contacts2.ContactCache;
import app.contacts2.ContactSyncManager2;

public final class TimelineContactWithContext extends TimelineContact {
    public final Context context;

    public TimelineContactWithContext(Context context) {
        this.context = context;
        this.contactRepository =
                ChatRepository.getInstance(this.context);
        this.profileRepository =
                ContactSyncManager2.getInstance(this.context);
        this.fallbackContact =
                ContactCache.getInstance(this.context);
    }

}
