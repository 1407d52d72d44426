/*
 * Serves as one Function type for many mappings, choosing the mapping by kind and using argument
 * as the context that mapping needs. Each kind casts both the context and the input to fixed
 * types, so a mismatched pair throws ClassCastException inside apply. Most kinds build list items
 * or view models for calls, contacts, chat members or timeline entries. Kind 6 instead may delete
 * a timeline and returns a Boolean, and any kind outside 0 to 11 returns a contact's sortable
 * name.
 */
package v6;

import android.text.TextUtils;

import com.melrarix.secuvoice.call.InCallActivity;
import com.melrarix.secuvoice.swig.calllog.CallLogEntry;
import com.melrarix.secuvoice.swig.common.PhoneNumberFormatter;
import com.melrarix.secuvoice.swig.message.ChatMember;
import com.melrarix.secuvoice.swig.message.ChatMemberRole;
import com.melrarix.secuvoice.swig.message.Reactions;
import com.melrarix.secuvoice.swig.timeline.TimelineEntry;

import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

import app.group.ChatMemberBinding;
import app.group.ChatMemberItem;
import app.group.GroupMembersFragment;
import app.call.ConferenceMember2;
import app.access.pin.ToastPresenter;
import app.timeline.ConversationFragment;
import app.timeline.RecentsAdapter;
import app.timeline.TimelineAdapter;
import app.timeline.TimelineContact;
import app.timeline.TimelineContactWithContext;
import app.timeline.TimelineFragment;
import app.timeline.TimelineItemFactory;
import app.chat.ChatMemberSnapshot;
import app.contacts.ContactEntry;
import app.calllog.CallListItem;
import app.calllog.CallLogContext;
import app.calllog.ContextCallListItem;
import app.contacts2.ContactFilter2;
import app.contacts2.ContactInfo;
import app.contacts2.ContactItemBase;
import app.contacts2.ContactListAdapter;
import app.contacts2.ContactViewModel;
import app.contacts2.ContextContactItem;
import app.contacts2.RecentActivityAdapter;
import app.contacts2.SecureNumberEntry2;

public final class MappingFunction implements Function {
    /**
     * Chooses the branch in apply; any value outside 0 to 11 takes the default branch.
     */
    public final int kind;
    /**
     * Context object for the chosen kind, such as an activity, adapter, fragment or filter.
     */
    public final Object argument;

