package tasks;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs tasks off the UI thread: after the task's delay, one at a time per serial, cancellable by id.
 */
public final class TaskScheduler {

    private TaskScheduler() {
    }

    public static void schedule(final BackgroundTask task) {
        BackgroundExecutor.execute(task);
    }

    public static void cancel(final String id, final boolean mayInterruptIfRunning) {
        // Cancels every task scheduled under the id. Running tasks are interrupted only when
        // mayInterruptIfRunning is true.
        BackgroundExecutor.cancelAll(id, mayInterruptIfRunning);
    }

    public abstract static class BackgroundTask extends BackgroundExecutor.Task {

        public BackgroundTask(final long delay, final String id, final String serial) {
            // The library takes the id before the delay, unlike this constructor.
            super(id, delay, serial);
        }
    }
}
