/*
 * Calls behind the AR scene game; the two that change game state are form-encoded POSTs fed by
 * maps, and the status read is a plain GET.
 */
package com.talvedor.findmacau.data.remote.api;

import com.talvedor.findmacau.data.remote.dto.ARGameSceneInfoDto;
import com.talvedor.findmacau.data.remote.dto.GameBonusDto;
import com.talvedor.findmacau.data.remote.dto.PlayGameDto;
import com.talvedor.fmcore.net.CoreResponse;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * The AR scene game: play, bonus, status and identification.
 */
public interface GameApi {
    @FormUrlEncoded
    @POST("game/play_game")
    Observable<CoreResponse<PlayGameDto>> play_game(@FieldMap Map<String, String> params);

    /**
     * Map values are Integers sent through toString, so 3 goes out as the field value 3.
     */
    @FormUrlEncoded
    @POST("game/bonus")
    Observable<CoreResponse<GameBonusDto>> game_bonus(@FieldMap Map<String, Integer> params);

    @GET("game/status_info")
    Observable<CoreResponse<ARGameSceneInfoDto>> getGameStatusInfo();

    @FormUrlEncoded
    @POST("game/identify_successful")
    Observable<CoreResponse<Object>> identifySuccessful(@FieldMap Map<String, Integer> params);
}
