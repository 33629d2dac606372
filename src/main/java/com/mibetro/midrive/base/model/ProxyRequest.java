package com.mibetro.midrive.base.model;

import java.util.Map;

/**
 * An HTTP request a page hands to the app (JS performHttpRequest). requestCode comes back with the
 * answer so the page can match it; a null requestBody is a GET, any other a POST.
 */
public class ProxyRequest {
    private String requestCode;
    private String url;
    private String requestBody;
    private Map<String, String> headers;

    public String getRequestCode() {
        return this.requestCode;
    }

    public String getUrl() {
        return this.url;
    }

    public String getRequestBody() {
        return this.requestBody;
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }
}
