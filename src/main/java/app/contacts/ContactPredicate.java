/*
 * One Predicate covers several string matches, picked by type, with name as the value to compare
 * against; each type expects a different element class.
 */
package app.contacts;

import android.text.TextUtils;

import java.util.Objects;
import java.util.function.Predicate;

import app.contacts2.SecureNumberEntry2;
import app.timeline.ChatItem;

public final class ContactPredicate implements Predicate {

    public final int type;

    public final String name;

    public ContactPredicate(String number, int type) {
        this.name = number;
        this.type = type;
    }

    @Override
    public final boolean test(Object t2) {
        boolean matches;
        switch (type) {
            case 0:
                return Objects.equals(this.name, ((ContactEntry) t2).name);
            case 1:
                String number = ((SecureNumberEntry2) t2).msisdnE164;
                return number != null && number.equals(name);
            case 2:
                SecureNumberEntry2 snumber = (SecureNumberEntry2) t2;
                // An empty or null name accepts every number entry.
                matches = TextUtils.isEmpty(name) || name.equals(snumber.msisdnE164);
                return matches;
            case 3:
                // Case-insensitive prefix test in this direction: a name of "Alice" matches "al"
                // and also matches the empty string.
                return name != null && name.toLowerCase().startsWith(((String) t2).toLowerCase());
            default:
                ChatItem that = (ChatItem) t2;
                // A null chat item never matches.
                return that != null && name.equals(that.getSubtitle());
        }
    }
}
