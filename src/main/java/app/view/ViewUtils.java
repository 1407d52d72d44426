package app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * View helpers of the contact editor: a guard against double taps and drawable loading.
 */
public final class ViewUtils {
    /** Taps closer together than this count as one. */
    public static final long REPEATED_CLICK_MS = 1000L;

    /**
     * Shared by every caller, so a tap on one view followed within a second by a tap on another
     * also counts as repeated.
     */
    public static long lastClickTime;

    /**
     * Whether this tap follows the previous one within {@link #REPEATED_CLICK_MS}; every call
     * counts as a tap.
     */
    public static synchronized boolean isRepeatedClick() {
        final long now = SystemClock.elapsedRealtime();
        // 0 means no tap yet. elapsedRealtime does not jump when the clock is set. Example: taps
        // at 5,000 and 5,800 ms are repeated; a third at 6,900 ms is not, because it is compared
        // with 5,800.
        final boolean repeated = lastClickTime != 0L && now - lastClickTime < REPEATED_CLICK_MS;
        lastClickTime = now;
        return repeated;
    }

    public static Drawable getDrawable(Context context, int resId) {
        // AppCompatResources also inflates vector drawables on older Android versions.
        return AppCompatResources.getDrawable(context, resId);
    }
}
