/*
 * Serves map-related remote data (surprises near a point, keyword search, barrage messages and
 * shake results) through a MapApi proxy from RxService.createApiUser. Each method either forwards
 * its arguments directly or wraps them in a typed map first, then composes
 * RxHelper.rxSchedulerHelper() and RxHelper.handleResult() in that order.
 */
package com.talvedor.findmacau.data.remote.service;

import com.talvedor.findmacau.data.remote.api.MapApi;
import com.talvedor.findmacau.data.remote.dto.BarrageDto;
import com.talvedor.findmacau.data.remote.dto.NearSurpriseDto;
import com.talvedor.findmacau.data.remote.dto.ShakeDto;
import com.talvedor.findmacau.data.remote.dto.ShopDto;
import com.talvedor.fmcore.helper.RxHelper;
import com.talvedor.fmcore.net.RxService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class MapService {

    @Inject
    public MapService() {

    }

    /**
     * The coordinates arrive as strings and the id as a nullable Integer, all forwarded directly.
     * surpriseDetail instead takes the id as a String inside a map.
     */
    public Observable<NearSurpriseDto> nearSurprise(Integer eventLocationId, String latitude, String longitude) {
        return RxService.createApiUser(MapApi.class)
                .nearSurprise(eventLocationId, latitude, longitude)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<List<ShopDto>> mapKeyWordSearch(String keyword) {
        return RxService.createApiUser(MapApi.class)
                .mapKeyWordSearch(keyword)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<ShopDto> surpriseDetail(String eventLocationId) {
        Map<String, String> param = new HashMap<>();
        param.put("event_location_id", eventLocationId);
        return RxService.createApiUser(MapApi.class)
                .surpriseDetail(param)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<BarrageDto> barrageList(){
        return RxService.createApiUser(MapApi.class)
                .barrageList()
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<ShakeDto> shakeDetail(double lat, double lon){
        // lat and lon are boxed into a Map<String, Double> under the keys lat and lon, keeping the
        // full double values.
        Map<String, Double> param = new HashMap<>();
        param.put("lat", lat);
        param.put("lon", lon);
        return RxService.createApiUser(MapApi.class)
                .shakeDetail(param)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

}
