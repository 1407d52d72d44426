/*
 * Runnable tied to an in-call activity. Every kind value takes the default branch, which refreshes
 * the activity's controls, so kind never changes what runs.
 */
package v6;

import com.melrarix.secuvoice.call.InCallActivity;

public final class InCallActivityTask implements Runnable {
    public final int kind;
    public final InCallActivity activity;

    public InCallActivityTask(InCallActivity inCallActivity, int i) {
        this.kind = i;
        this.activity = inCallActivity;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                int i = InCallActivity.hideSecondaryControls;
                this.activity.updateControls();
                return;
        }
    }
}
