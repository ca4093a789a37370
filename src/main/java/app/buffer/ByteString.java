package app.buffer;

/** An immutable run of bytes, as BufferedSink and BufferedSource name it. */
public final class ByteString {
}
