/*
 * Row holder for a call-list item. It wraps the binding's root view and keeps the listener that
 * the row's clicks are passed to.
 */
package app.contacts2;

import androidx.recyclerview.widget.RecyclerView;

import app.calllog.ListActionListener;
import app.databinding.CallListItemBindingBase;

public final class ContactViewHolder2 extends RecyclerView.ViewHolder {
    public final CallListItemBindingBase binding;
    public final ListActionListener actions;

    public ContactViewHolder2(CallListItemBindingBase callListItemBindingBase, ListActionListener listActionListener) {
        super(callListItemBindingBase.getRoot());
        this.binding = callListItemBindingBase;
        this.actions = listActionListener;
    }
}
