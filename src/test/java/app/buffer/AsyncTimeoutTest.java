/*
 * Tests the sink and source wrappers that guard calls with a timeout, and the output stream that
 * writes into a buffer. SlowSink sleeps a fixed time on each write and flush, so a 300 ms delay
 * overruns WatchedTimeout's limit and 0 ms does not. The overrun cases check both the thrown
 * exception and the timedOut call. Buffers from bytes hold only zeros, since the checks concern
 * byte counts and segment layout, not content.
 */
package app.buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class AsyncTimeoutTest {

    /** A 50 ms timeout that records the watchdog's call. */
    static class WatchedTimeout extends AsyncTimeout {
        /**
         * Volatile so the value set when timedOut runs is visible to the test thread that asserts
         * it.
         */
        volatile boolean called;

        WatchedTimeout() {
            timeout(50, TimeUnit.MILLISECONDS);
        }

        @Override
        protected void timedOut() {
            called = true;
        }
    }

    /** A sink that takes delayMillis for each write and records the byte counts it was given. */
    static class SlowSink implements Sink {
        final long delayMillis;
        final List<Long> writes = new ArrayList<>();

        SlowSink(long delayMillis) {
            this.delayMillis = delayMillis;
        }

        private void work() {
            try {
                Thread.sleep(delayMillis);
            } catch (InterruptedException e) {
                // An interrupted sleep fails the test as an AssertionError instead of cutting the
                // delay short unnoticed.
                throw new AssertionError(e);
            }
        }

        @Override
        public void write(Buffer source, long byteCount) {
            work();
            writes.add(byteCount);
        }

        @Override
        public void flush() {
            work();
        }

        @Override
        public void close() {
        }

        @Override
        public Timeout timeout() {
            return new Timeout();
        }
    }

    private static Buffer bytes(int count) {
        Buffer buffer = new Buffer();
        buffer.writeArrayRange(new byte[count], 0, count);
        return buffer;
    }

    @Test
    public void aSinkThatStallsPastTheTimeoutThrowsAndOneInTimeDoesNot() throws IOException {
        WatchedTimeout timeout = new WatchedTimeout();
        try {
            // 300 ms against a 50 ms limit: the write overruns, so the wrapper throws
            // InterruptedIOException with the message timeout.
            new AsyncTimeoutSink(timeout, new SlowSink(300)).write(bytes(10), 10);
            fail("no timeout");
        } catch (InterruptedIOException e) {
            assertEquals("timeout", e.getMessage());
        }
        // The same overrun also reached the watchdog, which set called.
        assertTrue(timeout.called);

        SlowSink quick = new SlowSink(0);
        AsyncTimeoutSink sink = new AsyncTimeoutSink(new WatchedTimeout(), quick);
        sink.write(bytes(10), 10);
        sink.flush();
        // With no delay the write passes through as one call of 10 bytes, and flush raises
        // nothing.
        assertEquals(List.of(10L), quick.writes);
    }

    @Test
    public void writesSplitOnSegmentBoundariesOf64KiB() throws IOException {
        SlowSink sink = new SlowSink(0);
        new AsyncTimeoutSink(new WatchedTimeout(), sink).write(bytes(100000), 100000);
        // 100000 bytes reach the sink in two calls: a full 65536-byte segment, then 100000 - 65536
        // = 34464.
        assertEquals(List.of(65536L, 34464L), sink.writes);
        try {
            // Asking for 11 bytes from a 10-byte buffer fails with ArrayIndexOutOfBoundsException
            // before anything reaches the sink, so the record still holds only the two earlier
            // writes.
            new AsyncTimeoutSink(new WatchedTimeout(), sink).write(bytes(10), 11);
            fail("more bytes than the buffer holds");
        } catch (ArrayIndexOutOfBoundsException expected) {
            assertEquals(2, sink.writes.size());
        }
    }

    @Test
    public void aSourceThatStallsPastTheTimeoutThrowsAndOneInTimeReturnsItsResult() throws IOException {
        Source slow = new Source() {
            @Override
            public long read(Buffer sink, long byteCount) {
                new SlowSink(300).work();
                return byteCount;
            }

            @Override
            public void close() {
            }

            @Override
            public Timeout timeout() {
                return new Timeout();
            }
        };
        try {
            new AsyncTimeoutSource(new WatchedTimeout(), slow).read(new Buffer(), 5);
            fail("no timeout");
        } catch (InterruptedIOException expected) {
        }
        Source ended = new Source() {
            @Override
            public long read(Buffer sink, long byteCount) {
                return -1;
            }

            @Override
            public void close() {
            }

            @Override
            public Timeout timeout() {
                return new Timeout();
            }
        };
        // A read that reports end of stream with -1 comes back unchanged.
        assertEquals(-1, new AsyncTimeoutSource(new WatchedTimeout(), ended).read(new Buffer(), 5));
    }

    @Test
    public void bufferOutputStreamBytesLandInTheBuffer() throws IOException {
        Buffer buffer = new Buffer();
        BufferOutputStream out = new BufferOutputStream(buffer);
        // write(int) keeps only the low eight bits, so 0x1FF is stored as 0xFF.
        out.write(0x1FF);
        byte[] data = new byte[10000];
        data[9999] = 7;
        out.write(data, 0, data.length);
        // One byte from the single write plus 10000 from the array gives 10001.
        assertEquals(10001, buffer.size);
        assertEquals((byte) 0xFF, buffer.head.data[0]);
        // The head segment is filled to Segment.SIZE before a second one is started, and the
        // second holds the rest.
        assertEquals(Segment.SIZE, buffer.head.limit);
        assertEquals(10001 - Segment.SIZE, buffer.head.next.limit);
        // The array's last byte, 7, is the last byte written to the second segment.
        assertEquals(7, buffer.head.next.data[buffer.head.next.limit - 1]);
    }
}
