/*
 * Holds one route stop: two ids, a type, two texts, three link strings and a coordinate, parceled
 * or serialized as a whole. writeToParcel and the parcel constructor walk the ten fields in one
 * fixed order. That order is the only thing tying the two together, because a Parcel stores no
 * field names.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One stop of a travel route, with its page and share links.
 */
public class TravelRouteScenicDto implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    private int source_id;
    private int type; // 0 walk, 1 drive to the next stop
    private String content;
    private String description;
    private String h5_url;
    private String share_url;
    private String share_icon_url;
    private int resource_id;
    /**
     * Primitive fields default to 0 and 0.0 when never set, so a stop at latitude and longitude
     * 0.0 cannot be told apart from one whose coordinate was never set.
     */
    private double lat;
    private double lon;

    public int getSource_id() {
        return source_id;
    }

    public void setSource_id(int source_id) {
        this.source_id = source_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_icon_url() {
        return share_icon_url;
    }

    public void setShare_icon_url(String share_icon_url) {
        this.share_icon_url = share_icon_url;
    }

    public int getResource_id() {
        return resource_id;
    }

    public void setResource_id(int resource_id) {
        this.resource_id = resource_id;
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
        // The write order must equal the read order below: the ints source_id and type, five
        // strings, the int resource_id, then two doubles. Moving one write shifts every later
        // read; for example, lat would then be read starting at the bytes written for resource_id.
        dest.writeInt(this.source_id);
        dest.writeInt(this.type);
        // Null strings are written as null markers and come back as null.
        dest.writeString(this.content);
        dest.writeString(this.description);
        dest.writeString(this.h5_url);
        dest.writeString(this.share_url);
        dest.writeString(this.share_icon_url);
        dest.writeInt(this.resource_id);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lon);
    }

    public TravelRouteScenicDto() {
    }

    protected TravelRouteScenicDto(Parcel in) {
        this.source_id = in.readInt();
        this.type = in.readInt();
        this.content = in.readString();
        this.description = in.readString();
        this.h5_url = in.readString();
        this.share_url = in.readString();
        this.share_icon_url = in.readString();
        this.resource_id = in.readInt();
        this.lat = in.readDouble();
        this.lon = in.readDouble();
    }

    /**
     * Android requires this exact name to unparcel stops; newArray lets typed arrays be built,
     * such as when an array of stops is read from a parcel.
     */
    public static final Creator<TravelRouteScenicDto> CREATOR = new Creator<TravelRouteScenicDto>() {
        @Override
        public TravelRouteScenicDto createFromParcel(Parcel source) {
            return new TravelRouteScenicDto(source);
        }

        @Override
        public TravelRouteScenicDto[] newArray(int size) {
            return new TravelRouteScenicDto[size];
        }
    };
}
