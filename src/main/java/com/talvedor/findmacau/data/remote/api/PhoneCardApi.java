/*
 * Card calls: the state changes go as form-encoded POSTs with String field maps, and the two reads
 * are parameterless GETs. Bind, balance and both advert calls all decode into CardDto.
 */
package com.talvedor.findmacau.data.remote.api;

import com.talvedor.findmacau.data.remote.dto.CardDto;
import com.talvedor.findmacau.data.remote.dto.SendHistoryDto;
import com.talvedor.fmcore.net.CoreResponse;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Net cards: bind, remaining balance, advert start and end, history and number lookup.
 */
public interface PhoneCardApi {
    @FormUrlEncoded
    @POST("phone_card/bind")
    Observable<CoreResponse<CardDto>> card_bind(@FieldMap Map<String, String> params);

    @GET("phone_card/remaining")
    Observable<CoreResponse<CardDto>> card_remaining();

    @FormUrlEncoded
    @POST("phone_card/start_advertisement")
    Observable<CoreResponse<CardDto>> start_advertisement(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("phone_card/end_advertisement")
    Observable<CoreResponse<CardDto>> end_advertisement(@FieldMap Map<String, String> params);

    /**
     * Returns a list directly as the payload instead of a wrapping DTO.
     */
    @GET("phone_card/send_histroy")
    Observable<CoreResponse<List<SendHistoryDto>>> send_histroy();

    /**
     * The payload is typed Object, so the caller decides how to read the number.
     */
    @FormUrlEncoded
    @POST("phone_card/query_card_number")
    Observable<CoreResponse<Object>> query_card_number(@FieldMap Map<String, String> params);
}
