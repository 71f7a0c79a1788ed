/*
 * Carries a count and a list of ShopDto entries, and can be passed between Android components as a
 * Parcel or through Java serialization. writeToParcel and the Parcel constructor must handle count
 * first and the list second, or the reads fall out of step.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class NearSurpriseDto implements Parcelable,Serializable {
    /**
     * The version id is fixed, so Java serialization does not derive one from the class shape and
     * reject older streams after an unrelated edit.
     */
    private static final long serialVersionUID = 1L;

    private int count;
    private List<ShopDto> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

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
        dest.writeInt(this.count);
        dest.writeTypedList(this.list);
    }

    public NearSurpriseDto() {
    }

    protected NearSurpriseDto(Parcel in) {
        this.count = in.readInt();
        this.list = in.createTypedArrayList(ShopDto.CREATOR);
    }

    public static final Creator<NearSurpriseDto> CREATOR = new Creator<NearSurpriseDto>() {
        @Override
        public NearSurpriseDto createFromParcel(Parcel source) {
            return new NearSurpriseDto(source);
        }

        @Override
        public NearSurpriseDto[] newArray(int size) {
            return new NearSurpriseDto[size];
        }
    };
}
