/*
 * Shop search and banners, hotel listing and booking data, commodity detail and pricing, orders,
 * reviews, guides and recommendations. Reads are GETs, most taking an Object-valued query map
 * whose entries become query parameters; writes are form-encoded POSTs with field maps. On
 * fixed-key calls, primitive arguments are always sent and boxed ones are dropped when null.
 * Several hotel endpoints have a twin path with a _php suffix that returns its own or a shared
 * DTO.
 */
package com.talvedor.findmacau.data.remote.api;

import com.talvedor.findmacau.data.remote.dto.BannerDto;
import com.talvedor.findmacau.data.remote.dto.BgImagesDto;
import com.talvedor.findmacau.data.remote.dto.BoutiqueHotelDto;
import com.talvedor.findmacau.data.remote.dto.CityGuideDto;
import com.talvedor.findmacau.data.remote.dto.CommodityDetailDto;
import com.talvedor.findmacau.data.remote.dto.CommodityGroupsDto;
import com.talvedor.findmacau.data.remote.dto.CommodityListDto;
import com.talvedor.findmacau.data.remote.dto.CommodityPriceDto;
import com.talvedor.findmacau.data.remote.dto.CommodityReservePeopleInfoDto;
import com.talvedor.findmacau.data.remote.dto.CommodityReviewDto;
import com.talvedor.findmacau.data.remote.dto.CommonIconDto;
import com.talvedor.findmacau.data.remote.dto.DestinationCategoryDto;
import com.talvedor.findmacau.data.remote.dto.DestinationCityDto;
import com.talvedor.findmacau.data.remote.dto.HomeRecommendDto;
import com.talvedor.findmacau.data.remote.dto.HotelBarrageDto;
import com.talvedor.findmacau.data.remote.dto.HotelCityListDto;
import com.talvedor.findmacau.data.remote.dto.HotelDetailDto;
import com.talvedor.findmacau.data.remote.dto.HotelExtraDetailDto;
import com.talvedor.findmacau.data.remote.dto.HotelKeyWordsDto;
import com.talvedor.findmacau.data.remote.dto.HotelListDto;
import com.talvedor.findmacau.data.remote.dto.HotelLocationDto;
import com.talvedor.findmacau.data.remote.dto.HotelPriceDetailDto;
import com.talvedor.findmacau.data.remote.dto.HotelRecommendDto;
import com.talvedor.findmacau.data.remote.dto.HotelReservePeopleInfoDto;
import com.talvedor.findmacau.data.remote.dto.HotelRoomDetailDto;
import com.talvedor.findmacau.data.remote.dto.ICBCDto;
import com.talvedor.findmacau.data.remote.dto.IntegralInfoDto;
import com.talvedor.findmacau.data.remote.dto.PayDiscountDto;
import com.talvedor.findmacau.data.remote.dto.PhpHotelDetailDto;
import com.talvedor.findmacau.data.remote.dto.PlanSelectableDateDto;
import com.talvedor.findmacau.data.remote.dto.RecommendCommodityDto;
import com.talvedor.findmacau.data.remote.dto.RelatedShopListDto;
import com.talvedor.findmacau.data.remote.dto.StoreBannerDto;
import com.talvedor.findmacau.data.remote.dto.StoreCouponDto;
import com.talvedor.findmacau.data.remote.dto.StoreHotDto;
import com.talvedor.findmacau.data.remote.dto.StoreSearchDto;
import com.talvedor.findmacau.data.remote.dto.StrategyCategoryDto;
import com.talvedor.findmacau.data.remote.dto.StrategyDto;
import com.talvedor.findmacau.data.remote.dto.StrategyListDto;
import com.talvedor.findmacau.data.remote.dto.TravcePeopleDto;
import com.talvedor.findmacau.data.remote.dto.TravelDto;
import com.talvedor.fmcore.net.CoreResponse;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * The shop: search, banners, hotels, commodities, orders, prices, coupons, reviews, strategies and recommendations.
 */
