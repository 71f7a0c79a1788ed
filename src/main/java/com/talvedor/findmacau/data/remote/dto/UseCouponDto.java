/*
 * Describes a coupon promotion shown to a user: ids, title, remark, remaining and original counts,
 * coupon and promotion time windows, two status codes, and two nested objects, a UserCouponDto and
 * a CouponDto. It implements both Parcelable and Serializable. For parcels, writeToParcel writes
 * twelve int and string fields and then the two nested objects, and the protected constructor,
 * called through CREATOR, reads them back in that exact order.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 优惠券相关
 */
public class UseCouponDto implements Parcelable,Serializable {
    /**
     * Pinned so that Java serialization does not derive a new version id when fields change;
     * serializing this object also serializes user_coupon and coupon, so it succeeds only if each
     * of them is null or Serializable.
     */
    private static final long serialVersionUID = 1L;

    private int promotion_id;
    private int advertisement_id;
    private String title;
    private String remark;
    /**
     * Both counts are plain ints that default to 0, and the class does not relate one to the
     * other.
     */
    private int remain_coupon;
    private int origin_coupon;
    /**
     * The four time fields are strings, and since nothing here parses or compares them, their
     * format is whatever the setters receive.
     */
    private String coupon_start_time;
    private String coupon_expire_time;
    private String promotion_start_time;
    private String promotion_expire_time;
    private int user_status;
    private int card_status;
    private UserCouponDto user_coupon;
    private CouponDto coupon;

    public int getPromotion_id() {
        return promotion_id;
    }

    public void setPromotion_id(int promotion_id) {
        this.promotion_id = promotion_id;
    }

    public int getAdvertisement_id() {
        return advertisement_id;
    }

    public void setAdvertisement_id(int advertisement_id) {
        this.advertisement_id = advertisement_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getRemain_coupon() {
        return remain_coupon;
    }

    public void setRemain_coupon(int remain_coupon) {
        this.remain_coupon = remain_coupon;
    }

    public int getOrigin_coupon() {
        return origin_coupon;
    }

    public void setOrigin_coupon(int origin_coupon) {
        this.origin_coupon = origin_coupon;
    }

    public String getCoupon_start_time() {
        return coupon_start_time;
    }

    public void setCoupon_start_time(String coupon_start_time) {
        this.coupon_start_time = coupon_start_time;
    }

    public String getCoupon_expire_time() {
        return coupon_expire_time;
    }

    public void setCoupon_expire_time(String coupon_expire_time) {
        this.coupon_expire_time = coupon_expire_time;
    }

    public String getPromotion_start_time() {
        return promotion_start_time;
    }

    public void setPromotion_start_time(String promotion_start_time) {
        this.promotion_start_time = promotion_start_time;
    }

    public String getPromotion_expire_time() {
        return promotion_expire_time;
    }

    public void setPromotion_expire_time(String promotion_expire_time) {
        this.promotion_expire_time = promotion_expire_time;
    }

    public int getUser_status() {
        return user_status;
    }

    public void setUser_status(int user_status) {
        this.user_status = user_status;
    }

    public int getCard_status() {
        return card_status;
    }

    public void setCard_status(int card_status) {
        this.card_status = card_status;
    }

    public UserCouponDto getUser_coupon() {
        return user_coupon;
    }

    public void setUser_coupon(UserCouponDto user_coupon) {
        this.user_coupon = user_coupon;
    }

    public CouponDto getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponDto coupon) {
        this.coupon = coupon;
    }

    public UseCouponDto() {
    }

    public static final Creator<UseCouponDto> CREATOR = new Creator<UseCouponDto>() {
        @Override
        public UseCouponDto createFromParcel(Parcel in) {
            return new UseCouponDto(in);
        }

        @Override
        public UseCouponDto[] newArray(int size) {
            return new UseCouponDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.promotion_id);
        dest.writeInt(this.advertisement_id);
        dest.writeString(this.title);
        dest.writeString(this.remark);
        dest.writeInt(this.remain_coupon);
        dest.writeInt(this.origin_coupon);
        dest.writeString(this.coupon_start_time);
        dest.writeString(this.coupon_expire_time);
        dest.writeString(this.promotion_start_time);
        dest.writeString(this.promotion_expire_time);
        dest.writeInt(this.user_status);
        dest.writeInt(this.card_status);
        // writeParcelable stores each object's class name ahead of its contents, and a null as a
        // null name, so either nested field may be null; these calls compile only because
        // UserCouponDto and CouponDto are Parcelable.
        dest.writeParcelable(this.user_coupon, flags);
        dest.writeParcelable(this.coupon, flags);
    }

    protected UseCouponDto(Parcel in) {
        this.promotion_id = in.readInt();
        this.advertisement_id = in.readInt();
        this.title = in.readString();
        this.remark = in.readString();
        this.remain_coupon = in.readInt();
        this.origin_coupon = in.readInt();
        this.coupon_start_time = in.readString();
        this.coupon_expire_time = in.readString();
        this.promotion_start_time = in.readString();
        this.promotion_expire_time = in.readString();
        this.user_status = in.readInt();
        this.card_status = in.readInt();
        // readParcelable uses the given class loader to find the class named in the parcel and
        // returns null where null was written; these two reads must stay last and in this order to
        // match writeToParcel.
        this.user_coupon = in.readParcelable(UserCouponDto.class.getClassLoader());
        this.coupon = in.readParcelable(CouponDto.class.getClassLoader());
    }

}
