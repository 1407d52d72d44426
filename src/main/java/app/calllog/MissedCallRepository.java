/*
 * Creates the call log controller once per process and wires it to the shared CalllogAppListener,
 * so that the core's call log changes reach that observer. getInstance builds the repository from
 * the application context on first use, and later calls return the same object.
 */
package app.calllog;

import android.content.Context;

import com.melrarix.secuvoice.swig.calllog.CalllogController;
import com.melrarix.secuvoice.swig.core.CoreHelper;

import helper.ActivityHelper;

/**
 * Process-wide holder of the core's call log controller. The controller reports its changes to
 * entryObserver, which relays them to the registered EntryActionListeners.
 */
public final class MissedCallRepository {
    public static MissedCallRepository instance;
    public final Context context;
    public final CalllogAppListener entryObserver;
    public final CalllogController calllog;

    public MissedCallRepository(Context context) {
        this.context = context;
        // An existing CalllogAppListener is reused, so every repository shares one observer.
        if (CalllogAppListener.instance == null) {
            CalllogAppListener.instance = new CalllogAppListener(context);
        }
        this.entryObserver = CalllogAppListener.instance;
        this.calllog = CoreHelper.createCalllogController(entryObserver);
    }

    public static MissedCallRepository getInstance(Context context) {
        if (instance == null) {
            ActivityHelper previous = ActivityHelper.current;
            // ActivityHelper.current is cleared while the repository is built and restored
            // afterwards, so construction sees no current activity even when one is set.
            ActivityHelper.current = null;
            // The application context is used because the instance outlives any activity.
            instance = new MissedCallRepository(context.getApplicationContext());
            ActivityHelper.current = previous;
        }
        return instance;
    }

    public CalllogController getCalllog() {
        return calllog;
    }
}
