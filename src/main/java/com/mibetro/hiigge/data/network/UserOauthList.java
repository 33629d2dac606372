/*
 * Account login summary with email, mobile, user name and the list of bound outside-login
 * channels, each entry an OauthListBean holding channel type, channel user id and nickname. Every
 * member is a plain accessor with no validation.
 */
package com.mibetro.hiigge.data.network;

import java.util.List;

public class UserOauthList {
    /**
     * Five lowercase channel-name constants; being plain strings, any comparison against
     * OauthListBean.channelType must match case and spelling exactly, and nothing in this class
     * rejects a channel outside these five.
     */
    public static final String WEIXIN = "wechat";
    public static final String FACEBOOK = "facebook";
    public static final String GOOGLE = "google";
    public static final String XIAOMI = "xiaomi";
    public static final String DOUYIN = "douyin";

    private String email;
    private String mobile;
    private String userName;
    /**
     * The setter stores the given list itself, and a null list stays null, so callers should check
     * for null before iterating.
     */
    private List<OauthListBean> oauthList;

    public String getEmail() {
        return this.email;
    }

    public String getMobile() {
        return this.mobile;
    }

    public List<OauthListBean> getOauthList() {
        return this.oauthList;
    }

    public String getUserName() {
        return this.userName;
    }



    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOauthList(List<OauthListBean> oauthList) {
        this.oauthList = oauthList;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public static class OauthListBean {
        private String channelType;
        private String channelUserId;
        private String nickName;

        public String getChannelType() {
            return this.channelType;
        }

        public String getChannelUserId() {
            return this.channelUserId;
        }

        public String getNickName() {
            return this.nickName;
        }

        public void setChannelType(String channelType) {
            this.channelType = channelType;
        }

        public void setChannelUserId(String channelUserId) {
            this.channelUserId = channelUserId;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }
}
