package chat;

import java.util.List;

/**
 * Told about message entries the core deleted, inserted or updated, by their ids. Every method
 * defaults to a no-op, so implementers override only what they need.
 */
public interface MessageEntriesListener {
    /**
     * Each call may carry several ids in one list.
     */
    default void onMessagesDeleted(List<Long> ids) {
    }

    default void onMessagesInserted(List<Long> ids) {
    }

    default void onMessagesUpdated(List<Long> ids) {
    }
}
