/*
 * Holds an integer count next to a list of StrategyDto items and lets Android pass the pair
 * through a Parcel, writing the count first and the list second and rebuilding them in that same
 * order.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StrategyListDto implements Parcelable {

    private int count;
    private List<StrategyDto> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<StrategyDto> getList() {
        return list;
    }

    public void setList(List<StrategyDto> list) {
        this.list = list;
    }

    public StrategyListDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        // A null list is written as a length of -1, which createTypedArrayList on the reading side
        // turns back into null rather than an empty list.
        dest.writeTypedList(this.list);
    }

    protected StrategyListDto(Parcel in) {
        this.count = in.readInt();
        this.list = in.createTypedArrayList(StrategyDto.CREATOR);
    }

    public static final Parcelable.Creator<StrategyListDto> CREATOR = new Parcelable.Creator<StrategyListDto>() {
        @Override
        public StrategyListDto createFromParcel(Parcel source) {
            return new StrategyListDto(source);
        }

        @Override
        public StrategyListDto[] newArray(int size) {
            return new StrategyListDto[size];
        }
    };
}
