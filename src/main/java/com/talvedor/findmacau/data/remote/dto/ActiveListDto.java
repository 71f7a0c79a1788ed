/*
 * Wraps one page of activities with a count and parcels it as that count followed by the typed
 * ActiveDto list.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * A counted page of activities.
 */
public class ActiveListDto implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Set independently of list, so nothing here keeps it equal to list.size().
     */
    private int count;
    private List<ActiveDto> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ActiveDto> getList() {
        return list;
    }

    public void setList(List<ActiveDto> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The int is written before the list, so the constructor must read it first.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeTypedList(this.list);
    }

    public ActiveListDto() {
    }

    protected ActiveListDto(Parcel in) {
        this.count = in.readInt();
        // Each element is rebuilt with ActiveDto.CREATOR, and a null list comes back null.
        this.list = in.createTypedArrayList(ActiveDto.CREATOR);
    }

    public static final Creator<ActiveListDto> CREATOR = new Creator<ActiveListDto>() {
        @Override
        public ActiveListDto createFromParcel(Parcel source) {
            return new ActiveListDto(source);
        }

        @Override
        public ActiveListDto[] newArray(int size) {
            return new ActiveListDto[size];
        }
    };
}
