/*
 * Holds six string parameters (appid, mch_id, prepay_id, nonce_str, timestamp and sign) and
 * carries them between components by parceling or Java serialization, without changing or checking
 * any of them.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * WeChat pay request parameters of an order.
 */
public class WxPayDto implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    private String appid;
    private String mch_id;
    private String prepay_id;
    private String nonce_str;
    /**
     * Kept as a string rather than a number, so its text passes through parceling exactly as set.
     */
    private String timestamp;
    /**
     * Only stored and copied; no method here computes it or checks it against the other fields.
     */
    private String sign;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getMch_id() {
        return mch_id;
    }

    public void setMch_id(String mch_id) {
        this.mch_id = mch_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All six fields are strings, so a mismatch between this write order and the read order in
        // the parcel constructor raises no error and just swaps values. For example, writing sign
        // before timestamp would put the sign text into timestamp on the reading side.
        dest.writeString(this.appid);
        dest.writeString(this.mch_id);
        dest.writeString(this.prepay_id);
        dest.writeString(this.nonce_str);
        dest.writeString(this.timestamp);
        dest.writeString(this.sign);
    }

    public WxPayDto() {
    }

    protected WxPayDto(Parcel in) {
        this.appid = in.readString();
        this.mch_id = in.readString();
        this.prepay_id = in.readString();
        this.nonce_str = in.readString();
        this.timestamp = in.readString();
        this.sign = in.readString();
    }

    public static final Creator<WxPayDto> CREATOR = new Creator<WxPayDto>() {
        @Override
        public WxPayDto createFromParcel(Parcel source) {
            return new WxPayDto(source);
        }

        @Override
        public WxPayDto[] newArray(int size) {
            return new WxPayDto[size];
        }
    };
}
