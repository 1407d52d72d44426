/*
 * Caps message input at 5000 characters. On every edit it also passes an error text to the
 * fragment when the edit would cross the cap, and null otherwise.
 */
package app.timeline;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.Optional;

public final class MaxLengthFilter extends InputFilter.LengthFilter {
    public final ConversationFragment fragment;

    public MaxLengthFilter(ConversationFragment fragment) {
        super(5000);
        this.fragment = fragment;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Optional<String> errorMessage;
        // The new length is estimated as end plus dstart. For example, pasting 10 characters at
        // offset 4995 gives 5005, so lastQuery is passed to showError.
        if ((end + dstart) > 5000) {
            errorMessage = Optional.ofNullable(fragment.lastQuery);
        } else {
            errorMessage = Optional.empty();
        }
        fragment.showError(errorMessage.orElse(null));
        return super.filter(source, start, end, dest, dstart, dend);
    }
}
