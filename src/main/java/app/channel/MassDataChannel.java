package app.channel;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.zip.CRC32;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import codec.HexUtils;

/**
 * Frames messages on one GATT characteristic. A message of handle type t (0 normal, 1 proto,
 * 2 auth) is AES-encrypted with the channel's key when isEnabledFor(t), gets a CRC32 of what is
 * sent when isReadableFor(t), and is cut into frames that fit the MTU: each frame is one flag byte
 * (bits 0-1 the handle type, 0x04 encrypted, 0x08 with CRC, 0x80 last frame), one sequence byte
 * and its part of the message. Devices whose service version is not supported take and send
 * whole messages, unframed, as type 0.
 */
public abstract class MassDataChannel implements ChannelSender {
    public static final int FLAG_ENCRYPTED = 0x04;
    public static final int FLAG_CRC = 0x08;
    public static final int FLAG_LAST = 0x80;
    /** ATT header (3) and frame header (2). */
    private static final int OVERHEAD = 5;

    private int mtu = 23;
    private final ByteArrayOutputStream incoming = new ByteArrayOutputStream();
    private int expectedSeq;

    /** The AES key of the channel, as a hex string. */
    public abstract String getStatusText();

    public abstract void onDataReceived(byte[] data, int hand);

    /** Writes one frame; pred says more frames of the same message follow. */
    public abstract void writeData(byte[] frame, WriteCallback callback, boolean pred);

    public abstract boolean isEnabledFor(int hand);

    public abstract boolean isReadableFor(int hand);

    public abstract boolean isVersionSupported();

    public void setMtu(int mtu) {
        this.mtu = mtu;
    }

    /** Drops a message that is only partly received. */
    public synchronized void stop() {
        incoming.reset();
        expectedSeq = 0;
    }

    @Override
    public void send(byte[] data, int hand, WriteCallback callback) {
        if (!isVersionSupported()) {
            writeData(data, callback, false);
            return;
        }
        int flags = hand & 0x03;
        byte[] body = data;
        try {
            if (isEnabledFor(hand)) {
                body = cipher(Cipher.ENCRYPT_MODE).doFinal(body);
                flags |= FLAG_ENCRYPTED;
            }
        } catch (Exception e) {
            callback.onResult(-1);
            return;
        }
        if (isReadableFor(hand)) {
            body = ByteBuffer.allocate(body.length + 4).put(body).putInt(crc(body, body.length)).array();
            flags |= FLAG_CRC;
        }
        int size = Math.max(1, mtu - OVERHEAD);
        if (body.length > 256L * size) {
            // the one-byte sequence cannot number more than 256 frames
            callback.onResult(-1);
            return;
        }
        int seq = 0;
        for (int off = 0; off < body.length || seq == 0; off += size, seq++) {
            int len = Math.min(size, body.length - off);
            boolean last = off + len >= body.length;
            byte[] frame = new byte[len + 2];
            frame[0] = (byte) (flags | (last ? FLAG_LAST : 0));
            frame[1] = (byte) seq;
            System.arraycopy(body, off, frame, 2, len);
            writeData(frame, callback, !last);
        }
    }

    /** Takes one notification from the device; a whole message goes to onDataReceived. */
    public void handleIncoming(byte[] frame) {
        if (!isVersionSupported()) {
            onDataReceived(frame, 0);
            return;
        }
        byte[] body;
        synchronized (this) {
            if (frame.length < 2) {
                return;
            }
            int seq = frame[1] & 0xFF;
            if (seq == 0) {
                stop();
            } else if (seq != expectedSeq) {
                // a frame was lost: the message cannot be put together
                stop();
                return;
            }
            expectedSeq = seq + 1;
            incoming.write(frame, 2, frame.length - 2);
            if ((frame[0] & FLAG_LAST) == 0) {
                return;
            }
            body = incoming.toByteArray();
            stop();
        }
        int flags = frame[0];
        if ((flags & FLAG_CRC) != 0) {
            if (body.length < 4 || ByteBuffer.wrap(body, body.length - 4, 4).getInt() != crc(body, body.length - 4)) {
                return;
            }
            byte[] stripped = new byte[body.length - 4];
            System.arraycopy(body, 0, stripped, 0, stripped.length);
            body = stripped;
        }
        if ((flags & FLAG_ENCRYPTED) != 0) {
            try {
                body = cipher(Cipher.DECRYPT_MODE).doFinal(body);
            } catch (Exception e) {
                return;
            }
        }
        onDataReceived(body, flags & 0x03);
    }

    private Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(HexUtils.INSTANCE.hexStringToByteArray(getStatusText()), "AES"));
        return cipher;
    }

    private static int crc(byte[] data, int length) {
        CRC32 crc32 = new CRC32();
        crc32.update(data, 0, length);
        return (int) crc32.getValue();
    }
}
