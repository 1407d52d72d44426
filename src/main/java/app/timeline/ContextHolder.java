/*
 * Base type holding a mutable Context that subclasses assign in their constructors.
 */
package app.timeline;

import android.content.Context;

public class ContextHolder {
    public Context context;
}
