/*
 * Declares a readable source with its own Buffer. It adds availability checks, fixed-width reads
 * in plain and Le variants, text and byte-array reads, byte search, skipping and an InputStream
 * view. It is also an NIO ReadableByteChannel.
 */
package app.buffer;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource extends Source, ReadableByteChannel {

    Buffer buffer();

    boolean request(long byteCount);

    /**
     * Unlike request, which returns a boolean, require signals missing bytes with EOFException.
     */
    void require(long byteCount) throws EOFException;

    boolean exhausted();

    byte readByte();

    int readInt();

    int readIntLe();

    short readShort();

    short readShortLe();

    long readAll(Sink sink);

    String readUtf8Line();

    String readUtf8(long byteCount);

    long readLong();

    String readString(Charset charset);

    byte[] readByteArray(long byteCount) throws EOFException;

    ByteString readByteString(long byteCount);

    long indexOf(byte b);

    void skip(long byteCount);

    boolean rangeEquals(long offset, ByteString bytes);

    InputStream inputStream();
}
