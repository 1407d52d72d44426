/*
 * Concrete EventBase whose code is always null and whose priority is always DEFAULT, both fixed at
 * construction. The payload and product data come from the caller. equals and hashCode cover all
 * four values, and both dereference payload, so a null payload makes them throw
 * NullPointerException.
 */
package app.event;

import com.google.android.datatransport.Priority;

public final class Event<T> extends EventBase<T> {
    /**
     * code is null in every instance, so equality on code only matches other events whose getCode
     * is also null.
     */
    public final Integer code = null;
    public final T payload;
    public final Priority priority;
    public final ProductDataBase productData;

    public Event(T eventPayload, ProductData productData) {
        this.payload = (T) eventPayload;
        this.priority = Priority.DEFAULT;
        this.productData = productData;
    }

    @Override
    public final Integer getCode() {
        return this.code;
    }

    @Override
    public final T getPayload() {
        return this.payload;
    }

    @Override
    public final Priority getPriority() {
        return this.priority;
    }

    @Override
    public final ProductDataBase getProductData() {
        return this.productData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Comparison accepts any EventBase, so an instance of another subclass with the same four
        // values counts as equal.
        if (obj instanceof EventBase) {
            EventBase eventBase = (EventBase) obj;
            Integer num = this.code;
            if ((num == null ? eventBase.getCode() == null : num.equals(eventBase.getCode())) && this.payload.equals(eventBase.getPayload()) && this.priority.equals(eventBase.getPriority())) {
                ProductDataBase productDataBase = this.productData;
                ProductDataBase productData = eventBase.getProductData();
                // productData may be null, and null matches only null.
                if (productDataBase == null ? productData == null : productDataBase.equals(productData)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Integer num = this.code;
        int payloadHash = this.payload.hashCode();
        int priorityHash = this.priority.hashCode();
        ProductDataBase productDataBase = this.productData;
        // The hash is built by alternating XOR and multiplication by 1000003, with int overflow
        // wrapping: starting from 0 ^ 1000003 for the null code, each step multiplies by 1000003
        // and then XORs in the payload, priority and product data hashes, with 0 for null product
        // data.
        return (((((((num == null ? 0 : num.hashCode()) ^ 1000003) * 1000003) ^ payloadHash) * 1000003) ^ priorityHash) * 1000003) ^ (productDataBase != null ? productDataBase.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Event{code=" + this.code + ", payload=" + this.payload + ", priority=" + this.priority + ", productData=" + this.productData + "}";
    }
}
