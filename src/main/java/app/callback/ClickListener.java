package app.callback;

import android.view.View;

/**
 * A click listener that hands the id it was made with to its binding's onClick.
 */
public final class ClickListener implements View.OnClickListener {
    public final ClickCallback callback;
    public final int id;

    public ClickListener(final ClickCallback callback, final int id) {
        this.callback = callback;
        this.id = id;
    }

    @Override
    public final void onClick(final View view) {
        // The clicked view is ignored; the binding tells clicks apart only by the id fixed at
        // construction.
        callback.onClick(id);
    }

    /**
     * Implemented by a binding that routes its views' clicks by id.
     */
    public interface ClickCallback {
        void onClick(int id);
    }
}
