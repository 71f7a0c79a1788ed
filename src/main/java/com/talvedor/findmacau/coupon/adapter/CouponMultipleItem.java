/*
 * Wraps one row of a multi-type coupon list for a BaseQuickAdapter-style adapter. getItemType
 * reports one of the constants below, which selects how the row is drawn, and getSpanSize gives
 * how many grid columns the row takes. Each constructor fills itemType, spanSize and at most one
 * payload, either a text or one of four coupon beans from different responses, and leaves the rest
 * null. Code that reads an item must call the getter that matches the payload it was built with.
 * OverDueFragment, for example, builds OVERDUE items with span 1 and a
 * CouponListDto.UserCouponsBean, then reads that bean back with getUserCouponsBean.
 */
package com.talvedor.findmacau.coupon.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talvedor.findmacau.data.remote.dto.CouponCenterDto;
import com.talvedor.findmacau.data.remote.dto.CouponListDto;
import com.talvedor.findmacau.data.remote.dto.CouponPromotionDto;
import com.talvedor.findmacau.data.remote.dto.StoreCouponDto;

public class CouponMultipleItem implements MultiItemEntity {
    /***
     * 未使用优惠券
     */
    public static final int UN_USE = 10001;
    /***
     * 使用记录
     */
    public static final int USE_RECORD = 10002;
    /***
     * 过期
     */
    public static final int OVERDUE = 10003;
    /***
     * 优惠券中心
     */
    public static final int COUPON_CENTER = 10004;
    /***
     * 商品详情页面弹窗优惠券
     */
    public static final int COMMODITY_DETAIL_COUPON = 10005;
    /***
     * 支付可用优惠券
     */
    public static final int PAY_USEABLE_COUPON = 10006;
    /***
     * 支付不可用优惠券
     */
    public static final int PAY_DISABLE_COUPON = 10007;
    /***
     * 弹窗优惠券
     */
    public static final int DIALOG_COUPON_ONE = 10008;
    /**
     * Holds one of the constants above, and getItemType returns it, so each kind of row needs its
     * own distinct value.
     */
    private int itemType;
    /**
     * Grid columns the row covers, read by a span size lookup; in OverDueFragment's one-column
     * grid a value of 1 makes each coupon a full-width row.
     */
    private int spanSize;
    private String content;

    /**
     * Only the bean passed to the constructor is set; the other three stay null unless a setter
     * fills them.
     */
    private CouponListDto.UserCouponsBean userCouponsBean;
    private CouponPromotionDto.CouponBean couponBean;
    private CouponCenterDto.PromotionsBean promotionsBean;
    private StoreCouponDto.UserCouponsBean  storeUserCouponsBean;


    /**
     * Builds a row with no payload, so content and all four beans are null.
     */
    public CouponMultipleItem(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    public CouponMultipleItem(int itemType, int spanSize,String content) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.content = content;
    }

    public CouponMultipleItem(int itemType, int spanSize, CouponListDto.UserCouponsBean userCouponsBean) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.userCouponsBean = userCouponsBean;
    }

    public CouponMultipleItem(int itemType, int spanSize, CouponPromotionDto.CouponBean couponBean) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.couponBean = couponBean;
    }

    public CouponMultipleItem(int itemType, int spanSize, CouponCenterDto.PromotionsBean promotionsBean) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.promotionsBean = promotionsBean;
    }
    /**
     * The four bean overloads and the String one take the same number of arguments, so a call with
     * a bare null as the third argument is ambiguous and does not compile; cast the null to the
     * wanted type.
     */
    public CouponMultipleItem(int itemType, int spanSize, StoreCouponDto.UserCouponsBean storeUserCouponsBean) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.storeUserCouponsBean = storeUserCouponsBean;
    }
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public CouponListDto.UserCouponsBean getUserCouponsBean() {
        return userCouponsBean;
    }

    public void setUserCouponsBean(CouponListDto.UserCouponsBean userCouponsBean) {
        this.userCouponsBean = userCouponsBean;
    }

    public CouponPromotionDto.CouponBean getCouponBean() {
        return couponBean;
    }

    public void setCouponBean(CouponPromotionDto.CouponBean couponBean) {
        this.couponBean = couponBean;
    }

    public CouponCenterDto.PromotionsBean getPromotionsBean() {
        return promotionsBean;
    }

    public void setPromotionsBean(CouponCenterDto.PromotionsBean promotionsBean) {
        this.promotionsBean = promotionsBean;
    }

    public StoreCouponDto.UserCouponsBean getStoreUserCouponsBean() {
        return storeUserCouponsBean;
    }

    public void setStoreUserCouponsBean(StoreCouponDto.UserCouponsBean storeUserCouponsBean) {
        this.storeUserCouponsBean = storeUserCouponsBean;
    }
}
