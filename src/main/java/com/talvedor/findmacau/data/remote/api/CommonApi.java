/*
 * Lookups shared across the app, each a Retrofit GET whose payload arrives wrapped in
 * CoreResponse. Calls that take a map turn every entry into one query parameter, and the rest send
 * no parameters at all. Each subscription to a returned Observable issues its own request, so two
 * subscribers cause two calls.
 */
package com.talvedor.findmacau.data.remote.api;

import com.talvedor.findmacau.data.remote.dto.CityDto;
import com.talvedor.findmacau.data.remote.dto.CountryCategoryDto;
import com.talvedor.findmacau.data.remote.dto.DownloadSkinDto;
import com.talvedor.findmacau.data.remote.dto.ExchangeRateDto;
import com.talvedor.findmacau.data.remote.dto.PublicConfigureDto;
import com.talvedor.findmacau.data.remote.dto.RateAddressDto;
import com.talvedor.findmacau.data.remote.dto.TaoBaoUrlDto;
import com.talvedor.findmacau.data.remote.dto.UpgradeDto;
import com.talvedor.findmacau.data.remote.dto.UserLocationDto;
import com.talvedor.fmcore.net.CoreResponse;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Shared data: counts, skins, upgrades, location, countries and cities, exchange rates and public configuration.
 */
public interface CommonApi {
    /**
     * The payload type is Object, so the caller has to inspect whatever the converter produced.
     */
    @GET("common/user_count")
    Observable<CoreResponse<Object>> get_user_count();

    /**
     * Retrofit rejects a null key or value in a QueryMap with an IllegalArgumentException, so
     * leave a parameter out rather than mapping it to null; the same holds for every map-taking
     * call in these interfaces.
     */
    @GET("common/download_skin")
    Observable<CoreResponse<DownloadSkinDto>> download_skin(@QueryMap Map<String, String> params);

    @GET("common/upgrade")
    Observable<CoreResponse<UpgradeDto>> upgrade(@QueryMap Map<String, String> params);

    @GET("common/user_location")
    Observable<CoreResponse<UserLocationDto>> user_location();

    @GET("common/country_data")
    Observable<CoreResponse<List<CountryCategoryDto>>> get_country_data(@QueryMap Map<String, String> params);

    @GET("common/city_data")
    Observable<CoreResponse<List<CityDto>>> get_city_data();

    @GET("common/taobao_url")
    Observable<CoreResponse<TaoBaoUrlDto>> get_taobao_url();

    @GET("common/exchange_rate_list")
    Observable<CoreResponse<List<ExchangeRateDto>>> getExchangeRateList();

    @GET("common/rate_address_list")
    Observable<CoreResponse<RateAddressDto>> getRateAddressList();

    @GET("common/public_configure")
    Observable<CoreResponse<PublicConfigureDto>> getPublicConfigure();
}
