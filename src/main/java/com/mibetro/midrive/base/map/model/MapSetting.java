/*
 * Holds map display settings and moves them across Android parcels. writeToParcel emits the label
 * flag, map type and zoom level, and the protected constructor reads them back in that same order
 * when CREATOR calls it.
 */
package com.mibetro.midrive.base.map.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MapSetting implements Parcelable {
    /**
     * 地图类型
     */
    private int mapType = 1;

    /**
     * 地图的缩放级别
     */
    private int zoomLevel = 13;

    /**
     * 地图的标签显示情况:true为显示,false为隐藏
     */
    private boolean showLabels;

    /**
     * Reads the fields in the exact order writeToParcel wrote them. The initial values 1 and 13
     * are replaced by whatever the parcel holds.
     */
    protected MapSetting(Parcel in) {
        showLabels = in.readByte() != 0;
        mapType = in.readInt();
        zoomLevel = in.readInt();
    }

    public static final Creator<MapSetting> CREATOR = new Creator<MapSetting>() {
        @Override
        public MapSetting createFromParcel(Parcel in) {
            return new MapSetting(in);
        }

        @Override
        public MapSetting[] newArray(int size) {
            return new MapSetting[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as one byte, 1 for true and 0 for false, which matches the != 0
        // test on read.
        dest.writeByte((byte) (showLabels ? 1 : 0));
        dest.writeInt(mapType);
        dest.writeInt(zoomLevel);
    }
}
