package app.databinding;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Clips a view to a rectangle with rounded corners of the given radius.
 */
public final class RoundedOutlineProvider extends ViewOutlineProvider {
    public final float radius;

    public RoundedOutlineProvider(Float radius) {
        // Unboxed here, so a null radius throws NullPointerException.
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // The view size is read on every call, so the outline follows the view's current bounds.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
