/*
 * Declares the home screen's view and presenter interfaces. The presenter loads home data and
 * reports it through getHomeDataSuccess or getHomeDataFail. It fetches and claims coupons, with
 * results sent to getCouponSuccess. It also fills widgets the caller passes in: a paged grid, a
 * banner, a tab layout linked to a RecyclerView, and the result of a QR scan.
 */
package com.talvedor.findmacau.main.contract;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.google.zxing.integration.android.IntentResult;
import com.ms.banner.Banner;
import com.talvedor.findmacau.base.BasePresenter;
import com.talvedor.findmacau.base.BaseView;
import com.talvedor.findmacau.data.remote.dto.CouponPromotionDto;
import com.talvedor.findmacau.data.remote.dto.HomeDto;
import com.talvedor.findmacau.widget.viewpagegridview.GridViewAdapter;
import com.talvedor.findmacau.widget.viewpagegridview.SmoothTransIndicator;

import java.util.List;

/**
 * 首页 Contract
 */
public interface HomeContract {

    interface View extends BaseView<Presenter> {
        void getHomeDataFail(int code, String message);
        void getHomeDataSuccess(HomeDto homeDto);
        void getCouponSuccess(CouponPromotionDto couponPromotionDto);
    }

    interface Presenter extends BasePresenter<View> {
        void getHomeData();

        <T> void setPageGridData(ViewPager viewPager, SmoothTransIndicator indicator, int itemCount, int spanCount, int layoutId, List<T> list, GridViewAdapter.GridViewCallBack gridViewCallBack);

        void setBannerData(Banner banner, List imageList);

        /**
         * 根据关键词选中对应的商品分类
         *
         * @param tabLayout
         * @param checkName
         */
        void selectTabLayout(TabLayout tabLayout, String checkName);

        /**
         * Takes the RecyclerView and the TabLayout in one call, together with a list of label
         * strings and a separate list of Integers.
         */
        void setLinkageLabelData(RecyclerView recyclerview, TabLayout tabLayout, List<String> list, List<Integer> checkList);

        /**
         * Starting a scan and reading its result are split into two calls. scanQRcode starts the
         * scan, and the outcome arrives later as the ZXing IntentResult passed to
         * getScanQRcodeResult, usually after the screen's activity-result callback parses it.
         */
        void scanQRcode();

        void getScanQRcodeResult(IntentResult result);

        /**
         * 获取优惠券信息
         *
         * @param couponPromotionId
         */
        void getCouponDetail(String couponPromotionId);

        /**
         * 领取优惠券
         *
         * @param couponPromotionId
         * @param couponPromotionType（001 : 商品详情 ，002 : 微信二维码 ,003: 首页）
         */
        void getCoupon(Integer couponPromotionId, Integer couponPromotionType);
    }
}
