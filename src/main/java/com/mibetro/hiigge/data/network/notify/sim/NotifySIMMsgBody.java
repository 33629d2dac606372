/*
 * Shared base for SIM notification bodies. It holds the device id, IMSI, MSISDN, type codes, an
 * offline device record, the attached Notification and a PlatformDevice, and implements the
 * resolve and notification-setting parts of NotifyMsgHandler. Subclasses supply text and click
 * handling, and the clickable ones route clicks to gotoSimTraffic.
 */
package com.mibetro.hiigge.data.network.notify.sim;

import android.content.Context;
import android.text.TextUtils;

import com.mibetro.hiigge.base.ui.CustomActivity;
import com.mibetro.hiigge.data.model.Notification;
import com.mibetro.hiigge.data.network.notify.NotifyMsgHandler;
import com.mibetro.midrive.base.service.PlatformDevice;

/**
 * SIM卡通知消息内容
 */
public abstract class NotifySIMMsgBody implements NotifyMsgHandler {
    /**
     * Values for the type field; type starts at 0, which matches none of these codes.
     */
    public static final int SIM_DEVICE_FIRST_TIME_INTO_NETWORK = 4;
    public static final int SIM_NETWORK_RESTORE = 8;
    public static final int SIM_GOT_PAY = 9;
    public static final int SIM_TRAFFIC_OVER = 10;
    public static final int SIM_TRAFFIC_PACKAGE_EXPIRING = 11;
    public String deviceId;
    public String imsi;
    public String msisdn;
    /**
     * Boxed but initialised to 0, so type and simType read as 0 rather than null until set; a
     * setter given null makes them null.
     */
    public Integer type = 0;
    public Integer simType = 0;
    public OfflineDeviceDTO offlineDeviceDTO;
    public Notification notifyMsg;
    public PlatformDevice device;

    /**
     * Returns true, the same as the interface default.
     */
    @Override
    public boolean canResolve() {
        return true;
    }

    @Override
    public void setNotifyMsg(Notification notifyMsg) {
        this.notifyMsg = notifyMsg;
    }

    /**
     * 获取界面显示用的卡号后四码
     *
     * @return 界面显示用的卡号后四码
     */
    public String getSimCardEnd4() {
        String simCardEnd4 = "";
        // MSISDN takes precedence over IMSI, and TextUtils.isEmpty covers both null and "". An
        // 11-character value gives substring(7), its last four characters. A non-empty value
        // shorter than four characters throws StringIndexOutOfBoundsException, because the start
        // index goes negative.
        if (!TextUtils.isEmpty(this.msisdn)) {
            simCardEnd4 = this.msisdn.substring(this.msisdn.length() - 4);
        } else if (!TextUtils.isEmpty(this.imsi)) {
            simCardEnd4 = this.imsi.substring(this.imsi.length() - 4);
        }
        // When both MSISDN and IMSI are empty, the initial "" is returned.
        return simCardEnd4;
    }

    public void gotoSimTraffic(Context context) {
        // The branch is entered only when both deviceId and imsi are non-empty.
        if (!TextUtils.isEmpty(this.deviceId) && !TextUtils.isEmpty(this.imsi)) {
        }
    }

    public void call(CustomActivity context) {
    }

    /**
     * Lists the five identity and type fields only; offlineDeviceDTO, notifyMsg and device are
     * left out.
     */
    @Override
    public String toString() {
        return "NotifySIMMsgBody{" +
                "deviceId=" + deviceId +
                ", imsi=" + imsi +
                ", msisdn=" + msisdn +
                ", type=" + type +
                ", simType=" + simType +
                '}';
    }

    public PlatformDevice getDevice() {
        return device;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getImsi() {
        return this.imsi;
    }

    public String getMsisdn() {
        return this.msisdn;
    }

    public Integer getSimType() {
        return this.simType;
    }

    public Integer getType() {
        return this.type;
    }

    public void setDevice(PlatformDevice device) {
        this.device = device;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setSimType(Integer simType) {
        this.simType = simType;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Offline device record with a device id and boxed channel, type and module values, each null
     * until set; the fields are public as well as having accessors.
     */
    public static class OfflineDeviceDTO {

        public String deviceId;
        public Long channel;
        public Integer type;
        public Integer module;

        public Long getChannel() {
            return this.channel;
        }

        public String getDeviceId() {
            return this.deviceId;
        }

        public Integer getModule() {
            return this.module;
        }

        public Integer getType() {
            return this.type;
        }

        public void setChannel(Long channel) {
            this.channel = channel;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setModule(Integer module) {
            this.module = module;
        }

        public void setType(Integer type) {
            this.type = type;
        }
    }

}
