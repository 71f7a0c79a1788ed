/*
 * Wraps one row of a multi-type RecyclerView list from BaseRecyclerViewAdapterHelper. Each
 * instance holds an item type, a span size and at most one payload. Every constructor sets
 * itemType and spanSize, and each three-argument constructor fills exactly one payload field,
 * leaving all the others null. Code that reads an item must therefore call the getter that matches
 * the payload it was built with, and it usually picks that getter by item type. Setters can
 * replace the type, the span size or any payload after construction, and nothing checks that they
 * stay consistent.
 */
package com.talvedor.findmacau.base.recyclerviewadapterhelper;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talvedor.findmacau.data.remote.dto.AdvertDto;
import com.talvedor.findmacau.data.remote.dto.AdvertListDto;
import com.talvedor.findmacau.data.remote.dto.CouponCenterDto;
import com.talvedor.findmacau.data.remote.dto.CouponListDto;
import com.talvedor.findmacau.data.remote.dto.ExchangeRateDto;
import com.talvedor.findmacau.data.remote.dto.FeatureDto;
import com.talvedor.findmacau.data.remote.dto.FeatureSearchDto;
import com.talvedor.findmacau.data.remote.dto.MyCollectDto;
import com.talvedor.findmacau.data.remote.dto.MyMsgDto;
import com.talvedor.findmacau.data.remote.dto.MyReviewDto;
import com.talvedor.findmacau.data.remote.dto.PoiSearchDto;
import com.talvedor.findmacau.data.remote.dto.RateAddressDto;
import com.talvedor.findmacau.data.remote.dto.RecommendVideoDto;
import com.talvedor.findmacau.data.remote.dto.ReviewListDto;
import com.talvedor.findmacau.data.remote.dto.ShopDto;
import com.talvedor.findmacau.data.remote.dto.TravelRouteDto;
import com.talvedor.findmacau.data.remote.dto.TravelRouteScenicDto;

public class MultipleItem implements MultiItemEntity {

    /**
     * Returned through getItemType, which the adapter uses to choose a layout. setItemType can
     * change it after construction without touching the payload, so the new type must still suit
     * the stored payload.
     */
    private int itemType;

    /**
     * Stored without any check and returned unchanged by getSpanSize, so a value of zero, a
     * negative value or one wider than the grid is not caught here.
     */
    private int spanSize;

    /**
     * Named span values (1, 2, 3, 4) that callers can pass as spanSize. This class never reads
     * them itself.
     */
    public static final int IMG_SPAN_SIZE = 1;

    public static final int TWO = 2;
    public static final int THREE = 3;
    public static final int FOUR = 4;
    /**
     * Set only by the String constructor or setContent, so it is null for items built with any
     * other constructor.
     */
    private String content;

    /**
     * From here on, each payload field has its own constructor, and an instance built that way
     * leaves every other payload field null.
     */
    private AdvertDto advertDto;

    private FeatureDto.FeatureBean featureBean;
    private ExchangeRateDto exchangeRateDto;
    private RateAddressDto.RateAddressBean rateAddressBean;

    private FeatureSearchDto.FeatureSearchBean featureSearchBean;

    private PoiSearchDto poiSearchDto;
    private CouponCenterDto.PromotionsBean promotionsBean;
    private CouponListDto.UserCouponsBean userCouponsBean;
    private AdvertListDto advertListDto;

    private TravelRouteDto travelRouteDto;
    private TravelRouteScenicDto travelRouteScenicDto;

    private ShopDto shopDto;

    private ReviewListDto.ReviewBean reviewBean;
    private MyReviewDto.ReviewsBean reviewsBean;
    private MyCollectDto.CollectBean collectBean;
    private MyMsgDto.PushsBean pushsBean;
    private RecommendVideoDto.RecommendVideoBean videoBean;
    /**
     * Catch-all payload with no type information, so callers must cast the value returned by
     * getObject to the type they stored.
     */
    private Object object;

