/*
 * List entry for a sectioned multi-type store list, holding either a section header or one payload
 * with an item type and a span size. The header constructor passes its flag and title to
 * SectionMultiEntity and records whether the header is shown and its section type. Each payload
 * constructor passes its object to the superclass, keeps it in a typed field too, and leaves the
 * other payload fields null. getItemType returns the stored type, which an adapter can compare
 * against the constants declared here.
 */
package com.talvedor.findmacau.store.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.SectionMultiEntity;
import com.talvedor.findmacau.data.remote.dto.CommodityDto;
import com.talvedor.findmacau.data.remote.dto.CommodityGroupsDto;
import com.talvedor.findmacau.data.remote.dto.CommodityReservePeopleInfoDto;
import com.talvedor.findmacau.data.remote.dto.DatasDto;
import com.talvedor.findmacau.data.remote.dto.HotelDto;
import com.talvedor.findmacau.data.remote.dto.OverseaTripBean;
import com.talvedor.findmacau.data.remote.dto.PayWayDto;

public class StoreMultipleItem extends SectionMultiEntity implements MultiItemEntity {
    /**
     * Item type codes returned by getItemType. The values 10001 to 10007 are distinct, so a switch
     * can tell every kind apart.
     */
    public static final int NORMAL_COMMODITY = 10001;
    public static final int COMMODITY_RESERVE = 10002;
    public static final int HOTEL_COMMODITY = 10003;
    public static final int COMMODITY_PAY_WAY = 10004;
    public static final int COMMODITY_DELIVERY = 10005;
    public static final int RESERVE_PEOPLE_INFO = 10006;
    public static final int DESTINATION_CITY = 10007;
    /**
     * itemType and spanSize stay 0 for header entries, since only the payload constructors set
     * them.
     */
    private int itemType;
    private int spanSize;
    /**
     * Each payload constructor fills exactly one of these fields. The getter that matches the item
     * type is the one to read; the others return null unless a setter filled them.
     */
    private String[] contentArray;
    private CommodityDto commodity;
    private CommodityGroupsDto.CommodityOptionsBean commodityOptionsBean;
    private HotelDto hotelsBean;
    private PayWayDto payWayDto;
    private CommodityReservePeopleInfoDto.DeliveryCostBean deliveryCostBean;
    private DatasDto.DataBean dataBean;
    private OverseaTripBean destinationCityBean;

    /**
     * isShowSectionHeader is separate from the superclass's header flag. It and sectionType are
     * set only by the header constructor, so payload entries keep false and 0.
     */
    private boolean isShowSectionHeader;
    private int sectionType;

    public boolean isShowSectionHeader() {
        return isShowSectionHeader;
    }

    public void setShowSectionHeader(boolean showSectionHeader) {
        isShowSectionHeader = showSectionHeader;
    }

    public StoreMultipleItem(boolean isHeader, String header, boolean isShowSectionHeader, int sectionType) {
        super(isHeader, header);
        this.isShowSectionHeader = isShowSectionHeader;
        this.sectionType = sectionType;
    }

    public int getSectionType() {
        return sectionType;
    }

    public void setSectionType(int sectionType) {
        this.sectionType = sectionType;
    }

    /**
     * The payload goes to both the superclass and the typed field. The setters below change only
     * the typed field, not the superclass's copy.
     */
    public StoreMultipleItem(int itemType, int spanSize, String[] contentArray) {
        super(contentArray);
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.contentArray = contentArray;
    }

    public StoreMultipleItem(int itemType, int spanSize, CommodityDto commodity) {
        super(commodity);
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.commodity = commodity;
    }

    public StoreMultipleItem(int itemType, int spanSize, CommodityGroupsDto.CommodityOptionsBean commodityOptionsBean) {
        super(commodityOptionsBean);
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.commodityOptionsBean = commodityOptionsBean;
    }

    public StoreMultipleItem(int itemType, int spanSize, HotelDto hotelsBean) {
        super(hotelsBean);
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.hotelsBean = hotelsBean;
    }

    public StoreMultipleItem(int itemType, int spanSize, PayWayDto payWayDto) {
        super(payWayDto);
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.payWayDto = payWayDto;
    }

    public StoreMultipleItem(int itemType, int spanSize, CommodityReservePeopleInfoDto.DeliveryCostBean deliveryCostBean) {
        super(deliveryCostBean);
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.deliveryCostBean = deliveryCostBean;
    }

    public StoreMultipleItem(int itemType, int spanSize, DatasDto.DataBean dataBean) {
        super(dataBean);
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.dataBean = dataBean;
    }

    public StoreMultipleItem(int itemType, int spanSize, OverseaTripBean destinationCityBean) {
        super(destinationCityBean);
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.destinationCityBean = destinationCityBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Changing the type does not change the payload, so the typed getter an adapter reads may then
     * be null.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Returned exactly as given to the constructor or setter; nothing here checks it against a
     * grid's span count.
     */
    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public String[] getContentArray() {
        return contentArray;
    }

    public void setContentArray(String[] contentArray) {
        this.contentArray = contentArray;
    }

    public CommodityDto getCommodity() {
        return commodity;
    }

    public void setCommodity(CommodityDto commodity) {
        this.commodity = commodity;
    }

    public CommodityGroupsDto.CommodityOptionsBean getCommodityOptionsBean() {
        return commodityOptionsBean;
    }

    public void setCommodityOptionsBean(CommodityGroupsDto.CommodityOptionsBean commodityOptionsBean) {
        this.commodityOptionsBean = commodityOptionsBean;
    }

    public HotelDto getHotelsBean() {
        return hotelsBean;
    }

    public void setHotelsBean(HotelDto hotelsBean) {
        this.hotelsBean = hotelsBean;
    }

    public PayWayDto getPayWayDto() {
        return payWayDto;
    }

    public void setPayWayDto(PayWayDto payWayDto) {
        this.payWayDto = payWayDto;
    }

    public CommodityReservePeopleInfoDto.DeliveryCostBean getDeliveryCostBean() {
        return deliveryCostBean;
    }

    public void setDeliveryCostBean(CommodityReservePeopleInfoDto.DeliveryCostBean deliveryCostBean) {
        this.deliveryCostBean = deliveryCostBean;
    }

    public DatasDto.DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(DatasDto.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    public OverseaTripBean getDestinationCityBean() {
        return destinationCityBean;
    }

    public void setDestinationCityBean(OverseaTripBean destinationCityBean) {
        this.destinationCityBean = destinationCityBean;
    }
}
