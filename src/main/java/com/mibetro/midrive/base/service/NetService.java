/*
 * Network contract: post a string body and report to a listener, or queue a prepared Volley
 * request.
 */
package com.mibetro.midrive.base.service;

import com.android.volley.Request;
import listener.ResponseListener;

/**
 * 网络服务
 */
public interface NetService {

    void httpPost(String apiName, String params, ResponseListener mResponseListener);

    void addRequest(Request request);
}