    public MappingFunction(int kind, Object argument) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final Object apply(Object obj) {
        int i = kind;
        Object obj2 = argument;
        switch (i) {
            // Maps a conference entry, keyed by number, to a contact entry. Auxiliary members get
            // the admin role and all others the user role. The key is normalized with the mobile
            // country code before the avatar view model is built, while the raw key is kept in the
            // entry.
            case 0:
                InCallActivity activity = (InCallActivity) obj2;
                Map.Entry entry = (Map.Entry) obj;
                int i2 = InCallActivity.hideSecondaryControls;
                activity.getClass();
                String key = (String) entry.getKey();
                ConferenceMember2 member = (ConferenceMember2) entry.getValue();
                final ChatMemberRole role = member.isAuxiliary ? ChatMemberRole.CMR_ADMIN : ChatMemberRole.CMR_USER;
                final ContactViewModel viewModel = activity.avatarLoader.create(PhoneNumberFormatter.normalize(key, activity.settingsReader.getMobileCountryCode()), member.contact);
                return new ContactEntry(key, role, viewModel, member);
            // Kinds 1 and 4 build the same call list item from a call log entry. They differ only
            // in where the presenter, and so the context, comes from.
            case 1:
                CallLogContext callLogContext = (CallLogContext) obj2;
                CallLogEntry callLogEntry = (CallLogEntry) obj;
                ToastPresenter toastPresenter = callLogContext.presenter;
                toastPresenter.getClass();
                Objects.toString(callLogEntry);
                CallListItem item = new ContextCallListItem(toastPresenter.context);
                item.callEntry = callLogEntry;
                return item;
            // Builds the item through the filter owner's factory, with null as the first argument.
            case 2:
                ContactFilter2 contactFilter2 = (ContactFilter2) obj2;
                return contactFilter2.owner.itemFactory.create(null, (ContactInfo) obj);
            // The item's number takes the contact's signingCertificate value. A fingerprint
            // starting with BREAKOUT in any letter case is labelled GATEWAY, so "breakout-1"
            // becomes GATEWAY. Null or empty fingerprints pass through unchanged.
            case 3:
                ContactListAdapter adapter = (ContactListAdapter) obj2;
                SecureNumberEntry2 contact = (SecureNumberEntry2) obj;
                final ContactItemBase contactItem = new ContextContactItem(adapter.context);
                contactItem.contact = contact;
                contactItem.number = contact.signingCertificate;
                String str = contact.fingerprint;
                if (!TextUtils.isEmpty(str) && str.toUpperCase().startsWith("BREAKOUT")) {
                    str = "GATEWAY";
                }
                contactItem.label = str;
                return contactItem;
            case 4:
                RecentActivityAdapter recentActivityAdapter = (RecentActivityAdapter) obj2;
                CallLogEntry callLogEntry2 = (CallLogEntry) obj;
                ToastPresenter toastPresenter2 = recentActivityAdapter.listener;
                toastPresenter2.getClass();
                Objects.toString(callLogEntry2);
                CallListItem item2 = new ContextCallListItem(toastPresenter2.context);
                item2.callEntry = callLogEntry2;
                return item2;
            // Pairs a chat member with a view model loaded from its number and membership.
            case 5:
                GroupMembersFragment fragment = (GroupMembersFragment) obj2;
                ChatMemberBinding binding = (ChatMemberBinding) obj;
                fragment.getClass();
                ChatMember chatMember = binding.member;
                ContactViewModel viewModel2 = fragment.chatNavigator.load(chatMember.getMsisdn(), binding.membership);
                return new ChatMemberItem(chatMember, viewModel2);
            // Deletes the entry's timeline and returns true when the chat has more than one admin,
            // the user lacks admin rights, or the chat has exactly one member. The sole admin of a
            // three-member chat gets false, and nothing is deleted.
            case 6:
                TimelineFragment timelineFragment = (TimelineFragment) obj2;
                TimelineEntry timelineEntry = (TimelineEntry) obj;
                if (timelineFragment.chatGroupCreator.messageController.getChatAdminMembersCount(timelineEntry.getChatId()) > 1 || !timelineFragment.messageStore.getMessageController().userHasAdminRights(timelineEntry.getChatId()) || timelineFragment.chatGroupCreator.messageController.getChatMembersCount(timelineEntry.getChatId()) == 1) {
                    timelineFragment.timelineEntryFactory.timelineRepository.controller.deleteTimelineForEntry(timelineEntry);
                    return true;
                }
                return false;
            // Wraps a timeline entry in a contact bound to the adapter's context.
            case 7:
                RecentsAdapter recentsAdapter = (RecentsAdapter) obj2;
                TimelineEntry timelineEntry2 = (TimelineEntry) obj;
                TimelineContact timelineContact = new TimelineContactWithContext(recentsAdapter.context);
                timelineContact.entry = timelineEntry2;
                return timelineContact;
            case 8:
                return ((TimelineItemFactory) obj2).create((TimelineEntry) obj);
            // Looks an item up by id; the input must be a Long.
            case 9:
                return ((TimelineAdapter) obj2).findItemById((Long) obj);
            // Loads the number's contact view model, sets its avatar size to 12 and wraps it in a
            // member snapshot.
            case 10:
                ConversationFragment conversationFragment = (ConversationFragment) obj2;
                String number = (String) obj;
                ContactViewModel contactViewModel = conversationFragment.presenceProvider.load(number, conversationFragment.resolveContact(number));
                contactViewModel.avatarSize = 12;
                return new ChatMemberSnapshot(contactViewModel);
            // Returns the reaction value of the context's own reaction.
            case 11:
                Reactions reactions = (Reactions) obj2;
                Reactions other = (Reactions) obj;
                return reactions.getOwnReaction().getReaction();
            // Returns the contact's sortable name, ordered by last name when the owner's settings
            // sort the contact list that way.
            default:
                ContactFilter2 sorter = (ContactFilter2) obj2;
                return ((ContactViewModel) obj).getSortableName(sorter.owner.settings.isContactListSortedByLastname());
        }
    }
}
