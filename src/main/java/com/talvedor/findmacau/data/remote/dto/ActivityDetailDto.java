/*
 * Holds an activity's detail: its id, content and photo links, a share model, and ints that choose
 * how the activity is bought and opened and which goods, sub-type and hotel it points to. Getters
 * and setters only store values, with no checks. Parcelling writes every field through
 * writeToParcel and reads it back in the same order through the protected Parcel constructor,
 * reached via CREATOR. Java serialization also works, but it relies on field declarations rather
 * than that order.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ActivityDetailDto implements Parcelable, Serializable {
    private static final long serialVersionUID = 1L;

    private int activity_id;
    private String content_url;
    private String photo_url;
    /**
     * Declared fourth but parcelled last; only the order inside writeToParcel and the Parcel
     * constructor matters for parcelling.
     */
    private ShareModelDto share_model;
    /**
     * 购买方式 0：免费 1：购买
     */
    private int buy_type;
    /**
     * 打开类型 0：webview 1：商品 2：酒店购买
     */
    private int open_type;
    /**
     * 商品父分类id （服务及票务 ：3 ； 消费优惠 ：1）
     */
    private int commodity_parent_type_id;
    /**
     * 商品子分类id
     */
    private int commodity_type_id;
    /**
     * 商品id
     */
    private int commodity_id;
    /**
     * 游戏galaxy跳转用
     */
    private int hotel_id;

    public int getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public String getContent_url() {
        return content_url;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public ShareModelDto getShare_model() {
        return share_model;
    }

    public void setShare_model(ShareModelDto share_model) {
        this.share_model = share_model;
    }

    public int getBuy_type() {
        return buy_type;
    }

    public void setBuy_type(int buy_type) {
        this.buy_type = buy_type;
    }

    public int getOpen_type() {
        return open_type;
    }

    public void setOpen_type(int open_type) {
        this.open_type = open_type;
    }

    public int getCommodity_parent_type_id() {
        return commodity_parent_type_id;
    }

    public void setCommodity_parent_type_id(int commodity_parent_type_id) {
        this.commodity_parent_type_id = commodity_parent_type_id;
    }

    public int getCommodity_type_id() {
        return commodity_type_id;
    }

    public void setCommodity_type_id(int commodity_type_id) {
        this.commodity_type_id = commodity_type_id;
    }

    public int getCommodity_id() {
        return commodity_id;
    }

    public void setCommodity_id(int commodity_id) {
        this.commodity_id = commodity_id;
    }

    public int getHotel_id() {
        return hotel_id;
    }

    public void setHotel_id(int hotel_id) {
        this.hotel_id = hotel_id;
    }

    /**
     * Keeps a no-arg constructor available now that a Parcel constructor is declared.
     */
    public ActivityDetailDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.activity_id);
        dest.writeString(this.content_url);
        dest.writeString(this.photo_url);
        dest.writeInt(this.buy_type);
        dest.writeInt(this.open_type);
        dest.writeInt(this.commodity_parent_type_id);
        dest.writeInt(this.commodity_type_id);
        dest.writeInt(this.commodity_id);
        dest.writeInt(this.hotel_id);
        // writeParcelable records ShareModelDto's class name first, so a null share model is
        // written as a null name and read back as null.
        dest.writeParcelable(this.share_model, flags);
    }

    /**
     * Reads the ten values in exactly the write order above.
     */
    protected ActivityDetailDto(Parcel in) {
        this.activity_id = in.readInt();
        this.content_url = in.readString();
        this.photo_url = in.readString();
        this.buy_type = in.readInt();
        this.open_type = in.readInt();
        this.commodity_parent_type_id = in.readInt();
        this.commodity_type_id = in.readInt();
        this.commodity_id = in.readInt();
        this.hotel_id = in.readInt();
        // The ShareModelDto class loader resolves the class name written by writeParcelable.
        this.share_model = in.readParcelable(ShareModelDto.class.getClassLoader());
    }

    /**
     * Public static and named CREATOR so the platform can find it when rebuilding instances from a
     * parcel.
     */
    public static final Parcelable.Creator<ActivityDetailDto> CREATOR = new Parcelable.Creator<ActivityDetailDto>() {
        @Override
        public ActivityDetailDto createFromParcel(Parcel source) {
            return new ActivityDetailDto(source);
        }

        @Override
        public ActivityDetailDto[] newArray(int size) {
            return new ActivityDetailDto[size];
        }
    };
}
