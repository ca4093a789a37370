package app.buffer;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A timeout watched by a background thread: a section between enter() and exit() that runs past the timeout
 * gets timedOut() called while it still runs, and exit() then reports it.
 */
public class AsyncTimeout extends Timeout {
    /**
     * One daemon thread watches every AsyncTimeout, so a pending watch never keeps the JVM from
     * exiting.
     */
    private static final ScheduledExecutorService WATCHDOG = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "AsyncTimeout watchdog");
        thread.setDaemon(true);
        return thread;
    });

    private ScheduledFuture<?> watch;
    private boolean timedOut;

    /** Starts watching a section, when a timeout is set. */
    public final synchronized void enter() {
        timedOut = false;
        // A zero timeout means no limit, so nothing is scheduled and exit() reports false.
        if (timeoutNanos() == 0) return;
        watch = WATCHDOG.schedule(this::overran, timeoutNanos(), TimeUnit.NANOSECONDS);
    }

    private void overran() {
        synchronized (this) {
            // exit() clears watch under this same lock, so once exit() has run, a late firing
            // cannot mark the section as overrun.
            if (watch == null) return;
            timedOut = true;
        }
        // Called outside the lock, so a subclass unblocking the section does not contend with
        // exit().
        timedOut();
    }

    /** Stops watching; true when the section overran its timeout. */
    public final synchronized boolean exit() {
        if (watch != null) {
            // false: a timedOut() already running on the watchdog is not interrupted.
            watch.cancel(false);
            watch = null;
        }
        boolean overran = timedOut;
        timedOut = false;
        return overran;
    }

    /** Stops watching, and throws the timeout exception when the section overran and throwOnTimeout is set. */
    public final void exit(boolean throwOnTimeout) throws IOException {
        if (exit() && throwOnTimeout) throw newTimeoutException(null);
    }

    /** Called on the watchdog thread when a section overruns; a subclass may unblock it here. */
    protected void timedOut() {
    }

    protected IOException newTimeoutException(IOException cause) {
        InterruptedIOException e = new InterruptedIOException("timeout");
        if (cause != null) e.initCause(cause);
        return e;
    }
}
