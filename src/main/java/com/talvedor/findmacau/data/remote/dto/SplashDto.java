/*
 * Carries one splash-screen entry: display counters and flags, target ids, urls, a local file
 * path, a share model and a title. It can travel between Android components as a Parcelable,
 * through writeToParcel and the Parcel constructor that CREATOR calls, or through Java
 * serialization. The parcel layout has its own fixed order, which differs from the field
 * declaration order. So writeToParcel and the Parcel constructor must always be changed together.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SplashDto implements  Parcelable, Serializable{

    /**
     * Pinned so that serialized copies stay readable after compatible edits to the class; without
     * it the JVM derives a version from the class shape and rejects older data after any field
     * change.
     */
    private static final long serialVersionUID = 1L;

    private int splash_id;
    private int count_time;
    private int is_movie;
    private String filePath;
    private int open_type;
    private int buy_type;
    private int commodity_parent_type_id;
    private int commodity_type_id;
    private String xcx_origin_id;
    private int source_id;
    private int destination_id;
    private String content_url;
    private String show_url;
    private ShareModelDto share_model;

    private String title;
    private int parent_type_id;
    private int type_id;

    public String getXcx_origin_id() {

        return xcx_origin_id;
    }

    public void setXcx_origin_id(String xcx_origin_id) {
        this.xcx_origin_id = xcx_origin_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getParent_type_id() {
        return parent_type_id;
    }

    public void setParent_type_id(int parent_type_id) {
        this.parent_type_id = parent_type_id;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public int getSplash_id() {
        return splash_id;
    }

    public void setSplash_id(int splash_id) {
        this.splash_id = splash_id;
    }

    public int getCount_time() {
        return count_time;
    }

    public void setCount_time(int count_time) {
        this.count_time = count_time;
    }

    public int getIs_movie() {
        return is_movie;
    }

    public void setIs_movie(int is_movie) {
        this.is_movie = is_movie;
    }

    public int getOpen_type() {
        return open_type;
    }

    public void setOpen_type(int open_type) {
        this.open_type = open_type;
    }

    public int getBuy_type() {
        return buy_type;
    }

    public void setBuy_type(int buy_type) {
        this.buy_type = buy_type;
    }

    public int getCommodity_parent_type_id() {
        return commodity_parent_type_id;
    }

    public void setCommodity_parent_type_id(int commodity_parent_type_id) {
        this.commodity_parent_type_id = commodity_parent_type_id;
    }

    public int getCommodity_type_id() {
        return commodity_type_id;
    }

    public void setCommodity_type_id(int commodity_type_id) {
        this.commodity_type_id = commodity_type_id;
    }

    public int getSource_id() {
        return source_id;
    }

    public void setSource_id(int source_id) {
        this.source_id = source_id;
    }

    public int getDestination_id() {
        return destination_id;
    }

    public void setDestination_id(int destination_id) {
        this.destination_id = destination_id;
    }

    public String getContent_url() {
        return content_url;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

    public String getShow_url() {
        return show_url;
    }

    public void setShow_url(String show_url) {
        this.show_url = show_url;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public ShareModelDto getShare_model() {
        return share_model;
    }

    public void setShare_model(ShareModelDto share_model) {
        this.share_model = share_model;
    }

    /**
     * Zero means the flattened data carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nine ints, then content_url, show_url and filePath, then share_model, then
     * parent_type_id, type_id, title and xcx_origin_id. A Parcel stores no field names, so any
     * reorder, insert or type change here without the same change in the Parcel constructor shifts
     * every later value on read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.splash_id);
        dest.writeInt(this.count_time);
        dest.writeInt(this.is_movie);
        dest.writeInt(this.open_type);
        dest.writeInt(this.buy_type);
        dest.writeInt(this.commodity_parent_type_id);
        dest.writeInt(this.commodity_type_id);
        dest.writeInt(this.source_id);
        dest.writeInt(this.destination_id);
        dest.writeString(this.content_url);
        dest.writeString(this.show_url);
        dest.writeString(this.filePath);
        // A null share model is written as a null class name and comes back as null.
        dest.writeParcelable(this.share_model, flags);
        dest.writeInt(this.parent_type_id);
        dest.writeInt(this.type_id);
        dest.writeString(this.title);
        dest.writeString(this.xcx_origin_id);
    }

    public SplashDto() {
    }

    /**
     * Reads values in exactly the write order; for example, reading filePath before show_url would
     * silently put each string in the other's field.
     */
    protected SplashDto(Parcel in) {
        this.splash_id = in.readInt();
        this.count_time = in.readInt();
        this.is_movie = in.readInt();
        this.open_type = in.readInt();
        this.buy_type = in.readInt();
        this.commodity_parent_type_id = in.readInt();
        this.commodity_type_id = in.readInt();
        this.source_id = in.readInt();
        this.destination_id = in.readInt();
        this.content_url = in.readString();
        this.show_url = in.readString();
        this.filePath = in.readString();
        // ShareModelDto's class loader is passed so the nested object's creator can be found when
        // the parcel is read in another context.
        this.share_model = in.readParcelable(ShareModelDto.class.getClassLoader());
        this.parent_type_id = in.readInt();
        this.type_id = in.readInt();
        this.title = in.readString();
        this.xcx_origin_id = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances; newArray backs reads of
     * typed arrays.
     */
    public static final Creator<SplashDto> CREATOR = new Creator<SplashDto>() {
        @Override
        public SplashDto createFromParcel(Parcel source) {
            return new SplashDto(source);
        }

        @Override
        public SplashDto[] newArray(int size) {
            return new SplashDto[size];
        }
    };
}
