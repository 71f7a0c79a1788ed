/*
 * Runs the coupon center's network calls and keeps its list rows in step with claimed coupons. At
 * construction it builds its own subscription manager and coupon service and registers on the
 * event bus. detachView clears pending subscriptions, drops every reference and unregisters, so
 * the presenter cannot be reused afterwards. Results reach the view only while one is attached.
 * After a successful claim, getCoupon updates the claimed row through onRefreshCouponCenterData
 * and posts bus events that make the unused, use-record and expired lists reload.
 */
package com.talvedor.findmacau.coupon.presenter;

import android.app.Activity;
import android.os.Parcelable;

import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.coupon.adapter.CouponAdater;
import com.talvedor.findmacau.coupon.adapter.CouponMultipleItem;
import com.talvedor.findmacau.coupon.contract.CouponCenterContract;
import com.talvedor.findmacau.data.remote.dto.CouponCenterDto;
import com.talvedor.findmacau.data.remote.dto.CouponListDto;
import com.talvedor.findmacau.data.remote.dto.CouponPromotionDto;
import com.talvedor.findmacau.data.remote.dto.UseCouponDto;
import com.talvedor.findmacau.data.remote.dto.UserCouponDto;
import com.talvedor.findmacau.data.remote.service.CouponService;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.fmcore.helper.RxManager;
import com.talvedor.fmcore.helper.rxbus.RxBus;

import java.util.List;

public class CouponCenterPresenter implements CouponCenterContract.Presenter {
    private Activity mActivity;
    private RxManager mRxManager;
    private CouponCenterContract.View mView;
    private CouponService couponService;

    public CouponCenterPresenter(Activity mActivity) {
        this.mActivity = mActivity;
        this.mRxManager = new RxManager();
        this.couponService = new CouponService();
        RxBus.getDefault().register(this);
    }

    @Override
    public void attchView(CouponCenterContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void detachView() {
        // With the view nulled, any callback that still arrives skips its view call through the
        // mView checks.
        mView = null;
        mActivity = null;
        mRxManager.clear();
        mRxManager = null;
        couponService = null;
        RxBus.getDefault().unregister(this);
    }


    @Override
    public void getCouponCenterData(int page, int perpage) {
        mRxManager.add(couponService.getCouponCenter(page, perpage, null, null).subscribe(new ResponseSubscriber<CouponCenterDto>() {
            @Override
            protected void resonpseOnNext(CouponCenterDto couponCenterDto) {
                if (mView != null) {
                    mView.getCouponCenterDataSuccess(couponCenterDto);
                }
            }

            @Override
            protected void resonpseOnError(int code, String message) {
                if (mView != null) {
                    mView.getCouponCenterDataFail(code, message);
                }
            }
        }));
    }

    @Override
    public void getCoupon(CouponAdater couponAdater, Integer couponId, final int position) {
        mRxManager.add(couponService.getCoupon(couponId, null).subscribe(new ResponseSubscriber<CouponPromotionDto>(mActivity) {
            @Override
            protected void resonpseOnNext(CouponPromotionDto couponPromotionDto) {
                // Status 2 is applied to the row at position, together with the first coupon from
                // the response.
                onRefreshCouponCenterData(couponAdater, couponPromotionDto, position, 2);
                RxBus.getDefault().post(1, "EVENT_REFRESH_COUPON_UNUSED");
                // The empty UserCouponsBean payloads only satisfy the event type; receivers such
                // as the use-record list ignore them and reload.
                RxBus.getDefault().post(new CouponListDto.UserCouponsBean(), "EVENT_REFRESH_COUPON_USERECORD");
                RxBus.getDefault().post(new CouponListDto.UserCouponsBean(), "EVENT_REFRESH_COUPON_OVERDUE");
            }

            @Override
            protected void resonpseOnError(int code, String message) {
                // A code of -1 shows no dialog; any other error message appears in a reminder
                // dialog.
                if (code != -1) {
                    DialogUtil.remindDialog(mActivity, message);
                }
            }
        }));
    }

    @Override
    public void onRefreshCouponCenterData(CouponAdater couponAdater, Parcelable parcelable, int position, int status) {
        // Each guard returns without changes. For example, position 5 with only 5 rows stops at
        // the size check.
        if (position < 0 || status < 0) {
            return;
        }
        if (couponAdater == null) {
            return;
        }
        List<CouponMultipleItem> data = couponAdater.getData();
        if (data == null || data.isEmpty()) {
            return;
        }
        if (data.size() <= position) {
            return;
        }
        CouponCenterDto.PromotionsBean promotionsBean = data.get(position).getPromotionsBean();
        if (promotionsBean != null) {
            // A row without a user coupon gets a new one so the status has an object to be stored
            // on.
            UserCouponDto user_coupon = promotionsBean.getUser_coupon() == null ? new UserCouponDto() : promotionsBean.getUser_coupon();
            user_coupon.setStatus(status);
            // A user coupon taken from either response type replaces the local object; the status
            // written above reaches the row only when no such coupon is found.
            if (parcelable instanceof UseCouponDto) {
                UserCouponDto couponDto = ((UseCouponDto) parcelable).getUser_coupon();
                if (couponDto != null) {
                    user_coupon = couponDto;
                }
            } else if (parcelable instanceof CouponPromotionDto) {
                List<CouponPromotionDto.CouponBean> coupons = ((CouponPromotionDto) parcelable).getCoupons();
                // For a promotion response, only the first coupon in its list is used.
                if (coupons != null && !coupons.isEmpty()) {
                    UserCouponDto couponDto = coupons.get(0).getUser_coupon();
                    if (couponDto != null) {
                        user_coupon = couponDto;
                    }
                }
            }
            promotionsBean.setUser_coupon(user_coupon);
            // The bean is written back and only that row is redrawn.
            couponAdater.getData().get(position).setPromotionsBean(promotionsBean);
            couponAdater.notifyItemChanged(position);
        }
    }

}
