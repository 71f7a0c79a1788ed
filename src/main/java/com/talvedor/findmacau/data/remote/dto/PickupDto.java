/*
 * Describes one pickup shop by name, info text, a location string and a latitude/longitude pair,
 * and moves it between components as a Parcel or through Java serialization. The Parcel
 * constructor mirrors writeToParcel step for step.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A shop where an order can be picked up.
 */
public class PickupDto implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    private String delivery_shop_name;
    private String delivery_shop_info;
    private String map_location;
    /**
     * lat and lon are plain doubles with no range check here; when they are never set they stay
     * 0.0 and are parcelled as 0.0.
     */
    private double lat;
    private double lon;

    public String getDelivery_shop_name() {
        return delivery_shop_name;
    }

    public void setDelivery_shop_name(String delivery_shop_name) {
        this.delivery_shop_name = delivery_shop_name;
    }

    public String getDelivery_shop_info() {
        return delivery_shop_info;
    }

    public void setDelivery_shop_info(String delivery_shop_info) {
        this.delivery_shop_info = delivery_shop_info;
    }

    public String getMap_location() {
        return map_location;
    }

    public void setMap_location(String map_location) {
        this.map_location = map_location;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three strings come first, then the two doubles. Because lat and lon are both
        // doubles, a reader that swapped them would still parse without error but would place the
        // shop at the wrong point, so keep both methods in step.
        dest.writeString(this.delivery_shop_name);
        dest.writeString(this.delivery_shop_info);
        dest.writeString(this.map_location);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lon);
    }

    public PickupDto() {
    }

    /**
     * Reads the strings, then the doubles, in the same order as writeToParcel.
     */
    protected PickupDto(Parcel in) {
        this.delivery_shop_name = in.readString();
        this.delivery_shop_info = in.readString();
        this.map_location = in.readString();
        this.lat = in.readDouble();
        this.lon = in.readDouble();
    }

    public static final Creator<PickupDto> CREATOR = new Creator<PickupDto>() {
        @Override
        public PickupDto createFromParcel(Parcel source) {
            return new PickupDto(source);
        }

        @Override
        public PickupDto[] newArray(int size) {
            return new PickupDto[size];
        }
    };
}
