package app.ui.dialog;

import android.view.View;

/**
 * An "anchor" for a specific view
 */
public interface ViewAnchor<T extends View> {
  /**
   * Get the view associated with this anchor
   *
   * @return The view associated with this anchor - null by default
   */
  default T getView() {
    // Callers must handle null because implementations are not required to override this.
    return null;
  }

  /**
   * Get the y position of this view
   *
   * @return The y position of this view - 0 by default
   */
  default float getY() {
    // Implementations without a view report the top edge.
    return 0;
  }
}
