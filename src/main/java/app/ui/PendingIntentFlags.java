package app.ui;

import android.app.PendingIntent;
import android.os.Build;

/**
 * Helper for {@link PendingIntent} flags.
 */
public final class PendingIntentFlags {

    /**
     * <p>Adds the PendingIntent.FLAG_MUTABLE on API 31 and above.
     *
     * @param intent The flags set for the pending intent.
     */
    public static int addMutableFlag(final int intent) {
        // From API 31 on, mutability must be stated explicitly, so FLAG_MUTABLE is added there;
        // older versions get the flags unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return intent | PendingIntent.FLAG_MUTABLE;
        }
        return intent;
    }
}
