/*
 * Declares the accessors a device record must offer: device and user ids, a shared flag, Wi-Fi and
 * BLE MAC addresses, firmware version, nickname, and module, channel and type. Each getter has a
 * matching setter. The Long values are boxed, so they may be null.
 */
package com.mibetro.hiigge.base.data.model;

public interface BaseDeviceModel {

    String getDeviceId();
    String getUserId();

    boolean isShared();

    String getWifiMac();
    String getBleMac();

    /**
     * Boxed Long, so callers must allow for null before unboxing.
     */
    Long getModule();

    Long getChannel();

    Long getType();

    String getFirmwareVersion();

    String getDeviceNickName();

    void setDeviceId(String deviceId);

    void setUserId(String userId);

    void setShared(boolean shared);

    void setFirmwareVersion(String firmwareVersion);

    void setWifiMac(String macAddress);
    void setBleMac(String macAddress);

    void setModule(Long module);

    void setChannel(Long channel);

    void setDeviceNickName(String deviceNickName);

    void setType(Long type);
}
