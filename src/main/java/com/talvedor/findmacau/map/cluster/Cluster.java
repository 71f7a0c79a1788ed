/*
 * Holds the shops grouped around one fixed map point, plus the marker drawn for that group.
 */
package com.talvedor.findmacau.map.cluster;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.talvedor.findmacau.data.remote.dto.ShopDto;

import java.util.ArrayList;
import java.util.List;

public class Cluster {
    private List<ShopDto> shopDtoList;
    private LatLng mLatLng;
    private Marker mMarker;

    /**
     * The center is set once and never changes, and the shop list starts empty.
     */
    Cluster(LatLng latLng) {
        mLatLng = latLng;
        shopDtoList = new ArrayList<>();
    }

    void addNearSurpriseBean(ShopDto shopDto) {
        shopDtoList.add(shopDto);
    }

    int getNearSurpriseBeansCount() {
        return shopDtoList.size();
    }

    LatLng getCenterLatLng() {
        return mLatLng;
    }

    void setMarker(Marker marker) {
        mMarker = marker;
    }

    Marker getMarker() {
        return mMarker;
    }

    /**
     * Returns the live list, not a copy, so changes through it change the cluster.
     */
    List<ShopDto> getShopDtoList() {
        return shopDtoList;
    }
}
