/*
 * Holds one skin package's theme id, name, Android version number and download address, and can
 * pass between Android components either in a Parcel or by Java serialization. writeToParcel and
 * the Parcel constructor handle the four fields in the same order (string, string, int, string),
 * and CREATOR rebuilds instances by calling that constructor.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A downloadable skin package of a theme.
 */
public class DownloadSkinDto implements Parcelable, Serializable {

    /**
     * Pinned so that Java serialization uses this fixed id instead of computing one from the class
     * shape, so changing the fields does not by itself change the id.
     */
    private static final long serialVersionUID = 1L;

    private String theme_id;
    private String name;
    private int version_android;
    private String download_url_android;

    public String getTheme_id() {
        return theme_id;
    }

    public void setTheme_id(String theme_id) {
        this.theme_id = theme_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getVersion_android() {
        return version_android;
    }

    public void setVersion_android(int version_android) {
        this.version_android = version_android;
    }

    public String getDownload_url_android() {
        return download_url_android;
    }

    public void setDownload_url_android(String download_url_android) {
        this.download_url_android = download_url_android;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the reads in the Parcel constructor. Swapping the two
        // leading strings would give no error but would put the name into theme_id.
        dest.writeString(this.theme_id);
        dest.writeString(this.name);
        dest.writeInt(this.version_android);
        dest.writeString(this.download_url_android);
    }

    public DownloadSkinDto() {
    }

    protected DownloadSkinDto(Parcel in) {
        this.theme_id = in.readString();
        this.name = in.readString();
        this.version_android = in.readInt();
        this.download_url_android = in.readString();
    }

    public static final Creator<DownloadSkinDto> CREATOR = new Creator<DownloadSkinDto>() {
        @Override
        public DownloadSkinDto createFromParcel(Parcel source) {
            return new DownloadSkinDto(source);
        }

        @Override
        public DownloadSkinDto[] newArray(int size) {
            return new DownloadSkinDto[size];
        }
    };
}
