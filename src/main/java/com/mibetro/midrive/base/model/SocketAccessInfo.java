/*
 * Holds what is needed to reach a device's websocket: device id, address, token and AES key. It
 * offers plain getters and setters with no validation, and toString prints all four values, each
 * in single quotes.
 */
package com.mibetro.midrive.base.model;

public class SocketAccessInfo {
    private String deviceId;
    private String websocketAddress;
    private String websocketToken;
    private String websocketAesKey;


    @Override
    public String toString() {
        // A null field prints as 'null' in quotes, so in this output it cannot be told apart from
        // the literal string "null".
        return "SocketAccessInfo{" +
                "deviceId='" + deviceId + '\'' +
                ", websocketAddress='" + websocketAddress + '\'' +
                ", websocketToken='" + websocketToken + '\'' +
                ", websocketAesKey='" + websocketAesKey + '\'' +
                '}';
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getWebsocketAddress() {
        return websocketAddress;
    }

    public String getWebsocketAesKey() {
        return websocketAesKey;
    }

    public String getWebsocketToken() {
        return websocketToken;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setWebsocketAddress(String websocketAddress) {
        this.websocketAddress = websocketAddress;
    }

    public void setWebsocketAesKey(String websocketAesKey) {
        this.websocketAesKey = websocketAesKey;
    }

    public void setWebsocketToken(String websocketToken) {
        this.websocketToken = websocketToken;
    }
}
