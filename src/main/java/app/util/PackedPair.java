package app.util;

/**
 * Two floats packed into one long (PackUtil.pack): the long holds the raw bits of both.
 */
public final class PackedPair {
    private PackedPair() {
    }

    public static long fromBits(long bits) {
        return bits;
    }
}
