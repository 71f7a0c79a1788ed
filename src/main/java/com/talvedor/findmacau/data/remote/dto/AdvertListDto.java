/*
 * Wraps a list of AdvertDto together with a count and parcels the list element by element,
 * rebuilding each entry through AdvertDto.CREATOR.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 广告列表实体
 */
public class AdvertListDto implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    private List<AdvertDto> advertisement_list;
    /**
     * A primitive, so it is 0 when the JSON has no count; nothing here compares it with the list
     * size.
     */
    private int count;

    public List<AdvertDto> getAdvertisement_list() {
        return advertisement_list;
    }

    public void setAdvertisement_list(List<AdvertDto> advertisement_list) {
        this.advertisement_list = advertisement_list;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order the Parcel constructor reads them: the list first, then the count.
        dest.writeTypedList(this.advertisement_list);
        dest.writeInt(this.count);
    }

    public AdvertListDto() {
    }

    protected AdvertListDto(Parcel in) {
        // A list written as null comes back as null, not as an empty list.
        this.advertisement_list = in.createTypedArrayList(AdvertDto.CREATOR);
        this.count = in.readInt();
    }

    public static final Creator<AdvertListDto> CREATOR = new Creator<AdvertListDto>() {
        @Override
        public AdvertListDto createFromParcel(Parcel source) {
            return new AdvertListDto(source);
        }

        @Override
        public AdvertListDto[] newArray(int size) {
            return new AdvertListDto[size];
        }
    };
}
