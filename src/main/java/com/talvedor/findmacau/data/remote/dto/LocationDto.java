/*
 * Holds a pick-up place as a numeric id and a name, and can pass in a Parcel or by Java
 * serialization. The Parcel form is the int id and then the string name, mirrored by the protected
 * constructor that CREATOR calls.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A place where a travel SIM card can be picked up.
 */
public class LocationDto implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A primitive int, so an unset value reads as 0 rather than null. This class does not treat 0
     * specially.
     */
    private int take_card_location_id;
    private String name;

    public int getTake_card_location_id() {
        return take_card_location_id;
    }

    public void setTake_card_location_id(int take_card_location_id) {
        this.take_card_location_id = take_card_location_id;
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
        dest.writeInt(this.take_card_location_id);
        dest.writeString(this.name);
    }

    public LocationDto() {
    }

    protected LocationDto(Parcel in) {
        this.take_card_location_id = in.readInt();
        this.name = in.readString();
    }

    public static final Creator<LocationDto> CREATOR = new Creator<LocationDto>() {
        @Override
        public LocationDto createFromParcel(Parcel source) {
            return new LocationDto(source);
        }

        @Override
        public LocationDto[] newArray(int size) {
            return new LocationDto[size];
        }
    };
}
