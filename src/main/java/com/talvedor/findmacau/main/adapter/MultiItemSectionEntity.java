/*
 * Wraps one row of a sectioned, multi-type list. A row is either a section header, carrying a
 * title and header settings, or an item, carrying a view-type code, a grid span and a payload. The
 * item constructors check the payload's runtime class once and store it in the matching typed
 * field. A binder can then call, for example, getHotelDto() instead of casting getObject(). A list
 * payload is classified by its first element and stored whole in the matching list field. Typed
 * fields are filled only at construction, and each later setter changes only the field it names.
 */
package com.talvedor.findmacau.main.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.SectionMultiEntity;
import com.luck.picture.lib.entity.LocalMedia;
import com.talvedor.findmacau.data.remote.dto.ActiveDto;
import com.talvedor.findmacau.data.remote.dto.BannerDto;
import com.talvedor.findmacau.data.remote.dto.CommodityDto;
import com.talvedor.findmacau.data.remote.dto.DatasDto;
import com.talvedor.findmacau.data.remote.dto.ExchangeRateDto;
import com.talvedor.findmacau.data.remote.dto.HomeDto;
import com.talvedor.findmacau.data.remote.dto.HotelDto;
import com.talvedor.findmacau.data.remote.dto.NoveltyDto;
import com.talvedor.findmacau.data.remote.dto.OverseaTripBean;
import com.talvedor.findmacau.data.remote.dto.RateAddressDto;
import com.talvedor.findmacau.data.remote.dto.RecommendVideoDto;
import com.talvedor.findmacau.data.remote.dto.ShopDto;
import com.talvedor.findmacau.data.remote.dto.StrategyDto;

import java.util.List;

/**
 * Header rows take their title through the section base, and item rows report their view-type code
 * through getItemType from MultiItemEntity.
 */
public class MultiItemSectionEntity extends SectionMultiEntity implements MultiItemEntity {

    /**
     * 首页相关
     */
    public static final int HOME_ACTIVITY = 100;
    /**
     * The view-type codes in this class are all distinct, including out-of-order ranges such as
     * 198 to 202 placed after 105. Keep any new code distinct, because getItemType hands it back
     * as the row's view type and equal codes could not be told apart.
     */
    public static final int HOME_ADVERTISEMENT = 101;
    public static final int HOME_ADVERTISEMENT_ITEM = 102;
    public static final int HOME_COUPON = 103;
    public static final int HOME_BUSINESS = 104;
    public static final int HOME_BUSINESS_ITEM = 105;

    /*** 精选item */
    public static final int MULTI_STYLE = 300;
    /*** 酒店去哪儿 */
    public static final int HOTEL_GO_WHERE = 400;
    public static final int MODULE_ITEM = 500;
    /*** 出境游 */
    public static final int OVERSEAS_TRAVEL = 600;
    /*** 推荐攻略 */
    public static final int RECOMMEND_STRATEGY = 700;
    /*** 推荐攻略item1式 */
    public static final int RECOMMEND_STRATEGY_ITEM_ONE = 701;
    /*** 推荐攻略item2式 */
    public static final int RECOMMEND_STRATEGY_ITEM_TWO = 702;
    /*** 推荐攻略item3式 */
    public static final int RECOMMEND_STRATEGY_ITEM_THREE = 703;
    /*** 推荐攻略item4式 */
    public static final int RECOMMEND_STRATEGY_ITEM_FOUR = 704;
    /*** 攻略视频详情 */
    public static final int RECOMMEND_VIDEO_DETAIL = 705;
    /*** 门票 */
    public static final int COMMODITY_ITEM = 800;
    /*** 酒店 */
    public static final int HOTEL_ITEM = 900;
    /*** 同城 */
    public static final int LOCAL_ITEM = 1000;
    /*** select 子类 */
    public static final int LOCAL_MEDIA_ITEM = 1400;

    //横排显示item
    public static final int HORIZONTAL_ACTIVE_ITEM_ONE = 198;
    public static final int HORIZONTAL_ACTIVE = 199;
    //横排显示item
    public static final int HORIZONTAL_GALLERY_RLV = 200;
    public static final int HORIZONTAL_GALLERY_RLV_ITEM_ONE = 201;
    public static final int HORIZONTAL_GALLERY_RLV_ITEM_TWO = 202;



