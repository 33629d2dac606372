package app.channel;

/**
 * The outcome of a write on a channel: 0 when written, -1 when the write failed.
 */
public interface WriteCallback {
    void onResult(int code);
}
