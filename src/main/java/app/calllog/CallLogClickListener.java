/*
 * Click handler for a call log row. It forwards the row's CallListItem to the holder's presenter
 * as a select or a deselect, chosen by a fixed action type.
 */
package app.calllog;

import android.view.View;

public final class CallLogClickListener implements View.OnClickListener {
    public final int actionType;
    public final CallLogViewHolder holder;
    public final CallListItem entry;

    public CallLogClickListener(CallLogViewHolder callLogViewHolder, CallListItem callListItem, int i) {
        this.actionType = i;
        this.holder = callLogViewHolder;
        this.entry = callListItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionType;
        CallListItem entry = this.entry;
        CallLogViewHolder holder = this.holder;
        // Only action type 1 selects. Type 0 and every other value deselect.
        switch (i) {
            case 0:
                holder.presenter.onItemDeselected(entry);
                return;
            case 1:
                holder.presenter.onItemSelected(entry);
                return;
            default:
                holder.presenter.onItemDeselected(entry);
                return;
        }
    }
}
