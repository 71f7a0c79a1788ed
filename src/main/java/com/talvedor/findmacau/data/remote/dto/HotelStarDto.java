/*
 * Holds one star-level choice as an id and a label, and can pass in a Parcel or by Java
 * serialization. The Parcel form is the int id followed by the string name, read back in the same
 * order by the protected constructor that CREATOR calls.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A hotel star level choice; id 0 means any.
 */
public class HotelStarDto implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A fresh instance from the no-argument constructor has id 0 until set, so an unset choice
     * cannot be told apart from the any choice.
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

    public HotelStarDto() {
    }

    protected HotelStarDto(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    public static final Creator<HotelStarDto> CREATOR = new Creator<HotelStarDto>() {
        @Override
        public HotelStarDto createFromParcel(Parcel source) {
            return new HotelStarDto(source);
        }

        @Override
        public HotelStarDto[] newArray(int size) {
            return new HotelStarDto[size];
        }
    };
}
