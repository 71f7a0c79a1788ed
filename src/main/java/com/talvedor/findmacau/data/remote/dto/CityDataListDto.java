/*
 * Wraps a single list of CityDto so it can be passed as one Parcelable or Serializable value.
 * Parceling delegates to CityDto's own writeToParcel for each element and rebuilds them through
 * CityDto.CREATOR.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class CityDataListDto implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * May be null. The typed-list calls carry a null list through a Parcel round trip as null
     * rather than as an empty list.
     */
    private List<CityDto> cityDtos;


    public List<CityDto> getCityDtos() {
        return cityDtos;
    }

    public void setCityDtos(List<CityDto> cityDtos) {
        this.cityDtos = cityDtos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.cityDtos);
    }

    public CityDataListDto() {
    }

    protected CityDataListDto(Parcel in) {
        this.cityDtos = in.createTypedArrayList(CityDto.CREATOR);
    }

    public static final Parcelable.Creator<CityDataListDto> CREATOR = new Parcelable.Creator<CityDataListDto>() {
        @Override
        public CityDataListDto createFromParcel(Parcel source) {
            return new CityDataListDto(source);
        }

        @Override
        public CityDataListDto[] newArray(int size) {
            return new CityDataListDto[size];
        }
    };
}
