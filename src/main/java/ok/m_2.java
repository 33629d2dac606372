package ok;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Static factories for sinks and sources. Each call passes its arguments straight to n_2 or o_2.
 */
public abstract class m_2 {
    public static final x_2 a(File file) throws FileNotFoundException {
        return n_2.b(file);
    }

    public static final x_2 b() {
        return o_2.a();
    }

    /**
     * Wraps a raw sink in a chainable d_2.
     */
    public static final d_2 c(x_2 sink) {
        return o_2.b(sink);
    }

    /**
     * Wraps a raw source in a buffered e_2.
     */
    public static final e_2 d(z_2 source) {
        return o_2.c(source);
    }

    public static final boolean e(AssertionError e) {
        return n_2.c(e);
    }

    public static final x_2 f(File file, boolean append) {
        return n_2.d(file, append);
    }

    public static final x_2 g(OutputStream stream) {
        return n_2.e(stream);
    }

    public static final x_2 h(Socket socket) throws IOException {
        return n_2.f(socket);
    }

    /**
     * Forwards mask and the last argument to n_2 unchanged.
     */
    public static x_2 i(File file, boolean append, int mask, Object ignored) {
        return n_2.g(file, append, mask, ignored);
    }

    public static final z_2 j(File file) {
        return n_2.h(file);
    }

    public static final z_2 k(InputStream stream) {
        return n_2.i(stream);
    }

    public static final z_2 l(Socket socket) throws IOException {
        return n_2.j(socket);
    }
}
