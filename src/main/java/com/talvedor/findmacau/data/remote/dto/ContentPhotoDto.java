/*
 * Plain holder for a photo URL paired with two travel-guide ids; it implements neither Parcelable
 * nor Serializable, so as it stands it cannot be parcelled or Java-serialized.
 */
package com.talvedor.findmacau.data.remote.dto;

public class ContentPhotoDto {
    private String url;
    private int travel_guide_type_id;
    private int travel_guide_id;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
