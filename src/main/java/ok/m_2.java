package ok;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Static factories for sinks and sources. Each call passes its arguments straight to okio's Okio.
 */
public abstract class m_2 {
    public static final Sink a(File file) throws FileNotFoundException {
        return Okio.appendingSink(file);
    }

    public static final Sink b() {
        return Okio.blackhole();
    }

    /**
     * Wraps a raw sink in a chainable BufferedSink.
     */
    public static final BufferedSink c(Sink sink) {
        return Okio.buffer(sink);
    }

    /**
     * Wraps a raw source in a BufferedSource.
     */
    public static final BufferedSource d(Source source) {
        return Okio.buffer(source);
    }

    public static final boolean e(AssertionError e) {
        return Okio.isAndroidGetsocknameError(e);
    }

    public static final Sink f(File file, boolean append) {
        return Okio.sink(file, append);
    }

    public static final Sink g(OutputStream stream) {
        return Okio.sink(stream);
    }

    public static final Sink h(Socket socket) throws IOException {
        return Okio.sink(socket);
    }

    /**
     * Forwards mask and the last argument to Okio unchanged.
     */
    public static Sink i(File file, boolean append, int mask, Object ignored) {
        return Okio.sink$default(file, append, mask, ignored);
    }

    public static final Source j(File file) {
        return Okio.source(file);
    }

    public static final Source k(InputStream stream) {
        return Okio.source(stream);
    }

    public static final Source l(Socket socket) throws IOException {
        return Okio.source(socket);
    }
}
