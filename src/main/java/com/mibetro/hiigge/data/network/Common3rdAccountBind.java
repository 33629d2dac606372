/*
 * Describes one binding to an outside login channel as three strings: the channel type, the user
 * id on that channel and the nickname there. None is checked, so any may be null.
 */
package com.mibetro.hiigge.data.network;

public class Common3rdAccountBind {

    private String channelType;
    private String nickName;
    private String channelUserId;



    public String getChannelType() {
        return this.channelType;
    }

    public String getChannelUserId() {
        return channelUserId;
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
