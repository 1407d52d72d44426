/*
 * Clears a pooled object as a List; any other type throws ClassCastException.
 */
package app.pool;

import com.bumptech.glide.util.pool.FactoryPools;

import java.util.List;

public final class ListClearer implements FactoryPools.Resetter {
    @Override
    public final void reset(Object obj) {
        ((List) obj).clear();
    }
}
