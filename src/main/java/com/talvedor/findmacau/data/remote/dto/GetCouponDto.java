/*
 * Carries one flat response record: an integer status, a message, a string type with an integer
 * typeId and a data_topup string. Gson fills it by field name, and it can be passed as a
 * Parcelable or through Java serialization.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class GetCouponDto implements Parcelable, Serializable {
    private static final long serialVersionUID = 1;
    private String data_topup;
    private String msg;
    private int status;
    /**
     * Held as a String, unlike the int type fields of FeatureBean and FeatureSearchBean.
     */
    private String type;
    private int typeId;

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTypeId() {
        return this.typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getData_topup() {
        return this.data_topup;
    }

    public void setData_topup(String data_topup) {
        this.data_topup = data_topup;
    }

    public String getMsg() {
        return this.msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes type, typeId, status, data_topup, msg; the Parcel constructor reads in this same
     * order, so both must change together or a string is read where an int was written.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeInt(this.typeId);
        dest.writeInt(this.status);
        dest.writeString(this.data_topup);
        dest.writeString(this.msg);
    }

    public GetCouponDto() {
    }

    protected GetCouponDto(Parcel in) {
        this.type = in.readString();
        this.typeId = in.readInt();
        this.status = in.readInt();
        this.data_topup = in.readString();
        this.msg = in.readString();
    }

    public static final Creator<GetCouponDto> CREATOR = new Creator<GetCouponDto>() {
        public GetCouponDto createFromParcel(Parcel source) {
            return new GetCouponDto(source);
        }

        public GetCouponDto[] newArray(int size) {
            return new GetCouponDto[size];
        }
    };
}
