/*
 * A navigation bar item for a rail. It supplies the rail's item layout and default icon margin
 * resources, and lets an item grow to the offered height when it is measured with an unspecified
 * height.
 */
package app.ui.navigation;

import android.content.Context;
import android.view.View;

import com.blackberry.secusuite.sse.R;
import com.google.android.material.navigation.NavigationBarItemView;

/** NavigationBarItemView variant used in a NavigationRailView. */
public final class NavigationRailItemView extends NavigationBarItemView {

    public NavigationRailItemView(final Context context) {
        super(context);
    }

    @Override
    public final int getItemLayoutResId() {
        return R.layout.mtrl_navigation_rail_item;
    }

    @Override
    public final int getItemDefaultMarginResId() {
        return R.dimen.mtrl_navigation_rail_icon_margin;
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // With an unspecified height the item takes at least the offered size.
        if (View.MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            final int size = MeasureSpec.getSize(heightMeasureSpec);
            // Example: if the item measures 48 px and the spec offers 56, the height becomes 56.
            // If it measures 64, it stays 64.
            final int finalHeight = Math.max(getMeasuredHeight(), size);
            setMeasuredDimension(getMeasuredWidthAndState(), finalHeight);
        }
    }

}
