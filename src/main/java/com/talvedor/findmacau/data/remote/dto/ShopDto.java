/*
 * Describes one list item with its ids, titles, images, address, coordinates, rating, price,
 * booking and like state, date range, photos and an optional nested ActiveDto. It implements only
 * Parcelable, not Serializable like the other DTOs here, so it can be sent in a Parcel but not
 * written with Java serialization. writeToParcel writes twenty-seven fields in a fixed order. The
 * Parcel constructor reads them in the same order, ending with the nested ActiveDto, which it
 * reads through that class's own loader.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One shop, hotel or activity in a list.
 */
public class ShopDto implements Parcelable {

    /**
     * All numeric fields in this class are primitives, so unlike ShopDetailDto none of them can be
     * null; a missing number reads as 0 or 0.0.
     */
    private int source_id;
    private int source_type;
    private String title;
    private String title_en;
    private String icon_url;
    private String avatar_url;
    private String tag;
    private String desc;
    private String address;
    private String business_area_name;
    private String shop_sub_category_name;
    private String person_capita_consumption;
    private double lat;
    private double lon;
    private double distance;
    private double rating;
    /**
     * Both are plain ints, so start_price holds whole amounts only and cannot store a fraction.
     */
    private int start_level;
    private int start_price;
    /**
     * Two separate int flags. No code here relates one to the other, and each is parceled on its
     * own.
     */
    private int is_can_order;
    private int isBooking;
    private String bookingTitle;
    private int is_like;
    private int like_count;
    /**
     * Both dates are raw strings; nothing here parses them or checks that start_date comes before
     * end_date.
     */
    private String start_date;
    private String end_date;
    private List<String> photos;
    /**
     * Parceled with writeParcelable, so ActiveDto must implement Parcelable. The field may be
     * null.
     */
    private ActiveDto activeDto;

    public int getSource_id() {
        return source_id;
    }

    public void setSource_id(int source_id) {
        this.source_id = source_id;
    }

    public int getSource_type() {
        return source_type;
    }

    public void setSource_type(int source_type) {
        this.source_type = source_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_en() {
        return title_en;
    }

    public void setTitle_en(String title_en) {
        this.title_en = title_en;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBusiness_area_name() {
        return business_area_name;
    }

    public void setBusiness_area_name(String business_area_name) {
        this.business_area_name = business_area_name;
    }

    public String getShop_sub_category_name() {
        return shop_sub_category_name;
    }

    public void setShop_sub_category_name(String shop_sub_category_name) {
        this.shop_sub_category_name = shop_sub_category_name;
    }

    public String getPerson_capita_consumption() {
        return person_capita_consumption;
    }

    public void setPerson_capita_consumption(String person_capita_consumption) {
        this.person_capita_consumption = person_capita_consumption;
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

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public int getStart_level() {
        return start_level;
    }

    public void setStart_level(int start_level) {
        this.start_level = start_level;
    }

    public int getStart_price() {
        return start_price;
    }

    public void setStart_price(int start_price) {
        this.start_price = start_price;
    }

    public int getIs_can_order() {
        return is_can_order;
    }

    public void setIs_can_order(int is_can_order) {
        this.is_can_order = is_can_order;
    }

    public int getIsBooking() {
        return isBooking;
    }

    public void setIsBooking(int isBooking) {
        this.isBooking = isBooking;
    }

    public String getBookingTitle() {
        return bookingTitle;
    }

    public void setBookingTitle(String bookingTitle) {
        this.bookingTitle = bookingTitle;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public ActiveDto getActiveDto() {
        return activeDto;
    }

    public void setActiveDto(ActiveDto activeDto) {
        this.activeDto = activeDto;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two ids go first, and the constructor reads them first; every later field depends on
        // this alignment.
        dest.writeInt(this.source_id);
        dest.writeInt(this.source_type);
        dest.writeString(this.title);
        dest.writeString(this.title_en);
        dest.writeString(this.icon_url);
        dest.writeString(this.avatar_url);
        dest.writeString(this.tag);
        dest.writeString(this.desc);
        dest.writeString(this.address);
        dest.writeString(this.business_area_name);
        dest.writeString(this.shop_sub_category_name);
        dest.writeString(this.person_capita_consumption);
        // Each double takes 8 bytes and must be read back with readDouble in this order. All four
        // are doubles, so swapping two would swap their values silently rather than fail.
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lon);
        dest.writeDouble(this.distance);
        dest.writeDouble(this.rating);
        dest.writeInt(this.start_level);
        dest.writeInt(this.start_price);
        dest.writeInt(this.is_can_order);
        dest.writeInt(this.isBooking);
        // bookingTitle sits between int fields. Moving it in one method but not the other would
        // make a readInt consume string data.
        dest.writeString(this.bookingTitle);
        dest.writeInt(this.is_like);
        dest.writeInt(this.like_count);
        dest.writeString(this.start_date);
        dest.writeString(this.end_date);
        // A null photos list is written as -1 and read back as null by createStringArrayList.
        dest.writeStringList(this.photos);
        // writeParcelable writes the class name and then the object's own fields. A null activeDto
        // is written as a null marker.
        dest.writeParcelable(this.activeDto, flags);
    }

    public ShopDto() {
    }

    /**
     * Mirrors writeToParcel field by field, 27 reads in all. Any added field must be read at the
     * same position it is written.
     */
    protected ShopDto(Parcel in) {
        this.source_id = in.readInt();
        this.source_type = in.readInt();
        this.title = in.readString();
        this.title_en = in.readString();
        this.icon_url = in.readString();
        this.avatar_url = in.readString();
        this.tag = in.readString();
        this.desc = in.readString();
        this.address = in.readString();
        this.business_area_name = in.readString();
        this.shop_sub_category_name = in.readString();
        this.person_capita_consumption = in.readString();
        this.lat = in.readDouble();
        this.lon = in.readDouble();
        this.distance = in.readDouble();
        this.rating = in.readDouble();
        this.start_level = in.readInt();
        this.start_price = in.readInt();
        this.is_can_order = in.readInt();
        this.isBooking = in.readInt();
        this.bookingTitle = in.readString();
        this.is_like = in.readInt();
        this.like_count = in.readInt();
        this.start_date = in.readString();
        this.end_date = in.readString();
        this.photos = in.createStringArrayList();
        // ActiveDto's class loader lets readParcelable find the class named in the stream. A null
        // that was written comes back as null.
        this.activeDto = in.readParcelable(ActiveDto.class.getClassLoader());
    }

    /**
     * Parcel finds this static field by the name CREATOR. newArray gives correctly typed arrays
     * for array reads.
     */
    public static final Creator<ShopDto> CREATOR = new Creator<ShopDto>() {
        @Override
        public ShopDto createFromParcel(Parcel source) {
            return new ShopDto(source);
        }

        @Override
        public ShopDto[] newArray(int size) {
            return new ShopDto[size];
        }
    };
}
