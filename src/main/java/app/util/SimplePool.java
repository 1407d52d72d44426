package app.util;

import androidx.core.util.Pools;

/**
 * Pool of objects whose access is synchronized.
 *
 * @param <T> The pooled type.
 */
public final class SimplePool<T> extends Pools.SimplePool<T> {

    /**
     * Guard.
     */
    public final Object lock = new Object();

    /**
     * Constructor.
     *
     * @param maxPoolSize The maximum pool size.
     */
    public SimplePool(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public boolean release(T instance) {
        // Release and acquire share one lock, so calls through this class never reach the pool
        // concurrently.
        synchronized (lock) {
            return super.release(instance);
        }
    }

    @Override
    public T acquire() {
        synchronized (lock) {
            return super.acquire();
        }
    }
}
