/*
 * Pairs a chunk index with its bytes; the array is stored as given.
 */
package app.qrcode;

public final class Segment {
    public final int index;
    public final byte[] bytes;

    public Segment(int index, byte[] data) {
        this.index = index;
        this.bytes = data;
    }
}
