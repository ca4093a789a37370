package app.buffer;

/** A piece of a Buffer: the bytes data[pos..limit), then the next piece. */
public final class Segment {
    /**
     * Bytes per segment; writes fill a segment to this before linking another.
     */
    public static final int SIZE = 8192;

    public final byte[] data = new byte[SIZE];
    public int pos;
    public int limit;
    public Segment next;
}
