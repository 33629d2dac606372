package app.channel;

/**
 * Sends one message with its handle type (0 normal, 1 proto, 2 auth) and reports the write.
 */
public interface ChannelSender {
    void send(byte[] data, int hand, WriteCallback callback);
}
