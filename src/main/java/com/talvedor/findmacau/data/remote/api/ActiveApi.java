/*
 * Retrofit interface for activity data. Each method maps to a GET request and returns an
 * Observable that performs it when subscribed, wrapping the body in CoreResponse.
 */
package com.talvedor.findmacau.data.remote.api;

import com.talvedor.findmacau.data.remote.dto.ActiveDetailDto;
import com.talvedor.findmacau.data.remote.dto.ActiveListDto;
import com.talvedor.findmacau.data.remote.dto.ActiveTypeDto;
import com.talvedor.fmcore.net.CoreResponse;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Activities: types, list and detail. Queries go as GET parameters.
 */
public interface ActiveApi {
    @GET("active/type")
    Observable<CoreResponse<List<ActiveTypeDto>>> getActiveType();

    /**
     * page, per_page, keywords and latest are objects, so a null value leaves that parameter out
     * of the query. activity_type and status are primitives and are always sent.
     */
    @GET("active/list")
    Observable<CoreResponse<ActiveListDto>> getActiveList(@Query("page") Integer page, @Query("per_page") Integer per_page, @Query("activity_type") int activity_type, @Query("status") int status, @Query("keywords") String keywords, @Query("latest") String latest);

    /**
     * activity_id is a primitive int and is always included in the query.
     */
    @GET("active/detail")
    Observable<CoreResponse<ActiveDetailDto>> getActiveDetail(@Query("activity_id") int activity_id);
}
