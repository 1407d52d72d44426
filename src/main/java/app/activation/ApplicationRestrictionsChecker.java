/*
 * Reads three managed app restrictions: activation_code, server_address and server_domain. The
 * check acts only when the code is non-empty and any of the three values differs from what the
 * coordinator last stored. It then records all three new values and submits the code through the
 * fragment's own code field.
 */
package app.activation;

import android.text.TextUtils;

import app.call.ScaRegistrationManager;

public final class ApplicationRestrictionsChecker implements Runnable {
    public final ScanActivationFragment fragment;

    public ApplicationRestrictionsChecker(ScanActivationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ScanActivationFragment fragment = this.fragment;
        String activationCode = fragment.coordinator.restrictionsManager.getApplicationRestrictions().getString("activation_code");
        String serverAddress = fragment.coordinator.restrictionsManager.getApplicationRestrictions().getString("server_address");
        String serverDomain = fragment.coordinator.restrictionsManager.getApplicationRestrictions().getString("server_domain");

        if (!TextUtils.isEmpty(activationCode)) {
            ScaRegistrationManager coordinator = fragment.coordinator;
            // TextUtils.equals treats two nulls as equal, so a restriction that stays absent does
            // not count as a change. The server_domain value is stored in serverPort and compared
            // with it.
            boolean sameAddress = TextUtils.equals(coordinator.serverAddress, serverAddress);
            boolean sameCode = TextUtils.equals(coordinator.activationCode, activationCode);
            boolean sameDomain = TextUtils.equals(coordinator.serverPort, serverDomain);
            boolean sameRestrictions = sameAddress && sameCode && sameDomain;

            // Only submit managed restrictions that changed since the last run
            if (!sameRestrictions) {
                coordinator.serverAddress = serverAddress;
                coordinator.activationCode = activationCode;
                coordinator.serverPort = serverDomain;
                // Submits the managed activation code through the code field.
                fragment.codeInput2.setText(activationCode);
                // onBackground trims the field text and submits it, and here that text is the
                // non-empty restriction code.
                fragment.onBackground();
            }
        }
    }
}
