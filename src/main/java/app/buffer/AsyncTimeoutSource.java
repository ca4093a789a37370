/*
 * Read-side counterpart of the timed sink: each read on the wrapped source runs between
 * timeout.enter() and exit. An IOException raised after the timeout fired is replaced by the
 * timeout's own exception. read passes the wrapped source's return value through unchanged.
 */
package app.buffer;

import java.io.IOException;

public class AsyncTimeoutSource implements Source {
    public final Source source;
    public final AsyncTimeout timeout;

    public AsyncTimeoutSource(AsyncTimeout timeout, Source source) {
        this.timeout = timeout;
        this.source = source;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        boolean throwOnTimeout = false;
        timeout.enter();
        try {
            long result = source.read(sink, byteCount);
            // This is set only once read returns, so the exit call in finally can tell a completed
            // read from a failed one.
            throwOnTimeout = true;
            return result;
        } catch (IOException e) {
            throw timeout.exit() ? timeout.newTimeoutException(e) : e;
        } finally {
            timeout.exit(throwOnTimeout);
        }
    }

    @Override
    public void close() throws IOException {
        boolean throwOnTimeout = false;
        try {
            source.close();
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
        return "AsyncTimeout.source(" + source + ")";
    }
}
