/*
 * Holds one background image entry, with an id, two name strings and a photo URL, and makes it
 * parcelable for Android. writeToParcel sends the int first and the three strings after it. The
 * Parcel constructor reads them back in that same order.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class BgImagesDto implements Parcelable {

    private int background_image_id;
    private String name;
    private String name_en;
    private String photo_url;

    public int getBackground_image_id() {
        return background_image_id;
    }

    public void setBackground_image_id(int background_image_id) {
        this.background_image_id = background_image_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName_en() {
        return name_en;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public BgImagesDto() {
    }

    /**
     * The order int, name, name_en, photo_url is the format. Changing it here without changing the
     * constructor below would, for instance, land name_en in name. Null strings survive as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.background_image_id);
        dest.writeString(this.name);
        dest.writeString(this.name_en);
        dest.writeString(this.photo_url);
    }

    protected BgImagesDto(Parcel in) {
        this.background_image_id = in.readInt();
        this.name = in.readString();
        this.name_en = in.readString();
        this.photo_url = in.readString();
    }

    /**
     * The framework entry point for rebuilding BgImagesDto objects from a Parcel, through the
     * protected constructor.
     */
    public static final Parcelable.Creator<BgImagesDto> CREATOR = new Parcelable.Creator<BgImagesDto>() {
        @Override
        public BgImagesDto createFromParcel(Parcel source) {
            return new BgImagesDto(source);
        }

        @Override
        public BgImagesDto[] newArray(int size) {
            return new BgImagesDto[size];
        }
    };
}
