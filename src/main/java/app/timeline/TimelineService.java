/*
 * Lazily creates and keeps one TimelineService bound to the application context, reached through
 * getInstance.
 */
package app.timeline;

import android.content.Context;

import helper.ActivityHelper;

public final class TimelineService extends TimelineListener2 {

    public static TimelineService instance = null;

    public final Context context;

    public TimelineService(Context context) {
        this.context = context;
    }

    public static TimelineService getInstance(Context context) {
        if (TimelineService.instance == null) {
            ActivityHelper helper = ActivityHelper.current;
            // ActivityHelper.current is null while the instance is built and is then restored to
            // its earlier value.
            ActivityHelper.current = null;
            // The application context is stored so the long-lived instance does not keep the
            // caller's Activity or other short-lived context.
            TimelineService.instance = new TimelineService(context.getApplicationContext());
            ActivityHelper.current = helper;
        }
        return TimelineService.instance;
    }
}
