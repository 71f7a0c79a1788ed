/*
 * Groups a title, an icon URL and a list of NoveltyLabelDto tags into one Parcelable record. The
 * Parcel form is title, icon URL, then the typed tag list, and writeToParcel and the Parcel
 * constructor must keep that order.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NoveltyHotLabelDto implements Parcelable {
    private String title;
    private String icon_url;
    private List<NoveltyLabelDto> hot_tags;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public List<NoveltyLabelDto> getHot_tags() {
        return hot_tags;
    }

    public void setHot_tags(List<NoveltyLabelDto> hot_tags) {
        this.hot_tags = hot_tags;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.icon_url);
        dest.writeTypedList(this.hot_tags);
    }

    public NoveltyHotLabelDto() {
    }

    protected NoveltyHotLabelDto(Parcel in) {
        this.title = in.readString();
        this.icon_url = in.readString();
        // Elements are rebuilt through NoveltyLabelDto.CREATOR, so the list comes back as a new
        // ArrayList of fresh objects, not the instances that were written; a null list stays null.
        this.hot_tags = in.createTypedArrayList(NoveltyLabelDto.CREATOR);
    }

    public static final Creator<NoveltyHotLabelDto> CREATOR = new Creator<NoveltyHotLabelDto>() {
        @Override
        public NoveltyHotLabelDto createFromParcel(Parcel source) {
            return new NoveltyHotLabelDto(source);
        }

        @Override
        public NoveltyHotLabelDto[] newArray(int size) {
            return new NoveltyHotLabelDto[size];
        }
    };
}
