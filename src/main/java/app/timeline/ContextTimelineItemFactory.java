/*
 * Timeline item factory bound to a Context and an arbitrary tag. Its constructor sets the
 * inherited context that create passes to new items, and obtains the chat repository and entry
 * factory instances for that context.
 */
package app.timeline;

import android.content.Context;

import app.chat.repository.ChatRepository;

public final class ContextTimelineItemFactory extends TimelineItemFactory {

    public final Context hostContext;

    public final Object tag;

    public ContextTimelineItemFactory(Context context, Object tag) {
        this.hostContext = context;
        this.tag = tag;
        this.context = context;
        ChatRepository.getInstance(context);
        AppTimelineEntryFactory.getInstance(context);
    }
}
