/*
 * Holds one recommended item and can be moved between Android components as a Parcel or by
 * serialization. The Parcel layout is two ints, two strings and one boxed value, written by
 * writeToParcel and read back in the same order by the Parcel constructor.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One item the AI chat recommends: a commodity, a video or a novelty.
 */
public class AiRecommendDto implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * These are primitive ints, so source_id and source_type both read 0 when unset, and callers
     * cannot tell an absent type from a type of 0.
     */
    private int source_id;
    private int source_type;
    private String title;
    private String photo_url;
    /**
     * Boxed, so an absent value stays null; writeValue and readValue keep that null through
     * parcelling.
     */
    private Integer is_movied;

    public int getSource_id() {
        return source_id;
    }

    public void setSource_id(int source_id) {
        this.source_id = source_id;
    }

    public int getSource_type() {
        return source_type;
    }

    public void setSource_type(int source_type) {
        this.source_type = source_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public Integer getIs_movied() {
        return is_movied;
    }

    public void setIs_movied(Integer is_movied) {
        this.is_movied = is_movied;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.source_id);
        dest.writeInt(this.source_type);
        dest.writeString(this.title);
        dest.writeString(this.photo_url);
        dest.writeValue(this.is_movied);
    }

    public AiRecommendDto() {
    }

    /**
     * Reads source_id before source_type to match the write order; because both are ints, a swap
     * would raise no error and would only exchange the two numbers.
     */
    protected AiRecommendDto(Parcel in) {
        this.source_id = in.readInt();
        this.source_type = in.readInt();
        this.title = in.readString();
        this.photo_url = in.readString();
        this.is_movied = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<AiRecommendDto> CREATOR = new Creator<AiRecommendDto>() {
        @Override
        public AiRecommendDto createFromParcel(Parcel source) {
            return new AiRecommendDto(source);
        }

        @Override
        public AiRecommendDto[] newArray(int size) {
            return new AiRecommendDto[size];
        }
    };
}
