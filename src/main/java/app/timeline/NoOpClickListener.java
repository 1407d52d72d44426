/*
 * Dialog button listener that takes no action when clicked, whatever action value it was created
 * with.
 */
package app.timeline;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public final int action;

    public NoOpClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Nothing to do for either action.
    }
}
