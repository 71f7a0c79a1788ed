/*
 * Shop queries for the find screens: map-based calls pass their filters straight through as query
 * parameters, while the fixed-argument calls spell out each key. Primitive int arguments are
 * always sent, so a caller cannot omit page or per_page on those calls.
 */
package com.talvedor.findmacau.data.remote.api;

import com.talvedor.findmacau.data.remote.dto.DetailRecommendDto;
import com.talvedor.findmacau.data.remote.dto.ShopDetailDto;
import com.talvedor.findmacau.data.remote.dto.ShopListDto;
import com.talvedor.findmacau.data.remote.dto.ShopListNearbyDto;
import com.talvedor.fmcore.net.CoreResponse;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Shops of the find pages: lists, detail, nearby, recommendations and likes. saveShopLike returns the raw envelope.
 */
public interface FindApi {
    @GET("find/shop_list")
    Observable<CoreResponse<ShopListDto>> shopList(@QueryMap Map<String, Object> params);

    @GET("find/shop_module_list")
    Observable<CoreResponse<ShopListDto>> shopModuleList(@Query("shop_query_type") int shop_query_type, @Query("page") int page, @Query("per_page") int per_page);

    @GET("find/shop_detail")
    Observable<CoreResponse<ShopDetailDto>> shopDetail(@QueryMap Map<String, Object> params);

    @GET("find/shop_detail_nearby")
    Observable<CoreResponse<ShopListNearbyDto>> getShopDetailNearby(@Query("shop_id") int shop_id, @Query("page") int page, @Query("per_page") int per_page, @Query("shop_type") int shop_type);

    @GET("find/detail_recommend")
    Observable<CoreResponse<DetailRecommendDto>> getDetailRecommend(@Query("shop_id") int shop_id, @Query("shop_type") int shop_type);

    /**
     * The keys here are lat and lon; boxed Doubles let a caller pass null, and Retrofit then drops
     * that parameter instead of sending it.
     */
    @GET("find/map_recommend")
    Observable<CoreResponse<ShopListDto>> getMapRecommend(@Query("lat") Double lat, @Query("lon") Double lon);

    /**
     * The only form POST in this interface; each map entry becomes one urlencoded field of the
     * body.
     */
    @FormUrlEncoded
    @POST("find/save_shop_like")
    Observable<Object> saveShopLike(@FieldMap Map<String, Object> params);
}
