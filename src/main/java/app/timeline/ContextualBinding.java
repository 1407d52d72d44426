/*
 * SelectionState that also carries a Context and an arbitrary source object.
 */
package app.timeline;

import android.content.Context;

public final class ContextualBinding extends SelectionState {
    public final Context context;
    public final Object source;

    public ContextualBinding(Context context, Object source) {
        this.context = context;
        this.source = source;
    }
}
