package app.callback;

/**
 * The outcome of one GATT operation: its result, or the library's status code.
 */
public interface ResponseCallback<T> {
    void onResponse(T result);

    void onError(int code);
}
