/*
 * Appends bytes to a singly linked chain of fixed-size segments and counts them in size. Both
 * writes get their space from writable(), which keeps returning tail while it has room and links a
 * new segment once tail is full.
 */
package app.buffer;

/** Bytes in a chain of segments, from head on. */
public final class Buffer {
    public Segment head;
    public long size;
    private Segment tail;

    /** The last segment, with room for at least one more byte. */
    private Segment writable() {
        // An empty buffer starts its chain here, so head and tail both point at the first segment.
        if (tail == null || tail.limit == Segment.SIZE) {
            Segment segment = new Segment();
            if (tail == null) head = segment;
            else tail.next = segment;
            tail = segment;
        }
        return tail;
    }

    public void writeSingleByte(byte b) {
        Segment segment = writable();
        segment.data[segment.limit++] = b;
        size++;
    }

    public void writeArrayRange(byte[] source, int offset, int byteCount) {
        Util.checkOffsetAndCount(source.length, offset, byteCount);
        int end = offset + byteCount;
        while (offset < end) {
            Segment segment = writable();
            // Copies only what fits in the tail segment. For example, with 8000 bytes already in
            // the tail and 500 to write, 192 go here and the other 308 go into a new segment.
            int n = Math.min(end - offset, Segment.SIZE - segment.limit);
            System.arraycopy(source, offset, segment.data, segment.limit, n);
            segment.limit += n;
            offset += n;
            size += n;
        }
    }
}
