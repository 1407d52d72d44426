package app.widget;

/**
 * Per-row helper that the reaction details list keeps with each holder.
 */
public final class ViewUtils {
}
