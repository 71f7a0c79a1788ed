/*
 * Declares the MVP contract for the hotel map screen. The presenter sets up the drop-down menu,
 * map and location style, queries hotels and fills the bottom detail view. The view hands back its
 * content view and receives hotel list results through getHotelListSuccess.
 */
package com.talvedor.findmacau.map.contract;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.talvedor.findmacau.base.BasePresenter;
import com.talvedor.findmacau.base.BaseView;
import com.talvedor.findmacau.data.remote.dto.HotelDto;
import com.talvedor.findmacau.data.remote.dto.HotelListDto;
import com.talvedor.findmacau.widget.dropdownmenu.MultiDropDownMenu;

public interface HotelMapContract {
    interface View extends BaseView<Presenter> {

        /**
         * Returns android.view.View, written out in full because the inner interface named View
         * hides that type here.
         */
        android.view.View contentView();

        void getHotelListSuccess(HotelListDto dto, boolean isRefresh);
    }
    interface Presenter extends BasePresenter<View> {

        /**
         * 处理pop菜单栏初始化
         */
        void initDropDownMenu(MultiDropDownMenu dropDownMenu);

        /**
         * 初始化地图整理相关内容
         */
        AMap initMap(MapView mapView);
        /**
         * 查询酒店列表
         */
        void queryHotel(boolean isRefresh);

        /**
         * 初始化一些样式配置
         */
        void setupLocationStyle(AMap aMap, int locationType);

        /**
         * 点击marker对应底部弹出详情
         */
        void setBottomDetailData(android.view.View bottomView, HotelDto mHotelDto);

    }
}
