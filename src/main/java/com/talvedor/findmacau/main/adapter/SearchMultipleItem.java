/*
 * Holds one row of a mixed search result list for an adapter that renders several view types. Each
 * instance carries an integer type code, a span size and a payload, which is either a text string
 * or one of eight DTO kinds. The constructor chosen decides which payload field is filled, and
 * every other payload field stays null. getItemType fulfils the MultiItemEntity contract, so the
 * adapter reads the code to choose a layout and then calls the matching getter. Setters let any
 * field be replaced after construction.
 */
package com.talvedor.findmacau.main.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talvedor.findmacau.data.remote.dto.CommodityDto;
import com.talvedor.findmacau.data.remote.dto.FeatureSearchDto;
import com.talvedor.findmacau.data.remote.dto.HotelDto;
import com.talvedor.findmacau.data.remote.dto.HotelKeyWordsDto;
import com.talvedor.findmacau.data.remote.dto.KeywordsSearchDto;
import com.talvedor.findmacau.data.remote.dto.NoveltyLabelDto;
import com.talvedor.findmacau.data.remote.dto.PoiSearchDto;
import com.talvedor.findmacau.data.remote.dto.ShopDto;

public class SearchMultipleItem implements MultiItemEntity {
    /**
     * Type codes run from 10001 to 10013 and must stay distinct. Nothing here links a code to a
     * payload, so the caller must pair each constant with the constructor that fills the field the
     * matching layout reads.
     */
    public static final int SEARCH_TYPE_ONE = 10001;
    public static final int SEARCH_TYPE_TWO = 10002;

    public static final int SEARCH_TYPE_THREE = 10003;
    public static final int SEARCH_TYPE_FOUR = 10004;
    public static final int SEARCH_TYPE_FIVE = 10005;
    public static final int SEARCH_TYPE_SIX = 10006;

    public static final int SEARCH_TYPE_SEVEN = 10007;
    public static final int SEARCH_TYPE_EIGHT = 10008;
    public static final int SEARCH_TYPE_NINE = 10009;


    public static final int SEARCH_TYPE_TEN = 10010;
    public static final int SEARCH_TYPE_ELEVEN = 10011;
    public static final int SEARCH_TYPE_TWELVE = 10012;
    public static final int SEARCH_TYPE_THIRTEEN = 10013;

    private int itemType;
    /**
     * Stored as given, with no range check, and never read by this class itself.
     */
    private int spanSize;
    private String content;

    /**
     * Payload fields: a getter returns null for any kind the chosen constructor did not fill,
     * unless its setter was called later.
     */
    private CommodityDto commodityDto;
    private FeatureSearchDto.FeatureSearchBean featureSearchBean;
    private PoiSearchDto poiSearchDto;
    private ShopDto shopDto;
    private KeywordsSearchDto keywordsSearchDto;
    private HotelKeyWordsDto.HotelKeyWordBean keyWordsBean;
    private HotelDto hotelsBean;
    private NoveltyLabelDto noveltyLabelDto;

    /**
     * Builds a row with every payload field null, so all content getters return null.
     */
    public SearchMultipleItem(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    /**
     * Each overload takes a different third parameter type, so a bare null third argument is
     * ambiguous and does not compile; cast it, for example (String) null, to pick this one.
     */
    public SearchMultipleItem(int itemType, int spanSize, String content) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.content = content;
    }

    public SearchMultipleItem(int itemType, int spanSize, FeatureSearchDto.FeatureSearchBean featureSearchBean) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.featureSearchBean = featureSearchBean;
    }

    public SearchMultipleItem(int itemType, int spanSize, PoiSearchDto poiSearchDto) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.poiSearchDto = poiSearchDto;
    }

    public SearchMultipleItem(int itemType, int spanSize, CommodityDto commodityDto) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.commodityDto = commodityDto;
    }

    public SearchMultipleItem(int itemType, int spanSize, ShopDto shopDto) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.shopDto = shopDto;
    }

    public SearchMultipleItem(int itemType, int spanSize, KeywordsSearchDto keywordsSearchDto) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.keywordsSearchDto = keywordsSearchDto;
    }

    public SearchMultipleItem(int itemType, int spanSize, HotelKeyWordsDto.HotelKeyWordBean keyWordsBean) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.keyWordsBean = keyWordsBean;
    }

    public SearchMultipleItem(int itemType, int spanSize, HotelDto hotelsBean) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.hotelsBean = hotelsBean;
    }

    public SearchMultipleItem(int itemType, int spanSize, NoveltyLabelDto noveltyLabelDto) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.noveltyLabelDto = noveltyLabelDto;
    }

    /**
     * Required by MultiItemEntity; returns the code given at construction or by setItemType.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Changing the code does not touch the payload fields, so the new code must match the payload
     * already stored.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public CommodityDto getCommodityDto() {
        return commodityDto;
    }

    public void setCommodityDto(CommodityDto commodityDto) {
        this.commodityDto = commodityDto;
    }

    public ShopDto getShopDto() {
        return shopDto;
    }

    public void setShopDto(ShopDto shopDto) {
        this.shopDto = shopDto;
    }

    public KeywordsSearchDto getKeywordsSearchDto() {
        return keywordsSearchDto;
    }

    public void setKeywordsSearchDto(KeywordsSearchDto keywordsSearchDto) {
        this.keywordsSearchDto = keywordsSearchDto;
    }

    public HotelKeyWordsDto.HotelKeyWordBean getKeyWordsBean() {
        return keyWordsBean;
    }

    public void setKeyWordsBean(HotelKeyWordsDto.HotelKeyWordBean keyWordsBean) {
        this.keyWordsBean = keyWordsBean;
    }

    public HotelDto getHotelsBean() {
        return hotelsBean;
    }

    public void setHotelsBean(HotelDto hotelsBean) {
        this.hotelsBean = hotelsBean;
    }

    public NoveltyLabelDto getNoveltyLabelDto() {
        return noveltyLabelDto;
    }

    public void setNoveltyLabelDto(NoveltyLabelDto noveltyLabelDto) {
        this.noveltyLabelDto = noveltyLabelDto;
    }
}
