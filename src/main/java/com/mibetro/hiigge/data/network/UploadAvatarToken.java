/*
 * Holds the upload instructions for an avatar: CDN config code, file name and MD5, an upload
 * token, and the target URL. JSON keys are pinned to the field names through SerializedName.
 */
package com.mibetro.hiigge.data.network;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class UploadAvatarToken {

    @SerializedName("cdnConfigCode")
    private String cdnConfigCode;
    @SerializedName("cdnFileMd5")
    private String cdnFileMd5;
    @SerializedName("cdnFileName")
    private String cdnFileName;
    @SerializedName("preSignedUrl")
    private String preSignedUrl;
    @SerializedName("uploadToken")
    private String uploadToken;
    @SerializedName("uploadUrl")
    private String uploadUrl; // 兼容了只有uploadUrl字段，没有preSignedUrl的情况

    public String getPreSignedUrl() {
        // TextUtils.isEmpty treats null and "" alike, so preSignedUrl "" with uploadUrl "u"
        // returns "u"; if both are empty, uploadUrl is returned as it is, possibly null.
        if (TextUtils.isEmpty(preSignedUrl)) {
            return uploadUrl;
        }
        return preSignedUrl;
    }

    public String getCdnConfigCode() {
        return cdnConfigCode;
    }

    public String getCdnFileMd5() {
        return cdnFileMd5;
    }

    public String getCdnFileName() {
        return cdnFileName;
    }


    public String getUploadToken() {
        return uploadToken;
    }

    public void setCdnConfigCode(String cdnConfigCode) {
        this.cdnConfigCode = cdnConfigCode;
    }

    public void setCdnFileMd5(String cdnFileMd5) {
        this.cdnFileMd5 = cdnFileMd5;
    }

    public void setCdnFileName(String cdnFileName) {
        this.cdnFileName = cdnFileName;
    }

    public void setPreSignedUrl(String preSignedUrl) {
        this.preSignedUrl = preSignedUrl;
    }

    public void setUploadToken(String uploadToken) {
        this.uploadToken = uploadToken;
    }

}
