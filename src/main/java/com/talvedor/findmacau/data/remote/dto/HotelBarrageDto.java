/*
 * Describes one hotel entry for the barrage widget: hotel id, title, room count and user name, on
 * top of BaseBarrageBean. It can travel both as a Parcel and through Java serialization. The
 * Parcel form carries only the four fields declared here, written and read in the same order.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvedor.findmacau.widget.barrage.BaseBarrageBean;

import java.io.Serializable;

public class HotelBarrageDto extends BaseBarrageBean implements Parcelable, Serializable {
    /**
     * A fixed version id stops Java serialization from deriving one from the class shape, so
     * compatible edits to the class can still read earlier serialized data.
     */
    private static final long serialVersionUID = 1L;

    private int hotel_id;
    private String title;
    private int room_count;
    private String user_name;

    public int getHotel_id() {
        return hotel_id;
    }

    public void setHotel_id(int hotel_id) {
        this.hotel_id = hotel_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getRoom_count() {
        return room_count;
    }

    public void setRoom_count(int room_count) {
        this.room_count = room_count;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public HotelBarrageDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order hotel_id, title, room_count, user_name must match the reads in the Parcel
        // constructor below.
        dest.writeInt(this.hotel_id);
        dest.writeString(this.title);
        dest.writeInt(this.room_count);
        dest.writeString(this.user_name);
    }

    protected HotelBarrageDto(Parcel in) {
        this.hotel_id = in.readInt();
        this.title = in.readString();
        this.room_count = in.readInt();
        this.user_name = in.readString();
    }

    public static final Parcelable.Creator<HotelBarrageDto> CREATOR = new Parcelable.Creator<HotelBarrageDto>() {
        @Override
        public HotelBarrageDto createFromParcel(Parcel source) {
            return new HotelBarrageDto(source);
        }

        @Override
        public HotelBarrageDto[] newArray(int size) {
            return new HotelBarrageDto[size];
        }
    };
}
