/*
 * Review reads and writes: GET calls take query maps and POST calls take form field maps, with the
 * map value type set per method, Integer for the list and likes and Object elsewhere.
 */
package com.talvedor.findmacau.data.remote.api;

import com.talvedor.findmacau.data.remote.dto.ReviewDetailDto;
import com.talvedor.findmacau.data.remote.dto.ReviewLikeDto;
import com.talvedor.findmacau.data.remote.dto.ReviewLikeUserDto;
import com.talvedor.findmacau.data.remote.dto.ReviewListDto;
import com.talvedor.findmacau.data.remote.dto.ReviewReplysDto;
import com.talvedor.fmcore.net.CoreResponse;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Reviews: lists, publishing, likes, detail, likers and replies.
 */
public interface ReviewApi {
    @GET("review/list")
    Observable<CoreResponse<ReviewListDto>> review_list(@QueryMap Map<String, Integer> params);

    /**
     * Object map values are written with toString, and a null value makes Retrofit throw when
     * building the request.
     */
    @FormUrlEncoded
    @POST("review/publish_review")
    Observable<CoreResponse<Object>> publish_review(@FieldMap Map<String, Object> params);

    /**
     * Reads likes through a GET whose Integer values are sent via toString; review_target_like is
     * the form POST counterpart.
     */
    @GET("review/like")
    Observable<CoreResponse<ReviewLikeDto>> review_like(@QueryMap Map<String, Integer> params);

    @FormUrlEncoded
    @POST("review/target_like")
    Observable<CoreResponse<Object>> review_target_like(@FieldMap Map<String, Integer> params);

    @GET("review/detail")
    Observable<CoreResponse<ReviewDetailDto>> review_detail(@QueryMap Map<String, Object> params);

    @GET("review/like_users")
    Observable<CoreResponse<ReviewLikeUserDto>> review_like_users(@QueryMap Map<String, Object> params);

    @GET("review/reply_list")
    Observable<CoreResponse<ReviewReplysDto>> review_reply_list(@QueryMap Map<String, Object> params);
}
