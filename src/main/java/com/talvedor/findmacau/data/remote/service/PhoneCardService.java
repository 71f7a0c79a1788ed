/*
 * Wraps the PhoneCardApi endpoints for card binding, card_remaining, advertisement start and end
 * reporting, send history and card-number lookup. Each method builds a String-valued map where it
 * needs parameters and gets the client from RxService.createApiUser. It then composes the
 * scheduler helper and then handleResult. The class has no fields, so no call depends on another
 * having been made first.
 */
package com.talvedor.findmacau.data.remote.service;

import com.blankj.utilcode.util.StringUtils;
import com.talvedor.findmacau.data.remote.api.PhoneCardApi;
import com.talvedor.findmacau.data.remote.dto.CardDto;
import com.talvedor.findmacau.data.remote.dto.SendHistoryDto;
import com.talvedor.fmcore.helper.RxHelper;
import com.talvedor.fmcore.net.RxService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

// 电话卡服务
@Singleton
public class PhoneCardService {

    @Inject
    public PhoneCardService() {

    }

    //绑定电话卡 card_bind
    public Observable<CardDto> card_bind(String phone_number, String icc_id, String sms_code) {
        // None of the three values is checked, so a null or empty phone number, ICC ID or SMS code
        // still goes into the map.
        Map<String, String> map = new HashMap<>();
        map.put("phone_number", phone_number);
        map.put("icc_id", icc_id);
        map.put("sms_code", sms_code);
        return RxService.createApiUser(PhoneCardApi.class).card_bind(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    //剩余流量 card_remaining
    public Observable<CardDto> card_remaining() {
        return RxService.createApiUser(PhoneCardApi.class).card_remaining()
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * start_advertisement and end_advertisement send the same single key, advertisement_id, and
     * differ only in the endpoint they call.
     */
    public Observable<CardDto> start_advertisement(String advertisement_id) {
        Map<String, String> map = new HashMap<>();
        map.put("advertisement_id", advertisement_id);
        return RxService.createApiUser(PhoneCardApi.class).start_advertisement(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<CardDto> end_advertisement(String advertisement_id) {
        Map<String, String> map = new HashMap<>();
        map.put("advertisement_id", advertisement_id);
        return RxService.createApiUser(PhoneCardApi.class).end_advertisement(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * Takes no request parameters and yields a list of SendHistoryDto.
     */
    public Observable<List<SendHistoryDto>> send_histroy(){
        return RxService.createApiUser(PhoneCardApi.class).send_histroy()
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * The result is typed Object, so callers must cast or inspect it themselves.
     */
    public Observable<Object> query_card_number(String icc_id){
        Map<String, String> map = new HashMap<>();
        // icc_id is added only when it is non-empty. For null or "", the request goes out with an
        // empty map; for example, query_card_number("") sends no icc_id key.
        if(!StringUtils.isEmpty(icc_id)){
            map.put("icc_id", icc_id);
        }
        return RxService.createApiUser(PhoneCardApi.class).query_card_number(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }
}
