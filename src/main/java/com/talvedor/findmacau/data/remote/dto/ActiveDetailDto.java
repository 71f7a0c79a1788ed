/*
 * Holds one activity's detail and lets it move between Android components as a Parcel or through
 * Java serialization. The nested ActiveDate, ActiveTime and UserBean types are parcelled inside
 * the outer object. writeToParcel writes every field in a fixed order, the Parcel constructor
 * reads them back in that same order, and CREATOR is how Android rebuilds an instance. A new field
 * must go in at the same position on both sides, or every later field is read from the wrong
 * bytes.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * Activity detail page data: times, dates, place, publisher and description HTML.
 */
public class ActiveDetailDto implements Parcelable, Serializable {

    /**
     * Kept fixed so serialized copies stay readable after compatible field changes; changing it
     * makes earlier serialized instances fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String title;
    private String photo_url;
    private String address;
    /**
     * Primitive coordinates are 0.0 when never set, so an unset position cannot be told apart from
     * a real zero latitude or longitude.
     */
    private double lat;
    private double lng;
    private String description;
    private String start_date;
    private String end_date;
    private String start_time;
    private String end_time;
    private String weekinfo;
    private String activity_date_type;
    /**
     * Boxed so that an absent value can stay null; this is why it is parcelled with writeValue,
     * because unboxing it for writeInt would throw NullPointerException.
     */
    private Integer activity_status_sort;
    /**
     * Unlike the boxed sort field, this is a primitive int, so zero and unset look the same.
     */
    private int leave_day;
    private List<String> activity_tags;
    /**
     * A nested tree in which each day carries its own list of time slots, so parcelling runs
     * recursively through the ActiveDate and ActiveTime creators.
     */
    private List<ActiveDate> activity_dates;
    private UserBean user;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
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

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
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

    public String getWeekinfo() {
        return weekinfo;
    }

    public void setWeekinfo(String weekinfo) {
        this.weekinfo = weekinfo;
    }

    public String getActivity_date_type() {
        return activity_date_type;
    }

    public void setActivity_date_type(String activity_date_type) {
        this.activity_date_type = activity_date_type;
    }

    public Integer getActivity_status_sort() {
        return activity_status_sort;
    }

    public void setActivity_status_sort(Integer activity_status_sort) {
        this.activity_status_sort = activity_status_sort;
    }

    public int getLeave_day() {
        return leave_day;
    }

    public void setLeave_day(int leave_day) {
        this.leave_day = leave_day;
    }

    public List<String> getActivity_tags() {
        return activity_tags;
    }

    public void setActivity_tags(List<String> activity_tags) {
        this.activity_tags = activity_tags;
    }

    public List<ActiveDate> getActivity_dates() {
        return activity_dates;
    }

    public void setActivity_dates(List<ActiveDate> activity_dates) {
        this.activity_dates = activity_dates;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * The user who published the activity.
     */
    public static class UserBean implements Parcelable, Serializable {

        /**
         * Each nested class needs its own Serializable support and ID, because serializing the
         * outer object also serializes this one.
         */
        private static final long serialVersionUID = 1L;

        private String name;
        private String avatar_url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes name, then avatar_url; the Parcel constructor below must read them in that order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.avatar_url);
        }

        public UserBean() {
        }

        protected UserBean(Parcel in) {
            this.name = in.readString();
            this.avatar_url = in.readString();
        }

        /**
         * Found by name through reflection when the outer constructor calls readParcelable, and
         * used to rebuild a UserBean from its parcelled fields.
         */
        public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
            @Override
            public UserBean createFromParcel(Parcel source) {
                return new UserBean(source);
            }

