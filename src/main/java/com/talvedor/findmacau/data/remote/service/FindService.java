/*
 * Fetches shop lists, details, nearby shops and recommendations, and records shop likes, each
 * through a FindApi proxy from RxService.createApiUser. Most methods pass their arguments straight
 * to FindApi, while shop_detail and save_shop_like first wrap the id in a raw map as a string.
 * Every call applies RxHelper.rxSchedulerHelper(), and all but save_shop_like also apply
 * RxHelper.handleResult().
 */
package com.talvedor.findmacau.data.remote.service;

import com.talvedor.findmacau.data.remote.api.FindApi;
import com.talvedor.findmacau.data.remote.dto.DetailRecommendDto;
import com.talvedor.findmacau.data.remote.dto.ShopDetailDto;
import com.talvedor.findmacau.data.remote.dto.ShopListDto;
import com.talvedor.findmacau.data.remote.dto.ShopListNearbyDto;
import com.talvedor.fmcore.helper.RxHelper;
import com.talvedor.fmcore.net.RxService;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class FindService {

    @Inject
    public FindService() {

    }

    /**
     * The caller's filter map goes to FindApi.shopList as is, so the caller decides every key and
     * value.
     */
    public Observable<ShopListDto> shop_list(Map<String, Object> map) {
        return RxService.createApiUser(FindApi.class)
                .shopList(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * FindApi receives shopQueryType first, then page and perPage, which is a different order from
     * this method's own parameters.
     */
    public Observable<ShopListDto> shopModuleList(int page, int perPage, int shopQueryType){
        return RxService.createApiUser(FindApi.class)
                .shopModuleList(shopQueryType, page, perPage)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<ShopDetailDto> shop_detail(int shopId) {
        Map map = new HashMap();
        // The key here is camelCase shopId, while save_shop_like uses shop_id. The id is sent as a
        // string, so 42 becomes "42".
        map.put("shopId", shopId + "");
        return RxService.createApiUser(FindApi.class)
                .shopDetail(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<ShopListNearbyDto> getShopDetailNearby(int shopId, int page, int perPage, int shop_type){
        return RxService.createApiUser(FindApi.class)
                .getShopDetailNearby(shopId, page, perPage, shop_type)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<DetailRecommendDto> getDetailRecommend(int shopId, int shop_type){
        return RxService.createApiUser(FindApi.class)
                .getDetailRecommend(shopId, shop_type)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * Boxed Doubles are forwarded unchanged, so null coordinates reach FindApi.getMapRecommend.
     */
    public Observable<ShopListDto> getMapRecommend(Double lat, Double lon){
        return RxService.createApiUser(FindApi.class)
                .getMapRecommend(lat, lon)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * Only the scheduler transformer is composed, so this observable emits saveShopLike's own
     * response rather than the output of handleResult, typed only as Object.
     */
    public Observable<Object> save_shop_like(int shopId) {
        Map map = new HashMap();
        map.put("shop_id", shopId + "");
        return RxService.createApiUser(FindApi.class)
                .saveShopLike(map)
                .compose(RxHelper.rxSchedulerHelper());
    }
}
