/*
 * Holds integer status codes for WebSocket replies: negative values for timeout and unknown
 * errors, 200 for success, the 1000x range for server and request problems, and 20000 for a
 * permission refusal.
 */
package com.mibetro.hiigge.base.data.model;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class WebSocketCode {
    public static final int $stable = 0;
    public static final int TIMEOUT_ERROR = -2;
    public static final int UNKNOWN_ERROR = -1;
    public static final int OK = 200;
    public static final int SERVER_ERROR = 10000;
    public static final int INVALID_PARAM = 10001;
    public static final int REQUEST_TIMEOUT = 10002;
    public static final int INVALID_TOKEN = 10003;
    public static final int INVALID_OPERATION_PERMISSION = 20000;



    /**
     * Sole instance; the private constructor blocks any other.
     */
    public static final WebSocketCode INSTANCE = new WebSocketCode();

    private WebSocketCode() {
    }

}
