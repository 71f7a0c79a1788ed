package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Selectable dates for a plan, paired with a code.
 */
public class PlanSelectableDateDto implements Parcelable, Serializable {
    private static final long serialVersionUID = 1L;

    private String code;
    /**
     * Gson fills this list from either the JSON key "dates" or "list". When serializing, Gson
     * always writes it as "dates".
     */
    @SerializedName(value = "dates", alternate = "list")
    private List<SelectableDateStock> dates;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<SelectableDateStock> getDates() {
        return dates;
    }

    public void setDates(List<SelectableDateStock> dates) {
        this.dates = dates;
    }

    public PlanSelectableDateDto() {
    }

    protected PlanSelectableDateDto(Parcel in) {
        // Reads code and then the dates list, in the order writeToParcel writes them. A null list
        // comes back as null.
        this.code = in.readString();
        this.dates = in.readArrayList(SelectableDateStock.class.getClassLoader());
    }

    public static final Parcelable.Creator<PlanSelectableDateDto> CREATOR = new Parcelable.Creator<PlanSelectableDateDto>() {
        @Override
        public PlanSelectableDateDto createFromParcel(Parcel source) {
            return new PlanSelectableDateDto(source);
        }

        @Override
        public PlanSelectableDateDto[] newArray(int size) {
            return new PlanSelectableDateDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor. The dates are written as Serializable
        // elements, so SelectableDateStock must stay Serializable.
        dest.writeString(this.code);
        dest.writeList(this.dates);
    }
}
