/*
 * Handles clicks on a contact row's action buttons. The fixed action code picks either a call or a
 * chat with the item's E.164 number. The contact details fragment is reached through the view
 * holder's model.
 */
package app.contacts2;

import android.view.View;

import app.util.BitmapUtils;

public final class ContactActionClickListener implements View.OnClickListener {

   public final int action;

   public final ContactViewHolder owner;

   public final ContactItemBase item;

   public ContactActionClickListener(final ContactViewHolder owner, final ContactItemBase item, final int action) {
      this.action = action;
      this.owner = owner;
      this.item = item;
   }

   @Override
   public final void onClick(final View view) {
      final int actionId = action;
      ContactItemBase item = this.item;
      ContactViewHolder owner = this.owner;
      // Action 1 places a call, and 0 or any other code opens a chat with a new message timeline
      // entry for the number; owner.model must be a ContactDetailsListener, or the cast throws.
      switch (actionId) {
         case 0:
            final var model = (ContactDetailsListener) owner.model;
            var ownerFragment = model.owner;
            final var resolvedNumber = ownerFragment.timelineEntryFactory.createMessageEntry(item.contact.msisdnE164);
            BitmapUtils.openChat(ownerFragment, resolvedNumber, null, null);
            return;
         case 1:
            final var model2 = (ContactDetailsListener) owner.model;
            model2.owner.callNumber(item.contact.msisdnE164);
            return;
         default:
            final var model3 = (ContactDetailsListener) owner.model;
            var ownerFragment2 = model3.owner;
            final var resolvedNumber2 = ownerFragment2.timelineEntryFactory.createMessageEntry(item.contact.msisdnE164);
            BitmapUtils.openChat(ownerFragment2, resolvedNumber2, null, null);
            return;
      }
   }
}
