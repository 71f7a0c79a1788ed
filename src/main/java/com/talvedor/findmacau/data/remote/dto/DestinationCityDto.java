/*
 * Holds a count and a list of OverseaTripBean entries and parcels them in that order, with
 * OverseaTripBean's CREATOR rebuilding each list element.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DestinationCityDto implements Parcelable {

    /**
     * The count is stored and parceled as its own value; nothing here ties it to the size of list,
     * so the two can differ.
     */
    private int count;
    private List<OverseaTripBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }


    public List<OverseaTripBean> getList() {
        return list;
    }

    public void setList(List<OverseaTripBean> list) {
        this.list = list;
    }

    public DestinationCityDto() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeTypedList(this.list);
    }

    /**
     * Count must be read before the list, mirroring writeToParcel; in the other order the list
     * reader would take the count as its size.
     */
    protected DestinationCityDto(Parcel in) {
        this.count = in.readInt();
        this.list = in.createTypedArrayList(OverseaTripBean.CREATOR);
    }

    public static final Parcelable.Creator<DestinationCityDto> CREATOR = new Parcelable.Creator<DestinationCityDto>() {
        @Override
        public DestinationCityDto createFromParcel(Parcel source) {
            return new DestinationCityDto(source);
        }

        @Override
        public DestinationCityDto[] newArray(int size) {
            return new DestinationCityDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
