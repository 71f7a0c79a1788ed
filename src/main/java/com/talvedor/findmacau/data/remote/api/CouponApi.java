/*
 * Coupon calls that read with GET and query maps and change state with form-encoded POST and field
 * maps. Object-valued maps are sent as each value's toString, so an Integer 5 goes out as 5 and a
 * Boolean as true or false. All results come back inside CoreResponse, and several endpoints share
 * one DTO, so promotion, detail and claiming results parse into the same type.
 */
package com.talvedor.findmacau.data.remote.api;

import com.talvedor.findmacau.data.remote.dto.ClipDetailDto;
import com.talvedor.findmacau.data.remote.dto.CouponCenterDto;
import com.talvedor.findmacau.data.remote.dto.CouponListDto;
import com.talvedor.findmacau.data.remote.dto.CouponPromotionDto;
import com.talvedor.findmacau.data.remote.dto.CouponVerifyDto;
import com.talvedor.findmacau.data.remote.dto.GetCouponDto;
import com.talvedor.findmacau.data.remote.dto.TaskDetailDto;
import com.talvedor.findmacau.data.remote.dto.UseCouponDto;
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
 * Coupons: lists, promotions, centre, detail, claiming, use, verification and exchange codes.
 */
public interface CouponApi {
    /**
     * Searching and verifying both yield CouponVerifyDto; the search sends its map in the query
     * string, while verification posts its map as a form body.
     */
    @GET("coupon/search_coupon")
    Observable<CoreResponse<CouponVerifyDto>> searchCoupon(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("coupon/verify_coupon")
    Observable<CoreResponse<CouponVerifyDto>> verifyCoupon(@FieldMap Map<String, Object> params);

    @GET("coupon/list")
    Observable<CoreResponse<CouponListDto>> get_coupon_list(@QueryMap Map<String, Object> params);

    @GET("coupon/promotion")
    Observable<CoreResponse<CouponPromotionDto>> get_coupon_promotion(@QueryMap Map<String, Object> params);

    /**
     * Unlike its neighbours this map is typed String, and the result reuses the promotion DTO.
     */
    @GET("coupon/advertisement")
    Observable<CoreResponse<CouponPromotionDto>> get_coupon_advertisement(@QueryMap Map<String, String> params);

    @GET("coupon/center")
    Observable<CoreResponse<CouponCenterDto>> get_coupon_center(@QueryMap Map<String, Integer> params);

    @GET("coupon/detail")
    Observable<CoreResponse<CouponPromotionDto>> get_coupon_detail(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("coupon/get_coupon")
    Observable<CoreResponse<CouponPromotionDto>> get_coupon(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("coupon/use_coupon")
    Observable<CoreResponse<UseCouponDto>> use_coupon(@FieldMap Map<String, Object> params);

    /**
     * Posts a field map like get_coupon but decodes as GetCouponDto rather than
     * CouponPromotionDto, so the two claiming calls are not interchangeable for callers.
     */
    @FormUrlEncoded
    @POST("coupon/new_get_coupon")
    Observable<CoreResponse<GetCouponDto>> newGetCoupon(@FieldMap Map<String, Object> params);

    @GET("coupon/task_detail")
    Observable<CoreResponse<TaskDetailDto>> getTaskDetail(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("coupon/exchange_code")
    Observable<CoreResponse<Object>> exchangeCode(@FieldMap Map<String, Object> params);

    /**
     * A null code is left out of the query string rather than sent empty.
     */
    @GET("coupon/clip_detail")
    Observable<CoreResponse<ClipDetailDto>> getClipDetail(@Query("code") String code);
}
