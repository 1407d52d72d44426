/*
 * Normalizes a search constraint and stores it as lastQuery. It then lets the subclass prepare and
 * hands the query, with the subclass's search-enabled flag, to filterContacts.
 */
package app.contacts2;

import android.text.TextUtils;
import android.widget.Filter;

public abstract class ContactSearchFilter extends Filter {
    public volatile String lastQuery;

    public ContactSearchFilter() {
    }

    @Override
    public final Filter.FilterResults performFiltering(CharSequence constraint) {
        String query;
        if (TextUtils.isEmpty(constraint)) {
            query = "";
        } else {
            // Example: "Ann  Lee" becomes "annlee"; a null or empty constraint becomes "".
            query = constraint.toString().toLowerCase().replaceAll("\\s+", "");
        }

        lastQuery = query;
        prepareFilter();

        return filterContacts(query, isSearchEnabled());
    }

    public abstract boolean isSearchEnabled();

    public abstract Filter.FilterResults filterContacts(String query, boolean searchEnabled);

    public abstract boolean prepareFilter();
}
