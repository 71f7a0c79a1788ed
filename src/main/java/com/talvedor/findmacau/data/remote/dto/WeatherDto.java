/*
 * Holds one day's weather readings as strings, with getters and setters. It can pass between
 * Android components as a Parcel or through Java serialization. writeToParcel and the Parcel
 * constructor, reached through CREATOR, move the seven strings in one shared order.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class WeatherDto implements Parcelable, Serializable {


    /**
     * 日期
     */
    private String date;
    /**
     * 指定日期是周几，以星期为单位
     */
    private String weekStr;
    /**
     * 最低摄氏温度
     */
    private String minTemperature;
    /**
     * 最高摄氏温度
     */
    private String maxTemperature;
    /**
     * 天气描述
     */
    private String weatherDesc;
    /**
     * 天气图片
     */
    private String imgUrl;
    /**
     * 当前温度
     */
    private String curTemperature;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCurTemperature() {
        return curTemperature;
    }

    public void setCurTemperature(String curTemperature) {
        this.curTemperature = curTemperature;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeekStr() {
        return weekStr;
    }

    public void setWeekStr(String weekStr) {
        this.weekStr = weekStr;
    }

    public String getMinTemperature() {
        return minTemperature;
    }

    public void setMinTemperature(String minTemperature) {
        this.minTemperature = minTemperature;
    }

    public String getMaxTemperature() {
        return maxTemperature;
    }

    public void setMaxTemperature(String maxTemperature) {
        this.maxTemperature = maxTemperature;
    }

    public String getWeatherDesc() {
        return weatherDesc;
    }

    public void setWeatherDesc(String weatherDesc) {
        this.weatherDesc = weatherDesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.date);
        dest.writeString(this.weekStr);
        dest.writeString(this.minTemperature);
        dest.writeString(this.maxTemperature);
        dest.writeString(this.weatherDesc);
        dest.writeString(this.curTemperature);
        dest.writeString(this.imgUrl);
    }

    public WeatherDto() {
    }

    /**
     * Reads in the same sequence writeToParcel wrote, curTemperature then imgUrl, so keep these
     * two lists aligned.
     */
    protected WeatherDto(Parcel in) {
        this.date = in.readString();
        this.weekStr = in.readString();
        this.minTemperature = in.readString();
        this.maxTemperature = in.readString();
        this.weatherDesc = in.readString();
        this.curTemperature = in.readString();
        this.imgUrl = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR to rebuild the object and to build typed
     * arrays.
     */
    public static final Parcelable.Creator<WeatherDto> CREATOR = new Parcelable.Creator<WeatherDto>() {
        @Override
        public WeatherDto createFromParcel(Parcel source) {
            return new WeatherDto(source);
        }

        @Override
        public WeatherDto[] newArray(int size) {
            return new WeatherDto[size];
        }
    };
}
