/*
 * Gathers the inputs for confirming a hotel order (rate plan, dates, room count, coupon, prices,
 * payment channel, contact details and guest names) so they can be passed via a Parcel or Java
 * serialization. Two fields start with non-zero defaults: trace_type is 1, and currency_type comes
 * from AppConfig when an instance is built. writeToParcel and the Parcel constructor mirror each
 * other across twenty fields. Their shared order is the only thing tying a written value to its
 * field.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvedor.findmacau.assist.AppConfig;

import java.io.Serializable;
import java.util.List;

/**
 * 确认订单详情入参
 */
public class HotelOrderInfoDto implements Parcelable, Serializable {

    /**
     * Fixed at 1, so Java serialization matches streams by this value rather than by one computed
     * from the class's members.
     */
    private static final long serialVersionUID = 1;

    private int room_rate_plan_id;
    private int integral_score;
    private String check_in_date;
    private String check_out_date;
    private int room_count;
    private int hotel_id;
    private int commodity_first_order_id;
    /**
     * Starts at 1 instead of 0, so a caller that never sets it sends 1; the Parcel constructor
     * overwrites it with whatever was written.
     */
    private int trace_type=1;
    private int pay_channel_id;
    private String options_desc;
    private int user_coupon_id;
    private double payment_annual;
    private double order_price;
    private String trade_subject;
    /**
     * A new AppConfig is created for every instance, including ones built from a Parcel, where the
     * value read later in the constructor replaces it. Java deserialization does not run this
     * initializer, so a deserialized object keeps the serialized value instead.
     */
    private String currency_type=new AppConfig().getCurrencyType();
    private String reserve_people_email;
    private String reserve_people_phone;
    /**
     * The setter stores and the getter returns this exact list reference, so later changes the
     * caller makes to the list show up here.
     */
    private List<String> check_in_persons;
    private String buyer_remark;
    private String hotel_rate_plan_name;

    public String getHotel_rate_plan_name() {
        return hotel_rate_plan_name;
    }

    public void setHotel_rate_plan_name(String hotel_rate_plan_name) {
        this.hotel_rate_plan_name = hotel_rate_plan_name;
    }

    public int getRoom_rate_plan_id() {
        return room_rate_plan_id;
    }

    public void setRoom_rate_plan_id(int room_rate_plan_id) {
        this.room_rate_plan_id = room_rate_plan_id;
    }

    public int getIntegral_score() {
        return integral_score;
    }

    public void setIntegral_score(int integral_score) {
        this.integral_score = integral_score;
    }

    public String getCheck_in_date() {
        return check_in_date;
    }

    public void setCheck_in_date(String check_in_date) {
        this.check_in_date = check_in_date;
    }

    public String getCheck_out_date() {
        return check_out_date;
    }

    public void setCheck_out_date(String check_out_date) {
        this.check_out_date = check_out_date;
    }

    public int getRoom_count() {
        return room_count;
    }

    public void setRoom_count(int room_count) {
        this.room_count = room_count;
    }

    public int getHotel_id() {
        return hotel_id;
    }

    public void setHotel_id(int hotel_id) {
        this.hotel_id = hotel_id;
    }

    public int getCommodity_first_order_id() {
        return commodity_first_order_id;
    }

    public void setCommodity_first_order_id(int commodity_first_order_id) {
        this.commodity_first_order_id = commodity_first_order_id;
    }

    public int getTrace_type() {
        return trace_type;
    }

    public void setTrace_type(int trace_type) {
        this.trace_type = trace_type;
    }

    public int getPay_channel_id() {
        return pay_channel_id;
    }

    public void setPay_channel_id(int pay_channel_id) {
        this.pay_channel_id = pay_channel_id;
    }

    public String getOptions_desc() {
        return options_desc;
    }

    public void setOptions_desc(String options_desc) {
        this.options_desc = options_desc;
    }

    public int getUser_coupon_id() {
        return user_coupon_id;
    }

    public void setUser_coupon_id(int user_coupon_id) {
        this.user_coupon_id = user_coupon_id;
    }

    public double getPayment_annual() {
        return payment_annual;
    }

    public void setPayment_annual(double payment_annual) {
        this.payment_annual = payment_annual;
    }

