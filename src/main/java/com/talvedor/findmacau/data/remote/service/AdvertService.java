/*
 * Gives the app Observables for advertising, search, home feed, video recommendation, AI question,
 * speech upload and event statistics requests on AdvertApi. Every method obtains the API through
 * RxService.createApiUser and invokes one endpoint. It then composes RxHelper.rxSchedulerHelper
 * and then RxHelper.handleResult, so callers only subscribe. Some methods pass caller values
 * straight through; others first pack them into a fresh HashMap whose keys are the request field
 * names. The class holds no fields, so no state carries over between calls.
 */
package com.talvedor.findmacau.data.remote.service;

import android.text.TextUtils;

import com.talvedor.findmacau.data.remote.api.AdvertApi;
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
import com.talvedor.fmcore.helper.RxHelper;
import com.talvedor.fmcore.net.RxService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.MultipartBody;

import retrofit2.http.Part;

import rx.Observable;

@Singleton
public class AdvertService {

    /**
     * Nothing is injected; the empty constructor only lets Dagger build the class.
     */
    @Inject
    public AdvertService() {
    }

    /**
     * 广告列表
     */
    public Observable<AdvertListDto> getAdvertList(Map<String, String> params) {
        // The caller's map is handed over as is, so its keys and values decide the request;
        // nothing is added or checked here.
        return RxService.createApiUser(AdvertApi.class)
                .getAdvertList(params)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * 根据广告id返回广告详情
     * @param advertisement_id
     */
    public Observable<BannerDto> adv_detail(String advertisement_id) {
        // A new single-entry map is built per call. The id stays a String and is not parsed, so
        // whatever text the caller gives is sent.
        Map<String, String> params = new HashMap<>();
        params.put("advertisement_id", advertisement_id);
        return RxService.createApiUser(AdvertApi.class)
                .advDetail(params)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * 推荐
     */
    public Observable<FeatureDto> getFeature(int page, int per_page) {
        // The map is typed Integer, so page and per_page travel as numbers, unlike the String maps
        // used by methods such as adv_detail.
        Map<String, Integer> params = new HashMap<>();
        params.put("page", page);
        params.put("per_page", per_page);
        return RxService.createApiUser(AdvertApi.class)
                .getFeature(params)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * 搜索
     * @param page
     * @param per_page
     * @param keywords
     */
    public Observable<FeatureSearchDto> featureSearch(int page, int per_page, String keywords) {
        // Object values let the int paging fields and the String keywords share one map; a null
        // keywords is stored as a null value.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("per_page", per_page);
        params.put("keywords", keywords);
        return RxService.createApiUser(AdvertApi.class)
                .featureSearch(params)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<TopSearchDto> getTopSearch() {
        return RxService.createApiUser(AdvertApi.class)
                .getTopSearch()
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * Arguments are positional: keywords, page, per_page and search_type reach getKeywordsSearch
     * in this order. The result is a list rather than a wrapper DTO.
     */
    public Observable<List<KeywordsSearchDto> > getKeywordsSearch(String keywords, Integer page, Integer per_page,int search_type) {
        return RxService.createApiUser(AdvertApi.class)
                .getKeywordsSearch(keywords, page,per_page,search_type)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * Same positional pattern as getKeywordsSearch, with activity_type and sub_categoryid as extra
     * arguments. getDetailSearchNew below returns the same DTO but takes activity_id and no
     * per_page.
     */
    public Observable<DetailSearchDto> getDetailSearch(String keywords, Integer page, Integer per_page,int activity_type,int sub_categoryid) {
        return RxService.createApiUser(AdvertApi.class)
                .getDetailSearch(keywords, page,per_page,activity_type,sub_categoryid)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<DetailSearchDto> getDetailSearchNew(String keywords, Integer page,int activity_type,int activity_id) {
        return RxService.createApiUser(AdvertApi.class)
                .getDetailSearchNew(keywords, page,activity_type,activity_id)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<ActivityDetailDto> getActivityDetail() {
        return RxService.createApiUser(AdvertApi.class)
                .getActivityDetail()
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }


    public Observable<SplashDto> splashDetail() {
        return RxService.createApiUser(AdvertApi.class)
                .splashDetail()
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * 上报首次下载应用
     */
    public Observable<Object> downloadAppFirst() {
        // The endpoint is always called with the fixed argument 2; no caller value reaches it.
        return RxService.createApiUser(AdvertApi.class)
                .downloadAppFirst(2)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<HeadLineDto> headLine() {
        return RxService.createApiUser(AdvertApi.class)
                .headLine()
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * 当前视频的推荐视频
     * @param cur_video_id
     */
    public Observable<RecommendVideoDto> getRecommendVideo(int cur_video_id) {
        // cur_video_id is boxed into an Object-valued map under the key cur_video_id, its only
        // entry.
        Map<String, Object> params = new HashMap<>();
        params.put("cur_video_id", cur_video_id);
        return RxService.createApiUser(AdvertApi.class)
                .getRecommendVideo(params)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * 首页
     */
    public Observable<HomeDto> getHomeData() {
        return RxService.createApiUser(AdvertApi.class)
                .getHomeData()
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * 新首页
     */
    public Observable<HomeDto> getHomeNewData() {
        // Returns the same HomeDto type as getHomeData but calls a different endpoint,
        // getHomeNewData; neither takes arguments.
        return RxService.createApiUser(AdvertApi.class)
                .getHomeNewData()
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * 首页推荐数据
     * @param page
     */
    public Observable<HomeRecommendDto> getHomeRecommendData(String category_code,int page) {
        Map<String, Object> params = new HashMap<>();
        // TextUtils.isEmpty treats null and "" alike, so either one omits the category key
        // entirely. For example, category_code "" with page 3 sends only page=3 and per_page=20.
        if(!TextUtils.isEmpty(category_code)){
            params.put("home_recommand_category_id", category_code);
        }
        params.put("page", page);
        // Page size is fixed at 20 here and cannot be changed by callers; only the page number
        // comes from the argument.
        params.put("per_page", 20);
        return RxService.createApiUser(AdvertApi.class)
                .getHomeRecommendData(params)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * The question text goes straight to getAiRecommendData, and the answer comes back as a list
     * of AiRecommendDto.
     */
    public Observable<List<AiRecommendDto>> getAiRecommend(String question) {
        return RxService.createApiUser(AdvertApi.class)
                .getAiRecommendData(question)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<List<AiQuestionDto>> getAiQuestion() {
        return RxService.createApiUser(AdvertApi.class)
                .getAiQuestionData()
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * The multipart part is forwarded unchanged; the caller builds it, including its name and
     * media type.
     */
    public Observable<SpeechTextDto> uploadSpeech(@Part MultipartBody.Part file) {
        return RxService.createApiUser(AdvertApi.class)
                .uploadSpeech(file)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<String> eventStatistics(int event_type, int event_id, String event_title) {
        // All three event fields are always put, even when event_title is null. The result is
        // typed as a String.
        Map<String, Object> params = new HashMap<>();
        params.put("event_type", event_type);
        params.put("event_id", event_id);
        params.put("event_title", event_title);

        return RxService.createApiUser(AdvertApi.class)
                .eventStatistics(params)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }
}
