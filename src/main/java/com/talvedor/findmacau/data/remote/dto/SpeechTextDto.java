/*
 * Holds one text string and moves it between components either by Android parceling, through
 * writeToParcel and CREATOR, or by Java serialization.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Text recognised from an uploaded recording.
 */
public class SpeechTextDto implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null text is written as a null string, and the parcel constructor reads it back as
        // null.
        dest.writeString(this.text);
    }

    public SpeechTextDto() {
    }

    protected SpeechTextDto(Parcel in) {
        this.text = in.readString();
    }

    /**
     * Android looks up this field by its exact name to rebuild instances from a parcel; it hands
     * the parcel to the protected constructor.
     */
    public static final Creator<SpeechTextDto> CREATOR = new Creator<SpeechTextDto>() {
        @Override
        public SpeechTextDto createFromParcel(Parcel source) {
            return new SpeechTextDto(source);
        }

        @Override
        public SpeechTextDto[] newArray(int size) {
            return new SpeechTextDto[size];
        }
    };
}
