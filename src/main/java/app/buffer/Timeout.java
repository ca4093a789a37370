package app.buffer;

import java.util.concurrent.TimeUnit;

/** How long one operation may take; 0 means no limit. */
public class Timeout {
    private long timeoutNanos;

    public Timeout timeout(long timeout, TimeUnit unit) {
        // Stored in nanoseconds; e.g. 2 seconds becomes 2000000000.
        this.timeoutNanos = unit.toNanos(timeout);
        return this;
    }

    public long timeoutNanos() {
        return timeoutNanos;
    }
}
