/*
 * Declares the hotel recommendation page's view and presenter. The presenter requests banners by
 * layout and version type and fetches the recommendation list, and hands each result to the view's
 * matching success method.
 */
package com.talvedor.findmacau.main.contract;

import android.text.TextWatcher;

import com.talvedor.findmacau.base.BasePresenter;
import com.talvedor.findmacau.base.BaseView;
import com.talvedor.findmacau.data.remote.dto.BannerDto;
import com.talvedor.findmacau.data.remote.dto.HotelRecommendDto;

import java.util.List;

/**
 * 酒店主页（推荐） Contract
 */
public interface HotelContract {

    interface View extends BaseView<Presenter> {
        void getBannerSuccess(List<BannerDto> list);

        void getHotelRecommendSuccess(HotelRecommendDto hotelRecommendDto);

    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 获取Banner
         * @param layoutType（56F100DCADC0441B91F0D08EB57D9AE5 : 酒店-最上面一排特色图标 , 0B659F1993EE4526821281ADC596AE51 : 酒店-中部一个广告
         * @param versionType （0 ： 苹果， 1 ： 安卓 , 2 ： PC）
         */
        void getBanner(int layoutType, Integer versionType);

        void getHotelRecommend();

        /**
         * Returns the TextWatcher without attaching it. The caller must add it to a text field for
         * it to have any effect.
         */
        TextWatcher getTextWatcher(android.view.View view);
    }
}
