/*
 * Pairs an access token with an abroad channel string; both are set and read without checks, and
 * either stays null until set.
 */
package com.mibetro.hiigge.data.network;

public class WebAccessToken {
    private String abroadChannel;
    private String accessToken;

    public String getAbroadChannel() {
        return abroadChannel;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAbroadChannel(String abroadChannel) {
        this.abroadChannel = abroadChannel;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
