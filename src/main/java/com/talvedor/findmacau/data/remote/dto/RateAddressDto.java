/*
 * Carries a count and a list of addresses, each with a title, address text, and latitude and
 * longitude as doubles. Both levels are Parcelable and Serializable. The outer writeToParcel
 * writes the count and then hands the list to each RateAddressBean's own writeToParcel. The Parcel
 * constructor reads them back in that order using the bean's CREATOR.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("FieldCanBeLocal")
public class RateAddressDto implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Stored on its own; nothing in this class ties it to list.size(). For example, a count of 20
     * set alongside a list of 10 stays exactly as given.
     */
    private int count;
    private List<RateAddressBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<RateAddressBean> getList() {
        return list;
    }

    public void setList(List<RateAddressBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        // A null list is written as length -1 and comes back null, not empty.
        dest.writeTypedList(this.list);
    }

    public RateAddressDto() {
    }

    protected RateAddressDto(Parcel in) {
        this.count = in.readInt();
        this.list = in.createTypedArrayList(RateAddressBean.CREATOR);
    }

    public static final Creator<RateAddressDto> CREATOR = new Creator<RateAddressDto>() {
        @Override
        public RateAddressDto createFromParcel(Parcel source) {
            return new RateAddressDto(source);
        }

        @Override
        public RateAddressDto[] newArray(int size) {
            return new RateAddressDto[size];
        }
    };

    public static class RateAddressBean implements Parcelable, Serializable {

        private static final long serialVersionUID = 1L;

        private String title;
        private String address;
        /**
         * Plain doubles that default to 0.0 when never set.
         */
        private double lat;
        private double lon;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.address);
            // Writes lat, then lon. The constructor reads them in the same order, so swapping them
            // on one side only would silently exchange the coordinates.
            dest.writeDouble(this.lat);
            dest.writeDouble(this.lon);
        }

        public RateAddressBean() {
        }

        protected RateAddressBean(Parcel in) {
            this.title = in.readString();
            this.address = in.readString();
            this.lat = in.readDouble();
            this.lon = in.readDouble();
        }

        public static final Creator<RateAddressBean> CREATOR = new Creator<RateAddressBean>() {
            @Override
            public RateAddressBean createFromParcel(Parcel source) {
                return new RateAddressBean(source);
            }

            @Override
            public RateAddressBean[] newArray(int size) {
                return new RateAddressBean[size];
            }
        };
    }
}
