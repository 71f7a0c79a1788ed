/*
 * Wraps a list of NoveltyDto items together with a count, a tag name and a system_recommendation
 * int, filled from JSON by Gson and passed between components as a Parcel. The Parcel form writes
 * count, tag name, system_recommendation and then the list, and the protected constructor must
 * read them in the same order.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NoveltyListDto implements Parcelable {

    private int count;
    private String tag_name;
    private int system_recommendation;
    /**
     * Gson reads this field from either a list key or a noveltys key in the JSON, so both response
     * shapes land here, and it writes the field back out under list.
     */
    @SerializedName(value = "list", alternate = "noveltys")
    private List<NoveltyDto> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public int getSystem_recommendation() {
        return system_recommendation;
    }

    public void setSystem_recommendation(int system_recommendation) {
        this.system_recommendation = system_recommendation;
    }

    public List<NoveltyDto> getList() {
        return list;
    }

    public void setList(List<NoveltyDto> list) {
        this.list = list;
    }

    public NoveltyListDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeString(this.tag_name);
        dest.writeInt(this.system_recommendation);
        dest.writeTypedList(this.list);
    }

    protected NoveltyListDto(Parcel in) {
        this.count = in.readInt();
        this.tag_name = in.readString();
        this.system_recommendation = in.readInt();
        // The list is rebuilt element by element with NoveltyDto.CREATOR, giving a new ArrayList,
        // or null when a null list was written.
        this.list = in.createTypedArrayList(NoveltyDto.CREATOR);
    }

    public static final Creator<NoveltyListDto> CREATOR = new Creator<NoveltyListDto>() {
        @Override
        public NoveltyListDto createFromParcel(Parcel source) {
            return new NoveltyListDto(source);
        }

        @Override
        public NoveltyListDto[] newArray(int size) {
            return new NoveltyListDto[size];
        }
    };
}
