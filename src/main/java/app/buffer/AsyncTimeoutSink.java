/*
 * Wraps another sink so each write, flush and close runs between timeout.enter() and
 * timeout.exit(), replacing an IOException with timeout.newTimeoutException when exit() reports
 * that the timeout fired. A large write is split into chunks that end on a segment boundary or at
 * byteCount, and each chunk gets its own timeout window.
 */
package app.buffer;

import java.io.IOException;

public class AsyncTimeoutSink implements Sink {
    public final Sink sink;
    public final AsyncTimeout timeout;

    public AsyncTimeoutSink(AsyncTimeout timeout, Sink sink) {
        this.timeout = timeout;
        this.sink = sink;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        Util.checkOffsetAndCount(source.size, 0, byteCount);

        while (byteCount > 0) {
            // Count how many bytes to write. This loop guarantees we split on a segment boundary.
            // Counting stops once 64 KiB have been gathered.
            long toWrite = 0;
            // Counting starts again at source.head on each pass. The 64 KiB check runs before the
            // next segment is added, so a chunk can go past it by part of a segment. With
            // 8192-byte segments and byteCount 100000, the first chunk is 65536. With byteCount
            // 20000, the sum reaches 24576 and is capped to 20000.
            for (Segment s = source.head; toWrite < 65536L; s = s.next) {
                int segmentSize = s.limit - s.pos;
                toWrite += segmentSize;
                if (toWrite >= byteCount) {
                    toWrite = byteCount;
                    break;
                }
            }

            // Emit one write. Only this section is subject to the timeout.
            boolean throwOnTimeout = false;
            timeout.enter();
            try {
                sink.write(source, toWrite);
                byteCount -= toWrite;
                // This stays false when the write throws, so the exit call in finally is told
                // whether the call completed. On failure, the catch has already chosen which
                // exception to raise.
                throwOnTimeout = true;
            } catch (IOException e) {
                throw timeout.exit() ? timeout.newTimeoutException(e) : e;
            } finally {
                timeout.exit(throwOnTimeout);
            }
        }
    }

    @Override
    public void flush() throws IOException {
        boolean throwOnTimeout = false;
        timeout.enter();
        try {
            sink.flush();
            throwOnTimeout = true;
        } catch (IOException e) {
            throw timeout.exit() ? timeout.newTimeoutException(e) : e;
        } finally {
            timeout.exit(throwOnTimeout);
        }
    }

    @Override
    public void close() throws IOException {
        boolean throwOnTimeout = false;
        timeout.enter();
        try {
            sink.close();
            throwOnTimeout = true;
        } catch (IOException e) {
            throw timeout.exit() ? timeout.newTimeoutException(e) : e;
        } finally {
            timeout.exit(throwOnTimeout);
        }
    }

    @Override
    public Timeout timeout() {
        return timeout;
    }

    @Override
    public String toString() {
        return "AsyncTimeout.sink(" + sink + ")";
    }
}
