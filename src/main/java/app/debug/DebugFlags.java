/*
 * Holds a process-wide enabled switch that starts off and is only turned on by enable(); TAG
 * stores the class's canonical name.
 */
package app.debug;

public final class DebugFlags {
    public static final DebugFlags INSTANCE = new DebugFlags();

    private static final String TAG;

    /**
     * 是否已启用
     */
    private static boolean enabled = false;

    private DebugFlags() {}

    public static final void enable() {
        enabled = true;
    }

    static {
        String canonicalName = DebugFlags.class.getCanonicalName();

        TAG = canonicalName;
    }
}
