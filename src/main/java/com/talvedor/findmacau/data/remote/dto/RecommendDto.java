/*
 * Holds one recommended item (an id, two name fields and a photo URL) plus a selection flag. It is
 * Parcelable only, not Serializable. Only the four data fields are parceled, in a fixed order
 * shared by writeToParcel and the Parcel constructor.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("FieldCanBeLocal")
public class RecommendDto implements Parcelable {

    private int modulesub_id;
    private String name;
    private String name_en;
    private String photo_url;
    /**
     * Starts false and is never parceled. A copy rebuilt through CREATOR is therefore always
     * unselected, whatever the original held.
     */
    private boolean isSelcet = false;

    public boolean isSelcet() {
        return isSelcet;
    }

    public void setSelcet(boolean selcet) {
        isSelcet = selcet;
    }

    public String getName_en() {
        return name_en;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public int getModulesub_id() {
        return modulesub_id;
    }

    public void setModulesub_id(int modulesub_id) {
        this.modulesub_id = modulesub_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes an int, then three strings; the Parcel constructor reads in the same order.
        dest.writeInt(this.modulesub_id);
        dest.writeString(this.name);
        dest.writeString(this.name_en);
        dest.writeString(this.photo_url);
    }

    public RecommendDto() {
    }

    protected RecommendDto(Parcel in) {
        this.modulesub_id = in.readInt();
        this.name = in.readString();
        this.name_en = in.readString();
        this.photo_url = in.readString();
    }

    /**
     * Rebuilds instances from a Parcel; newArray lets the framework allocate typed arrays.
     */
    public static final Parcelable.Creator<RecommendDto> CREATOR = new Parcelable.Creator<RecommendDto>() {
        @Override
        public RecommendDto createFromParcel(Parcel source) {
            return new RecommendDto(source);
        }

        @Override
        public RecommendDto[] newArray(int size) {
            return new RecommendDto[size];
        }
    };
}