public interface StoreApi {
    /**
     * Each map entry becomes one query parameter through its value's toString, so Integer 2 is
     * sent as 2; a null key or value in the map makes Retrofit throw instead of sending.
     */
    @GET("store/search")
    Observable<CoreResponse<StoreSearchDto>> storeSearch(@QueryMap Map<String, Object> params);

    @GET("store/banner")
    Observable<CoreResponse<StoreBannerDto>> getStoreBanner();

    @GET("store/hot_list")
    Observable<CoreResponse<CommodityListDto>> getStoreHotList(@QueryMap Map<String, Object> params);

    @GET("store/boutique_hotel_list")
    Observable<CoreResponse<BoutiqueHotelDto>> getBoutiqueHotelList();

    /**
     * Returns the same HotelListDto as getHotelListPhp, which takes star and facility lists as
     * separate repeated parameters.
     */
    @GET("store/hotel_list")
    Observable<CoreResponse<HotelListDto>> getHotelList(@QueryMap Map<String, Object> params);

    /**
     * Shares HotelKeyWordsDto with getHotelKeyWordsPhp.
     */
    @GET("store/hotel_key_words")
    Observable<CoreResponse<HotelKeyWordsDto>> getHotelKeyWords(@QueryMap Map<String, Object> params);

    @GET("store/hotel_detail")
    Observable<CoreResponse<HotelDetailDto>> getHotelDetail(@QueryMap Map<String, Object> params);

    @GET("store/hotel_extra_detail")
    Observable<CoreResponse<HotelExtraDetailDto>> getHotelExtraDetail(@QueryMap Map<String, Object> params);

    /**
     * The payload is a bare list, not a wrapping DTO.
     */
    @GET("store/hotel_barrage_list")
    Observable<CoreResponse<List<HotelBarrageDto>>> getHotelBarrageList(@QueryMap Map<String, Object> params);

    @GET("store/hotel_room_detail")
    Observable<CoreResponse<HotelRoomDetailDto>> getHotelRoomDetail(@QueryMap Map<String, Object> params);

    @GET("store/list")
    Observable<CoreResponse<CommodityListDto>> getStoreList(@QueryMap Map<String, Object> params);

    /**
     * Store list, hot list and coupon commodity list all decode into CommodityListDto, so one
     * adapter can show any of them.
     */
    @GET("store/coupon_commodity_list")
    Observable<CoreResponse<CommodityListDto>> getCouponCommodityList(@QueryMap Map<String, Object> params);

    @GET("store/commodity_detail")
    Observable<CoreResponse<CommodityDetailDto>> getCommodityDetail(@QueryMap Map<String, Object> params);

    @GET("store/commodity_groups")
    Observable<CoreResponse<CommodityGroupsDto>> getCommodityGroups(@QueryMap Map<String, Object> params);

    @GET("store/selectable_date_list")
    Observable<CoreResponse<List<PlanSelectableDateDto>>> getSelectableDateList(@QueryMap Map<String, Object> params);

    @GET("store/commodity_reserve_people_info")
    Observable<CoreResponse<CommodityReservePeopleInfoDto>> getCommodityReservePeopleInfo(@QueryMap Map<String, Object> params);

    @GET("store/travel_people_info")
    Observable<CoreResponse<TravelDto>> getTravelPeopleInfo(@QueryMap Map<String, Object> params);

