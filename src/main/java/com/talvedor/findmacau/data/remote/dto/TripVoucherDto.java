/*
 * Holds a voucher's status, three link strings and two date strings, copied field by field into
 * and out of a Parcel or serialized by Java. The dates stay plain strings, so no parsing or range
 * check happens here.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A travel voucher of an order, with its QR code and dates.
 */
public class TripVoucherDto implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A primitive int, so a voucher whose status was never set reads as 0, both after construction
     * and after unparceling.
     */
    private int status;
    private String imageUrl;
    private String imageShortUrl;
    private String voucherFileUrl;
    /**
     * Kept as text; nothing here compares useDate with endDate.
     */
    private String useDate;
    private String endDate;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageShortUrl() {
        return imageShortUrl;
    }

    public void setImageShortUrl(String imageShortUrl) {
        this.imageShortUrl = imageShortUrl;
    }

    public String getVoucherFileUrl() {
        return voucherFileUrl;
    }

    public void setVoucherFileUrl(String voucherFileUrl) {
        this.voucherFileUrl = voucherFileUrl;
    }

    public String getUseDate() {
        return useDate;
    }

    public void setUseDate(String useDate) {
        this.useDate = useDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, status first and then the five strings, must match the read order in
        // the parcel constructor. Swapping two string writes silently swaps those fields, because
        // both are strings and no error is raised.
        dest.writeInt(this.status);
        dest.writeString(this.imageUrl);
        dest.writeString(this.imageShortUrl);
        dest.writeString(this.voucherFileUrl);
        dest.writeString(this.useDate);
        dest.writeString(this.endDate);
    }

    public TripVoucherDto() {
    }

    protected TripVoucherDto(Parcel in) {
        this.status = in.readInt();
        this.imageUrl = in.readString();
        this.imageShortUrl = in.readString();
        this.voucherFileUrl = in.readString();
        this.useDate = in.readString();
        this.endDate = in.readString();
    }

    /**
     * Android requires this exact field name to rebuild vouchers from a parcel.
     */
    public static final Creator<TripVoucherDto> CREATOR = new Creator<TripVoucherDto>() {
        @Override
        public TripVoucherDto createFromParcel(Parcel source) {
            return new TripVoucherDto(source);
        }

        @Override
        public TripVoucherDto[] newArray(int size) {
            return new TripVoucherDto[size];
        }
    };
}
