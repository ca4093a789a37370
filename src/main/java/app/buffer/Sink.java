package app.buffer;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

/** Receives bytes from a Buffer. */
public interface Sink extends Closeable, Flushable {
    /** Removes byteCount bytes from source and writes them. */
    void write(Buffer source, long byteCount) throws IOException;

    @Override
    void flush() throws IOException;

    /**
     * The limit on each operation of this sink; 0 means none.
     */
    Timeout timeout();
}
