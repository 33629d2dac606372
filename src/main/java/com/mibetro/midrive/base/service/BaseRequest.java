/*
 * Base for JSON API requests. The network layer hands the raw JSONObject to onResponse, which
 * parses the common envelope with fastjson. It then either reports an error code and message, or
 * passes parseResult's output to the ResponseCallback. Both paths check shouldInterrupt first, so
 * nothing reaches the callback once the Context is gone or its Activity is destroyed. Two server
 * error codes go to BaseApplication hooks instead of the callback. HttpService reads the Activity
 * tag and reports through setNetWork whether a response came from the network.
 */
package com.mibetro.midrive.base.service;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.util.AppLog;
import app.util.ErrorMessages;
import base.app.BaseApplication;

import com.alibaba.fastjson.JSON;
import com.mibetro.midrive.base.R;
import com.mibetro.midrive.base.model.MaiCommonResult;
import com.mibetro.midrive.base.ui.route.IConfigProvide;

import java.util.HashMap;
import java.util.Map;

import listener.ResponseCallback;
import listener.ResponseListener;

import org.json.JSONObject;

/**
 * Base class for JSON requests: checks the common response envelope and hands the parsed result
 * to the response handler.
 */
public abstract class BaseRequest implements ResponseListener {
    public Context mContext;
    protected ResponseCallback mResponseHandler;
    protected IConfigProvide iConfigProvide;

    private boolean mIsFromNetwork;

    private boolean mRefreshCache = false;

    private String mVersion = "V1";

    public BaseRequest(Context context, ResponseCallback responseHandler) {
        mContext = context;
        // The fully qualified app.util.ServiceLocator is a different class from this package's
        // ServiceLocator, which getNetService uses.
        iConfigProvide = (IConfigProvide) app.util.ServiceLocator.getService(IConfigProvide.class);
        mResponseHandler = responseHandler;

    }

    /**
     * Returns a new, empty, mutable map on every call.
     */
    public Map<String, String> genParasMap() {
        return new HashMap<>();
    }

    @Override
    public String getActivityTag() {
        // HttpService uses this as the request tag when it is non-empty. A non-Activity Context
        // gives null, and the request then falls back to the service's own tag.
        if (mContext instanceof Activity) {
            return ((Activity) mContext).getClass().getSimpleName();
        }
        return null;
    }

    public NetService getNetService() {
        // Always the shared non-device HttpService singleton; the device instance can't be reached
        // from here.
        return ServiceLocator.getNetService(mContext);
    }

    @Override
    public void onErrorResponse(int code, String msg) {
        if (shouldInterrupt()) return;

        if (mResponseHandler != null) {
            mResponseHandler.onErrorResponse(code, msg);
        }
    }

    @Override
    public void onResponse(Object jsonObject) {
        // The cast throws ClassCastException for anything but an org.json JSONObject, which is
        // what HttpService's PostRequest delivers.
        onResponse((JSONObject) jsonObject);
    }

    /**
     * True when there is no Context, or when it is an Activity that is already destroyed;
     * callbacks are then dropped without notice.
     */
    public boolean shouldInterrupt() {
        if (mContext == null) {
            return true;
        } else if (mContext instanceof Activity && ((Activity) mContext).isDestroyed()) {
            return true;
        }
        return false;
    }


    public void onResponse(JSONObject jsonObject) {
        if (shouldInterrupt()) return;
        AppLog.debug(jsonObject.toString());
        // These defaults are used when the envelope can't be parsed at all: the net_error text
        // with code -4.
        String msg = mContext.getString(R.string.net_error);
        int code = -4;
        MaiCommonResult baseResponse = JSON.parseObject(jsonObject.toString(), MaiCommonResult.class);
        if (baseResponse == null || baseResponse.error) {

            // Returns without calling the handler, so the caller gets neither a success nor an
            // error for this code.
            if (baseResponse != null && baseResponse.errorCode == 500001) {
                BaseApplication.from(mContext).onReady();
                return;
            }
            if (baseResponse != null && baseResponse.errorCode == 500006) {
                long timestamp = 0;
                try {
                    // If resultBodyObject or deleteDate is missing, the timestamp stays 0 and
                    // onTimeChanged(0) is still called.
                    JSONObject resultBodyObject = jsonObject.optJSONObject("resultBodyObject");
                    if (resultBodyObject != null) {
                        timestamp = resultBodyObject.optLong("deleteDate");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                BaseApplication.from(mContext).onTimeChanged(timestamp);
                return;
            }

            // The message comes from ErrorMessages for the code first, and from the server's
            // errorMessage only when that is empty. For example, an unknown code with no local
            // text uses the server's message.
            if (baseResponse != null) {
                code = baseResponse.errorCode;
                msg = ErrorMessages.getErrorMessage(code, mContext);
                if (TextUtils.isEmpty(msg)) {
                    msg = baseResponse.errorMessage;
                }
            }

            // Goes back through onErrorResponse, which checks shouldInterrupt again and skips a
            // null handler.
            onErrorResponse(code, msg);
        } else {
            if (mResponseHandler != null) {
                // parseResult runs only when a handler is set; with no handler, the subclass never
                // parses the body.
                mResponseHandler.onResponse(parseResult(jsonObject));
            }
        }
    }

    public abstract Object parseResult(JSONObject jsonObject);

    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String mVersion) {
        this.mVersion = mVersion;
    }

    public void setRefreshCache(boolean refreshCache) {
        this.mRefreshCache = refreshCache;
    }


    public boolean refreshCache() {
        return mRefreshCache;
    }

    @Override
    public void setNetWork(boolean isNetwork) {
        // Set by PostRequest.parseNetworkResponse before this response is delivered: true when
        // Volley reports a network time above zero.
        this.mIsFromNetwork = isNetwork;
    }

    public boolean isFromNetwork() {
        return mIsFromNetwork;
    }
}
