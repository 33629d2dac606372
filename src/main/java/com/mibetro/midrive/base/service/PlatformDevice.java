/*
 * Parcelable record of a device bound through a platform plugin. writeToParcel and the Parcel
 * constructor must keep the same order: three strings, two longs, one int, one string, one int and
 * one string. Null boxed numbers are written as -1, and any negative value read back becomes null,
 * so a negative id or time does not survive the round trip. CREATOR lets the framework rebuild
 * instances and arrays.
 */
package com.mibetro.midrive.base.service;

import android.os.Parcel;
import android.os.Parcelable;

public class PlatformDevice implements Parcelable {

    private String deviceId;

    private String plugin;

    private String name;

    private Long accountCarId;

    private Long bindTime;

    private Integer bindAblity;

    private String bindAblityName;

    private Integer bindType;

    private String bssid;


    /**
     * Leaves every field null; used when fields are filled through setters.
     */
    public PlatformDevice() {
    }

    /**
     * Lists all nine fields; null ones print as the text null.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder()
                .append("deviceId=").append(deviceId).append(",")
                .append("plugin=").append(plugin).append(",")
                .append("name=").append(name).append(",")
                .append("accountCarId=").append(accountCarId).append(",")
                .append("bindTime=").append(bindTime).append(",")
                .append("bindAblity=").append(bindAblity).append(",")
                .append("bindAblityName=").append(bindAblityName).append(",")
                .append("bindType=").append(bindType).append(",")
                .append("bssid=").append(bssid);
        return "PlatformDevice::{" + sb.toString() + "}";
    }

    @Override
    public int describeContents() {
        // Returns 0 because the written fields are only strings and numbers, with no file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.deviceId);
        dest.writeString(this.plugin);
        dest.writeString(this.name);
        // Example: a null accountCarId is written as -1, while 42 is written as 42.
        dest.writeLong(this.accountCarId == null ? -1 : this.accountCarId);
        dest.writeLong(this.bindTime == null ? -1 : this.bindTime);
        dest.writeInt(this.bindAblity == null ? -1 : this.bindAblity);
        dest.writeString(this.bindAblityName);
        dest.writeInt(this.bindType == null ? -1 : this.bindType);
        dest.writeString(this.bssid);
    }

    /**
     * The reads must match the writeToParcel order exactly; reordering either side shifts every
     * later field.
     */
    public PlatformDevice(Parcel in) {
        this.deviceId = in.readString();
        this.plugin = in.readString();
        this.name = in.readString();

        long longAccountCarId = in.readLong();
        // The check is less than zero, so the -1 marker and any other negative value both become
        // null, while 0 is kept as 0.
        if (longAccountCarId < 0) {
            this.accountCarId = null;
        } else {
            this.accountCarId = longAccountCarId;
        }

        long bindTimeLong = in.readLong();
        if (bindTimeLong < 0) {
            this.bindTime = null;
        } else {
            this.bindTime = bindTimeLong;
        }

        int bindAblityInt = in.readInt();
        if (bindAblityInt < 0) {
            this.bindAblity = null;
        } else {
            this.bindAblity = bindAblityInt;
        }
        this.bindAblityName = in.readString();
        int bindTypeInt = in.readInt();
        if (bindTypeInt < 0) {
            this.bindType = null;
        } else {
            this.bindType = bindTypeInt;
        }
        this.bssid = in.readString();
    }

    /**
     * The Parcelable mechanism looks for a public static field named CREATOR; renaming it breaks
     * unparcelling.
     */
    public static final Creator<PlatformDevice> CREATOR = new Creator<PlatformDevice>() {
        @Override
        public PlatformDevice createFromParcel(Parcel source) {
            return new PlatformDevice(source);
        }

        @Override
        public PlatformDevice[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new PlatformDevice[size];
        }
    };

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getPlugin() {
        return plugin;
    }

    public void setPlugin(String plugin) {
        this.plugin = plugin;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getAccountCarId() {
        return accountCarId;
    }

    public void setAccountCarId(Long accountCarId) {
        this.accountCarId = accountCarId;
    }

    public Long getBindTime() {
        return bindTime;
    }

    public void setBindTime(Long bindTime) {
        this.bindTime = bindTime;
    }

    public Integer getBindAblity() {
        return bindAblity;
    }

    public void setBindAblity(Integer bindAblity) {
        this.bindAblity = bindAblity;
    }

    public String getBindAblityName() {
        return bindAblityName;
    }

    public void setBindAblityName(String bindAblityName) {
        this.bindAblityName = bindAblityName;
    }

    public Integer getBindType() {
        return bindType;
    }

    public void setBindType(Integer bindType) {
        this.bindType = bindType;
    }

    public String getBssid() {
        return bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }
}
