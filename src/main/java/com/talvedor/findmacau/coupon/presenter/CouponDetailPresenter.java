/*
 * Drives the coupon detail screen. The view attaches itself, then calls the request methods, whose
 * results come back through view callbacks. Every request subscription goes into one RxManager.
 * detachView clears it and nulls the activity and view, and each callback checks those fields
 * before using them, so responses arriving after detach are dropped. Failed requests show a
 * reminder dialog, except for code -1. Location fixes go into app_config preferences rather than
 * to the view, and the button and photo helpers change the views passed in directly.
 */
package com.talvedor.findmacau.coupon.presenter;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.coupon.contract.CouponDetailContract;
import com.talvedor.findmacau.data.remote.dto.CouponPromotionDto;
import com.talvedor.findmacau.data.remote.dto.UseCouponDto;
import com.talvedor.findmacau.data.remote.service.CouponService;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.GDLocationUtil;
import com.talvedor.fmcore.helper.RxManager;

/**
 * Presenter of the coupon detail screen: loads the promotion, claims and uses the coupon, and
 * sets the use button for each state.
 */
public class CouponDetailPresenter implements CouponDetailContract.Presenter {

    /**
     * The detail photo is requested at 1110 x 708, so the view keeps that ratio.
     */
    private static final int PHOTO_WIDTH = 1110;
    /**
     * Example: a 555 px wide container gives 555 * 708 / 1110 = 354 px of height.
     */
    private static final int PHOTO_HEIGHT = 708;

    /**
     * Nulled by detachView. Every public method that uses it checks it first, and the private
     * button helpers rely on updateBtnStatus having made that check.
     */
    private Activity mActivity;
    private CouponDetailContract.View mView;
    /**
     * Holds every request subscription this presenter starts, so one clear call ends them all.
     */
    private RxManager mRxManager;
    private CouponService couponService;

    /**
     * The service and RxManager are created per presenter, so each detail screen has its own
     * subscriptions.
     */
    public CouponDetailPresenter(Activity activity) {
        this.mActivity = activity;
        this.mRxManager = new RxManager();
        this.couponService = new CouponService();
    }

    @Override
    public void attchView(CouponDetailContract.View view) {
        // Must be called before requests whose results should reach the view; results that arrive
        // while mView is null are discarded.
        this.mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
        mActivity = null;
        // Unsubscribes the pending requests. A callback that still runs finds the fields null and
        // does nothing.
        mRxManager.clear();
    }

    /**
     * handleType: -1 today's coupons are gone, 0 all coupons are gone, 1 can be claimed,
     * 3 claimed (use it), 4 used, 5 expired.
     */
    @Override
    public void updateBtnStatus(int handleType, Button button, TextView tv) {
        // After detachView this returns without touching the button. setEnabled and setDisabled
        // read mActivity without checking it themselves.
        if (mActivity == null || button == null) {
            return;
        }
        switch (handleType) {
            case -1:
            // -1 and 0 produce the same disabled button and show no tip.
            case 0:
                setDisabled(button, R.string.has_robbed_over);
                break;
            case 1:
                setEnabled(button, R.string.immediate_get);
                // The tip text is this action label followed by coupon_detail_tips.
                setTips(tv, R.string.immediate_get);
                break;
            case 3:
                setEnabled(button, R.string.immediate_use);
                setTips(tv, R.string.immediate_use);
                break;
            case 4:
                setDisabled(button, R.string.have_used);
                setTips(tv, R.string.immediate_use);
                break;
            case 5:
                setDisabled(button, R.string.overdue);
                break;
            // Any other value, such as 2, leaves the button exactly as it was.
            default:
                break;
        }
    }

    private void setEnabled(Button button, int textRes) {
        // The enabled look is built in code as a colorPrimary gradient drawable with rounded
        // corners, paired with white text.
        button.setBackground(new DrawableUtil.DrawableBuilder(mActivity)
                .setColor(R.color.colorPrimary)
                .setGradientRoundRadius(20)
                .createGradientDrawable());
        button.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
        button.setText(textRes);
        button.setEnabled(true);
    }

