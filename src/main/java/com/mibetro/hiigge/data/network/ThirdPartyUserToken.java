/*
 * Extends UserToken with the account's email, mobile and list of bound outside-login channels. The
 * fields are public as well as having accessors, so code can bypass the setters. The nested
 * OauthListBean holds one binding per list entry.
 */
package com.mibetro.hiigge.data.network;

import com.mibetro.midrive.base.model.UserToken;

import java.util.List;

public class ThirdPartyUserToken extends UserToken {

    public String email;
    public String mobile;
    /**
     * Null until set; the setter stores the given list reference itself, so later changes to that
     * list show through getOauthList.
     */
    public List<OauthListBean> oauthList;

    public String getEmail() {
        return this.email;
    }

    public String getMobile() {
        return this.mobile;
    }

    public List<OauthListBean> getOauthList() {
        return this.oauthList;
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

    /**
     * Same three string fields as Common3rdAccountBind, but a separate type, so converting between
     * them means copying field by field.
     */
    public static class OauthListBean {

        private String channelType;
        private String nickName;
        private String channelUserId;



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
