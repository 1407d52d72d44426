package app.ui;

import android.view.KeyEvent;

/**
 * Handles key events.
 */
public interface KeyEventHandler {

    /**
     * Handles key.
     *
     * @return true if the event was handled
     * @see KeyEvent
     */
    boolean handleKeyEvent(final KeyEvent event);

}
