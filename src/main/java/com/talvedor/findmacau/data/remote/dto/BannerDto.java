/*
 * Holds one banner record as plain fields with getters and setters, and lets it be written into an
 * Android Parcel and rebuilt from one. writeToParcel and the protected Parcel constructor form a
 * pair. A Parcel carries no field names, only a run of ints, strings and one nested parcelable, so
 * the constructor must read values in exactly the order writeToParcel wrote them. CREATOR is the
 * static hook the Parcelable machinery uses to rebuild instances through that constructor. The
 * nested share_model travels as its own parcelable inside the same Parcel.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class BannerDto implements Parcelable {

    private String xcx_origin_id;
    private String sub_title;
    /**
     * The numeric ids are primitive ints, so on a new instance they start at 0 rather than null.
     * Code that reads them cannot tell an unset id from id 0.
     */
    private int parent_type_id;
    private String hot_image;
    private int city_guide_id;
    private int type_id;
    private int menuads_id;
    private int newmessage_id;
    private int banner_id;
    private int destination_id;
    private String bg_color;
    private String title;
    private String content_url;
    private String photo_url;
    private int open_type;
    private int commodity_parent_type_id;
    private int commodity_type_id;
    private int source_id;
    /**
     * Nested object that may be null. writeParcelable and readParcelable carry a null through as
     * null.
     */
    private ShareModelDto share_model;

    public String getXcx_origin_id() {
        return xcx_origin_id;
    }

    public void setXcx_origin_id(String xcx_origin_id) {
        this.xcx_origin_id = xcx_origin_id;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public int getParent_type_id() {
        return parent_type_id;
    }

    public void setParent_type_id(int parent_type_id) {
        this.parent_type_id = parent_type_id;
    }

    public String getHot_image() {
        return hot_image;
    }

    public void setHot_image(String hot_image) {
        this.hot_image = hot_image;
    }

    public int getCity_guide_id() {
        return city_guide_id;
    }

    public void setCity_guide_id(int city_guide_id) {
        this.city_guide_id = city_guide_id;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public int getMenuads_id() {
        return menuads_id;
    }

    public void setMenuads_id(int menuads_id) {
        this.menuads_id = menuads_id;
    }

    public int getNewmessage_id() {
        return newmessage_id;
    }

    public void setNewmessage_id(int newmessage_id) {
        this.newmessage_id = newmessage_id;
    }

    public int getBanner_id() {
        return banner_id;
    }

    public void setBanner_id(int banner_id) {
        this.banner_id = banner_id;
    }

    public int getDestination_id() {
        return destination_id;
    }

    public void setDestination_id(int destination_id) {
        this.destination_id = destination_id;
    }

    public String getBg_color() {
        return bg_color;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent_url() {
        return content_url;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public int getOpen_type() {
        return open_type;
    }

    public void setOpen_type(int open_type) {
        this.open_type = open_type;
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

    public ShareModelDto getShare_model() {
        return share_model;
    }

    public void setShare_model(ShareModelDto share_model) {
        this.share_model = share_model;
    }


    @Override
    public int describeContents() {
        // Returning 0 declares no special contents, such as file descriptors, in the parcelled
        // data.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format. The Parcel constructor below reads values back in
        // this exact sequence. Inserting, removing or reordering a line here without doing the
        // same there shifts every later value. For example, swapping the first two writes would
        // put menuads_id into newmessage_id on the receiving side.
        dest.writeInt(this.menuads_id);
        dest.writeInt(this.newmessage_id);
        dest.writeInt(this.banner_id);
        dest.writeInt(this.destination_id);
        // writeString accepts null and records it, so the matching readString returns null rather
        // than an empty string.
        dest.writeString(this.bg_color);
        dest.writeString(this.title);
        dest.writeString(this.content_url);
        dest.writeString(this.photo_url);
        dest.writeInt(this.open_type);
        dest.writeInt(this.commodity_parent_type_id);
        dest.writeInt(this.commodity_type_id);
        dest.writeInt(this.source_id);
        dest.writeInt(this.city_guide_id);
        dest.writeInt(this.type_id);
        dest.writeInt(this.parent_type_id);
        // writeParcelable stores the concrete class name before the object's data, or a null
        // marker when share_model is null. It passes flags on so the nested object sees the same
        // write context.
        dest.writeParcelable(this.share_model, flags);
        dest.writeString(this.hot_image);
        dest.writeString(this.sub_title);

    }

    /**
     * No-argument constructor. Every field starts at its Java default, 0 for ints and null for
     * references.
     */
    public BannerDto() {
    }

    /**
     * Rebuilds a banner from a Parcel positioned at data written by writeToParcel. Each read
     * consumes the next value, so this sequence must mirror the writes one for one.
     */
    protected BannerDto(Parcel in) {
        this.menuads_id = in.readInt();
        this.newmessage_id = in.readInt();
        this.banner_id = in.readInt();
        this.destination_id = in.readInt();
        this.bg_color = in.readString();
        this.title = in.readString();
        this.content_url = in.readString();
        this.photo_url = in.readString();
        this.open_type = in.readInt();
        this.commodity_parent_type_id = in.readInt();
        this.commodity_type_id = in.readInt();
        this.source_id = in.readInt();
        this.city_guide_id = in.readInt();
        this.type_id = in.readInt();
        this.parent_type_id = in.readInt();
        // The class loader lets the Parcel instantiate the class whose name was stored with the
        // nested object. The result is null when a null marker was written.
        this.share_model = in.readParcelable(ShareModelDto.class.getClassLoader());
        this.hot_image = in.readString();
        this.sub_title = in.readString();
    }

    /**
     * Android looks up this exact static field name by reflection when unparcelling a BannerDto.
     */
    public static final Creator<BannerDto> CREATOR = new Creator<BannerDto>() {
        @Override
        public BannerDto createFromParcel(Parcel source) {
            return new BannerDto(source);
        }

        @Override
        public BannerDto[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the framework fills when it
            // reads arrays of banners.
            return new BannerDto[size];
        }
    };
}
