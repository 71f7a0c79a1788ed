/*
 * Holds one hotel's detail record as plain fields and moves it between Android components as a
 * Parcel or through Java serialization. The hotel owns a list of photo entries, a list of coupon
 * label strings and a list of room types, and each room type owns its own list of dated room
 * entries, so parcelling the hotel walks down all three levels. Every class writes its fields in
 * one fixed order in writeToParcel and reads them back in that same order in its Parcel
 * constructor, which its static CREATOR calls. Getters and setters only read or replace fields; no
 * method here checks or computes values.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * The Parcelable and Serializable paths are independent: a new field must be added by hand to
 * writeToParcel and to the Parcel constructor to survive parcelling, while Java serialization
 * includes it without changes unless it is marked transient.
 */
public class HotelDetailDto implements Parcelable,Serializable {
	/**
	 * Fixed at 1 so Java deserialization accepts streams written by other builds of this class;
	 * raising it makes readers reject older streams instead of loading them into a changed field
	 * layout.
	 */
	private static final long serialVersionUID = 1L;
	private int hotel_id;
    private int commodity_id;
    private String title;
    private String sub_title;
    private int sold_count_total;
    private String sold_count_total_str;
    private String level_name;
    /**
     * Parcelled with writeParcelable, which records the concrete class name before the contents,
     * so a null here comes back as null after a round trip.
     */
    private ShareModelDto share_model;
    /**
     * Kept as double and parcelled with writeDouble, so a round trip loses no precision; lat and
     * lon are 0.0 when never set.
     */
    private double lat;
    private double lon;
    private String map_location;
    /**
     * Stored as an int and only copied and parcelled; nothing in this class reads meaning into its
     * values, and the same holds for the other is_ and status ints.
     */
    private int is_first_order;
	 private String right_tag_name;
    private String detail_tag_photo_url;
    private String check_in_time;
    private String check_out_time;
    /**
     * The four fields from is_need_buy_condition to h5_url also exist on every
     * RoomTypeNameInfosBean; the two levels are stored and parcelled separately, so setting one
     * never changes the other.
     */
    private int is_need_buy_condition;
    private int user_join_status;
    private String buy_condition_url;
    private String h5_url;
    /**
     * Each of these three lists is parcelled as its length followed by its elements. A null list
     * writes -1 and reads back as null, while an empty list reads back as an empty list, so
     * callers must still handle null after a round trip.
     */
    private List<PhotosBean> photos;
    private List<String> coupon_labels;
    private List<RoomTypeNameInfosBean> room_type_name_infos;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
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

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public ShareModelDto getShare_model() {
        return share_model;
    }

