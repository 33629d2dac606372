package app.version;

/**
 * The BLE service version a device reports in its 3-byte version characteristic (major, minor,
 * patch). From version 1 on, channel messages travel in frames (see MassDataChannel).
 */
public final class ServiceVersion {
    public static final ServiceVersion DEFAULT = new ServiceVersion(new byte[]{0, 0, 0});
    public static final ServiceVersion ServiceVersion_V1 = new ServiceVersion(new byte[]{1, 0, 0});

    private final int major;
    private final int minor;
    private final int patch;

    public ServiceVersion(byte[] value) {
        major = value[0] & 0xFF;
        minor = value[1] & 0xFF;
        patch = value[2] & 0xFF;
    }

    public boolean isSupported() {
        return major >= 1;
    }

    public boolean isNewerThan(ServiceVersion other) {
        if (other == null) {
            return true;
        }
        if (major != other.major) {
            return major > other.major;
        }
        if (minor != other.minor) {
            return minor > other.minor;
        }
        return patch > other.patch;
    }

    @Override
    public String toString() {
        return major + "." + minor + "." + patch;
    }
}
