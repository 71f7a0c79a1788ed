/*
 * Holds two lists of DatasDto.DataBean items, one of commodity recommendations and one of
 * travel-guide recommendations, and parcels them by reusing DataBean's writeToParcel and CREATOR.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DetailRecommendDto implements Parcelable {


    /**
     * commodity_recommends : [{}]
     * travelguide_recommends : [{}]
     */


    private List<DatasDto.DataBean> commodity_recommends;
    private List<DatasDto.DataBean> travelguide_recommends;
    

    public List<DatasDto.DataBean> getTravelguide_recommends() {
        return travelguide_recommends;
    }

    public void setTravelguide_recommends(List<DatasDto.DataBean> travelguide_recommends) {
        this.travelguide_recommends = travelguide_recommends;
    }


    public List<DatasDto.DataBean> getCommodity_recommends() {
        return commodity_recommends;
    }

    public void setCommodity_recommends(List<DatasDto.DataBean> commodity_recommends) {
        this.commodity_recommends = commodity_recommends;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Commodity items are written before travel-guide items. Because both lists share the
        // DataBean type, reading them in the other order would not fail but would silently swap
        // the two lists.
        dest.writeTypedList(this.commodity_recommends);
        dest.writeTypedList(this.travelguide_recommends);
    }

    public DetailRecommendDto() {
    }

    /**
     * Each createTypedArrayList call reads a size and then that many DataBean blocks, so the
     * second list starts right after the last block of the first; a list written as null comes
     * back as null.
     */
    protected DetailRecommendDto(Parcel in) {
        this.commodity_recommends = in.createTypedArrayList(DatasDto.DataBean.CREATOR);
        this.travelguide_recommends = in.createTypedArrayList(DatasDto.DataBean.CREATOR);
    }

    public static final Parcelable.Creator<DetailRecommendDto> CREATOR = new Parcelable.Creator<DetailRecommendDto>() {
        @Override
        public DetailRecommendDto createFromParcel(Parcel source) {
            return new DetailRecommendDto(source);
        }

        @Override
        public DetailRecommendDto[] newArray(int size) {
            return new DetailRecommendDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
