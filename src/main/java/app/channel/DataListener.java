package app.channel;

/**
 * Receives one whole message from a channel with its handle type (0 normal, 1 proto, 2 auth).
 */
public interface DataListener {
    void onData(byte[] data, int hand);
}
