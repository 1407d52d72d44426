/*
 * Maps a contact to its sort name by calling getUpperCaseName with the show-all flag fixed at
 * construction.
 */
package app.contacts2;

import java.util.function.Function;

public final class ContactVisibilityFunction implements Function<ContactInfo, String> {
    public final boolean showAll;

    public ContactVisibilityFunction(boolean showAll) {
        this.showAll = showAll;
    }

    @Override
    public String apply(ContactInfo contactInfo) {
        return contactInfo.getUpperCaseName(this.showAll);
    }
}
