/*
 * Sends game progress to the server and reads game state, each call going through a GameApi proxy
 * from RxService.createApiUser. Methods with an argument wrap it in a small map first. Every call
 * then composes RxHelper.rxSchedulerHelper() followed by RxHelper.handleResult().
 */
package com.talvedor.findmacau.data.remote.service;

import com.talvedor.findmacau.data.remote.api.GameApi;
import com.talvedor.findmacau.data.remote.dto.ARGameSceneInfoDto;
import com.talvedor.findmacau.data.remote.dto.GameBonusDto;
import com.talvedor.findmacau.data.remote.dto.PlayGameDto;
import com.talvedor.fmcore.helper.RxHelper;
import com.talvedor.fmcore.net.RxService;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class GameService {
    @Inject
    public GameService() {

    }

    /**
     * 通关积分
     */
    public Observable<PlayGameDto> playGame(int gameId) {
        Map<String, String> param = new HashMap<>();
        // The id is sent as a string under game_entry, so 3 becomes "3", whereas gameBonus sends
        // the same id as an Integer under game_id.
        param.put("game_entry", gameId + "");
        return RxService.createApiUser(GameApi.class)
                .play_game(param)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * 礼品奖励
     */
    public Observable<GameBonusDto> gameBonus(int gameId) {
        Map<String, Integer> param = new HashMap<>();
        param.put("game_id", gameId);
        return RxService.createApiUser(GameApi.class)
                .game_bonus(param)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<ARGameSceneInfoDto> getGameStatusInfo(){
        return RxService.createApiUser(GameApi.class)
                .getGameStatusInfo()
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * Reports a single scene_street_id as an Integer; the emitted value is typed only as Object.
     */
    public Observable<Object> identifySuccessful(int sceneStreetId){
        Map<String, Integer> param = new HashMap<>();
        param.put("scene_street_id", sceneStreetId);
        return RxService.createApiUser(GameApi.class)
                .identifySuccessful(param)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }
}
