/*
 * Describes one image or video attached to an advert, with its url, size and position among that
 * advert's photos. Instances are parcelled inside an AdvertDto's photo list. They are also
 * Serializable, so an AdvertDto can be serialized together with its photo list.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AdvertPhotoDto implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    //标题
    private String title;
    //url
    private String url;
    //广告物件多图片编号
    private String advertisement_photo_id;
    //SIZE宽
    private double size_width;
    //SIZE高
    private double size_height;
    //是否为影片 0 否  1 是
    private Integer is_movie;
    //图片排序索引
    private int photo_order;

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

    public String getAdvertisement_photo_id() {
        return advertisement_photo_id;
    }

    public void setAdvertisement_photo_id(String advertisement_photo_id) {
        this.advertisement_photo_id = advertisement_photo_id;
    }

    /**
     * Width and height are kept as doubles; a value missing from the JSON reads as 0.0.
     */
    public double getSize_width() {
        return size_width;
    }

    public void setSize_width(double size_width) {
        this.size_width = size_width;
    }

    public double getSize_height() {
        return size_height;
    }

    public void setSize_height(double size_height) {
        this.size_height = size_height;
    }

    /**
     * Kept boxed, so a missing flag stays null rather than reading as 0.
     */
    public Integer getIs_movie() {
        return is_movie;
    }

    public void setIs_movie(Integer is_movie) {
        this.is_movie = is_movie;
    }

    public int getPhoto_order() {
        return photo_order;
    }

    public void setPhoto_order(int photo_order) {
        this.photo_order = photo_order;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor. is_movie uses writeValue so that a
        // null survives, while photo_order is a primitive and always comes back as a number.
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeString(this.advertisement_photo_id);
        dest.writeDouble(this.size_width);
        dest.writeDouble(this.size_height);
        dest.writeValue(this.is_movie);
        dest.writeInt(this.photo_order);
    }

    public AdvertPhotoDto() {
    }

    protected AdvertPhotoDto(Parcel in) {
        this.title = in.readString();
        this.url = in.readString();
        this.advertisement_photo_id = in.readString();
        this.size_width = in.readDouble();
        this.size_height = in.readDouble();
        this.is_movie = (Integer) in.readValue(Integer.class.getClassLoader());
        this.photo_order = in.readInt();
    }

    /**
     * AdvertDto's Parcel constructor uses this through createTypedArrayList to rebuild each photo.
     */
    public static final Creator<AdvertPhotoDto> CREATOR = new Creator<AdvertPhotoDto>() {
        @Override
        public AdvertPhotoDto createFromParcel(Parcel source) {
            return new AdvertPhotoDto(source);
        }

        @Override
        public AdvertPhotoDto[] newArray(int size) {
            return new AdvertPhotoDto[size];
        }
    };
}
