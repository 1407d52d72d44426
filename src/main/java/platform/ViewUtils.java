package platform;

import wrapping.AppWrapping;

/**
 * The wrapping host's own PIN screen: it is in use when the app runs wrapped, and it counts as
 * passed once the host has reported its PIN as unlocked.
 */
public final class ViewUtils {

    /** Set by the wrapping host when its PIN screen has been passed. */
    public static volatile boolean externalPinUnlocked;

    private ViewUtils() {
    }

    /**
     * Enabled exactly when the app runs wrapped. The unlocked flag is read on its own.
     */
    public static boolean isExternalPinEnabled() {
        return AppWrapping.isWrapped();
    }

    public static boolean isExternalPinUnlocked() {
        // The field is volatile, so a write from another thread is seen by the next read.
        return externalPinUnlocked;
    }
}
