/*
 * Pairs a Context with an arbitrary tag, storing the Context both in its own field and in the
 * inherited one.
 */
package app.timeline;

import android.content.Context;

public final class ContextWithTag extends ContextHolder {

    public final Context hostContext;

    public final Object tag;

    public ContextWithTag(Context context, Object tag) {
        this.hostContext = context;
        this.tag = tag;
        this.context = context;
    }
}
