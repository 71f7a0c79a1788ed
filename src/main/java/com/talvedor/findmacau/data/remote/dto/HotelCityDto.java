/*
 * A plain serializable pair of a numeric city id and its region name, with no Parcel support and
 * no checks on either value.
 */
package com.talvedor.findmacau.data.remote.dto;

import java.io.Serializable;

/**
 * A region a hotel search can be made in.
 */
public class HotelCityDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private int city_id;
    private String region_name;

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }
}
