// Stand-in for the device's exclusive smart-card access service, which is not part of this project:
// there is no card service unless one is handed in as cardAccessTarget; its acquire() and release()
// methods are then called by reflection.
package utils;

import java.lang.reflect.Method;

public final class ViewUtils {

    public static volatile Object cardAccessTarget;
    public static volatile boolean cardAccessInitialized;
    public static volatile Method acquireCardAccessMethod;
    public static volatile Method releaseCardAccessMethod;

    private ViewUtils() {
    }

    public static boolean hasCardAccess() {
        return cardAccessTarget != null;
    }

    public static synchronized void initCardAccess() {
        try {
            Class<?> type = cardAccessTarget.getClass();
            acquireCardAccessMethod = type.getMethod("acquire");
            releaseCardAccessMethod = type.getMethod("release");
        } catch (NoSuchMethodException e) {
            acquireCardAccessMethod = null;
            releaseCardAccessMethod = null;
        }
        cardAccessInitialized = true;
    }

    public static boolean isCardAccessReady() {
        return acquireCardAccessMethod != null && releaseCardAccessMethod != null;
    }
}
