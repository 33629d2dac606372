package app.util;

public abstract class PackUtil {
    // Packs the raw bits of two floats into one long, the first float in the high 32 bits.
    public static final long pack(float first, float second) {
        long x = ((long) Float.floatToIntBits(first)) << 32;
        // The mask stops a negative second float's sign extension from filling the high half.
        long y = ((long) Float.floatToIntBits(second)) & 0xFFFFFFFFL;
        return PackedPair.fromBits(x | y);
    }
}
