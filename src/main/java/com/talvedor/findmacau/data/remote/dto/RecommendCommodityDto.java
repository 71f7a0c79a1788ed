/*
 * Bundles a header picture link with a list of DatasDto items and passes them between components
 * as a Parcel; it implements only Parcelable, not Serializable.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The recommended commodities page: a header picture and the commodities.
 */
public class RecommendCommodityDto implements Parcelable {

    private String photo_url;
    private List<DatasDto> datas;

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public List<DatasDto> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasDto> datas) {
        this.datas = datas;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.photo_url);
        // writeTypedList writes the list size and then each element through its own writeToParcel,
        // or -1 when the list is null.
        dest.writeTypedList(this.datas);
    }

    public RecommendCommodityDto() {
    }

    protected RecommendCommodityDto(Parcel in) {
        this.photo_url = in.readString();
        // createTypedArrayList uses DatasDto.CREATOR to rebuild each element and returns null when
        // -1 was written, so a null datas stays null, while an empty list comes back as an empty
        // ArrayList.
        this.datas = in.createTypedArrayList(DatasDto.CREATOR);
    }

    public static final Creator<RecommendCommodityDto> CREATOR = new Creator<RecommendCommodityDto>() {
        @Override
        public RecommendCommodityDto createFromParcel(Parcel source) {
            return new RecommendCommodityDto(source);
        }

        @Override
        public RecommendCommodityDto[] newArray(int size) {
            return new RecommendCommodityDto[size];
        }
    };
}
