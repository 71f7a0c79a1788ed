/*
 * Carries extra detail for one hotel (two ids, a nested share model, coupon labels, a tag photo
 * URL, a tag name and an int first-order value) so it can move between Android components through
 * a Parcel or through Java serialization. A Parcel stores values by position with no field names.
 * writeToParcel and the Parcel constructor must therefore handle fields in the same order. The
 * framework calls CREATOR to rebuild an instance.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class HotelExtraDetailDto implements Parcelable, Serializable {
    
    /**
     * Fixed at 1, so Java serialization matches streams by this value rather than by one computed
     * from the class's members.
     */
    private static final long serialVersionUID = 1;
    
    private int hotel_id;
    private int commodity_id;
    private ShareModelDto share_model;
    //优惠标签
    private List<String> coupon_labels;
    private String detail_tag_photo_url;
    private int is_first_order;
    private String right_tag_name;
    
    public int getHotel_id() {
        return hotel_id;
    }
    
    public void setHotel_id(int hotel_id) {
        this.hotel_id = hotel_id;
    }
    
    public int getCommodity_id() {
        return commodity_id;
    }
    
    public void setCommodity_id(int commodity_id) {
        this.commodity_id = commodity_id;
    }
    
    public ShareModelDto getShare_model() {
        return share_model;
    }
    
    public void setShare_model(ShareModelDto share_model) {
        this.share_model = share_model;
    }
    
    public int getIs_first_order() {
        return is_first_order;
    }
    
    public void setIs_first_order(int is_first_order) {
        this.is_first_order = is_first_order;
    }
    
    public String getRight_tag_name() {
        return right_tag_name;
    }
    
    public void setRight_tag_name(String right_tag_name) {
        this.right_tag_name = right_tag_name;
    }
    
    public String getDetail_tag_photo_url() {
        return detail_tag_photo_url;
    }
    
    public void setDetail_tag_photo_url(String detail_tag_photo_url) {
        this.detail_tag_photo_url = detail_tag_photo_url;
    }
    
    public List<String> getCoupon_labels() {
        return coupon_labels;
    }
    
    public void setCoupon_labels(List<String> coupon_labels) {
        this.coupon_labels = coupon_labels;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the format: the Parcel constructor reads the same seven values in the same
        // sequence, and moving a field in only one of the two shifts every later read.
        dest.writeInt(this.hotel_id);
        dest.writeInt(this.commodity_id);
        // writeParcelable also records the class name, and a null share_model is written as a null
        // marker that reads back as null.
        dest.writeParcelable(this.share_model, flags);
        dest.writeInt(this.is_first_order);
        dest.writeString(this.right_tag_name);
        dest.writeString(this.detail_tag_photo_url);
        dest.writeStringList(this.coupon_labels);
    }

    public HotelExtraDetailDto() {
    }

    protected HotelExtraDetailDto(Parcel in) {
        this.hotel_id = in.readInt();
        this.commodity_id = in.readInt();
        // ShareModelDto's class loader is passed so the nested object's class can be resolved when
        // the parcel is read.
        this.share_model = in.readParcelable(ShareModelDto.class.getClassLoader());
        this.is_first_order = in.readInt();
        this.right_tag_name = in.readString();
        this.detail_tag_photo_url = in.readString();
        // A null list written by writeStringList comes back as null here, not as an empty list.
        this.coupon_labels = in.createStringArrayList();
    }

    public static final Parcelable.Creator<HotelExtraDetailDto> CREATOR = new Parcelable.Creator<HotelExtraDetailDto>() {
        @Override
        public HotelExtraDetailDto createFromParcel(Parcel source) {
            return new HotelExtraDetailDto(source);
        }

        @Override
        public HotelExtraDetailDto[] newArray(int size) {
            return new HotelExtraDetailDto[size];
        }
    };
}
