/*
 * Glide resource decoder that turns a ByteBuffer holding a PDF into a Bitmap of its first page.
 * handles checks the leading bytes and rewinds the buffer. decode then reads the whole buffer,
 * renders page 0 and wraps the bitmap with Glide's bitmap pool.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

public final class PdfDecoder implements ResourceDecoder {

    public final Context context;

    /**
     * Every construction calls the PDF library's init with this context.
     */
    public PdfDecoder(Context context) {
        this.context = context;
        // Hands the application's assets to the PDF library as a side effect of construction.
        PDFBoxResourceLoader.init(context);
    }

    @Override
    public final boolean handles(Object source, Options options) {
        ByteBuffer s = (ByteBuffer) source;
        boolean data = false;
        // A PDF starts with "%PDF-"
        if (s.remaining() > 4) {
            // More than 4 remaining bytes means all 5 signature bytes can be read; shorter buffers
            // are never claimed.
            byte[] dataBytes = new byte[5];
            s.get(dataBytes,0,5);
            // After the check the position is set back to 0, so decode reads from the start of the
            // buffer.
            data = dataBytes[0] == 0x25 && dataBytes[1] == 0x50 &&
                    dataBytes[2] == 0x44 && dataBytes[3] == 0x46 && dataBytes[4] == 0x2D;
            ((Buffer) s).position(0);
        }
        return data;
    }

    @Override
    public final Resource decode(Object source, int outWidth, int outHeight, Options options)
    {
        ByteBuffer s = (ByteBuffer) source;
        // Copies everything from the current position to the limit, because the PDF loader takes a
        // byte array.
        byte[] bytes = new byte[s.remaining()];
        s.get(bytes);
        Bitmap bmp = null;
        try (
            com.tom_roush.pdfbox.pdmodel.PDDocument document = com.tom_roush.pdfbox.pdmodel.PDDocument.load(bytes);
        ) {
            // Only page index 0 is rendered; any load or render exception leaves bmp null.
            bmp = new com.tom_roush.pdfbox.rendering.PDFRenderer(document).renderImage(0);
        } catch (Exception e) {
            // ignore
        }
        return com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(bmp, Glide.get(this.context).getBitmapPool());

    }
}
