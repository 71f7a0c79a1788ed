/*
 * Holds a count and a list of CommodityDto results, sendable either as a Parcelable or through
 * Java serialization. The parcel form is the count followed by the list, and the Parcel
 * constructor rebuilds the elements with CommodityDto.CREATOR.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class StoreSearchDto  implements Parcelable,Serializable{

    /**
     * Fixed version id so that serialized copies stay readable after compatible class changes.
     */
    private static final long serialVersionUID = 1L;

    private int count;
    private List<CommodityDto> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<CommodityDto> getList() {
        return list;
    }

    public void setList(List<CommodityDto> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        // Elements are written without class names, so the reader must name CommodityDto.CREATOR
        // for them.
        dest.writeTypedList(this.list);
    }

    public StoreSearchDto() {
    }

    protected StoreSearchDto(Parcel in) {
        this.count = in.readInt();
        this.list = in.createTypedArrayList(CommodityDto.CREATOR);
    }

    public static final Parcelable.Creator<StoreSearchDto> CREATOR = new Parcelable.Creator<StoreSearchDto>() {
        @Override
        public StoreSearchDto createFromParcel(Parcel source) {
            return new StoreSearchDto(source);
        }

        @Override
        public StoreSearchDto[] newArray(int size) {
            return new StoreSearchDto[size];
        }
    };
}
