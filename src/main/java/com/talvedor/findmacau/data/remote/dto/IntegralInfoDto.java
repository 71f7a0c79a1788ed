/*
 * Holds seven integer values about points, carried between Android components either through a
 * Parcel or through Java serialization. The no-argument constructor leaves every field at 0 and
 * the setters fill them. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor, reached only through CREATOR, reads them back in that same order. Nothing checks
 * ranges, so an integral_min larger than integral_max is stored as given.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class IntegralInfoDto implements Parcelable,Serializable {

    /**
     * Fixed at 1 so a serialized object stays readable after recompiling, as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID=1L;

    private int is_use_integral;
    private int is_get_integral;
    private int integral_total_score;
    private int integral_score;
    private int integral_price;
    private int integral_min;
    private int integral_max;

    public int getIs_use_integral() {
        return is_use_integral;
    }

    public void setIs_use_integral(int is_use_integral) {
        this.is_use_integral = is_use_integral;
    }

    public int getIs_get_integral() {
        return is_get_integral;
    }

    public void setIs_get_integral(int is_get_integral) {
        this.is_get_integral = is_get_integral;
    }

    public int getIntegral_total_score() {
        return integral_total_score;
    }

    public void setIntegral_total_score(int integral_total_score) {
        this.integral_total_score = integral_total_score;
    }

    public int getIntegral_score() {
        return integral_score;
    }

    public void setIntegral_score(int integral_score) {
        this.integral_score = integral_score;
    }

    public int getIntegral_price() {
        return integral_price;
    }

    public void setIntegral_price(int integral_price) {
        this.integral_price = integral_price;
    }

    public int getIntegral_min() {
        return integral_min;
    }

    public void setIntegral_min(int integral_min) {
        this.integral_min = integral_min;
    }

    public int getIntegral_max() {
        return integral_max;
    }

    public void setIntegral_max(int integral_max) {
        this.integral_max = integral_max;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel carries no field names, so this write order is the format. The constructor
        // below must read the same seven ints in the same sequence, or values land in the wrong
        // fields.
        dest.writeInt(this.is_use_integral);
        dest.writeInt(this.is_get_integral);
        dest.writeInt(this.integral_total_score);
        dest.writeInt(this.integral_score);
        dest.writeInt(this.integral_price);
        dest.writeInt(this.integral_min);
        dest.writeInt(this.integral_max);
    }

    public IntegralInfoDto() {
    }

    /**
     * Reached only from CREATOR when a Parcel is unpacked.
     */
    protected IntegralInfoDto(Parcel in) {
        this.is_use_integral = in.readInt();
        this.is_get_integral = in.readInt();
        this.integral_total_score = in.readInt();
        this.integral_score = in.readInt();
        this.integral_price = in.readInt();
        this.integral_min = in.readInt();
        this.integral_max = in.readInt();
    }

    /**
     * Android looks up this field by its name to rebuild instances from a Parcel; newArray backs
     * unpacking into typed arrays.
     */
    public static final Parcelable.Creator<IntegralInfoDto> CREATOR = new Parcelable.Creator<IntegralInfoDto>() {
        @Override
        public IntegralInfoDto createFromParcel(Parcel source) {
            return new IntegralInfoDto(source);
        }

        @Override
        public IntegralInfoDto[] newArray(int size) {
            return new IntegralInfoDto[size];
        }
    };
}
