/*
 * Map-screen lookups, all GET requests, mixing fixed query keys with maps passed through as query
 * parameters.
 */
package com.talvedor.findmacau.data.remote.api;

import com.talvedor.findmacau.data.remote.dto.BarrageDto;
import com.talvedor.findmacau.data.remote.dto.NearSurpriseDto;
import com.talvedor.findmacau.data.remote.dto.ShakeDto;
import com.talvedor.findmacau.data.remote.dto.ShopDto;
import com.talvedor.fmcore.net.CoreResponse;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Map extras: surprises near a place, keyword search, barrage and shake detail.
 */
public interface MapApi {
    /**
     * Coordinates are taken as Strings, so the caller controls their formatting; a null
     * event_location_id or coordinate is simply omitted from the query.
     */
    @GET("map/near_surprise")
    Observable<CoreResponse<NearSurpriseDto>> nearSurprise(@Query("event_location_id") Integer event_location_id, @Query("latitude") String latitude, @Query("longitude") String longitude);

    @GET("map/key_word_search")
    Observable<CoreResponse<List<ShopDto>>> mapKeyWordSearch(@Query("keyword") String keyword);

    @GET("map/surprise_detail")
    Observable<CoreResponse<ShopDto>> surpriseDetail(@QueryMap Map<String, String> params);

    @GET("map/barrage_list")
    Observable<CoreResponse<BarrageDto>> barrageList();

    /**
     * Each Double is sent in its toString form, so 22.2 goes out as 22.2 and a whole number such
     * as 113.0 keeps its .0.
     */
    @GET("map/shake_detail")
    Observable<CoreResponse<ShakeDto>> shakeDetail(@QueryMap Map<String, Double> params);
}
