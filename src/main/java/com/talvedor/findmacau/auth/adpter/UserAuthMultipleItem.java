/*
 * Wraps one row for UserAuthAdapter. It holds an item-type code, which the adapter switches on to
 * choose the layout and the binding, a span size, and the bean for that row. Each constructor
 * stores the type and span size with a single bean and leaves the other bean fields null; the
 * two-argument constructor stores no bean at all. Because the adapter reads only the bean that
 * belongs to the item's type, a caller must pair each type code with the matching bean.
 */
package com.talvedor.findmacau.auth.adpter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talvedor.findmacau.data.remote.dto.CurrencyBean;
import com.talvedor.findmacau.data.remote.dto.IntegralDto;
import com.talvedor.findmacau.data.remote.dto.MessagesDto;
import com.talvedor.findmacau.data.remote.dto.MyCollectDto;
import com.talvedor.findmacau.data.remote.dto.MyMsgDto;
import com.talvedor.findmacau.data.remote.dto.MyOrderDto;
import com.talvedor.findmacau.data.remote.dto.MyReviewDto;

public class UserAuthMultipleItem implements MultiItemEntity {
    /**
     * These codes are returned by getItemType. UserAuthAdapter registers a layout for each of
     * these six codes and matches them in convert, so the values must stay distinct.
     */
    public static final int MY_REVIEW_DATA = 10001;
    public static final int MY_MESSAGE_DATA = 10002;
    public static final int MY_COLLECT_DATA = 10003;
    public static final int MY_INTEGRAL_DATA = 10004;
    public static final int MY_CURRENCY_TYPE = 10005;
    public static final int MY_ORDER_TYPE = 10006;

    private int itemType;
    private int spanSize;

    private MyReviewDto.ReviewsBean reviewsBean;
    private MyMsgDto.PushsBean pushsBean;
    private MessagesDto.MessageBean messageBean;
    private MyCollectDto.CollectBean collectBean;
    private IntegralDto.IntegralBean integralBean;
    private CurrencyBean currencyBean;
    private MyOrderDto.OrderBean orderBean;


    public UserAuthMultipleItem(int itemType, int spanSize, MyReviewDto.ReviewsBean reviewsBean) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.reviewsBean = reviewsBean;
    }

    public UserAuthMultipleItem(int itemType, int spanSize, MyMsgDto.PushsBean pushsBean) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.pushsBean = pushsBean;
    }

    public UserAuthMultipleItem(int itemType, int spanSize, MessagesDto.MessageBean messageBean) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.messageBean = messageBean;
    }

    public UserAuthMultipleItem(int itemType, int spanSize, MyCollectDto.CollectBean collectBean) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.collectBean = collectBean;
    }

    public UserAuthMultipleItem(int itemType, int spanSize, IntegralDto.IntegralBean integralBean) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.integralBean = integralBean;
    }

    public UserAuthMultipleItem(int itemType, int spanSize, CurrencyBean currencyBean) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.currencyBean = currencyBean;
    }

    public UserAuthMultipleItem(int itemType, int spanSize, MyOrderDto.OrderBean orderBean) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.orderBean = orderBean;
    }

    /**
     * Leaves every bean null. In the adapter, the review, message, collect, points and order cases
     * check their bean for null before using it.
     */
    public UserAuthMultipleItem(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Changing the type also changes which bean the adapter reads, so the matching bean must be
     * set as well.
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

    public MyReviewDto.ReviewsBean getReviewsBean() {
        return reviewsBean;
    }

    public void setReviewsBean(MyReviewDto.ReviewsBean reviewsBean) {
        this.reviewsBean = reviewsBean;
    }

    public MyMsgDto.PushsBean getPushsBean() {
        return pushsBean;
    }

    public void setPushsBean(MyMsgDto.PushsBean pushsBean) {
        this.pushsBean = pushsBean;
    }

    public MessagesDto.MessageBean getMessageBean() {
        return messageBean;
    }

    public void setMessageBean(MessagesDto.MessageBean messageBean) {
        this.messageBean = messageBean;
    }

    public MyCollectDto.CollectBean getCollectBean() {
        return collectBean;
    }

    public void setCollectBean(MyCollectDto.CollectBean collectBean) {
        this.collectBean = collectBean;
    }

    public IntegralDto.IntegralBean getIntegralBean() {
        return integralBean;
    }

    public void setIntegralBean(IntegralDto.IntegralBean integralBean) {
        this.integralBean = integralBean;
    }

    public CurrencyBean getCurrencyBean() {
        return currencyBean;
    }

    public void setCurrencyBean(CurrencyBean currencyBean) {
        this.currencyBean = currencyBean;
    }

    public MyOrderDto.OrderBean getOrderBean() {
        return orderBean;
    }

    public void setOrderBean(MyOrderDto.OrderBean orderBean) {
        this.orderBean = orderBean;
    }

}
