/*
 * Holds an upgrade notice made up of version text, creation time, image link, remark, build number
 * and an upgrade flag, and parcels these in declaration order through writeToParcel and the
 * protected Parcel constructor.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class UpgradeDto implements Parcelable{

    private String version;
    private String gmt_create;
    private String photo_url;
    private String remark;
    private String build_number;
    /**
     * A boxed Integer rather than an int, so a missing value stays null instead of becoming 0 and
     * callers can tell the two apart; unboxing it while null throws NullPointerException.
     */
    private Integer need_upgrade;

    public Integer getNeed_upgrade() {
        return need_upgrade;
    }

    public void setNeed_upgrade(Integer need_upgrade) {
        this.need_upgrade = need_upgrade;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getGmt_create() {
        return gmt_create;
    }

    public void setGmt_create(String gmt_create) {
        this.gmt_create = gmt_create;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBuild_number() {
        return build_number;
    }

    public void setBuild_number(String build_number) {
        this.build_number = build_number;
    }

    public UpgradeDto() {
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.version);
        dest.writeString(this.gmt_create);
        dest.writeString(this.photo_url);
        dest.writeString(this.remark);
        dest.writeString(this.build_number);
        // writeValue tags the value with its type before writing it, which lets null be written
        // too; the constructor reads it back with readValue and casts to Integer. For example, a
        // null written here comes back as null, and 1 comes back as 1.
        dest.writeValue(this.need_upgrade);
    }

    protected UpgradeDto(Parcel in) {
        this.version = in.readString();
        this.gmt_create = in.readString();
        this.photo_url = in.readString();
        this.remark = in.readString();
        this.build_number = in.readString();
        this.need_upgrade = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<UpgradeDto> CREATOR = new Creator<UpgradeDto>() {
        @Override
        public UpgradeDto createFromParcel(Parcel source) {
            return new UpgradeDto(source);
        }

        @Override
        public UpgradeDto[] newArray(int size) {
            return new UpgradeDto[size];
        }
    };
}
