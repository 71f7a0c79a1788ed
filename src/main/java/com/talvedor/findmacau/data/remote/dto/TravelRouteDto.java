/*
 * Carries one route entry (title, web page link, three subtitles, a resource id, share data,
 * description and a list of labels) and supports both Android's Parcelable and Java's
 * Serializable. For Parcelable, writeToParcel writes the ten fields in a fixed sequence, and the
 * protected Parcel constructor, reached through CREATOR, reads them back in that same sequence.
 * Java serialization ignores both of those methods and works from the fields directly.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class TravelRouteDto implements Parcelable, Serializable {
    /**
     * Fixing the serial version stops Java serialization from computing a new id when the class
     * changes, so a stream written before fields were added or removed can still be read, with
     * unmatched fields left at their defaults.
     */
    private static final long serialVersionUID = 1L;

    public static final Creator<TravelRouteDto> CREATOR = new Creator<TravelRouteDto>() {
        @Override
        public TravelRouteDto createFromParcel(Parcel in) {
            return new TravelRouteDto(in);
        }

        @Override
        public TravelRouteDto[] newArray(int size) {
            return new TravelRouteDto[size];
        }
    };

    private String title;
    private String h5_url;
    private String subtitle_one;
    private String subtitle_two;
    private String subtitle_three;
    private int resource_id;
    private String share_icon_url;
    private String share_url;
    private String description;
    private List<String> labels;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    public String getSubtitle_one() {
        return subtitle_one;
    }

    public void setSubtitle_one(String subtitle_one) {
        this.subtitle_one = subtitle_one;
    }

    public String getSubtitle_two() {
        return subtitle_two;
    }

    public void setSubtitle_two(String subtitle_two) {
        this.subtitle_two = subtitle_two;
    }

    public String getSubtitle_three() {
        return subtitle_three;
    }

    public void setSubtitle_three(String subtitle_three) {
        this.subtitle_three = subtitle_three;
    }

    public int getResource_id() {
        return resource_id;
    }

    public void setResource_id(int resource_id) {
        this.resource_id = resource_id;
    }

    public String getShare_icon_url() {
        return share_icon_url;
    }

    public void setShare_icon_url(String share_icon_url) {
        this.share_icon_url = share_icon_url;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public TravelRouteDto() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.h5_url);
        dest.writeString(this.subtitle_one);
        dest.writeString(this.subtitle_two);
        dest.writeString(this.subtitle_three);
        // resource_id is the only primitive, written with writeInt between the strings; if its
        // position moves here it must also move in the constructor, or every later string is read
        // from the wrong slot.
        dest.writeInt(this.resource_id);
        dest.writeString(this.share_icon_url);
        dest.writeString(this.share_url);
        dest.writeString(this.description);
        // A null labels list is written as a -1 count and createStringArrayList then returns null,
        // so null and empty lists stay distinct after a round trip.
        dest.writeStringList(this.labels);
    }

    protected TravelRouteDto(Parcel in) {
        this.title = in.readString();
        this.h5_url = in.readString();
        this.subtitle_one = in.readString();
        this.subtitle_two = in.readString();
        this.subtitle_three = in.readString();
        this.resource_id = in.readInt();
        this.share_icon_url = in.readString();
        this.share_url = in.readString();
        this.description = in.readString();
        this.labels = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
