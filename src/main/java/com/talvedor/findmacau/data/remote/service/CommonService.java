/*
 * Exposes app-wide remote lookups and settings as RxJava 1 observables, one method per CommonApi
 * endpoint. Every method gets an API proxy from RxService.createApiUser, makes one call, then
 * composes RxHelper.rxSchedulerHelper() followed by RxHelper.handleResult(), so each observable
 * emits whatever handleResult yields for that call. The class keeps no fields, so its methods
 * share no state and can be called in any order.
 */
package com.talvedor.findmacau.data.remote.service;

import com.talvedor.findmacau.data.remote.api.CommonApi;
import com.talvedor.findmacau.data.remote.dto.CityDto;
import com.talvedor.findmacau.data.remote.dto.CountryCategoryDto;
import com.talvedor.findmacau.data.remote.dto.DownloadSkinDto;
import com.talvedor.findmacau.data.remote.dto.ExchangeRateDto;
import com.talvedor.findmacau.data.remote.dto.PublicConfigureDto;
import com.talvedor.findmacau.data.remote.dto.RateAddressDto;
import com.talvedor.findmacau.data.remote.dto.TaoBaoUrlDto;
import com.talvedor.findmacau.data.remote.dto.UpgradeDto;
import com.talvedor.findmacau.data.remote.dto.UserLocationDto;
import com.talvedor.fmcore.helper.RxHelper;
import com.talvedor.fmcore.net.RxService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class CommonService {
    @Inject
    public CommonService() {

    }
    /**
     * 获取app用户量
     */
    public Observable<Object> get_user_count() {
        // The scheduler transformer is applied before handleResult, and every method here keeps
        // that same order, so a change to the chain in one method should be repeated in the rest.
        return RxService.createApiUser(CommonApi.class)
                .get_user_count()
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * Sends the theme id under the key theme_id exactly as given, including null, since a HashMap
     * accepts null values.
     */
    public Observable<DownloadSkinDto> download_skin(String themeId) {
        Map<String, String> param = new HashMap<>();
        param.put("theme_id", themeId);
        return RxService.createApiUser(CommonApi.class)
                .download_skin(param)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<UpgradeDto> upgrade(){
        Map<String, String> param = new HashMap<>();
        // phone_os is always sent as the string "1", built by concatenating the int 1 with an
        // empty string, so callers cannot pick another value.
        param.put("phone_os", 1 + "");
         return RxService.createApiUser(CommonApi.class)
                .upgrade(param)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<UserLocationDto> user_location(){
        return RxService.createApiUser(CommonApi.class)
                .user_location()
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * The search text goes into the keywords entry unchanged, with no trimming or empty check, so
     * a blank search is forwarded as is.
     */
    public Observable<List<CountryCategoryDto>> getCountryData(String keywords) {
        Map<String, String> param = new HashMap<>();
        param.put("keywords", keywords);
        return RxService.createApiUser(CommonApi.class)
                .get_country_data(param)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * Takes no arguments, like the other list and configuration calls here, so the request is
     * fixed entirely by the CommonApi method it calls.
     */
    public Observable<List<CityDto>> getCityData(){
        return RxService.createApiUser(CommonApi.class)
                .get_city_data()
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<TaoBaoUrlDto> getTaoBaoUrl(){
        return RxService.createApiUser(CommonApi.class)
                .get_taobao_url()
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<List<ExchangeRateDto>> getExchangeRateList() {
        return RxService.createApiUser(CommonApi.class)
                .getExchangeRateList()
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<RateAddressDto> getRateAddressList() {
        return RxService.createApiUser(CommonApi.class)
                .getRateAddressList()
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<PublicConfigureDto> getPublicConfigure() {
        return RxService.createApiUser(CommonApi.class)
                .getPublicConfigure()
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }
}
