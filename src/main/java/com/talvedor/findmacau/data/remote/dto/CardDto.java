/*
 * Carries one card record of mixed ints, strings and doubles, and moves it between Android
 * components either as a flat Parcel or through Java serialization. writeToParcel emits the
 * fifteen fields in declaration order. The protected Parcel constructor, reached only through
 * CREATOR, reads them back in that same order. These two sequences of calls are the only schema,
 * so they have to change together. No field is checked, and strings stay null until set.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CardDto implements Parcelable, Serializable {

    /**
     * Fixed at 1 whatever fields change. Java deserialization of data written before a field was
     * added or removed therefore still proceeds, leaving absent fields at 0, 0.0 or null.
     */
    private static final long serialVersionUID = 1L;

    private int card_id;
    private String phone_number;
    private String icc_id;
    private String bind_card;
    private String send_card;
    /**
     * expire_time and actual_data_time are stored as raw strings and never parsed here, so their
     * format is whatever was set or unparceled.
     */
    private String expire_time;
    private String actual_data_time;
    private double data_remaining; // 剩余流量
    private double total_data; // 总流量
    private int status;
    private int advertisement_id; // 广告
    private int is_topup; // 是否续费
    private String content_url;
    private double free_traffic_mb;  // 免费流量
    private int stay_time;


    public int getCard_id() {
        return card_id;
    }

    public void setCard_id(int card_id) {
        this.card_id = card_id;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getIcc_id() {
        return icc_id;
    }

    public void setIcc_id(String icc_id) {
        this.icc_id = icc_id;
    }

    public String getBind_card() {
        return bind_card;
    }

    public void setBind_card(String bind_card) {
        this.bind_card = bind_card;
    }

    public String getSend_card() {
        return send_card;
    }


    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public void setSend_card(String send_card) {
        this.send_card = send_card;
    }

    public String getActual_data_time() {
        return actual_data_time;
    }

    public void setActual_data_time(String actual_data_time) {
        this.actual_data_time = actual_data_time;
    }

    public double getData_remaining() {
        return data_remaining;
    }

    public void setData_remaining(double data_remaining) {
        this.data_remaining = data_remaining;
    }

    public double getTotal_data() {
        return total_data;
    }

    public void setTotal_data(double total_data) {
        this.total_data = total_data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAdvertisement_id() {
        return advertisement_id;
    }

    public void setAdvertisement_id(int advertisement_id) {
        this.advertisement_id = advertisement_id;
    }

    public int getIs_topup() {
        return is_topup;
    }

    public void setIs_topup(int is_topup) {
        this.is_topup = is_topup;
    }


    public String getContent_url() {
        return content_url;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

    public double getFree_traffic_mb() {
        return free_traffic_mb;
    }

    public void setFree_traffic_mb(double free_traffic_mb) {
        this.free_traffic_mb = free_traffic_mb;
    }

    public int getStay_time() {
        return stay_time;
    }

    public void setStay_time(int stay_time) {
        this.stay_time = stay_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout is int, six strings, two doubles, three ints, string, double, int. The
        // constructor must read the same type at each position. Reading data_remaining with
        // readInt, for example, would take only 4 of its 8 bytes and misalign every field after
        // it.
        dest.writeInt(this.card_id);
        dest.writeString(this.phone_number);
        dest.writeString(this.icc_id);
        dest.writeString(this.bind_card);
        dest.writeString(this.send_card);
        dest.writeString(this.expire_time);
        dest.writeString(this.actual_data_time);
        dest.writeDouble(this.data_remaining);
        dest.writeDouble(this.total_data);
        dest.writeInt(this.status);
        dest.writeInt(this.advertisement_id);
        dest.writeInt(this.is_topup);
        dest.writeString(this.content_url);
        dest.writeDouble(this.free_traffic_mb);
        dest.writeInt(this.stay_time);
    }

    public CardDto() {
    }

    /**
     * Mirrors writeToParcel one to one. Each double comes back bit for bit, because writeDouble
     * stores the full 64-bit value.
     */
    protected CardDto(Parcel in) {
        this.card_id = in.readInt();
        this.phone_number = in.readString();
        this.icc_id = in.readString();
        this.bind_card = in.readString();
        this.send_card = in.readString();
        this.expire_time = in.readString();
        this.actual_data_time = in.readString();
        this.data_remaining = in.readDouble();
        this.total_data = in.readDouble();
        this.status = in.readInt();
        this.advertisement_id = in.readInt();
        this.is_topup = in.readInt();
        this.content_url = in.readString();
        this.free_traffic_mb = in.readDouble();
        this.stay_time = in.readInt();
    }

    /**
     * The framework uses this to rebuild instances. newArray only allocates an array of nulls of
     * the requested size.
     */
    public static final Parcelable.Creator<CardDto> CREATOR = new Parcelable.Creator<CardDto>() {
        @Override
        public CardDto createFromParcel(Parcel source) {
            return new CardDto(source);
        }

        @Override
        public CardDto[] newArray(int size) {
            return new CardDto[size];
        }
    };
}
