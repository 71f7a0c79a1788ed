/*
 * Posts and reads user novelty entries along with their locations, labels and homepage lists
 * through a NoveltyApi proxy from RxService.createApiUser. Most methods forward their arguments
 * unchanged, but postNovelty first turns each tag and photo object into its own JSON string with
 * Gson. Each call composes RxHelper.rxSchedulerHelper() and then RxHelper.handleResult(). The
 * class keeps no state between calls.
 */
package com.talvedor.findmacau.data.remote.service;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.talvedor.findmacau.data.remote.api.NoveltyApi;
import com.talvedor.findmacau.data.remote.dto.LocationListDto;
import com.talvedor.findmacau.data.remote.dto.NoveltyDetailDto;
import com.talvedor.findmacau.data.remote.dto.NoveltyDto;
import com.talvedor.findmacau.data.remote.dto.NoveltyHotLabelDto;
import com.talvedor.findmacau.data.remote.dto.NoveltyLabelDto;
import com.talvedor.findmacau.data.remote.dto.NoveltyListDto;
import com.talvedor.findmacau.data.remote.dto.NoveltyTagDto;
import com.talvedor.findmacau.data.remote.dto.PersonalHomepageDto;
import com.talvedor.fmcore.helper.RxHelper;
import com.talvedor.fmcore.net.RxService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class NoveltyService {
    @Inject
    public NoveltyService() {

    }

    /**
     * Longitude comes before latitude, both here and in NoveltyApi.postLocation, so callers must
     * pass the coordinates in that order.
     */
    public Observable<Object> postLocation(String name, String address, Double longitude, Double latitude){
        return RxService.createApiUser(NoveltyApi.class)
                .postLocation(name, address, longitude, latitude)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<LocationListDto> getLocationList(String name){
        return RxService.createApiUser(NoveltyApi.class)
                .getLocation(name)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * Nullable fields (content, the coordinates, locationName) are passed through as null when
     * absent, while tags and photos are always sent as lists, which are empty when there is
     * nothing to send.
     */
    public Observable<Object> postNovelty(int type, @Nullable String content, @Nullable Double latitude, @Nullable Double longitude, @Nullable String locationName, @Nullable List<NoveltyTagDto> tags, @NonNull List<NoveltyDto.PhotosBean> photosList){
        // One Gson instance serializes every element in both loops.
        Gson gson = new Gson();

        List<String> tag = new ArrayList<>();
        // Each tag becomes a separate JSON object string, so two tags yield a list of two strings
        // rather than one JSON array. A null or empty tags list yields an empty list.
        if (tags != null && !tags.isEmpty()){
            for (NoveltyTagDto tagDto: tags){
                tag.add(gson.toJson(tagDto));
            }
        }

        List<String> photos = new ArrayList<>();
        // photosList is annotated @NonNull, yet a null is still handled here and produces an empty
        // photos list.
        if (photosList != null && !photosList.isEmpty()){
            for (NoveltyDto.PhotosBean photosBean: photosList){
                photos.add(gson.toJson(photosBean));
            }
        }

        return RxService.createApiUser(NoveltyApi.class)
                .postNovelty(type, content, latitude, longitude, locationName, tag, photos)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<Object> deleteNovelty(int noveltyId){
        return RxService.createApiUser(NoveltyApi.class)
                .deleteNovelty(noveltyId)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<NoveltyListDto> noveltyList(int type, int page, int perPage){
        return RxService.createApiUser(NoveltyApi.class)
                .noveltyList(type, page, perPage)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * novelty_id is a String and sortBy is free text; both are forwarded unchecked along with type
     * and paging.
     */
    public Observable<NoveltyListDto> noveltyShortVideoList(int type, String sortBy, int page, int perPage, String novelty_id){
        return RxService.createApiUser(NoveltyApi.class)
                .noveltyShortVideoList(type, sortBy, page, perPage, novelty_id)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<NoveltyDetailDto> noveltyDetail(int novel_id){
        return RxService.createApiUser(NoveltyApi.class)
                .noveltyDetail(novel_id)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<PersonalHomepageDto> myNovelty(int page, int perPage, @NonNull String userId) {
        return RxService.createApiUser(NoveltyApi.class)
                .myNovelty(page, perPage, userId)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<List<NoveltyLabelDto>> noveltyLabelSearch(String keyword){
        return RxService.createApiUser(NoveltyApi.class)
                .noveltyLabelSearch(keyword)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<NoveltyHotLabelDto> noveltyHotLabel(){
        return RxService.createApiUser(NoveltyApi.class)
                .noveltyHotLabel()
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * Longitude is passed before latitude, matching the (keyword, lng, lat, page, perPage) order
     * that NoveltyApi.noveltyLabelLocationList receives.
     */
    public Observable<NoveltyListDto> noveltyLabelLocationList(String keyword, Double lng, Double lat, int page, int perPage){
        return RxService.createApiUser(NoveltyApi.class)
                .noveltyLabelLocationList(keyword, lng, lat, page, perPage)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

}
