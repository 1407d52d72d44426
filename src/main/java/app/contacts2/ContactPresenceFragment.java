/*
 * Adds presence to the contact details screen. While resumed it subscribes to chat member status
 * changes through chatGroupCreator and refreshes the last-seen line whenever a status matches one
 * of the contact's numbers. It also shows the toolbar subtitle only when the client configuration
 * supports presence, and enables the options menu only when some number has a non-empty raw id.
 */
package app.contacts2;

import android.widget.TextView;

import app.chat.MemberStatusPredicate;
import app.contacts.FieldExtractor;
import app.group.ChatEventListener;
import app.ui.ItemPredicate;

import com.melrarix.secuvoice.swig.message.ChatMemberStatus;
import com.melrarix.secuvoice.swig.message.ChatMemberStatusList;

import java.util.ArrayList;
import java.util.Iterator;

public class ContactPresenceFragment extends ContactDetailsFragment implements ChatEventListener {

    public static final int DEFAULT_STATE = 0;

    public TextView presenceText;

    public ExtendedContactItemFactory presenceFormatter;

    @Override
    public final void showCollapsedHeader() {
        getToolbarActivity().hideTitle();
        // Visibility 0 is View.VISIBLE and 8 is View.GONE, so the subtitle line is hidden entirely
        // when presence is unsupported.
        if (this.registrationManager.getClientConfiguration().isContactPresenceSupported()) {
            getToolbarActivity().toolbarBinding.subtitleText.setVisibility(0);
        } else {
            getToolbarActivity().toolbarBinding.subtitleText.setVisibility(8);
        }
        getToolbarActivity().showContact();
    }

    @Override
    public final void bindHeader() {
        // For example, numbers with raw ids "" and "7" enable the menu. An empty list, a list with
        // only empty ids, or a null list disables it.
        ArrayList<SecureNumberEntry2> arrayList = this.relatedNumbers;
        boolean hasNumbers = false;
        if (arrayList != null) {
            Iterator<SecureNumberEntry2> it = arrayList.iterator();
            while (it.hasNext()) {
                if (!it.next().rawNumberId.isEmpty()) {
                    hasNumbers = true;
                }
            }
            setHasOptionsMenu(hasNumbers);
            return;
        }
        setHasOptionsMenu(false);
    }

    void updatePresenceText() {
        // Skipped unless resumed, so calls before onResume or after onPause leave the text
        // unchanged; onResume calls it again.
        if (isResumed()) {
            if (this.registrationManager.getClientConfiguration().isContactPresenceSupported()) {
                this.presenceText.setText(this.presenceFormatter.create(null, this.contact).getLastSeenText(null));
                this.presenceText.setVisibility(0);
                this.relatedNumbers.stream().filter(new ItemPredicate(3)).map(new FieldExtractor(5)).findFirst().ifPresent(new DispatchConsumer(0, this));
            } else {
                this.presenceText.setVisibility(8);
            }
        }
    }

    @Override
    public final void onChatMemberStatusChanged(String str, ChatMemberStatusList chatMemberStatusList) {
        // Stops at the first status that matches any related number, so one refresh covers the
        // whole status list.
        for (int i = 0; i < chatMemberStatusList.size(); i++) {
            ChatMemberStatus chatMemberStatus = chatMemberStatusList.get(i);
            if (this.relatedNumbers.stream().anyMatch(new MemberStatusPredicate(1, chatMemberStatus))) {
                updatePresenceText();
                return;
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.chatGroupCreator.removeMessageCallback(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.chatGroupCreator.addMessageCallback(this);
        updatePresenceText();
    }
}
