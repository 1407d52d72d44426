package barcode.aztec;

import com.google.zxing.common.DetectorResult;

import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

/**
 * A detected Aztec symbol together with its layout parameters.
 */
public final class AztecResult extends DetectorResult {

    public final boolean compact;

    public final int dataBlocks;

    public final int layers;

    /**
     * @param bits         the detected symbol bits
     * @param points       corner points in the image
     * @param compact      whether the symbol is compact
     * @param nbDatablocks number of data blocks
     * @param nbLayers     number of layers
     */
    public AztecResult(BitMatrix bits,
                       ResultPoint[] points,
                       boolean compact,
                       int nbDatablocks,
                       int nbLayers) {
        super(bits, points);
        this.compact = compact;
        // Data blocks and layers come from the detector and are read back when decoding this
        // symbol.
        this.dataBlocks = nbDatablocks;
        this.layers = nbLayers;
    }
}
