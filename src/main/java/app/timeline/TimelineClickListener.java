/*
 * Handles a tap on a timeline row by opening either the chat or the contact for the bound item,
 * chosen by the action code given at construction. Both branches cast the navigator to
 * TimelineFragment and do nothing while its action mode is active.
 */
package app.timeline;

import android.view.View;

import app.util.BitmapUtils;

public final class TimelineClickListener implements View.OnClickListener {

    public final int action;
    public final TimelineNavigator navigator;
    public final TimelineItem item;

    public TimelineClickListener(TimelineNavigator timelineFragment, TimelineItem chatItem, int showDialog) {
        action = showDialog;
        navigator = timelineFragment;
        item = chatItem;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            // Action 0 opens the chat for the item's entry; any other value falls to the default
            // branch and opens the contact.
            case 0: {
                TimelineFragment timelineFragment = ((TimelineFragment) navigator);
                final ChatItem item = this.item;
                if (timelineFragment.actionMode == null) {
                    BitmapUtils.openChat(timelineFragment, item.entry, null, null);
                }
                break;
            }
            default: {
                TimelineFragment timelineFragment = ((TimelineFragment) navigator);
                final TimelineItem item = this.item;
                if (timelineFragment.actionMode == null) {
                    timelineFragment.openContact(item);
                }
                break;
            }
        }
    }
}
