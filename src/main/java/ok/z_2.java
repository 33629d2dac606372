package ok;

import java.io.Closeable;

/**
 * A byte source; H reads up to byteCount bytes into sink and returns a long.
 */
public interface z_2 extends Closeable {
    long H(c_2 sink, long byteCount);

    @Override
    void close();

    a0_2 h();
}
