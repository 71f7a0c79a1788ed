/*
 * Holds a user's coupons for the store: three counts and a list of entries, each pairing a user
 * coupon with its coupon definition and a selection flag. holdsUserCoupon scans that list for a
 * given user coupon id. The object can be sent as a Parcelable, writing the three counts and then
 * the list, or it can be Java-serialized.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class StoreCouponDto implements Parcelable,Serializable{

    private static final long serialVersionUID = 1L;

    private int count;
    private int not_used_count;
    private int used_count;
    private List<UserCouponsBean> user_coupons;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getNot_used_count() {
        return not_used_count;
    }

    public void setNot_used_count(int not_used_count) {
        this.not_used_count = not_used_count;
    }

    public int getUsed_count() {
        return used_count;
    }

    public void setUsed_count(int used_count) {
        this.used_count = used_count;
    }

    public List<UserCouponsBean> getUser_coupons() {
        return user_coupons;
    }

    public void setUser_coupons(List<UserCouponsBean> user_coupons) {
        this.user_coupons = user_coupons;
    }

    /**
     * Whether the list holds the user coupon with this id.
     */
    public boolean holdsUserCoupon(int userCouponId) {
        // A missing list holds nothing, so the answer is false instead of a NullPointerException.
        if (user_coupons == null) return false;
        for (UserCouponsBean bean : user_coupons) {
            // Entries with a null bean or a null user coupon are skipped, and the scan stops at
            // the first match. With ids 5 and 9 in the list, a query for 9 returns true on the
            // second entry, while a query for 7 checks both and falls through to false.
            if (bean != null && bean.getUser_coupon() != null
                    && bean.getUser_coupon().getUser_coupon_id() == userCouponId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static class UserCouponsBean implements Parcelable,Serializable {

        private static final long serialVersionUID = 1L;
        private UserCouponDto user_coupon;
        private CouponDto coupon;
        /**
         * Kept as plain state on the bean and carried through both parceling and serialization;
         * nothing in this class reads it.
         */
        private boolean is_select;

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

        public boolean isIs_select() {
            return is_select;
        }

        public void setIs_select(boolean is_select) {
            this.is_select = is_select;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public UserCouponsBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.user_coupon, flags);
            dest.writeParcelable(this.coupon, flags);
            // The flag is stored as one byte, 1 for true and 0 for false, and the reader treats
            // any nonzero byte as true.
            dest.writeByte(this.is_select ? (byte) 1 : (byte) 0);
        }

        protected UserCouponsBean(Parcel in) {
            // Each nested object is read with its own class's loader, in the same order it was
            // written.
            this.user_coupon = in.readParcelable(UserCouponDto.class.getClassLoader());
            this.coupon = in.readParcelable(CouponDto.class.getClassLoader());
            this.is_select = in.readByte() != 0;
        }

        public static final Parcelable.Creator<UserCouponsBean> CREATOR = new Parcelable.Creator<UserCouponsBean>() {
            @Override
            public UserCouponsBean createFromParcel(Parcel source) {
                return new UserCouponsBean(source);
            }

            @Override
            public UserCouponsBean[] newArray(int size) {
                return new UserCouponsBean[size];
            }
        };
    }

    public StoreCouponDto() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeInt(this.not_used_count);
        dest.writeInt(this.used_count);
        // The list goes last, after the three counts, and the Parcel constructor reads it back in
        // that same position.
        dest.writeTypedList(this.user_coupons);
    }

    protected StoreCouponDto(Parcel in) {
        this.count = in.readInt();
        this.not_used_count = in.readInt();
        this.used_count = in.readInt();
        this.user_coupons = in.createTypedArrayList(UserCouponsBean.CREATOR);
    }

    public static final Parcelable.Creator<StoreCouponDto> CREATOR = new Parcelable.Creator<StoreCouponDto>() {
        @Override
        public StoreCouponDto createFromParcel(Parcel source) {
            return new StoreCouponDto(source);
        }

        @Override
        public StoreCouponDto[] newArray(int size) {
            return new StoreCouponDto[size];
        }
    };
}
