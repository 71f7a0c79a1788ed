/*
 * Pairs a title with a list of BannerDto entries so they can pass between Android components as a
 * Parcelable; unlike the other DTOs here, it does not implement Serializable. The title is written
 * before the list and read back in that order, and each entry is rebuilt through
 * BannerDto.CREATOR.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CityGuideDto implements Parcelable {

    private String title;
    private List<BannerDto> city_guides;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<BannerDto> getCity_guides() {
        return city_guides;
    }

    public void setCity_guides(List<BannerDto> city_guides) {
        this.city_guides = city_guides;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeTypedList(this.city_guides);
    }

    public CityGuideDto() {
    }

    protected CityGuideDto(Parcel in) {
        this.title = in.readString();
        // Relies on BannerDto exposing a Parcelable CREATOR. This read only lines up because the
        // list was written with writeTypedList right after the title.
        this.city_guides = in.createTypedArrayList(BannerDto.CREATOR);
    }

    public static final Parcelable.Creator<CityGuideDto> CREATOR = new Parcelable.Creator<CityGuideDto>() {
        @Override
        public CityGuideDto createFromParcel(Parcel source) {
            return new CityGuideDto(source);
        }

        @Override
        public CityGuideDto[] newArray(int size) {
            return new CityGuideDto[size];
        }
    };
}
