/*
 * Collects analytics events along two paths. Custom statistics become CustomEventStatisticDto
 * objects, each stamped with a running action id and the logged-in user's code. They are appended
 * as JSON to one shared JsonArray, which is mirrored to SharedPreferences under "statistical_data"
 * after every append. That batch is sent through StoreService, and the array, counter, window
 * start and stored copy are reset, once it holds 50 events or the elapsed-time check reports at
 * least a minute. The onUM methods instead forward an event id, with an optional attribute map or
 * a duration value, straight to MobclickAgent. Everything runs on one lazily created singleton
 * whose static context each getInstance call with a non-null context replaces.
 */
package com.talvedor.findmacau.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.AdvertDto;
import com.talvedor.findmacau.data.remote.dto.CustomEventStatisticDto;
import com.talvedor.findmacau.data.remote.dto.UserDto;
import com.talvedor.findmacau.data.remote.service.StoreService;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FMEventUtils {
    /**
     * Start of the current batch window. It is set by the first event after a flush and nulled by
     * every flush, so each batch's time limit is measured from its own first event.
     */
    private Date startStatisticDate = null;
    /**
     * Number of events in the current batch. It is reset to 0 on every flush, and reaching 50
     * forces a flush.
     */
    private int statisticCount = 0;
    /**
     * Running id written into each custom event. It is incremented before use, so the first event
     * gets 1, and nothing here resets it, so ids keep counting up across batches for the life of
     * the singleton.
     */
    private int actionId = 0;

    /**
     * Buffer for the current batch, null between flushes and created again by the next
     * onCustomEvent. Its text is both what gets persisted and what gets uploaded.
     */
    private JsonArray statisticJsonArray;

    /**
     * Private, so the only instance is the one Holder builds and all batch state lives in that
     * single object.
     */
    private FMEventUtils() {
    }

    /**
     * Shared by every caller and replaced on each getInstance call that passes a non-null context.
     * Storing the application context rather than the caller's keeps this static field from
     * holding on to a short-lived Activity. It feeds the login-user lookup and every MobclickAgent
     * call.
     */
    private static Context mContext;

    /**
     * Holder idiom: the JVM initializes Holder only on the first getInstance call and does so
     * exactly once under its class-init lock, so INSTANCE is created lazily and without explicit
     * synchronization.
     */
    private static class Holder {
        private static final FMEventUtils INSTANCE = new FMEventUtils();
    }

    /**
     * A null context keeps whatever context was stored before. If no non-null context has ever
     * been passed, mContext stays null for the user lookup and the analytics calls.
     */
    public static FMEventUtils getInstance(Context context) {
        if (context != null) {
            mContext = context.getApplicationContext();
        }
        return Holder.INSTANCE;
    }

    /**
     * Records a page visit: only page_path_id is set before batching, for example 10001 from
     * EventID.HomePagePathId.
     */
    public void onCustomPagePathStatistic(int pagePathId) {
        CustomEventStatisticDto dto = new CustomEventStatisticDto();
        dto.setPage_path_id(pagePathId);
        onCustomEvent(dto);
    }

    public void onCustomEventStatistic(@NonNull String eventId, int accessDuration) {
        CustomEventStatisticDto dto = new CustomEventStatisticDto();
        // isTrimEmpty treats null, "" and whitespace-only text alike, so "  " is dropped the same
        // way as null.
        if (!StringUtils.isTrimEmpty(eventId)) {
            dto.setEvent_id(eventId);
        }
        dto.setAccess_duration(accessDuration);
        onCustomEvent(dto);
    }

    //使用的是 OptionsGroupBean 封装的接口
    public void onCustomEventStatistic(@NonNull String eventId,
                                       Integer objectId,
                                       Integer destinationId,
                                       List<CustomEventStatisticDto.OptionsGroupBean> optionsGroup) {
        // Each optional argument is copied only when present, so an omitted field keeps whatever
        // default the DTO has.
        CustomEventStatisticDto dto = new CustomEventStatisticDto();
        if (!StringUtils.isTrimEmpty(eventId)) {
            dto.setEvent_id(eventId);
        }
        if (objectId != null) {
            dto.setObject_id(objectId);
        }
        if (destinationId != null) {
            dto.setDestination_id(destinationId);
        }
        // An empty list is treated like null and leaves options_group unset.
        if (optionsGroup != null && !optionsGroup.isEmpty()) {
            dto.setOptions_group(optionsGroup);
        }
        onCustomEvent(dto);
    }

    /**
     * Shared batching step for all custom events: stamp the DTO, append it to the in-memory array,
     * persist the whole array, then flush if the time or size limit is hit. It reads and writes
     * the instance fields without locking.
     */
    private void onCustomEvent(CustomEventStatisticDto dto) {
        // Both counters are bumped before the DTO is serialized, so the JSON already carries the
        // new action id.
        statisticCount++;
        actionId++;
        dto.setAction_id(actionId);
        // The logged-in user is looked up again for every event. user_code is attached only when
        // there is a user with a non-blank code, so events before login carry no code.
        UserDto user = new AppData().getLoginUser(mContext);
        if (user != null) {
            String userCode = user.getUserCode();
            if (!StringUtils.isTrimEmpty(userCode)) {
                dto.setUser_code(userCode);
            }
        }
        // The DTO is turned into a string and parsed back so it can be appended as a JsonObject
        // node to the JsonArray tree.
        String json = new Gson().toJson(dto);

        // Lazily recreates the buffer, because both flush blocks leave it null.
        if (statisticJsonArray == null) {
            statisticJsonArray = new JsonArray();
        }
        JsonParser parser = new JsonParser();
        JsonObject jsonObj = parser.parse(json).getAsJsonObject();
        statisticJsonArray.add(jsonObj);
        try {
            // The whole array is written after each append, so the stored value always holds every
            // event of the current batch so far, overwriting the previous copy.
            String data = statisticJsonArray.toString();
            byte[] bytes = data.getBytes();
            // getBytes() uses the platform default charset, which is UTF-8 on Android, so decoding
            // as UTF-8 gives back the same text.
            String jsonUTF8 = new String(bytes, "UTF-8");
            SPUtils.getInstance().put("statistical_data", jsonUTF8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The window opens at the first event after a flush, so that first event measures an
        // elapsed time of about zero.
        if (startStatisticDate == null) {
            startStatisticDate = new Date();
        }
        // The elapsed milliseconds are split into whole days, then the remaining hours, then the
        // remaining minutes. For example, diff 90,000 gives days 0, hours 0 and minutes 1, which
        // triggers a flush, while diff 45,000 gives minutes 0 and the event just waits in the
        // batch.
        long diff = new Date().getTime() - startStatisticDate.getTime();//差值为毫秒
        long days = diff / (1000 * 60 * 60 * 24);
        long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
        // Time-based flush. The array text is uploaded first, then the stored copy, window start,
        // buffer and counter are cleared, so the next event starts a fresh batch.
        if (minutes >= 1) {
            // toString() snapshots the array as a String before the field is nulled two lines
            // later.
            uploadStoreStatisticInfo(statisticJsonArray.toString());
            // Blanking the stored copy keeps already-sent events from being read back as pending.
            SPUtils.getInstance().put("statistical_data", "");
            startStatisticDate = null;
            statisticJsonArray = null;
            statisticCount = 0;
        }
        // Size-based flush: the 50th event of a batch sends it. It runs after the time check, and
        // if that check already flushed, statisticCount is 0 here, so this block is skipped and
        // the now-null array is never touched.
        if (statisticCount >= 50) {
            uploadStoreStatisticInfo(statisticJsonArray.toString());
            SPUtils.getInstance().put("statistical_data", "");
            startStatisticDate = null;
            statisticJsonArray = null;
            statisticCount = 0;
        }
    }

    /**
     * Sends one batch of JSON text. Blank or null text returns before any request is made. Both
     * response callbacks are empty, so the outcome of the request is not acted on here, and the
     * caller has already cleared its copy.
     */
    public void uploadStoreStatisticInfo(String encodeString) {
        if (StringUtils.isTrimEmpty(encodeString)) {
            return;
        }
        try {
            // Same default-charset-to-UTF-8 round trip as in onCustomEvent; on Android it leaves
            // the text unchanged.
            encodeString = new String(encodeString.getBytes(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // A new StoreService is made per upload; nothing is kept between batches.
        StoreService storeService = new StoreService();
        storeService.storeStatistic(encodeString)
                .subscribe(new ResponseSubscriber<Object>() {
                    @Override
                    protected void resonpseOnNext(Object response) {

                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                    }
                });
    }

    /**
     * Sends a bare MobclickAgent event. isEmpty rejects only null and "", so a whitespace-only id
     * is still sent. An IllegalArgumentException from the SDK is swallowed, so a bad id cannot
     * crash the calling screen.
     */
    public void onUMEvent(String eventID) {
        try {
            if (StringUtils.isEmpty(eventID)) {
                return;
            }
            MobclickAgent.onEvent(mContext, eventID);
        } catch (IllegalArgumentException ignored) {
        }
    }

    /**
     * Static form of onUMEvent for callers without an instance.
     */
    public static void onEvent(Context context, String eventID) {
        // Passing a context here also replaces the shared mContext, as any getInstance call does.
        getInstance(context).onUMEvent(eventID);
    }

    /**
     * An advert event: the advert's id and title go along as attributes.
     */
    public static void onEvent(Context context, AdvertDto advertDto, String eventID) {
        // Attributes are added only for non-empty advert fields. A null advert, or one with
        // neither field set, yields an empty map, and onUMEvent then sends the event with no
        // attributes.
        Map<String, String> map = new HashMap<>();
        if (advertDto != null) {
            if (!StringUtils.isEmpty(advertDto.getAdvertisement_id())) {
                map.put("advertisement_id", advertDto.getAdvertisement_id());
            }
            if (!StringUtils.isEmpty(advertDto.getTitle())) {
                map.put("title", advertDto.getTitle());
            }
        }
        // Goes through the map-taking onUMEvent, which handles the empty-id and empty-map cases.
        getInstance(context).onUMEvent(eventID, map);
    }

    /**
     * A null or empty map falls back to the plain onEvent call, so callers can pass whatever map
     * they built without checking it first.
     */
    public void onUMEvent(String eventID, Map<String, String> m) {
        try {
            if (StringUtils.isEmpty(eventID)) {
                return;
            }
            // This check chooses between the attribute overload and the plain overload of
            // MobclickAgent.onEvent.
            if (m != null && !m.isEmpty()) {
                MobclickAgent.onEvent(mContext, eventID, m);
            } else {
                MobclickAgent.onEvent(mContext, eventID);
            }
        } catch (IllegalArgumentException ignored) {
        }
    }

    /**
     * Sends a duration as the event's numeric value. Negative input is clamped, so stayTime -5 is
     * reported as 0.
     */
    public void onUMStayTimeEvent(String eventID, String pageTitle, long stayTime) {
        if (stayTime <= 0) {
            stayTime = 0;
        }
        // The title attribute is added only for a non-blank pageTitle, and the map is passed on
        // even when it is empty.
        Map<String, String> m = new HashMap<>();
        if (!StringUtils.isTrimEmpty(pageTitle)) {
            m.put("title", pageTitle);
        }
        try {
            // The map is built before this id check, so an empty id just discards it.
            if (StringUtils.isEmpty(eventID)) {
                return;
            }
            // The long duration is narrowed to int because onEventValue takes an int value.
            MobclickAgent.onEventValue(mContext, eventID, m, (int) stayTime);
        } catch (IllegalArgumentException ignored) {
        }
    }

    /**
     * Maps loginWay codes 0–6 to a label under a single attribute key; for example, 0 gives
     * "Telephone" and 6 gives "SendSmscode".
     */
    public void onUMLoginEvent(String eventID, int loginWay) {
        Map<String, String> m = new HashMap<>();
        // A loginWay outside 0–6 matches no case and leaves the map empty, and the event is still
        // sent with that empty map.
        switch (loginWay) {
            case 0:
                m.put("platform ", "Telephone");
                break;
            case 1:
                m.put("platform ", "Email");
                break;
            case 2:
                m.put("platform ", "微信");
                break;
            case 3:
                m.put("platform ", "微博");
                break;
            case 4:
                m.put("platform ", "QQ");
                break;
            case 5:
                m.put("platform ", "FaceBook");
                break;
            case 6:
                m.put("platform ", "SendSmscode");
                break;
        }
        try {
            // Checked after the map is filled, so an empty id throws the work away and nothing is
            // sent.
            if (StringUtils.isEmpty(eventID)) {
                return;
            }
            MobclickAgent.onEvent(mContext, eventID, m);
        } catch (IllegalArgumentException ignored) {
        }
    }

    /*==============================================
               pagePathID / 事件ID
    ==============================================*/
    public static class EventID {
        /**
         * EventID holds the int page ids that fit onCustomPagePathStatistic and the String event
         * ids that fit the other methods. The 999 default sits outside the 10001–50017 range used
         * by every other page id.
         */
        public static final int DefaultPagePathId = 999;

        //首页
        public static final int HomePagePathId = 10001;
        /**
         * String ids are sent exactly as written, so changing a value changes the id under which
         * later events are recorded.
         */
        public static final String EventKeyClickHome = "kHomeEventKeyUserClick";
        public static final String EventHomeEventKeyMenuAdvertise = "kHomeEventKeyMenuAdvertise";
        /**
         * Same text as event_dynamic_module further down, so events sent with either constant
         * share one id.
         */
        public static final String EventHomeEventKeyDynamicModule = "kHomeEventKeyDynamicModule";
        public static final String EventHomeEventKeyNewMessage = "kHomeEventKeyNewMessage";

        /**
         * Keys here follow the "k<Area>EventKey…" camel-case form; the login and misc keys near
         * the end mostly use lower snake_case instead.
         */
        public static final String EventKeyQrcodeOpenType = "kHomeEventKeyQrcodeOpenType";
        //上网卡
        public static final int NetCardPagePathId = 10002;
        /**
         * Although grouped with the 1xxxx ids, this page id uses the 5xxxx series.
         */
        public static final int ActivateNetCardPagePathId = 50002;
        //问答
        public static final int QAPagePathId = 10003;
        //优惠券
        public static final int CouponCenterPagePathId = 10004;
        public static final int CouponPackagePagePathId = 10005;
        //汇率
        public static final int ExchangeRatePagePathId = 10006;
        //全球搜
        public static final int GlobalSearchPagePathId = 10007;
        //文章
        public static final int ArticlePagePathId = 10008;

        /**
         * The global search ids come in four parallel sets (list, detail, detail "More"), each
         * with Shop, TravelGuide, Commodity and Hotel variants.
         */
        public static final String EventKeyClickHomeGlobalSearch = "kHomeEventKeyGlobalSearchUserClick";
        public static final String EventKeyClickHomeGlobalSearchLocal = "kHomeEventKeyGlobalSearchShop";
        public static final String EventKeyClickHomeGlobalSearchStrategy = "kHomeEventKeyGlobalSearchTravelGuide";
        public static final String EventKeyClickHomeGlobalSearchCommodity = "kHomeEventKeyGlobalSearchCommodity";
        public static final String EventKeyClickHomeGlobalSearchHotel = "kHomeEventKeyGlobalSearchHotel";

        /**
         * Detail-level counterparts of the four search keys above.
         */
        public static final String EventKeyClickHomeGlobalSearchDetailLocal = "kHomeEventKeyGlobalSearchDetailShop";
        public static final String EventKeyClickHomeGlobalSearchDetailStrategy = "kHomeEventKeyGlobalSearchDetailTravelGuide";
        public static final String EventKeyClickHomeGlobalSearchDetailCommodity = "kHomeEventKeyGlobalSearchDetailCommodity";
        public static final String EventKeyClickHomeGlobalSearchDetailHotel = "kHomeEventKeyGlobalSearchDetailHotel";

        /**
         * "More" counterparts of the four detail keys, again in Shop, TravelGuide, Commodity and
         * Hotel order.
         */
        public static final String EventKeyClickHomeGlobalSearchDetailLocalMore = "kHomeEventKeyGlobalSearchDetailShopMore";
        public static final String EventKeyClickHomeGlobalSearchDetailStrategyMore = "kHomeEventKeyGlobalSearchDetailTravelGuideMore";
        public static final String EventKeyClickHomeGlobalSearchDetailCommodityMore = "kHomeEventKeyGlobalSearchDetailCommodityMore";
        public static final String EventKeyClickHomeGlobalSearchDetailHotelMore = "kHomeEventKeyGlobalSearchDetailHotelMore";

        //app启动时长
        public static final String EventKeyHomeStayDuration = "kHomeEventKeyStayDuration";
        /**
         * Holds the same text as EventKeyHomeStayDuration, so the two constants cannot be told
         * apart in reports.
         */
        public static final String EventKeyHomeStayDuration2 = "kHomeEventKeyStayDuration";
        //分类
        public static final String EventKeyClickHomeCategory = "kHomeEventKeyCategoryUserClick";
        //中港新鲜事
        public static final String EventKeyClickHomeNoveltyPost = "kHomeEventKeyNoveltyPostUserClick";
        //创意入口
        public static final String EventKeyClickHomeOverSea = "kHomeEventKeyOverSeaUserClick";
        public static final String EventKeyClickHomeShop = "kHomeEventKeyShopUserClick";
        /**
         * Value starts with "kHomeEventKeyTravelGuide" but lacks the "UserClick" suffix of
         * EventKeyClickHomeTravelGuide, so the two are separate ids.
         */
        public static final String EventKeyClickHomeStrategy = "kHomeEventKeyTravelGuide";
        //追梦台
        public static final String EventKeyClickHomeQA = "kHomeEventKeyQaUserClick";
        //旅行攻略
        public static final String EventKeyClickHomeTravelGuide = "kHomeEventKeyTravelGuideUserClick";
        //新鲜事搜索入口
        public static final String EventKeyClickHomeScan = "kHomeEventKeyScanUserClick";
        //商品模块、酒店模块
        public static final String EventKeyClickHomeModuleCommodity = "kHomeEventKeyModuleCommodity";
        public static final String EventKeyClickHomeModuleHotel = "kHomeEventKeyModuleHotel";
        public static final String EventKeyClickHomeModuleProductMore = "kHomeEventKeyModuleProductMore";
        /**
         * Uses the kStore prefix although it sits among the home keys; the value, not its position
         * in this class, decides the id.
         */
        public static final String EventKeyClickHotel = "kStoreEventKeyHotelUserClick";

        public static final String EventKeyClickHomeActivity = "kHomeEventKeyAdActivity";

        /**
         * The launch and banner ads use the kHomeEventKeyAd prefix, shared with
         * EventKeyClickHomeActivity above.
         */
        public static final String EventKeyClickLaunch = "kHomeEventKeyAdLaunch";

        public static final String EventKeyClickBanner = "kHomeEventKeyAdBannber";

        public static final String EventKeyRelation = "kNoveltyEventKeyRelationUserClick";
        public static final String EventKeyTag = "kNoveltyEventKeyTagUserClick";
        /**
         * One of the kLogin ids, alongside EventKeyClickForgetPwd further down.
         */
        public static final String EventKeyUserLoginWay = "kLoginEventKeyPlatform";

        //最近浏览
        public static final String EventKeyClickRecentBrowseCommodity = "kHomeEventKeyCurrentBrowseCommodity";
        public static final String EventKeyClickRecentBrowseHotel = "kHomeEventKeyCurrentBrowseHotel";
        public static final String EventKeyClickNoveltyPost = "kNoveltyEventKeyPostUserClick";
        public static final String EventKeyPostNovelty = "kNoveltyEventKeyPostNoveltyUserClick";
        public static final String EventKeyNoveltyPhotoLibrary = "kNoveltyEventKeyPhotoLibraryUserClick";
        public static final String EventKeyNoveltyTakePhoto = "kNoveltyEventKeyTakePhotoUserClick";
        public static final String EventKeyLocationNoveltyPost = "kNoveltyEventKeyLocationNoveltyPostUserClick";
        public static final String EventKeySelectCategroy = "kNoveltyEventKeySelectCategroyUserClick";
        public static final String EventSelectLocation = "kNoveltyEventSelectLocationUserClick";
        public static final String EventNextStep = "kNoveltyEventNextStepUserClick";


        //地图
        public static final int MapPagePathId = 30001;
        /**
         * Map page ids run consecutively from 30001 to 30004.
         */
        public static final int MapTravelRoutePagePathId = 30002;
        public static final int MapRecommendListPagePathId = 30003;
        public static final int MapSearchPagePathId = 30004;
        public static final String EventKeyClickMap = "kMapEventKeyUserClick";
        public static final String EventKeyClickRecommendRoute = "kMapEventKeyRoute";
        public static final String EventKeyClickMapNavigation = "kMapEventKeyNavigation";
        public static final String EventKeyClickMapNavigationOpen = "kMapEventKeyNavigationOpen";
        public static final String EventKeyClickMapSearch = "kMapEventKeySearchUserClick";
        /**
         * Stay-duration ids are the ones with "StayDuration" in the value; the map and route-map
         * screens each have their own.
         */
        public static final String EventKeyMapStayDuration = "kMapEventKeyStayDuration";
        public static final String EventKeyStayRouteMapDuration = "kRouteMapEventKeyStayDuration";
        /**
         * The route ids differ only in their One, Two, Three or Detail suffix under the
         * kRouteMapEventKey prefix.
         */
        public static final String EventKeyClickRouteOne = "kRouteMapEventKeyRouteOne";
        public static final String EventKeyClickRouteTwo = "kRouteMapEventKeyRouteTwo";
        public static final String EventKeyClickRouteThree = "kRouteMapEventKeyRouteThree";
        public static final String EventKeyClickRouteDetail = "kRouteMapEventKeyRouteDetail";

        //在地--->本地人推荐
        public static final int LocalPagePathId = 40001;
        /**
         * Local page ids run consecutively from 40001 to 40004.
         */
        public static final int LocalDetailPagePathId = 40002;
        public static final int LocalDetailNavigationPagePathId = 40003;
        public static final int LocalRecommendPagePathId = 40004;
        /**
         * Commodity page ids declared here use the 2xxxx series, not the 4xxxx ids around them.
         */
        public static final int CommodityClassifyPagePathId = 20003;
        public static final int CommodityDetailPagePathId = 20004;

        /**
         * These keys use the kShopEventKey prefix, not a "Local" one.
         */
        public static final String EventKeyClickLocalRecommendList = "kShopEventKeyTopicRecommandList";
        public static final String EventKeyClickLocalRecommend = "kShopEventKeyTopicRecommand";
        public static final String EventKeyClickLocalList = "kShopEventKeyList";
        public static final String EventKeyClickLocalMap = "kShopEventKeyMap";
        public static final String EventKeyClickLocalSearch = "kShopEventKeySearch";


        //攻略介绍
        public static final int StrategyPagePathId = 10011;
        /**
         * Ids 10011–10014 are declared out of numeric order; each value is still unique.
         */
        public static final int StrategyDetailPagePathId = 10012;
        public static final int OverSeaTripPagePathId = 10014;
        public static final int StrategyRecommendPagePathId = 10013;

        /**
         * Travel-guide keys reuse the TopicRecommandList, TopicRecommand and List suffixes of the
         * kShop keys above.
         */
        public static final String EventKeyClickStrategyRecommendList = "kTravelGuideEventKeyTopicRecommandList";
        public static final String EventKeyClickStrategyRecommend = "kTravelGuideEventKeyTopicRecommand";
        public static final String EventKeyClickStrategyList = "kTravelGuideEventKeyList";
        public static final String EventKeyClickHomeOverseaTrips = "kHomeEventKeyOverseaTripsModule";
        public static final String EventKeyClickHomeOverseaTripsList = "kHomeEventKeyOverseaTrips";
        public static final String EventKeyClickHomeOverseaTripsMore = "kHomeEventKeyOverseaTripsMore";


        //动态模块
        public static final String EventDangdiEventKeyDynamicModule = "kDangdiEventKeyDynamicModule";
        /**
         * The kDangdi keys share the DynamicModule suffix with the home key of the same name but
         * are separate ids because the prefix differs.
         */
        public static final String EventDangdiEventKeyTheme = "kDangdiEventKeyTheme";
        public static final String EventDangdiEventKeyMenuModule = "kDangdiEventKeyMenuModule";
        //cityThings--城市指南
        public static final String EventCityThingsEventKeyCityGuide = "kCityThingsEventKeyCityGuide";
        //cityThings--天气指数
        public static final String EventCityThingsEventKeyWeather = "kCityThingsEventKeyWeather";

        //cityThings--城市活动
        public static final String EventCityThingsEventKeyUserClick = "kCityThingsEventKeyUserClick";

        //订单
        public static final int OrderPagePathId = 50004;
        /**
         * The kMine order keys differ only in their Order, Confirm, Complete or Refund part.
         */
        public static final String EventKeyClickUserOrder = "kMineEventKeyOrderUserClick";
        public static final String EventKeyClickUserOrderConfirm = "kMineEventKeyConfirmUserClick";
        public static final String EventKeyClickUserOrderComplete = "kMineEventKeyCompleteUserClick";
        public static final String EventKeyClickUserOrderRefund = "kMineEventKeyRefundUserClick";


        // 系统消息
        public static final String EventKeyClickRateAppSotre = "kMineEventKeyRateAppstoreUserClick";

        /**
         * A generic store click id, distinct from the hotel-specific kStore keys.
         */
        public static final String EventKeyClickStore = "kStoreEventKeyUserClick";

        // 会员中心
        public static final String EventKeyClickUserPage = "kMineEventKeyUserClick";
        //activity_user_click
        public static final String event_activity_user_click = "activity_user_click";
        /**
         * The kMine member-center keys all end in "UserClick", except the currency keys.
         */
        public static final String EventKeyClickUserInfo = "kMineEventKeyUserInfoUserClick";
        public static final String EventKeyClickMySet = "kMineEventKeySettingUserClick";
        public static final String EventKeyClickUserMsg = "kMineEventKeyMessageUserClick";
        public static final String EventKeyClickUserReview = "kMineEventKeyReviewUserClick";
        //会员中心--->我的积分
        public static final String EventKeyClickUserIntegral = "kMineEventKeyIntegeralUserClick";
        public static final String EventKeyClickUserCollect = "kMineEventKeyCollectionUserClick";
        public static final String EventKeyClickUserQA = "kMineEventKeyQqUserClick";
        public static final String EventKeyClickPushSet = "kMineEventKeyPushSettingUserClick";

        public static final String EventKeyClickFeedBack = "kMineEventKeyFeedbackUserClick";
        public static final String EventKeyClickAboutFm = "kMineEventKeyAboutFMUserClick";
        public static final String EventKeyClickClearCache = "kMineEventKeyClearCacheUserClick";
        public static final String EventKeyClickContactUs = "kMineEventKeyContactUsUserClick";
        public static final String EventKeyClickLanguage = "kMineEventKeyLanguageUserClick";
        public static final String EventKeyClickUserCoupon = "kMineEventKeyCouponPackageUserClick";
        // 货币选择
        public static final String EventKeyClickMyChangeCurrency = "kMineEventKeyChangeCurrency";
        /**
         * Store and mine currency changes are separate ids, and EventKeyChangedCurrency further
         * down is a third.
         */
        public static final String EventKeyClickStoreCurrency = "kStoreEventKeyChangeCurrency";
        public static final String EventKeyClickImmediateReservation = "kStoreEventKeyImmediateReservation";
        public static final String EventKeyClickDetailShare = "kStoreEventKeyShare";
        public static final String EventKeyClickDetailShareSuccess = "kStoreEventKeyCommodityDetailShareSuccess";

        /**
         * The hotel filter keys come in a map set and a list set, each with Location,
         * PriceAndLevel and Sort variants.
         */
        public static final String EventKeyChooseHotelMapLocation = "kStoreEventKeyHotelListMapLocation";
        public static final String EventKeyChooseHotelMapPriceLevel = "kStoreEventKeyHotelListMapPriceAndLevel";
        public static final String EventKeyChooseHotelMapSort = "kStoreEventKeyHotelListMapSort";

        /**
         * List-view twins of the three map-view filter keys above.
         */
        public static final String EventKeyChooseHotelListLocation = "kStoreEventKeyHotelListLocation";
        public static final String EventKeyChooseHotelListPriceLevel = "kStoreEventKeyHotelListPriceAndLevel";
        public static final String EventKeyChooseHotelListSort = "kStoreEventKeyHotelListSort";

        public static final String EventKeyClickHotelBookSearch = "kStoreEventKeyHotelBookSearch";
        public static final String EventKeyClickHotelBookKeywords = "kStoreEventKeyHotelBookKeywords";
        /**
         * Value uses "PriceAndLevel", the same wording as the filter keys above.
         */
        public static final String EventKeyClickHotelBookPricewLevel = "kStoreEventKeyHotelBookPriceAndLevel";
        public static final String EventKeyClickHotelBookDate = "kStoreEventKeyHotelBookDate";

        public static final String EventKeyClickHotelListDate = "kStoreEventKeyHotelListDate";
        public static final String EventKeyClickHotelListCustomer = "kStoreEventKeyHotelListCustomer";
        public static final String EventKeyClickHotelListMap = "kStoreEventKeyHotelListMap";
        public static final String EventKeyClickHotelListKeywordsSearch = "kStoreEventKeyHotelListKeywords";

        public static final String EventKeyClickHotelDetailCustomer = "kStoreEventKeyHotelDetailCustomer";
        public static final String EventKeyClickHotelDetailDate = "kStoreEventKeyHotelDetailDate";
        public static final String EventKeyClickHotelDetailAddress = "kStoreEventKeyHotelDetailAddress";
        public static final String EventKeyClickHotelDetailCurrency = "kStoreEventKeyHotelDetailChangeCurrency";
        public static final String EventKeyClickHotelDetailRoomDetail = "kStoreEventKeyHotelDetailRoomPlanDetail";

        /**
         * The room-type keys differ only by "Detail" in the value.
         */
        public static final String EventKeyClickHotelDetailRoomReservation = "kStoreEventKeyRoomTypeBook";
        public static final String EventKeyClickHotelDetailRoomDetailReservation = "kStoreEventKeyRoomTypeDetailBook";

        public static final String EventKeyClickReservationNextStep = "kStoreEventKeyReservationNextStep";

        public static final String EventKeyClickHotelPay = "kStoreEventKeyHotelPay";
        public static final String EventKeyClickHotelPayDetail = "kStoreEventKeyHotelPayPriceDetail";


        public static final String EventKeyClickHotelDetailShare = "kStoreEventKeyHotelDetailShare";
        public static final String EventKeyClickHotelDetailShareSuccess = "kStoreEventKeyHotelDetailShareSuccess";
        /**
         * Value is just "kStoreEventKeyHotelSearch", without a Location part.
         */
        public static final String EventKeyChooseHotelSearchLocation = "kStoreEventKeyHotelSearch";
        public static final String EventKeyChangedCurrency = "kMineEventKeyChangedCurrency";
        public static final String EventKeyChangeLanguage = "kMineEventKeyChangeLanguageUserClick";
        public static final String EventKeyClickOrderCustomer = "kOrderEventKeyListCustomer";
        public static final String EventKeyClickOrderDetailCustomer = "kOrderEventKeyDetailCustomer";


        //预约--->房型
        public static final String EventKeyClickStoreSearch = "kStoreEventKeySearch";
        /**
         * Reservation-flow keys using the bare kStoreEventKey prefix.
         */
        public static final String EventKeyClickStorePay = "kStoreEventKeyPay";
        public static final String EventKeyClickStoreReselect = "kStoreEventKeyReSelect";
        public static final String EventKeyClickStoreReservation = "kStoreEventKeyReservation";

        //预约--客服
        public static final String EventKeyClickStoreDetailCustomer = "kStoreEventKeyCustomer";

        //保险
        public static final String EventKeyClickStoreHomeCustomer = "kStoreEventKeyHomeCustomer";

        //关于页面
        public static final int AboutFMPagePathId = 50013;
        /**
         * The About, ContactUs, FeedBack and ChangeCurrency ids count down from 50013 to 50010.
         */
        public static final int ContactUsPagePathId = 50012;
        public static final int FeedBackPagePathId = 50011;
        //修改货币
        public static final int ChangeCurrencyPagePathId = 50010;
        public static final int LanguagePagePathId = 50015;
        //分类
        public static final int CommodityAttributePagePathId = 20005;
        //预约页面
        public static final int ReservationPagePathId = 20001;
        //预约搜索
        public static final int ReservationSearchPagePathId = 20002;
        //游玩--->门票预约
        public static final int HotelReservationPagePathId = 20008;
        /**
         * The hotel page ids fill 20008–20012, then resume at 20014–20015 around
         * CommodityCouponPagePathId 20013.
         */
        public static final int HotelSearchPagePathId = 20009;
        public static final int HotelListPagePathId = 20010;
        public static final int HotelDetailPagePathId = 20011;
        public static final int HotelPayPagePathId = 20012;
        public static final int HotelModulesPagePathId = 20014;
        public static final int HotelRecommendPagePathId = 20015;
        public static final int PayPagePathId = 20007;
        /*==============================================
               购物--->商品详情/预约/支付
        ==============================================*/
        public static final int CommodityCouponPagePathId = 20013;
        /**
         * With this id the 2xxxx page ids cover 20001 to 20015 with no gaps.
         */
        public static final int CommodityReservationPagePathId = 20006;

        /*==============================================
               我的
        ==============================================*/
        public static final int UserPagePathId = 50001;
        /**
         * Every 5xxxx page id from 50001 to 50017 appears exactly once in this class, so a new
         * page id needs an unused number.
         */
        public static final int UserInfoPagePathId = 50003;

        /*==============================================
               订单
        ==============================================*/
        //订单详情
        public static final int OrderDetailPagePathId = 50014;

        /*==============================================
               我的评论
        ==============================================*/
        public static final int MyReviewPagePathId = 50005;
        /*==============================================
              我的提问
       ==============================================*/
        public static final int MyQAPagePathId = 50006;
        /*==============================================
                消息
        ==============================================*/
        public static final int MyMsgPagePathId = 50007;
        /*==============================================
                我的收藏
         ==============================================*/
        public static final int MyCollectPagePathId = 50008;
        /*==============================================
              我的设置
        ==============================================*/
        public static final int MySetPagePathId = 50009;

        /*==============================================
              我的积分
        ==============================================*/
        public static final int IntegralPagePathId = 50016;

        /*==============================================
              邀请码
        ==============================================*/
        public static final int InvitationPagePathId = 50017;

        // 首页广告
        public static final String event_dynamic_module = "kHomeEventKeyDynamicModule";

        /**
         * Snake_case ids like this are sent as written, without the "k…EventKey" form.
         */
        public static final String event_h5_click_coupon_btn = "h5_click_coupon_btn";
        /**
         * Home key written in camel case among the snake_case ids.
         */
        public static final String event_customer_service_user_click = "kHomeEventKeyCustomerServiceUserClick";

        // 首页开屏广告
        public static final String event_adv_splash = "adv_splash";

        //分享朋友
        public static final String event_invation_friend_user_click ="kMineEventInvationFriendUserClick";

        // 二楼按钮点击
        public static final String event_activity_calendar_user_click = "kHomeEventKeyActivityCalendarUserClick";
        // 二楼按钮点击
        public static final String event_activity_enter_user_click = "kHomeEventKeyActivityEnterUserClick";

        //登陆
        public static final String event_auth_send_sms_code = "auth_send_sms_code";
        /**
         * The SMS-code ids differ only by their _hg and _tw suffixes.
         */
        public static final String event_auth_send_sms_code_hg = "auth_send_sms_code_hg";
        public static final String event_auth_send_sms_code_tw = "auth_send_sms_code_tw";
        public static final String event_auth_send_email_code = "auth_send_email_code";
        public static final String event_auth_bind_facebook = "auth_bind_facebook";
        public static final String event_auth_bind_qq = "auth_bind_qq";
        public static final String event_auth_bind_wb = "auth_bind_wb";
        public static final String event_auth_bind_wx = "auth_bind_wx";
        public static final String event_auth_bind_phone = "auth_bind_phone";
        public static final String event_auth_bind_email = "auth_bind_email";
        public static final String event_auth_rest_password_sms_code = "auth_rest_password_sms_code";
        public static final String event_auth_rest_password_email_code = "auth_rest_password_email_code";
        public static final String event_auth_reset_password_password = "auth_reset_password_password";
        /**
         * Unbind ids all carry the "auth_unbind_third_platform_" prefix, unlike the bind ids
         * above.
         */
        public static final String event_auth_unbind_facebook = "auth_unbind_third_platform_facebook";
        public static final String event_auth_unbind_qq = "auth_unbind_third_platform_qq";
        public static final String event_auth_unbind_sina = "auth_unbind_third_platform_sina";
        public static final String event_auth_unbind_wechat = "auth_unbind_third_platform_wechat";
        public static final String event_auth_logout = "auth_logout";
        public static final String event_shake_user_use = "shake_user_use";
        /**
         * Uses the kLogin prefix, the same as EventKeyUserLoginWay.
         */
        public static final String EventKeyClickForgetPwd = "kLoginEventKeyForgetPwd";

        //每日签到
        public static final String event_user_get_info = "user_get_info";

        //首页刷新
        public static final String event_new_discover_user_click = "new_discover_user_click";
        /**
         * The ids from here to the end of this group are plain snake_case strings sent unchanged
         * to the analytics call.
         */
        public static final String event_shake_success_user_open = "shake_success_user_open";
        public static final String event_coupon_verification = "coupon_verification";
        public static final String event_common_upgrade = "common_upgrade";
        public static final String event_qa_user_click = "qa_user_click";
        public static final String event_barrage_user_click = "barrage_user_click";
        /**
         * A kStore-style key placed among the snake_case ids.
         */
        public static final String event_hotel_list_barrage_click = "kStoreEventKeyHotelListBarrage";
        public static final String event_home_refresh_user_pull = "home_refresh_user_pull";
        public static final String event_pick_up_flow_bag_user_click = "pick_up_flow_bag_user_click";
        public static final String event_pick_up_flow_success_from_disvover = "pick_up_flow_success_from_disvover ";
        public static final String event_share_get_flow_from_disvover_user_click = "share_get_flow_from_disvover_user_click";
        public static final String event_share_get_flow_success_from_disvover = "share_get_flow_success_from_disvover";
        public static final String event_rate_user_open_navigation = "rate_user_open_navigation";
        public static final String event_map_search_user_open = "map_search_user_open";
        public static final String event_user_oss = "user_oss";
        public static final String event_user_update = "user_update";
        public static final String event_user_update_avatar = "user_update_avatar";
        public static final String event_user_search_and_open = "user_search_and_open  ";
        public static final String event_store_search_and_user_open = "store_search_and_user_open";
        /**
         * The value's wording differs from the constant's name; reports show the value.
         */
        public static final String event_store_home_stay_time = "youzan_user_stay_time";
        public static final String event_h5_click_get_coupon = "h5_click_get_coupon";
        public static final String event_regist_get_coupon = "regist_get_coupon";
        /**
         * The launch-ad pair differs only in its browse or click suffix.
         */
        public static final String event_launch_ad_user_browse = "launch_ad_user_browse";
        public static final String event_launch_ad_user_click = "launch_ad_user_click";

        //短视频
        public static final String EventShortVideoDiscoverUserClick = "kShortVideoDiscoverUserClick";
        /**
         * The short-video ids share the kShortVideo prefix and differ in their browse or click
         * suffix.
         */
        public static final String EventShortVideoUserBrowse = "kShortVideoUserBrowse";
        public static final String EventShortVideoUserBrowseFifteenSecond = "kShortVideoUserBrowseFifteenSecond";
        public static final String EventShortVideoUserBrowsePlayComplete = "kShortVideoUserBrowsePlayComplete";
        public static final String EventShortVideoVideoUserClick = "kShortVideoVideoUserClick";
    }
}
