/*
 * Wraps the three weather requests of CityApi (forecast list, weather signal and actual weather)
 * as Observables. Each one builds the API through RxService.createApiUser, takes no arguments, and
 * composes RxHelper.rxSchedulerHelper then RxHelper.handleResult.
 */
package com.talvedor.findmacau.data.remote.service;

import com.talvedor.findmacau.data.remote.api.CityApi;
import com.talvedor.findmacau.data.remote.dto.WeatherDto;
import com.talvedor.findmacau.data.remote.dto.WeatherSignalDto;
import com.talvedor.fmcore.helper.RxHelper;
import com.talvedor.fmcore.net.RxService;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class CityService {

    @Inject
    public CityService() {
    }

    /**
     * The forecast arrives as a List of WeatherDto, while getWeatherActual returns a single
     * WeatherDto of the same type.
     */
    public Observable<List<WeatherDto>> getWeatherForecast() {
        return RxService.createApiUser(CityApi.class)
                .getWeatherForecast()
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<WeatherSignalDto> getWeatherSignal() {
        return RxService.createApiUser(CityApi.class)
                .getWeatherSignal()
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }


    public Observable<WeatherDto> getWeatherActual() {
        return RxService.createApiUser(CityApi.class)
                .getWeatherActual()
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }
}
