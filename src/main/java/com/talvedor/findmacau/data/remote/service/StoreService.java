/*
 * Wraps the store, hotel, travel-guide, coupon and order endpoints of StoreApi as RxJava
 * Observables for the rest of the app. Most methods copy their arguments into a String-keyed
 * HashMap, leaving out optional keys by a per-method rule (null, -1, 0, blank or negative). Some
 * methods forward their arguments positionally instead. Every method builds a fresh StoreApi proxy
 * through RxService.createApiUser and passes the call through RxHelper.rxSchedulerHelper() and
 * then RxHelper.handleResult(). The class keeps no fields, so one call never depends on an earlier
 * one and methods may be called in any order.
 */
package com.talvedor.findmacau.data.remote.service;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.talvedor.findmacau.data.remote.api.StoreApi;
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
import com.talvedor.fmcore.helper.RxHelper;
import com.talvedor.fmcore.net.RxService;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

/**
 * One injected instance is shared, which costs nothing because the class has no fields; all
 * request state lives in locals built per call.
 */
@Singleton
public class StoreService {

    @Inject
    public StoreService() {
    }

    public Observable<StoreSearchDto> storeSearch(int page, int perPage, String keywords, String currencyType, Integer destinationId) {
        // page, per_page, keywords and currency_type are always put, even when keywords or
        // currencyType is null. Only destination_id is left out, and only when destinationId is
        // null; for example destinationId 7 adds destination_id=7.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("per_page", perPage);
        map.put("keywords", keywords);
        map.put("currency_type", currencyType);
        if (destinationId != null) {
            map.put("destination_id", destinationId);
        }
        // This proxy-plus-two-transformers chain repeats in every method below. The scheduler
        // transformer is applied before the result transformer, and new methods follow the same
        // order.
        return RxService.createApiUser(StoreApi.class).storeSearch(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<StoreBannerDto> getStoreBanner() {
        return RxService.createApiUser(StoreApi.class).getStoreBanner()
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<CommodityListDto> getStoreHotList(int page, int perPage, String currencyType, Integer destinationId) {
        // Same map rules as storeSearch, minus keywords: a null destinationId drops
        // destination_id, and a null currencyType is still put.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("per_page", perPage);
        map.put("currency_type", currencyType);
        if (destinationId != null) {
            map.put("destination_id", destinationId);
        }
        return RxService.createApiUser(StoreApi.class).getStoreHotList(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<BoutiqueHotelDto> getBoutiqueHotelList() {
        return RxService.createApiUser(StoreApi.class).getBoutiqueHotelList()
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<HotelListDto> getHotelList(int page, int perPage, String keyword, ArrayList<Integer> levels, int minPrice, int maxPrice, String checkInDate, String checkOutDate, Integer loc, int sortType) {
        // Filters are added selectively. Blank keywords, a null or empty levels list and a null or
        // -1 loc are each dropped. Prices, dates and sort_type are always sent.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("per_page", perPage);
        // StringUtils.isTrimEmpty also treats whitespace-only text as empty, so a keyword of "  "
        // sends no keywords key at all.
        if (!StringUtils.isTrimEmpty(keyword)) {
            map.put("keywords", keyword);
        }
        // The star levels travel as one JSON string built by Gson. For example levels [3, 5]
        // becomes level="[3,5]".
        if (levels != null && !levels.isEmpty()) {
            map.put("level", new Gson().toJson(levels));
        }
        // Both price bounds are sent unconditionally, including 0, so callers cannot express "no
        // bound" by passing 0 here.
        map.put("min_price", minPrice);
        map.put("max_price", maxPrice);
        map.put("check_in_date", checkInDate);
        map.put("check_out_date", checkOutDate);
        // -1 serves as the "no location" value alongside null. loc is unboxed for the comparison,
        // which the null check before it guards.
        if (loc != null && loc != -1) {
            map.put("destination_scenic_spot_id", loc);
        }
        map.put("sort_type", sortType);
        return RxService.createApiUser(StoreApi.class).getHotelList(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<HotelKeyWordsDto> getHotelKeyWords(int page, int perPage, String keywords) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("per_page", perPage);
        map.put("keywords", keywords);
        return RxService.createApiUser(StoreApi.class).getHotelKeyWords(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<HotelDetailDto> getHotelDetail(int commodityId, String checkInDate, String checkOutDate) {
        Map<String, Object> map = new HashMap<>();
        // All three keys are always put; the date strings are forwarded exactly as given, with no
        // format check here.
        map.put("commodity_id", commodityId);
        map.put("check_in_date", checkInDate);
        map.put("check_out_date", checkOutDate);
        return RxService.createApiUser(StoreApi.class).getHotelDetail(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<HotelExtraDetailDto> getHotelExtraDetail(int hotelId) {
        Map<String, Object> map = new HashMap<>();
        map.put("hotel_id", hotelId);
        return RxService.createApiUser(StoreApi.class).getHotelExtraDetail(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<List<HotelBarrageDto>> getHotelBarrageList(@Nullable Integer hotelId) {
        Map<String, Object> map = new HashMap<>();
        // With a null hotelId the request goes out with an empty parameter map rather than a
        // hotel_id key.
        if (hotelId != null)
            map.put("hotel_id", hotelId);
        return RxService.createApiUser(StoreApi.class).getHotelBarrageList(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<HotelRoomDetailDto> getHotelRoomDetail(int commodityPriceId, String checkInDate, String checkOutDate) {
        Map<String, Object> map = new HashMap<>();
        // The lookup key is commodity_price_id, a single price entry, not the commodity id used by
        // getHotelDetail.
        map.put("commodity_price_id", commodityPriceId);
        map.put("check_in_date", checkInDate);
        map.put("check_out_date", checkOutDate);
        return RxService.createApiUser(StoreApi.class).getHotelRoomDetail(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<CommodityListDto> getStoreList(int categoryId, int page, int perPage, String currencyType, Integer destinationId) {
        Map<String, Object> map = new HashMap<>();
        // The categoryId argument is sent under the key "type", not under a category key.
        map.put("type", categoryId);
        map.put("page", page);
        map.put("per_page", perPage);
        map.put("currency_type", currencyType);
        if (destinationId != null) {
            map.put("destination_id", destinationId);
        }
        return RxService.createApiUser(StoreApi.class).getStoreList(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<CommodityListDto> getCouponCommodityList(int page, int perPage, int couponId, String currencyType) {
        Map<String, Object> map = new HashMap<>();
        // Unlike the other commodity lists, this one never sends destination_id; every key is
        // always put.
        map.put("page", page);
        map.put("per_page", perPage);
        map.put("coupon_id", couponId);
        map.put("currency_type", currencyType);
        return RxService.createApiUser(StoreApi.class).getCouponCommodityList(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<CommodityDetailDto> getCommodityDetail(String currencyType, int commodityId) {
        Map<String, Object> map = new HashMap<>();
        map.put("currency_type", currencyType);
        map.put("commodity_id", commodityId);
        return RxService.createApiUser(StoreApi.class).getCommodityDetail(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<CommodityGroupsDto> getCommodityGroups(String currencyType, int commodityId, int level, String code, String reserveDate) {
        Map<String, Object> map = new HashMap<>();
        map.put("currency_type", currencyType);
        map.put("commodity_id", commodityId);
        // A negative level means "omit": -1 sends no level key, while 0 is sent as level=0.
        if (level >= 0) {
            map.put("level", level);
        }
        // code and reserveDate are each dropped when null, empty or whitespace-only, independently
        // of each other and of level.
        if (!StringUtils.isTrimEmpty(code)) {
            map.put("code", code);
        }
        if (!StringUtils.isTrimEmpty(reserveDate)) {
            map.put("reserve_date", reserveDate);
        }
        return RxService.createApiUser(StoreApi.class).getCommodityGroups(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    //获取 商品可选日期列表
    public Observable<List<PlanSelectableDateDto>> getSelectableDateList(int commodityId) {
        Map<String, Object> map = new HashMap<>();
        // commodity_id is the only parameter and is always sent.
        map.put("commodity_id", commodityId);
        return RxService.createApiUser(StoreApi.class).getSelectableDateList(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<CommodityReservePeopleInfoDto> getCommodityReservePeopleInfo(int commodityId, String currencyType) {
        // Same two keys as getHotelReservePeopleInfo, but sent to a different StoreApi endpoint.
        Map<String, Object> map = new HashMap<>();
        map.put("commodity_id", commodityId);
        map.put("currency_type", currencyType);
        return RxService.createApiUser(StoreApi.class).getCommodityReservePeopleInfo(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    //获取旅客地址列表
    public Observable<TravelDto> getTravelPeopleInfo(int commodityId) {
        Map<String, Object> map = new HashMap<>();
        // -1 means no commodity, so the request then carries an empty map.
        if (commodityId != -1) {
            map.put("commodity_id", commodityId);
        }
        return RxService.createApiUser(StoreApi.class).getTravelPeopleInfo(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    //删除旅客信息
    public Observable<String> deleteTravelAddress(int tripPeopleInfoId) {
        Map<String, Object> map = new HashMap<>();
        // The record to delete is identified only by trip_people_info_id.
        map.put("trip_people_info_id", tripPeopleInfoId);
        return RxService.createApiUser(StoreApi.class).deleteTravelAddress(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    //更新旅客信息
    public Observable<TravcePeopleDto> updateTravelPeople(TravcePeopleDto travcePeopleDto) {
        // The map is sparse. String fields go in only when TextUtils.isEmpty is false (not null,
        // not ""), and the two int fields go in only when non-zero. So this method cannot send an
        // empty string or a 0 for those fields.
        Map<String, Object> map = new HashMap<>();

        if (!TextUtils.isEmpty(travcePeopleDto.getReserve_people_name())) {
            map.put("reserve_people_name", travcePeopleDto.getReserve_people_name());
        }

        if (!TextUtils.isEmpty(travcePeopleDto.getReserve_people_firstname())) {
            map.put("reserve_people_firstname", travcePeopleDto.getReserve_people_firstname());
        }

        if (!TextUtils.isEmpty(travcePeopleDto.getReserve_people_lastname())) {
            map.put("reserve_people_lastname", travcePeopleDto.getReserve_people_lastname());
        }

        // A travel type of 0 is treated as unset and dropped.
        if (travcePeopleDto.getReserve_people_travel_type() != 0) {
            map.put("reserve_people_travel_type", travcePeopleDto.getReserve_people_travel_type());
        }

        if (!TextUtils.isEmpty(travcePeopleDto.getReserve_people_travel())) {
            map.put("reserve_people_travel", travcePeopleDto.getReserve_people_travel());
        }

        if (!TextUtils.isEmpty(travcePeopleDto.getReserve_people_travel_period_of_validity())) {
            map.put("reserve_people_travel_period_of_validity", travcePeopleDto.getReserve_people_travel_period_of_validity());
        }

        if (!TextUtils.isEmpty(travcePeopleDto.getReserve_people_birthday())) {
            map.put("reserve_people_birthday", travcePeopleDto.getReserve_people_birthday());
        }

        if (!TextUtils.isEmpty(travcePeopleDto.getReserve_people_sex())) {
            map.put("reserve_people_sex", travcePeopleDto.getReserve_people_sex());
        }

        if (!TextUtils.isEmpty(travcePeopleDto.getReserve_people_country_or_district())) {
            map.put("reserve_people_country_or_district", travcePeopleDto.getReserve_people_country_or_district());
        }

        // Only the phone is URL-encoded before being put. URLEncoder turns "+853 1234" into
        // "%2B853+1234", so '+' becomes %2B and a space becomes '+'.
        if (!TextUtils.isEmpty(travcePeopleDto.getReserve_people_phone())) {
            map.put("reserve_people_phone", URLEncoder.encode(travcePeopleDto.getReserve_people_phone()));
        }
        // is_default is put as 0 on every call, whatever the DTO holds.
        map.put("is_default", 0);


        // An id of 0 is left out, so such a request carries no trip_people_info_id.
        if (travcePeopleDto.getTrip_people_info_id() != 0) {
            map.put("trip_people_info_id", travcePeopleDto.getTrip_people_info_id());
        }
        return RxService.createApiUser(StoreApi.class).updateTravelPeople(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    //获取周边商品
    public Observable<RelatedShopListDto> getRelateShop(int commodityId) {
        Map<String, Object> map = new HashMap<>();
        map.put("commodity_id", commodityId);
        return RxService.createApiUser(StoreApi.class).getRelateShop(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    //获取酒店预订人信息
    public Observable<HotelReservePeopleInfoDto> getHotelReservePeopleInfo(int commodityId, String currencyType) {
        Map<String, Object> map = new HashMap<>();
        map.put("commodity_id", commodityId);
        map.put("currency_type", currencyType);
        return RxService.createApiUser(StoreApi.class).getHotelReservePeopleInfo(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }


    //获取积分信息
    public Observable<IntegralInfoDto> getIntegralInfo(double lat, double lng, Integer type, Integer page) {
        // Arguments go straight to StoreApi without a map. The boxed type and page are forwarded
        // even when null.
        return RxService.createApiUser(StoreApi.class).getIntegralInfo(lat, lng, type, page)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<Object> integralExchange(int goodsId) {
        // goodsId is forwarded as the sole argument.
        return RxService.createApiUser(StoreApi.class).integralExchange(goodsId)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<Object> submitOrder(String orderInfo) {
        // The whole order travels as one string under order_info; this method neither builds nor
        // checks its content.
        Map<String, Object> map = new HashMap<>();
        map.put("order_info", orderInfo);
        return RxService.createApiUser(StoreApi.class).submitOrder(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<Object> submitOrder2(String orderInfo) {
        // Builds the same single-key map as submitOrder; only the StoreApi endpoint differs.
        Map<String, Object> map = new HashMap<>();
        map.put("order_info", orderInfo);
        return RxService.createApiUser(StoreApi.class).submitOrder2(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    //酒店下单
    public Observable<Object> hotelSubmitOrder(String orderInfo) {
        Map<String, Object> map = new HashMap<>();
        // Same order_info map as submitOrder, sent to the hotel order endpoint.
        map.put("order_info", orderInfo);
        return RxService.createApiUser(StoreApi.class).hotelSubmitOrder(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    //获取商品价格
    public Observable<CommodityPriceDto> getCommodityPrice(int commodityId, String currencyType, String optionsCode, String reserveDate) {
        // options_code is always put, even when null. reserve_date is added only when it has
        // non-whitespace text.
        Map<String, Object> map = new HashMap<>();
        map.put("commodity_id", commodityId);
        map.put("currency_type", currencyType);
        map.put("options_code", optionsCode);
        if (!StringUtils.isTrimEmpty(reserveDate)) {
            map.put("reserve_date", reserveDate);
        }
        return RxService.createApiUser(StoreApi.class).getCommodityPrice(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    //获取房间价格
    public Observable<List<HotelDetailDto.RoomTypeNameInfosBean.RoomListBean>> getHotelPrice(int commodityPriceId, String checkInDate, String checkOutDate) {
        // Takes the same three keys as getHotelRoomDetail, but the result is a list of
        // HotelDetailDto.RoomTypeNameInfosBean.RoomListBean items.
        Map<String, Object> map = new HashMap<>();
        map.put("commodity_price_id", commodityPriceId);
        map.put("check_in_date", checkInDate);
        map.put("check_out_date", checkOutDate);
        return RxService.createApiUser(StoreApi.class).getHotelPrice(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    //获取领券中心数据列表
    public Observable<StoreCouponDto> getStoreCouponList(Integer commodityId, Integer hotelId, String currencyType, double paymentAnnual, boolean status) {
        // currency_type and payment_annual are always sent. commodity_id and hotel_id are each
        // optional on their own, so both, one or neither may appear.
        Map<String, Object> map = new HashMap<>();
        map.put("currency_type", currencyType);
        if (commodityId != null) {
            map.put("commodity_id", commodityId);
        }
        if (hotelId != null) {
            map.put("hotel_id", hotelId);
        }
        map.put("payment_annual", paymentAnnual);//商品或者酒店的总价
        // The boolean becomes a numeric status: true sends 1, false sends 2, and no other value is
        // possible from this method.
        if (status)
            map.put("status", 1);//1可用
        else
            map.put("status", 2);//2不可用
        return RxService.createApiUser(StoreApi.class).getStoreCouponList(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    //发送支付结果
    public Observable<Object> sendPayResult(String tradeNumber, int status) {
        Map<String, Object> map = new HashMap<>();
        // status is forwarded as given, with no range check here.
        map.put("trade_number", tradeNumber);
        map.put("status", status);
        return RxService.createApiUser(StoreApi.class).sendPayResult(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    //获取工商结果
    public Observable<ICBCDto> getICBCcResult(String tradeNumber, int tradeId) {
        Map<String, Object> map = new HashMap<>();
        // Both trade_number and trade_id are always put; a null tradeNumber is still put.
        map.put("trade_number", tradeNumber);
        map.put("trade_id", tradeId);
        return RxService.createApiUser(StoreApi.class).getICBCcResult(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    //商城商品列表点击统计
    public Observable<Object> storeStatistic(String statisticsInfo) {
        Map<String, Object> map = new HashMap<>();
        // statisticsInfo is passed through as one string under statistics_info.
        map.put("statistics_info", statisticsInfo);

        return RxService.createApiUser(StoreApi.class).storeStatistic(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    //提交商品评论
    public Observable<Object> postCommodityReview(int type, int tradeId, int hygieneRating, int satisfactionRating, int environmentRating, int serviceRating, int facilitiesRating, String content, int isAnonymous, List<String> images) {
        // Every rating, the content and the anonymity flag are always put, with no range checks
        // here, so 0 ratings are sent as 0.
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("trade_id", tradeId);
        map.put("hygiene_rating", hygieneRating);//卫生评价
        map.put("satisfaction_rating", satisfactionRating);//满意指数
        map.put("environment_rating", environmentRating);//环境评价

        map.put("service_rating", serviceRating);//服务评价
        map.put("facilities_rating", facilitiesRating);//设施评价
        map.put("content", content);//评论内容
        map.put("is_anonymous", isAnonymous);//是否匿名
        // images is not in the map; it goes to StoreApi as a second argument next to the field
        // map.
        return RxService.createApiUser(StoreApi.class).postCommodityReview(map, images)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<CommodityReviewDto> getCommodityReviewList(int commodityId, int page, int perPage, int type) {
        // All four arguments are int and forwarded positionally, so swapping them compiles without
        // error. The argument order must match StoreApi's method.
        return RxService.createApiUser(StoreApi.class).getCommodityReviewList(commodityId, page, perPage, type)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }


    //获取背景图
    public Observable<List<BgImagesDto>> getBgImages(int positionId, Integer cityId) {
        // cityId is boxed and forwarded even when null; positionId is always sent.
        return RxService.createApiUser(StoreApi.class).getBgImages(positionId, cityId)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    //获取城市列表数据
    public Observable<List<CityGuideDto>> getCityGuide() {
        // Takes no parameters; the result is a list of CityGuideDto.
        return RxService.createApiUser(StoreApi.class).getCityGuide()
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    //目的地城市列表数据
    public Observable<DestinationCityDto> getDestinationCitys(int page, int perPage) {
        // page and perPage are forwarded positionally with no map.
        return RxService.createApiUser(StoreApi.class).getDestinationCitys(page, perPage)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    //目的地数据
    public Observable<DestinationCategoryDto> getDestinationCategory(Integer cityId) {
        // A null cityId is forwarded unchanged.
        return RxService.createApiUser(StoreApi.class).getDestinationCategory( cityId)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<HotelRecommendDto> getHotelRecommend() {
        // Takes no parameters; only the result type and transformers apply.
        return RxService.createApiUser(StoreApi.class).getHotelRecommend()
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }
    /**
     * 攻略
     */
    //获取攻略列表
    public Observable<StrategyCategoryDto> getStrategyCategory(int cityId, int page, Integer categoryType) {
        // cityId and page are always sent; the boxed categoryType may be null and is forwarded as
        // is.
        return RxService.createApiUser(StoreApi.class).getStrategyCategory(cityId, page, categoryType)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    //获取攻略声音列表
    public Observable<StrategyListDto> getStrategyList(int order, int page, int city) {
        // order, page and city are all int and positional, so a swapped call still compiles; keep
        // the order matching StoreApi.
        return RxService.createApiUser(StoreApi.class).getStrategyList(order, page, city)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    //获取攻略声音详情
    public Observable<StrategyDto> getStrategyDetail(int strategyId) {
        // strategyId is the only argument.
        return RxService.createApiUser(StoreApi.class).getStrategyDetail(strategyId)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    //广告位获取
    public Observable<List<BannerDto>> getBanner(int positionId, Integer cityId) {
        // Same argument shape as getBgImages, but the result is a list of BannerDto.
        return RxService.createApiUser(StoreApi.class).getBanner(positionId, cityId)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    //获取模块列表
    public Observable<StoreHotDto> getModuleList(int page, int perpage, int cityId) {
        // page, perpage and cityId are all int and forwarded positionally.
        return RxService.createApiUser(StoreApi.class).getModuleList(page, perpage, cityId)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    //php 获取酒店地址
    public Observable<List<HotelLocationDto>> getHotelLocationsPhp() {
        Map<String, Object> map = new HashMap<>();
        // The endpoint is selected through the fixed query_type value rather than a separate
        // argument.
        map.put("query_type", "DestinationScenicSpots");
        return RxService.createApiUser(StoreApi.class).getHotelLocationsPhp(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }


    //php 获取酒店列表接口（查询类型：大区/城市级别）
    public Observable<HotelListDto> getHotelListPhp(int page, int perPage, int regionType, int cityId, String keywords, String checkInDate, String checkOutDate, int sortType) {
        // This overload queries by region and city. Its map carries no price or location filters,
        // unlike the overload below.
        Map<String, Object> map = new HashMap<>();
        map.put("region_type", regionType);
        map.put("city_id", cityId);


        // query_type here is "HotelInfoV3", while the other overload sends "HotelInfoV2"; both go
        // to the same StoreApi method.
        map.put("query_type", "HotelInfoV3");
        map.put("page", page);
        map.put("per_page", perPage);
        if (!StringUtils.isTrimEmpty(keywords)) {
            map.put("keywords", keywords);
        }
        map.put("check_in_date", checkInDate);
        map.put("check_out_date", checkOutDate);
        map.put("sort_type", sortType);
        // The two list arguments of getHotelListPhp are passed as null, since this overload has no
        // star or facility filters.
        return RxService.createApiUser(StoreApi.class).getHotelListPhp(map, null, null)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    //php 获取酒店列表接口
    public Observable<HotelListDto> getHotelListPhp(int page, int perPage, String keywords, List<Integer> hotelFacilityIds, ArrayList<Integer> hotelStars, int minPrice, int maxPrice, String checkInDate, String checkOutDate, Integer destination_scenic_spot_id, int sortType) {
        Map<String, Object> map = new HashMap<>();
        // Star levels and facility ids are passed to StoreApi as separate list arguments, not as a
        // Gson string inside the map as getHotelList does.
        map.put("query_type", "HotelInfoV2");
        map.put("page", page);
        map.put("per_page", perPage);
        if (!StringUtils.isTrimEmpty(keywords)) {
            map.put("keywords", keywords);
        }
        map.put("min_price", minPrice);
        map.put("max_price", maxPrice);
        map.put("check_in_date", checkInDate);
        map.put("check_out_date", checkOutDate);
        // Same null or -1 rule as getHotelList: either value drops destination_scenic_spot_id.
        if (destination_scenic_spot_id != null && destination_scenic_spot_id != -1) {
            map.put("destination_scenic_spot_id", destination_scenic_spot_id);
        }
        map.put("sort_type", sortType);
        return RxService.createApiUser(StoreApi.class).getHotelListPhp(map, hotelStars, hotelFacilityIds)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    //获取酒店详情
    public Observable<PhpHotelDetailDto> getHotelDetailPhp(int hotelId, String checkInDate, String checkOutDate) {
        Map<String, Object> map = new HashMap<>();
        // The detail query is chosen by query_type "HotelDetails"; the hotel id and both dates are
        // always sent.
        map.put("query_type", "HotelDetails");
        map.put("hotel_id", hotelId);
        map.put("check_in_date", checkInDate);
        map.put("check_out_date", checkOutDate);
        return RxService.createApiUser(StoreApi.class).getHotelDetailPhp(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    //php  获取酒店关键词操作
    public Observable<HotelKeyWordsDto> getHotelKeyWordsPhp(int page, int perPage, String keywords) {
        Map<String, Object> map = new HashMap<>();
        // keywords is always put here, even when blank or null, unlike getHotelListPhp, which
        // drops blank keywords.
        map.put("query_type", "KeywordSearchV2");
        map.put("page", page);
        map.put("per_page", perPage);
        map.put("keywords", keywords);
        return RxService.createApiUser(StoreApi.class).getHotelKeyWordsPhp(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    //酒店价格详情
    public Observable<HotelPriceDetailDto> hotelPriceDetailPhp(int hotelId, int roomRatePlanId, String checkInDate, String checkOutDate) {
        Map<String, Object> map = new HashMap<>();
        // room_rate_plan_id pairs with hotel_id to pick the priced plan; all five keys are always
        // sent.
        map.put("query_type", "HotelOrderInfo");
        map.put("hotel_id", hotelId);
        map.put("room_rate_plan_id", roomRatePlanId);
        map.put("check_in_date", checkInDate);
        map.put("check_out_date", checkOutDate);
        return RxService.createApiUser(StoreApi.class).hotelPriceDetailPhp(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    //攻略详情
    public Observable<StrategyDto> getGuideDetail(Integer id) {
        // The boxed id is forwarded unchanged, including null.
        return RxService.createApiUser(StoreApi.class).getGuideDetail(id)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    //获取商城分类数据
    public Observable<List<CommonIconDto>> getShopTitleData() {
        // The StoreApi call always receives the literal 2; callers have no way to change it.
        return RxService.createApiUser(StoreApi.class).getShopTitleData(2)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    //获取首页tab 推荐数据
    public Observable<HomeRecommendDto> getHomeRecommendData(String categoryId, int page) {
        // TextUtils.isEmpty treats only null and "" as empty, so "  " is sent as a category id
        // here. per_page is fixed at 20, so the page argument counts in blocks of 20.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(categoryId)) {
            map.put("home_recommand_category_id", categoryId);
        }
        map.put("page", page);
        map.put("per_page", 20);
        return RxService.createApiUser(StoreApi.class).getRecommendData(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    //获取首页 推荐数据
    public Observable<HomeRecommendDto> getHomeRecommendData2(String categoryId, int page) {

        // Builds the same map as getHomeRecommendData; only the StoreApi method differs.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(categoryId)) {
            map.put("home_recommand_category_id", categoryId);
        }
        map.put("page", page);
        map.put("per_page", 20);
        return RxService.createApiUser(StoreApi.class).getRecommendData2(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<HotelCityListDto> getHotelCity() {
        // Takes no parameters; the result is a HotelCityListDto.
        return RxService.createApiUser(StoreApi.class).getHotelCity()
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * 实时预订人数
     */
    public Observable<String> promptMessage(int commodityId) {
        // commodity_id is the only key and is always sent; the result is a plain String.
        Map<String, Object> map = new HashMap<>();
        map.put("commodity_id", commodityId);
        return RxService.createApiUser(StoreApi.class).promptMessage(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * 猜你喜欢
     */
    public Observable<RecommendCommodityDto> getRecommendCommodity() {
        // Takes no parameters; the result is a RecommendCommodityDto.
        return RxService.createApiUser(StoreApi.class).getRecommendCommodity()
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * 获取支付折扣
     */
    public Observable<PayDiscountDto> getPayDiscount(Integer commodityId, String code, double paymentAnnual) {
        // Forwarded positionally without a map. A null commodityId or code is passed as is, and
        // paymentAnnual is always sent.
        return RxService.createApiUser(StoreApi.class).getPayDiscount(commodityId, code, paymentAnnual)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }
}
