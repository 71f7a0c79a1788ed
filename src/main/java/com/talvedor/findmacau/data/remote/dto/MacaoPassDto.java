/*
 * Holds eleven string fields, among them a signature, its type, a timestamp and a prepayId. Gson
 * reads them from JSON, and the object is then carried as a Parcelable or through Java
 * serialization. Because every field is a String, writeToParcel and the Parcel constructor are
 * matching runs of writeString and readString that must keep the same order. Nothing here computes
 * or checks a value; the object only carries values as received or set.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MacaoPassDto implements Parcelable,Serializable {

    private static final long serialVersionUID=1L;

    private String api_name;
    /**
     * Gson fills app_id from either the "app_id" or the "api_id" key but writes it back only under
     * "app_id". If a JSON object holds both keys, the one Gson meets last wins.
     */
    @SerializedName(value = "app_id", alternate = "api_id")
    private String app_id;
    private String biz_api_code;
    private String biz_content;
    private String charset;
    private String data_type;
    private String sign;
    private String sign_type;
    private String timestamp;
    private String version;
    private String prepayId;

    public String getApi_name() {
        return api_name;
    }

    public void setApi_name(String api_name) {
        this.api_name = api_name;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getBiz_api_code() {
        return biz_api_code;
    }

    public void setBiz_api_code(String biz_api_code) {
        this.biz_api_code = biz_api_code;
    }

    public String getBiz_content() {
        return biz_content;
    }

    public void setBiz_content(String biz_content) {
        this.biz_content = biz_content;
    }

    public String getCharset() {
        return charset;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public String getData_type() {
        return data_type;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSign_type() {
        return sign_type;
    }

    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the parcel format. A new field needs a write here and a matching read
        // at the same position in the constructor.
        dest.writeString(this.api_name);
        dest.writeString(this.app_id);
        dest.writeString(this.biz_api_code);
        dest.writeString(this.biz_content);
        dest.writeString(this.charset);
        dest.writeString(this.data_type);
        dest.writeString(this.sign);
        dest.writeString(this.sign_type);
        dest.writeString(this.timestamp);
        dest.writeString(this.version);
        dest.writeString(this.prepayId);
    }

    public MacaoPassDto() {
    }

    /**
     * Reads the strings in exactly the order writeToParcel wrote them; a null written there comes
     * back as null.
     */
    protected MacaoPassDto(Parcel in) {
        this.api_name = in.readString();
        this.app_id = in.readString();
        this.biz_api_code = in.readString();
        this.biz_content = in.readString();
        this.charset = in.readString();
        this.data_type = in.readString();
        this.sign = in.readString();
        this.sign_type = in.readString();
        this.timestamp = in.readString();
        this.version = in.readString();
        this.prepayId = in.readString();
    }

    /**
     * Android finds this creator by its name to rebuild a MacaoPassDto; it only passes the Parcel
     * to the protected constructor.
     */
    public static final Parcelable.Creator<MacaoPassDto> CREATOR = new Parcelable.Creator<MacaoPassDto>() {
        @Override
        public MacaoPassDto createFromParcel(Parcel source) {
            return new MacaoPassDto(source);
        }

        @Override
        public MacaoPassDto[] newArray(int size) {
            return new MacaoPassDto[size];
        }
    };
}
