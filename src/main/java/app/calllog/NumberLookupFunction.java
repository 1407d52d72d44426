/*
 * Maps a number string to a contact item through adapter.listener.createItem, together with that
 * number's ContactInfo from the lookup map.
 */
package app.calllog;

import app.contacts2.ContactInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/** Function to look up numbers in the contact list. */
public final class NumberLookupFunction implements Function {
    public final ContactsAdapter adapter;

    public final Map lookup;

    public NumberLookupFunction(ContactCallLogPresenter adapter, HashMap lookup) {
        this.adapter = adapter;
        this.lookup = lookup;
    }

    @Override
    public final Object apply(Object obj) {
        String number = (String) obj;
        // A number with no entry in the map passes null as its ContactInfo.
        return adapter.listener.createItem(number, (ContactInfo) lookup.get(number));
    }
}
