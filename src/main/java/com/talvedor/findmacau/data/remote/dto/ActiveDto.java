/*
 * Holds one activity entry of a list and can be passed between Android components as a Parcel or
 * by Java serialization. writeToParcel and the Parcel constructor share a single field order, and
 * CREATOR rebuilds instances, including those nested in ActiveListDto pages and in search result
 * blocks.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * One activity in a list: title, place, dates and status badge data.
 */
public class ActiveDto implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    private String activity_id;
    private String title;
    private String address;
    private String photo_url;
    private String start_date;
    private String end_date;
    /**
     * Boxed so that a missing value stays null, which is why it is parcelled with writeValue and
     * readValue rather than as a plain int.
     */
    private Integer activity_status_sort;
    /**
     * A primitive, so it reads 0 when never set.
     */
    private int leave_day;
    private List<String> activity_tags;

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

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

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is activity_id, title, address, photo_url, start_date, end_date, the sort
     * value, leave_day and then the tags; the constructor reads these nine items in the same
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.activity_id);
        dest.writeString(this.title);
        dest.writeString(this.address);
        dest.writeString(this.photo_url);
        dest.writeString(this.start_date);
        dest.writeString(this.end_date);
        dest.writeValue(this.activity_status_sort);
        dest.writeInt(this.leave_day);
        // A null tag list stays null after parcelling.
        dest.writeStringList(this.activity_tags);
    }

    public ActiveDto() {
    }

    protected ActiveDto(Parcel in) {
        this.activity_id = in.readString();
        this.title = in.readString();
        this.address = in.readString();
        this.photo_url = in.readString();
        this.start_date = in.readString();
        this.end_date = in.readString();
        // Returns null when the written value was null, so callers of getActivity_status_sort must
        // handle null.
        this.activity_status_sort = (Integer) in.readValue(Integer.class.getClassLoader());
        this.leave_day = in.readInt();
        this.activity_tags = in.createStringArrayList();
    }

    /**
     * ActiveListDto and ActiveSearchDto also use this creator through createTypedArrayList to
     * rebuild their list elements.
     */
    public static final Creator<ActiveDto> CREATOR = new Creator<ActiveDto>() {
        @Override
        public ActiveDto createFromParcel(Parcel source) {
            return new ActiveDto(source);
        }

        @Override
        public ActiveDto[] newArray(int size) {
            return new ActiveDto[size];
        }
    };
}
