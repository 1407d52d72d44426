/*
 * Turns a call end reason into user-facing text, choosing the text by reason and by call
 * direction. Before getReasonText is used, a subclass must fill the context and the string arrays.
 * Names are looked up by enum ordinal, so the names array must follow the enum's order.
 */
package v6;

import android.content.Context;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.swig.securecall.EndReason;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import app.ui.SharedStringResolver;

public class CallEndReasonFormatter {
    /**
     * Groups the crypto, key-agreement, certificate, chain and CRL failure reasons.
     */
    public static final List<EndReason> errorReasons = Arrays.asList(EndReason.ER_ERROR_CRYPTO, EndReason.ER_KEYAGREEMENT_FAIL, EndReason.ERR_CERT_INVALID_UNSPEC, EndReason.ERR_CERT_EXPIRED, EndReason.ERR_CERT_NOT_YET_VALID, EndReason.ERR_CERT_REVOKED, EndReason.ERR_CHAIN_EXPIRED, EndReason.ERR_CHAIN_NOT_YET_VALID, EndReason.ERR_CHAIN_REVOKED, EndReason.ERR_CHAIN_INCORRECT, EndReason.ERR_CRL_INVALID, EndReason.ERR_CRL_DOWNLOAD_FAILED, EndReason.ERR_CERT_LOCAL_PARSE, EndReason.ERR_CERT_REMOTE_PARSE);
    public Context context;
    public SharedStringResolver settings;
    public String[] reasonNames;
    public String[] reasonDescriptions;
    public String secureCallErrorText;

    public CallEndReasonFormatter() {
        Pattern.compile("((#\\{)([^\\s]*)(\\}))");
    }

    /**
     * A declined call reads as the busy name when outgoing and as the request-terminated name when
     * incoming. For example, an outgoing ER_DECLINED returns reasonNames[ER_BUSY.ordinal()].
     */
    public final String getReasonText(EndReason endReason, boolean outgoing) {
        int i;
        Context context2;
        if (endReason == EndReason.ER_DECLINED) {
            return outgoing ? this.reasonNames[EndReason.ER_BUSY.ordinal()] : this.reasonNames[EndReason.ER_REQUEST_TERMINATED.ordinal()];
        }
        if (endReason == EndReason.ER_MISSED) {
            return outgoing ? this.context.getString(R.string.timeline_call_outgoing) : this.context.getString(R.string.timeline_call_missed_incoming);
        }
        if (endReason == EndReason.ER_REQUEST_TERMINATED) {
            return outgoing ? this.context.getString(R.string.timeline_call_canceled_outgoing) : this.context.getString(R.string.timeline_call_incoming);
        }
        // Each reason not matched above, other than hang-up, ends here. Conference-ongoing gets
        // its own string; every other reason is read from reasonNames by its ordinal.
        if (endReason != EndReason.ER_HANGUP) {
            return endReason == EndReason.ER_CONFERENCE_ONGOING ? this.context.getString(R.string.end_reason_conference_ongoing) : this.reasonNames[endReason.ordinal()];
        }
        // A normal hang-up is labelled simply as an outgoing or incoming call.
        if (outgoing) {
            context2 = this.context;
            i = R.string.timeline_call_outgoing;
        } else {
            context2 = this.context;
            i = R.string.timeline_call_incoming;
        }
        return context2.getString(i);
    }
}