    /**
     * Changes only the type. The payload and span size stay as they were.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public AdvertDto getAdvertDto() {
        return advertDto;
    }

    public FeatureDto.FeatureBean getFeatureBean() {
        return featureBean;
    }

    public void setFeatureBean(FeatureDto.FeatureBean featureBean) {
        this.featureBean = featureBean;
    }

    public ExchangeRateDto getExchangeRateDto() {
        return exchangeRateDto;
    }

    public void setExchangeRateDto(ExchangeRateDto exchangeRateDto) {
        this.exchangeRateDto = exchangeRateDto;
    }

    public RateAddressDto.RateAddressBean getRateAddressBean() {
        return rateAddressBean;
    }

    public void setRateAddressBean(RateAddressDto.RateAddressBean rateAddressBean) {
        this.rateAddressBean = rateAddressBean;
    }

    public FeatureSearchDto.FeatureSearchBean getFeatureSearchBean() {
        return featureSearchBean;
    }

    public void setFeatureSearchBean(FeatureSearchDto.FeatureSearchBean featureSearchBean) {
        this.featureSearchBean = featureSearchBean;
    }

    public PoiSearchDto getPoiSearchDto() {
        return poiSearchDto;
    }

    public void setPoiSearchDto(PoiSearchDto poiSearchDto) {
        this.poiSearchDto = poiSearchDto;
    }

    public CouponCenterDto.PromotionsBean getPromotionsBean() {
        return promotionsBean;
    }

    public void setPromotionsBean(CouponCenterDto.PromotionsBean promotionsBean) {
        this.promotionsBean = promotionsBean;
    }

    public void setAdvertDto(AdvertDto advertDto) {
        this.advertDto = advertDto;
    }

    public CouponListDto.UserCouponsBean getUserCouponsBean() {
        return userCouponsBean;
    }

    public void setUserCouponsBean(CouponListDto.UserCouponsBean userCouponsBean) {
        this.userCouponsBean = userCouponsBean;
    }

    public ShopDto getShopDto() {
        return shopDto;
    }

    public void setShopDto(ShopDto shopDto) {
        this.shopDto = shopDto;
    }

    public TravelRouteScenicDto getTravelRouteScenicDto() {
        return travelRouteScenicDto;
    }

    public void setTravelRouteScenicDto(TravelRouteScenicDto travelRouteScenicDto) {
        this.travelRouteScenicDto = travelRouteScenicDto;
    }

    public TravelRouteDto getTravelRouteDto() {
        return travelRouteDto;
    }

    public void setTravelRouteDto(TravelRouteDto travelRouteDto) {
        this.travelRouteDto = travelRouteDto;
    }

    public ReviewListDto.ReviewBean getReviewBean() {
        return reviewBean;
    }

    public void setReviewBean(ReviewListDto.ReviewBean reviewBean) {
        this.reviewBean = reviewBean;
    }

    public MyReviewDto.ReviewsBean getReviewsBean() {
        return reviewsBean;
    }

    public void setReviewsBean(MyReviewDto.ReviewsBean reviewsBean) {
        this.reviewsBean = reviewsBean;
    }

    public MyCollectDto.CollectBean getCollectBean() {
        return collectBean;
    }

    public void setCollectBean(MyCollectDto.CollectBean collectBean) {
        this.collectBean = collectBean;
    }

    public MyMsgDto.PushsBean getPushsBean() {
        return pushsBean;
    }

    public void setPushsBean(MyMsgDto.PushsBean pushsBean) {
        this.pushsBean = pushsBean;
    }

    public AdvertListDto getAdvertListDto() {
        return advertListDto;
    }

    public void setAdvertListDto(AdvertListDto advertListDto) {
        this.advertListDto = advertListDto;
    }

    public RecommendVideoDto.RecommendVideoBean getVideoBean() {
        return videoBean;
    }

    public void setVideoBean(RecommendVideoDto.RecommendVideoBean videoBean) {
        this.videoBean = videoBean;
    }

    /**
     * Returns whatever was passed to the Object constructor or setObject, uncast, and null
     * otherwise.
     */
    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    /**
     * Text-only row. The content string is the only payload, and all DTO fields stay null.
     */
    public MultipleItem(int itemType, int spanSize, String content) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.content = content;
    }

    public MultipleItem(int itemType, int spanSize, AdvertDto advertDto) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.advertDto = advertDto;
    }

    public MultipleItem(int itemType, int spanSize, FeatureDto.FeatureBean featureBean) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.featureBean = featureBean;
    }

    public MultipleItem(int itemType, int spanSize, ExchangeRateDto exchangeRateDto) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.exchangeRateDto = exchangeRateDto;
    }

    public MultipleItem(int itemType, int spanSize, RateAddressDto.RateAddressBean rateAddressBean) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.rateAddressBean = rateAddressBean;
    }

    public MultipleItem(int itemType, int spanSize, FeatureSearchDto.FeatureSearchBean featureSearchBean) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.featureSearchBean = featureSearchBean;
    }

    public MultipleItem(int itemType, int spanSize, PoiSearchDto poiSearchDto) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.poiSearchDto = poiSearchDto;
    }

    public MultipleItem(int itemType, int spanSize, TravelRouteScenicDto travelRouteScenicDto) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.travelRouteScenicDto = travelRouteScenicDto;
    }

    public MultipleItem(int itemType, int spanSize, TravelRouteDto travelRouteDto) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.travelRouteDto = travelRouteDto;
    }

    public MultipleItem(int itemType, int spanSize, ReviewListDto.ReviewBean reviewBean) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.reviewBean = reviewBean;
    }

    public MultipleItem(int itemType, int spanSize, MyReviewDto.ReviewsBean reviewsBean) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.reviewsBean = reviewsBean;
    }

    public MultipleItem(int itemType, int spanSize, MyCollectDto.CollectBean collectBean) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.collectBean = collectBean;
    }

    public MultipleItem(int itemType, int spanSize, MyMsgDto.PushsBean pushsBean) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.pushsBean = pushsBean;
    }

    public MultipleItem(int itemType, int spanSize, CouponCenterDto.PromotionsBean promotionsBean) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.promotionsBean = promotionsBean;
    }

    public MultipleItem(int itemType, int spanSize, CouponListDto.UserCouponsBean userCouponsBean) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.userCouponsBean = userCouponsBean;
    }

    public MultipleItem(int itemType, int spanSize, AdvertListDto advertListDto) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.advertListDto = advertListDto;
    }

    public MultipleItem(int itemType, int spanSize, RecommendVideoDto.RecommendVideoBean videoBean) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.videoBean = videoBean;
    }

    /**
     * Overload resolution uses the argument's static type. A value declared as, for example,
     * ShopDto goes to the ShopDto constructor, but the same object held in an Object variable
     * lands here and leaves shopDto null. A bare null literal is ambiguous among the many
     * reference overloads and does not compile.
     */
    public MultipleItem(int itemType, int spanSize, Object object) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.object = object;
    }

    /**
     * Stores only the shop payload. getShopDto returns it, and every other getter returns null.
     */
    public MultipleItem(int itemType, int spanSize, ShopDto shopDto) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.shopDto = shopDto;
    }

    /**
     * Creates a row with no payload at all, for rows drawn from their type alone. Every payload
     * getter and getContent return null.
     */
    public MultipleItem(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    /**
     * Implements MultiItemEntity. The adapter calls this to map the row to the layout registered
     * for this number.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Returns spanSize exactly as given or last set, with no clamping.
     */
    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    /**
     * Null unless the item was built with the String constructor or setContent was called.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
