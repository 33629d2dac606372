package ok;

import okio.Buffer;
import okio.Timeout;
import java.io.Closeable;

/**
 * A byte source; H reads up to byteCount bytes into sink and returns a long.
 */
public interface z_2 extends Closeable {
    long H(Buffer sink, long byteCount);

    @Override
    void close();

    Timeout h();
}
