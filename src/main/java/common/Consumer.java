package common;

/**
 * Callback that takes the outcome of a push tag operation or a platform check.
 */
public interface Consumer {
    void accept(Object value);
}
