package app.calllog;

import android.content.Context;
import android.net.Uri;

/**
 * Settings of the copy of secure calls into the platform call log: whether it is on, the
 * repository the entries come from and the call log URI they are written to.
 */
public final class CallLogSync {
    public static CallLogSync instance;
    public final Context rootContext;
    public boolean platformSyncEnabled;
    public MissedCallRepository missedCallRepository;
    public Context context;
    public Uri callLogUri;

    public CallLogSync(Context context) {
        // Only rootContext is fixed here; context, callLogUri and the other settings are separate
        // fields set later.
        this.rootContext = context;
    }
}
