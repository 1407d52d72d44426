/*
 * Adapts a contact view holder to the selection library's item details, reporting the holder's
 * adapter position and its item id as the Long selection key.
 */
package app.contacts2;

public final class ContactKeyProvider2 extends androidx.recyclerview.selection.ItemDetailsLookup.ItemDetails<Long> {
    public final ContactViewHolder3 holder;

    public ContactKeyProvider2(ContactViewHolder3 contactViewHolder3) {
        super();
        holder = contactViewHolder3;
    }

    @Override
    public final int getPosition() {
        return holder.getAdapterPosition();
    }

    @Override
    public final Long getSelectionKey() {
        return holder.getItemId();
    }
}
