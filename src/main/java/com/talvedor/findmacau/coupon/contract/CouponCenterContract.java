package com.talvedor.findmacau.coupon.contract;

import android.os.Parcelable;

import com.talvedor.findmacau.base.BasePresenter;
import com.talvedor.findmacau.base.BaseView;
import com.talvedor.findmacau.coupon.adapter.CouponAdater;
import com.talvedor.findmacau.data.remote.dto.CouponCenterDto;

/**
 * Coupon center screen: the presenter loads pages of promotions and claims a coupon, and the view
 * gets either the data or an error code and message.
 */
public interface CouponCenterContract {
    interface View extends BaseView<CouponCenterContract.Presenter>{
        void getCouponCenterDataSuccess(CouponCenterDto couponCenterDto);

        void getCouponCenterDataFail(int errorCode, String message);
    }
    interface Presenter extends BasePresenter<CouponCenterContract.View>{
        /**
         * page is the page number to fetch and perpage is the page size.
         */
        void getCouponCenterData(int page,int perpage);

        /**
         * status is written into the item at position; parcelable, when it is a coupon response,
         * supplies the item's user coupon.
         */
        void onRefreshCouponCenterData(CouponAdater adapter, Parcelable parcelable, int position, int status);

        /**
         * promotionId is boxed, so callers may pass null.
         */
        void getCoupon(CouponAdater adapter, Integer promotionId,int position);
    }
}
