/*
 * Callback for a tapped cluster marker that receives the marker and its shops.
 */
package com.talvedor.findmacau.map.cluster;

import com.amap.api.maps.model.Marker;
import com.talvedor.findmacau.data.remote.dto.ShopDto;

import java.util.List;

public interface ClusterClickListener {
    void onClick(Marker marker, List<ShopDto> clusterInfoList);
}
