/*
 * Carries a flat set of ints, strings and doubles plus an optional nested ShareModelDto, and moves
 * them through an Android Parcel. writeToParcel writes the nineteen fields in declaration order,
 * and the Parcel constructor reads them in that order, with the share model last through
 * writeParcelable and readParcelable. The two prices are ints while coupon_amount, coupon_bashline
 * and discount are doubles, so each read must use readInt or readDouble to match its write.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class ShakeDto implements Parcelable {

    private int shake_type;
    private int source_id;
    private int is_online;
    private String icon_url;
    private int is_loot_all;
    private String title;
    private String description;
    private String shop_remark;
    private String h5_url;
    private String surprise_photo_url;
    private String shake_icon_url;
    /**
     * Held as an int like present_price, unlike the three double coupon fields below. The int and
     * double parcel calls must not be swapped when changing these.
     */
    private int present_price;
    private int market_price;
    private int store_coupon_type;
    private double coupon_amount;
    private double coupon_bashline;
    private double discount;
    private int coupon_type;
    /**
     * Optional. A null share model is written as null and read back as null.
     */
    private ShareModelDto share_model;

    public int getShake_type() {
        return shake_type;
    }

    public void setShake_type(int shake_type) {
        this.shake_type = shake_type;
    }

    public int getSource_id() {
        return source_id;
    }

    public void setSource_id(int source_id) {
        this.source_id = source_id;
    }

    public int getIs_online() {
        return is_online;
    }

    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public int getIs_loot_all() {
        return is_loot_all;
    }

    public void setIs_loot_all(int is_loot_all) {
        this.is_loot_all = is_loot_all;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShop_remark() {
        return shop_remark;
    }

    public void setShop_remark(String shop_remark) {
        this.shop_remark = shop_remark;
    }

    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    public String getSurprise_photo_url() {
        return surprise_photo_url;
    }

    public void setSurprise_photo_url(String surprise_photo_url) {
        this.surprise_photo_url = surprise_photo_url;
    }

    public String getShake_icon_url() {
        return shake_icon_url;
    }

    public void setShake_icon_url(String shake_icon_url) {
        this.shake_icon_url = shake_icon_url;
    }

    public int getPresent_price() {
        return present_price;
    }

    public void setPresent_price(int present_price) {
        this.present_price = present_price;
    }

    public int getMarket_price() {
        return market_price;
    }

    public void setMarket_price(int market_price) {
        this.market_price = market_price;
    }

    public int getStore_coupon_type() {
        return store_coupon_type;
    }

    public void setStore_coupon_type(int store_coupon_type) {
        this.store_coupon_type = store_coupon_type;
    }

    public double getCoupon_amount() {
        return coupon_amount;
    }

    public void setCoupon_amount(double coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public double getCoupon_bashline() {
        return coupon_bashline;
    }

    public void setCoupon_bashline(double coupon_bashline) {
        this.coupon_bashline = coupon_bashline;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public int getCoupon_type() {
        return coupon_type;
    }

    public void setCoupon_type(int coupon_type) {
        this.coupon_type = coupon_type;
    }

    public ShareModelDto getShare_model() {
        return share_model;
    }

    public void setShare_model(ShareModelDto share_model) {
        this.share_model = share_model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Declaration order doubles as wire order here. The Parcel constructor must read each
        // field in the same position with the same type.
        dest.writeInt(this.shake_type);
        dest.writeInt(this.source_id);
        dest.writeInt(this.is_online);
        dest.writeString(this.icon_url);
        dest.writeInt(this.is_loot_all);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.shop_remark);
        dest.writeString(this.h5_url);
        dest.writeString(this.surprise_photo_url);
        dest.writeString(this.shake_icon_url);
        dest.writeInt(this.present_price);
        dest.writeInt(this.market_price);
        dest.writeInt(this.store_coupon_type);
        // The three doubles are written back to back. Swapping two reads in the constructor, for
        // example coupon_amount and discount, would exchange their values without any error.
        dest.writeDouble(this.coupon_amount);
        dest.writeDouble(this.coupon_bashline);
        dest.writeDouble(this.discount);
        dest.writeInt(this.coupon_type);
        // Written last together with its class name, so the reader must pass a class loader that
        // can load ShareModelDto.
        dest.writeParcelable(this.share_model, flags);
    }

    public ShakeDto() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them.
     */
    protected ShakeDto(Parcel in) {
        this.shake_type = in.readInt();
        this.source_id = in.readInt();
        this.is_online = in.readInt();
        this.icon_url = in.readString();
        this.is_loot_all = in.readInt();
        this.title = in.readString();
        this.description = in.readString();
        this.shop_remark = in.readString();
        this.h5_url = in.readString();
        this.surprise_photo_url = in.readString();
        this.shake_icon_url = in.readString();
        this.present_price = in.readInt();
        this.market_price = in.readInt();
        this.store_coupon_type = in.readInt();
        this.coupon_amount = in.readDouble();
        this.coupon_bashline = in.readDouble();
        this.discount = in.readDouble();
        this.coupon_type = in.readInt();
        // ShareModelDto's own class loader lets the stored class name resolve, and its CREATOR
        // then builds the nested object.
        this.share_model = in.readParcelable(ShareModelDto.class.getClassLoader());
    }

    /**
     * Android reaches this creator by the field name CREATOR. For example, newArray(4) returns
     * four null slots.
     */
    public static final Parcelable.Creator<ShakeDto> CREATOR = new Parcelable.Creator<ShakeDto>() {
        @Override
        public ShakeDto createFromParcel(Parcel source) {
            return new ShakeDto(source);
        }

        @Override
        public ShakeDto[] newArray(int size) {
            return new ShakeDto[size];
        }
    };
}
