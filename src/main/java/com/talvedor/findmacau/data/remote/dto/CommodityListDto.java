/*
 * Holds one page of commodity results with tag entries, related hotel ids and a total count. It
 * moves them through a Parcel in the order list, tags, hotel ids, count, and the Parcel
 * constructor reads them back in that same order.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommodityListDto implements Parcelable, Serializable {
    private static final long serialVersionUID = 1L;

    private List<CommodityDto> list;
    private List<TagsDto> tags;
    private List<Integer> hotel_ids;
    private int count;

    public List<CommodityDto> getList() {
        return list;
    }

    public void setList(List<CommodityDto> list) {
        this.list = list;
    }

    public static final Creator<CommodityListDto> CREATOR = new Creator<CommodityListDto>() {
        @Override
        public CommodityListDto createFromParcel(Parcel in) {
            return new CommodityListDto(in);
        }

        @Override
        public CommodityListDto[] newArray(int size) {
            return new CommodityListDto[size];
        }
    };

    public static Creator<CommodityListDto> getCREATOR() {
        return CREATOR;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<TagsDto> getTags() {
        return tags;
    }

    public void setTags(List<TagsDto> tags) {
        this.tags = tags;
    }

    public List<Integer> getHotel_ids() {
        return hotel_ids;
    }

    public void setHotel_ids(List<Integer> hotel_ids) {
        this.hotel_ids = hotel_ids;
    }

    public CommodityListDto() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
        dest.writeTypedList(this.tags);
        // The generic writeList tags each Integer with its type; a null hotel_ids is written as a
        // length of -1.
        dest.writeList(this.hotel_ids);
        dest.writeInt(this.count);
    }

    protected CommodityListDto(Parcel in) {
        this.list = in.createTypedArrayList(CommodityDto.CREATOR);
        this.tags = in.createTypedArrayList(TagsDto.CREATOR);

        // readList only appends into a list that already exists, so a fresh ArrayList is made
        // first; a length of -1 appends nothing, so a null hotel_ids comes back as an empty list,
        // not null.
        this.hotel_ids =new ArrayList<>();
        in.readList(this.hotel_ids, Integer.class.getClassLoader());

        // count is read last because it was written after all three lists.
        this.count = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }



}
