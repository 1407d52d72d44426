/*
 * Holds the contact details fragment as an ActivityModel, so row click listeners can reach it.
 */
package app.contacts2;

import app.calllog.ActivityModel;

public final class ContactDetailsListener implements ActivityModel {

    public final ContactDetailsFragment owner;

    public ContactDetailsListener(final ContactDetailsFragment owner) {
        this.owner = owner;
    }
}
