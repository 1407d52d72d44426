package policy;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import app.call.SipAccountManager;
import helper.ActivityHelper;

/**
 * Process-wide push client: whether the push channel can reach this device, and where a new push
 * token goes. Without a registered SIP session a call can only be set up when a push can wake the
 * client, so the same check decides whether calls are allowed.
 */
public class CallPolicy {
    public static CallPolicy instance;
    public Context context;

    public CallPolicy(Context context) {
        this.context = context;
    }

    public static CallPolicy getInstance(Context context) {
        if (instance == null) {
            // The current helper is cleared while the instance is built, so registerListener
            // ignores anything the construction registers. It is restored afterwards.
            ActivityHelper previous = ActivityHelper.current;
            ActivityHelper.current = null;
            // Keeps the application context, so the process-wide instance holds no activity.
            instance = new CallPolicy(context.getApplicationContext());
            ActivityHelper.current = previous;
        }
        return instance;
    }

    public boolean isPushAvailable() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    public boolean isCallAllowed() {
        // A registered SIP session allows calls without asking about push.
        return SipAccountManager.getInstance(context).registration.isRegistered() || isPushAvailable();
    }

    /**
     * Hands a new push token to the core as the push configuration of the SIP account.
     */
    public void registerToken(String token) {
        SipAccountManager.updatePushConfiguration(SipAccountManager.getInstance(context), token);
    }
}
