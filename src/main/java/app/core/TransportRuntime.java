/*
 * Holds the runtime's executors, event clock and event store, and exposes a process-wide instance
 * through a lazily created component. initialize must run before getInstance, which otherwise
 * throws IllegalStateException.
 */
package app.core;

import android.content.Context;

import app.clock.BackgroundExecutor;
import app.persistence.EventStore;
import app.persistence.Initializer;
import app.scheduling.EventClock;

public final class TransportRuntime implements Clock {
    public static volatile TransportRuntimeComponent INSTANCE = null;
    public final BackgroundExecutor ioExecutor;
    public final BackgroundExecutor uiExecutor;
    public final EventClock eventClock;
    public final EventStore eventStore;

    public TransportRuntime(BackgroundExecutor ioExecutor, BackgroundExecutor uiExecutor, EventClock eventClock, EventStore eventStore, Initializer initializer) {
        this.ioExecutor = ioExecutor;
        this.uiExecutor = uiExecutor;
        this.eventClock = eventClock;
        this.eventStore = eventStore;
        // Constructing the runtime also queues work built from initializer on the initializer's
        // own executor.
        androidx.activity.b_2 task = new androidx.activity.b_2(7, initializer);
        initializer.executor.execute(task);
    }

    public static TransportRuntime getInstance() {
        if (INSTANCE != null) {
            return INSTANCE.transportRuntime.get();
        }
        throw new IllegalStateException("Not initialized!");
    }

    public static void initialize(Context context) {
        // Double-checked locking on the class with a volatile field, so the component is built at
        // most once even with concurrent callers.
        if (INSTANCE == null) {
            synchronized (TransportRuntime.class) {
                if (INSTANCE == null) {
                    // A null context throws NullPointerException here, before anything is built.
                    context.getClass();
                    INSTANCE = new TransportRuntimeComponent(context);
                }
            }
        }
    }
}
