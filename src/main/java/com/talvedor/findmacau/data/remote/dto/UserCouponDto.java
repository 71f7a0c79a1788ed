/*
 * Holds a flat record of ids, flag-like ints and time strings, with a getter and setter per field.
 * It can move between Android components as a Parcel or through Java serialization. For a Parcel,
 * the sender runs writeToParcel and the receiver runs CREATOR.createFromParcel, which calls the
 * Parcel constructor. Both walk the fields in the same fixed order.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class UserCouponDto implements Parcelable, Serializable {

    /**
     * Fixed stream version, so Java serialization keeps accepting objects written by this class
     * shape; change it only when older serialized objects should be rejected.
     */
    private static final long serialVersionUID = 1L;
    private int user_coupon_id;
    private String user_coupon_code;
    /**
     * Flag-like values are plain ints rather than booleans, so a new instance holds 0 here and in
     * every other int field until a setter or the Parcel constructor fills it.
     */
    private int is_coupon_selected;
    private int promotion_id;
    private int user_id;
    private int coupon_id;
    private int status;
    private int is_new_receive;
    /**
     * Times stay as raw strings: nothing in this class parses or checks their format, so any
     * comparison or date maths is left to callers.
     */
    private String start_time;
    private String expire_time;
    private String gmt_create;

    public int getUser_coupon_id() {
        return user_coupon_id;
    }

    public void setUser_coupon_id(int user_coupon_id) {
        this.user_coupon_id = user_coupon_id;
    }

    public String getUser_coupon_code() {
        return user_coupon_code;
    }

    public void setUser_coupon_code(String user_coupon_code) {
        this.user_coupon_code = user_coupon_code;
    }

    public int getIs_coupon_selected() {
        return is_coupon_selected;
    }

    public void setIs_coupon_selected(int is_coupon_selected) {
        this.is_coupon_selected = is_coupon_selected;
    }

    public int getPromotion_id() {
        return promotion_id;
    }

    public void setPromotion_id(int promotion_id) {
        this.promotion_id = promotion_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIs_new_receive() {
        return is_new_receive;
    }

    public void setIs_new_receive(int is_new_receive) {
        this.is_new_receive = is_new_receive;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getGmt_create() {
        return gmt_create;
    }

    public void setGmt_create(String gmt_create) {
        this.gmt_create = gmt_create;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.user_coupon_id);
        dest.writeString(this.user_coupon_code);
        dest.writeInt(this.is_coupon_selected);
        dest.writeInt(this.promotion_id);
        dest.writeInt(this.user_id);
        dest.writeInt(this.coupon_id);
        dest.writeInt(this.status);
        dest.writeInt(this.is_new_receive);
        dest.writeString(this.start_time);
        dest.writeString(this.expire_time);
        dest.writeString(this.gmt_create);
    }

    /**
     * Used when an instance is built and then filled through the setters.
     */
    public UserCouponDto() {
    }

    /**
     * Reads each field back in exactly the order writeToParcel wrote it, so this method and
     * writeToParcel change together.
     */
    protected UserCouponDto(Parcel in) {
        this.user_coupon_id = in.readInt();
        this.user_coupon_code = in.readString();
        this.is_coupon_selected = in.readInt();
        this.promotion_id = in.readInt();
        this.user_id = in.readInt();
        this.coupon_id = in.readInt();
        this.status = in.readInt();
        this.is_new_receive = in.readInt();
        this.start_time = in.readString();
        this.expire_time = in.readString();
        this.gmt_create = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparcelling, so its name
     * and type must stay as they are; newArray backs typed arrays of this class.
     */
    public static final Parcelable.Creator<UserCouponDto> CREATOR = new Parcelable.Creator<UserCouponDto>() {
        @Override
        public UserCouponDto createFromParcel(Parcel source) {
            return new UserCouponDto(source);
        }

        @Override
        public UserCouponDto[] newArray(int size) {
            return new UserCouponDto[size];
        }
    };
}
