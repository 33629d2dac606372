/*
 * Builds a JSON request body that carries the user token. When the "UUID-token" feature is on, the
 * body also carries the uuid, a server-adjusted timestamp, a channel and a signature. The
 * constructor captures these values once; callers then add parameters, may replace the channel,
 * and call toString, which signs and serializes. The signature inputs come from the fields, so
 * setChannel must be called before toString for the new channel to take effect.
 */
package com.mibetro.midrive.base.model;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.mibetro.key.MibetroKeyUtils;
import com.mibetro.midrive.base.service.SecureStorage;

import base.app.BaseApplication;

import com.mibetro.hiigge.data.api.ApiConstants;

import java.util.Map;

public class TokenRequestBody {

    private boolean mSupportUUIDToken;

    private JSONObject mBody;
    private String mUserToken;
    private String mUuid;
    private Long mTs;
    private Long mChannel;

    public TokenRequestBody(Context context) {
        mSupportUUIDToken = BaseApplication.from(context).isFeatureSupported("UUID-token");
        mUuid = SecureStorage.getInstance(context).getUuid();
        // Shifts local time by the server offset: with a clock of 1000000 ms and an offset of 200,
        // ts is 999800. The value stays fixed for the life of the object.
        mTs = System.currentTimeMillis() - ApiConstants.serverTimeOffset;
        mChannel = BaseApplication.from(context).getMicros();

        // mUserToken stays null when no user token is stored, and getSignContent then uses an
        // empty string in its place.
        if (null != BaseApplication.from(context).getUserToken()) {
            mUserToken = BaseApplication.from(context).getUserToken().getToken();
        }

        mBody = new JSONObject();

        if (mSupportUUIDToken) {
            try {
                mBody.put("uuid", mUuid);
            } catch (Exception e) {}
            try {
                mBody.put("ts", mTs);
            } catch (Exception e) {}
            try {
                mBody.put("channel", mChannel);
            } catch (Exception e) {}
        }

        try {
            // The token key is added whether or not the feature is supported.
            mBody.put("token", mUserToken);
        } catch (Exception e) {
        }
    }


    public void addParam(String key, Object val) {
        try {
            mBody.put(key, val);
        } catch (Exception e) {}
    }

    /**
     * Copies every entry and replaces any key already present, such as token or channel. It
     * changes only the body, not the fields that sign() uses.
     */
    public void addParams(JSONObject params) {
        if (null == params) {
            return;
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            mBody.put(entry.getKey(), entry.getValue());
        }
    }

    public String getSignContent() {
        StringBuilder sb = new StringBuilder();
        // Concatenates token, uuid and channel; for example "t", "u" and 7 give "tu7". A null uuid
        // or channel is appended as "null".
        sb.append(mUserToken == null ? "" : mUserToken);
        sb.append(mUuid);
        sb.append(mChannel);
        return sb.toString();
    }

    /**
     * Updates both the body and the field read by sign(), so the next toString signs with the new
     * channel.
     */
    public void setChannel(Long channel) {
        mChannel = channel;
        try {
            mBody.put("channel", channel);
        } catch (Exception e) {}
    }

    public String sign() {

        MibetroKeyUtils keyUtils = new MibetroKeyUtils();
        return keyUtils.sign(mChannel, mTs, getSignContent());
    }

    @Override
    public String toString() {
        // Adds or overwrites "sig" on every call, so the body keeps the latest signature. When the
        // feature is off, no signature is added.
        if (mSupportUUIDToken) {
            try {
                mBody.put("sig", this.sign());
            } catch (Exception e) {}
        }
        return mBody.toString();
    }
}
