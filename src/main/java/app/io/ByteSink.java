/*
 * Byte output target whose three write forms mirror those of an OutputStream.
 */
package app.io;

import java.io.Closeable;
import java.io.IOException;

public interface ByteSink extends Closeable {
    void write(int b) throws IOException;

    void write(byte[] b) throws IOException;

    void write(byte[] buf, int off, int len) throws IOException;
}
