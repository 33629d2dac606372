package ok;

import java.io.Closeable;
import java.io.Flushable;

/**
 * A byte sink that takes bytes from a c_2 buffer and can be flushed and closed.
 */
public interface x_2 extends Closeable, Flushable {
    void C(c_2 source, long byteCount);

    @Override
    void close();

    @Override
    void flush();

    a0_2 h();
}
