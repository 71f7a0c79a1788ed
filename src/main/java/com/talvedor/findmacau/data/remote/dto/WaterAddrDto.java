/*
 * Holds one record of an id, two name strings, a day count and three time or date strings, with
 * getters and setters. It can travel between Android components as a Parcel or through Java
 * serialization. writeToParcel and the Parcel constructor, reached through CREATOR, move the seven
 * fields in one matching order.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class WaterAddrDto implements Serializable, Parcelable {

    private int pick_up_address_id;
    private String adress_name;
    /**
     * Primitive int, so it reads 0 when never set and can't be told apart from a real zero.
     */
    private int day_count;
    /**
     * The time and date fields are raw strings that nothing here parses or validates.
     */
    private String start_time;
    private String end_time;
    private String current_date;
    private String adress_name_en;

    public int getPick_up_address_id() {
        return pick_up_address_id;
    }

    public void setPick_up_address_id(int pick_up_address_id) {
        this.pick_up_address_id = pick_up_address_id;
    }

    public String getAdress_name() {
        return adress_name;
    }

    public void setAdress_name(String adress_name) {
        this.adress_name = adress_name;
    }

    public int getDay_count() {
        return day_count;
    }

    public void setDay_count(int day_count) {
        this.day_count = day_count;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getCurrent_date() {
        return current_date;
    }

    public void setCurrent_date(String current_date) {
        this.current_date = current_date;
    }


    public String getAdress_name_en() {
        return adress_name_en;
    }

    public void setAdress_name_en(String adress_name_en) {
        this.adress_name_en = adress_name_en;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pick_up_address_id);
        dest.writeString(this.adress_name);
        dest.writeInt(this.day_count);
        dest.writeString(this.start_time);
        dest.writeString(this.end_time);
        dest.writeString(this.current_date);
        dest.writeString(this.adress_name_en);
    }

    public WaterAddrDto() {
    }

    /**
     * Reads back in exactly the order writeToParcel used, so null strings come back null and ints
     * come back as written.
     */
    protected WaterAddrDto(Parcel in) {
        this.pick_up_address_id = in.readInt();
        this.adress_name = in.readString();
        this.day_count = in.readInt();
        this.start_time = in.readString();
        this.end_time = in.readString();
        this.current_date = in.readString();
        this.adress_name_en = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR when rebuilding the object from a
     * Parcel.
     */
    public static final Parcelable.Creator<WaterAddrDto> CREATOR = new Parcelable.Creator<WaterAddrDto>() {
        @Override
        public WaterAddrDto createFromParcel(Parcel source) {
            return new WaterAddrDto(source);
        }

        @Override
        public WaterAddrDto[] newArray(int size) {
            return new WaterAddrDto[size];
        }
    };
}
