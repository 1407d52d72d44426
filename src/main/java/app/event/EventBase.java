/*
 * Abstract event with an optional code, a payload, a priority and optional product data.
 */
package app.event;

import com.google.android.datatransport.Priority;

public abstract class EventBase<T> {
    public abstract Integer getCode();

    public abstract T getPayload();

    public abstract Priority getPriority();

    public abstract ProductDataBase getProductData();
}
