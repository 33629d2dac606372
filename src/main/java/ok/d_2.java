package ok;

import okio.Buffer;
import okio.ByteString;
import java.nio.channels.WritableByteChannel;

/**
 * Writing methods return d_2 so calls can be chained on one sink.
 */
public interface d_2 extends x_2, WritableByteChannel {
    d_2 N(long value);

    d_2 S(int value);

    d_2 U(int value);

    long X(z_2 source);

    d_2 c0(long value);

    d_2 e0(ByteString bytes);

    @Override
    void flush();

    d_2 g0(long value);

    Buffer getBuffer();

    d_2 p(int value);

    d_2 r();

    /**
     * Writes the whole array; the overload below writes byteCount bytes from offset.
     */
    d_2 write(byte[] source);

    d_2 write(byte[] source, int offset, int byteCount);

    d_2 x(String string);

    d_2 z(String string, int start, int end);
}
