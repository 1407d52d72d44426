package helper;

import java.util.LinkedHashSet;
import java.util.Set;

import views.ViewBinder;
import views.ViewFinder;

/**
 * Collects the view binders of one screen while it is created and hands them its views once they exist.
 * The creating code makes its own helper {@link #current} for the time of creation and restores the previous one.
 */
public class ActivityHelper {

    public static ActivityHelper current;

    /**
     * Keeps registration order and holds a binder registered twice only once.
     */
    private final Set<ViewBinder> listeners;

    /**
     * The capacity only sizes the set at first and does not limit it.
     */
    public ActivityHelper(final int capacity) {
        listeners = new LinkedHashSet<>(capacity);
    }

    /**
     * Ignored while no helper is current, as during CallPolicy.getInstance.
     */
    public static void registerListener(final ViewBinder listener) {
        if (current != null) {
            current.listeners.add(listener);
        }
    }

    public void notifyViewChanged(final ViewFinder finder) {
        // Binders get the views in the order they registered.
        for (ViewBinder listener : listeners) {
            listener.bindViews(finder);
        }
    }
}
