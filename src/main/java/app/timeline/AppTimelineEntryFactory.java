/*
 * Keeps one process-wide AppTimelineEntryFactory, built on first request with the application
 * context and wired to the timeline and chat singletons.
 */
package app.timeline;

import android.content.Context;

import app.call.ChatGroupCreator;
import helper.ActivityHelper;

public final class AppTimelineEntryFactory extends TimelineEntryFactory {
    public static AppTimelineEntryFactory instance;
    public final Context appContext;

    public AppTimelineEntryFactory(Context appContext) {
        this.appContext = appContext;
    }

    /**
     * Lazily creates the instance with ActivityHelper.current set to null while the singletons are
     * fetched, then restores it. Later calls return the stored instance and ignore their context.
     * instance is assigned before its two repositories are.
     */
    public static AppTimelineEntryFactory getInstance(Context context) {
        if(instance == null) {
            ActivityHelper previous = ActivityHelper.current;
            ActivityHelper.current = null;
            AppTimelineEntryFactory factory = new AppTimelineEntryFactory(context.getApplicationContext());
            instance = factory;
            Context appContext = factory.appContext;
            factory.timelineRepository = TimelineService.getInstance(appContext);
            factory.chatRepository = ChatGroupCreator.getInstance(appContext);
            ActivityHelper.current = previous;
        }

        return instance;
    }
}
