/*
 * Holds four values from a JSON body: a pass flag, a reason code, the reason text and a
 * last_get_card string. The class is Parcelable but not Serializable, so a Parcel is its only
 * transport defined here. The two numeric fields are boxed, so a missing JSON value stays null
 * instead of becoming 0.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * "pass": 1,
 * "reason_code": 0,
 * "reason": "string",
 * "last_get_card": "string"
 */


public class AppointmentCheckDto implements Parcelable {

    /**
     * Because these are boxed, a caller comparing pass or reason_code with an int must check for
     * null first, or unboxing throws NullPointerException.
     */
    private Integer pass;
    private Integer reason_code;
    private String reason;
    private String last_get_card;

    public Integer getPass() {
        return pass;
    }

    public void setPass(Integer pass) {
        this.pass = pass;
    }

    public Integer getReason_code() {
        return reason_code;
    }

    public void setReason_code(Integer reason_code) {
        this.reason_code = reason_code;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getLast_get_card() {
        return last_get_card;
    }

    public void setLast_get_card(String last_get_card) {
        this.last_get_card = last_get_card;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps null for the two Integers, and the Parcel constructor reads all four
        // values back in this same order.
        dest.writeValue(this.pass);
        dest.writeValue(this.reason_code);
        dest.writeString(this.reason);
        dest.writeString(this.last_get_card);
    }

    public AppointmentCheckDto() {
    }

    protected AppointmentCheckDto(Parcel in) {
        this.pass = (Integer) in.readValue(Integer.class.getClassLoader());
        this.reason_code = (Integer) in.readValue(Integer.class.getClassLoader());
        this.reason = in.readString();
        this.last_get_card = in.readString();
    }

    public static final Creator<AppointmentCheckDto> CREATOR = new Creator<AppointmentCheckDto>() {
        @Override
        public AppointmentCheckDto createFromParcel(Parcel source) {
            return new AppointmentCheckDto(source);
        }

        @Override
        public AppointmentCheckDto[] newArray(int size) {
            return new AppointmentCheckDto[size];
        }
    };
}
