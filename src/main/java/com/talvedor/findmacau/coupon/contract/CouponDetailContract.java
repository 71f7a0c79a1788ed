/*
 * Declares the view and presenter pair for the coupon detail screen. The presenter loads a
 * coupon's details, claims and uses coupons, and reports results to the view through its three
 * callbacks, two of which receive a CouponPromotionDto.
 */
package com.talvedor.findmacau.coupon.contract;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvedor.findmacau.base.BasePresenter;
import com.talvedor.findmacau.base.BaseView;
import com.talvedor.findmacau.data.remote.dto.CouponPromotionDto;
import com.talvedor.findmacau.data.remote.dto.UseCouponDto;

public interface CouponDetailContract {
    interface View extends BaseView<CouponDetailContract.Presenter> {

        void getCouponDetailSuccesss(CouponPromotionDto dto);

        void getCouponSuccess(CouponPromotionDto dto);

        void useCouponSuccess(UseCouponDto dto);
    }
    interface Presenter extends BasePresenter<CouponDetailContract.View> {
        /**
         * Takes the button and text view themselves, so the presenter changes the widgets directly
         * rather than returning a state for the view to render.
         */
        void updateBtnStatus(int handleType, Button button, TextView tv);

        void initPhotoIvSize(ImageView imageIv,RelativeLayout relativeLayout);
        /***
         * 设置Activity之间的转换动画
         */
        void setTransitionAnim();
        /***
         * 获取优惠券的详细信息
         */
        void getCouponDetail(int promotionId,String userCouponCode);

        void startLocation();

        void getCoupon(int promotionId);

        void useCoupon(String userCouponCode,boolean isReuse);
    }
}
