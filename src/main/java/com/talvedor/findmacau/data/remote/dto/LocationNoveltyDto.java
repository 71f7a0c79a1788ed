/*
 * Holds a named map location with a numeric id, lat and lon coordinates, a map location string and
 * a creation time kept as text. It implements only Serializable, so it can go through Java
 * serialization but not into a Parcel. Each field has a plain getter and setter with no checks.
 */
package com.talvedor.findmacau.data.remote.dto;

import java.io.Serializable;

public class LocationNoveltyDto implements Serializable {

    private int novelty_location_map_id;
    private String location_name;
    private String map_location;
    /**
     * Raw doubles default to 0.0 when never set, which cannot be told apart from a real zero
     * coordinate.
     */
    private double lat;
    private double lon;
    private String gmt_create;

    public int getNovelty_location_map_id() {
        return novelty_location_map_id;
    }

    public void setNovelty_location_map_id(int novelty_location_map_id) {
        this.novelty_location_map_id = novelty_location_map_id;
    }

    public String getLocation_name() {
        return location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public String getMap_location() {
        return map_location;
    }

    public void setMap_location(String map_location) {
        this.map_location = map_location;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getGmt_create() {
        return gmt_create;
    }

    public void setGmt_create(String gmt_create) {
        this.gmt_create = gmt_create;
    }
}
