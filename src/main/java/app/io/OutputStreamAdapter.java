/*
 * Lets a ByteSink be used wherever an OutputStream is expected by passing each of the three write
 * calls straight to the sink, with no buffering.
 */
package app.io;

import java.io.IOException;
import java.io.OutputStream;

public final class OutputStreamAdapter extends OutputStream {
    public final ByteSink sink;

    public OutputStreamAdapter(final ByteSink sink) {
        this.sink = sink;
    }

    @Override
    public void write(final int b) throws IOException {
        sink.write(b);
    }

    @Override
    public void write(final byte[] b) throws IOException {
        sink.write(b);
    }

    @Override
    public void write(final byte[] b, final int off, final int len) throws IOException {
        sink.write(b, off, len);
    }
}
