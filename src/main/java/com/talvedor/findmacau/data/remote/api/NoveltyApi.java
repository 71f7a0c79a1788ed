/*
 * Novelty calls with every parameter named on the method and no maps: reads use GET with query
 * keys and writes use form-encoded POST fields. Boxed arguments such as the Double coordinates may
 * be null, in which case Retrofit leaves that key out, while int arguments are always sent.
 */
package com.talvedor.findmacau.data.remote.api;

import com.talvedor.findmacau.data.remote.dto.LocationListDto;
import com.talvedor.findmacau.data.remote.dto.NoveltyDetailDto;
import com.talvedor.findmacau.data.remote.dto.NoveltyHotLabelDto;
import com.talvedor.findmacau.data.remote.dto.NoveltyLabelDto;
import com.talvedor.findmacau.data.remote.dto.NoveltyListDto;
import com.talvedor.findmacau.data.remote.dto.PersonalHomepageDto;
import com.talvedor.fmcore.net.CoreResponse;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Novelty posts: locations, publishing, lists, detail, labels and the user's own posts.
 */
public interface NoveltyApi {
    /**
     * The argument order is longitude before latitude here, the reverse of postNovelty, so
     * positional calls must match each signature.
     */
    @FormUrlEncoded
    @POST("novelty/post_location")
    Observable<CoreResponse<Object>> postLocation(@Field("name") String name, @Field("address") String address, @Field("longitude") Double longitude, @Field("latitude") Double latitude);

    @GET("novelty/location")
    Observable<CoreResponse<LocationListDto>> getLocation(@Query("name") String name);

    /**
     * Each list element becomes its own tag[] or photos[] field, so two tags send tag[] twice, and
     * an empty list sends no field with that name.
     */
    @FormUrlEncoded
    @POST("novelty/post_novelty")
    Observable<CoreResponse<Object>> postNovelty(@Field("type") int type, @Field("content") String content, @Field("latitude") Double latitude, @Field("longitude") Double longitude, @Field("location_name") String location_name, @Field("tag[]") List<String> tag, @Field("photos[]") List<String> photos);

    @FormUrlEncoded
    @POST("novelty/delete_novelty")
    Observable<CoreResponse<Object>> deleteNovelty(@Field("novelty_id") int novelty_id);

    @GET("novelty/list")
    Observable<CoreResponse<NoveltyListDto>> noveltyList(@Query("type") int type, @Query("page") int page, @Query("per_page") int per_page);

    /**
     * novelty_id is a String here and may be null, which drops it from the query.
     */
    @GET("novelty/short_video_list")
    Observable<CoreResponse<NoveltyListDto>> noveltyShortVideoList(@Query("type") int type, @Query("sort_by") String sort_by, @Query("page") int page, @Query("per_page") int per_page, @Query("novelty_id") String novelty_id);

    /**
     * The query key is novel_id, not novelty_id as in deleteNovelty and the short video list.
     */
    @GET("novelty/detail")
    Observable<CoreResponse<NoveltyDetailDto>> noveltyDetail(@Query("novel_id") int novel_id);

    @GET("novelty/my_novelty")
    Observable<CoreResponse<PersonalHomepageDto>> myNovelty(@Query("page") int page, @Query("per_page") int per_page, @Query("user_id") String user_id);

    @GET("novelty/label_search")
    Observable<CoreResponse<List<NoveltyLabelDto>>> noveltyLabelSearch(@Query("keyword") String keyword);

    @GET("novelty/hot_label")
    Observable<CoreResponse<NoveltyHotLabelDto>> noveltyHotLabel();

    /**
     * Coordinates use the keys lng and lat here, and the longitude argument comes first.
     */
    @GET("novelty/label_location_list")
    Observable<CoreResponse<NoveltyListDto>> noveltyLabelLocationList(@Query("keyword") String keyword, @Query("lng") Double lng, @Query("lat") Double lat, @Query("page") int page, @Query("per_page") int per_page);
}
