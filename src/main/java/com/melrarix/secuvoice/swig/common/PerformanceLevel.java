/*
 * Pairs two performance levels with integer codes and converts codes back to constants. The
 * no-argument constructor numbers the constants from the SwigNext counter in declaration order, so
 * PERFORMANCE_LEVEL_FULL is 0 and PERFORMANCE_LEVEL_SYNC_ONLY is 1.
 */
package com.melrarix.secuvoice.swig.common;


public enum PerformanceLevel {
    PERFORMANCE_LEVEL_FULL,
    PERFORMANCE_LEVEL_SYNC_ONLY;

    private final int swigValue;

    public final int swigValue() {
        return this.swigValue;
    }

    /**
     * The index lookup succeeds for 0 and 1 because their codes equal their positions. The scan
     * only matters when a code differs from its position, and any other value, such as 2, raises
     * IllegalArgumentException.
     */
    public static PerformanceLevel swigToEnum(int i) {
        PerformanceLevel[] performanceLevelArr = (PerformanceLevel[]) PerformanceLevel.class.getEnumConstants();
        if (i < performanceLevelArr.length && i >= 0 && performanceLevelArr[i].swigValue == i) {
            return performanceLevelArr[i];
        }
        for (PerformanceLevel performanceLevel : performanceLevelArr) {
            if (performanceLevel.swigValue == i) {
                return performanceLevel;
            }
        }
        throw new IllegalArgumentException("No enum " + PerformanceLevel.class + " with value " + i);
    }

    private PerformanceLevel() {
        int next = SwigNext.getNext();
        SwigNext.setNext(next + 1);
        this.swigValue = next;
    }

    private PerformanceLevel(int i) {
        this.swigValue = i;
        SwigNext.setNext(i + 1);
    }

    /**
     * Copies another constant's code, then makes the counter continue from that code plus one.
     */
    private PerformanceLevel(PerformanceLevel performanceLevel) {
        this.swigValue = performanceLevel.swigValue;
        SwigNext.setNext(this.swigValue + 1);
    }

    public static class SwigNext {
        private static int next = 0;

        private SwigNext() {
        }

        public static int getNext() {
            return next;
        }

        public static void setNext(int value) {
            next = value;
        }
    }
}
