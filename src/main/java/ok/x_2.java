package ok;

import okio.Buffer;
import okio.Timeout;
import java.io.Closeable;
import java.io.Flushable;

/**
 * A byte sink that takes bytes from a Buffer and can be flushed and closed.
 */
public interface x_2 extends Closeable, Flushable {
    void C(Buffer source, long byteCount);

    @Override
    void close();

    @Override
    void flush();

    Timeout h();
}
