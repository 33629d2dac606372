// Stand-in for the carrier one-tap login SDK (rapid auth): time-out and retries of a platform request.
package io;

public class RequestRetryPolicy {
    public final int timeoutMs;
    public final int maxRetries;
    public final float backoff;

    public RequestRetryPolicy(int timeoutMs, int maxRetries, float backoff) {
        this.timeoutMs = timeoutMs;
        this.maxRetries = maxRetries;
        this.backoff = backoff;
    }
}
