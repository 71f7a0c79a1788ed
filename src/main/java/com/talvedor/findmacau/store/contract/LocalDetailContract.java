/*
 * Declares the contract for the shop detail page. The Presenter fetches shop detail and
 * recommendations by shop id, and results arrive at the View's getShopDetailSuccess and
 * getDetailRecommendSuccess. The Presenter also takes FlexboxLayout containers with a title, for
 * attribute, payment-way and shuttle-bus entries.
 */
package com.talvedor.findmacau.store.contract;

import com.google.android.flexbox.FlexboxLayout;
import com.talvedor.findmacau.base.BasePresenter;
import com.talvedor.findmacau.base.BaseView;
import com.talvedor.findmacau.data.remote.dto.DetailRecommendDto;
import com.talvedor.findmacau.data.remote.dto.ShopDetailDto;
import com.talvedor.findmacau.widget.imagewatcher.ImageWatcherHelper;

import java.util.List;

/**
 * Holds only the nested View and Presenter, each typed to the other.
 */
public interface LocalDetailContract {

    /**
     * Declares success callbacks only; this View has no method for a failed load.
     */
    interface View extends BaseView<LocalDetailContract.Presenter>{

        /**
         * 获取店铺详情成功
         *
         * @param shopDetailDto
         */
        void getShopDetailSuccess(ShopDetailDto shopDetailDto);

        /**
         * 获取店铺推荐成功
         *
         * @param detailRecommendDto
         */
        void getDetailRecommendSuccess(DetailRecommendDto detailRecommendDto);
    }

    /**
     * addAttributeView takes a single tag with a click listener, while addPayWay and addShuttleBus
     * take whole lists: payment ways as Integer values and shuttle-bus steps as strings.
     */
    interface  Presenter extends BasePresenter<LocalDetailContract.View>{

        /**
         * Returns an ImageWatcherHelper over String items, the same helper type that the commodity
         * and hotel detail contracts return from initImageWatcher.
         */
        ImageWatcherHelper<String> getImageWatcher();

        /**
         * 添加单个属性View
         *
         * @param labelLayout
         * @param title
         * @param tagName
         * @param mOnClickListener
         */
        void addAttributeView(FlexboxLayout labelLayout, String title, String tagName, android.view.View.OnClickListener mOnClickListener);

        /**
         * 添加支持支付方式
         *
         * @param flex_payway
         * @param title
         * @param payWay
         */
        void addPayWay(FlexboxLayout flex_payway, String title, List<Integer> payWay);

        /**
         * 添加班车流程
         *
         * @param flex_shuttle_bus
         * @param title
         * @param shuttleBus
         */
        void addShuttleBus(FlexboxLayout flex_shuttle_bus, String title, List<String> shuttleBus);

        /**
         * 获取店铺推荐
         *
         * @param shopId
         */
        void getDetailRecommend(int shopId);

        /**
         * 获取店铺详情
         *
         * @param shopId
         */
        void getShopDetail(int shopId);
    }
}
