/*
 * Declares a sink that exposes its Buffer and offers chainable typed writes (UTF-8 text, byte
 * arrays and ranges, byte strings, decimal and hexadecimal numbers, fixed-width integers). It is
 * also an NIO WritableByteChannel.
 */
package app.buffer;

import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends Sink, WritableByteChannel {

    Buffer buffer();

    BufferedSink writeUtf8(String string);
    BufferedSink writeBytes(byte[] source);
    BufferedSink writeBytesRange(byte[] source, int offset, int byteCount);
    BufferedSink writeByteString(ByteString byteString);
    BufferedSink writeDecimalLong(long v);
    long writeAll(Source source);

    BufferedSink writeByte(int b);
    BufferedSink writeShort(int s);
    BufferedSink writeInt(int i);
    BufferedSink writeHexadecimalUnsignedLong(long v);

    @Override
    void flush();
}
