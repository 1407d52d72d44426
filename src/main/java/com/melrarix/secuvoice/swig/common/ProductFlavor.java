/*
 * Lists twelve product flavors, gives each an integer code through swigValue, and maps a code back
 * with swigToEnum. The codes come from the shared SwigNext counter in declaration order, so the
 * first constant is 0 and the last is 11.
 */
package com.melrarix.secuvoice.swig.common;


public enum ProductFlavor {
    secusuite,
    secusuiteUlm,
    secusuiteGov,
    secuvoice,
    secusuiteDev,
    secusuiteUlmDev,
    secuvoiceBund,
    secuvoiceBundNpc,
    secusuiteTestClient,
    steelbox,
    steelboxDev,
    snsApp;

    private final int swigValue;

    public final int swigValue() {
        return this.swigValue;
    }

    /**
     * The fast path returns productFlavorArr[i] when position and code agree, as they do for 0
     * through 11. Otherwise every constant is scanned, and an unmatched value such as 12 throws
     * IllegalArgumentException naming the class and the value.
     */
    public static ProductFlavor swigToEnum(int i) {
        ProductFlavor[] productFlavorArr = (ProductFlavor[]) ProductFlavor.class.getEnumConstants();
        if (i < productFlavorArr.length && i >= 0 && productFlavorArr[i].swigValue == i) {
            return productFlavorArr[i];
        }
        for (ProductFlavor productFlavor : productFlavorArr) {
            if (productFlavor.swigValue == i) {
                return productFlavor;
            }
        }
        throw new IllegalArgumentException("No enum " + ProductFlavor.class + " with value " + i);
    }

    private ProductFlavor() {
        int next = SwigNext.getNext();
        SwigNext.setNext(next + 1);
        this.swigValue = next;
    }

    private ProductFlavor(int i) {
        this.swigValue = i;
        SwigNext.setNext(i + 1);
    }

    private ProductFlavor(ProductFlavor productFlavor) {
        this.swigValue = productFlavor.swigValue;
        SwigNext.setNext(this.swigValue + 1);
    }

    /**
     * The constructors read and advance this counter while the constants are created. It starts at
     * 0 and stands at 12 after the last constant.
     */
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
