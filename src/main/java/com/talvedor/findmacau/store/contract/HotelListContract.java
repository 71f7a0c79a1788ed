package com.talvedor.findmacau.store.contract;

import android.os.Parcelable;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.talvedor.findmacau.base.BasePresenter;
import com.talvedor.findmacau.base.BaseView;
import com.talvedor.findmacau.data.remote.dto.HotelBarrageDto;
import com.talvedor.findmacau.data.remote.dto.HotelListDto;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract for the hotel list screen, covering paged loading, star filters and barrage messages.
 */
public interface HotelListContract {


    /**
     * Callbacks for the list request and the barrage request. Only the list request has a failure
     * callback.
     */
    public interface View extends BaseView<HotelListContract.Presenter>{

        /**
         * Delivers one page of results for the page requested in getHotelList.
         */
        void getHotelListSuccess(HotelListDto hotelLists);

        /**
         * Called when getHotelList fails.
         */
        void getHotelListFail(int errorCode,String errMsg);

        /**
         * Delivers the barrage entries requested by getHotelBarrageList.
         */
        void getHotelBarrageListSuccess(List<HotelBarrageDto> barrageBeans);
    }

    /**
     * The Presenter loads data by page, with page and pageSize.
     */
    public interface Presenter extends BasePresenter<HotelListContract.View>{


        /**
         * 设置下拉刷新
         *
         * @param swLayout
         * @param mOnRefreshLoadmoreListener
         */
        void initSwipeRefresh(SmartRefreshLayout swLayout, OnRefreshLoadmoreListener mOnRefreshLoadmoreListener);

        /**
         * 获取酒店列表
         *
         * @param page
         * @param pageSize
         * @param hotelName
         * @param starRatingList 星级
         * @param priceMin
         * @param priceMax
         * @param arriveTime
         * @param leaveTime
         * @param areaId
         * @param sortType
         */
        void getHotelList(int page,int pageSize,String hotelName,ArrayList<Integer> starRatingList,int priceMin,int priceMax, String arriveTime,String leaveTime,Integer areaId ,int sortType);

        /**
         * 获取星级数据
         *
         * @return
         */
        List<Parcelable> getStarLevelsDatas();

        /**
         * 获取星级TagAdapter
         *
         * @param starLevels
         * @return
         */
        TagAdapter getTagAdapter(List<Parcelable> starLevels);

        /**
         * 获取弹幕
         */
        void getHotelBarrageList();
    }
}
