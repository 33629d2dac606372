package com.mibetro.midrive.base.service;

import d5.l_2;
import listener.ResponseListener;

/**
 * 网络服务
 */
public interface NetService {

    /**
     * params is sent as the raw POST body; the outcome goes to mResponseListener.
     */
    void httpPost(String apiName, String params, ResponseListener mResponseListener);

    void addRequest(l_2 request);
}