    /*** 搜索界面门票销售*/
    public static final int SEARCH_TICKET = 1100;
    /*** 搜索界面酒店*/
    public static final int SEARCH_HOTEL = 1101;
    /*** 搜索界面攻略*/
    public static final int SEARCH_STRATEGY = 1102;
    /*** 搜索界面-附近游*/
    public static final int SEARCH_TOURIST = 1103;
    /*** 搜索界面-活动-热门推荐*/
    public static final int SEARCH_ACTIVITY = 1104;
    /*** 搜索界面更多活动*/
    public static final int SEARCH_MORE_ACTIVITY = 1105;


    /*** 汇率 */
    public static final int EXCHANGE_RATE_COUNTRY = 1200;
    /*** 汇率***/
    public static final int EXCHANGE_RATE_CONVERT_PLACE = 1201;

    /** 新奇 */
    public static final int NOVELTY = 1300;
    /** 新奇子item */
    public static final int NOVELTY_ITEM = 1301;


    /** 首页活动bean */
    private HomeDto.ActivityBean activityBean;
    /**
     * Each typed field below is filled only by the item constructors, and only when the payload
     * matches its class; the rest stay null.
     */
    private DatasDto.DataBean dataBean;
    private DatasDto datasBean;
    private List<OverseaTripBean> overseaTripsBeanList;
    private List<StrategyDto> strategyDtoList;
    private StrategyDto strategyDto;
    private CommodityDto commodityDto;
    private HotelDto hotelDto;
    private ShopDto shopDto;
    private RecommendVideoDto.RecommendVideoBean recommendVideoBean;
    private ExchangeRateDto exchangeRateDto;
    private RateAddressDto.RateAddressBean rateAddressBean;
    private List<NoveltyDto> noveltyDtoList;
    private NoveltyDto noveltyDto;
    private LocalMedia localMedia;
    private List<ActiveDto> activeDtoList;
    private ActiveDto activeDto;
    private List<BannerDto> menuBannerList;
    private List<HomeDto.PromotionsBean> promotionsList;

    /**
     * View-type code returned by getItemType; header rows built with the five-argument constructor
     * leave it at 0.
     */
    private int itemType;
    /**
     * Number of grid columns the row spans: 1 when the two-argument constructor is used, and 0 for
     * header rows.
     */
    private int spanSize;
    /**
     * Raw payload exactly as passed in, kept even when it matched none of the typed fields.
     */
    private Object object;



    /**
     * Builds a header row: the title goes to the section base and the three header settings are
     * stored here. No payload, itemType or spanSize is set, so they stay null and 0.
     */
    public MultiItemSectionEntity(boolean isHeader, String header, boolean isShowSectionHeader, int sectionType, int modulesubId) {
        super(isHeader, header);
        this.isShowSectionHeader = isShowSectionHeader;
        this.sectionType = sectionType;
        this.modulesubId = modulesubId;
    }

    /**
     * Header-only settings, written by the header constructor or their setters; on item rows they
     * stay false and 0.
     */
    private boolean isShowSectionHeader;
    private int sectionType;
    private int modulesubId;


    public MultiItemSectionEntity(int itemType, Object object) {
        // Delegates with a span of 1, so the row takes a single grid column.
        this(itemType, 1, object);
    }

