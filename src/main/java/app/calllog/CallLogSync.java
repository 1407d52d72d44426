package app.calllog;

import android.content.Context;
import android.net.Uri;

/**
 * Settings for copying the app's call log entries into the platform call log; the core service
 * does the copying when platformSyncEnabled is set.
 */
public final class CallLogSync {
    public static CallLogSync instance;
    public final Context rootContext;
    public Context context;
    public boolean platformSyncEnabled;
    public MissedCallRepository missedCallRepository;
    public Uri callLogUri;

    public CallLogSync(Context context) {
        this.rootContext = context;
    }
}
