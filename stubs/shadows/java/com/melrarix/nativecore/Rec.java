// Stands in for the native core: one C++ object (entry, call, config ...) as named fields.
package com.melrarix.nativecore;

import java.util.HashMap;

/** Field store behind a handle; getters answer what setters (app or stand-in) put in. */
public class Rec extends HashMap<String, Object> {

    public Rec() {
    }

    public Rec(final java.util.Map<String, Object> other) {
        super(other);
    }

    public Rec with(final String key, final Object value) {
        put(key, value);
        return this;
    }

    public String s(final String key) {
        Object value = get(key);
        return value == null ? "" : value.toString();
    }

    public long l(final String key) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).longValue() : 0;
    }

    public int i(final String key, final int absent) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).intValue() : absent;
    }

    public boolean b(final String key) {
        return Boolean.TRUE.equals(get(key));
    }

    /** Handle of a member object, made on first use when the proxy never takes a null. */
    public long obj(final String key, final Object fresh) {
        if (!(get(key) instanceof Long) || l(key) == 0) {
            put(key, NativeCore.put(fresh));
        }
        return l(key);
    }

    public Rec copy() {
        return new Rec(this);
    }
}
