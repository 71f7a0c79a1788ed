/*
 * Holds one string, order_str, and moves it between components either as a Parcel or by Java
 * serialization.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 阿里支付参数
 */
public class AliPayDto implements Parcelable, Serializable{

    private static final long serialVersionUID = 1L;

    private String order_str;

    public String getOrder_str() {
        return order_str;
    }

    public void setOrder_str(String order_str) {
        this.order_str = order_str;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The single string is the whole parcel. writeString records null, so a missing order_str
        // stays null after readString.
        dest.writeString(this.order_str);
    }

    public AliPayDto() {
    }

    protected AliPayDto(Parcel in) {
        this.order_str = in.readString();
    }

    public static final Creator<AliPayDto> CREATOR = new Creator<AliPayDto>() {
        @Override
        public AliPayDto createFromParcel(Parcel source) {
            return new AliPayDto(source);
        }

        @Override
        public AliPayDto[] newArray(int size) {
            return new AliPayDto[size];
        }
    };
}