    public MultiItemSectionEntity(int itemType, int spanSize, Object object) {
        // Passes the payload to the section base as an item row, then keeps its own copies of the
        // type, span and payload.
        super(object);
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.object = object;

        // A null payload skips classification entirely, so every typed field stays null.
        if (object != null) {
            // a non-empty list is typed by its first element
            if (object instanceof List && ((List) object).size() > 0) {
                // Only element 0 is checked, so the list must hold a single class. An empty list
                // fails the size test above and matches none of the single-object classes, so it
                // ends up only in object.
                List dataBeanList = (List) object;
                Object o = dataBeanList.get(0);
                if (o instanceof DatasDto.DataBean) {
                    // The this prefix is needed because the local variable has the same name as
                    // the field and shadows it.
                    this.dataBeanList = dataBeanList;
                } else if (o instanceof OverseaTripBean) {
                    overseaTripsBeanList = dataBeanList;
                } else if (o instanceof StrategyDto) {
                    strategyDtoList = dataBeanList;
                } else if (o instanceof NoveltyDto) {
                    noveltyDtoList = dataBeanList;
                } else if (o instanceof ShopDto) {
                    shopDtoList = dataBeanList;
                } else if (o instanceof ActiveDto) {
                    activeDtoList = dataBeanList;
                } else if (o instanceof BannerDto) {
                    menuBannerList = dataBeanList;
                }else if (o instanceof HomeDto.PromotionsBean) {
                    // A list whose first element matches none of these classes is kept only in
                    // object.
                    promotionsList = dataBeanList;
                }

            } else if (object instanceof HomeDto.ActivityBean) {
                activityBean = (HomeDto.ActivityBean) object;
            } else if (object instanceof DatasDto.DataBean) {
                dataBean = (DatasDto.DataBean) object;
            } else if (object instanceof DatasDto) {
                datasBean = (DatasDto) object;
            } else if (object instanceof StrategyDto) {
                strategyDto = (StrategyDto) object;
            } else if (object instanceof CommodityDto) {
                commodityDto = (CommodityDto) object;
            } else if (object instanceof HotelDto) {
                hotelDto = (HotelDto) object;
            } else if (object instanceof ShopDto) {
                shopDto = (ShopDto) object;
            } else if(object instanceof RecommendVideoDto.RecommendVideoBean) {
                recommendVideoBean = (RecommendVideoDto.RecommendVideoBean) object;
            } else if(object instanceof ExchangeRateDto) {
                exchangeRateDto = (ExchangeRateDto) object;
            } else if(object instanceof RateAddressDto.RateAddressBean) {
                rateAddressBean = (RateAddressDto.RateAddressBean) object;
            } else if(object instanceof NoveltyDto) {
                noveltyDto = (NoveltyDto) object;
            } else if(object instanceof LocalMedia) {
                localMedia = (LocalMedia) object;
            } else if(object instanceof ActiveDto) {
                activeDto = (ActiveDto) object;
            } else if (object instanceof BannerDto) {
                menuBanner = (BannerDto) object;
            } else if (object instanceof HomeDto.PromotionsBean) {
                promotion = (HomeDto.PromotionsBean) object;
            }
        }
    }

    /**
     * Filled when the payload is a single BannerDto; a list of them goes to menuBannerList
     * instead.
     */
    private BannerDto menuBanner;

    public BannerDto getMenuBanner() {
        return menuBanner;
    }

    public void setMenuBanner(BannerDto menuBanner) {
        this.menuBanner = menuBanner;
    }

    /**
     * Filled when the payload is a single PromotionsBean; a list of them goes to promotionsList
     * instead.
     */
    private HomeDto.PromotionsBean promotion;

    public HomeDto.PromotionsBean getPromotion() {
        return promotion;
    }

    public void setPromotion(HomeDto.PromotionsBean promotion) {
        this.promotion = promotion;
    }


    public List<BannerDto> getMenuBannerList() {
        return menuBannerList;
    }

    public void setMenuBannerList(List<BannerDto> menuBannerList) {
        this.menuBannerList = menuBannerList;
    }

    public List<HomeDto.PromotionsBean> getPromotionsList() {
        return promotionsList;
    }

    public void setPromotionsList(List<HomeDto.PromotionsBean> promotionsList) {
        this.promotionsList = promotionsList;
    }

    public boolean isShowSectionHeader() {
        return isShowSectionHeader;
    }

    public void setShowSectionHeader(boolean showSectionHeader) {
        isShowSectionHeader = showSectionHeader;
    }

    public int getSectionType() {
        return sectionType;
    }

    public void setSectionType(int sectionType) {
        this.sectionType = sectionType;
    }

    public int getModulesubId() {
        return modulesubId;
    }

