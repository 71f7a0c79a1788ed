/*
 * Sends card appointment requests to SubscribeApi: locations, booking, history, update, cancel,
 * info and check. Several methods forward a map that the caller built; the others build their own
 * map or send none. Each gets the client from RxService.createApiUser and composes the scheduler
 * helper. Every method except appointment_cancel then also composes handleResult. The service
 * holds no state.
 */
package com.talvedor.findmacau.data.remote.service;

import com.talvedor.findmacau.data.remote.api.SubscribeApi;
import com.talvedor.findmacau.data.remote.dto.AppointmentCheckDto;
import com.talvedor.findmacau.data.remote.dto.AppointmentInfoDto;
import com.talvedor.findmacau.data.remote.dto.LocationDto;
import com.talvedor.findmacau.data.remote.dto.SubscribeDto;
import com.talvedor.fmcore.helper.RxHelper;
import com.talvedor.fmcore.net.RxService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class SubscribeService {

    @Inject
    public SubscribeService() {

    }

    /**
     * Takes no parameters and yields the list of LocationDto entries.
     */
    public Observable<List<LocationDto>> appointment_location() {
        return RxService.createApiUser(SubscribeApi.class).appointment_location()
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * The map is forwarded unchanged, so the caller chooses every key and no validation happens
     * here; appointment_update follows the same rule.
     */
    public Observable<SubscribeDto> appointment_card(Map<String,Object> map) {
        return RxService.createApiUser(SubscribeApi.class).appointment_card(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<List<SubscribeDto>> appointment_history() {
        return RxService.createApiUser(SubscribeApi.class).appointment_history()
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<SubscribeDto> appointment_update(Map<String, Object> map) {
        return RxService.createApiUser(SubscribeApi.class).appointment_update(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    // the raw response is passed on without handleResult
    public Observable<Object> appointment_cancel(int card_appointment_id) {
        // The appointment id is the only entry, so an Integer-valued map is enough.
        Map<String, Integer> map = new HashMap<>();
        map.put("card_appointment_id", card_appointment_id);
        return RxService.createApiUser(SubscribeApi.class).appointment_cancel(map)
                .compose(RxHelper.rxSchedulerHelper());
    }

    /**
     * Takes no parameters and yields a list of AppointmentInfoDto.
     */
    public Observable<List<AppointmentInfoDto>> appointment_info() {
        return RxService.createApiUser(SubscribeApi.class).appointment_info()
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * Unlike appointment_card and appointment_update, this takes a String-valued map, so the
     * caller must convert numeric values to text.
     */
    public Observable<AppointmentCheckDto> appointment_check(Map<String,String> map) {
        return RxService.createApiUser(SubscribeApi.class).appointment_check(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

}
