/*
 * Mutable holder for a signed-in user's token and account flags. Every field is public and also
 * has a getter and setter, so callers may use either form. Boxed fields start as null, and
 * primitive ones start as false or 0.
 */
package com.mibetro.midrive.base.model;

public class UserToken {

    /**
     * Boxed Long, so it is null until set; callers that unbox it through getUserID without a null
     * check would throw a NullPointerException.
     */
    public Long userID;

    public String token;

    public Long channel;

    public String userName;

    public Long xiaomiId;

    public Integer oauthRegistType;

    public String oauthRegistToken;

    /**
     * Short rather than int, and boxed, so an unset status reads as null rather than 0.
     */
    public Short guideStatus;

    /**
     * Also a boxed Short; null means the flag was never set, which is distinct from any numeric
     * value.
     */
    public Short waitForDelete;

    /**
     * Boxed Long that stays null unless a delete date is supplied; getDeleteDate passes that null
     * through unchanged.
     */
    public Long deleteDate;

    public String channelUserId;

    public boolean mobileNeeded;

    public boolean xiaomiOldAccountExist;

    public boolean needBindMobile;

    public boolean bindMobile;

    public String confFileUrl;

    public boolean newUser;

    /**
     * Primitive int, so a token object that is never given a version reports 0, never null.
     */
    public int tokenVersion;

    /**
     * Builds a comma-separated name=value list, e.g.
     * UserToken::{channel=null,token=abc,...,tokenVersion=0}; channelUserId and oauthRegistType
     * are not included, and null fields print as the text null.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder()
                .append("channel=").append(channel).append(",")
                .append("token=").append(token).append(",")
                .append("userID=").append(userID).append(",")
                .append("userName=").append(userName).append(",")
                .append("xiaomiId=").append(xiaomiId).append(",")
                .append("mobileNeeded=").append(mobileNeeded).append(",")
                .append("xiaomiOldAccountExist=").append(xiaomiOldAccountExist).append(",")
                .append("bindMobile=").append(bindMobile).append(",")
                .append("needBindMobile=").append(needBindMobile).append(",")
                .append("confFileUrl=").append(confFileUrl).append(",")
                .append("guideStatus=").append(guideStatus).append(",")
                .append("newUser=").append(newUser).append(",")
                .append("oauthRegistToken=").append(oauthRegistToken).append(",")
                .append("deleteDate=").append(deleteDate).append(",")
                .append("waitForDelete=").append(waitForDelete).append(",")
                .append("tokenVersion=").append(tokenVersion);
        // The prefix and braces are added outside the builder, so the field list itself ends with
        // the tokenVersion entry and no trailing comma.
        return "UserToken::{" + sb.toString() + "}";
    }

    public Long getUserID() {
        return userID;
    }

    public void setUserID(Long userID) {
        this.userID = userID;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Long getChannel() {
        return channel;
    }

    public void setChannel(Long channel) {
        this.channel = channel;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Primitive booleans use the JavaBean is-prefix, so bean-based mappers see the property as
     * needBindMobile.
     */
    public boolean isNeedBindMobile() {
        return needBindMobile;
    }

    public void setNeedBindMobile(boolean needBindMobile) {
        this.needBindMobile = needBindMobile;
    }

    public boolean isBindMobile() {
        return bindMobile;
    }

    public void setBindMobile(boolean bindMobile) {
        this.bindMobile = bindMobile;
    }

    public Long getXiaomiId() {
        return xiaomiId;
    }

    public void setXiaomiId(Long xiaomiId) {
        this.xiaomiId = xiaomiId;
    }

    public String getChannelUserId() {
        return channelUserId;
    }

    public void setChannelUserId(String channelUserId) {
        this.channelUserId = channelUserId;
    }

    public boolean isMobileNeeded() {
        return mobileNeeded;
    }

    public void setMobileNeeded(boolean mobileNeeded) {
        this.mobileNeeded = mobileNeeded;
    }

    public boolean isXiaomiOldAccountExist() {
        return xiaomiOldAccountExist;
    }

    public void setXiaomiOldAccountExist(boolean xiaomiOldAccountExist) {
        this.xiaomiOldAccountExist = xiaomiOldAccountExist;
    }

    public String getConfFileUrl() {
        return confFileUrl;
    }

    public void setConfFileUrl(String confFileUrl) {
        this.confFileUrl = confFileUrl;
    }

    public Short getGuideStatus() {
        return guideStatus;
    }

    public void setGuideStatus(Short guideStatus) {
        this.guideStatus = guideStatus;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public Integer getOauthRegistType() {
        return oauthRegistType;
    }

    public void setOauthRegistType(Integer oauthRegistType) {
        this.oauthRegistType = oauthRegistType;
    }

    public String getOauthRegistToken() {
        return oauthRegistToken;
    }

    public void setOauthRegistToken(String oauthRegistToken) {
        this.oauthRegistToken = oauthRegistToken;
    }

    public Short getWaitForDelete() {
        return waitForDelete;
    }

    public void setWaitForDelete(Short waitForDelete) {
        this.waitForDelete = waitForDelete;
    }

    public Long getDeleteDate() {
        return deleteDate;
    }

    public void setDeleteDate(Long deleteDate) {
        this.deleteDate = deleteDate;
    }

    /**
     * Returns the primitive version, which is 0 when setTokenVersion was never called.
     */
    public int getTokenVersion() {
        return tokenVersion;
    }

    public void setTokenVersion(int tokenVersion) {
        this.tokenVersion = tokenVersion;
    }
}
