package app.buffer;

public final class Util {
    private Util() {
    }

    /** Throws unless offset and byteCount pick a range inside size bytes. */
    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        // A negative offset or count sets the sign bit of the OR; comparing size - offset avoids
        // overflowing offset + byteCount.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }
}
