/*
 * Shows the member snapshots of a conversation as avatar bubbles in a RecyclerView. setMembers
 * swaps in the whole list and redraws every row. Each bind sets the avatar image and, for members
 * that are contact view models, their security icon, then applies the bindings at once.
 */
package app.members;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.blackberry.secusuite.sse.R;

import app.chat.ChatMemberSnapshot;
import app.contacts2.ContactViewModel;
import app.databinding.ContactAvatarBinding;
import app.timeline.ConversationFragment;

import java.util.Collections;
import java.util.List;

/**
 * Presence bar of a conversation: one avatar bubble per member, with the member's security icon.
 */
public final class ChatMemberAdapter extends RecyclerView.Adapter<ChatMemberAdapter.MemberHolder> {
    public final Activity activity;
    public final ConversationFragment fragment;
    /**
     * Starts empty so getItemCount works before setMembers; the caller's list is kept as is, so
     * later changes to it show only after another notifyDataSetChanged.
     */
    public List<ChatMemberSnapshot> members = Collections.emptyList();

    public ChatMemberAdapter(Activity activity, ConversationFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public final void setMembers(List<ChatMemberSnapshot> members) {
        this.members = members;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return members.size();
    }

    @Override
    public final MemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, because RecyclerView adds the view itself.
        ContactAvatarBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.li_chat_presence_member, parent, false);
        return new MemberHolder(binding);
    }

    @Override
    public final void onBindViewHolder(MemberHolder holder, int position) {
        ChatMemberSnapshot snapshot = members.get(position);
        Object member = snapshot.getMember();
        holder.binding.setImageModel(snapshot.getAvatar());
        // Other member types get null, which clears an icon left from a recycled row.
        holder.binding.setTextModel(member instanceof ContactViewModel ? ((ContactViewModel) member).getSecurityIcon() : null);
        // Applied now so a recycled view shows this member's data before layout rather than on a
        // later frame.
        holder.binding.executePendingBindings();
    }

    public static final class MemberHolder extends RecyclerView.ViewHolder {
        public final ContactAvatarBinding binding;

        public MemberHolder(ContactAvatarBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
