/*
 * Filters and sorts the adapter's contacts for a search query, then hands the result back to the
 * adapter as view models. filterContacts works on a copy of the owner's items: with an empty query
 * it keeps every contact when the show-all setting is on, otherwise only those whose security
 * level is not NSL_UNKNOWN. With a query it also requires the name, lowercased with whitespace
 * removed, to contain the query. The matches are sorted by the name from getUpperCaseName, and
 * publishResults maps them to view models and passes them to setContacts.
 */
package app.contacts2;

import android.text.TextUtils;
import android.widget.Filter;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.swig.securecontacts.NumberSecurityLevel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import v6.MappingFunction;
import app.util.IndexedComparator;

public final class ContactFilter2 extends ContactSearchFilter {
    public final ContactsAdapter owner;

    public ContactFilter2(ContactsAdapter contactsAdapter) {
        this.owner = contactsAdapter;
    }

    @Override
    public Filter.FilterResults filterContacts(String query, boolean showAllContacts) {
        int contactsListSize = this.owner.items.size();
        // A shallow copy of the owner's list, so later changes to that list do not affect this
        // pass.
        ArrayList arrayList = (ArrayList) this.owner.items.clone();
        ArrayList contacts = new ArrayList();
        if (TextUtils.isEmpty(query)) {
            if (this.prepareFilter()) {
                contacts.addAll(arrayList);
            } else {
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    ContactInfo contact = (ContactInfo) it.next();
                    if (contact.securityLevel != NumberSecurityLevel.NSL_UNKNOWN) {
                        contacts.add(contact);
                    }
                }
            }
        } else {

            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                ContactInfo contact = (ContactInfo) it2.next();
                String displayName = contact.getDisplayName();
                // Example: "Ann Lee" becomes "annlee", so the query "annl" matches but "ann l"
                // does not; empty or null names become "" and never match a non-empty query.
                String maskedDisplayName = !TextUtils.isEmpty(displayName) ? displayName.toString().toLowerCase().replaceAll("\\s+", "") : "";
                // A contact is kept only if its name contains the query and either show-all is on
                // or its security level is not NSL_UNKNOWN.
                if (!maskedDisplayName.contains(query) || !(this.prepareFilter() || contact.securityLevel != NumberSecurityLevel.NSL_UNKNOWN)) {
                } else {
                    contacts.add(contact);
                }
            }
        }

        // Sort by the shown name; null entries and null names come first.
        Comparator<String> stringValueComparator = (Comparator<String>) Comparator.nullsFirst(new IndexedComparator(11));
        // The showAllContacts flag is passed to getUpperCaseName for each contact to pick the sort
        // string.
        Function function = new ContactVisibilityFunction(showAllContacts);
        Comparator comparator = Comparator.comparing(function, stringValueComparator);
        Comparator nullsFirst = Comparator.nullsFirst(comparator);
        contacts.sort(nullsFirst);
        Filter.FilterResults result = new Filter.FilterResults();
        result.values = contacts;
        result.count = contacts.size();
        return result;
    }

    @Override
    public boolean prepareFilter() {
        // Reads the show-all contacts setting, passing false as the fallback value.
        return this.owner.settings.getBooleanSetting(R.bool.default_contact_list_show_all_contacts, false);
    }

    @Override
    public boolean isSearchEnabled() {
        return this.owner.settings.isContactListSortedByLastname();
    }

    @Override
    public void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        String queryString = Objects.toString(charSequence);
        boolean isSearchEnabled = this.isSearchEnabled();
        boolean showAllContacts = this.prepareFilter();
        int contactsListSize = filterResults.count;
        int totalListSize = this.owner.items.size();
        Collection contacts = (ArrayList) filterResults.values;
        // Each filtered contact is turned into a view model by MappingFunction with this filter,
        // and the whole list replaces the adapter's contacts.
        this.owner.setContacts((List<ContactViewModel>) contacts.stream().map(new MappingFunction(2, this)).collect(Collectors.toList()));
    }
}
