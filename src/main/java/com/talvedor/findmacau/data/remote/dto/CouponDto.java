/*
 * Describes one coupon: ids and type codes, five double values, a label, several text fields and
 * four URL strings. Apart from accessors, its only behavior is the parcel round trip, in which
 * writeToParcel emits all twenty fields and the protected Parcel constructor reads them back in
 * the same sequence. CouponCenterDto and CouponListDto embed it both as a Parcelable and as a
 * Serializable field, so both forms must keep working.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CouponDto implements Parcelable,Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Primitive fields start at 0 or 0.0 on a new instance, so a value that was never set cannot
     * be told apart from a real zero id or amount.
     */
    private int coupon_id;
    private int store_coupon_type;
    /**
     * The five double fields carry binary floating-point rounding when combined; for example, 0.1
     * + 0.2 yields 0.30000000000000004 rather than 0.3.
     */
    private double coupon_amount;
    private double currency_coupon_amount;
    private double coupon_bashline;
    private double discount;
    private int coupon_type;
    private int buy_type;
    private int commodity_id;
    private int hotel_id;
    private String coupon_label_name;
    private double topup_data;
    private String title;
    private String spec_instructions;
    private String instructions;
    private String remark;
    private String logo_url;
    private String photo_url;
    private String photo_detail_url;
    private String order_url;

    public int getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public int getStore_coupon_type() {
        return store_coupon_type;
    }

    public void setStore_coupon_type(int store_coupon_type) {
        this.store_coupon_type = store_coupon_type;
    }

    public int getBuy_type() {
        return buy_type;
    }

    public void setBuy_type(int buy_type) {
        this.buy_type = buy_type;
    }

    public double getCoupon_amount() {
        return coupon_amount;
    }

    public void setCoupon_amount(double coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public double getCurrency_coupon_amount() {
        return currency_coupon_amount;
    }

    public void setCurrency_coupon_amount(double currency_coupon_amount) {
        this.currency_coupon_amount = currency_coupon_amount;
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

    public String getCoupon_label_name() {
        return coupon_label_name;
    }

    public void setCoupon_label_name(String coupon_label_name) {
        this.coupon_label_name = coupon_label_name;
    }

    public double getTopup_data() {
        return topup_data;
    }

    public void setTopup_data(double topup_data) {
        this.topup_data = topup_data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSpec_instructions() {
        return spec_instructions;
    }

    public void setSpec_instructions(String spec_instructions) {
        this.spec_instructions = spec_instructions;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public String getPhoto_detail_url() {
        return photo_detail_url;
    }

    public void setPhoto_detail_url(String photo_detail_url) {
        this.photo_detail_url = photo_detail_url;
    }

    public String getOrder_url() {
        return order_url;
    }

    public void setOrder_url(String order_url) {
        this.order_url = order_url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.coupon_id);
        dest.writeInt(this.store_coupon_type);
        // currency_coupon_amount is written before coupon_amount, the reverse of their declaration
        // order, and the constructor reads them in that same reversed order. Both are doubles, so
        // changing the order on only one side would raise no error but would silently exchange the
        // two values; for example, 50.0 and 6.5 would come back as 6.5 and 50.0.
        dest.writeDouble(this.currency_coupon_amount);
        dest.writeDouble(this.coupon_amount);
        dest.writeDouble(this.coupon_bashline);
        dest.writeDouble(this.discount);
        dest.writeInt(this.coupon_type);
        dest.writeInt(this.buy_type);
        dest.writeInt(this.commodity_id);
        dest.writeInt(this.hotel_id);
        // Strings and doubles are interleaved here, so reading a double where a string was written
        // would misplace every later field.
        dest.writeString(this.coupon_label_name);
        dest.writeDouble(this.topup_data);
        dest.writeString(this.title);
        dest.writeString(this.spec_instructions);
        dest.writeString(this.instructions);
        dest.writeString(this.remark);
        dest.writeString(this.logo_url);
        dest.writeString(this.photo_url);
        dest.writeString(this.photo_detail_url);
        dest.writeString(this.order_url);
    }

    public CouponDto() {
    }

    /**
     * Reads the fields in exactly the sequence writeToParcel wrote them, including the reversed
     * pair of amounts. A new field must be inserted at the same position in both methods.
     */
    protected CouponDto(Parcel in) {
        this.coupon_id = in.readInt();
        this.store_coupon_type = in.readInt();
        this.currency_coupon_amount = in.readDouble();
        this.coupon_amount = in.readDouble();
        this.coupon_bashline = in.readDouble();
        this.discount = in.readDouble();
        this.coupon_type = in.readInt();
        this.buy_type = in.readInt();
        this.commodity_id = in.readInt();
        this.hotel_id = in.readInt();
        this.coupon_label_name = in.readString();
        this.topup_data = in.readDouble();
        this.title = in.readString();
        this.spec_instructions = in.readString();
        this.instructions = in.readString();
        this.remark = in.readString();
        this.logo_url = in.readString();
        this.photo_url = in.readString();
        this.photo_detail_url = in.readString();
        this.order_url = in.readString();
    }

    /**
     * readParcelable in the embedding DTOs finds this field by name through the stored class name,
     * so it must stay public, static and named CREATOR.
     */
    public static final Creator<CouponDto> CREATOR = new Creator<CouponDto>() {
        @Override
        public CouponDto createFromParcel(Parcel source) {
            return new CouponDto(source);
        }

        @Override
        public CouponDto[] newArray(int size) {
            return new CouponDto[size];
        }
    };

    /**
     * 0 declares that the parcel holds no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
