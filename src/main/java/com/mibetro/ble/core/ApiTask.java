/*
 * Holds one pending request to a BleApiCore: its type, payload, timeout and optional callback. The
 * finished flag ends the task once, either with a parsed response (code 0) or with an error code.
 * complete also asks the owner to drop the task from its queue, while after a parsed response the
 * caller of handleResponse does that removal.
 */
package com.mibetro.ble.core;

/**
 * A task for a BLE request.
 */
public class ApiTask {

    private final BleApiCore owner;
    private final int type;
    private final byte[] payload;
    private final boolean responseRequired;
    private final BleApiCore.ResultCallback callback;
    /**
     * Set by the first completion. Once it is true, later calls to complete do nothing and
     * handleResponse returns true immediately.
     */
    private boolean finished;
    private volatile boolean cancelled;
    private final int timeout;

    ApiTask(BleApiCore owner, int type, byte[] payload, boolean requireResponse, BleApiCore.ResultCallback callback
            , int timeout) {
        this.owner = owner;
        this.type = type;
        this.payload = payload;
        this.responseRequired = requireResponse;
        this.callback = callback;
        this.timeout = timeout;
    }

    byte[] getPayload() {
        return payload;
    }

    int getTimeout() {
        return timeout;
    }

    public int getType() {
        return type;
    }

    synchronized boolean isCancelled() {
        return cancelled;
    }

    boolean isResponseRequired() {
        return responseRequired;
    }

    /**
     * Codes passed in by BleApiCore are 1 when the timeout message fires and 3 on disconnect.
     */
    void complete(int code) {
        if (finished) {
            return;
        }
        finished = true;
        if (callback != null) {
            callback.onCallback(new BleResult(code));
        }
        // code 1 means the timeout message already fired
        owner.finishNoResponse(this, code == 1);
    }

    /**
     * Returns true when the task is done, either finished earlier or answered now. It returns
     * false when there is no callback or parseResult gives null, which leaves the task waiting for
     * a later packet or for its timeout.
     */
    boolean handleResponse(byte[] data) {
        if (finished) {
            return true;
        }
        if (callback != null) {
            Object result = callback.parseResult(data);
            if (result != null) {
                finished = true;
                callback.onCallback(new BleResult(0, result));
                return true;
            }
        }
        return false;
    }
}
