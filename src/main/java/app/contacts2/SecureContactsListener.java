package app.contacts2;

/**
 A listener for secure contacts events such as prepop, contacts push and contact changes.
 */
public interface SecureContactsListener {
    /**
     * Every callback has an empty default, so listeners override only the events they need.
     */
    default void onContactsPushSuccess() {}
    default void onContactsPushError() {}
    default void onContactsPushStarted() {}

    default void onPrepopSuccess() {}
    default void onPrepopError() {}
    default void onPrepopStarted() {}

    /**
     * Fired once per changed entry id, so a batch update can arrive as several calls.
     */
    default void onContactsChanged() {}
    default void onContactProfileChanged(long contactId) {}
    default void onContactEntryDeleted(long contactId) {}
}
