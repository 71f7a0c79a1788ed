/*
 * Retrofit interface for adverts, home feeds, search, AI answers, speech upload and event
 * statistics. Each method returns an Observable whose request runs only on subscription, with the
 * body wrapped in CoreResponse. Map parameters let callers choose which query or form keys to
 * send, while the named parameters fix the keys.
 */
package com.talvedor.findmacau.data.remote.api;

import com.talvedor.findmacau.data.remote.dto.ActivityDetailDto;
import com.talvedor.findmacau.data.remote.dto.AdvertListDto;
import com.talvedor.findmacau.data.remote.dto.AiQuestionDto;
import com.talvedor.findmacau.data.remote.dto.AiRecommendDto;
import com.talvedor.findmacau.data.remote.dto.BannerDto;
import com.talvedor.findmacau.data.remote.dto.DetailSearchDto;
import com.talvedor.findmacau.data.remote.dto.FeatureDto;
import com.talvedor.findmacau.data.remote.dto.FeatureSearchDto;
import com.talvedor.findmacau.data.remote.dto.HeadLineDto;
import com.talvedor.findmacau.data.remote.dto.HomeDto;
import com.talvedor.findmacau.data.remote.dto.HomeRecommendDto;
import com.talvedor.findmacau.data.remote.dto.KeywordsSearchDto;
import com.talvedor.findmacau.data.remote.dto.RecommendVideoDto;
import com.talvedor.findmacau.data.remote.dto.SpeechTextDto;
import com.talvedor.findmacau.data.remote.dto.SplashDto;
import com.talvedor.findmacau.data.remote.dto.TopSearchDto;
import com.talvedor.fmcore.net.CoreResponse;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Adverts, home and search content, AI recommendations and event reporting. Reads are GET with query parameters; reports and uploads are POST.
 */
public interface AdvertApi {
    /**
     * Each map entry becomes one query parameter; Retrofit rejects a map containing a null key or
     * value.
     */
    @GET("advert/list")
    Observable<CoreResponse<AdvertListDto>> getAdvertList(@QueryMap Map<String, String> params);

    @GET("advert/adv_detail")
    Observable<CoreResponse<BannerDto>> advDetail(@QueryMap Map<String, String> params);

    /**
     * Integer values are turned into strings for the query, e.g. page 2 becomes page=2.
     */
    @GET("advert/feature")
    Observable<CoreResponse<FeatureDto>> getFeature(@QueryMap Map<String, Integer> params);

    /**
     * Values of any type are sent through their toString form.
     */
    @GET("advert/feature_search")
    Observable<CoreResponse<FeatureSearchDto>> featureSearch(@QueryMap Map<String, Object> params);

    @GET("advert/top_search")
    Observable<CoreResponse<TopSearchDto>> getTopSearch();

    /**
     * Null keywords, page or per_page are dropped from the query. search_type is always present.
     */
    @GET("advert/keywords_search")
    Observable<CoreResponse<List<KeywordsSearchDto>>> getKeywordsSearch(@Query("keywords") String keywords, @Query("page") Integer page, @Query("per_page") Integer per_page, @Query("search_type") int search_type);

    /**
     * activity_type and sub_categoryid are primitives and are always sent, even when zero.
     */
    @GET("advert/detail_search")
    Observable<CoreResponse<DetailSearchDto>> getDetailSearch(@Query("keywords") String keywords, @Query("page") Integer page, @Query("per_page") Integer per_page, @Query("activity_type") int activity_type, @Query("sub_categoryid") int sub_categoryid);

    /**
     * Unlike getDetailSearch, this takes activity_id instead of sub_categoryid and sends no
     * per_page.
     */
    @GET("advert/detail_search_new")
    Observable<CoreResponse<DetailSearchDto>> getDetailSearchNew(@Query("keywords") String keywords, @Query("page") Integer page, @Query("activity_type") int activity_type, @Query("activity_id") int activity_id);

    /**
     * No parameters, so every call requests the same URL.
     */
    @GET("advert/activity_detail")
    Observable<CoreResponse<ActivityDetailDto>> getActivityDetail();

    @GET("advert/splash_detail")
    Observable<CoreResponse<SplashDto>> splashDetail();

    /**
     * Sends type as a single URL-encoded form field in the request body.
     */
    @FormUrlEncoded
    @POST("advert/download_app_first")
    Observable<CoreResponse<Object>> downloadAppFirst(@Field("type") int type);

    @GET("advert/head_line")
    Observable<CoreResponse<HeadLineDto>> headLine();

    /**
     * Map values of any type are sent through their toString form.
     */
    @GET("advert/recommend_video")
    Observable<CoreResponse<RecommendVideoDto>> getRecommendVideo(@QueryMap Map<String, Object> params);

    @GET("advert/home_data")
    Observable<CoreResponse<HomeDto>> getHomeData();

    /**
     * Same response type as getHomeData but read from a different path.
     */
    @GET("advert/home_new_data")
    Observable<CoreResponse<HomeDto>> getHomeNewData();

    @GET("advert/home_recommend_data")
    Observable<CoreResponse<HomeRecommendDto>> getHomeRecommendData(@QueryMap Map<String, Object> params);

    /**
     * A null question leaves the parameter out of the query.
     */
    @GET("advert/ai_recommend_data")
    Observable<CoreResponse<List<AiRecommendDto>>> getAiRecommendData(@Query("question") String question);

    @GET("advert/ai_question_data")
    Observable<CoreResponse<List<AiQuestionDto>>> getAiQuestionData();

    @Multipart
    @POST("advert/upload_speech")
    Observable<CoreResponse<SpeechTextDto>> uploadSpeech(@Part MultipartBody.Part file);

    /**
     * Each map entry becomes a form field; values are converted with toString.
     */
    @FormUrlEncoded
    @POST("advert/event_statistics")
    Observable<CoreResponse<String>> eventStatistics(@FieldMap Map<String, Object> params);
}
