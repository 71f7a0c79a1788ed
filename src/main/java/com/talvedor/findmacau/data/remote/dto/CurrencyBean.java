/*
 * Holds an int and two strings describing one currency entry and carries them between components
 * through a Parcel or Java serialization; writeToParcel and the Parcel constructor handle the
 * three fields in the same order, the int first, then currency_type, then name.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CurrencyBean implements Parcelable, Serializable {
    private static final long serialVersionUID = 1L;

    private int image_res;
    private String currency_type;
    private String name;

    public CurrencyBean() {
    }

    public int getImage_res() {
        return image_res;
    }

    public void setImage_res(int image_res) {
        this.image_res = image_res;
    }

    public String getCurrency_type() {
        return currency_type;
    }

    public void setCurrency_type(String currency_type) {
        this.currency_type = currency_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.image_res);
        dest.writeString(this.currency_type);
        dest.writeString(this.name);
    }

    /**
     * Reads must mirror writeToParcel; swapping the two readString calls would silently swap
     * currency_type and name, since both are strings and a Parcel does not check types.
     */
    protected CurrencyBean(Parcel in) {
        this.image_res = in.readInt();
        this.currency_type = in.readString();
        this.name = in.readString();
    }

    /**
     * Static creator Android looks up to unparcel this type; it builds instances through the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<CurrencyBean> CREATOR = new Parcelable.Creator<CurrencyBean>() {
        @Override
        public CurrencyBean createFromParcel(Parcel source) {
            return new CurrencyBean(source);
        }

        @Override
        public CurrencyBean[] newArray(int size) {
            return new CurrencyBean[size];
        }
    };
}
