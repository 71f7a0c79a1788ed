/*
 * Wraps a match count and a list of keyword matches, each held by the nested HotelKeyWordBean as
 * an id, a name and a type code. Both levels can travel in a Parcel or by Java serialization. The
 * outer writeToParcel writes the count and then the list as a typed list. Its Parcel constructor
 * reads the count first and rebuilds the list with HotelKeyWordBean.CREATOR. Nothing here checks
 * that the count agrees with the list size.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * A counted page of hotel keyword matches.
 */
public class HotelKeyWordsDto implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Stored separately from hotels and never compared with it, so it may differ from
     * hotels.size().
     */
    private int count;
    private List<HotelKeyWordBean> hotels;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<HotelKeyWordBean> getHotels() {
        return hotels;
    }

    public void setHotels(List<HotelKeyWordBean> hotels) {
        this.hotels = hotels;
    }

    /**
     * One keyword match: a hotel, a location or a typed keyword.
     */
    public static class HotelKeyWordBean implements Parcelable, Serializable {

        private static final long serialVersionUID = 1L;

        private int id;
        private String name;
        /**
         * Stored as a bare int with no interpretation or range check in this class.
         */
        private int type;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as int, string, int. The Parcel constructor must read in the same order,
            // since a mismatch would misread every following value.
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeInt(this.type);
        }

        public HotelKeyWordBean() {
        }

        protected HotelKeyWordBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.type = in.readInt();
        }

        public static final Creator<HotelKeyWordBean> CREATOR = new Creator<HotelKeyWordBean>() {
            @Override
            public HotelKeyWordBean createFromParcel(Parcel source) {
                return new HotelKeyWordBean(source);
            }

            @Override
            public HotelKeyWordBean[] newArray(int size) {
                return new HotelKeyWordBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeTypedList(this.hotels);
    }

    public HotelKeyWordsDto() {
    }

    protected HotelKeyWordsDto(Parcel in) {
        this.count = in.readInt();
        // Read after count because count was written first. A null list written by writeToParcel
        // comes back as null.
        this.hotels = in.createTypedArrayList(HotelKeyWordBean.CREATOR);
    }

    public static final Creator<HotelKeyWordsDto> CREATOR = new Creator<HotelKeyWordsDto>() {
        @Override
        public HotelKeyWordsDto createFromParcel(Parcel source) {
            return new HotelKeyWordsDto(source);
        }

        @Override
        public HotelKeyWordsDto[] newArray(int size) {
            return new HotelKeyWordsDto[size];
        }
    };
}
