/*
 * Carries a point of interest with a name, address, coordinates and time, and passes it through
 * Android parcels. writeToParcel and the Parcel constructor must list the same five fields in the
 * same order, and CREATOR hands incoming parcels to that constructor. The id field is printed by
 * toString but is neither written to nor read from the parcel, so it stays null after a round
 * trip.
 */
package com.mibetro.midrive.base.map.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PoiEntity implements Parcelable {

    private Long id;
    private String name;
    private String address;
    private Double latitude;
    private Double longitude;
    private Long time;

    @Override
    public String toString() {
        // Builds a brace-wrapped dump of every field, each followed by a comma; null values appear
        // as "null".
        StringBuilder sb = new StringBuilder();
        sb.append("CarModel::");
        sb.append('{');
        sb.append("id=").append(id).append(",");
        sb.append("name=").append(name).append(",");
        sb.append("address=").append(address).append(",");
        sb.append("latitude=").append(latitude).append(",");
        sb.append("longitude=").append(longitude).append(",");
        sb.append("time=").append(time).append(",");
        sb.append('}');
        return sb.toString();
    }

    /**
     * Reads name, address, latitude, longitude and time in the same order writeToParcel writes
     * them.
     */
    public PoiEntity(Parcel in) {
        name = in.readString();
        address = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        time = in.readLong();
    }

    public static final Creator<PoiEntity> CREATOR = new Creator<PoiEntity>() {
        @Override
        public PoiEntity createFromParcel(Parcel in) {
            return new PoiEntity(in);
        }

        @Override
        public PoiEntity[] newArray(int size) {
            return new PoiEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        // latitude, longitude and time are boxed values that are unboxed here, so they must be
        // non-null when the object is written.
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeLong(time);
    }
}
