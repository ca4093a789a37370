package app.buffer;

import java.io.Closeable;
import java.io.IOException;

/** Supplies bytes into a Buffer. */
public interface Source extends Closeable {
    /** Reads up to byteCount bytes into sink; returns how many were read, or -1 at the end. */
    long read(Buffer sink, long byteCount) throws IOException;

    /**
     * The limit on each read of this source; 0 means none.
     */
    Timeout timeout();
}
