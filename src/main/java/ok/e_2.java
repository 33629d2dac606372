package ok;

import okio.Buffer;
import okio.ByteString;
import okio.Options;
import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

/**
 * A readable byte source with a buffer. Methods that declare EOFException throw it when the data
 * ends too soon.
 */
public interface e_2 extends z_2, ReadableByteChannel {
    String E();

    byte[] F(long byteCount);

    int I(Options options);

    long J(x_2 sink);

    /**
     * Throws EOFException if byteCount bytes cannot be made available.
     */
    void M(long byteCount) throws EOFException;

    ByteString P(long byteCount);

    long Q(ByteString bytes);

    boolean T();

    long V() throws EOFException;

    void W(Buffer sink, long byteCount);

    String Z(Charset charset);

    long a0(ByteString bytes);

    Buffer getBuffer();

    long h0() throws EOFException;

    boolean i(long byteCount);

    InputStream j0();

    Buffer o();

    /**
     * Returns another e_2 over this source.
     */
    e_2 peek();

    byte readByte();

    int readInt();

    long readLong();

    short readShort() throws EOFException;

    String s(long byteCount);

    void skip(long byteCount);
}
