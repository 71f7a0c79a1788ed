/*
 * Holds an area or landmark as an id and a display name, and can pass in a Parcel or by Java
 * serialization. writeToParcel writes the int and then the string, and the Parcel constructor
 * reached through CREATOR reads them back in that order.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A hotel area or landmark a list can be filtered by.
 */
public class HotelLocationDto implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A primitive int, so it is 0 until set. This class gives that value no special meaning.
     */
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    public HotelLocationDto() {
    }

    protected HotelLocationDto(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    public static final Creator<HotelLocationDto> CREATOR = new Creator<HotelLocationDto>() {
        @Override
        public HotelLocationDto createFromParcel(Parcel source) {
            return new HotelLocationDto(source);
        }

        @Override
        public HotelLocationDto[] newArray(int size) {
            return new HotelLocationDto[size];
        }
    };
}
