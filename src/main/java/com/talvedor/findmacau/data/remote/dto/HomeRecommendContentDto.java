/*
 * Holds one recommendation card: ids, a content type code, a title, image and content addresses, a
 * movie flag, and a width and height kept as text. It is only Serializable, not Parcelable, so
 * passing it between Android components goes through Java serialization rather than a Parcel.
 */
package com.talvedor.findmacau.data.remote.dto;

import java.io.Serializable;

/**
 * One card of the home and hotel recommendation feeds.
 */
public class HomeRecommendContentDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private int content_id;
    private int content_type;
    private String content_url;
    private int hotel_id;
    private String title;
    private String photo_url;
    /**
     * An int flag, not a boolean. This class gives its values no meaning, so callers compare it
     * themselves.
     */
    private int is_movie;
    /**
     * Width and height are strings, so any layout math must parse them and cope with null or
     * non-numeric text.
     */
    private String size_width;
    private String size_height;

    public int getContent_id() {
        return content_id;
    }

    public void setContent_id(int content_id) {
        this.content_id = content_id;
    }

    public int getContent_type() {
        return content_type;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public String getContent_url() {
        return content_url;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

    public int getHotel_id() {
        return hotel_id;
    }

    public void setHotel_id(int hotel_id) {
        this.hotel_id = hotel_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public int getIs_movie() {
        return is_movie;
    }

    public void setIs_movie(int is_movie) {
        this.is_movie = is_movie;
    }

    public String getSize_width() {
        return size_width;
    }

    public void setSize_width(String size_width) {
        this.size_width = size_width;
    }

    public String getSize_height() {
        return size_height;
    }

    public void setSize_height(String size_height) {
        this.size_height = size_height;
    }
}
