/*
 * Requests payment data for an order, with one method per payment endpoint of PayApi. Each method
 * puts the trade number into a one-entry map under "trade_number" and gets the client from
 * RxService.createApiUser. It then calls the matching endpoint and composes
 * RxHelper.rxSchedulerHelper followed by RxHelper.handleResult. The class keeps no fields, so the
 * methods share no state and may be called in any order.
 */
package com.talvedor.findmacau.data.remote.service;

import com.talvedor.findmacau.data.remote.api.PayApi;
import com.talvedor.findmacau.data.remote.dto.AliPayDto;
import com.talvedor.findmacau.data.remote.dto.ICBCPrepaymentDto;
import com.talvedor.findmacau.data.remote.dto.MacaoPassDto;
import com.talvedor.findmacau.data.remote.dto.TFBDto;
import com.talvedor.findmacau.data.remote.dto.WxPayDto;
import com.talvedor.fmcore.helper.RxHelper;
import com.talvedor.fmcore.net.RxService;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class PayService {
    @Inject
    public PayService() {

    }

    /**
     * The trade number goes into the map unchanged, with no null or empty check. HashMap accepts
     * null values, so a null number is still sent as an entry.
     */
    public Observable<WxPayDto> wxPay(String tradeNumber) {
        Map<String, Object> map = new HashMap<>();
        map.put("trade_number", tradeNumber);
        // handleResult is composed last, so the stream type it produces is the WxPayDto type that
        // subscribers receive.
        return RxService.createApiUser(PayApi.class)
                .wxPay(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }


    public Observable<AliPayDto> aliPay(String tradeNumber) {
        Map<String, Object> map = new HashMap<>();
        map.put("trade_number", tradeNumber);
        return RxService.createApiUser(PayApi.class)
                .aliPay(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }


    /**
     * macauPay and macauAliPay call different endpoints but both deliver a MacaoPassDto, so
     * callers read their results the same way.
     */
    public Observable<MacaoPassDto> macauPay(String tradeNumber) {
        Map<String, Object> map = new HashMap<>();
        map.put("trade_number", tradeNumber);
        return RxService.createApiUser(PayApi.class)
                .macauPay(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }


    public Observable<MacaoPassDto> macauAliPay(String tradeNumber) {
        Map<String, Object> map = new HashMap<>();
        map.put("trade_number", tradeNumber);
        return RxService.createApiUser(PayApi.class)
                .macauAliPay(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }


    /**
     * icbcPrepayment, icbcEPay and bocPay call three separate PayApi endpoints but share
     * ICBCPrepaymentDto as their result type.
     */
    public Observable<ICBCPrepaymentDto> icbcPrepayment(String tradeNumber) {
        Map<String, Object> map = new HashMap<>();
        map.put("trade_number", tradeNumber);
        return RxService.createApiUser(PayApi.class)
                .icbcPrepayment(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }


    public Observable<ICBCPrepaymentDto> icbcEPay(String tradeNumber) {
        Map<String, Object> map = new HashMap<>();
        map.put("trade_number", tradeNumber);
        return RxService.createApiUser(PayApi.class)
                .icbcEPay(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }


    public Observable<ICBCPrepaymentDto> bocPay(String tradeNumber) {
        Map<String, Object> map = new HashMap<>();
        map.put("trade_number", tradeNumber);
        return RxService.createApiUser(PayApi.class)
                .bocPay(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }


    /**
     * Follows the same map, client and compose steps as the other methods, for the tfbPay
     * endpoint, and yields a TFBDto.
     */
    public Observable<TFBDto> tfbPay(String tradeNumber) {
        Map<String, Object> map = new HashMap<>();
        map.put("trade_number", tradeNumber);
        return RxService.createApiUser(PayApi.class)
                .tfbPay(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }
}
