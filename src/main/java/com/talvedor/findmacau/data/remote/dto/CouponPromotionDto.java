/*
 * Holds one coupon promotion record and the coupons under it, and moves it between Android
 * components by Parcel or by Java serialization. The outer object writes its scalar fields in a
 * fixed order, then hands the coupon list to the nested CouponBean type, whose CREATOR rebuilds
 * each element; each CouponBean in turn writes its three nested objects with writeParcelable.
 * Reading must follow exactly the same order as writing, because a Parcel stores values without
 * names. The accessors are plain get/set pairs with no checks, so any field may be null or zero.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class CouponPromotionDto implements Parcelable, Serializable {
    /**
     * A fixed serialVersionUID lets Java serialization accept a stream whose field set has changed
     * since it was written, leaving fields absent from the stream at their defaults instead of
     * failing on a version mismatch.
     */
    private static final long serialVersionUID = 1L;

    private int promotion_id;
    private int advertisement_id;
    private String title;
    private String remark;
    private int user_status;
    private int card_status;
    private int remain_coupon;
    private int origin_coupon;
    private int today_remain_coupon;
    private int today_origin_coupon;
    private String coupon_start_time;
    private String coupon_expire_time;
    private String promotion_start_time;
    private String promotion_expire_time;
    /**
     * May be null; writeTypedList and createTypedArrayList keep a null list as null across a
     * parcel, and an empty list comes back as an empty ArrayList.
     */
    private List<CouponBean> coupons;

    /**
     * Used when building the object field by field; all ints start at 0 and all references at null
     * until set.
     */
    public CouponPromotionDto() {
    }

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

    public int getToday_remain_coupon() {
        return today_remain_coupon;
    }

    public void setToday_remain_coupon(int today_remain_coupon) {
        this.today_remain_coupon = today_remain_coupon;
    }

    public int getToday_origin_coupon() {
        return today_origin_coupon;
    }

    public void setToday_origin_coupon(int today_origin_coupon) {
        this.today_origin_coupon = today_origin_coupon;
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

    public List<CouponBean> getCoupons() {
        return coupons;
    }

    /**
     * Stores the caller's list reference as is, so later changes made through that list show up
     * here.
     */
    public void setCoupons(List<CouponBean> coupons) {
        this.coupons = coupons;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values carry file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.promotion_id);
        dest.writeInt(this.advertisement_id);
        // writeString accepts null and the matching readString returns null, so unset text fields
        // survive the round trip.
        dest.writeString(this.title);
        dest.writeString(this.remark);
        dest.writeInt(this.user_status);
        dest.writeInt(this.card_status);
        dest.writeInt(this.remain_coupon);
        dest.writeInt(this.origin_coupon);
        dest.writeInt(this.today_remain_coupon);
        dest.writeInt(this.today_origin_coupon);
        dest.writeString(this.coupon_start_time);
        dest.writeString(this.coupon_expire_time);
        dest.writeString(this.promotion_start_time);
        dest.writeString(this.promotion_expire_time);
        // Writes the element count followed by each element's own writeToParcel output, so
        // CouponBean.CREATOR is what must read it back.
        dest.writeTypedList(this.coupons);
    }

    /**
     * Rebuilds an instance straight from the parcel without the no-argument constructor; a parcel
     * written with promotion_id 7 and advertisement_id 3 yields those values in the first two
     * reads only because the writes came in that order.
     */
    protected CouponPromotionDto(Parcel in) {
        this.promotion_id = in.readInt();
        this.advertisement_id = in.readInt();
        this.title = in.readString();
        this.remark = in.readString();
        this.user_status = in.readInt();
        this.card_status = in.readInt();
        this.remain_coupon = in.readInt();
        this.origin_coupon = in.readInt();
        this.today_remain_coupon = in.readInt();
        this.today_origin_coupon = in.readInt();
        this.coupon_start_time = in.readString();
        this.coupon_expire_time = in.readString();
        this.promotion_start_time = in.readString();
        this.promotion_expire_time = in.readString();
        this.coupons = in.createTypedArrayList(CouponBean.CREATOR);
    }

    /**
     * Entry point Android uses to unparcel this type; createFromParcel delegates to the Parcel
     * constructor and newArray only allocates an empty array of the requested size.
     */
    public static final Creator<CouponPromotionDto> CREATOR = new Creator<CouponPromotionDto>() {
        @Override
        public CouponPromotionDto createFromParcel(Parcel source) {
            return new CouponPromotionDto(source);
        }

        @Override
        public CouponPromotionDto[] newArray(int size) {
            return new CouponPromotionDto[size];
        }
    };

    /**
     * One entry of the coupons list, grouping a user coupon, a coupon and a shop; it is Parcelable
     * for writeTypedList in the outer class and Serializable so the list can go through Java
     * serialization with its parent.
     */
    public static class CouponBean implements Parcelable, Serializable {
        private static final long serialVersionUID = 1L;

        private UserCouponDto user_coupon;
        private CouponDto coupon;
        private ShopDetailDto shop;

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

        public ShopDetailDto getShop() {
            return shop;
        }

        public void setShop(ShopDetailDto shop) {
            this.shop = shop;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable records each object's class name before its contents, or a null
            // marker when the field is null, so any of the three fields may be absent.
            dest.writeParcelable(this.user_coupon, flags);
            dest.writeParcelable(this.coupon, flags);
            dest.writeParcelable(this.shop, flags);
        }

        public CouponBean() {
        }

        protected CouponBean(Parcel in) {
            // The class loaders let readParcelable find each nested type's CREATOR from the class
            // name stored in the parcel; the three reads match the three writes in order.
            this.user_coupon = in.readParcelable(UserCouponDto.class.getClassLoader());
            this.coupon = in.readParcelable(CouponDto.class.getClassLoader());
            this.shop = in.readParcelable(ShopDetailDto.class.getClassLoader());
        }

        public static final Parcelable.Creator<CouponBean> CREATOR = new Parcelable.Creator<CouponBean>() {
            @Override
            public CouponBean createFromParcel(Parcel source) {
                return new CouponBean(source);
            }

            @Override
            public CouponBean[] newArray(int size) {
                return new CouponBean[size];
            }
        };
    }
}
