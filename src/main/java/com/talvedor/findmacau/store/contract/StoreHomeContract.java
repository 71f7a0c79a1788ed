package com.talvedor.findmacau.store.contract;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.talvedor.findmacau.base.BasePresenter;
import com.talvedor.findmacau.base.BaseView;
import com.talvedor.findmacau.data.remote.dto.BgImagesDto;
import com.talvedor.findmacau.data.remote.dto.CommodityListDto;
import com.talvedor.findmacau.data.remote.dto.DatasDto;
import com.talvedor.findmacau.data.remote.dto.DestinationCategoryDto;
import com.talvedor.findmacau.widget.viewpagegridview.GridViewAdapter;
import com.talvedor.findmacau.widget.viewpagegridview.SmoothTransIndicator;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.util.List;

/**
 * Contract for the store home screen: hot list, categories, background images and zoom.
 */
public interface StoreHomeContract {

    /**
     * startZoom lets the presenter's scroll handling drive zoom changes on the view.
     */
    interface View extends BaseView<StoreHomeContract.Presenter>{

        /**
         * 获取商城热卖成功
         *
         * @param commodityListDto
         */
        void getStoreHotListSuccess(CommodityListDto commodityListDto);

        /**
         * 获取商城热卖失败
         *
         * @param errorCode
         * @param errMsg
         */
        void getStoreHotListFail(int errorCode, String errMsg);

        /**
         * 获取分类成功
         *
         * @param destinationCategoryDto
         */
        void getDestinationCategorySuccess(DestinationCategoryDto destinationCategoryDto);

        /**
         * 获取商城背景图成功
         *
         * @param bgImagesDtoList
         */
        void getStoreBgImagesSuccess(List<BgImagesDto> bgImagesDtoList);

        /**
         * 是否缩小
         *
         * @param isRestore
         * @param scaleSize
         */
        void startZoom(boolean isRestore,float scaleSize);

    }

    /**
     * Presenter for store home. setZoom and restoreZoom act directly on the given view.
     */
    interface Presenter extends BasePresenter<StoreHomeContract.View>{

        <T> void setPageGridData(final ViewPager mViewPager, final SmoothTransIndicator mSmoothTransIndicator,
                                 int pageSize, int gridColumns, int layoutItem, List<T> typeList, GridViewAdapter.GridViewCallBack mGridViewCallBack);

        /**
         * 设置下拉刷新
         *
         * @param swLayout
         * @param mOnRefreshLoadmoreListener
         */
        void initSwipeRefresh(SmartRefreshLayout swLayout, OnRefreshLoadmoreListener mOnRefreshLoadmoreListener);

        /**
         * 商城热卖列表数据
         *
         * @param pageIndex
         * @param pageSize
         * @param district_id
         */
        void getStoreHotList(int pageIndex, int pageSize, Integer district_id);

        /**
         * 获取分类列表
         *
         * @param district_id
         */
        void getDestinationCategory(Integer district_id);

        /**
         * 获取列表纵向滚动距离
         *
         * @param recyclerView
         * @return
         */
        int getScollYDistance(RecyclerView recyclerView);

        /**
         * 设置活动Data
         *
         * @param discrete_scroll_view
         * @param mask_layer
         * @param btn_get_coupon
         * @param mPromotionsBeans
         */
        void setNearbyActivityData(DiscreteScrollView discrete_scroll_view, android.view.View mask_layer, TextView btn_get_coupon, List<DatasDto> mPromotionsBeans);

        /**
         * 设置缩小
         *
         * @param view
         * @param windowHeight
         * @param originalWidth
         * @param zoomingDistance
         */
        void setZoom(android.view.View view, int windowHeight, int originalWidth, float zoomingDistance);

        /**
         * 恢复Zoom状态
         *
         * @param view
         * @param windowHeight
         * @param originalWidth
         */
        void restoreZoom(android.view.View view, int windowHeight, int originalWidth);

        /**
         * Requests background images for the given area; they arrive through
         * View.getStoreBgImagesSuccess.
         */
        void getStoreBgImages(Integer province_id);
    }

}
