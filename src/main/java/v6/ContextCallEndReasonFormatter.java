/*
 * Fills the base formatter from the given context's resources: the secure-call error text, the
 * end-reason names and descriptions, and a shared string resolver. It also stores the context,
 * which getReasonText uses for single-string lookups.
 */
package v6;

import android.content.Context;
import android.content.res.Resources;

import com.blackberry.secusuite.sse.R;

import app.ui.SharedStringResolver;

public final class ContextCallEndReasonFormatter extends CallEndReasonFormatter {
    public final Context sourceContext;
    public final Object callData;

    public ContextCallEndReasonFormatter(Context context, Object obj) {
        this.sourceContext = context;
        this.callData = obj;
        Resources resources = context.getResources();
        this.secureCallErrorText = resources.getString(R.string.end_reason_description_error_secure_call_not_possible);
        this.reasonNames = resources.getStringArray(R.array.end_reasons);
        this.reasonDescriptions = resources.getStringArray(R.array.end_reason_descriptions);
        this.settings = SharedStringResolver.getInstance(context);
        this.context = context;
    }
}
