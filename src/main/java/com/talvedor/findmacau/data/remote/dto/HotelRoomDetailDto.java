/*
 * Describes one hotel room offer and carries it as an Android Parcel or through Java
 * serialization. The offer holds ids, rule texts, room attributes, an average price as both an int
 * and a String, facility text and a list of photo strings. Getters and setters expose each field
 * with no checks. writeToParcel and the Parcel constructor must visit all fifteen fields in the
 * same interleaved order of ints and strings, ending with the photo list.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class HotelRoomDetailDto implements Parcelable,Serializable {

    /**
     * Java serialization version id. It stays fixed so that serialized instances remain readable
     * after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Int fields read as 0 when never set. No setter checks ranges, so guest and average_price
     * accept any int, including negatives.
     */
    private int hotel_id;
    private int commodity_id;
    private String cancel_rule_desc;
    private String rule_desc;
    private int commodity_price_id;
    private String room_type_name;
    private int guest;
    private String area;
    private String floor;
    private String window;
    private String bedtype;
    private int average_price;
    private String average_price_name;
    private String facilities_services;
    /**
     * May be null. The setter stores the caller's list reference and the getter returns that same
     * reference, so edits made through either side are visible to the other. Java serialization of
     * this object also needs the stored list instance to be serializable.
     */
    private List<String> photos;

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

    public String getCancel_rule_desc() {
        return cancel_rule_desc;
    }

    public void setCancel_rule_desc(String cancel_rule_desc) {
        this.cancel_rule_desc = cancel_rule_desc;
    }

    public String getRule_desc() {
        return rule_desc;
    }

    public void setRule_desc(String rule_desc) {
        this.rule_desc = rule_desc;
    }

    public int getCommodity_price_id() {
        return commodity_price_id;
    }

    public void setCommodity_price_id(int commodity_price_id) {
        this.commodity_price_id = commodity_price_id;
    }

    public String getRoom_type_name() {
        return room_type_name;
    }

    public void setRoom_type_name(String room_type_name) {
        this.room_type_name = room_type_name;
    }

    public int getGuest() {
        return guest;
    }

    public void setGuest(int guest) {
        this.guest = guest;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getWindow() {
        return window;
    }

    public void setWindow(String window) {
        this.window = window;
    }

    public String getBedtype() {
        return bedtype;
    }

    public void setBedtype(String bedtype) {
        this.bedtype = bedtype;
    }

    public int getAverage_price() {
        return average_price;
    }

    public void setAverage_price(int average_price) {
        this.average_price = average_price;
    }

    public String getAverage_price_name() {
        return average_price_name;
    }

    public void setAverage_price_name(String average_price_name) {
        this.average_price_name = average_price_name;
    }

    public String getFacilities_services() {
        return facilities_services;
    }

    public void setFacilities_services(String facilities_services) {
        this.facilities_services = facilities_services;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ints and strings are interleaved here exactly as the Parcel constructor reads them: two
        // ints, two strings, then commodity_price_id. Moving a writeInt past a writeString without
        // the matching read change would make the reader take string data as an int.
        dest.writeInt(this.hotel_id);
        dest.writeInt(this.commodity_id);
        dest.writeString(this.cancel_rule_desc);
        dest.writeString(this.rule_desc);
        dest.writeInt(this.commodity_price_id);
        dest.writeString(this.room_type_name);
        dest.writeInt(this.guest);
        dest.writeString(this.area);
        dest.writeString(this.floor);
        dest.writeString(this.window);
        dest.writeString(this.bedtype);
        dest.writeInt(this.average_price);
        dest.writeString(this.average_price_name);
        dest.writeString(this.facilities_services);
        // writeStringList records the list size, or -1 for a null list, and then each string.
        // createStringArrayList depends on this when reading.
        dest.writeStringList(this.photos);
    }

    public HotelRoomDetailDto() {
    }

    /**
     * Reads in the write order. Every readString returns null where a null string was written.
     */
    protected HotelRoomDetailDto(Parcel in) {
        this.hotel_id = in.readInt();
        this.commodity_id = in.readInt();
        this.cancel_rule_desc = in.readString();
        this.rule_desc = in.readString();
        this.commodity_price_id = in.readInt();
        this.room_type_name = in.readString();
        this.guest = in.readInt();
        this.area = in.readString();
        this.floor = in.readString();
        this.window = in.readString();
        this.bedtype = in.readString();
        this.average_price = in.readInt();
        this.average_price_name = in.readString();
        this.facilities_services = in.readString();
        // Returns null when a null list was written, and otherwise a new ArrayList. The rebuilt
        // object therefore never shares the sender's list instance.
        this.photos = in.createStringArrayList();
    }

    /**
     * Required by the Parcelable contract under this exact public static name. createFromParcel
     * delegates to the Parcel constructor, and newArray returns a null-filled array of the
     * requested size.
     */
    public static final Creator<HotelRoomDetailDto> CREATOR = new Creator<HotelRoomDetailDto>() {
        @Override
        public HotelRoomDetailDto createFromParcel(Parcel source) {
            return new HotelRoomDetailDto(source);
        }

        @Override
        public HotelRoomDetailDto[] newArray(int size) {
            return new HotelRoomDetailDto[size];
        }
    };
}