    public void setModulesubId(int modulesubId) {
        this.modulesubId = modulesubId;
    }

    /**
     * Header rows return 0 here unless setItemType is called.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public Object getObject() {
        return object;
    }

    /**
     * Replaces only the raw payload and does not rerun the constructor's classification, so the
     * typed getters keep returning their old values.
     */
    public void setObject(Object object) {
        this.object = object;
    }

    public HomeDto.ActivityBean getActivityBean() {
        return activityBean;
    }

    public void setActivityBean(HomeDto.ActivityBean activityBean) {
        this.activityBean = activityBean;
    }

    public DatasDto.DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(DatasDto.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    /**
     * Filled from a list payload whose first element is a DatasDto.DataBean.
     */
    private List<DatasDto.DataBean> dataBeanList;

    public List<DatasDto.DataBean> getDataBeanList() {
        return dataBeanList;
    }

    public void setDataBeanList(List<DatasDto.DataBean> dataBeanList) {
        this.dataBeanList = dataBeanList;
    }

    public DatasDto getDatasBean() {
        return datasBean;
    }

    public void setDatasBean(DatasDto datasBean) {
        this.datasBean = datasBean;
    }

    public List<OverseaTripBean> getOverseaTripsBeanList() {
        return overseaTripsBeanList;
    }

    public void setOverseaTripsBeanList(List<OverseaTripBean> overseaTripsBeanList) {
        this.overseaTripsBeanList = overseaTripsBeanList;
    }

    public List<StrategyDto> getStrategyDtoList() {
        return strategyDtoList;
    }

    public void setStrategyDtoList(List<StrategyDto> strategyDtoList) {
        this.strategyDtoList = strategyDtoList;
    }

    public StrategyDto getStrategyDto() {
        return strategyDto;
    }

    public void setStrategyDto(StrategyDto strategyDto) {
        this.strategyDto = strategyDto;
    }

    public CommodityDto getCommodityDto() {
        return commodityDto;
    }

    public void setCommodityDto(CommodityDto commodityDto) {
        this.commodityDto = commodityDto;
    }

    public HotelDto getHotelDto() {
        return hotelDto;
    }

    public void setHotelDto(HotelDto hotelDto) {
        this.hotelDto = hotelDto;
    }

    /**
     * Filled from a list payload whose first element is a ShopDto; a single ShopDto goes to
     * shopDto instead.
     */
    private List<ShopDto> shopDtoList;

    public List<ShopDto> getShopDtoList() {
        return shopDtoList;
    }

    public void setShopDtoList(List<ShopDto> shopDtoList) {
        this.shopDtoList = shopDtoList;
    }

    public ShopDto getShopDto() {
        return shopDto;
    }

    public void setShopDto(ShopDto shopDto) {
        this.shopDto = shopDto;
    }

    public RecommendVideoDto.RecommendVideoBean getRecommendVideoBean() {
        return recommendVideoBean;
    }

    public void setRecommendVideoBean(RecommendVideoDto.RecommendVideoBean recommendVideoBean) {
        this.recommendVideoBean = recommendVideoBean;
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


    public List<NoveltyDto> getNoveltyDtoList() {
        return noveltyDtoList;
    }

    public void setNoveltyDtoList(List<NoveltyDto> noveltyDtoList) {
        this.noveltyDtoList = noveltyDtoList;
    }

    public NoveltyDto getNoveltyDto() {
        return noveltyDto;
    }

    public void setNoveltyDto(NoveltyDto noveltyDto) {
        this.noveltyDto = noveltyDto;
    }

    public LocalMedia getLocalMedia() {
        return localMedia;
    }

    public void setLocalMedia(LocalMedia localMedia) {
        this.localMedia = localMedia;
    }

    public List<ActiveDto> getActiveDtoList() {
        return activeDtoList;
    }

    public void setActiveDtoList(List<ActiveDto> activeDtoList) {
        this.activeDtoList = activeDtoList;
    }

    public ActiveDto getActiveDto() {
        return activeDto;
    }

    public void setActiveDto(ActiveDto activeDto) {
        this.activeDto = activeDto;
    }
}
