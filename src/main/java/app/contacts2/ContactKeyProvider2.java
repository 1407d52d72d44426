package app.contacts2;

/**
 * Selection key provider that maps a row to its holder's position and Long key.
 */
public final class ContactKeyProvider2 extends selection.DataSource.KeyProvider<Long> {
    public final ContactViewHolder3 holder;

    public ContactKeyProvider2(ContactViewHolder3 contactViewHolder3) {
        super();
        holder = contactViewHolder3;
    }

    @Override
    public final int getPosition() {
        return holder.e();
    }

    @Override
    public final Long getKey() {
        return holder.e;
    }
}
