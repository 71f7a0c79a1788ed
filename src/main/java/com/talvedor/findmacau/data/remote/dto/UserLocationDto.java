/*
 * Holds one country_id string and carries it between components as a Parcelable or a Serializable
 * object.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The country the user is in.
 */
public class UserLocationDto implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Kept as a string, so no numeric check is made; a null value survives parceling as null.
     */
    private String country_id;

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.country_id);
    }

    public UserLocationDto() {
    }

    protected UserLocationDto(Parcel in) {
        this.country_id = in.readString();
    }

    /**
     * Android looks up this exact name when unparceling; createFromParcel reads country_id through
     * the protected constructor.
     */
    public static final Creator<UserLocationDto> CREATOR = new Creator<UserLocationDto>() {
        @Override
        public UserLocationDto createFromParcel(Parcel source) {
            return new UserLocationDto(source);
        }

        @Override
        public UserLocationDto[] newArray(int size) {
            return new UserLocationDto[size];
        }
    };
}
