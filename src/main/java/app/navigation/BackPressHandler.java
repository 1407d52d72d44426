package app.navigation;

/**
 * A screen that gets the first say when back is pressed in the home screen.
 */
public interface BackPressHandler {

    /**
     * @return true when the back press may go on to the default handling, false when the screen used it
     */
    boolean onBackPressed();
}
