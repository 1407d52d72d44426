/*
 * Timeline row for conference invites: it adds a conference summary layout in front of the base
 * message row's content and binds each ChatItem to it after the base bind.
 */
package app.timeline;

import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SummaryBinding;

import com.blackberry.secusuite.sse.R;

public final class ConferenceTimelineHolder extends MessageViewHolder {

    public final SummaryBinding conferenceBinding;

    public ConferenceTimelineHolder(RecyclerView parent, TimelineListener timelineListener) {
        super(parent, timelineListener);
        // Inflated unattached (false) so the next line can insert it at index 0 of rowContainer,
        // ahead of the views already there.
        this.conferenceBinding = (SummaryBinding) ViewDataBinding.inflateInternal(LayoutInflater.from(parent.getContext()), R.layout.li_timeline_conference, this.messageBinding.rowContainer, false, null);
        this.messageBinding.rowContainer.addView(this.conferenceBinding.getRoot(), 0);
    }

    @Override
    public final void bind(LifecycleOwner owner, ChatItem item, boolean selected, int position) {
        super.bind(owner, item, selected, position);
        // A listener is attached only when a presenter exists; kind 0 makes ClickListener forward
        // the conference id and chat id of this entry.
        if (this.presenter != null) {
            String conferenceId = item.entry.getMessageEntry().getConferenceId();
            String chatId = item.entry.getMessageEntry().getChatId();
            this.conferenceBinding.titleText.setOnClickListener(new ClickListener(this, conferenceId, chatId, 0));
        }
        this.conferenceBinding.setSummary(item);
        // Applies the new item to the views at once instead of on the next frame, so the row shows
        // it before RecyclerView lays it out.
        this.conferenceBinding.executePendingBindings();
    }
}
