/*
 * Holds a count and a list of hotel entries, and lets the whole structure move between Android
 * components either as a Parcel or through Java serialization. The outer object writes its int
 * count first and then the list through writeTypedList, which calls each
 * BoutiqueHotelBean.writeToParcel. The Parcel constructors read the same values back in the same
 * order, rebuilding the children through the nested CREATOR. Nothing ties count to the list's
 * size, so the two can differ.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class BoutiqueHotelDto implements Parcelable, Serializable{

    private static final long serialVersionUID = 1L;

    private int count;
    /**
     * May be null. writeTypedList records a null list as length -1, and createTypedArrayList turns
     * that back into null, so null survives a round trip instead of becoming an empty list.
     */
    private List<BoutiqueHotelBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<BoutiqueHotelBean> getList() {
        return list;
    }

    public void setList(List<BoutiqueHotelBean> list) {
        this.list = list;
    }


    /**
     * One hotel entry. The order of calls in its writeToParcel is the whole wire layout, and the
     * Parcel constructor below must mirror it exactly.
     */
    public static class BoutiqueHotelBean implements Parcelable, Serializable {

        private static final long serialVersionUID = 1L;

        private int hotel_id;
        private String title;
        private String content_url;
        private String photo_url;
        private int open_type;
        private int commodity_id;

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

        public String getContent_url() {
            return content_url;
        }

        public void setContent_url(String content_url) {
            this.content_url = content_url;
        }

        public String getPhoto_url() {
            return photo_url;
        }

        public void setPhoto_url(String photo_url) {
            this.photo_url = photo_url;
        }

        public int getOpen_type() {
            return open_type;
        }

        public void setOpen_type(int open_type) {
            this.open_type = open_type;
        }

        public int getCommodity_id() {
            return commodity_id;
        }

        public void setCommodity_id(int commodity_id) {
            this.commodity_id = commodity_id;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The Parcel stores no field names, only three ints and three strings in this
            // sequence. Inserting or reordering a write without doing the same in the constructor
            // shifts every later read, so a string read could land where the open_type int sits.
            dest.writeInt(this.hotel_id);
            dest.writeString(this.title);
            dest.writeString(this.content_url);
            dest.writeString(this.photo_url);
            dest.writeInt(this.open_type);
            dest.writeInt(this.commodity_id);
        }

        public BoutiqueHotelBean() {
        }

        /**
         * Reached only through CREATOR. It reads in the exact write order, and strings that were
         * null when written come back as null.
         */
        protected BoutiqueHotelBean(Parcel in) {
            this.hotel_id = in.readInt();
            this.title = in.readString();
            this.content_url = in.readString();
            this.photo_url = in.readString();
            this.open_type = in.readInt();
            this.commodity_id = in.readInt();
        }

        /**
         * The outer class passes this to createTypedArrayList, and Parcelable requires it, so it
         * must stay public static final and be named CREATOR.
         */
        public static final Parcelable.Creator<BoutiqueHotelBean> CREATOR = new Parcelable.Creator<BoutiqueHotelBean>() {
            @Override
            public BoutiqueHotelBean createFromParcel(Parcel source) {
                return new BoutiqueHotelBean(source);
            }

            @Override
            public BoutiqueHotelBean[] newArray(int size) {
                return new BoutiqueHotelBean[size];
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
        // Each element is marked as present or null before its own writeToParcel runs, so null
        // entries inside the list are kept in position.
        dest.writeTypedList(this.list);
    }

    public BoutiqueHotelDto() {
    }

    protected BoutiqueHotelDto(Parcel in) {
        this.count = in.readInt();
        // Returns a newly built ArrayList, not the list instance that was written.
        this.list = in.createTypedArrayList(BoutiqueHotelBean.CREATOR);
    }

    public static final Parcelable.Creator<BoutiqueHotelDto> CREATOR = new Parcelable.Creator<BoutiqueHotelDto>() {
        @Override
        public BoutiqueHotelDto createFromParcel(Parcel source) {
            return new BoutiqueHotelDto(source);
        }

        @Override
        public BoutiqueHotelDto[] newArray(int size) {
            return new BoutiqueHotelDto[size];
        }
    };
}
