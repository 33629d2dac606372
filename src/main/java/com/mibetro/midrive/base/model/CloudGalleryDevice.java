/*
 * Describes one device's cloud gallery entry (id, type, module, channel, counts, sizes and
 * timestamps) and carries it across Android parcels. Every boxed field is written as a presence
 * byte: 0 for null, or 1 followed by the value, so nulls survive the trip. The Parcel constructor
 * reads the same sequence back, and CREATOR hands incoming parcels to that constructor.
 * writeToParcel and the constructor must keep the same field order and the same int or long width
 * per field; otherwise every later field is read from the wrong position. Getters and setters
 * expose the fields as stored.
 */
package com.mibetro.midrive.base.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CloudGalleryDevice implements Parcelable {
    private String deviceId;
    private Integer deviceType;
    private Integer deviceModule;
    private Long deviceChannel;
    private Integer videoCount;
    private Integer picCount;
    private Long videoSize;
    private Long picSize;
    private Long createTimestamp;
    private Long updateTimestamp;

    /**
     * Leaves every field null until setters fill it.
     */
    public CloudGalleryDevice() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // deviceId goes first with no presence byte, because writeString encodes a null string on
        // its own.
        dest.writeString(this.deviceId);
        // Example: deviceType null and deviceModule 3 produce the byte 0, then the byte 1 followed
        // by the int 3. Nothing follows a 0 byte.
        if (this.deviceType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.deviceType);
        }
        if (this.deviceModule == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.deviceModule);
        }
        if (this.deviceChannel == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            // deviceChannel and the size and timestamp fields use writeLong, and the constructor
            // must read them with readLong to stay aligned.
            dest.writeLong(this.deviceChannel);
        }
        if (this.videoCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.videoCount);
        }
        if (this.picCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.picCount);
        }
        if (this.videoSize == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.videoSize);
        }
        if (this.picSize == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.picSize);
        }
        if (this.createTimestamp == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.createTimestamp);
        }
        if (this.updateTimestamp == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.updateTimestamp);
        }
    }

    /**
     * Mirrors writeToParcel. It reads the string, then one byte per boxed field, leaving the field
     * null on 0 and otherwise reading an int or a long.
     */
    public CloudGalleryDevice(Parcel in) {
        this.deviceId = in.readString();
        // Any nonzero byte counts as present, though writeToParcel only ever writes 1.
        if (in.readByte() == 0) {
            this.deviceType = null;
        } else {
            this.deviceType = in.readInt();
        }
        if (in.readByte() == 0) {
            this.deviceModule = null;
        } else {
            this.deviceModule = in.readInt();
        }
        if (in.readByte() == 0) {
            this.deviceChannel = null;
        } else {
            this.deviceChannel = in.readLong();
        }
        if (in.readByte() == 0) {
            this.videoCount = null;
        } else {
            this.videoCount = in.readInt();
        }
        if (in.readByte() == 0) {
            this.picCount = null;
        } else {
            this.picCount = in.readInt();
        }
        if (in.readByte() == 0) {
            this.videoSize = null;
        } else {
            this.videoSize = in.readLong();
        }
        if (in.readByte() == 0) {
            this.picSize = null;
        } else {
            this.picSize = in.readLong();
        }
        if (in.readByte() == 0) {
            this.createTimestamp = null;
        } else {
            this.createTimestamp = in.readLong();
        }
        if (in.readByte() == 0) {
            this.updateTimestamp = null;
        } else {
            this.updateTimestamp = in.readLong();
        }
    }

    /**
     * Lets the platform rebuild single instances and arrays; newArray returns an array of nulls of
     * the requested size.
     */
    public static final Creator<CloudGalleryDevice> CREATOR = new Creator<CloudGalleryDevice>() {
        @Override
        public CloudGalleryDevice createFromParcel(Parcel in) {
            return new CloudGalleryDevice(in);
        }

        @Override
        public CloudGalleryDevice[] newArray(int size) {
            return new CloudGalleryDevice[size];
        }
    };

    public Long getCreateTimestamp() {
        return createTimestamp;
    }

    public Long getDeviceChannel() {
        return deviceChannel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Integer getDeviceModule() {
        return deviceModule;
    }

    public Integer getDeviceType() {
        return deviceType;
    }

    public Integer getPicCount() {
        return picCount;
    }

    public Long getPicSize() {
        return picSize;
    }

    public Long getUpdateTimestamp() {
        return updateTimestamp;
    }

    public Integer getVideoCount() {
        return videoCount;
    }

    public Long getVideoSize() {
        return videoSize;
    }

    public void setCreateTimestamp(Long createTimestamp) {
        this.createTimestamp = createTimestamp;
    }

    public void setDeviceChannel(Long deviceChannel) {
        this.deviceChannel = deviceChannel;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModule(Integer deviceModule) {
        this.deviceModule = deviceModule;
    }

    public void setDeviceType(Integer deviceType) {
        this.deviceType = deviceType;
    }

    public void setPicCount(Integer picCount) {
        this.picCount = picCount;
    }

    public void setPicSize(Long picSize) {
        this.picSize = picSize;
    }

    public void setUpdateTimestamp(Long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }

    public void setVideoCount(Integer videoCount) {
        this.videoCount = videoCount;
    }

    public void setVideoSize(Long videoSize) {
        this.videoSize = videoSize;
    }
}
