/*
 * Shows one coupon promotion and drives a single action button through claiming, using or
 * follow-on navigation. launchActivity packs the extras, init wires the presenter and getData asks
 * it for the detail. The presenter answers through getCouponDetailSuccesss, getCouponSuccess and
 * useCouponSuccess, which copy ids from the response into fields and set isGet and the button
 * state. onViewClicked reads those fields to choose between claiming, using and navigating. After
 * a claim or use, RxBus events chosen by the launch type tell other screens to refresh.
 */
package com.talvedor.findmacau.coupon.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.auth.activity.LoginActivity;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.coupon.contract.CouponDetailContract;
import com.talvedor.findmacau.coupon.presenter.CouponDetailPresenter;
import com.talvedor.findmacau.data.remote.dto.CouponDto;
import com.talvedor.findmacau.data.remote.dto.CouponListDto;
import com.talvedor.findmacau.data.remote.dto.CouponPromotionDto;
import com.talvedor.findmacau.data.remote.dto.ShopDetailDto;
import com.talvedor.findmacau.data.remote.dto.UseCouponDto;
import com.talvedor.findmacau.data.remote.dto.UserCouponDto;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.main.activity.MainActivity;
import com.talvedor.findmacau.map.activity.PoiAroundSearchActivity;
import com.talvedor.findmacau.store.activity.CommodityDetailActivity;
import com.talvedor.findmacau.store.activity.CouponCommodityListActivity;
import com.talvedor.findmacau.store.activity.HotelDetailActivity;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.utils.TimeUtils;
import com.talvedor.findmacau.widget.WeakHandler;
import com.talvedor.fmcore.helper.AppManager;
import com.talvedor.fmcore.helper.rxbus.RxBus;
import com.vondear.rxtools.view.RxToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class CouponDetailActivity extends BaseActivity implements CouponDetailContract.View {



    @BindView(R.id.coupon_detail_sawtooth_rl)
    RelativeLayout sawtoothRl;
    @BindView(R.id.coupon_detail_detail_tv)
    TextView detailTv;
    @BindView(R.id.coupon_detail_indate_tv)
    TextView indateTv;
    @BindView(R.id.coupon_detail_preset_site_tv)
    TextView orderUrlTv;
    @BindView(R.id.coupon_detail_shopname_tv)
    TextView shopContentTv;
    @BindView(R.id.coupon_detail_other_rule_tv)
    TextView otherRuleTv;
    @BindView(R.id.coupon_detail_use_method_tv)
    TextView useMethodTv;
    @BindView(R.id.coupon_detail_use_btn)
    Button useBtn;
    @BindView(R.id.coupon_detail_tips)
    TextView tipsTv;
    @BindView(R.id.coupon_detail_photo_iv)
    ImageView couponShopPhotoIv;
    @BindView(R.id.coupon_package_tv)
    TextView couponPackageTv;

    @BindView(R.id.coupon_detail_address_tv)
    TextView addressTv;

    @BindView(R.id.coupon_detail_address_space)
    View addressSpace;

    @BindView(R.id.coupon_detail_address_ll)
    LinearLayout addressLl;

    @Inject
    AppData appData;

    /**
     * True once the user holds the coupon: server status 2 or 3, or after a successful claim or
     * use. It routes a button tap either to claiming or to using and navigating.
     */
    private boolean isGet = false;
    /**
     * Set in init from AppManager. When false, meaning CouponPackageActivity is not destroyed, the
     * unused, use-record and overdue refresh events are posted. It defaults to true, so no events
     * are posted before init runs.
     */
    private boolean isDestroyCoupon = true;
    /**
     * Copied from the server coupon. With 3 the button navigates, 2 is sent to useCoupon as true,
     * and any other value is sent as false.
     */
    private int coupon_type = 0;

    private CouponDetailContract.Presenter mPresenter;

    /**
     * Launch source from the extras, or -1 when missing. 5 shows the coupon package link; 0 to 2
     * and 3 choose which refresh events are posted; 4 logs an analytics event after a claim.
     */
    private int type;

    /**
     * 当前点击的优惠券item postion
     */
    private int position;

    /**
     * Starts from the extras and is overwritten by each server response, so later reloads use the
     * server's value.
     */
    private int promotion_id;

    /**
     * 优惠券编号
     */
    private String user_coupon_code;

    private String order_url;
    /**
     * 店铺信息
     */
    private ShopDetailDto shopDetailDto;

    /**
     * 优惠券ID
     */
    private int coupon_id;
    /**
     * 预定产品ID（-1、-2 跳转商品列表页，-3、-4 返回首页）
     */
    private int commodity_id;

    /**
     * When it is 3 and commodity_id is none of the negative route values, the button opens the
     * hotel detail for hotel_id.
     */
    private int buy_type;

    /**
     * 酒店ID
     */
    private int hotel_id;

    /**
     * Packs the arguments into extras that getData reads back. An Activity context starts for a
     * result with request code 100, which onActivityResult checks. Any other context uses
     * startActivity, so no result comes back. A null position is left out, and getData then reads
     * -1.
     */
    public static void launchActivity(Context context,
                                      int promotion_id,
                                      @Nullable String user_coupon_code,
                                      @Nullable Integer position,
                                      int type,
                                      @Nullable Bundle options) {

        Intent intent = new Intent();
        intent.setClass(context, CouponDetailActivity.class);

        Bundle bundle = new Bundle();
        bundle.putInt("promotion_id", promotion_id);
        bundle.putString("user_coupon_code", user_coupon_code);
        if (position != null) {
            bundle.putInt("position", position);
        }
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        if (context instanceof Activity) {
            if (options == null) {
                ((Activity) context).startActivityForResult(intent, 100);
            } else {
                ((Activity) context).startActivityForResult(intent, 100, options);
            }
        } else {
            if (options == null) {
                context.startActivity(intent);
            } else {
                context.startActivity(intent, options);
            }
        }
    }

    @OnClick({R.id.coupon_detail_back, R.id.coupon_detail_preset_site_tv, R.id.coupon_detail_terms_usage_tv, R.id.coupon_detail_use_btn, R.id.coupon_package_tv, R.id.coupon_detail_address_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.coupon_detail_back:
                onBackPressed();
                break;
            case R.id.coupon_detail_preset_site_tv:
                // With no order URL the text shows dashes (set in getCouponDetailSuccesss) and a
                // tap does nothing.
                if (StringUtils.isTrimEmpty(order_url)) {
                    return;
                }
                X5WebViewActivity.launchActivity(this, order_url, null);
                break;
            case R.id.coupon_detail_terms_usage_tv:
                X5WebViewActivity.launchActivity(this, getString(R.string.terms_for_usage_url), null);
                break;
            case R.id.coupon_detail_use_btn:
                // isGet false claims the promotion. isGet true either navigates, for coupon_type
                // 3, or marks the coupon used.
                if (isGet) {
                    if (coupon_type == 3) {
                        // The negative commodity_id routes are checked before buy_type. For
                        // example, commodity_id -2 with buy_type 3 still opens the commodity list,
                        // not the hotel.
                        if (commodity_id == -1 || commodity_id == -2) {
                            //商品列表
                            CouponCommodityListActivity.launchActivity(this, coupon_id, commodity_id);
                        } else if (commodity_id == -3) {
                            //跳转到首页
                            new WeakHandler().postDelayed(() -> AppManager.getInstance().finishOtherActivity(MainActivity.class), 100);
                        } else if (commodity_id == -4) {
                            //切换首页标签后返回首页
                            Bundle bundle = new Bundle();
                            // Tab index 1 is posted on EVENT_HOME_PAGE before the delayed finish,
                            // so the event is already sent when the other activities are closed
                            // 100 ms later.
                            bundle.putInt("switch_tab_position", 1);
                            RxBus.getDefault().post(bundle, "EVENT_HOME_PAGE");
                            new WeakHandler().postDelayed(() -> AppManager.getInstance().finishOtherActivity(MainActivity.class), 100);
                        } else if (buy_type == 3) {
                            //跳转到酒店详情
                            HotelDetailActivity.launchActivity(this, hotel_id, null, null, null, null);
                        } else {
                            //商品详情
                            CommodityDetailActivity.launchActivity(this, commodity_id);
                        }
                    } else {
                        //使用优惠券
                        if (mPresenter != null) {
                            // Only coupon_type 2 passes true; the result comes back in
                            // useCouponSuccess.
                            mPresenter.useCoupon(user_coupon_code, coupon_type == 2);
                        }
                    }

                } else {
                    //领取优惠券
                    if (mPresenter != null) {
                        // The claim result comes back in getCouponSuccess.
                        mPresenter.getCoupon(promotion_id);
                    }
                }
                break;
            case R.id.coupon_package_tv:
                // With no logged-in user it warns and opens login instead of the coupon package.
                if (appData.getLoginUser(this) == null) {
                    RxToast.warning(getString(R.string.login_first));
                    new LoginActivity().launchActivity(this, true);
                } else {
                    //我的优惠券
                    new CouponPackageActivity().launchActivity(this);
                }
                break;
            case R.id.coupon_detail_address_tv:
                //查看地址
                PoiAroundSearchActivity.launchActivity(this, shopDetailDto, 7);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_detail;
    }

    /**
     * Order matters. Injection must come before anything reads appData, and the presenter must
     * exist before getData because getData calls it. The photo views are sized before the data
     * loads. The RxBus registration here is undone in onDestroy.
     */
    @Override
    protected void init(Bundle savedInstanceState) {

        getActivityComponent().inject(this);
        RxBus.getDefault().register(this);
        mPresenter = new CouponDetailPresenter(this);
        mPresenter.attchView(this);
        mPresenter.setTransitionAnim();
        mPresenter.initPhotoIvSize(couponShopPhotoIv, sawtoothRl);
        getData();
        // Read by getCouponSuccess, useCouponSuccess and onActivityResult to decide whether to
        // post the refresh events.
        isDestroyCoupon = AppManager.getInstance().isDestroy(CouponPackageActivity.class);
    }

    /**
     * 读取启动参数并加载优惠券详情
     */
    private void getData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras the fields keep their defaults and no detail request is made.
        if (bundle == null) {
            return;
        }
        // Missing keys fall back to -1, so promotion_id is -1 when it is absent.
        type = bundle.getInt("type", -1);
        position = bundle.getInt("position", -1);
        promotion_id = bundle.getInt("promotion_id", -1);
        user_coupon_code = bundle.getString("user_coupon_code");
        if (type == 5) {
            couponPackageTv.setVisibility(View.VISIBLE);
        } else {
            couponPackageTv.setVisibility(View.GONE);
        }
        if (mPresenter != null) {
            mPresenter.getCouponDetail(promotion_id, user_coupon_code);
        }

    }

    /**
     * Works out the button state from the first coupon's user status and the promotion's stock
     * counters, then fills the text views and the address row.
     */
    @Override
    public void getCouponDetailSuccesss(CouponPromotionDto couponPromotionDto) {
        // A null response shows state 1 and keeps isGet false, so a tap tries to claim again.
        if (couponPromotionDto == null) {
            if (mPresenter != null) {
                mPresenter.updateBtnStatus(1, useBtn, tipsTv);
                isGet = false;
            }
            return;
        }
        promotion_id = couponPromotionDto.getPromotion_id();

        List<CouponPromotionDto.CouponBean> couponBeanList = couponPromotionDto.getCoupons();
        // An empty list returns before any view is filled, so the earlier text and button state
        // stay as they were.
        if (couponBeanList == null || couponBeanList.isEmpty()) {
            return;
        }
        // Only the first coupon bean is shown; any others are ignored.
        CouponPromotionDto.CouponBean couponBean = couponBeanList.get(0);
        UserCouponDto userCouponDto = couponBean.getUser_coupon();
        CouponDto couponDto = couponBean.getCoupon();
        shopDetailDto = couponBean.getShop();

        String startTime = couponPromotionDto.getCoupon_start_time();
        String endTime = couponPromotionDto.getCoupon_expire_time();
        // Defaults to 1 when the user has no user-coupon record, which sends it through the stock
        // check below.
        int userCouponStatus = 1;
        if (userCouponDto != null) {
            user_coupon_code = userCouponDto.getUser_coupon_code();
            userCouponStatus = userCouponDto.getStatus();
            // Per-user start and expire times replace the promotion's times only when they are not
            // empty.
            if (!TextUtils.isEmpty(userCouponDto.getStart_time())) {
                startTime = userCouponDto.getStart_time();
            }
            if (!TextUtils.isEmpty(userCouponDto.getExpire_time())) {
                endTime = userCouponDto.getExpire_time();
            }
        }
        String start = TimeUtils.getNormalTimes(startTime, "yyyy.MM.dd");
        String end = TimeUtils.getNormalTimes(endTime, "yyyy.MM.dd");

        indateTv.setText(getString(R.string.use_time_limit, start, end));

        // Maps server status to presenter button state. 1 is recomputed from stock. 2 becomes 3
        // and 3 becomes 4, both with isGet true. 5 stays 5 with isGet false. Any other status
        // leaves the button and isGet unchanged.
        switch (userCouponStatus) {
            case 1:
                int remain_coupon = couponPromotionDto.getRemain_coupon();
                int today_remain_coupon = couponPromotionDto.getToday_remain_coupon();
                int today_origin_coupon = couponPromotionDto.getToday_origin_coupon();

                // When today_origin_coupon is -1 the daily counters are ignored. Examples: remain
                // 5, today_remain 0 and origin 10 gives -1; remain 0 and today_remain 3 gives 0;
                // remain 5 and today_remain 3 gives 1.
                if (today_origin_coupon == -1) {
                    userCouponStatus = remain_coupon > 0 ? 1 : 0;
                } else {
                    if (today_remain_coupon > 0) {
                        userCouponStatus = remain_coupon > 0 ? 1 : 0;
                    } else {
                        userCouponStatus = -1;
                    }
                }
                if (mPresenter != null) {
                    mPresenter.updateBtnStatus(userCouponStatus, useBtn, tipsTv);
                    isGet = false;
                }

                break;
            case 2:
                if (mPresenter != null) {
                    mPresenter.updateBtnStatus(3, useBtn, tipsTv);
                    isGet = true;
                }
                break;
            case 3:
                if (mPresenter != null) {
                    mPresenter.updateBtnStatus(4, useBtn, tipsTv);
                    isGet = true;
                }
                break;
            case 5:
                if (mPresenter != null) {
                    mPresenter.updateBtnStatus(5, useBtn, tipsTv);
                    isGet = false;
                }
                break;
        }

        // These fields drive the button handler. If couponDto is null they keep their earlier
        // values.
        if (couponDto != null) {
            coupon_id = couponDto.getCoupon_id();
            commodity_id = couponDto.getCommodity_id();
            hotel_id = couponDto.getHotel_id();
            buy_type = couponDto.getBuy_type();
            coupon_type = couponDto.getCoupon_type();
            GlideUtil.loadCoupon(this, couponDto.getPhoto_detail_url(), couponShopPhotoIv, 1110, 708);
            shopContentTv.setText(couponDto.getTitle());
            order_url = couponDto.getOrder_url();
            // A blank URL shows greyed dashes, matching the click handler, which ignores the tap.
            if (StringUtils.isTrimEmpty(order_url)) {
                orderUrlTv.setTextColor(ContextCompat.getColor(this, R.color.coupon_detail_text_color));
                orderUrlTv.setText("- - - - - -");
            } else {
                orderUrlTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                orderUrlTv.setText(getResources().getString(R.string.click_to_website));
            }
            otherRuleTv.setText(couponDto.getSpec_instructions());
            useMethodTv.setText(couponDto.getInstructions());
            detailTv.setText(couponDto.getRemark());
        }
        if (shopDetailDto != null) {
            // A blank address hides both the address row and its spacer.
            if (StringUtils.isTrimEmpty(shopDetailDto.getAddress())) {
                addressSpace.setVisibility(View.GONE);
                addressLl.setVisibility(View.GONE);
            } else {
                addressTv.setText(shopDetailDto.getAddress());
                addressSpace.setVisibility(View.VISIBLE);
                addressLl.setVisibility(View.VISIBLE);
            }
            // Both coordinates exactly 0 disable the address text, so the map screen cannot be
            // opened without a location.
            if (shopDetailDto.getLon() == 0 && shopDetailDto.getLat() == 0) {
                addressTv.setTextColor(ContextCompat.getColor(this, R.color.coupon_detail_text_color));
                addressTv.setEnabled(false);
                addressTv.setClickable(false);
            } else {
                addressTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                addressTv.setEnabled(true);
                addressTv.setClickable(true);
            }
        }
    }

    /**
     * After a claim, copies ids and the user coupon code from the response when they are present.
     * It then always switches to button state 3 with isGet true, even for a null response, and
     * notifies other screens according to type.
     */
    @Override
    public void getCouponSuccess(CouponPromotionDto couponPromotionDto) {
        if (couponPromotionDto != null) {
            promotion_id = couponPromotionDto.getPromotion_id();
            List<CouponPromotionDto.CouponBean> couponBeans = couponPromotionDto.getCoupons();
            if (couponBeans != null && !couponBeans.isEmpty()) {
                CouponPromotionDto.CouponBean couponBean = couponBeans.get(0);
                if (couponBean != null) {
                    UserCouponDto userCouponDto = couponBean.getUser_coupon();
                    CouponDto couponDto = couponBean.getCoupon();
                    if (userCouponDto != null) {
                        user_coupon_code = userCouponDto.getUser_coupon_code();
                    }
                    if (couponDto != null) {
                        coupon_type = couponDto.getCoupon_type();
                        coupon_id = couponDto.getCoupon_id();
                        commodity_id = couponDto.getCommodity_id();
                    }
                }
            }
        }

        if (mPresenter != null) {
            mPresenter.updateBtnStatus(3, useBtn, tipsTv);
            isGet = true;
        }
        // Types 0 to 2 post list refreshes only while the coupon package screen is alive. Type 3
        // posts position, status 2 and the response to the coupon center. Type 4 logs an analytics
        // event.
        if (type == 0
                || type == 1
                || type == 2) {
            if (!isDestroyCoupon) {
                // position is -1 when the launcher passed none.
                RxBus.getDefault().post(position, "EVENT_REFRESH_COUPON_UNUSED");
                RxBus.getDefault().post(new CouponListDto.UserCouponsBean(), "EVENT_REFRESH_COUPON_USERECORD");
                RxBus.getDefault().post(new CouponListDto.UserCouponsBean(), "EVENT_REFRESH_COUPON_OVERDUE");
            }
        } else if (type == 3) {
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putInt("status", 2);//2 领取代金券成功
            bundle.putParcelable("couponPromotionDto", couponPromotionDto);
            RxBus.getDefault().post(bundle, "EVENT_REFRESH_COUPON_CENTER");
        } else if (type == 4 && couponPromotionDto != null) {
            Map<String, String> map = new HashMap<>();
            // Reached only for type 4 with a non-null couponPromotionDto.
            map.put("source_id", couponPromotionDto.getPromotion_id() + "");
            String couponPackageName = couponPromotionDto.getTitle();
            // The title is added only when it is not blank; source_id is always sent.
            if (!StringUtils.isTrimEmpty(couponPackageName)) {
                map.put("title", couponPackageName);
            }
            FMEventUtils.getInstance(this).onUMEvent("h5_click_get_coupon", map);
        }
    }

    /**
     * After a use, copies ids from the response when they are present, then always sets button
     * state 4 with isGet true. Notifications mirror getCouponSuccess with status 3, but there is
     * no type 4 event.
     */
    @Override
    public void useCouponSuccess(UseCouponDto useCouponDto) {
        if (useCouponDto != null) {
            promotion_id = useCouponDto.getPromotion_id();
            CouponDto couponDto = useCouponDto.getCoupon();
            UserCouponDto userCouponDto = useCouponDto.getUser_coupon();
            if (couponDto != null) {
                coupon_id = couponDto.getCoupon_id();
                commodity_id = couponDto.getCommodity_id();
                coupon_type = couponDto.getCoupon_type();
            }
            if (userCouponDto != null) {
                user_coupon_code = userCouponDto.getUser_coupon_code();
            }
        }

        if (mPresenter != null) {
            mPresenter.updateBtnStatus(4, useBtn, tipsTv);
            isGet = true;
        }
        if (type == 0
                || type == 1
                || type == 2) {
            if (!isDestroyCoupon) {
                RxBus.getDefault().post(position, "EVENT_REFRESH_COUPON_UNUSED");
                RxBus.getDefault().post(new CouponListDto.UserCouponsBean(), "EVENT_REFRESH_COUPON_USERECORD");
                RxBus.getDefault().post(new CouponListDto.UserCouponsBean(), "EVENT_REFRESH_COUPON_OVERDUE");
            }
        } else if (type == 3) {
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putInt("status", 3);//3 使用代金券后的状态
            bundle.putParcelable("useCouponDto", useCouponDto);
            RxBus.getDefault().post(bundle, "EVENT_REFRESH_COUPON_CENTER");
        }
    }

    /**
     * A result with request code 100, result code 200 and end_pay true marks the button as used
     * right away. Every result, including a cancellation, then reloads the detail from the server.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100 && resultCode == 200) {
            // A missing Intent or a missing extra counts as not finished.
            boolean finished = data != null && data.getBooleanExtra("end_pay", false);
            if (finished) {
                // Set directly rather than through updateBtnStatus, and the button is disabled so
                // it cannot be tapped before the reload returns.
                useBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.coupon_center_get_bg_gray));
                useBtn.setTextColor(ContextCompat.getColor(this, R.color.text_color));
                useBtn.setText(R.string.have_used);
                tipsTv.setText(getResources().getString(R.string.immediate_use) + getResources().getString(R.string.coupon_detail_tips));
                useBtn.setEnabled(false);

                if (!isDestroyCoupon) {
                    RxBus.getDefault().post(position, "EVENT_REFRESH_COUPON_UNUSED");
                    RxBus.getDefault().post(new CouponListDto.UserCouponsBean(), "EVENT_REFRESH_COUPON_USERECORD");
                    RxBus.getDefault().post(new CouponListDto.UserCouponsBean(), "EVENT_REFRESH_COUPON_OVERDUE");
                }
            }

        }
        // The reload uses the promotion_id and user_coupon_code held from the latest response.
        if (mPresenter != null) {
            mPresenter.getCouponDetail(promotion_id, user_coupon_code);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            // Location is requested again on every resume, not only on the first.
            mPresenter.startLocation();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters and detaches before super. Nulling mPresenter makes the null checks in the
        // callbacks and click handler skip any later calls.
        RxBus.getDefault().unregister(this);
        mPresenter.detachView();
        mPresenter = null;
        super.onDestroy();
    }

}
