/*
 * Holds one hotel summary as flat fields and lets it travel in a Parcel or through Java
 * serialization. It has no nested objects or lists, only 7 ints, 3 doubles and 13 strings. The
 * Parcel constructor near the top and writeToParcel near the bottom must keep the same field
 * order, and CREATOR links a Parcel back to that constructor.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 酒店
 * id
 city_id
 business_area_id
 start_level
 right_tag_name
 list_tag_photo_url
 name
 name_en
 sub_title
 pic
 address
 start_price
 commodity_tag_str
 sold_count_total
 sold_count_total_str
 is_sold
 lat
 lon
 level_name
 business_area_name
 distance
 room_type_name_info
 reserve_date

 */
public class HotelDto implements Parcelable,Serializable {
	/**
	 * Fixed at 1 so Java deserialization accepts streams from other builds of this class; raising
	 * it makes readers reject older streams instead of loading them into a changed layout.
	 */
	private static final long serialVersionUID = 1L;
	private int id;
    private int city_id;
    private int business_area_id;
    private int start_level;
    private String right_tag_name;
    private String list_tag_photo_url;
    private String name;
    private String name_en;
    private String sub_title;
    private String pic;
    private String address;
    /**
     * Starts at -1 rather than 0, so an instance built with the no-argument constructor and never
     * given a price reports -1. A parcel round trip keeps whatever value was written, including
     * -1.
     */
    private double start_price=-1;
    private String commodity_tag_str;
    private int sold_count_total;
    private String sold_count_total_str;
    private int is_sold;
    private double lat;
    private double lon;
    private String level_name;
    private String business_area_name;
    /**
     * Held as an int, so it holds whole numbers only, and it is parcelled with writeInt.
     */
    private int distance;
    private String room_type_name_info;
    private String reserve_date;

    /**
     * Leaves start_price at -1 and every other field at null or 0.
     */
    public HotelDto() {
    }

    /**
     * Reads 23 values in exactly the order writeToParcel writes them. The two methods sit far
     * apart, so a change to one must be copied to the other by position: if reserve_date were
     * moved before name in writeToParcel only, name would receive the reserve date and every
     * string after it would shift by one.
     */
    protected HotelDto(Parcel in) {
        this.id = in.readInt();
        this.city_id = in.readInt();
        this.business_area_id = in.readInt();
        this.start_level = in.readInt();
        this.right_tag_name = in.readString();
        this.list_tag_photo_url = in.readString();
        this.name = in.readString();
        this.name_en = in.readString();
        this.sub_title = in.readString();
        this.pic = in.readString();
        this.address = in.readString();
        // Replaces the -1 initial value with whatever double was written, so -1 appears here only
        // if -1 itself was parcelled.
        this.start_price = in.readDouble();
        this.commodity_tag_str = in.readString();
        this.sold_count_total = in.readInt();
        this.sold_count_total_str = in.readString();
        this.is_sold = in.readInt();
        this.lat = in.readDouble();
        this.lon = in.readDouble();
        this.level_name = in.readString();
        this.business_area_name = in.readString();
        this.distance = in.readInt();
        this.room_type_name_info = in.readString();
        this.reserve_date = in.readString();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public int getBusiness_area_id() {
        return business_area_id;
    }

    public void setBusiness_area_id(int business_area_id) {
        this.business_area_id = business_area_id;
    }

    public int getStart_level() {
        return start_level;
    }

    public void setStart_level(int start_level) {
        this.start_level = start_level;
    }

    public String getRight_tag_name() {
        return right_tag_name;
    }

    public void setRight_tag_name(String right_tag_name) {
        this.right_tag_name = right_tag_name;
    }

    public String getList_tag_photo_url() {
        return list_tag_photo_url;
    }

    public void setList_tag_photo_url(String list_tag_photo_url) {
        this.list_tag_photo_url = list_tag_photo_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName_en() {
        return name_en;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns -1 when no price was ever set through the setter or read from a parcel, since that
     * is the field's initial value.
     */
    public double getStart_price() {
        return start_price;
    }

    public void setStart_price(double start_price) {
        this.start_price = start_price;
    }

    public String getCommodity_tag_str() {
        return commodity_tag_str;
    }

    public void setCommodity_tag_str(String commodity_tag_str) {
        this.commodity_tag_str = commodity_tag_str;
    }

    public int getSold_count_total() {
        return sold_count_total;
    }

    public void setSold_count_total(int sold_count_total) {
        this.sold_count_total = sold_count_total;
    }

    public String getSold_count_total_str() {
        return sold_count_total_str;
    }

    public void setSold_count_total_str(String sold_count_total_str) {
        this.sold_count_total_str = sold_count_total_str;
    }

    public int getIs_sold() {
        return is_sold;
    }

    public void setIs_sold(int is_sold) {
        this.is_sold = is_sold;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getBusiness_area_name() {
        return business_area_name;
    }

    public void setBusiness_area_name(String business_area_name) {
        this.business_area_name = business_area_name;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getRoom_type_name_info() {
        return room_type_name_info;
    }

    public void setRoom_type_name_info(String room_type_name_info) {
        this.room_type_name_info = room_type_name_info;
    }

    public String getReserve_date() {
        return reserve_date;
    }

    public void setReserve_date(String reserve_date) {
        this.reserve_date = reserve_date;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.city_id);
        dest.writeInt(this.business_area_id);
        dest.writeInt(this.start_level);
        dest.writeString(this.right_tag_name);
        dest.writeString(this.list_tag_photo_url);
        dest.writeString(this.name);
        dest.writeString(this.name_en);
        dest.writeString(this.sub_title);
        dest.writeString(this.pic);
        dest.writeString(this.address);
        dest.writeDouble(this.start_price);
        dest.writeString(this.commodity_tag_str);
        dest.writeInt(this.sold_count_total);
        dest.writeString(this.sold_count_total_str);
        dest.writeInt(this.is_sold);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lon);
        dest.writeString(this.level_name);
        dest.writeString(this.business_area_name);
        dest.writeInt(this.distance);
        dest.writeString(this.room_type_name_info);
        dest.writeString(this.reserve_date);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR when unparcelling;
     * createFromParcel uses the protected constructor and newArray sizes typed arrays.
     */
    public static final Creator<HotelDto> CREATOR = new Creator<HotelDto>() {
        @Override
        public HotelDto createFromParcel(Parcel source) {
            return new HotelDto(source);
        }

        @Override
        public HotelDto[] newArray(int size) {
            return new HotelDto[size];
        }
    };
}
