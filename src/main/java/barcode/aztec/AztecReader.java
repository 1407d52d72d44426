/*
 * Finds and decodes Aztec symbols with the ZXing Detector and Decoder. The image is binarized into
 * a BitMatrix and decoded in a normal pass. If detection or decoding fails, a second pass runs
 * with the detector's mirror flag set. Found corner points go to an optional callback hint. The
 * result carries text, raw bytes, points, the AZTEC format, a timestamp and, when present, byte
 * segments and error correction level. No state is kept between calls, so reset has nothing to
 * clear.
 */
package barcode.aztec;

import com.google.zxing.BinaryBitmap;

import java.util.List;
import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.aztec.AztecDetectorResult;
import com.google.zxing.aztec.decoder.Decoder;
import com.google.zxing.aztec.detector.Detector;

/**
 * This implementation can detect and decode Aztec codes in an image.
 */
public final class AztecReader implements Reader {

    /**
     * Locates and decodes an Aztec code in an image without hints.
     *
     * @return the decoded result
     * @throws NotFoundException if an Aztec code cannot be found
     * @throws FormatException   if an Aztec code cannot be decoded
     */
    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, FormatException {
        // Passing null hints means no result point callback is invoked.
        return decode(image, null);
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException, FormatException {
        BitMatrix matrix;
        Detector detector;
        DecoderResult decoderResult = null;

        // Failure to binarize propagates from here with no retry.
        matrix = image.getBlackMatrix();
        detector = new Detector(matrix);
        NotFoundException notFoundException = null;
        FormatException formatException = null;
        ResultPoint[] points = null;
        try {
            // First pass reads the symbol unmirrored.
            AztecDetectorResult aztecResult = detector.detect(false);
            points = aztecResult.getPoints();
            decoderResult = new Decoder().decode(aztecResult);
        } catch (NotFoundException e) {
            // Failures are stored rather than thrown so the mirrored pass still gets a chance.
            notFoundException = e;
        } catch (FormatException e) {
            formatException = e;
        }
        // A missing result here means the first pass threw one of the two caught exceptions.
        if (decoderResult == null) {
            try {
                // Second pass with the mirror flag set; its points replace any left by the first
                // pass.
                AztecDetectorResult aztecResult = detector.detect(true);
                points = aztecResult.getPoints();
                decoderResult = new Decoder().decode(aztecResult);
            } catch (NotFoundException | FormatException e) {
                // The failure of the first attempt takes precedence
                if (notFoundException != null) {
                    throw notFoundException;
                }
                if (formatException != null) {
                    throw formatException;
                }
                throw e;
            }
        }
        if (hints != null) {
            ResultPointCallback rpcb = (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
            if (rpcb != null) {
                // After one pass succeeds, points holds that pass's corners and each is reported
                // in order.
                for (ResultPoint point : points) {
                    rpcb.foundPossibleResultPoint(point);
                }
            }
        }
        // The result is stamped with the current wall-clock time in milliseconds.
        Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.AZTEC, System.currentTimeMillis());
        List byteSegments = decoderResult.getByteSegments();
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.getECLevel();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }

    @Override
    public void reset() {
        // do nothing
    }

}
