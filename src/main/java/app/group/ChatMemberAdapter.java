package app.group;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.call.ConfiguredFeatureSettings;
import app.call.RegistrationManager;
import app.contacts.FieldExtractor;
import app.contacts2.ContactComparator;
import app.contacts2.ContactViewModel;
import app.contacts2.SelfContactItem;
import app.contacts2.TaggedClickListener;
import app.databinding.ContactFlipperBinding;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.swig.message.ChatMemberRole;

import java.util.Comparator;
import java.util.List;

/**
 * An adapter for the list of chat members
 */
public class ChatMemberAdapter extends RecyclerView.Adapter {

    /**
     * globally accessible configuration settings
     */
    public ConfiguredFeatureSettings chatManager;

    /**
     * globally accessible user settings
     */
    public RegistrationManager settingsManager;

    /**
     * The current list of chat members
     */
    public List<ChatMemberItem> members;

    /**
     * Flag handed to the contact comparator when sorting
     */
    public boolean showAdminFeatures;

    /**
     * The activity showing the members
     */
    public FragmentActivity activity;

    /**
     * The lifecycle owner for this activity
     */
    public androidx.lifecycle.LifecycleOwner lifecycleOwner;

    /**
     * The refresh listener of the fragment showing the members
     */
    public volatile MemberRefreshListener listener;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final ContactFlipperBinding binding = (ContactFlipperBinding) ViewDataBinding.inflateInternal(LayoutInflater.from(parent.getContext()),
                R.layout.rv_li_chat_member, parent, false, null);
        binding.setLifecycleOwner(lifecycleOwner);
        return new ChatMemberViewHolder(binding);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final ChatMemberViewHolder holder = (ChatMemberViewHolder) viewHolder;
        final ChatMemberItem item = members.get(position);
        final ContactViewModel memberInfo = item.memberInfo;
        final String title = item.member.getChatMemberRole() == ChatMemberRole.CMR_ADMIN
                                ? activity.getString(R.string.chat_membership_role_admin)
                                : activity.getString(R.string.chat_membership_role_user);
        // Every row except the last gets true. For example, with 3 members, positions 0 and 1 are
        // true and position 2 is false.
        final boolean isLoading = getItemCount() - position > 1;
        // This is true for every member whose view model is not a SelfContactItem.
        final boolean isEmpty = !(memberInfo instanceof SelfContactItem);
        final MemberActionsListener clickListener = new MemberActionsListener(this);
        final ContactFlipperBinding binding = holder.binding;
        binding.getRoot().setOnClickListener(new TaggedClickListener(holder, 1, clickListener));
        binding.setItem(memberInfo);
        binding.setLoading(isLoading);
        binding.setTitle(title);
        binding.setEmpty(isEmpty);
        binding.executePendingBindings();
    }

    @Override
    public final long getItemId(final int position) {
        // The stable item id is the contact's sort key, so two members sharing a key would collide
        // as ids.
        return members.get(position).memberInfo.getSortKey();
    }

    @Override
    public final int getItemCount() {
        return members.size();
    }

    /**
     * Sets the current list of members for display
     *
     * @param updatedMembers the new list of members
     */
    public final void setMembers(final List<ChatMemberItem> updatedMembers) {
        // The list is sorted in place and then stored by reference. The caller's list must be
        // mutable, and it becomes the adapter's backing list.
        updatedMembers.sort(Comparator.comparing(new FieldExtractor(16), Comparator.comparing(new FieldExtractor(17)))
                .thenComparing(new FieldExtractor(18), new ContactComparator(showAdminFeatures)));
        // This does not notify observers. Callers must trigger the change notification themselves,
        // as updateMemberList does.
        members = updatedMembers;
    }

    /**
     * Handles an item click event
     */
    public interface OnItemClickListener {

        /**
         * Handles an item click from the container
         * @param position the clicked adapter position
         */
        void onItemClick(int position);
    }
}
