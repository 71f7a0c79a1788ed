/*
 * Holds one icon entry, which is two int ids plus a title, an icon string and a jump URL, and
 * parcels it as two ints followed by three Strings.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonIconDto implements Parcelable {

    private int destination_id;
    private int commodity_type_id;
    private String title;
    private String icon;
    private String jump_url;

    public int getDestination_id() {
        return destination_id;
    }

    public void setDestination_id(int destination_id) {
        this.destination_id = destination_id;
    }

    public int getCommodity_type_id() {
        return commodity_type_id;
    }

    public void setCommodity_type_id(int commodity_type_id) {
        this.commodity_type_id = commodity_type_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    /**
     * Android finds this static field by name to rebuild an instance from a Parcel.
     */
    public static final Parcelable.Creator<CommonIconDto> CREATOR = new Parcelable.Creator<CommonIconDto>() {
        public CommonIconDto createFromParcel(Parcel in) {
            return new CommonIconDto(in);
        }

        public CommonIconDto[] newArray(int size) {
            return new CommonIconDto[size];
        }
    };

    /**
     * The Parcel constructor reads back in this exact order; title, icon and jump_url are all
     * Strings, so reordering any two writes would swap their values with no error.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.destination_id);
        out.writeInt(this.commodity_type_id);
        out.writeString(this.title);
        out.writeString(this.icon);
        out.writeString(this.jump_url);
    }

    public CommonIconDto() {
    }

    /**
     * Any of the three Strings may be null; readString returns null for a String written as null,
     * so values that were absent stay absent.
     */
    protected CommonIconDto(Parcel in) {
        this.destination_id = in.readInt();
        this.commodity_type_id = in.readInt();
        this.title = in.readString();
        this.icon = in.readString();
        this.jump_url = in.readString();
    }

    public int describeContents() {
        return 0;
    }
}
