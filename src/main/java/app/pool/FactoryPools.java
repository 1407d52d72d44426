/*
 * Wraps a fixed-capacity pool so that acquire never returns null: when the pool is empty, the
 * factory builds a new object. Objects that implement Poolable have their pool-state flag set on
 * release and cleared on acquire. Every released object goes through the resetter before it is
 * offered back to the underlying pool. createPool pairs the capacity with the no-op resetter.
 */
package app.pool;

import android.util.Log;

import pools.SimplePool;

public final class FactoryPools {
    // Resetter that leaves released objects untouched.
    public static final Resetter<Object> NOOP_RESETTER = new Resetter<Object>() {
        @Override
        public final void reset(Object obj) {
        }
    };

    public interface Factory<T> {
        T create();
    }

    public interface Poolable {
        PoolStateTracker.PoolState getPoolState();
    }

    public interface Resetter<T> {
        void reset(T t);
    }

    /**
     * The first argument becomes the capacity of the SimplePool.
     */
    public static <T> Pool<T> createPool(int i, Factory<T> factory) {
        return new Pool<>(new SimplePool(i), factory, NOOP_RESETTER);
    }

    public static final class Pool<T> implements pools.Pool<T> {
        public final pools.Pool<T> pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public Pool(SimplePool pool, Factory factory, Resetter resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public final T acquire() {
            T acquire = this.pool.acquire();
            if (acquire == null) {
                acquire = this.factory.create();
                if (Log.isLoggable("FactoryPools", 2)) {
                    acquire.getClass().toString();
                }
            }
            // The flag is cleared for both reused and newly built objects.
            if (acquire instanceof Poolable) {
                ((Poolable) acquire).getPoolState().isInPool = false;
            }
            return (T) acquire;
        }

        @Override
        public final boolean release(T t) {
            if (t instanceof Poolable) {
                ((Poolable) t).getPoolState().isInPool = true;
            }
            // Each object is reset before the underlying pool receives it, and the method returns
            // that pool's own result.
            this.resetter.reset(t);
            return this.pool.release(t);
        }
    }
}
