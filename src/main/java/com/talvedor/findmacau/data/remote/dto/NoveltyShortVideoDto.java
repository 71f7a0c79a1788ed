/*
 * Carries one item linked from a short video as plain fields with getters and setters, and moves
 * it between Android components either as a Parcel or through Java serialization. The Parcel
 * constructor reads back exactly the sequence that writeToParcel writes, so the two must always
 * change together.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A commodity or hotel linked from a short video.
 */
public class NoveltyShortVideoDto implements Parcelable, Serializable {

    /**
     * Kept fixed so that serialized copies still load after field changes that Java serialization
     * treats as compatible.
     */
    private static final long serialVersionUID = 1L;

    private int source_type;
    private int source_id;
    private int hotel_id;
    private String title;
    private String url;

    public int getSource_type() {
        return source_type;
    }

    public void setSource_type(int source_type) {
        this.source_type = source_type;
    }

    public int getSource_id() {
        return source_id;
    }

    public void setSource_id(int source_id) {
        this.source_id = source_id;
    }

    public int getHotel_id() {
        return hotel_id;
    }

    public void setHotel_id(int hotel_id) {
        this.hotel_id = hotel_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel stores no field names, so this order is the format: three ints, then two
        // strings. For example, source_type 2, source_id 15, hotel_id 0, title "A" and url null
        // are written as 2, 15, 0, "A", null and come back the same, with url still null.
        dest.writeInt(this.source_type);
        dest.writeInt(this.source_id);
        dest.writeInt(this.hotel_id);
        dest.writeString(this.title);
        dest.writeString(this.url);
    }

    public NoveltyShortVideoDto() {
    }

    /**
     * Must read the same types in the same order as writeToParcel; reading a string where an int
     * was written shifts every later field.
     */
    protected NoveltyShortVideoDto(Parcel in) {
        this.source_type = in.readInt();
        this.source_id = in.readInt();
        this.hotel_id = in.readInt();
        this.title = in.readString();
        this.url = in.readString();
    }

    /**
     * Parcel looks up this public static final field named CREATOR to rebuild instances and arrays
     * of them.
     */
    public static final Creator<NoveltyShortVideoDto> CREATOR = new Creator<NoveltyShortVideoDto>() {
        @Override
        public NoveltyShortVideoDto createFromParcel(Parcel source) {
            return new NoveltyShortVideoDto(source);
        }

        @Override
        public NoveltyShortVideoDto[] newArray(int size) {
            return new NoveltyShortVideoDto[size];
        }
    };
}
