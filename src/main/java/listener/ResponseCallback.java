package listener;

/**
 * Receives the outcome of one cloud request: the parsed result, or the error code and message.
 */
public interface ResponseCallback<T> {
    void onResponse(T result);

    void onErrorResponse(int code, String message);
}
