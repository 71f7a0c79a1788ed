/*
 * Pairs an int id with a name and supports two transport forms: an Android Parcel, which writes
 * the id then the name and reads them back in that order, and Java serialization, for which
 * serialVersionUID is fixed at 1.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class TagsDto implements Parcelable , Serializable {


    /**
     * Changing this value makes streams serialized under the old value fail to deserialize with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private int commodity_type_id;
    private String commodity_type_name;

    public int getCommodity_type_id() {
        return commodity_type_id;
    }

    public void setCommodity_type_id(int commodity_type_id) {
        this.commodity_type_id = commodity_type_id;
    }

    public String getCommodity_type_name() {
        return commodity_type_name;
    }

    public void setCommodity_type_name(String commodity_type_name) {
        this.commodity_type_name = commodity_type_name;
    }

    public TagsDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id is a primitive int, so writeInt never meets a null; an id that was never set goes
        // out as 0.
        dest.writeInt(this.commodity_type_id);
        dest.writeString(this.commodity_type_name);
    }

    protected TagsDto(Parcel in) {
        this.commodity_type_id = in.readInt();
        this.commodity_type_name = in.readString();
    }

    public static final Creator<TagsDto> CREATOR = new Creator<TagsDto>() {
        @Override
        public TagsDto createFromParcel(Parcel source) {
            return new TagsDto(source);
        }

        @Override
        public TagsDto[] newArray(int size) {
            return new TagsDto[size];
        }
    };
}
