package com.talvedor.findmacau.store.contract;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.ms.banner.Banner;
import com.talvedor.findmacau.base.BasePresenter;
import com.talvedor.findmacau.base.BaseView;
import com.talvedor.findmacau.data.remote.dto.CommodityReviewDto;
import com.talvedor.findmacau.data.remote.dto.CouponCenterDto;
import com.talvedor.findmacau.data.remote.dto.HotelExtraDetailDto;
import com.talvedor.findmacau.data.remote.dto.PhpHotelDetailDto;
import com.talvedor.findmacau.data.remote.dto.ShareModelDto;
import com.talvedor.findmacau.widget.hoteldateselected.HotelDateOnClickListener;
import com.talvedor.findmacau.widget.imagewatcher.ImageWatcherHelper;

import java.util.List;

/**
 * Contract for the hotel detail page; it mirrors CommodityDetailContract, adding date selection,
 * room lists and a share dialog.
 */
public interface HotelDetailContract {

    /**
     * The View receives hotel detail, extra detail, reviews and coupons, each with its own success
     * callback.
     */
    interface View extends BaseView<HotelDetailContract.Presenter>{

        /**
         * 获取酒店扩展详情成功
         *
         * @param dataBean
         */
        void getHotelExtraDetailSuccess(HotelExtraDetailDto dataBean);

        /**
         * 获取头部View
         *
         * @return
         */
        android.view.View getHeaderView();

        /**
         * 获取酒店详情成功
         *
         * @param dataBean
         */
        void getHotelDetailSuccess(PhpHotelDetailDto dataBean);

        /**
         * 获取酒店详情失败
         *
         * @param errorCode
         * @param message
         */
        void getHotelDetailFail(int errorCode, String message);

        /** 获取商品评论列表成功 **/
        void getCommodityReviewListSuccess(CommodityReviewDto commodityReviewList);

        /**
         * Called when the review request fails; errorCode and errMsg come from the request result.
         */
        void getCommodityReviewListFail(int errorCode, String errMsg);

        /**
         * 获取商品详情优惠券信息
         *
         * @param couponCenter
         */
        void getCommodityDetaiCouponsSuccess(CouponCenterDto couponCenter);

        /**
         * Called when the coupon request fails, matching getCommodityDetaiCouponsSuccess.
         */
        void getCommodityDetaiCouponsFail(int errorCode, String errorMessage);
    }

    /**
     * Presenter for hotel detail. showHotelDateChooseDialog needs initHotelDateChooseDialog to
     * have run first to set up the dialog's range and defaults.
     */
    interface Presenter extends BasePresenter<View>{

        /**
         * 初始化轮播图
         * 给轮播图填充数据
         * @param banner
         * @param tv_gallery_count
         * @param picList
         */
        void setBannerData(Banner banner, TextView tv_gallery_count, List<String> picList);

        /**
         * 日期选择
         *
         * @param startGroup
         * @param startChild
         * @param endGroup
         * @param endChild
         * @param defaultBeginDateStr
         * @param defaultEndDateStr
         */
        void initHotelDateChooseDialog(int startGroup, int startChild,int endGroup,int endChild, String defaultBeginDateStr,String defaultEndDateStr,HotelDateOnClickListener mHotelDateOnClickListener);

        /**
         * Loads supplementary hotel data, which is delivered through
         * View.getHotelExtraDetailSuccess.
         */
        void getHotelExtraDetail(int hotelId);

        /**
         * 显示Dialog
         */
        void showHotelDateChooseDialog();

        /**
         * 初始化ImageWatcher组合控件，为了看图用（图片浏览）
         *
         */
        ImageWatcherHelper<String> initImageWatcher();

        /**
         * Closes the share dialog opened by showShareDialog.
         */
        void dismissShareDialog();

        /**
         * 初始化房型列表
         *
         * @param recyclerView
         * @param tv_hotel_empty
         * @param hotelId
         */
        void initRoomRecyclerView(RecyclerView recyclerView, TextView tv_hotel_empty, int hotelId);

        /**
         * 获取接口数据，进行界面展示
         *
         * @param commodityId
         */
        void getHotelDetail(int commodityId);

        /**
         * 获取商品评论列表
         *
         * @param commodityId
         */
        void getCommodityReviewList(int commodityId);

        /**
         * 添加文本view
         *
         * @param labels
         * @param ll_flex
         * @param flexboxLayout
         */
        void addLabelsView(List<String> labels, LinearLayout ll_flex, FlexboxLayout flexboxLayout);

        /**
         * Adds one view to the layout for each entry in content.
         */
        void addReserveAttentionView(LinearLayout layout, List<String> content);

        /**
         * title and content are parallel lists, so both should be the same length, with each title
         * paired to the content at the same index.
         */
        void addNodeText(LinearLayout layout, List<String> title, List<String> content);

        /**
         * 初始化产品评论列表
         *
         * @param jRecyclerView
         * @param imageWatcherHelper
         */
        void initReviewRecyclerView(RecyclerView jRecyclerView,ImageWatcherHelper<String> imageWatcherHelper);

        /**
         * 设置页面返回结果
         */
        void setResult();

        /**
         * position is the coupon's index in the list, so that only that entry needs updating after
         * the claim.
         */
        void getCoupon(Integer couponId,int position);

        /**
         * Forwarded from the host screen's onActivityResult with the hotel id in front, which is
         * used to reload the hotel's detail and coupons.
         */
        void onActivityResult(int hotelId, int requestCode, int resultCode,  Intent data);

        /**
         * 获取详情优惠券信息
         * @param page
         * @param pageSize
         * @param hotelId
         */
        void getCommodityDetaiCoupons(int page,int pageSize,int hotelId);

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

        /**
         * 打开客服功能
         * @param phpHotelDetailDto
         */
        void openCustomerService(PhpHotelDetailDto phpHotelDetailDto);

        /**
         * 线上预定底部弹框
         *
         * @param view
         */
        void showOnlinePayTip(android.view.View view);

        /**
         * 外界调用分享
         *
         * @param mShareModelDto
         */
        void share(ShareModelDto mShareModelDto);

        /**
         * 分享Dialog
         */
        void showShareDialog();
    }
}
