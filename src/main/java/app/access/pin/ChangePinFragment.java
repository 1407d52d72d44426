/*
 * Dismissing this screen first calls removePin on the app access object, then dismisses normally.
 */
package app.access.pin;

public class ChangePinFragment extends PinAuthFragment {
    @Override
    public final void dismiss() {
        this.appAccess.removePin();
        super.dismiss();
    }
}
