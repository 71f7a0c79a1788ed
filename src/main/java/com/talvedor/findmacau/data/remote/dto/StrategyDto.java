/*
 * Describes one travel guide entry: ids, type and layout codes, text fields, counters, a share
 * model, a list of photo urls and a list of content photos. It is sent between Android components
 * as a Parcelable. writeToParcel flattens the fields in a fixed order, and CREATOR calls the
 * Parcel constructor, which reads them back in that same order. The class is also the element type
 * of StrategyCategoryDto's parceled list, so its layout is embedded in that parcel too.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StrategyDto implements Parcelable {

    private int travel_guide_id;
    private int travel_guide_type_id;
    private int source_type;
    private String tag_color;
    private String title;
    private String desc;
    private String author;
    private String gmt_create;
    private String content;
    private String content_url;
    private int layout_type;
    private String tag;
    private int review_count;
    private int browse_count;
    private int is_movies;
    private ShareModelDto share_model;
    /**
     * A list of plain strings, written with writeStringList rather than as typed parcelables.
     */
    private List<String>  photos;

    public int getTravel_guide_id() {
        return travel_guide_id;
    }

    public void setTravel_guide_id(int travel_guide_id) {
        this.travel_guide_id = travel_guide_id;
    }

    public int getTravel_guide_type_id() {
        return travel_guide_type_id;
    }

    public void setTravel_guide_type_id(int travel_guide_type_id) {
        this.travel_guide_type_id = travel_guide_type_id;
    }

    public int getSource_type() {
        return source_type;
    }

    public void setSource_type(int source_type) {
        this.source_type = source_type;
    }

    public String getTag_color() {
        return tag_color;
    }

    public void setTag_color(String tag_color) {
        this.tag_color = tag_color;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getGmt_create() {
        return gmt_create;
    }

    public void setGmt_create(String gmt_create) {
        this.gmt_create = gmt_create;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent_url() {
        return content_url;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

    public int getLayout_type() {
        return layout_type;
    }

    public void setLayout_type(int layout_type) {
        this.layout_type = layout_type;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getReview_count() {
        return review_count;
    }

    public void setReview_count(int review_count) {
        this.review_count = review_count;
    }

    public int getBrowse_count() {
        return browse_count;
    }

    public void setBrowse_count(int browse_count) {
        this.browse_count = browse_count;
    }

    public int getIs_movies() {
        return is_movies;
    }

    public void setIs_movies(int is_movies) {
        this.is_movies = is_movies;
    }

    public ShareModelDto getShare_model() {
        return share_model;
    }

    public void setShare_model(ShareModelDto share_model) {
        this.share_model = share_model;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public List<ContentPhotoDto> getContent_photos() {
        return content_photos;
    }

    public void setContent_photos(List<ContentPhotoDto> content_photos) {
        this.content_photos = content_photos;
    }

    private List<ContentPhotoDto> content_photos;

    public StrategyDto() {
    }

    /**
     * Zero means no file descriptors are in the flattened data.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is the parcel format: three ints, seven strings, layout_type, tag, three more
     * ints, share_model, then photos. The Parcel constructor mirrors it, so any edit here must be
     * made in the constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.travel_guide_id);
        dest.writeInt(this.travel_guide_type_id);
        dest.writeInt(this.source_type);
        dest.writeString(this.tag_color);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeString(this.author);
        dest.writeString(this.gmt_create);
        dest.writeString(this.content);
        dest.writeString(this.content_url);
        dest.writeInt(this.layout_type);
        dest.writeString(this.tag);
        dest.writeInt(this.review_count);
        dest.writeInt(this.browse_count);
        dest.writeInt(this.is_movies);
        // A null share model is written as a null class name and reads back as null.
        dest.writeParcelable(this.share_model, flags);
        // The string list is written with a length header; a null list reads back as null through
        // createStringArrayList.
        dest.writeStringList(this.photos);
    }

    /**
     * Each read must match the write at the same position. For example, moving the tag read above
     * layout_type would put every later value in the wrong field or make the read fail.
     */
    protected StrategyDto(Parcel in) {
        this.travel_guide_id = in.readInt();
        this.travel_guide_type_id = in.readInt();
        this.source_type = in.readInt();
        this.tag_color = in.readString();
        this.title = in.readString();
        this.desc = in.readString();
        this.author = in.readString();
        this.gmt_create = in.readString();
        this.content = in.readString();
        this.content_url = in.readString();
        this.layout_type = in.readInt();
        this.tag = in.readString();
        this.review_count = in.readInt();
        this.browse_count = in.readInt();
        this.is_movies = in.readInt();
        // Passing ShareModelDto's class loader lets the nested object's creator be found when the
        // data is read back.
        this.share_model = in.readParcelable(ShareModelDto.class.getClassLoader());
        this.photos = in.createStringArrayList();
    }

    /**
     * Android rebuilds instances through this static field, and StrategyCategoryDto also names it
     * to read its typed list of guides.
     */
    public static final Parcelable.Creator<StrategyDto> CREATOR = new Parcelable.Creator<StrategyDto>() {
        @Override
        public StrategyDto createFromParcel(Parcel source) {
            return new StrategyDto(source);
        }

        @Override
        public StrategyDto[] newArray(int size) {
            return new StrategyDto[size];
        }
    };
}
