// Stand-in for the app-wrapping host's runtime API. The wrapping host is not part of this project:
// nothing here marks the app as wrapped unless the host (or a test) sets the flags.
package wrapping;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class AppWrapping {

    public static volatile boolean wrapped;
    public static volatile boolean policyEnabled;
    public static final Set<String> excludedActivities = ConcurrentHashMap.newKeySet();

    private AppWrapping() {
    }

    public static boolean isWrapped() {
        return wrapped;
    }

    public static boolean isPolicyEnabled() {
        return policyEnabled;
    }

    /** Keeps the named activity out of the host's wrapping. */
    public static void excludeActivity(final String activityClassName) {
        excludedActivities.add(activityClassName);
    }
}
