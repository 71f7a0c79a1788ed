/*
 * Builds request maps for coupon lookup, verification, listing, claiming, redeeming and code
 * exchange, then sends each one through a CouponApi proxy from RxService.createApiUser, composing
 * RxHelper.rxSchedulerHelper() and then RxHelper.handleResult(). Optional arguments are added to a
 * map only when present, so the server sees a missing key rather than a null. Required arguments
 * are always put, even when they are null. Keys and value types differ from call to call: some
 * send numbers as strings, others as boxed Integers or Doubles. The class keeps no fields, so
 * calls are independent.
 */
package com.talvedor.findmacau.data.remote.service;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.talvedor.findmacau.data.remote.api.CouponApi;
import com.talvedor.findmacau.data.remote.dto.ClipDetailDto;
import com.talvedor.findmacau.data.remote.dto.CouponCenterDto;
import com.talvedor.findmacau.data.remote.dto.CouponListDto;
import com.talvedor.findmacau.data.remote.dto.CouponPromotionDto;
import com.talvedor.findmacau.data.remote.dto.CouponVerifyDto;
import com.talvedor.findmacau.data.remote.dto.GetCouponDto;
import com.talvedor.findmacau.data.remote.dto.TaskDetailDto;
import com.talvedor.findmacau.data.remote.dto.UseCouponDto;
import com.talvedor.fmcore.helper.RxHelper;
import com.talvedor.fmcore.net.RxService;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

public class CouponService {
    @Inject
    public CouponService() {

    }

