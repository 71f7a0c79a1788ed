/*
 * Three parameterless GET calls for the city weather data; Retrofit resolves each path against its
 * base URL, and every subscription to a returned Observable sends one request and emits the
 * decoded CoreResponse envelope.
 */
package com.talvedor.findmacau.data.remote.api;

import com.talvedor.findmacau.data.remote.dto.WeatherDto;
import com.talvedor.findmacau.data.remote.dto.WeatherSignalDto;
import com.talvedor.fmcore.net.CoreResponse;

import java.util.List;

import retrofit2.http.GET;

import rx.Observable;

/**
 * City weather: forecast, warning signal and current conditions.
 */
public interface CityApi {
    @GET("city/weather_forecast")
    Observable<CoreResponse<List<WeatherDto>>> getWeatherForecast();

    @GET("city/weather_signal")
    Observable<CoreResponse<WeatherSignalDto>> getWeatherSignal();

    @GET("city/weather_actual")
    Observable<CoreResponse<WeatherDto>> getWeatherActual();
}
