package app.config;

import app.contacts2.ContactSyncManager2;
import app.contacts2.ScheduledContactSync;
import wrapping.AppWrapping;

/**
 * Build and feature checks of the contacts code.
 */
public final class ViewUtils {

    /** Whether the app runs wrapped, so that the contacts providers answer under another authority. */
    public static boolean isApperianBuild() {
        return AppWrapping.isWrapped();
    }

    /** Whether the secure contact store has been opened. */
    public static boolean isSecureContactsEnabled() {
        // Reads the static instance only; it never opens the store.
        return ContactSyncManager2.instance != null;
    }

    /** Whether the phone-book sync into the secure store has been set up. */
    public static boolean isContactsSyncActive() {
        // True only once ScheduledContactSync.instance has been set.
        return ScheduledContactSync.instance != null;
    }
}
