/*
 * Dismissing removes the biometric setting through app access, then dismisses normally.
 */
package app.access.pin;

public class PinAccessFragment extends PinAuthFragment {
    @Override
    public final void dismiss() {
        this.appAccess.removeBiometricSetting();
        super.dismiss();
    }
}