    public void setShare_model(ShareModelDto share_model) {
        this.share_model = share_model;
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

    public String getMap_location() {
        return map_location;
    }

    public void setMap_location(String map_location) {
        this.map_location = map_location;
    }

    public int getIs_first_order() {
        return is_first_order;
    }

    public void setIs_first_order(int is_first_order) {
        this.is_first_order = is_first_order;
    }

    public String getRight_tag_name() {
        return right_tag_name;
    }

    public void setRight_tag_name(String right_tag_name) {
        this.right_tag_name = right_tag_name;
    }

    public String getDetail_tag_photo_url() {
        return detail_tag_photo_url;
    }

    public void setDetail_tag_photo_url(String detail_tag_photo_url) {
        this.detail_tag_photo_url = detail_tag_photo_url;
    }

    public String getCheck_in_time() {
        return check_in_time;
    }

    public void setCheck_in_time(String check_in_time) {
        this.check_in_time = check_in_time;
    }

    public String getCheck_out_time() {
        return check_out_time;
    }

    public void setCheck_out_time(String check_out_time) {
        this.check_out_time = check_out_time;
    }

    public int getIs_need_buy_condition() {
        return is_need_buy_condition;
    }

    public void setIs_need_buy_condition(int is_need_buy_condition) {
        this.is_need_buy_condition = is_need_buy_condition;
    }

    public int getUser_join_status() {
        return user_join_status;
    }

    public void setUser_join_status(int user_join_status) {
        this.user_join_status = user_join_status;
    }

    public String getBuy_condition_url() {
        return buy_condition_url;
    }

    public void setBuy_condition_url(String buy_condition_url) {
        this.buy_condition_url = buy_condition_url;
    }

    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * object; the other list getters behave the same way.
     */
    public List<PhotosBean> getPhotos() {
        return photos;
    }

    /**
     * Keeps the caller's list reference as is, so later changes the caller makes to that list show
     * up here and in anything parcelled afterwards.
     */
    public void setPhotos(List<PhotosBean> photos) {
        this.photos = photos;
    }

    public List<String> getCoupon_labels() {
        return coupon_labels;
    }

    public void setCoupon_labels(List<String> coupon_labels) {
        this.coupon_labels = coupon_labels;
    }

    public List<RoomTypeNameInfosBean> getRoom_type_name_infos() {
        return room_type_name_infos;
    }

    public void setRoom_type_name_infos(List<RoomTypeNameInfosBean> room_type_name_infos) {
        this.room_type_name_infos = room_type_name_infos;
    }

    /**
     * Static nested, so it holds no reference to an enclosing HotelDetailDto and can be rebuilt on
     * its own by its CREATOR or by Java serialization.
     */
    public static class PhotosBean implements Parcelable,Serializable {
		private static final long serialVersionUID = 1L;
		private String url;
        private int is_movie;
        private String content_url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getIs_movie() {
            return is_movie;
        }

        public void setIs_movie(int is_movie) {
            this.is_movie = is_movie;
        }

        public String getContent_url() {
            return content_url;
        }

        public void setContent_url(String content_url) {
            this.content_url = content_url;
        }

        /**
         * Returns 0 because no field is a file descriptor; all four describeContents methods here
         * return 0 for the same reason.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.url);
            dest.writeInt(this.is_movie);
            dest.writeString(this.content_url);
        }

        /**
         * Leaves every field null or 0, so instances can be made empty and filled through setters
         * as well as rebuilt from a Parcel.
         */
        public PhotosBean() {
        }

        /**
         * Protected so outside code goes through CREATOR; it reads the three values in exactly the
         * order writeToParcel wrote them.
         */
        protected PhotosBean(Parcel in) {
            this.url = in.readString();
            this.is_movie = in.readInt();
            this.content_url = in.readString();
        }

        /**
         * Android looks up this public static field by the name CREATOR to rebuild instances;
         * createFromParcel delegates to the Parcel constructor and newArray supplies a typed array
         * for array reads.
         */
        public static final Creator<PhotosBean> CREATOR = new Creator<PhotosBean>() {
            @Override
            public PhotosBean createFromParcel(Parcel source) {
                return new PhotosBean(source);
            }

            @Override
            public PhotosBean[] newArray(int size) {
                return new PhotosBean[size];
            }
        };
    }

    /**
     * One room type of the hotel, carrying its own dated entries in room_list; static nested for
     * the same reason as PhotosBean.
     */
    public static class RoomTypeNameInfosBean implements Parcelable,Serializable {
		private static final long serialVersionUID = 1L;
		private int commodity_price_id;
        private String room_type_name;
        private int is_sold_out;
        private int guest;
        private String area;
        private String floor;
        private String window;
        private String bedtype;
        private int photos_count;
        private String photo_url;
        /**
         * Stored as int, so unlike RoomListBean.price, which is a double, it holds only whole
         * amounts: 1280.5 could not be kept here. average_price_name is a separate string that
         * nothing here derives from this number.
         */
        private int average_price;
        private String average_price_name;
        private int room_count;
        private String facilities_services;
        private int is_need_buy_condition;
        private int user_join_status;
        private String buy_condition_url;
        private String h5_url;
        /**
         * Parcelled last, after all 18 scalar fields, so its length and elements sit at the end of
         * this room type's data.
         */
        private List<RoomListBean> room_list;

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

        public int getIs_sold_out() {
            return is_sold_out;
        }

        public void setIs_sold_out(int is_sold_out) {
            this.is_sold_out = is_sold_out;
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

        public int getPhotos_count() {
            return photos_count;
        }

        public void setPhotos_count(int photos_count) {
            this.photos_count = photos_count;
        }

        public String getPhoto_url() {
            return photo_url;
        }

        public void setPhoto_url(String photo_url) {
            this.photo_url = photo_url;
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

        public int getRoom_count() {
            return room_count;
        }

        public void setRoom_count(int room_count) {
            this.room_count = room_count;
        }

        public String getFacilities_services() {
            return facilities_services;
        }

        public void setFacilities_services(String facilities_services) {
            this.facilities_services = facilities_services;
        }

        public int getIs_need_buy_condition() {
            return is_need_buy_condition;
        }

        public void setIs_need_buy_condition(int is_need_buy_condition) {
            this.is_need_buy_condition = is_need_buy_condition;
        }

        public int getUser_join_status() {
            return user_join_status;
        }

        public void setUser_join_status(int user_join_status) {
            this.user_join_status = user_join_status;
        }

        public String getBuy_condition_url() {
            return buy_condition_url;
        }

        public void setBuy_condition_url(String buy_condition_url) {
            this.buy_condition_url = buy_condition_url;
        }

        public String getH5_url() {
            return h5_url;
        }

        public void setH5_url(String h5_url) {
            this.h5_url = h5_url;
        }

        public List<RoomListBean> getRoom_list() {
            return room_list;
        }

        public void setRoom_list(List<RoomListBean> room_list) {
            this.room_list = room_list;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.commodity_price_id);
            dest.writeString(this.room_type_name);
            dest.writeInt(this.is_sold_out);
            dest.writeInt(this.guest);
            dest.writeString(this.area);
            dest.writeString(this.floor);
            dest.writeString(this.window);
            dest.writeString(this.bedtype);
            dest.writeInt(this.photos_count);
            dest.writeString(this.photo_url);
            dest.writeInt(this.average_price);
            dest.writeString(this.average_price_name);
            dest.writeInt(this.room_count);
            dest.writeString(this.facilities_services);
            dest.writeInt(this.is_need_buy_condition);
            dest.writeInt(this.user_join_status);
            dest.writeString(this.buy_condition_url);
            dest.writeString(this.h5_url);
            // writeTypedList calls writeToParcel on each element, so RoomListBean's field order
            // becomes part of this class's parcel layout too.
            dest.writeTypedList(room_list);
        }

        public RoomTypeNameInfosBean() {
        }

        /**
         * Mirrors writeToParcel read for read; adding a field means putting the write and the read
         * at the same position in both methods.
         */
        protected RoomTypeNameInfosBean(Parcel in) {
            this.commodity_price_id = in.readInt();
            this.room_type_name = in.readString();
            this.is_sold_out = in.readInt();
            this.guest = in.readInt();
            this.area = in.readString();
            this.floor = in.readString();
            this.window = in.readString();
            this.bedtype = in.readString();
            this.photos_count = in.readInt();
            this.photo_url = in.readString();
            this.average_price = in.readInt();
            this.average_price_name = in.readString();
            this.room_count = in.readInt();
            this.facilities_services = in.readString();
            this.is_need_buy_condition = in.readInt();
            this.user_join_status = in.readInt();
            this.buy_condition_url = in.readString();
            this.h5_url = in.readString();
            // Rebuilds the list through RoomListBean.CREATOR; a null list, written as length -1,
            // comes back as null rather than as an empty list.
            this.room_list = in.createTypedArrayList(RoomListBean.CREATOR);
        }

        public static final Creator<RoomTypeNameInfosBean> CREATOR = new Creator<RoomTypeNameInfosBean>() {
            @Override
            public RoomTypeNameInfosBean createFromParcel(Parcel source) {
                return new RoomTypeNameInfosBean(source);
            }

            @Override
            public RoomTypeNameInfosBean[] newArray(int size) {
                return new RoomTypeNameInfosBean[size];
            }
        };

        /**
         * Innermost level with no lists of its own: an int id, a date string, a currency string, a
         * double price and an int stock, parcelled in that order.
         */
        public static class RoomListBean implements Parcelable,Serializable {
			private static final long serialVersionUID = 1L;
			private int commodity_date_sku_id;
            private String date;
            private String currency;
            private double price;
            private int stock;

            public int getCommodity_date_sku_id() {
                return commodity_date_sku_id;
            }

            public void setCommodity_date_sku_id(int commodity_date_sku_id) {
                this.commodity_date_sku_id = commodity_date_sku_id;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getCurrency() {
                return currency;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public int getStock() {
                return stock;
            }

            public void setStock(int stock) {
                this.stock = stock;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.commodity_date_sku_id);
                dest.writeString(this.date);
                dest.writeString(this.currency);
                dest.writeDouble(this.price);
                dest.writeInt(this.stock);
            }

            public RoomListBean() {
            }

            /**
             * Reads in the same sequence as writeToParcel; reading price before currency would
             * take string data as a double and misalign stock.
             */
            protected RoomListBean(Parcel in) {
                this.commodity_date_sku_id = in.readInt();
                this.date = in.readString();
                this.currency = in.readString();
                this.price = in.readDouble();
                this.stock = in.readInt();
            }

            /**
             * Also used by RoomTypeNameInfosBean's Parcel constructor to rebuild room_list element
             * by element.
             */
            public static final Creator<RoomListBean> CREATOR = new Creator<RoomListBean>() {
                @Override
                public RoomListBean createFromParcel(Parcel source) {
                    return new RoomListBean(source);
                }

                @Override
                public RoomListBean[] newArray(int size) {
                    return new RoomListBean[size];
                }
            };
        }
    }

    /**
     * All fields start at null, 0 or 0.0 until setters fill them.
     */
    public HotelDetailDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.hotel_id);
        dest.writeInt(this.commodity_id);
        dest.writeString(this.title);
        dest.writeString(this.sub_title);
        dest.writeInt(this.sold_count_total);
        dest.writeString(this.sold_count_total_str);
        dest.writeString(this.level_name);
        // flags is passed through so the nested object is written under the same flags as this
        // one.
        dest.writeParcelable(this.share_model, flags);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lon);
        dest.writeString(this.map_location);
        dest.writeInt(this.is_first_order);
        dest.writeString(this.right_tag_name);
        dest.writeString(this.detail_tag_photo_url);
        dest.writeString(this.check_in_time);
        dest.writeString(this.check_out_time);
        dest.writeInt(this.is_need_buy_condition);
        dest.writeInt(this.user_join_status);
        dest.writeString(this.buy_condition_url);
        dest.writeString(this.h5_url);
        // Photos and room types are typed lists written element by element through their own
        // writeToParcel; coupon_labels holds plain strings and so uses writeStringList.
        dest.writeTypedList(this.photos);
        dest.writeStringList(this.coupon_labels);
        dest.writeTypedList(this.room_type_name_infos);
    }

