/*
 * Contact row item that also keeps the Android Context it was built with.
 */
package app.contacts2;

import android.content.Context;

public final class ContextContactItem extends ContactItemBase {
    public final Context context;

    public ContextContactItem(Context context) {
        this.context = context;
    }
}