    public double getOrder_price() {
        return order_price;
    }

    public void setOrder_price(double order_price) {
        this.order_price = order_price;
    }

    public String getTrade_subject() {
        return trade_subject;
    }

    public void setTrade_subject(String trade_subject) {
        this.trade_subject = trade_subject;
    }

    public String getCurrency_type() {
        return currency_type;
    }

    public void setCurrency_type(String currency_type) {
        this.currency_type = currency_type;
    }

    public String getReserve_people_email() {
        return reserve_people_email;
    }

    public void setReserve_people_email(String reserve_people_email) {
        this.reserve_people_email = reserve_people_email;
    }

    public String getReserve_people_phone() {
        return reserve_people_phone;
    }

    public void setReserve_people_phone(String reserve_people_phone) {
        this.reserve_people_phone = reserve_people_phone;
    }

    public List<String> getCheck_in_persons() {
        return check_in_persons;
    }

    public void setCheck_in_persons(List<String> check_in_persons) {
        this.check_in_persons = check_in_persons;
    }

    public String getBuyer_remark() {
        return buyer_remark;
    }

    public void setBuyer_remark(String buyer_remark) {
        this.buyer_remark = buyer_remark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the format: twenty values (ints, doubles, strings and one string
        // list) that the Parcel constructor reads back in exactly this sequence. A new field must
        // be added at the same position in both places.
        dest.writeInt(this.room_rate_plan_id);
        dest.writeInt(this.integral_score);
        dest.writeString(this.check_in_date);
        dest.writeString(this.check_out_date);
        dest.writeInt(this.room_count);
        dest.writeInt(this.hotel_id);
        dest.writeInt(this.commodity_first_order_id);
        dest.writeInt(this.trace_type);
        dest.writeInt(this.pay_channel_id);
        dest.writeString(this.options_desc);
        dest.writeInt(this.user_coupon_id);
        dest.writeDouble(this.payment_annual);
        dest.writeDouble(this.order_price);
        dest.writeString(this.trade_subject);
        // Written as-is, so the value read back is the one set at write time, not a fresh
        // AppConfig lookup.
        dest.writeString(this.currency_type);
        dest.writeString(this.reserve_people_email);
        dest.writeString(this.reserve_people_phone);
        // A null check_in_persons list is encoded as a length of -1 and read back as null by
        // createStringArrayList.
        dest.writeStringList(this.check_in_persons);
        dest.writeString(this.buyer_remark);
        dest.writeString(this.hotel_rate_plan_name);
    }

    /**
     * Leaves every field at its initializer value: zero or null, except trace_type 1 and the
     * AppConfig currency.
     */
    public HotelOrderInfoDto() {
    }

    /**
     * Field initializers run before this body, so trace_type and currency_type first take their
     * defaults and are then replaced by the values from the parcel.
     */
    protected HotelOrderInfoDto(Parcel in) {
        this.room_rate_plan_id = in.readInt();
        this.integral_score = in.readInt();
        this.check_in_date = in.readString();
        this.check_out_date = in.readString();
        this.room_count = in.readInt();
        this.hotel_id = in.readInt();
        this.commodity_first_order_id = in.readInt();
        this.trace_type = in.readInt();
        this.pay_channel_id = in.readInt();
        this.options_desc = in.readString();
        this.user_coupon_id = in.readInt();
        this.payment_annual = in.readDouble();
        this.order_price = in.readDouble();
        this.trade_subject = in.readString();
        this.currency_type = in.readString();
        this.reserve_people_email = in.readString();
        this.reserve_people_phone = in.readString();
        this.check_in_persons = in.createStringArrayList();
        this.buyer_remark = in.readString();
        this.hotel_rate_plan_name = in.readString();
    }

    /**
     * Used by the framework to rebuild instances from a Parcel; newArray only allocates, leaving
     * every slot null.
     */
    public static final Parcelable.Creator<HotelOrderInfoDto> CREATOR = new Parcelable.Creator<HotelOrderInfoDto>() {
        @Override
        public HotelOrderInfoDto createFromParcel(Parcel source) {
            return new HotelOrderInfoDto(source);
        }

        @Override
        public HotelOrderInfoDto[] newArray(int size) {
            return new HotelOrderInfoDto[size];
        }
    };
}