    /**
     * Sets all 23 fields, each from the position writeToParcel gave it; moving any read shifts
     * every value after it.
     */
    protected HotelDetailDto(Parcel in) {
        this.hotel_id = in.readInt();
        this.commodity_id = in.readInt();
        this.title = in.readString();
        this.sub_title = in.readString();
        this.sold_count_total = in.readInt();
        this.sold_count_total_str = in.readString();
        this.level_name = in.readString();
        // The class loader lets the class named in the parcel be found when the nested object is
        // rebuilt; a null written by writeParcelable comes back as null.
        this.share_model = in.readParcelable(ShareModelDto.class.getClassLoader());
        this.lat = in.readDouble();
        this.lon = in.readDouble();
        this.map_location = in.readString();
        this.is_first_order = in.readInt();
        this.right_tag_name = in.readString();
        this.detail_tag_photo_url = in.readString();
        this.check_in_time = in.readString();
        this.check_out_time = in.readString();
        this.is_need_buy_condition = in.readInt();
        this.user_join_status = in.readInt();
        this.buy_condition_url = in.readString();
        this.h5_url = in.readString();
        // Lists are rebuilt through the nested CREATORs, and each room type rebuilds its own
        // room_list, so this constructor restores all three levels in one pass.
        this.photos = in.createTypedArrayList(PhotosBean.CREATOR);
        this.coupon_labels = in.createStringArrayList();
        this.room_type_name_infos = in.createTypedArrayList(RoomTypeNameInfosBean.CREATOR);
    }

    /**
     * Android uses this field to rebuild a HotelDetailDto from a Parcel; createFromParcel calls
     * the protected constructor and newArray serves array reads.
     */
    public static final Creator<HotelDetailDto> CREATOR = new Creator<HotelDetailDto>() {
        @Override
        public HotelDetailDto createFromParcel(Parcel source) {
            return new HotelDetailDto(source);
        }

        @Override
        public HotelDetailDto[] newArray(int size) {
            return new HotelDetailDto[size];
        }
    };
}
