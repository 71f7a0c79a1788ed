/*
 * Holds a single int status from a payment query and can pass in a Parcel or by Java
 * serialization. The Parcel form is just that int.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Result of an ICBC payment query.
 */
public class ICBCDto implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * No status codes are defined here. An unset instance reports 0, so a caller cannot tell an
     * unset status from a returned 0.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
    }

    public ICBCDto() {
    }

    protected ICBCDto(Parcel in) {
        this.status = in.readInt();
    }

    public static final Creator<ICBCDto> CREATOR = new Creator<ICBCDto>() {
        @Override
        public ICBCDto createFromParcel(Parcel source) {
            return new ICBCDto(source);
        }

        @Override
        public ICBCDto[] newArray(int size) {
            return new ICBCDto[size];
        }
    };
}
