/*
 * Holds the full detail of one shop: names and text fields, contact and hours, coordinates,
 * distance and rating, star level, like totals, image ids, two string lists, payment codes and
 * recommended dishes. It passes between components either as a Parcel or through Java
 * serialization. writeToParcel and the Parcel constructor form a fixed sequence of twenty-four
 * fields, and each kind of value uses a matching pair: writeInt/writeDouble for primitives,
 * writeValue/readValue for nullable boxed numbers, writeStringList/createStringArrayList for
 * string lists, writeList/readList for the integer list and writeTypedList/createTypedArrayList
 * for dishes. A field added to one method must be added at the same position in the other.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Shop detail: contact, hours, photos, ratings, payments and like state.
 */
public class ShopDetailDto implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A primitive, so it is always present, with 0 as the default. The sub-category below is boxed
     * and may be null.
     */
    private int shop_id;
    private String shop_name;
    private int shop_category_id;
    /**
     * Boxed so that a missing sub-category stays null. It is parceled with writeValue so the null
     * survives.
     */
    private Integer shop_sub_category_id;
    private String icon_url;
    private String tag;
    private String short_description;
    private String description;
    private String address;
    private String tel;
    private String business_hours;
    /**
     * Kept as a string rather than a number; no arithmetic or formatting is done on it here.
     */
    private String person_capita_consumption;
    private String travel_ticket;
    /**
     * lat, lon, distance and rating are primitive doubles. Absent values read as 0.0, and each
     * takes 8 bytes in the parcel.
     */
    private double lat;
    private double lon;
    /**
     * Stored as given; nothing here computes it from lat and lon.
     */
    private double distance;
    private double rating;
    private Integer star_level;
    private Integer like_total;
    /**
     * A primitive int, unlike like_total, which is boxed; it is 0 when never set.
     */
    private int shop_like_id;
    private List<String> imageids;
    private List<String> hotel_bus_location_list;
    /**
     * The only list parceled with writeList, which tags each Integer with its type.
     */
    private List<Integer> shop_payment_list;
    /**
     * RecommandFood is both Parcelable and Serializable, so both ways of passing a ShopDetailDto
     * carry the dishes.
     */
    private List<RecommandFood> shop_recommand_food;

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public int getShop_category_id() {
        return shop_category_id;
    }

    public void setShop_category_id(int shop_category_id) {
        this.shop_category_id = shop_category_id;
    }

    public Integer getShop_sub_category_id() {
        return shop_sub_category_id;
    }

    public void setShop_sub_category_id(Integer shop_sub_category_id) {
        this.shop_sub_category_id = shop_sub_category_id;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getShort_description() {
        return short_description;
    }

    public void setShort_description(String short_description) {
        this.short_description = short_description;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getBusiness_hours() {
        return business_hours;
    }

    public void setBusiness_hours(String business_hours) {
        this.business_hours = business_hours;
    }

    public String getPerson_capita_consumption() {
        return person_capita_consumption;
    }

    public void setPerson_capita_consumption(String person_capita_consumption) {
        this.person_capita_consumption = person_capita_consumption;
    }

    public String getTravel_ticket() {
        return travel_ticket;
    }

    public void setTravel_ticket(String travel_ticket) {
        this.travel_ticket = travel_ticket;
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

    public Integer getStar_level() {
        return star_level;
    }

    public void setStar_level(Integer star_level) {
        this.star_level = star_level;
    }

    public Integer getLike_total() {
        return like_total;
    }

    public void setLike_total(Integer like_total) {
        this.like_total = like_total;
    }

    public int getShop_like_id() {
        return shop_like_id;
    }

    public void setShop_like_id(int shop_like_id) {
        this.shop_like_id = shop_like_id;
    }

    public List<String> getImageids() {
        return imageids;
    }

    public void setImageids(List<String> imageids) {
        this.imageids = imageids;
    }

    public List<String> getHotel_bus_location_list() {
        return hotel_bus_location_list;
    }

    public void setHotel_bus_location_list(List<String> hotel_bus_location_list) {
        this.hotel_bus_location_list = hotel_bus_location_list;
    }

    public List<Integer> getShop_payment_list() {
        return shop_payment_list;
    }

    public void setShop_payment_list(List<Integer> shop_payment_list) {
        this.shop_payment_list = shop_payment_list;
    }

    public List<RecommandFood> getShop_recommand_food() {
        return shop_recommand_food;
    }

    public void setShop_recommand_food(List<RecommandFood> shop_recommand_food) {
        this.shop_recommand_food = shop_recommand_food;
    }

    /**
     * A dish the shop recommends.
     */
    public static class RecommandFood implements Parcelable, Serializable {

        private static final long serialVersionUID = 1L;

        private String food_name;
        private String hot_image;

        public String getFood_name() {
            return food_name;
        }

        public void setFood_name(String food_name) {
            this.food_name = food_name;
        }

        public String getHot_image() {
            return hot_image;
        }

        public void setHot_image(String hot_image) {
            this.hot_image = hot_image;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Two nullable strings, written in this order and read back in the same order below.
            dest.writeString(this.food_name);
            dest.writeString(this.hot_image);
        }

        public RecommandFood() {
        }

        protected RecommandFood(Parcel in) {
            this.food_name = in.readString();
            this.hot_image = in.readString();
        }

        public static final Creator<RecommandFood> CREATOR = new Creator<RecommandFood>() {
            @Override
            public RecommandFood createFromParcel(Parcel source) {
                return new RecommandFood(source);
            }

            @Override
            public RecommandFood[] newArray(int size) {
                return new RecommandFood[size];
            }
        };
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.shop_id);
        dest.writeString(this.shop_name);
        dest.writeInt(this.shop_category_id);
        // writeValue keeps null: a null shop_sub_category_id is written as a null tag and read
        // back as null, while a value such as 12 comes back as Integer 12.
        dest.writeValue(this.shop_sub_category_id);
        dest.writeString(this.icon_url);
        dest.writeString(this.tag);
        dest.writeString(this.short_description);
        dest.writeString(this.description);
        dest.writeString(this.address);
        dest.writeString(this.tel);
        dest.writeString(this.business_hours);
        dest.writeString(this.person_capita_consumption);
        dest.writeString(this.travel_ticket);
        // Four 8-byte doubles in a row. All are doubles, so a read-order mix-up would not fail; it
        // would silently swap values. The constructor must keep the order lat, lon, distance,
        // rating.
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lon);
        dest.writeDouble(this.distance);
        dest.writeDouble(this.rating);
        dest.writeValue(this.star_level);
        dest.writeValue(this.like_total);
        dest.writeInt(this.shop_like_id);
        // A null string list is written as -1, and createStringArrayList returns null for it, so
        // null and empty stay distinct.
        dest.writeStringList(this.imageids);
        dest.writeStringList(this.hotel_bus_location_list);
        // Writes the size and then each Integer with its type tag. readList below reads them with
        // the Integer class loader.
        dest.writeList(this.shop_payment_list);
        dest.writeTypedList(this.shop_recommand_food);
    }

    public ShopDetailDto() {
    }

    protected ShopDetailDto(Parcel in) {
        this.shop_id = in.readInt();
        this.shop_name = in.readString();
        this.shop_category_id = in.readInt();
        this.shop_sub_category_id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.icon_url = in.readString();
        this.tag = in.readString();
        this.short_description = in.readString();
        this.description = in.readString();
        this.address = in.readString();
        this.tel = in.readString();
        this.business_hours = in.readString();
        this.person_capita_consumption = in.readString();
        this.travel_ticket = in.readString();
        this.lat = in.readDouble();
        this.lon = in.readDouble();
        this.distance = in.readDouble();
        this.rating = in.readDouble();
        this.star_level = (Integer) in.readValue(Integer.class.getClassLoader());
        this.like_total = (Integer) in.readValue(Integer.class.getClassLoader());
        this.shop_like_id = in.readInt();
        this.imageids = in.createStringArrayList();
        this.hotel_bus_location_list = in.createStringArrayList();
        // The list is created first because readList only appends into a list it is given. After
        // this constructor shop_payment_list is never null, and a null list on the writing side
        // comes back as an empty ArrayList.
        this.shop_payment_list = new ArrayList<Integer>();
        in.readList(this.shop_payment_list, Integer.class.getClassLoader());
        // The last field, matching writeTypedList at the end of writeToParcel. Each dish is
        // rebuilt by RecommandFood.CREATOR.
        this.shop_recommand_food = in.createTypedArrayList(RecommandFood.CREATOR);
    }

    /**
     * Parcel finds this public static field by the name CREATOR to rebuild a ShopDetailDto.
     * newArray supplies correctly typed arrays for array reads.
     */
    public static final Creator<ShopDetailDto> CREATOR = new Creator<ShopDetailDto>() {
        @Override
        public ShopDetailDto createFromParcel(Parcel source) {
            return new ShopDetailDto(source);
        }

        @Override
        public ShopDetailDto[] newArray(int size) {
            return new ShopDetailDto[size];
        }
    };
}
