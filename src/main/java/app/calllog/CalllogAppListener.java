/*
 * Call log event dispatcher that also holds a Context and declares a static instance field.
 */
package app.calllog;

import android.content.Context;

public final class CalllogAppListener extends CalllogEventDispatcher {
    public static CalllogAppListener instance;
    public final Context context;

    public CalllogAppListener(Context context) {
        this.context = context;
    }

}
