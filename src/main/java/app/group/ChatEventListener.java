package app.group;

import com.melrarix.secuvoice.swig.message.ChatMemberRole;
import com.melrarix.secuvoice.swig.message.ChatMemberStatusList;
import com.melrarix.secuvoice.swig.message.DeliveryState;

/**
 * The chat-related events a listener might be interested in
 */
public interface ChatEventListener {

    /**
     * All callbacks default to no-ops, so an implementer overrides only the events it needs.
     * GroupMembersFragment still overrides onMessageDelivered with an empty body.
     */
    default void onChatMemberRoleChanged(String chatID, String memberID, ChatMemberRole role) {}

    default void onChatRemoved(String chatID) {}

    default void onChatMemberAdded(String chatID, String memberID) {}

    default void onChatMemberStatusChanged(String chatID, ChatMemberStatusList status) {}

    default void onChatMemberRemoved(String chatID, String memberID) {}

    default void onMessageDelivered(long messageId, DeliveryState deliveredState) {}

    /**
     * The chat name for the given chat has changed
     *
     * @param chatId The chatId
     * @param name The new chat name
     */
    default void onChatNameChanged(String chatId, String name) {}
}
