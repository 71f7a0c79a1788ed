/*
 * Holds one overseas city as an id, two names and a photo link, and passes it between screens as a
 * Parcel or through Java serialization. writeToParcel and the Parcel constructor share one fixed
 * field order.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * An overseas destination city.
 */
public class OverseaTripBean implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private String name_en;
    private String photo_url;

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

    public String getName_en() {
        return name_en;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, name, name_en, photo_url. Null strings are written as null and read
        // back as null, so an unset photo_url survives the round trip, and an unset id goes across
        // as 0.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.name_en);
        dest.writeString(this.photo_url);
    }

    public OverseaTripBean() {
    }

    /**
     * Reads the four values back in writeToParcel's order; a new field must be added at the same
     * position in both methods.
     */
    protected OverseaTripBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.name_en = in.readString();
        this.photo_url = in.readString();
    }

    public static final Creator<OverseaTripBean> CREATOR = new Creator<OverseaTripBean>() {
        @Override
        public OverseaTripBean createFromParcel(Parcel source) {
            return new OverseaTripBean(source);
        }

        @Override
        public OverseaTripBean[] newArray(int size) {
            return new OverseaTripBean[size];
        }
    };
}
