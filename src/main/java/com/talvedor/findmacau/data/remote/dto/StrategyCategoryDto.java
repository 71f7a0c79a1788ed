/*
 * Bundles a count, the guide categories, recommended entries and a list of StrategyDto items,
 * passed between Android components as a Parcelable. writeToParcel writes the count and then the
 * three lists in a fixed order. The Parcel constructor, reached through CREATOR, reads them back
 * in that order with each element type's own creator.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StrategyCategoryDto implements Parcelable {
    /**
     * Declared before the fields, but Android only needs it to be a static field named CREATOR; it
     * delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<StrategyCategoryDto> CREATOR = new Parcelable.Creator<StrategyCategoryDto>() {
        @Override
        public StrategyCategoryDto createFromParcel(Parcel source) {
            return new StrategyCategoryDto(source);
        }

        @Override
        public StrategyCategoryDto[] newArray(int size) {
            return new StrategyCategoryDto[size];
        }
    };
    private int count;
    private List<PublicConfigureDto.CategoriesBean> guide_types;
    private List<RecommendDto> guide_recommends;
    private List<StrategyDto> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<PublicConfigureDto.CategoriesBean> getGuide_types() {
        return guide_types;
    }

    public void setGuide_types(List<PublicConfigureDto.CategoriesBean> guide_types) {
        this.guide_types = guide_types;
    }

    public List<RecommendDto> getGuide_recommends() {
        return guide_recommends;
    }

    public void setGuide_recommends(List<RecommendDto> guide_recommends) {
        this.guide_recommends = guide_recommends;
    }

    public List<StrategyDto> getList() {
        return list;
    }

    public void setList(List<StrategyDto> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeTypedList(this.guide_types);
        dest.writeTypedList(this.guide_recommends);
        // The three lists follow one another in sequence; swapping two writes without swapping the
        // matching reads would rebuild elements with the wrong creator.
        dest.writeTypedList(this.list);
    }

    public StrategyCategoryDto() {
    }

    protected StrategyCategoryDto(Parcel in) {
        this.count = in.readInt();
        this.guide_types = in.createTypedArrayList(PublicConfigureDto.CategoriesBean.CREATOR);
        this.guide_recommends = in.createTypedArrayList(RecommendDto.CREATOR);
        this.list = in.createTypedArrayList(StrategyDto.CREATOR);
    }


}