    /**
     * All three keys (supplier_merchant_id, ticket_number, trade_id) are always sent, null values
     * included.
     */
    public Observable<CouponVerifyDto> searchCouponByOrder(String supplierMerchantId, String ticketNumber, String tradeId) {
        Map<String, Object> param = new HashMap<>();
        param.put("supplier_merchant_id", supplierMerchantId);
        param.put("ticket_number", ticketNumber);
        param.put("trade_id", tradeId);
        return RxService.createApiUser(CouponApi.class)
                .searchCoupon(param)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * Same keys as searchCouponByOrder, plus ticket_type fixed at the int 1 and count taken from
     * verificationNumber as an Integer; for example, verifying 3 tickets sends count=3.
     */
    public Observable<CouponVerifyDto> verifyCoupon(String supplierMerchantId, String ticketNumber, int verificationNumber, String tradeId) {
        Map<String, Object> param = new HashMap<>();
        param.put("supplier_merchant_id", supplierMerchantId);
        param.put("ticket_number", ticketNumber);
        //核销类型
        param.put("ticket_type", 1);
        //核销数量
        param.put("count", verificationNumber);
        //交易流水号
        param.put("trade_id", tradeId);
        return RxService.createApiUser(CouponApi.class)
                .verifyCoupon(param)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * Uses a raw Map, so value types can be mixed. status stays an Integer and is left out when
     * couponStatus is null, while page and per_page go out as strings; for example, page 2 and
     * perPage 20 become "2" and "20".
     */
    public Observable<CouponListDto> getCouponList(Integer couponStatus, int page, int perPage) {
        Map param = new HashMap();
        if (couponStatus != null)
            param.put("status", couponStatus);
        param.put("page", page + "");
        param.put("per_page", perPage + "");
        return RxService.createApiUser(CouponApi.class)
                .get_coupon_list(param)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * Both filters are optional. usercode is dropped when it is null or only whitespace
     * (StringUtils.isTrimEmpty), so "  " sends no code key, and calling with both arguments null
     * sends an empty map.
     */
    public Observable<CouponPromotionDto> getCouponPromotionList(@Nullable Integer promotionId, @Nullable String usercode) {
        Map<String, Object> param = new HashMap<>();
        if (promotionId != null) {
            param.put("promotion_id", promotionId);
        }
        if (!StringUtils.isTrimEmpty(usercode)) {
            param.put("code", usercode);
        }
        return RxService.createApiUser(CouponApi.class)
                .get_coupon_promotion(param)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * Sends a single advertisement_id key and yields the same CouponPromotionDto type as the
     * promotion calls.
     */
    public Observable<CouponPromotionDto> getCouponAdvertisement(String advertisementId) {
        Map<String, String> param = new HashMap<>();
        param.put("advertisement_id", advertisementId);
        return RxService.createApiUser(CouponApi.class)
                .get_coupon_advertisement(param)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * The map holds Integers only. page and per_page are always present; commodity_id and hotel_id
     * are added only when they are non-null.
     */
    public Observable<CouponCenterDto> getCouponCenter(int page, int perPage, Integer commodityId, Integer hotelId) {
        Map<String, Integer> param = new HashMap<>();
        param.put("page", page);
        param.put("per_page", perPage);
        if (commodityId != null)
            param.put("commodity_id", commodityId);
        if (hotelId != null)
            param.put("hotel_id", hotelId);
        return RxService.createApiUser(CouponApi.class)
                .get_coupon_center(param)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<CouponPromotionDto> getCouponDetail(@Nullable Integer promotionId, @Nullable String userCouponCode) {
        Map<String, Object> param = new HashMap<>();
        if (promotionId != null) {
            param.put("promotion_id", promotionId);
        }
        // TextUtils.isEmpty only rejects null or zero length, unlike the trim check in
        // getCouponPromotionList, so a whitespace-only code such as " " is still sent as
        // user_coupon_code.
        if (!TextUtils.isEmpty(userCouponCode)) {
            param.put("user_coupon_code", userCouponCode);
        }
        return RxService.createApiUser(CouponApi.class)
                .get_coupon_detail(param)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * Another raw map: both ids become strings when present, so promotionId 7 is sent as "7". A
     * null promotionId just omits the key, and nothing here checks that an id was given.
     */
    public Observable<CouponPromotionDto> getCoupon(Integer promotionId, @Nullable Integer promotionType) {
        Map param = new HashMap();
        if (promotionId != null)
            param.put("promotion_id", promotionId + "");
        if (promotionType != null)
            param.put("promotion_type", promotionType + "");

        return RxService.createApiUser(CouponApi.class)
                .get_coupon(param)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * Sends only user_coupon_code, always, even when it is null.
     */
    public Observable<UseCouponDto> useCoupon(String userCouponCode){
        Map<String, Object> param = new HashMap<>();
        param.put("user_coupon_code", userCouponCode);
        return RxService.createApiUser(CouponApi.class)
                .use_coupon(param)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * Takes its arguments as (typeId, type), the reverse of getTaskDetail; both are sent as
     * Integers under type and type_id.
     */
    public Observable<GetCouponDto> newGetCoupon(int typeId, int type) {
        Map<String, Object> param = new HashMap<>();
        param.put("type", type);
        param.put("type_id", typeId);
        return RxService.createApiUser(CouponApi.class)
                .newGetCoupon(param)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * Uses the same two keys as newGetCoupon but takes (type, typeId), so swapping arguments
     * between the two calls would send the values under the wrong keys without any error.
     */
    public Observable<TaskDetailDto> getTaskDetail(int type, int typeId) {
        Map<String, Object> param = new HashMap<>();
        param.put("type", type);
        param.put("type_id", typeId);
        return RxService.createApiUser(CouponApi.class)
                .getTaskDetail(param)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * coupon_code is always sent. currency_type comes from currentType only when it is non-null
     * and non-empty. commodity_id and payment_annual are added when non-null, and payment_annual
     * keeps its Double value.
     */
    public Observable<Object> exchangeCode(@NonNull String couponCode, String currentType, Integer commodityId, Double paymentAnnual) {
        Map<String, Object> param = new HashMap<>();
        param.put("coupon_code", couponCode);
        if (!android.text.TextUtils.isEmpty(currentType))
            param.put("currency_type", currentType);
        if (commodityId != null)
            param.put("commodity_id", commodityId);
        if (paymentAnnual != null)
            param.put("payment_annual", paymentAnnual);

        return RxService.createApiUser(CouponApi.class)
                .exchangeCode(param)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * Passes the code straight to CouponApi.getClipDetail without a parameter map, so that API
     * method decides how the code is encoded.
     */
    public Observable<ClipDetailDto> getClipDetail(String code){
        return RxService.createApiUser(CouponApi.class)
                .getClipDetail(code)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }
}
