/*
 * Describes one tag as used in a novelty's hash_tag list: a name, a source id and type, a content
 * URL and an optional hotel id. It can be written to a Parcel and rebuilt from one through
 * CREATOR.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class NoveltyTagDto implements Parcelable {
    /**
     * Boxed so that an absent hotel id stays null rather than becoming 0. getHotel_id can
     * therefore return null, and unboxing that into an int throws a NullPointerException.
     */
    private Integer hotel_id;
    private String name;
    private int source_id;
    private int source_type;
    private String content_url;

    public Integer getHotel_id() {
        return hotel_id;
    }

    public void setHotel_id(Integer hotel_id) {
        this.hotel_id = hotel_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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

    public String getContent_url() {
        return content_url;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes name, source id, source type, content URL and hotel id in that order; the Parcel
     * constructor reads the same five fields in the same order, and any added field must go into
     * both at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.source_id);
        dest.writeInt(this.source_type);
        dest.writeString(this.content_url);
        // writeValue records a type marker before the value, so a null hotel id is written as a
        // null marker and the matching read gets null back instead of 0.
        dest.writeValue(this.hotel_id);
    }

    public NoveltyTagDto() {
    }

    protected NoveltyTagDto(Parcel in) {
        this.name = in.readString();
        this.source_id = in.readInt();
        this.source_type = in.readInt();
        this.content_url = in.readString();
        // readValue returns Object, hence the cast. This read must stay last, matching the
        // position where writeToParcel writes the hotel id.
        this.hotel_id = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<NoveltyTagDto> CREATOR = new Creator<NoveltyTagDto>() {
        @Override
        public NoveltyTagDto createFromParcel(Parcel source) {
            return new NoveltyTagDto(source);
        }

        @Override
        public NoveltyTagDto[] newArray(int size) {
            return new NoveltyTagDto[size];
        }
    };
}
