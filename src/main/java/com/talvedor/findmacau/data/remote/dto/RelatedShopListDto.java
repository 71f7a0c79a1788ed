/*
 * Wraps a list of ShopDto entries and passes it as a Parcel, using ShopDto's own parcel format for
 * each entry, or through Java serialization.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * The shops related to a commodity.
 */
public class RelatedShopListDto implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    private List<ShopDto> list;

    public List<ShopDto> getList() {
        return list;
    }

    public void setList(List<ShopDto> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the size, then each ShopDto through its own writeToParcel; a null list becomes
        // -1.
        dest.writeTypedList(this.list);
    }

    public RelatedShopListDto() {
    }

    protected RelatedShopListDto(Parcel in) {
        // ShopDto.CREATOR rebuilds each element, and the -1 marker gives back a null list.
        this.list = in.createTypedArrayList(ShopDto.CREATOR);
    }

    public static final Creator<RelatedShopListDto> CREATOR = new Creator<RelatedShopListDto>() {
        @Override
        public RelatedShopListDto createFromParcel(Parcel source) {
            return new RelatedShopListDto(source);
        }

        @Override
        public RelatedShopListDto[] newArray(int size) {
            return new RelatedShopListDto[size];
        }
    };
}
