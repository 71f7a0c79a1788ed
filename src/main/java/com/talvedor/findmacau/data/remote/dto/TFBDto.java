/*
 * An empty object that can still travel in a Parcel or through Java serialization; it has no
 * fields, so writing and reading a parcel move no data.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Payment order answer for the TFB payment SDK.
 */
public class TFBDto implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, which matches the parcel constructor, which reads nothing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public TFBDto() {
    }

    protected TFBDto(Parcel in) {
    }

    public static final Creator<TFBDto> CREATOR = new Creator<TFBDto>() {
        @Override
        public TFBDto createFromParcel(Parcel source) {
            return new TFBDto(source);
        }

        @Override
        public TFBDto[] newArray(int size) {
            return new TFBDto[size];
        }
    };
}
