package support;

import android.content.Intent;

import com.melrarix.secuvoice.melrarix.core.CoreService;

/**
 * Runnables that carry an intent, selected by kind. Kind 14: the command an intent to the
 * {@link CoreService} names, run on the service's main handler.
 */
public final class CommandRunnable implements Runnable {
    /**
     * For kind 14 this must be the CoreService, or the cast in run fails.
     */
    public final Object target;
    public final int kind;
    public final Intent intent;

    public CommandRunnable(final Object target, final int kind, final Intent intent) {
        this.target = target;
        this.kind = kind;
        this.intent = intent;
    }

    @Override
    public final void run() {
        // Kinds other than 14 do nothing.
        switch (kind) {
            case 14:
                ((CoreService) target).handleCommand(intent);
                break;
            default:
                break;
        }
    }
}
