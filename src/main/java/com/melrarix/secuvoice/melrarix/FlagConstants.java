/*
 * Declares one int constant, set to zero in a static initializer.
 */
package com.melrarix.secuvoice.melrarix;

public final class FlagConstants {
    public static final int ZERO;

    static {
        ZERO = 0;
    }
}
