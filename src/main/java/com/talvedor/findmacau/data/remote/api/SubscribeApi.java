/*
 * Declares the Retrofit endpoints for net card appointments. Each method returns an RxJava
 * Observable that sends its HTTP request only when subscribed, and the typed calls emit the server
 * reply wrapped in CoreResponse. Read calls are GETs with no body, while booking, update and
 * cancel post caller-built maps as URL-encoded form fields.
 */
package com.talvedor.findmacau.data.remote.api;

import com.talvedor.findmacau.data.remote.dto.AppointmentCheckDto;
import com.talvedor.findmacau.data.remote.dto.AppointmentInfoDto;
import com.talvedor.findmacau.data.remote.dto.LocationDto;
import com.talvedor.findmacau.data.remote.dto.SubscribeDto;
import com.talvedor.fmcore.net.CoreResponse;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Net card appointments: locations, booking, history, update, cancel, info and check. appointment_cancel returns the raw envelope.
 */
public interface SubscribeApi {
    @GET("subscribe/appointment_location")
    Observable<CoreResponse<List<LocationDto>>> appointment_location();

    /**
     * Every map entry becomes one form field, and Retrofit rejects a null key or value, so callers
     * must leave out absent fields instead of putting null.
     */
    @FormUrlEncoded
    @POST("subscribe/appointment_card")
    Observable<CoreResponse<SubscribeDto>> appointment_card(@FieldMap Map<String, Object> params);

    @GET("subscribe/appointment_history")
    Observable<CoreResponse<List<SubscribeDto>>> appointment_history();

    @FormUrlEncoded
    @POST("subscribe/appointment_update")
    Observable<CoreResponse<SubscribeDto>> appointment_update(@FieldMap Map<String, Object> params);

    /**
     * The form values here are Integer, and subscribers receive a plain Object that they must
     * inspect or cast themselves.
     */
    @FormUrlEncoded
    @POST("subscribe/appointment_cancel")
    Observable<Object> appointment_cancel(@FieldMap Map<String, Integer> params);

    @GET("subscribe/appointment_info")
    Observable<CoreResponse<List<AppointmentInfoDto>>> appointment_info();

    /**
     * Entries go into the URL as query parameters instead of a body, and null keys or values are
     * rejected the same way.
     */
    @GET("subscribe/appointment_check")
    Observable<CoreResponse<AppointmentCheckDto>> appointment_check(@QueryMap Map<String, String> params);
}
