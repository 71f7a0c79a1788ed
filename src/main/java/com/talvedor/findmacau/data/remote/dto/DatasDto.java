/*
 * Carries one module of list content and the items inside it, and lets both be passed between
 * Android components as Parcelables. DatasDto holds a few module-level values plus a list of
 * DataBean items; its writeToParcel writes those values and then hands the list to writeTypedList,
 * which calls each DataBean's own writeToParcel in turn. Reading goes back through the two CREATOR
 * objects. Each Parcel constructor must read fields in exactly the order its writeToParcel wrote
 * them, because a Parcel stores bare values with no field names. DestinationCategoryDto and
 * DetailRecommendDto reuse these CREATORs to rebuild their nested lists.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DatasDto implements Parcelable {

    /**
     * style : 1
     * module_name : string
     * modulesub_id : 0
     * is_more : 0
     * data : [{}]
     */

    private int style;
    private String module_name;
    private int modulesub_id;
    private int is_more;
    /**
     * The setter stores the given list object and the getter returns that same object, so changes
     * made through either reach this DTO.
     */
    private List<DataBean> data;

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getModule_name() {
        return module_name;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public int getModulesub_id() {
        return modulesub_id;
    }

    public void setModulesub_id(int modulesub_id) {
        this.modulesub_id = modulesub_id;
    }

    public int getIs_more() {
        return is_more;
    }

    public void setIs_more(int is_more) {
        this.is_more = is_more;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One item inside a module, holding display, price, date, location and sharing fields;
     * DetailRecommendDto also holds these items in lists of its own. Its Parcel layout is a fixed
     * sequence of 33 values that does not follow the field declaration order, so treat the
     * writeToParcel sequence, not the field list, as the reference when adding a field.
     */
    public static class DataBean implements Parcelable {

        private int content_type;
        private int layout_type;
        private int content_id;
        private int destination_id;
        private String tag;
        private String title;
        private int is_movies;
        private int start_level;
        /**
         * Starts at -1 rather than the int default 0, so a DataBean whose price is never set
         * reports -1 from getPresent_price, and a Parcel round trip keeps the -1.
         */
        private int present_price=-1;
        private int market_price;
        private int browse_count;
        private String start_price_str;
        private int is_sold_out;
        private double lat;
        private double lon;
        private String content_url;
        private List<String> photos;
        /**
         * Declared as Integer, like sold_count_total and leave_day, so it can hold null; it is
         * parceled with writeValue and readValue, which keep null, whereas the int fields always
         * come back as a number (0 when never set).
         */
        private Integer activity_status_sort;
        private String activity_date_type;
        private String start_date;
        private String start_time;
        private String end_date;
        private String end_time;
        private String address;
        private int source_type;
        private double distance;
        private int review_count;
        private ShareModelDto share_model;
        private String business_area_name;
        private Integer sold_count_total ;
        private Integer leave_day ;
        private int isBooking;
        private String bookingTitle;//自定义文本



        public Integer getActivity_status_sort() {
            return activity_status_sort;
        }

        public void setActivity_status_sort(Integer activity_status_sort) {
            this.activity_status_sort = activity_status_sort;
        }

        public Integer getLeave_day() {
            return leave_day;
        }

        public void setLeave_day(Integer leave_day) {
            this.leave_day = leave_day;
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

        public int getSource_type() {
            return source_type;
        }

        public void setSource_type(int source_type) {
            this.source_type = source_type;
        }

        public String getActivity_date_type() {
            return activity_date_type;
        }

        public void setActivity_date_type(String activity_date_type) {
            this.activity_date_type = activity_date_type;
        }

        public String getStart_date() {
            return start_date;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_date() {
            return end_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getContent_type() {
            return content_type;
        }

        public void setContent_type(int content_type) {
            this.content_type = content_type;
        }

        public int getLayout_type() {
            return layout_type;
        }

        public void setLayout_type(int layout_type) {
            this.layout_type = layout_type;
        }

        public int getContent_id() {
            return content_id;
        }

        public void setContent_id(int content_id) {
            this.content_id = content_id;
        }

        public int getDestination_id() {
            return destination_id;
        }

        public void setDestination_id(int destination_id) {
            this.destination_id = destination_id;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getIs_movies() {
            return is_movies;
        }

        public void setIs_movies(int is_movies) {
            this.is_movies = is_movies;
        }

        public int getStart_level() {
            return start_level;
        }

        public void setStart_level(int start_level) {
            this.start_level = start_level;
        }

        public int getPresent_price() {
            return present_price;
        }

        public void setPresent_price(int present_price) {
            this.present_price = present_price;
        }

        public int getMarket_price() {
            return market_price;
        }

        public void setMarket_price(int market_price) {
            this.market_price = market_price;
        }

        public int getReview_count() {
            return review_count;
        }

        public void setReview_count(int review_count) {
            this.review_count = review_count;
        }

        public int getBrowse_count() {
            return browse_count;
        }

        public void setBrowse_count(int browse_count) {
            this.browse_count = browse_count;
        }


        public String getStart_price_str() {
            return start_price_str;
        }

        public void setStart_price_str(String start_price_str) {
            this.start_price_str = start_price_str;
        }

        public String getBusiness_area_name() {
            return business_area_name;
        }

        public void setBusiness_area_name(String business_area_name) {
            this.business_area_name = business_area_name;
        }

        public Integer getSold_count_total() {
            return sold_count_total;
        }

        public void setSold_count_total(Integer sold_count_total) {
            this.sold_count_total = sold_count_total;
        }

        public int getIs_sold_out() {
            return is_sold_out;
        }

        public void setIs_sold_out(int is_sold_out) {
            this.is_sold_out = is_sold_out;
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

        public String getContent_url() {
            return content_url;
        }

        public void setContent_url(String content_url) {
            this.content_url = content_url;
        }

        public List<String> getPhotos() {
            return photos;
        }

        public void setPhotos(List<String> photos) {
            this.photos = photos;
        }

        public ShareModelDto getShare_model() {
            return share_model;
        }

        public void setShare_model(ShareModelDto share_model) {
            this.share_model = share_model;
        }


        /**
         * Leaves every field at its Java default (null, 0 or 0.0) except present_price, which
         * keeps its -1 initializer.
         */
        public DataBean() {
        }

        /**
         * Writes the 33 values in a fixed order that the Parcel constructor mirrors; ints and
         * doubles take fixed slots, while strings and lists record their own length, so a null
         * string or list is read back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.content_type);
            dest.writeInt(this.layout_type);
            dest.writeInt(this.content_id);
            dest.writeInt(this.destination_id);
            dest.writeString(this.tag);
            dest.writeString(this.title);
            dest.writeInt(this.is_movies);
            dest.writeInt(this.start_level);
            dest.writeInt(this.present_price);
            dest.writeInt(this.market_price);
            dest.writeInt(this.review_count);
            dest.writeInt(this.browse_count);
            dest.writeString(this.start_price_str);
            dest.writeString(this.business_area_name);
            // writeInt would throw on a null Integer through auto-unboxing; writeValue stores a
            // type tag before the value, so null comes back as null.
            dest.writeValue(this.sold_count_total);
            dest.writeInt(this.is_sold_out);
            dest.writeDouble(this.lat);
            dest.writeDouble(this.lon);
            dest.writeDouble(this.distance);
            dest.writeString(this.content_url);
            // A null photos list is written as a length of -1 and comes back from
            // createStringArrayList as null, while an empty list comes back as a new empty
            // ArrayList.
            dest.writeStringList(this.photos);
            // writeParcelable records ShareModelDto's class name before its contents and accepts
            // null; the matching read must pass a class loader that can find that class.
            dest.writeParcelable(this.share_model, flags);
            dest.writeString(this.activity_date_type);
            dest.writeString(this.start_date);
            dest.writeString(this.start_time);
            dest.writeString(this.end_date);
            dest.writeString(this.end_time);
            dest.writeString(this.address);
            dest.writeInt(this.source_type);
            dest.writeInt(this.isBooking);
            dest.writeString(this.bookingTitle);
            // These last two Integers are also read last in the constructor. Any new field must go
            // at the same position in both methods, or every later value, and every later item in
            // an enclosing typed list, is misread.
            dest.writeValue(this.activity_status_sort);
            dest.writeValue(this.leave_day);
        }

        /**
         * Each read consumes the next value in the Parcel, so this sequence must match
         * writeToParcel one for one. For example, if review_count were read before market_price
         * here, the two values would swap without any error, because both are ints.
         */
        protected DataBean(Parcel in) {
            this.content_type = in.readInt();
            this.layout_type = in.readInt();
            this.content_id = in.readInt();
            this.destination_id = in.readInt();
            this.tag = in.readString();
            this.title = in.readString();
            this.is_movies = in.readInt();
            this.start_level = in.readInt();
            this.present_price = in.readInt();
            this.market_price = in.readInt();
            this.review_count = in.readInt();
            this.browse_count = in.readInt();
            this.start_price_str = in.readString();
            this.business_area_name = in.readString();
            // The cast relies on writeToParcel having put an Integer or null at this position; any
            // other type would fail with ClassCastException.
            this.sold_count_total = (Integer) in.readValue(Integer.class.getClassLoader());
            this.is_sold_out = in.readInt();
            this.lat = in.readDouble();
            this.lon = in.readDouble();
            this.distance = in.readDouble();
            this.content_url = in.readString();
            // createStringArrayList returns null for a list written as null, so getPhotos can
            // return null after unparceling.
            this.photos = in.createStringArrayList();
            this.share_model = in.readParcelable(ShareModelDto.class.getClassLoader());
            this.activity_date_type = in.readString();
            this.start_date = in.readString();
            this.start_time = in.readString();
            this.end_date = in.readString();
            this.end_time = in.readString();
            this.address = in.readString();
            this.source_type = in.readInt();
            this.isBooking = in.readInt();
            this.bookingTitle = in.readString();
            this.activity_status_sort = (Integer) in.readValue(Integer.class.getClassLoader());
            this.leave_day = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        /**
         * Returning 0 tells Android that the flattened data contains no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up this public static field by the name CREATOR to rebuild DataBean
         * objects; DatasDto and DetailRecommendDto pass it to createTypedArrayList.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the four module values and then the item list. writeTypedList writes the size, or -1
     * for null, followed by each DataBean's writeToParcel output, so any change to DataBean's
     * layout changes this layout too.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.style);
        dest.writeString(this.module_name);
        dest.writeInt(this.modulesub_id);
        dest.writeInt(this.is_more);
        dest.writeTypedList(this.data);
    }

    public DatasDto() {
    }

    /**
     * Reads in the same order as writeToParcel, and createTypedArrayList rebuilds each element
     * with DataBean.CREATOR. For example, a module with two items reads style, module_name,
     * modulesub_id and is_more, then the count 2, then two DataBean blocks.
     */
    protected DatasDto(Parcel in) {
        this.style = in.readInt();
        this.module_name = in.readString();
        this.modulesub_id = in.readInt();
        this.is_more = in.readInt();
        this.data = in.createTypedArrayList(DataBean.CREATOR);
    }

    /**
     * Used by Android, and by DestinationCategoryDto's list reading, to rebuild DatasDto instances
     * from a Parcel.
     */
    public static final Parcelable.Creator<DatasDto> CREATOR = new Parcelable.Creator<DatasDto>() {
        @Override
        public DatasDto createFromParcel(Parcel source) {
            return new DatasDto(source);
        }

        @Override
        public DatasDto[] newArray(int size) {
            return new DatasDto[size];
        }
    };
}
