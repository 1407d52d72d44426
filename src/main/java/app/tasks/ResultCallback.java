package app.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.melrarix.secuvoice.fcm.RegistrationIntentService;

import app.push.TokenRegistrationTask;

import tasks.TaskScheduler;

/**
 * Task completion callbacks, selected by kind. Kind 20: the push token asked for by a
 * {@link RegistrationIntentService}; a token is registered like a refreshed one.
 */
public final class ResultCallback implements OnCompleteListener<String> {
    public final int kind;
    public final Object target;

    public ResultCallback(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onComplete(final Task<String> task) {
        switch (kind) {
            case 20:
                // A failed task or a null token is ignored here.
                if (task.isSuccessful() && task.getResult() != null) {
                    // For kind 20 the target must be a RegistrationIntentService, or the cast
                    // throws. The token is scheduled on the SIP serial queue, not handed on here.
                    TaskScheduler.schedule(new TokenRegistrationTask(((RegistrationIntentService) target).pushClient, task.getResult()));
                }
                break;
            // Other kinds do nothing.
            default:
                break;
        }
    }
}
