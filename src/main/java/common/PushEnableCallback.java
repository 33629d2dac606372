package common;

/**
 * Tells whether push delivery is on after enable or disable.
 */
public interface PushEnableCallback {
    void onResult(boolean enabled);
}
