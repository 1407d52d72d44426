/*
 * Builds log and antilog tables for a finite field from a reduction value and a size, then does
 * multiplication and inversion by table lookup instead of polynomial arithmetic. The size minus
 * one is used as a bit mask, so the size must be a power of two, and field elements are ints in
 * 0..size-1. The shared static instances are created once, at class load.
 */
package app.barcode;

import androidx.appcompat.widget.j_2;

public final class GaloisField {
    public static final GaloisField AZTEC_DATA_FIELD = new GaloisField(19, 16, 1);
    public static final GaloisField AZTEC_PARAM_FIELD;
    public static final GaloisField DATA_MATRIX_FIELD = new GaloisField(1033, 1024, 1);
    public static final GaloisField MAXICODE_FIELD;
    public static final GaloisField QR_CODE_FIELD;
    public static final GaloisField QR_CODE_FIELD_ALIAS;
    public static final GaloisField QR_FIELD_256 = new GaloisField(301, 256, 1);
    public static final GaloisField AZTEC_ALIAS;
    public final int[] expTable;
    public final int generatorBase;
    public final int[] logTable;
    public final j_2 one;
    public final int primitive;
    public final int size;
    public final j_2 zero;

    static {
        GaloisField field = new GaloisField(4201, 4096, 1);
        QR_CODE_FIELD = field;
        GaloisField field2 = new GaloisField(67, 64, 1);
        AZTEC_PARAM_FIELD = field2;
        MAXICODE_FIELD = new GaloisField(285, 256, 0);
        // QR_CODE_FIELD_ALIAS and QR_FIELD_256 are one object, and so are AZTEC_ALIAS and
        // AZTEC_PARAM_FIELD, so identity comparisons between them succeed.
        QR_CODE_FIELD_ALIAS = QR_FIELD_256;
        AZTEC_ALIAS = field2;
    }

    public GaloisField(int i, int i2, int i3) {
        int i4 = i2;
        this.primitive = i;
        this.size = i4;
        this.generatorBase = i3;
        this.expTable = new int[i4];
        this.logTable = new int[i4];
        int i5 = 1;
        // Each step doubles the previous element, and once it reaches size it is XORed with the
        // reduction value and masked to size-1. With size 16 and value 19 the sequence runs 1, 2,
        // 4, 8, and then 16 gives (16^19)&15 = 3.
        for (int i6 = 0; i6 < i4; i6++) {
            this.expTable[i6] = i5;
            i5 <<= 1;
            if (i5 >= i4) {
                i5 = (i5 ^ i) & (i4 - 1);
            }
        }
        // Only the first size-1 powers are indexed, so every log lies in 0..size-2.
        for (int i7 = 0; i7 < i4 - 1; i7++) {
            this.logTable[this.expTable[i7]] = i7;
        }
        this.zero = new j_2(this, new int[]{0});
        this.one = new j_2(this, new int[]{1});
    }

    public final int inverse(int i) {
        if (i == 0) {
            throw new ArithmeticException();
        }
        int[] iArr = this.logTable;
        // Uses inverse(a) = exp(size-1-log a), so the index stays within 1..size-1. Zero has no
        // inverse and throws ArithmeticException above.
        return this.expTable[(this.size - iArr[i]) + -1];
    }

    public final int multiply(int i, int i2) {
        // Zero has no logarithm, so it is answered before any table lookup.
        if (i == 0 || i2 == 0) {
            return 0;
        }
        int[] iArr = this.logTable;
        // Logs add modulo size-1, the number of nonzero elements.
        return this.expTable[(iArr[i2] + iArr[i]) % (this.size - 1)];
    }

    @Override
    public final String toString() {
        return "GF(0x" + Integer.toHexString(this.primitive) + ',' + this.size + ')';
    }
}
