/*
 * Wraps a count and a list of hotels so the pair can travel through a Parcel or Java
 * serialization.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class HotelListDto implements Parcelable, Serializable {
    
    private static final long serialVersionUID = 1;
    
    /**
     * Kept as its own value; nothing here derives it from, or checks it against, the size of
     * hotels.
     */
    private int count;
    private List<HotelDto> hotels;
    
    public int getCount() {
        return count;
    }
    
    public void setCount(int count) {
        this.count = count;
    }
    
    public List<HotelDto> getHotels() {
        return hotels;
    }
    
    public void setHotels(List<HotelDto> hotels) {
        this.hotels = hotels;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        // writeTypedList writes each HotelDto without its class name, so the reader must supply
        // HotelDto.CREATOR; a null list reads back as null.
        dest.writeTypedList(this.hotels);
    }
    
    public HotelListDto() {
    }
    
    protected HotelListDto(Parcel in) {
        this.count = in.readInt();
        this.hotels = in.createTypedArrayList(HotelDto.CREATOR);
    }
    
    public static final Parcelable.Creator<HotelListDto> CREATOR = new Parcelable.Creator<HotelListDto>() {
        @Override
        public HotelListDto createFromParcel(Parcel source) {
            return new HotelListDto(source);
        }
        
        @Override
        public HotelListDto[] newArray(int size) {
            return new HotelListDto[size];
        }
    };
}
