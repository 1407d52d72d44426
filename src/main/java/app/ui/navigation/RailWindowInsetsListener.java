package app.ui.navigation;

import android.view.View;

import com.google.android.material.navigationrail.NavigationRailView;

import l0.b0_2;
import l0.q0_2;

import z3.x_2;

/** Applies window insets as padding to a NavigationRailView. */
public final class RailWindowInsetsListener implements x_2.b_2 {
    public final NavigationRailView railView;

    public RailWindowInsetsListener(final NavigationRailView navigationRailView) {
        this.railView = navigationRailView;
    }

    /**
     * Adds system insets to the padding captured from the view and returns the insets unchanged,
     * so children still see them.
     */
    @Override
    public final q0_2 a(final View view, q0_2 insets, final x_2.c padding) {
        // A null setting on the rail means the top inset follows the view's own default check; a
        // non-null value overrides it.
        final Boolean topSetting = railView.i;
        final boolean applyTop = (topSetting != null) ? topSetting : b0_2.d_2.b(railView);
        if (applyTop) {
            padding.b += insets.a(7).b;
        }
        final Boolean bottomSetting = railView.j;
        final boolean applyBottom = (bottomSetting != null) ? bottomSetting : b0_2.d_2.b(railView);
        if (applyBottom) {
            padding.d += insets.a(7).d;
        }
        final boolean isRtl = b0_2.e_2.d(view) == 1;
        final int leftInset = insets.c();
        final int rightInset = insets.d();
        // Only the start side gets an inset: right when layout direction is RTL, left otherwise.
        // The end padding is left untouched.
        padding.a += isRtl ? rightInset : leftInset;
        b0_2.e_2.k(view, padding.a, padding.b, padding.c, padding.d);
        return insets;
    }
}