    private void setDisabled(Button button, int textRes) {
        // The disabled look comes from a drawable resource instead. A disabled button ignores
        // clicks.
        button.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.coupon_center_get_bg_gray));
        button.setTextColor(ContextCompat.getColor(mActivity, R.color.text_color));
        button.setText(textRes);
        button.setEnabled(false);
    }

    private void setTips(TextView tv, int actionRes) {
        if (tv != null) {
            // Joins the action label and the tips string with no separator. A null tv is skipped
            // silently.
            tv.setText(mActivity.getString(actionRes) + mActivity.getString(R.string.coupon_detail_tips));
        }
    }

    @Override
    public void initPhotoIvSize(ImageView imageIv, RelativeLayout relativeLayout) {
        // The width is known only after layout, so the height is set once the container is measured.
        relativeLayout.post(() -> {
            // The usable width excludes the container's left and right padding.
            int width = relativeLayout.getWidth() - relativeLayout.getPaddingLeft() - relativeLayout.getPaddingRight();
            // A zero width, for example from a container that is gone, leaves the image's layout
            // params untouched.
            if (width <= 0) {
                return;
            }
            ViewGroup.LayoutParams params = imageIv.getLayoutParams();
            params.width = width;
            // Integer division rounds down, so the height can be one pixel short of the exact
            // ratio.
            params.height = width * PHOTO_HEIGHT / PHOTO_WIDTH;
            imageIv.setLayoutParams(params);
        });
    }

    @Override
    public void setTransitionAnim() {
        // Window transitions exist only from Lollipop on.
        if (mActivity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TransitionInflater inflater = TransitionInflater.from(mActivity);
            Transition enter = inflater.inflateTransition(R.transition.slide_and_fade);
            Transition returnSlide = inflater.inflateTransition(R.transition.return_slide);
            mActivity.getWindow().setEnterTransition(enter);
            mActivity.getWindow().setReturnTransition(returnSlide);
        }
    }

    @Override
    public void getCouponDetail(int promotionId, String userCouponCode) {
        // promotionId and userCouponCode are passed to the service unchanged.
        mRxManager.add(couponService.getCouponDetail(promotionId, userCouponCode)
                .subscribe(new ResponseSubscriber<CouponPromotionDto>(mActivity) {
                    @Override
                    protected void resonpseOnNext(CouponPromotionDto dto) {
                        if (mView != null) {
                            mView.getCouponDetailSuccesss(dto);
                        }
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        // Errors with code -1 show no dialog; any other error shows the server
                        // message while the screen is still attached.
                        if (mActivity != null && code != -1) {
                            DialogUtil.remindDialog(mActivity, msg);
                        }
                    }
                }));
    }

    /**
     * Refreshes the stored position ("lat"/"lon" in app_config) that the coupon and map screens
     * read; a failed fix leaves the last one.
     */
    @Override
    public void startLocation() {
        if (mActivity == null) {
            return;
        }
        // The callback runs only once a fix arrives and reads no presenter fields, so it still
        // stores the position after detach.
        new GDLocationUtil(mActivity).getCurrentLocation(location -> {
            if (location != null) {
                SPUtils configSPUtils = SPUtils.getInstance("app_config");
                // Coordinates are stored as strings from the double values, e.g. 22.19 becomes
                // "22.19", so readers must parse them back.
                configSPUtils.put("lat", String.valueOf(location.getLatitude()));
                configSPUtils.put("lon", String.valueOf(location.getLongitude()));
            }
        });
    }

    @Override
    public void getCoupon(int promotionId) {
        // Claims with only the promotion id; the second argument is always null here.
        mRxManager.add(couponService.getCoupon(promotionId, null)
                .subscribe(new ResponseSubscriber<CouponPromotionDto>(mActivity) {
                    @Override
                    protected void resonpseOnNext(CouponPromotionDto dto) {
                        if (mView != null) {
                            mView.getCouponSuccess(dto);
                        }
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        if (mActivity != null && code != -1) {
                            DialogUtil.remindDialog(mActivity, msg);
                        }
                    }
                }));
    }

    /**
     * A reusable coupon (isReuse) is used without asking; any other coupon is used once, so the
     * user confirms first.
     */
    @Override
    public void useCoupon(String userCouponCode, boolean isReuse) {
        if (mActivity == null) {
            return;
        }
        // A reusable coupon goes straight to the request; any other coupon waits for the dialog's
        // yes button.
        if (isReuse) {
            requestUseCoupon(userCouponCode);
        } else {
            DialogUtil.normalCouponDialog(mActivity, null,
                    mActivity.getString(R.string.immediate_use) + mActivity.getString(R.string.coupon_detail_tips),
                    true, true, new DialogUtil.DialogClickCallback() {
                        @Override
                        public void onYes() {
                            // Confirming sends the same request as the reusable path.
                            requestUseCoupon(userCouponCode);
                        }

                        @Override
                        public void onNo() {
                        }
                    });
        }
    }

    private void requestUseCoupon(String userCouponCode) {
        // On success the view gets the UseCouponDto; refreshing the button with the new state is
        // left to the view.
        mRxManager.add(couponService.useCoupon(userCouponCode)
                .subscribe(new ResponseSubscriber<UseCouponDto>(mActivity) {
                    @Override
                    protected void resonpseOnNext(UseCouponDto dto) {
                        if (mView != null) {
                            mView.useCouponSuccess(dto);
                        }
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        if (mActivity != null && code != -1) {
                            DialogUtil.remindDialog(mActivity, msg);
                        }
                    }
                }));
    }
}
