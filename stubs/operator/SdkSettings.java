// Stand-in for the carrier one-tap login SDK (rapid auth): its on/off switch.
package operator;

public final class SdkSettings {
    private static volatile boolean enabled;

    private SdkSettings() {
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
