/*
 * Pairs the find detail screen's callbacks with the presenter actions whose results reach them:
 * getShopDetail answers through getShopDetailSuccess or getShopDetailFail, and saveShopLike
 * through saveShopLikeSuccess or saveShopLikeFail.
 */
package com.talvedor.findmacau.find.contract;

import com.talvedor.findmacau.base.BasePresenter;
import com.talvedor.findmacau.base.BaseView;
import com.talvedor.findmacau.data.remote.dto.ShopDetailDto;
import com.umeng.socialize.UMShareListener;

/**
 * 发现详情页 Contract
 */
public interface FindDetailContract {

    interface View extends BaseView<Presenter> {

        void getShopDetailSuccess(ShopDetailDto shopDetailDto);

        /**
         * Called on a request error with the error handler's code and message; no detail object
         * arrives.
         */
        void getShopDetailFail(int responseCode, String msg);

        /**
         * The like request was answered; responseCode is the status in the answer's header
         * (200 when the like was toggled), msg its message.
         */
        void saveShopLikeSuccess(int responseCode, String msg);

        /**
         * Reached only on a request error; a like answer with a non-200 header status still
         * arrives through saveShopLikeSuccess.
         */
        void saveShopLikeFail(int responseCode, String msg);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * 获取商家详情
         */
        void getShopDetail(int shopId);

        /**
         * 点赞或取消点赞
         */
        void saveShopLike(int shopId);

        /**
         * 拨打电话
         */
        void callAction(String tel);

        /**
         * 分享
         */
        void dialogShare(ShopDetailDto shopDetailDto, UMShareListener umShareListener);
    }
}
