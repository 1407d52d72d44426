package tasks;

import org.androidannotations.api.UiThreadExecutor;

/**
 * Runs code on the UI thread after a delay in milliseconds.
 */
public final class UiThreadPoster {

    private UiThreadPoster() {
    }

    public static void post(final Runnable runnable, final long delay) {
        UiThreadExecutor.runTask("", runnable, delay);
    }
}
