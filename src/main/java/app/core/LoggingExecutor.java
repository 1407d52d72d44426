/*
 * Wraps each task before passing it to the delegate executor. An Exception thrown by the task is
 * then logged with the tag "Executor" and swallowed instead of reaching the executor thread.
 */
package app.core;

import com.google.android.datatransport.runtime.logging.Logging;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class LoggingExecutor implements Executor {
    public final Executor delegate;

    public LoggingExecutor(ExecutorService executorService) {
        this.delegate = executorService;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        LoggingRunnable loggingRunnable = new LoggingRunnable(runnable);
        this.delegate.execute(loggingRunnable);
    }

    public static final class LoggingRunnable implements Runnable {
        public final Runnable task;

        public LoggingRunnable(Runnable runnable) {
            this.task = runnable;
        }

        @Override // java.lang.Runnable
        public final void run() {
            try {
                this.task.run();
            } catch (Exception e) {
                Logging.e("Executor", "Background execution failure.", e);
            }
        }
    }
}
