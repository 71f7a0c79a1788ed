/*
 * Holds four share strings and can travel both as a Parcelable and through Java serialization.
 * writeToParcel and the Parcel constructor move the four strings in one fixed order. ShakeDto
 * embeds this class in its own parcel through writeParcelable.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ShareModelDto implements Parcelable,Serializable {


    /**
     * Fixed so that Java serialization accepts streams written with the same field set.
     */
    private static final long serialVersionUID = 1L;

    private String share_url;
    private String share_title;
    private String share_icon_url;
    private String share_content;

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_icon_url() {
        return share_icon_url;
    }

    public void setShare_icon_url(String share_icon_url) {
        this.share_icon_url = share_icon_url;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor. A null string is written as null and read back
        // as null.
        dest.writeString(this.share_url);
        dest.writeString(this.share_title);
        dest.writeString(this.share_icon_url);
        dest.writeString(this.share_content);
    }

    public ShareModelDto() {
    }

    protected ShareModelDto(Parcel in) {
        this.share_url = in.readString();
        this.share_title = in.readString();
        this.share_icon_url = in.readString();
        this.share_content = in.readString();
    }

    /**
     * Found by the field name CREATOR, including when ShakeDto calls readParcelable on its share
     * model.
     */
    public static final Parcelable.Creator<ShareModelDto> CREATOR = new Parcelable.Creator<ShareModelDto>() {
        @Override
        public ShareModelDto createFromParcel(Parcel source) {
            return new ShareModelDto(source);
        }

        @Override
        public ShareModelDto[] newArray(int size) {
            return new ShareModelDto[size];
        }
    };
}
