/*
 * An empty payload type that can still be passed in a Parcel or serialized, using the same
 * Parcelable plumbing as the other types.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The bonus a finished game gives; the caller only needs the answer.
 */
public class GameBonusDto implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, and the Parcel constructor reads nothing. A field added later needs a write
     * here and a matching read there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public GameBonusDto() {
    }

    protected GameBonusDto(Parcel in) {
    }

    public static final Creator<GameBonusDto> CREATOR = new Creator<GameBonusDto>() {
        @Override
        public GameBonusDto createFromParcel(Parcel source) {
            return new GameBonusDto(source);
        }

        @Override
        public GameBonusDto[] newArray(int size) {
            return new GameBonusDto[size];
        }
    };
}
