/*
 * Declares the contract for the commodity detail page. The Presenter loads the detail, the review
 * list and the detail coupons by commodity id, and the View receives each result through a
 * Success/Fail pair, with an error code and message on failure. The Presenter also sets up the
 * banner, X5 web view, review list, image viewer and label flexbox from the DTOs, and covers
 * booking, customer service, sharing and claiming coupons. The helper returned by initImageWatcher
 * is the type initReviewRlv takes as its second argument.
 */
package com.talvedor.findmacau.store.contract;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.ms.banner.Banner;
import com.talvedor.findmacau.base.BasePresenter;
import com.talvedor.findmacau.base.BaseView;
import com.talvedor.findmacau.data.remote.dto.CommodityDetailDto;
import com.talvedor.findmacau.data.remote.dto.CommodityReviewDto;
import com.talvedor.findmacau.data.remote.dto.CouponCenterDto;
import com.talvedor.findmacau.h5.utils.NestedX5WebView;
import com.talvedor.findmacau.widget.imagewatcher.ImageWatcherHelper;
import com.umeng.socialize.UMShareListener;

import java.util.List;

/**
 * Holds only the nested View and Presenter, each typed to the other.
 */
public interface CommodityDetailContract {

    /**
     * getHeaderView is declared as returning android.view.View in full, because inside this
     * contract the simple name View means the nested interface, which hides the Android class.
     */
    interface View extends BaseView<Presenter>{

        /** 获取商品的详情 **/
        void getCommodityDetailSuccess(CommodityDetailDto commodityDetailDto);

        /**
         * Counterpart of getCommodityDetailSuccess; it gets an error code and a message instead of
         * a DTO.
         */
        void getCommodityDetailFail(int errorCode, String errMsg);

        /** 获取商品评论列表成功 **/
        void getCommodityReviewListSuccess(CommodityReviewDto commodityReviewList);

        /**
         * Counterpart of getCommodityReviewListSuccess for a failed review load, in the same
         * code-and-message shape.
         */
        void getCommodityReviewListFail(int errorCode, String errMsg);

        /** 获取头部View **/
        android.view.View getHeaderView();

        /** 获取商品详情优惠券信息 **/
        void getCommodityDetaiCouponsSuccess(CouponCenterDto couponCenter);

        /**
         * Counterpart of getCommodityDetaiCouponsSuccess: coupons arrive as a CouponCenterDto on
         * success and as a code with a message on failure.
         */
        void getCommodityDetaiCouponsFail(int errorCode, String errorMessage);
    }

    /**
     * onActivityResult takes the commodity id ahead of the usual three arguments, so a caller
     * forwarding its own onActivityResult must supply the id first. getCommodityDetaiCoupons loads
     * coupons by page and pageSize.
     */
    interface Presenter extends BasePresenter<View>{

        /** 初始化ImageWatcher组合控件，为了看图用（图片浏览） **/
        ImageWatcherHelper<String> initImageWatcher();

        /** 初始化webView **/
        void initWebView(NestedX5WebView nested_webview_home);

        /** 初始化产品评论列表 **/
        void initReviewRlv(final RecyclerView rlv_next_review, final ImageWatcherHelper<String> imageWatcherHelper);

        /** 获取接口数据，进行界面展示 **/
        void getCommodityDetail(int commodityId);

        /** 获取商品评论列表 **/
        void getCommodityReviewList(int commodityId);

        /** 设置轮播图数据 **/
        void setBannerData(List<CommodityDetailDto.PhotosBean> photos, Banner mBannerParent);

        /** 立即预定 **/
        void bookNow(CommodityDetailDto commodityDetailDto);

        /** 与客服聊天 **/
        void openCustomerService(CommodityDetailDto commodityDetailDto);

        /** 外界调用分享 **/
        void share(CommodityDetailDto commodityDetailDto, int commodityId, UMShareListener shareListener);

        /** 添加文本view **/
        void addLabelsView(List<String> labels, android.view.View cutLine, LinearLayout ll_flex, FlexboxLayout mFlexboxLayout);

        /** 设置间隔View背景 **/
        void setGapBg(TextView label);

        /** 获取未读消息数 **/
        void updateUnreadCount(TextView textView , int unreadCount);

        /**
         * Claims the coupon with the given id; position is the coupon's place in the coupon list,
         * as in the matching HotelDetailContract method.
         */
        void getCoupon(Integer id, int position);

        /**
         * 获取详情优惠券信息
         *
         * @param page
         * @param pageSize
         * @param commodityId
         */
        void getCommodityDetaiCoupons(int page,int pageSize,int commodityId);

        /**
         * 监听详情优惠券回调结果
         *
         * @param commodityId
         * @param requestCode
         * @param resultCode
         * @param data
         */
        void onActivityResult(int commodityId, int requestCode, int resultCode, Intent data);

        /**
         * 更新优惠券领取状态
         *
         * @param promotionsBeans
         */
        void updateCoupons(List<CouponCenterDto.PromotionsBean> promotionsBeans);

        /**
         * 选择优惠券对话框
         *
         * @param promotionsBeans
         */
        void showCommodityCouponsDialog(List<CouponCenterDto.PromotionsBean> promotionsBeans);
    }
}
