/*
 * Turns window insets into padding for a NavigationRailView. padding.b and padding.d grow only
 * when the rail's i and j fields allow it, or, if a field is null, when the rail's
 * fitsSystemWindows setting does. padding.a always grows by a side inset chosen by layout
 * direction.
 */
package app.ui.navigation;

import android.view.View;

import com.google.android.material.navigationrail.NavigationRailView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;

/** Applies window insets as padding to a NavigationRailView. */
public final class RailWindowInsetsListener implements ViewUtils.OnApplyWindowInsetsListener {
    public final NavigationRailView railView;

    public RailWindowInsetsListener(final NavigationRailView navigationRailView) {
        this.railView = navigationRailView;
    }

    @Override
    public final WindowInsetsCompat a(final View view, WindowInsetsCompat insets, final ViewUtils.RelativePadding padding) {
        final Boolean topSetting = railView.i;
        final boolean applyTop = (topSetting != null) ? topSetting : ViewCompat.getFitsSystemWindows(railView);
        if (applyTop) {
            padding.b += insets.a(7).b;
        }
        final Boolean bottomSetting = railView.j;
        final boolean applyBottom = (bottomSetting != null) ? bottomSetting : ViewCompat.getFitsSystemWindows(railView);
        if (applyBottom) {
            padding.d += insets.a(7).d;
        }
        // Direction 1 is RTL, in which case insets.d() is added to padding.a instead of
        // insets.c().
        final boolean isRtl = ViewCompat.getLayoutDirection(view) == 1;
        final int leftInset = insets.c();
        final int rightInset = insets.d();
        padding.a += isRtl ? rightInset : leftInset;
        // setPaddingRelative takes start, top, end and bottom in that order, and the insets are
        // returned as received.
        ViewCompat.setPaddingRelative(view, padding.a, padding.b, padding.c, padding.d);
        return insets;
    }
}
