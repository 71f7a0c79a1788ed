/*
 * Holds one suggestion or history entry: three int codes for source type, source id and sub-type,
 * then title, tag, icon address and content address as strings. It can pass in a Parcel or by Java
 * serialization. writeToParcel writes the three ints before the four strings, and the Parcel
 * constructor reached through CREATOR reads them in exactly that order.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One keyword suggestion or search history entry.
 */
public class KeywordsSearchDto implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The three codes are bare ints with no range checks or meaning attached in this class, and
     * unset ones read as 0.
     */
    private int source_type;
    private int source_id;
    private int sub_type;
    private String title;
    /**
     * Any string field may be null. writeString and readString carry a null through as null.
     */
    private String tag;
    private String icon_url;
    private String content_url;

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

    public int getSub_type() {
        return sub_type;
    }

    public void setSub_type(int sub_type) {
        this.sub_type = sub_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the Parcel layout: three ints, then four strings. Reordering fields here
        // but not in the constructor would shift every value after the change.
        dest.writeInt(this.source_type);
        dest.writeInt(this.source_id);
        dest.writeInt(this.sub_type);
        dest.writeString(this.title);
        dest.writeString(this.tag);
        dest.writeString(this.icon_url);
        dest.writeString(this.content_url);
    }

    public KeywordsSearchDto() {
    }

    protected KeywordsSearchDto(Parcel in) {
        this.source_type = in.readInt();
        this.source_id = in.readInt();
        this.sub_type = in.readInt();
        this.title = in.readString();
        this.tag = in.readString();
        this.icon_url = in.readString();
        this.content_url = in.readString();
    }

    public static final Creator<KeywordsSearchDto> CREATOR = new Creator<KeywordsSearchDto>() {
        @Override
        public KeywordsSearchDto createFromParcel(Parcel source) {
            return new KeywordsSearchDto(source);
        }

        @Override
        public KeywordsSearchDto[] newArray(int size) {
            return new KeywordsSearchDto[size];
        }
    };
}