            @Override
            public UserBean[] newArray(int size) {
                return new UserBean[size];
            }
        };
    }

    /**
     * One bookable day of the activity and its time slots.
     */
    public static class ActiveDate implements Parcelable, Serializable {

        private static final long serialVersionUID = 1L;

        private String activity_date;
        private List<ActiveTime> activity_times;

        public String getActivity_date() {
            return activity_date;
        }

        public void setActivity_date(String activity_date) {
            this.activity_date = activity_date;
        }

        public List<ActiveTime> getActivity_times() {
            return activity_times;
        }

        public void setActivity_times(List<ActiveTime> activity_times) {
            this.activity_times = activity_times;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * writeTypedList stores each slot's fields but not its class name, so the reader has to
         * know the element type; a null list comes back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.activity_date);
            dest.writeTypedList(this.activity_times);
        }

        public ActiveDate() {
        }

        protected ActiveDate(Parcel in) {
            this.activity_date = in.readString();
            // Rebuilds each slot with ActiveTime.CREATOR, and the list comes back as a new
            // ArrayList.
            this.activity_times = in.createTypedArrayList(ActiveTime.CREATOR);
        }

        public static final Creator<ActiveDate> CREATOR = new Creator<ActiveDate>() {
            @Override
            public ActiveDate createFromParcel(Parcel source) {
                return new ActiveDate(source);
            }

            @Override
            public ActiveDate[] newArray(int size) {
                return new ActiveDate[size];
            }
        };
    }

    /**
     * One time slot of a day, times as "HH:mm:ss".
     */
    public static class ActiveTime implements Parcelable, Serializable {

        private static final long serialVersionUID = 1L;

        private String start_time;
        private String end_time;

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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.start_time);
            dest.writeString(this.end_time);
        }

        public ActiveTime() {
        }

        /**
         * Reads start_time before end_time to match writeToParcel; reversing the order on only one
         * side would quietly swap the two times.
         */
        protected ActiveTime(Parcel in) {
            this.start_time = in.readString();
            this.end_time = in.readString();
        }

        public static final Creator<ActiveTime> CREATOR = new Creator<ActiveTime>() {
            @Override
            public ActiveTime createFromParcel(Parcel source) {
                return new ActiveTime(source);
            }

            @Override
            public ActiveTime[] newArray(int size) {
                return new ActiveTime[size];
            }
        };
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in declaration order. For example, title, photo_url and address are the
     * first three strings and two doubles follow, so the constructor must read three strings
     * before it calls readDouble.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.photo_url);
        dest.writeString(this.address);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeString(this.description);
        dest.writeString(this.start_date);
        dest.writeString(this.end_date);
        dest.writeString(this.start_time);
        dest.writeString(this.end_time);
        dest.writeString(this.weekinfo);
        dest.writeString(this.activity_date_type);
        dest.writeValue(this.activity_status_sort);
        dest.writeInt(this.leave_day);
        // A null tag list is written as null and comes back as null from createStringArrayList,
        // not as an empty list.
        dest.writeStringList(this.activity_tags);
        dest.writeTypedList(this.activity_dates);
        // writeParcelable records the class name ahead of the data, which is why the constructor
        // passes UserBean's class loader to resolve it; a null user is written and read back as
        // null.
        dest.writeParcelable(this.user, flags);
    }

    public ActiveDetailDto() {
    }

    protected ActiveDetailDto(Parcel in) {
        this.title = in.readString();
        this.photo_url = in.readString();
        this.address = in.readString();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.description = in.readString();
        this.start_date = in.readString();
        this.end_date = in.readString();
        this.start_time = in.readString();
        this.end_time = in.readString();
        this.weekinfo = in.readString();
        this.activity_date_type = in.readString();
        // readValue returns the Integer that writeValue stored, or null if the sort field was
        // null; the cast only narrows the returned Object.
        this.activity_status_sort = (Integer) in.readValue(Integer.class.getClassLoader());
        this.leave_day = in.readInt();
        this.activity_tags = in.createStringArrayList();
        // Rebuilds the days through ActiveDate.CREATOR, which in turn rebuilds each day's slots.
        this.activity_dates = in.createTypedArrayList(ActiveDate.CREATOR);
        this.user = in.readParcelable(UserBean.class.getClassLoader());
    }

    /**
     * Android finds this static field by name when unparcelling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<ActiveDetailDto> CREATOR = new Creator<ActiveDetailDto>() {
        @Override
        public ActiveDetailDto createFromParcel(Parcel source) {
            return new ActiveDetailDto(source);
        }

        @Override
        public ActiveDetailDto[] newArray(int size) {
            return new ActiveDetailDto[size];
        }
    };
}
