/*
 * Groups a list of CommonIconDto entries and a list of DatasDto modules, and parcels both by
 * handing off to each element type's own writeToParcel and CREATOR.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DestinationCategoryDto implements Parcelable {
    private List<CommonIconDto> common_icons;
    private List<DatasDto> datas;

    public List<CommonIconDto> getCommon_icons() {
        return common_icons;
    }

    public void setCommon_icons(List<CommonIconDto> common_icons) {
        this.common_icons = common_icons;
    }

    public List<DatasDto> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasDto> datas) {
        this.datas = datas;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Icons are written first and modules second, and the Parcel constructor reads them in
        // that same order; a null list is written as -1 and read back as null, not as an empty
        // list.
        dest.writeTypedList(this.common_icons);
        dest.writeTypedList(this.datas);
    }

    public DestinationCategoryDto() {
    }

    /**
     * Each createTypedArrayList call reads a size and then that many elements, so the modules list
     * starts right after the last icon.
     */
    protected DestinationCategoryDto(Parcel in) {
        this.common_icons = in.createTypedArrayList(CommonIconDto.CREATOR);
        this.datas = in.createTypedArrayList(DatasDto.CREATOR);
    }

    public static final Parcelable.Creator<DestinationCategoryDto> CREATOR = new Parcelable.Creator<DestinationCategoryDto>() {
        @Override
        public DestinationCategoryDto createFromParcel(Parcel source) {
            return new DestinationCategoryDto(source);
        }

        @Override
        public DestinationCategoryDto[] newArray(int size) {
            return new DestinationCategoryDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
