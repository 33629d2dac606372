package com.mibetro.midrive.base.model;

import java.util.Map;

/**
 * The answer to a {@link ProxyRequest}: head holds the status code and the response headers.
 */
public class ProxyResponse {
    private final Map<String, Object> head;
    private final String responseBody;

    public ProxyResponse(Map<String, Object> head, String responseBody) {
        this.head = head;
        this.responseBody = responseBody;
    }

    public Map<String, Object> getHead() {
        return this.head;
    }

    public String getResponseBody() {
        return this.responseBody;
    }
}
