package listener;

import androidx.lifecycle.Observer;

import com.melrarix.secuvoice.activity.SecureActionBarKeyActivity;

import tuple.Trio;

/**
 * Observer of the lock dialog state of a SecureActionBarKeyActivity. Kinds 0, 1 and 2 watch the
 * visibility, message and cancelable states and publish the three together to the mediator; kind 3
 * watches the mediator and shows or hides the dialog.
 */
public final class StateObserver implements Observer<Object> {

    public final SecureActionBarKeyActivity activity;
    public final int kind;

    public StateObserver(final SecureActionBarKeyActivity activity, final int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(final Object value) {
        if (kind == 3) {
            // The value must be a Trio, or the cast fails.
            Trio<Boolean, String, Boolean> state = (Trio<Boolean, String, Boolean>) value;
            // A null visibility counts as hidden.
            activity.handleDialogRequest(Boolean.TRUE.equals(state.first), state.second, state.third);
        } else {
            // All three states are read afresh, so whichever one changed, the mediator also gets
            // the current values of the other two. Any of them may still be null.
            activity.dialogResultLiveData.setValue(new Trio<>(activity.dialogVisibleState.getValue(),
                    activity.dialogMessageState.getValue(), activity.cancelableState.getValue()));
        }
    }
}
