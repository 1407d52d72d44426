package app.io;

import com.tom_roush.pdfbox.io.RandomAccessRead;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a PDFBox RandomAccessRead as an InputStream. The stream keeps its own position and seeks
 * the source to it before every call, so reads continue from the right place even if the source's
 * pointer moved between calls. Position grows only by the bytes actually returned.
 */
public class SeekableInputStream extends InputStream {
    public final RandomAccessRead source;
    public long position;

    public SeekableInputStream(final RandomAccessRead source) {
        this.source = source;
        this.position = 0;
    }

    @Override
    public final int available() throws IOException {
        source.seek(position);
        final long available = source.length() - source.getPosition();
        // The result is capped at Integer.MAX_VALUE; for example, 3,000,000,000 bytes left returns
        // 2147483647.
        return available > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) available;
    }

    @Override
    public final int read() throws IOException {
        source.seek(position);

        // End of input is detected before reading, so -1 is returned without touching position.
        if (source.isEOF()) {
            return -1;
        }

        final int value = source.read();
        if (value != -1) {
            ++position;
        } else {
            source.getPosition();
        }
        return value;
    }

    @Override
    public final int read(final byte b[], final int off, final int len) throws IOException {
        source.seek(position);

        if (source.isEOF()) {
            return -1;
        }

        final int numBytesRead = source.read(b, off, len);
        if (numBytesRead != -1) {
            position += numBytesRead;
        } else {
            source.getPosition();
        }
        return numBytesRead;
    }

    @Override
    public final long skip(final long n) throws IOException {
        source.seek(position);
        source.seek(position + n);
        position += n;
        return n;
    }
}