    /**
     * The payload is declared as String rather than a DTO.
     */
    @FormUrlEncoded
    @POST("store/delete_travel_address")
    Observable<CoreResponse<String>> deleteTravelAddress(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("store/update_travel_people")
    Observable<CoreResponse<TravcePeopleDto>> updateTravelPeople(@FieldMap Map<String, Object> params);

    @GET("store/relate_shop")
    Observable<CoreResponse<RelatedShopListDto>> getRelateShop(@QueryMap Map<String, Object> params);

    @GET("store/hotel_reserve_people_info")
    Observable<CoreResponse<HotelReservePeopleInfoDto>> getHotelReservePeopleInfo(@QueryMap Map<String, Object> params);

    /**
     * lat and lng are primitive doubles and always sent, while a null type or page drops that key
     * from the query.
     */
    @GET("store/integral_info")
    Observable<CoreResponse<IntegralInfoDto>> getIntegralInfo(@Query("lat") double lat, @Query("lng") double lng, @Query("type") Integer type, @Query("page") Integer page);

    /**
     * goods_id is a primitive int, so it is always present in the form body.
     */
    @FormUrlEncoded
    @POST("store/integral_exchange")
    Observable<CoreResponse<Object>> integralExchange(@Field("goods_id") int goods_id);

    @FormUrlEncoded
    @POST("store/submit_order")
    Observable<CoreResponse<Object>> submitOrder(@FieldMap Map<String, Object> params);

    /**
     * submitOrder, submitOrder2 and hotelSubmitOrder post the same kind of field map to different
     * paths and all leave the payload as Object.
     */
    @FormUrlEncoded
    @POST("store/submit_order2")
    Observable<CoreResponse<Object>> submitOrder2(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("store/hotel_submit_order")
    Observable<CoreResponse<Object>> hotelSubmitOrder(@FieldMap Map<String, Object> params);

    @GET("store/commodity_price")
    Observable<CoreResponse<CommodityPriceDto>> getCommodityPrice(@QueryMap Map<String, Object> params);

    /**
     * The payload is a list of the room bean nested in HotelDetailDto, so prices parse into the
     * same type the hotel detail uses for its rooms.
     */
    @GET("store/hotel_price")
    Observable<CoreResponse<List<HotelDetailDto.RoomTypeNameInfosBean.RoomListBean>>> getHotelPrice(@QueryMap Map<String, Object> params);

    @GET("store/coupon_list")
    Observable<CoreResponse<StoreCouponDto>> getStoreCouponList(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("store/send_pay_result")
    Observable<CoreResponse<Object>> sendPayResult(@FieldMap Map<String, Object> params);

    /**
     * Reads the result with a GET into ICBCDto, a different type from the ICBCPrepaymentDto that
     * starts the payment in PayApi.
     */
    @GET("store/icbc_result")
    Observable<CoreResponse<ICBCDto>> getICBCcResult(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("store/statistic")
    Observable<CoreResponse<Object>> storeStatistic(@FieldMap Map<String, Object> params);

    /**
     * The map fields and the images list share one form body; each image becomes its own images[]
     * field, so three images send images[] three times, and a null list sends none.
     */
    @FormUrlEncoded
    @POST("store/post_commodity_review")
    Observable<CoreResponse<Object>> postCommodityReview(@FieldMap Map<String, Object> params, @Field("images[]") List<String> images);

    /**
     * All four arguments are primitive ints, so every key, including type, is always sent.
     */
    @GET("store/commodity_review_list")
    Observable<CoreResponse<CommodityReviewDto>> getCommodityReviewList(@Query("commodity_id") int commodity_id, @Query("page") int page, @Query("per_page") int per_page, @Query("type") int type);

    /**
     * position_id is always sent; a null city_id is dropped, the same as in getBanner.
     */
    @GET("store/bg_images")
    Observable<CoreResponse<List<BgImagesDto>>> getBgImages(@Query("position_id") int position_id, @Query("city_id") Integer city_id);

    @GET("store/city_guide")
    Observable<CoreResponse<List<CityGuideDto>>> getCityGuide();

    /**
     * The page size key here is per_page, while getModuleList uses perpage.
     */
    @GET("store/destination_citys")
    Observable<CoreResponse<DestinationCityDto>> getDestinationCitys(@Query("page") int page, @Query("per_page") int per_page);

    @GET("store/destination_category")
    Observable<CoreResponse<DestinationCategoryDto>> getDestinationCategory(@Query("city_id") Integer city_id);

    @GET("store/hotel_recommend")
    Observable<CoreResponse<HotelRecommendDto>> getHotelRecommend();

    /**
     * category_type is boxed, so passing null leaves it out, while city_id and page are always
     * sent.
     */
    @GET("store/strategy_category")
    Observable<CoreResponse<StrategyCategoryDto>> getStrategyCategory(@Query("city_id") int city_id, @Query("page") int page, @Query("category_type") Integer category_type);

    /**
     * This call filters by the key city, not city_id as the other store calls use.
     */
    @GET("store/strategy_list")
    Observable<CoreResponse<StrategyListDto>> getStrategyList(@Query("order") int order, @Query("page") int page, @Query("city") int city);

    @GET("store/strategy_detail")
    Observable<CoreResponse<StrategyDto>> getStrategyDetail(@Query("strategy_id") int strategy_id);

    @GET("store/get_banner")
    Observable<CoreResponse<List<BannerDto>>> getBanner(@Query("position_id") int position_id, @Query("city_id") Integer city_id);

    /**
     * The page size key is perpage, without an underscore, and city_id is a primitive int so it
     * cannot be omitted.
     */
    @GET("store/module_list")
    Observable<CoreResponse<StoreHotDto>> getModuleList(@Query("page") int page, @Query("perpage") int perpage, @Query("city_id") int city_id);

    @GET("store/hotel_locations_php")
    Observable<CoreResponse<List<HotelLocationDto>>> getHotelLocationsPhp(@QueryMap Map<String, Object> params);

    /**
     * Star and facility filters travel outside the map, each element as its own repeated
     * hotel_stars[] or hotel_facility_ids[] parameter, so stars 4 and 5 send hotel_stars[] once
     * with 4 and once with 5; an empty list adds nothing.
     */
    @GET("store/hotel_list_php")
    Observable<CoreResponse<HotelListDto>> getHotelListPhp(@QueryMap Map<String, Object> params, @Query("hotel_stars[]") List<Integer> hotel_stars, @Query("hotel_facility_ids[]") List<Integer> hotel_facility_ids);

    @GET("store/hotel_detail_php")
    Observable<CoreResponse<PhpHotelDetailDto>> getHotelDetailPhp(@QueryMap Map<String, Object> params);

    @GET("store/hotel_key_words_php")
    Observable<CoreResponse<HotelKeyWordsDto>> getHotelKeyWordsPhp(@QueryMap Map<String, Object> params);

    /**
     * Decodes into HotelPriceDetailDto, distinct from the room-bean list that getHotelPrice
     * returns.
     */
    @GET("store/hotel_price_detail_php")
    Observable<CoreResponse<HotelPriceDetailDto>> hotelPriceDetailPhp(@QueryMap Map<String, Object> params);

    /**
     * Shares StrategyDto with getStrategyDetail, so guides and strategies parse into one type; a
     * null id drops the query key.
     */
    @GET("store/guide_detail")
    Observable<CoreResponse<StrategyDto>> getGuideDetail(@Query("id") Integer id);

    @GET("store/shop_title_data")
    Observable<CoreResponse<List<CommonIconDto>>> getShopTitleData(@Query("type") int type);

    @GET("store/recommend_data")
    Observable<CoreResponse<HomeRecommendDto>> getRecommendData(@QueryMap Map<String, Object> params);

    /**
     * Same map style and HomeRecommendDto as getRecommendData, but at the recommend_data2 path.
     */
    @GET("store/recommend_data2")
    Observable<CoreResponse<HomeRecommendDto>> getRecommendData2(@QueryMap Map<String, Object> params);

    @GET("store/hotel_city")
    Observable<CoreResponse<HotelCityListDto>> getHotelCity();

    @GET("store/prompt_message")
    Observable<CoreResponse<String>> promptMessage(@QueryMap Map<String, Object> params);

    @GET("store/recommend_commodity")
    Observable<CoreResponse<RecommendCommodityDto>> getRecommendCommodity();

    /**
     * commodity_id and code may be null and are then omitted, but payment_annual is a primitive
     * double and always sent, as 0.0 when the caller passes zero.
     */
    @GET("store/pay_discount")
    Observable<CoreResponse<PayDiscountDto>> getPayDiscount(@Query("commodity_id") Integer commodity_id, @Query("code") String code, @Query("payment_annual") double payment_annual);
}
