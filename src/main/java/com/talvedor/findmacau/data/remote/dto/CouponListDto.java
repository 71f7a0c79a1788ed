/*
 * Groups a user's coupons with totals: an overall count, counts of not-used, used and expired
 * coupons, and a list whose entries each pair a user coupon record with its coupon and shop.
 * Parceling writes the four counts and then the list, whose entries hand their three nested
 * objects to each object's own writeToParcel; the Parcel constructor reads everything back in the
 * same order. Unlike CouponCenterDto, the getters return fields as stored, so any count or the
 * list may come back null. No code here ties the counts to the list size.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class CouponListDto implements Parcelable,Serializable {

    private static final long serialVersionUID = 1L;
    private Integer count;
    private Integer not_used_count;
    private Integer used_count;
    private Integer expired_count;
    private List<UserCouponsBean> user_coupons;

    /**
     * May return null, and unboxing it directly, as in int n = dto.getCount(), then throws
     * NullPointerException.
     */
    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getNot_used_count() {
        return not_used_count;
    }

    public void setNot_used_count(Integer not_used_count) {
        this.not_used_count = not_used_count;
    }

    public Integer getUsed_count() {
        return used_count;
    }

    public void setUsed_count(Integer used_count) {
        this.used_count = used_count;
    }

    public Integer getExpired_count() {
        return expired_count;
    }

    public void setExpired_count(Integer expired_count) {
        this.expired_count = expired_count;
    }

    public List<UserCouponsBean> getUser_coupons() {
        return user_coupons;
    }

    public void setUser_coupons(List<UserCouponsBean> user_coupons) {
        this.user_coupons = user_coupons;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps nulls, so each unset count round-trips as null rather than becoming 0.
        dest.writeValue(this.count);
        dest.writeValue(this.not_used_count);
        dest.writeValue(this.used_count);
        dest.writeValue(this.expired_count);
        dest.writeTypedList(this.user_coupons);
    }

    public CouponListDto() {
    }

    protected CouponListDto(Parcel in) {
        // The four readValue calls must stay in the order of the four writeValue calls. All four
        // are Integers, so a swap would raise no error but would move, say, a used count of 3 into
        // not_used_count.
        this.count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.not_used_count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.used_count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.expired_count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.user_coupons = in.createTypedArrayList(UserCouponsBean.CREATOR);
    }

    public static final Creator<CouponListDto> CREATOR = new Creator<CouponListDto>() {
        @Override
        public CouponListDto createFromParcel(Parcel source) {
            return new CouponListDto(source);
        }

        @Override
        public CouponListDto[] newArray(int size) {
            return new CouponListDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Holds only the three nested objects, each written with writeParcelable, so any of them may
     * be null. Java serialization of an entry also requires UserCouponDto and ShopDetailDto to be
     * Serializable.
     */
    public static class UserCouponsBean implements Parcelable, Serializable {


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
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.user_coupon, flags);
            dest.writeParcelable(this.coupon, flags);
            dest.writeParcelable(this.shop, flags);
        }

        public UserCouponsBean() {
        }

        protected UserCouponsBean(Parcel in) {
            // Reads in writeToParcel's order of user coupon, coupon, then shop; each class loader
            // resolves the class name that writeParcelable stored.
            this.user_coupon = in.readParcelable(UserCouponDto.class.getClassLoader());
            this.coupon = in.readParcelable(CouponDto.class.getClassLoader());
            this.shop = in.readParcelable(ShopDetailDto.class.getClassLoader());
        }

        public static final Creator<UserCouponsBean> CREATOR = new Creator<UserCouponsBean>() {
            @Override
            public UserCouponsBean createFromParcel(Parcel source) {
                return new UserCouponsBean(source);
            }

            @Override
            public UserCouponsBean[] newArray(int size) {
                return new UserCouponsBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
