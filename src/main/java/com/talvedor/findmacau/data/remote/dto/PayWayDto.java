/*
 * Pairs a payment method code with its optional discount option. It supports both Android
 * parceling and Java serialization.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Implements both interfaces, so it can travel as either a Parcelable or a Serializable extra. The
 * two forms are produced by different code paths.
 */
public class PayWayDto implements Parcelable,Serializable {

    public static final Creator<PayWayDto> CREATOR = new Creator<PayWayDto>() {
        @Override
        public PayWayDto createFromParcel(Parcel in) {
            return new PayWayDto(in);
        }

        @Override
        public PayWayDto[] newArray(int size) {
            return new PayWayDto[size];
        }
    };
    /**
     * Fixes the serialized class version, so adding compatible fields does not make older
     * serialized objects fail to read.
     */
    private static final long serialVersionUID = 1L;
    private PayDiscountDto.PayDiscount discount;//优惠
    private int way;//支付方式

    public PayDiscountDto.PayDiscount getDiscount() {
        return discount;
    }

    public void setDiscount(PayDiscountDto.PayDiscount discount) {
        this.discount = discount;
    }

    public int getWay() {
        return way;
    }

    public void setWay(int way) {
        this.way = way;
    }

    public PayWayDto() {
    }

    /**
     * Reads the single int that writeToParcel writes. The two methods must keep the same order if
     * more values are added.
     */
    protected PayWayDto(Parcel in) {
        way = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(way);
    }
}
