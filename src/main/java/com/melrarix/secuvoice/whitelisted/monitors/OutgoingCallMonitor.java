/*
 * Decides whether an outgoing call is redirected into the preferred-call screen instead of being
 * dialed normally. onReceive acts only on new outgoing call broadcasts while preferred calling is
 * enabled, and takes the number from the result data or from the intent extra. A number ending in
 * the fixed suffix has that suffix removed and goes out normally. Any other number is normalized
 * and checked, and when it qualifies launchPreferredCall starts ProcessPreferredCallActivity_ with
 * the dialed number.
 */
package com.melrarix.secuvoice.whitelisted.monitors;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneNumberUtils;

import com.melrarix.secuvoice.call.ProcessPreferredCallActivity_;
import com.melrarix.secuvoice.swig.common.PhoneNumberFormatter;
import com.melrarix.secuvoice.swig.securecontacts.NumberSecurityLevel;
import com.melrarix.secuvoice.swig.securecontacts.SecureNumberEntry;

import app.call.CallManager2;
import app.call.ConfiguredFeatureSettings;

import androidx.core.app.ActivityCompat;

import app.contacts2.ContactSyncManager2;

public class OutgoingCallMonitor extends BroadcastReceiver {

    /**
     * Number prefixes that force interception of numbers not marked secure; the field must be
     * non-null whenever a call reaches the prefix check.
     */
    public String[] prefixes;

    public Context context;

    public CallManager2 callPolicy;

    public ConfiguredFeatureSettings settings;

    public GSMMonitor_ gsmMonitor;

    public ContactSyncManager2 secureContacts;

    public void launchPreferredCall(final String number) {
        Intent intent = new Intent(context, ProcessPreferredCallActivity_.class);
        intent.putExtra("dialedNumber", number);
        intent.setFlags(268533760);
        // An Activity context starts the screen through startActivityForResult with request code
        // -1, which returns no result; any other context uses startActivity.
        if (context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) context, intent, -1, null);
        } else {
            context.startActivity(intent);
        }
        // Clearing the result data of the ordered outgoing-call broadcast cancels the original
        // call, so only the preferred-call screen proceeds.
        setResultData(null);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = null;

        if (intent != null) {
            action = intent.getAction();
        }

        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(action) && settings.isPreferredCalling()) {
            // The result data is read first, so a number rewritten by an earlier receiver takes
            // precedence over the original extra.
            String value = getResultData();

            if (value == null) {
                value = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            }

            if (value != null) {
                // Numbers with this suffix are dialed normally, with the suffix stripped
                if (value.endsWith("*732876278*")) {
                    // replace removes every occurrence of the suffix, not only the trailing one,
                    // and no interception check runs for these numbers.
                    setResultData(value.replace("*732876278*", ""));
                } else {
                    String number = (PhoneNumberFormatter.normalize(value, settings.getMobileCountryCode()));
                    // All four conditions must hold: not an emergency number, dialable for the
                    // configured mobile country code, no cellular call already active, and
                    // callPolicy agreeing. If any one fails, the broadcast is left untouched and
                    // the call goes out normally.
                    boolean intercept = (!PhoneNumberUtils.isEmergencyNumber(number) && (PhoneNumberFormatter.isDialableNumber(number, settings.getMobileCountryCode())) && !gsmMonitor.isInCall() && callPolicy.shouldIntercept());

                    if (intercept) {
                        SecureNumberEntry numberEntry = secureContacts.findNumber(number, NumberSecurityLevel.NSL_ALL);
                        // Secure and potentially secure entries are intercepted outright; a
                        // missing entry or any other level falls back to the prefix list.
                        boolean isSecure = (numberEntry != null && (numberEntry.getSecurityLevel() == NumberSecurityLevel.NSL_SECURE || numberEntry.getSecurityLevel() == NumberSecurityLevel.NSL_POTENTIALLY_SECURE));

                        if (!isSecure) {
                            intercept = false;
                            // Example: with prefixes {"+49"}, a number starting "+4930" is
                            // intercepted and one starting "+3312" is not; an empty prefix list
                            // intercepts no number that is not secure.
                            for (String key : prefixes) {
                                if (number.startsWith(key)) {
                                    intercept = true;
                                    break;
                                }
                            }
                        }

                        if (intercept) {
                            // The raw dialed value, not the normalized number, is what reaches the
                            // activity.
                            launchPreferredCall(value);
                        }
                    }
                }
            }
        }
    }
}
