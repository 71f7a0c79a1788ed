/*
 * Wraps a count and a list of DatasDto.DataBean items for passing between Android components as a
 * Parcelable. writeToParcel puts the count first and then the list, and the Parcel constructor
 * reads them back in that order using DataBean.CREATOR.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StoreHotDto implements Parcelable {

    private int count;
    private List<DatasDto.DataBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<DatasDto.DataBean> getList() {
        return list;
    }

    public void setList(List<DatasDto.DataBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeTypedList(this.list);
    }

    public StoreHotDto() {
    }

    protected StoreHotDto(Parcel in) {
        this.count = in.readInt();
        // A list written as null comes back as null, not as an empty list, so callers of getList
        // must allow for that.
        this.list = in.createTypedArrayList(DatasDto.DataBean.CREATOR);
    }

    public static final Parcelable.Creator<StoreHotDto> CREATOR = new Parcelable.Creator<StoreHotDto>() {
        @Override
        public StoreHotDto createFromParcel(Parcel source) {
            return new StoreHotDto(source);
        }

        @Override
        public StoreHotDto[] newArray(int size) {
            return new StoreHotDto[size];
        }
    };
}
