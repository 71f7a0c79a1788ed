/*
 * Wraps the activity endpoints of ActiveApi as RxJava Observables. Each method builds the API
 * through RxService.createApiUser and calls one endpoint. It then composes
 * RxHelper.rxSchedulerHelper followed by RxHelper.handleResult and returns the typed DTO stream
 * for the caller to subscribe to.
 */
package com.talvedor.findmacau.data.remote.service;

import com.talvedor.findmacau.data.remote.api.ActiveApi;
import com.talvedor.findmacau.data.remote.dto.ActiveDetailDto;
import com.talvedor.findmacau.data.remote.dto.ActiveListDto;
import com.talvedor.findmacau.data.remote.dto.ActiveTypeDto;
import com.talvedor.fmcore.helper.RxHelper;
import com.talvedor.fmcore.net.RxService;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class ActiveService {

    @Inject
    public ActiveService() {
    }

    public Observable<List<ActiveTypeDto>> getActiveType() {
        return RxService.createApiUser(ActiveApi.class)
                .getActiveType()
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * Arguments reach getActiveList positionally in the declared order. Page and per_page are
     * boxed Integers, so a caller can pass null for them but not for the int parameters.
     */
    public Observable<ActiveListDto> getActiveList(Integer page, Integer per_page, int activity_type, int status, String keywords, String latest) {
        return RxService.createApiUser(ActiveApi.class)
                .getActiveList(page, per_page, activity_type,status,keywords,latest)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<ActiveDetailDto> getActiveDetail(int activity_id) {
        return RxService.createApiUser(ActiveApi.class)
                .getActiveDetail(activity_id)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());

    }



}
