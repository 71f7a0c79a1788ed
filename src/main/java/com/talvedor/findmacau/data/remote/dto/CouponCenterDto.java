/*
 * Carries a list of promotions and a count; each promotion bundles ids, status and quota ints,
 * four time strings and three nested DTOs for the user coupon, the coupon and the shop. The outer
 * getters turn missing values into defaults: getCount yields 0 for null, and getPromotions yields
 * an empty list, so callers can iterate without null checks. Parceling writes the count and then
 * the promotions list, whose elements run PromotionsBean.writeToParcel, which in turn hands the
 * three nested objects to their own writeToParcel. Reading runs the same chain through each
 * CREATOR and must match the write order field for field.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CouponCenterDto implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Boxed, so an absent count stays null in the field and in the parcel; only the getter
     * substitutes 0.
     */
    private Integer count;
    private List<PromotionsBean> promotions;

    public Integer getCount() {
        // The conditional has type int, so count is unboxed only in the branch where it is known
        // to be non-null; the int is then boxed again for the Integer return.
        return count == null ? 0 : count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<PromotionsBean> getPromotions() {
        // When promotions is null, each call returns a new empty ArrayList that is not stored, so
        // items added to it are lost; call setPromotions to attach a list.
        return promotions == null ? new ArrayList<PromotionsBean>() : promotions;
    }

    public void setPromotions(List<PromotionsBean> promotions) {
        this.promotions = promotions;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type and records null under its own tag, so a null
        // count survives the round trip; writeInt would have needed a non-null value.
        dest.writeValue(this.count);
        dest.writeTypedList(this.promotions);
    }

    public CouponCenterDto() {
    }

    protected CouponCenterDto(Parcel in) {
        // The cast is needed because readValue returns Object; it yields null when null was
        // written.
        this.count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.promotions = in.createTypedArrayList(PromotionsBean.CREATOR);
    }

    public static final Parcelable.Creator<CouponCenterDto> CREATOR = new Parcelable.Creator<CouponCenterDto>() {
        @Override
        public CouponCenterDto createFromParcel(Parcel source) {
            return new CouponCenterDto(source);
        }

        @Override
        public CouponCenterDto[] newArray(int size) {
            return new CouponCenterDto[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no special contents such as file descriptors.
        return 0;
    }

    public static class PromotionsBean implements Parcelable,Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * The ten int fields are primitives and start at 0 on an instance built with the
         * no-argument constructor, so a value that was never set cannot be told apart from a real
         * 0.
         */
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
        private UserCouponDto user_coupon;
        private CouponDto coupon;
        private ShopDetailDto shop;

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
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.promotion_id);
            dest.writeInt(this.advertisement_id);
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
            // writeParcelable records each object's class name before its contents and writes a
            // null reference as a null name, so any of the three nested objects may be null. The
            // flags are passed on so the nested objects see the same write context.
            dest.writeParcelable(this.user_coupon, flags);
            dest.writeParcelable(this.coupon, flags);
            dest.writeParcelable(this.shop, flags);
        }

        public PromotionsBean() {
        }

        /**
         * Mirrors writeToParcel field by field. Ints, strings and parcelables are interleaved, so
         * reading an int where a string was written would throw off every field after it.
         */
        protected PromotionsBean(Parcel in) {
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
            // The class loader resolves the class name that writeParcelable stored; readParcelable
            // returns null when null was written.
            this.user_coupon = in.readParcelable(UserCouponDto.class.getClassLoader());
            this.coupon = in.readParcelable(CouponDto.class.getClassLoader());
            this.shop = in.readParcelable(ShopDetailDto.class.getClassLoader());
        }

        /**
         * Creator resolves without the Parcelable prefix because the nested interface is inherited
         * from Parcelable. The outer Parcel constructor passes this instance to
         * createTypedArrayList to rebuild each promotion.
         */
        public static final Creator<PromotionsBean> CREATOR = new Creator<PromotionsBean>() {
            @Override
            public PromotionsBean createFromParcel(Parcel source) {
                return new PromotionsBean(source);
            }

            @Override
            public PromotionsBean[] newArray(int size) {
                return new PromotionsBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
