/*
 * Plain holder of seven string fields with getters and setters. It has none of the Parcelable or
 * Serializable code the other DTOs carry, so it only lives inside one process.
 */
package com.talvedor.findmacau.data.remote.dto;

public class ClipDetailDto {

    private String title;
    /**
     * Kept as a String, whereas BoutiqueHotelBean stores open_type as an int. Nothing in this
     * class converts between the two.
     */
    private String open_type;

    private String source_id;
    private String content_url;
    private String photo_url;

    /**
     * open_app_id and xcx_origin_id are stored exactly as given, with no defaults, so they stay
     * null until set.
     */
    private String open_app_id;
    private String xcx_origin_id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOpen_type() {
        return open_type;
    }

    public void setOpen_type(String open_type) {
        this.open_type = open_type;
    }

    public String getSource_id() {
        return source_id;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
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

    public String getOpen_app_id() {
        return open_app_id;
    }

    public void setOpen_app_id(String open_app_id) {
        this.open_app_id = open_app_id;
    }

    public String getXcx_origin_id() {
        return xcx_origin_id;
    }

    public void setXcx_origin_id(String xcx_origin_id) {
        this.xcx_origin_id = xcx_origin_id;
    }
}
