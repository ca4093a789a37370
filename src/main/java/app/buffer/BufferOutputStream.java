/*
 * Adapts a Buffer to java.io.OutputStream. Single bytes and array ranges are appended straight to
 * the buffer, and flush and close are no-ops.
 */
package app.buffer;

import java.io.OutputStream;

public class BufferOutputStream extends OutputStream {
    public final Buffer buffer;

    public BufferOutputStream(Buffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public void write(int b) {
        // The cast keeps only the low 8 bits of b, as OutputStream.write(int) expects.
        buffer.writeSingleByte((byte) b);
    }

    @Override
    public void write(byte[] data, int offset, int byteCount) {
        buffer.writeArrayRange(data, offset, byteCount);
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }

    @Override
    public String toString() {
        return buffer + ".outputStream()";
    }
}
