package listener;

/**
 * What the network service reports a request's raw outcome to.
 */
public interface ResponseListener {
    /** The tag the request is queued under; null for the service's own. */
    String getActivityTag();

    void onResponse(Object response);

    void onErrorResponse(int code, String message);

    /** Whether the response came from the network rather than the cache. */
    void setNetWork(boolean isNetwork);
}
