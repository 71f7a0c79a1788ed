/*
 * Drives the hotel order confirmation and payment screen. It reads the booking chosen on the
 * previous page from intent extras, fills a HotelOrderInfoDto with it, and asks the presenter for
 * price details, saved guest info, usable coupons and integral (points) rules. Each presenter
 * callback updates shared fields such as the room count, the unit and total price, the chosen
 * coupon or first-order discount, and the points selection, then recomputes the payable amount
 * through commodityTotalPriceChange, which writes it into the order DTO and the total label. The
 * first-order discount and the coupon exclude each other, while the points deduction stacks on
 * either. Pressing pay hands the DTO to the presenter; a returned order number starts payment, and
 * the outcome arrives through RxBus or the SDK callbacks and leads to a result page.
 */
package com.talvedor.findmacau.store.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.pelsaro.pay.sdk.base.PayResult;
import com.pelsaro.pay.sdk.interfaces.MPaySdkInterfaces;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.auth.activity.LoginActivity;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.data.remote.dto.CouponDto;
import com.talvedor.findmacau.data.remote.dto.HotelOrderInfoDto;
import com.talvedor.findmacau.data.remote.dto.HotelPriceDetailDto;
import com.talvedor.findmacau.data.remote.dto.HotelReservePeopleInfoDto;
import com.talvedor.findmacau.data.remote.dto.IntegralInfoDto;
import com.talvedor.findmacau.data.remote.dto.StoreCouponDto;
import com.talvedor.findmacau.data.remote.dto.UserCouponDto;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.store.contract.HotelPayContract;
import com.talvedor.findmacau.store.presenter.HotelPayPresenter;
import com.talvedor.findmacau.utils.AnimUtil;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.FMStringUtls;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.utils.TimeUtils;
import com.talvedor.findmacau.widget.CustomLinkMovementMethod;
import com.talvedor.findmacau.widget.ShadowDrawable;
import com.talvedor.fmcore.helper.rxbus.RxBus;
import com.talvedor.fmcore.helper.rxbus.RxBusReact;
import com.vondear.rxtools.view.RxToast;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;

/**
 * 酒店确认付款
 */
public class HotelPayActivity extends BaseActivity implements HotelPayContract.View, MPaySdkInterfaces {
    /**
     * The view fields below are injected by ButterKnife from the ids in the layout that
     * getLayoutId returns.
     */
    @BindView(R.id.hotel_name_tv)
    TextView hotelNameTv;
    @BindView(R.id.room_type_tv)
    TextView roomTypeTv;
    @BindView(R.id.check_in_tv)
    TextView checkInTv;
    @BindView(R.id.check_out_tv)
    TextView checkOutTv;
    @BindView(R.id.nights_tv)
    TextView nightsTv;
    /**
     * The number of guest rows follows mRoomCount through the presenter's updateReservePeopleView,
     * starting at one row.
     */
    @BindView(R.id.reserve_people_info_rlv)
    RecyclerView reservePeopleInfoRlv;
    @BindView(R.id.pay_way_rlv)
    RecyclerView payWayRlv;
    @BindView(R.id.particulars_content_cl)
    ConstraintLayout particularsContentCl;
    /**
     * Shows and hides all the price-detail views together; tapping the mask collapses the panel
     * and sets this group to GONE.
     */
    @BindView(R.id.particulars_content_group)
    Group particularsContentGroup;
    @BindView(R.id.integral_tv)
    TextView integralTv;
    @BindView(R.id.integral_root)
    ConstraintLayout integralRoot;
    @BindView(R.id.user_phone_et)
    EditText userPhoneEt;
    @BindView(R.id.email_et)
    EditText emailEt;
    @BindView(R.id.remark_et)
    EditText remarkEt;
    @BindView(R.id.reserve_info_root)
    ConstraintLayout reserveInfoRoot;
    @BindView(R.id.scrollview)
    NestedScrollView scrollView;
    @BindView(R.id.agreement_tv)
    TextView agreementTv;
    @BindView(R.id.check_cb)
    CheckBox checkCb;
    @BindView(R.id.integral_status_tv)
    TextView integralStatusTv;
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;
    /**
     * Its view tag stores the points selection: 1 selected, 0 not selected, null when no selection
     * has been made yet. isSelectedIntegralDiscount reads it.
     */
    @BindView(R.id.integral_check_iv)
    ImageView integralCheckIv;
    @BindView(R.id.first_order_amount_tv)
    TextView firstOrderAmountTv;
    @BindView(R.id.first_order_root)
    LinearLayout firstOrderRoot;
    @BindView(R.id.first_order_check_iv)
    ImageView firstOrderCheckIv;
    @BindView(R.id.first_order_tip_tv)
    TextView firstOrderTipTv;
    @BindView(R.id.deserve_integral_tv)
    TextView deserveIntegralTv;
    @BindView(R.id.prefix_tv)
    TextView prefixTv;
    @BindView(R.id.room_count_tv)
    TextView roomCountTv;
    /**
     * Its options are built from the room stock in getHotelPriceDetailSuccess, and the
     * choose_room_count tap toggles whether it is shown.
     */
    @BindView(R.id.rooms_fl)
    TagFlowLayout roomsFl;
    @BindView(R.id.options_desc_tv)
    TextView optionsDescTv;
    @BindView(R.id.coupon_title_tv)
    TextView couponTitleTv;
    @BindView(R.id.coupon_price_tv)
    TextView couponPriceTv;
    @BindView(R.id.coupon_check_iv)
    ImageView couponCheckIv;
    @BindView(R.id.coupon_root)
    LinearLayout couponRoot;

    private HotelPayContract.Presenter mPresenter;
    /**
     * Holds the date string in the form yyyy-MM-dd'T'HH:mm:ss.SSS'Z' as received. It is sent
     * unchanged in price-detail requests and in the order, and only reformatted for display.
     */
    private String mCheckInIsoTime;
    private String mCheckOutIsoTime;
    private int mHotelId;
    private int mRoomRatePlanId;
    /**
     * Latest price detail from the server; the price-detail panel is built from it.
     */
    private HotelPriceDetailDto mHotelPriceDetailDto;
    /**
     * Order payload built up across callbacks (ids, dates, room count, discounts, amounts), then
     * handed to the presenter when pay is pressed.
     */
    private HotelOrderInfoDto mHotelOrderInfoDto;
    private IntegralInfoDto mIntegralInfoDto;
    /**
     * Points to spend. It is set to integral_max from the server or to the value picked in
     * chooseIntegralSuccess, and goes into the order only while points are selected.
     */
    private int mIntegralScore;
    /**
     * Money amount the chosen points deduct, subtracted in calculatePaymentAmount when points are
     * selected.
     */
    private int mIntegralPrice;
    private int mFirstOrderAmount;//首单优惠金额
    /**
     * Example: a unit price of 200 with 3 rooms gives 600. Coupons are requested against this
     * total, not against the discounted amount.
     */
    private double mTotalPrice;//商品单价*room_count
    private double mUnitTotalPrice;//商品单价
    private AppConfig mAppConfig;
    private int mFirstOrderId;
    /**
     * When it is -1, the order DTO receives 0 as the coupon id.
     */
    private int mUserCouponId = -1;//-1 表示没有可用的优惠券
    /**
     * Null means no coupon is chosen. The row then shows the not-used label and nothing is
     * subtracted; a zero amount shows the generic selected label instead.
     */
    private Double mCouponDiscountAmount;//优惠券优惠金額
    private ArrayList<StoreCouponDto.UserCouponsBean> mUserCouponsBeanList;
    private boolean mIsSelectedFirstOrderDiscount = false;//是否选择了新人首单立减
    private int mRoomCount = 1; //默认开单数
    /**
     * Set by hotelErrorCodeDeal and reset to 0 on a successful submit, then returned to the caller
     * in finish.
     */
    private int mSubmitOrderErrorCode;//提交订单异常响应码
    /**
     * Saved when an order is submitted; onReceivePayResult uses it to open the result page.
     */
    private String mOrderNumber;
    private long mStartTime;//开始浏览的时间
    /**
     * Comes from the result of a page started with request code 100. When true, this page finishes
     * too and passes the flag back.
     */
    private boolean mIsEndPay;//是否已结束支付
    /**
     * Holds the dates, the nights and the room type. Each time options_desc is written, the
     * current room-count label is appended to it.
     */
    private StringBuffer mOptionsDesc;//选项描述

    /**
     * Blank title, room type or dates are left out of the extras, so initData falls back to empty
     * strings for them. From an Activity the page is started for a result with request code 100;
     * from any other context it is started with no result.
     */
    public static void launchActivity(Context context, String title, String room_type,
                                      int hotel_id, int room_rate_plan_id, String prepare_time,
                                      String finish_time, String priceDescribe,
                                      double countPrice, String hotelRatePlanName) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("hotel_rate_plan_name", hotelRatePlanName);
        if (!StringUtils.isTrimEmpty(title))
            bundle.putString("title", title);
        if (!StringUtils.isTrimEmpty(room_type))
            bundle.putString("room_type", room_type);
        bundle.putInt("hotel_id", hotel_id);
        bundle.putInt("room_rate_plan_id", room_rate_plan_id);
        if (!StringUtils.isTrimEmpty(prepare_time))
            bundle.putString("check_in_date", prepare_time);
        if (!StringUtils.isTrimEmpty(finish_time))
            bundle.putString("check_out_date", finish_time);
        bundle.putString("options_desc", priceDescribe);
        bundle.putDouble("count_price", countPrice);
        intent.putExtras(bundle);
        intent.setClass(context, HotelPayActivity.class);
        if (context instanceof Activity)
            ((Activity) context).startActivityForResult(intent, 100);
        else
            context.startActivity(intent);
    }

    /**
     * Receives payment results posted on RxBus under this tag. Status 6001 only shows the cancel
     * tip and keeps the page open. Any other status first posts a refresh of unused coupons, then
     * opens the result page for mOrderNumber.
     */
    @RxBusReact(clazz = Integer.class, tag = "EVENT_PAY_RESULT")
    public void onReceivePayResult(int resultStatus, String resultInfo) {
        if (resultStatus == 6001) {
            DialogUtil.remindDialog(this, getString(R.string.pay_cancel_tip));
        } else {
            RxBus.getDefault().post(1, "EVENT_REFRESH_COUPON_UNUSED");
            if (mPresenter != null)
                mPresenter.launchPayResultPage(mOrderNumber, resultStatus);
        }
    }

    @OnClick({R.id.pay_btn,
            R.id.mask, R.id.integral_tv, R.id.integral_root, R.id.integral_check_iv, R.id.first_order_root,
            R.id.particulars, R.id.prefix_tv, R.id.back_iv, R.id.choose_room_count, R.id.coupon_root
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The presenter gets the order DTO together with the agreement checkbox, scroll view,
            // guest list and contact views; what it checks or reads from them is decided there.
            case R.id.pay_btn:
                if (mPresenter != null)
                    mPresenter.clickPay(mHotelOrderInfoDto, checkCb, scrollView, reservePeopleInfoRlv,
                            prefixTv, userPhoneEt, emailEt, remarkEt);
                break;
            case R.id.mask:
                //隐藏价格明细
                AnimUtil.downSelfTweenAnim(particularsContentCl);
                particularsContentGroup.setVisibility(View.GONE);
                break;
            case R.id.integral_tv:
                X5WebViewActivity.launchActivity(this, getString(R.string.integral_rule_url));
                break;
            case R.id.integral_root:
                // Does nothing until getIntegralInfoSuccess has stored the points info. The points
                // range runs from integral_min to integral_max, and the chosen values come back
                // through chooseIntegralSuccess.
                if (mPresenter != null && mIntegralInfoDto != null)
                    mPresenter.chooseIntegral(mIntegralInfoDto.getIntegral_min(),
                            mIntegralInfoDto.getIntegral_max());
                break;
            //选择新人减立减
            case R.id.first_order_root:
                // Tapping the first-order row selects it. Tapping the coupon row while first-order
                // is active only switches to coupon mode; the coupon list opens on a later tap,
                // with the current total and the chosen coupon id.
                selectedDiscountsWay(true);
                break;
            //选择优惠券
            case R.id.coupon_root:
                //优惠方式切换之后变成启动优惠券列表
                if (!mIsSelectedFirstOrderDiscount)
                    StoreCouponActivity.launchActivity(this, null, mHotelId, mTotalPrice, mUserCouponId);
                else
                    selectedDiscountsWay(false);
                break;
            //选择积分抵扣
            case R.id.integral_check_iv:
                // Flips the points tag and recomputes the amount without requesting points info
                // again.
                setIntegralSelectedStatus(!isSelectedIntegralDiscount());
                break;
            //打开价格详情
            case R.id.particulars:
                FMEventUtils.getInstance(this).onUMEvent("kStoreEventKeyHotelPayPriceDetail");
                if (mPresenter != null) {
                    // The detail panel receives the active discount: the first-order amount,
                    // boxed, in that mode, otherwise the coupon amount, which is null when no
                    // coupon is chosen.
                    Double uncalculatedPaymentAmount = mIsSelectedFirstOrderDiscount ?
                            Double.valueOf(mFirstOrderAmount) : mCouponDiscountAmount;
                    mPresenter.togglePriceDetail(particularsContentCl, particularsContentGroup, mHotelPriceDetailDto,
                            mIsSelectedFirstOrderDiscount, uncalculatedPaymentAmount,
                            isSelectedIntegralDiscount(), mIntegralPrice);
                }
                break;
            case R.id.prefix_tv:
                if (mPresenter != null) {
                    // Focusing prefixTv takes focus off the edit texts while the dialog is open.
                    // The focus listener in initView turns touch focus off again once focus is
                    // lost, so later taps act as clicks instead of first taking focus.
                    prefixTv.setFocusable(true);
                    prefixTv.setFocusableInTouchMode(true);
                    prefixTv.requestFocus();
                    mPresenter.showPrefixDialog((selectId) -> {
                        // Dialog indexes 0 to 3 set the fixed dialing prefixes below, and 4 sets
                        // the localized other label. Any other index leaves the text unchanged.
                        switch (selectId) {
                            case 0:
                                prefixTv.setText("+86");
                                break;
                            case 1:
                                prefixTv.setText("+852");
                                break;
                            case 2:
                                prefixTv.setText("+886");
                                break;
                            case 3:
                                prefixTv.setText("+853");
                                break;
                            case 4:
                                prefixTv.setText(getString(R.string.other));
                                break;
                        }
                    });
                }
                break;
            //返回键
            case R.id.back_iv:
                if (mPresenter != null) {
                    mPresenter.confirmExitTip();
                }
                break;
            case R.id.choose_room_count:
                roomCountTv.requestFocus();
                int chooseRoomVisibility = roomsFl.getVisibility();
                // Shows or hides the room options and flips the arrow. INVISIBLE matches neither
                // case, so nothing changes then.
                switch (chooseRoomVisibility) {
                    case View.VISIBLE:
                        roomsFl.setVisibility(View.GONE);
                        roomCountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_res, 0);
                        break;
                    case View.GONE:
                        roomCountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up_res, 0);
                        roomsFl.setVisibility(View.VISIBLE);
                        break;
                }
                break;
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Order matters here. AppConfig and the presenter must exist before initView and initData,
        // because initData recomputes the price through commodityTotalPriceChange, which uses
        // both. initData must then run before the requests, which read the hotel id, rate plan,
        // dates and mTotalPrice it sets.
        setStatisticPagePathId(FMEventUtils.EventID.HotelPayPagePathId);
        RxBus.getDefault().register(this);
        setSwipeBackEnable(false);
        mAppConfig = new AppConfig();
        mPresenter = new HotelPayPresenter(this);
        mPresenter.attchView(this);
        initView();
        initData();
        // Passing true makes the price-detail callback warn when the server's unit price differs
        // from the one passed in.
        mPresenter.getHotelPriceDetail(mHotelId, mRoomRatePlanId,
                mCheckInIsoTime, mCheckOutIsoTime, true);
        // Starts with one guest row, matching the default single room.
        mPresenter.updateReservePeopleView(reservePeopleInfoRlv, 1, null);
        mPresenter.initPayWayList(payWayRlv, mHotelOrderInfoDto);
        mPresenter.getHotelReservePeopleInfo(mHotelId);
        mPresenter.getUsableStoreCouponList(mHotelId, mTotalPrice);
        mPresenter.initMacauPayEnvConfig();
    }

    private void initView() {
        Drawable integralTvLeftDrawable = DrawableUtil.tintDrawable(this, R.drawable.fragmentation_help, R.color.orange);
        integralTv.setCompoundDrawablesWithIntrinsicBounds(integralTvLeftDrawable,
                null, null, null);

        // Removes touch focusability once the prefix loses focus, undoing the change made in the
        // prefix click handler.
        prefixTv.setOnFocusChangeListener((View v, boolean hasFocus) -> {
            if (!hasFocus)
                prefixTv.setFocusableInTouchMode(false);
        });

        // When the remark field can scroll vertically, the parent is asked not to intercept
        // touches, so a drag scrolls the field rather than the page. The request is released on
        // ACTION_UP. Returning false lets the EditText handle the touch normally.
        remarkEt.setOnTouchListener((View v, MotionEvent event) -> {
            if (v.getId() == R.id.remark_et && FMUiUtils.canVerticalScroll(remarkEt)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            return false;
        });
        //设置价格默认房间数
        roomCountTv.setText(getString(R.string.room_counts, "" + mRoomCount));
        //设置底部背景阴影
        ShadowDrawable.setShadowDrawable(reserveInfoRoot, ContextCompat.getColor(this, R.color.background),
                ConvertUtils.dp2px(8), Color.parseColor("#66000000"), ConvertUtils.dp2px(4), 0, 0);
        // The agreement text is remind, terms, "和" and privacy joined together. The presenter
        // makes the two named parts clickable, and CustomLinkMovementMethod makes the spans
        // respond to taps.
        String agreement = getString(R.string.remind) + getString(R.string.terms_for_usage_2) + "和" + getString(R.string.privacy_policy_2);
        SpannableString spannableString = new SpannableString(agreement);
        mPresenter.setClickableSpan(spannableString, agreement, getString(R.string.terms_for_usage_2));
        mPresenter.setClickableSpan(spannableString, agreement, getString(R.string.privacy_policy_2));
        agreementTv.setText(spannableString);
        agreementTv.setMovementMethod(CustomLinkMovementMethod.getInstance());
        String firstOrderTipString = getString(R.string.first_order_tip2);
        SpannableStringBuilder builder = new SpannableStringBuilder(firstOrderTipString);
        // From index 4 to the end, the tip gets the orange color and a 12sp size. The first four
        // characters keep the TextView's own style.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(ConvertUtils.sp2px(12f));
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,
                R.color.find_details_orange)), 4, firstOrderTipString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(sizeSpan, 4, firstOrderTipString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        firstOrderTipTv.setText(builder);
    }

    private void initData() {
        // Without extras nothing is read, and all booking fields keep their defaults.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null)
            return;
        if (mHotelOrderInfoDto == null)
            mHotelOrderInfoDto = new HotelOrderInfoDto();
        String title = bundle.getString("title", "");
        String room_type = bundle.getString("room_type", "");
        mHotelId = bundle.getInt("hotel_id");
        mRoomRatePlanId = bundle.getInt("room_rate_plan_id");
        mCheckInIsoTime = bundle.getString("check_in_date", "");
        mCheckOutIsoTime = bundle.getString("check_out_date", "");
        String options_desc = bundle.getString("options_desc");
        optionsDescTv.setText(options_desc);
        // Dates are reduced to yyyy-MM-dd so the day count below works on calendar days.
        String checkInDate = TimeUtils.getNewTime(mCheckInIsoTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd");
        String checkOutDate = TimeUtils.getNewTime(mCheckOutIsoTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd");
        // The value of TimeUtils.getTwoDay(check-out, check-in) is shown as the number of nights,
        // both in the nights label and in the options description.
        int daysBetweenTwoDate = TimeUtils.getTwoDay(checkOutDate, checkInDate);
        mUnitTotalPrice = bundle.getDouble("count_price");
        // Total equals the unit price here because mRoomCount starts at 1.
        mTotalPrice = mUnitTotalPrice;
        // Gives the first payable amount and sends the first points-info request; this depends on
        // mPresenter and mAppConfig already being set in init.
        commodityTotalPriceChange(true);
        String hotel_rate_plan_name = bundle.getString("hotel_rate_plan_name", "");
        mHotelOrderInfoDto.setHotel_rate_plan_name(hotel_rate_plan_name);
        //设置下单数据
        mHotelOrderInfoDto.setHotel_id(mHotelId);
        mHotelOrderInfoDto.setRoom_rate_plan_id(mRoomRatePlanId);
        mHotelOrderInfoDto.setCheck_in_date(mCheckInIsoTime);
        mHotelOrderInfoDto.setCheck_out_date(mCheckOutIsoTime);
        mHotelOrderInfoDto.setRoom_count(mRoomCount);
        mHotelOrderInfoDto.setTrade_subject(title);
        // Builds a prefix such as "MM-dd 至 MM-dd 2晚\n" followed by the room type and a space. The
        // order DTO starts with the one-room label appended, and room-count changes append their
        // own label to the same prefix.
        mOptionsDesc = new StringBuffer();
        String checkInTime = TimeUtils.getNewTime(mCheckInIsoTime,
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                "MM-dd"
        );
        String checkOutTime = TimeUtils.getNewTime(mCheckOutIsoTime,
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                "MM-dd"
        );
        mOptionsDesc.append(checkInTime + " 至 " + checkOutTime + " " + daysBetweenTwoDate + "晚\n");
        mOptionsDesc.append(room_type + " ");
        mHotelOrderInfoDto.setOptions_desc(mOptionsDesc.toString()
                + getString(R.string.room_counts, "1"));
        //刷新入住信息
        hotelNameTv.setText(title);
        roomTypeTv.setText(room_type);
        String checkInMonth = TimeUtils.getNewTime(mCheckInIsoTime,
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "MM月dd日");
        String checkOutMonth = TimeUtils.getNewTime(mCheckOutIsoTime,
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "MM月dd日");
        // Null results from the date formatter are shown as empty text.
        checkInTv.setText(checkInMonth == null ? "" : checkInMonth);
        checkOutTv.setText(checkOutMonth == null ? "" : checkOutMonth);
        nightsTv.setText(daysBetweenTwoDate + "晚");
    }

    /**
     * 切换优惠方式
     *
     * @param isSelectDiscountForNewUser true 新人立减 ，false 优惠券
     */
    private void selectedDiscountsWay(boolean isSelectDiscountForNewUser) {
        // The total is rebuilt from the unit price and the current room count first, so both
        // branches and the recomputation use it. Example: a unit price of 200 with 2 rooms gives
        // 400.
        mTotalPrice = mUnitTotalPrice * mRoomCount;
        //新人立减
        if (isSelectDiscountForNewUser) {
            // A first-order amount of zero shows the generic selected label instead of "-0".
            if (mFirstOrderAmount > 0) {
                firstOrderAmountTv.setText("-" + mFirstOrderAmount);
            } else {
                firstOrderAmountTv.setText(getString(R.string.selected));
            }
            couponPriceTv.setText(getString(R.string.no_use));
            firstOrderCheckIv.setImageResource(R.drawable.circle_check_on);
            couponCheckIv.setImageResource(R.drawable.circle_check_off);
            mHotelOrderInfoDto.setCommodity_first_order_id(mFirstOrderId);
            // Only one discount goes into the order. The coupon id is cleared here, and the
            // first-order id is cleared in the other branch.
            mHotelOrderInfoDto.setUser_coupon_id(0);
        } else {
            // 优惠券：null 未选 ，>0 显示 -金额 ，其余 已选
            firstOrderAmountTv.setText(getString(R.string.no_use));
            if (mCouponDiscountAmount == null) {
                couponPriceTv.setText(getString(R.string.no_use));
            } else if (mCouponDiscountAmount > 0) {
                String amount = FMStringUtls.formatPrice(mCouponDiscountAmount, RoundingMode.FLOOR,
                        false, false, true);
                couponPriceTv.setText("-" + amount);
            } else {
                couponPriceTv.setText(getString(R.string.selected));
            }
            firstOrderCheckIv.setImageResource(R.drawable.circle_check_off);
            couponCheckIv.setImageResource(R.drawable.circle_check_on);
            mHotelOrderInfoDto.setCommodity_first_order_id(0);
            // The -1 sentinel is sent as 0.
            mHotelOrderInfoDto.setUser_coupon_id(mUserCouponId == -1 ? 0 : mUserCouponId);
        }
        // The mode flag is stored before recomputing, so calculatePaymentAmount subtracts the
        // matching discount. Passing true requests points info again for the new amount.
        this.mIsSelectedFirstOrderDiscount = isSelectDiscountForNewUser;
        commodityTotalPriceChange(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotel_pay;
    }

    @Override
    public void getHotelReservePeopleInfoSuccess(HotelReservePeopleInfoDto hotelReservePeopleInfoDto) {
        String reservePeopleSurname = hotelReservePeopleInfoDto.getReserve_people_surname_spelling();
        String reservePeopleName = hotelReservePeopleInfoDto.getReserve_people_name_spelling();
        String contactNumber = hotelReservePeopleInfoDto.getReserve_people_phone();
        String email = hotelReservePeopleInfoDto.getReserve_people_email();
        int isFristProtocol = hotelReservePeopleInfoDto.getIs_frist_protocol();
        mFirstOrderAmount = hotelReservePeopleInfoDto.getCommodity_first_order_amount();
        mFirstOrderId = hotelReservePeopleInfoDto.getCommodity_first_order_id();
        // The first-order row is shown and selected only for a positive amount. Otherwise the row
        // is hidden and coupon mode is chosen; either call recomputes the price and requests
        // points info.
        if (mFirstOrderAmount > 0) {
            firstOrderRoot.setVisibility(View.VISIBLE);
            selectedDiscountsWay(true);
        } else {
            firstOrderRoot.setVisibility(View.GONE);
            selectedDiscountsWay(false);
        }
        // Guest names are filled in only when both surname and given name are non-blank, spread
        // over the current number of rows.
        if (!StringUtils.isTrimEmpty(reservePeopleSurname) && !StringUtils.isTrimEmpty(reservePeopleName)) {
            if (mPresenter != null) {
                mPresenter.updateReservePeopleView(reservePeopleInfoRlv, mRoomCount, new String[]{reservePeopleSurname, reservePeopleName});
            }
        }
        // A saved email takes priority. Otherwise the login email is used, but only when the login
        // way is "byemail".
        if (!StringUtils.isTrimEmpty(email)) {
            emailEt.setText(email);
        } else if (StringUtils.equals("byemail", mAppConfig.getUserLoginWay())) {
            //根据用户登录的方式显示用户邮箱
            String loginEmail = mAppConfig.getUserEmailLoginNumber();
            if (!StringUtils.isTrimEmpty(loginEmail)) {
                emailEt.setText(loginEmail);
            }
        }
        if (!StringUtils.isTrimEmpty(contactNumber)) {
            // Splitting "+852-1234-5678" gives three parts: prefix "+852" and number "12345678".
            // "123-" splits into the single part "123", because trailing empty parts are dropped.
            // "-123" gives an empty prefix and the number "123".
            if (contactNumber.contains("-")) {
                String[] contactNumberArray = contactNumber.split("-");
                if (contactNumberArray.length == 1) {
                    userPhoneEt.setText(contactNumberArray[0]);
                } else if (contactNumberArray.length == 2) {
                    prefixTv.setText(contactNumberArray[0]);
                    userPhoneEt.setText(contactNumberArray[1]);
                } else if (contactNumberArray.length > 2) {
                    prefixTv.setText(contactNumberArray[0]);
                    StringBuilder numberBuilder = new StringBuilder();
                    for (int i = 1; i < contactNumberArray.length; i++) {
                        numberBuilder.append(contactNumberArray[i]);
                    }
                    userPhoneEt.setText(numberBuilder.toString());
                }
            } else {
                userPhoneEt.setText(contactNumber);
            }
        } else {
            //根据用户登录的方式显示用户手机
            String loginWay = mAppConfig.getUserLoginWay();
            // The login phone fills the field only when the login way is bymobile or bysmscode.
            if (StringUtils.equals("bymobile", loginWay)
                    || StringUtils.equals("bysmscode", loginWay)) {
                String loginPhone = mAppConfig.getUserPhoneLoginNumber();
                if (!StringUtils.isTrimEmpty(loginPhone)) {
                    userPhoneEt.setText(loginPhone);
                }
            }
        }
        //是否同意协议
        checkCb.setChecked(isFristProtocol == 1);
    }

    /*获取可用的优惠券*/
    @Override
    public void getUsableStoreCouponListSuccess(StoreCouponDto storeCouponDto) {
        // A null DTO leaves the earlier list in place, and the null check below then skips
        // reselection, so the current coupon stays chosen.
        if (storeCouponDto != null)
            mUserCouponsBeanList = (ArrayList<StoreCouponDto.UserCouponsBean>) storeCouponDto.getUser_coupons();
        if (mUserCouponsBeanList != null && !mUserCouponsBeanList.isEmpty()) {
            int size = mUserCouponsBeanList.size();
            if (storeCouponDto != null && size > 0) {
                // A coupon chosen before is dropped when the refreshed list no longer holds it.
                if (!storeCouponDto.holdsUserCoupon(mUserCouponId)) {
                    mUserCouponId = -1;
                    mCouponDiscountAmount = null;
                }
                //默认选中的优惠券
                for (StoreCouponDto.UserCouponsBean bean : mUserCouponsBeanList) {
                    // The first bean flagged is_coupon_selected == 1 replaces the current choice.
                    // Null beans are skipped. If no bean is flagged, the choice kept by the check
                    // above stands. A bean without a CouponDto changes the id but keeps the
                    // earlier amount.
                    if (bean == null) continue;
                    UserCouponDto userCouponDto = bean.getUser_coupon();
                    CouponDto couponDto = bean.getCoupon();
                    if (userCouponDto != null && userCouponDto.getIs_coupon_selected() == 1) {
                        mUserCouponId = userCouponDto.getUser_coupon_id();
                        if (couponDto != null)
                            mCouponDiscountAmount = couponDto.getCurrency_coupon_amount();
                        break;
                    }
                }
            }
        } else {
            //没有可用的优惠券
            mUserCouponId = -1;
            // With an empty or absent list, no coupon can apply, so both the id and the amount
            // reset.
            mCouponDiscountAmount = null;
        }
        // Redraws the current mode with the updated coupon and recomputes the total.
        selectedDiscountsWay(mIsSelectedFirstOrderDiscount);
    }

    @Override
    public void getIntegralInfoSuccess(IntegralInfoDto integralInfoDto) {
        if (integralInfoDto == null)
            return;
        mIntegralInfoDto = integralInfoDto;
        deserveIntegralTv.setText(getString(R.string.get_integral_tip, "" + mIntegralInfoDto.getIntegral_score()));
        int isGetIntegral = integralInfoDto.getIs_get_integral();
        // The tip slides in only when the order becomes eligible and the tip is hidden, and slides
        // out only in the reverse case, so repeated responses do not replay the animation.
        if (isGetIntegral == 1 && deserveIntegralTv.getVisibility() == View.GONE) {
            AnimUtil.inFromBottomAnim(HotelPayActivity.this, deserveIntegralTv);
        } else if (isGetIntegral == 0 && deserveIntegralTv.getVisibility() == View.VISIBLE) {
            AnimUtil.outFromBottomAnim(HotelPayActivity.this, deserveIntegralTv);
        }
        int isUseIntegrals = integralInfoDto.getIs_use_integral();
        int totalIntegralScore = integralInfoDto.getIntegral_total_score();
        // When points are allowed, the server's integral_price and integral_max become the values
        // used, replacing any earlier choice.
        if (isUseIntegrals == 1) {
            mIntegralPrice = integralInfoDto.getIntegral_price();
            mIntegralScore = integralInfoDto.getIntegral_max();
            //允许使用积分
            integralRoot.setEnabled(true);
            integralCheckIv.setEnabled(true);
            integralTv.setText(getString(R.string.integral_deduction)
                    + "\n" + getString(R.string.existing_integral, "" + totalIntegralScore));
            integralStatusTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            Drawable right = ContextCompat.getDrawable(this, R.drawable.fragmentation_ic_right);
            integralStatusTv.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
            integralStatusTv.setText("-" + mIntegralPrice);
            // A null tag means no selection has been made yet, so the first allowed response
            // selects points, while later responses keep the user's state. Both paths pass false,
            // because commodityTotalPriceChange(true) calls getIntegralInfo, whose success lands
            // here again.
            if (integralCheckIv.getTag() == null)
                setIntegralSelectedStatus(true);
            else
                commodityTotalPriceChange(false);
        } else if (isUseIntegrals == 0) {
            // Status 0 disables the row and deselects points. Status values other than 0 and 1
            // change nothing here.
            integralRoot.setEnabled(false);
            integralCheckIv.setEnabled(false);
            integralTv.setText(getString(R.string.not_integral_deduction) + "\n"
                    + getString(R.string.existing_integral
                    , "" + totalIntegralScore)
            );
            integralStatusTv.setTextColor(ContextCompat.getColor(this, R.color.text_color_hint));
            integralStatusTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            integralStatusTv.setText(R.string.disabled);
            setIntegralSelectedStatus(false);
        }
    }

    /**
     * Applies the score and price returned by the presenter's chooser and always marks points as
     * selected, which recomputes the amount without another points request.
     */
    @Override
    public void chooseIntegralSuccess(int integralScore, int integralPrice) {
        mIntegralScore = integralScore;
        mIntegralPrice = integralPrice;
        integralStatusTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        Drawable right = ContextCompat.getDrawable(this, R.drawable.fragmentation_ic_right);
        integralStatusTv.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
        integralStatusTv.setText("-" + integralPrice);
        setIntegralSelectedStatus(true);
    }

    /**
     * 设置积分选中状态
     */
    private void setIntegralSelectedStatus(boolean isSelectedIntegralDiscount) {
        // The tag written here is the only selection state that isSelectedIntegralDiscount reads.
        if (isSelectedIntegralDiscount) {
            integralCheckIv.setImageResource(R.drawable.circle_check_on);
            integralCheckIv.setTag(1);
        } else {
            integralCheckIv.setImageResource(R.drawable.circle_check_off);
            integralCheckIv.setTag(0);
        }
        commodityTotalPriceChange(false);
    }

    /**
     * 计算实付款(优惠后的价格)
     *
     * @param isIntegralDeduction 是否使用了积分抵扣
     * @return 抵扣后的价格
     */
    private double calculatePaymentAmount(boolean isIntegralDeduction) {
        // Example: a total of 600 with first-order 50 gives 550. With points selected and
        // mIntegralPrice 30 it gives 520. In coupon mode with a null coupon amount the total is
        // used as is. The result is not floored at zero here.
        double total;
        if (mIsSelectedFirstOrderDiscount) {
            total = mTotalPrice - mFirstOrderAmount;
        } else {
            if (mCouponDiscountAmount == null) {
                total = mTotalPrice;
            } else {
                total = mTotalPrice - mCouponDiscountAmount;
            }
        }
        if (isIntegralDeduction && isSelectedIntegralDiscount())
            total -= mIntegralPrice;
        return total;
    }


    /**
     * 实付款修改
     */
    private void commodityTotalPriceChange(boolean isCalculateIntegral) {
        // The order gets the payment amount, the undiscounted total and the points score, with the
        // score written only when points are selected. The label rounds with RoundingMode.UP and
        // shows amounts below zero as 0, prefixed by the currency from AppConfig.
        double paymentAmount = calculatePaymentAmount(true);
        mHotelOrderInfoDto = mHotelOrderInfoDto == null ? new HotelOrderInfoDto() : mHotelOrderInfoDto;
        mHotelOrderInfoDto.setPayment_annual(paymentAmount);
        mHotelOrderInfoDto.setOrder_price(mTotalPrice);
        mHotelOrderInfoDto.setIntegral_score(isSelectedIntegralDiscount() ? mIntegralScore : 0);
        String paymentAmountString = FMStringUtls.formatPrice(paymentAmount > 0 ? paymentAmount : 0
                , RoundingMode.UP, false, false, true);
        SpanUtils spanUtils = new SpanUtils()
                .append(mAppConfig.getCurrencyType() + "  ").setFontSize(12, true)
                .append(paymentAmountString).setFontSize(16, true)
                .setBold();
        totalPriceTv.setText(spanUtils.create());
        // The points request carries the amount after the coupon or first-order discount but
        // before points, together with the undiscounted total.
        if (isCalculateIntegral)
            mPresenter.getIntegralInfo(calculatePaymentAmount(false), mTotalPrice, mHotelId);
    }

    /**
     * @return 积分抵扣是否选择状态
     */
    private boolean isSelectedIntegralDiscount() {
        // A null or non-Integer tag counts as not selected.
        Object object = integralCheckIv.getTag();
        int tag = 0;
        if (object != null && object instanceof Integer)
            tag = (int) object;
        return tag == 1;
    }

    @Override
    public void submitOrderSuccess(String orderNumber) {
        // A blank order number is ignored, so no payment starts and the earlier error code stays
        // as it was.
        if (StringUtils.isTrimEmpty(orderNumber))
            return;
        mSubmitOrderErrorCode = 0;
        mOrderNumber = orderNumber;
        if (mPresenter != null)
            mPresenter.toPay(orderNumber);
    }

    @Override
    public void hotelErrorCodeDeal(final int errorCode, String msg) {
        // The code is kept so that finish returns it to the caller.
        mSubmitOrderErrorCode = errorCode;
        if (errorCode == 2701 ||
                errorCode == 2702 ||
                errorCode == 2703) {
            // Codes 2701 to 2703 show a dialog. Confirming closes the page for 2702 and 2703,
            // while 2701 keeps it open.
            DialogUtil.normalDialog(this, getString(R.string.system_title),
                    msg, true, false, new DialogUtil.DialogClickCallback() {
                        @Override
                        public void onYes() {
                            if (errorCode != 2701)
                                finish();
                        }

                        @Override
                        public void onNo() {

                        }
                    });
            // For 2701 the price detail is fetched again with isJudgePriceChange false, so the
            // refresh brings no price-change toast.
            if (errorCode == 2701 && mPresenter != null && mHotelOrderInfoDto != null)
                mPresenter.getHotelPriceDetail(mHotelId, mRoomRatePlanId, mCheckInIsoTime, mCheckOutIsoTime, false);
        } else {
            if (!StringUtils.isTrimEmpty(msg))
                RxToast.warning(msg);
            // Other codes show their message as a toast when it is not blank; 1105 also opens the
            // login page.
            if (errorCode == 1105)
                new LoginActivity().launchActivity(HotelPayActivity.this, false);
        }
    }

    @Override
    public void getHotelPriceDetailSuccess(HotelPriceDetailDto hotelPriceDetailDto, boolean isJudgePriceChange) {
        // A null detail is ignored, leaving the earlier prices and room options.
        if (hotelPriceDetailDto == null)
            return;
        mHotelPriceDetailDto = hotelPriceDetailDto;
        int stock = hotelPriceDetailDto.getStock();
        // The room options come from the stock count, and the listener below runs when one is
        // picked.
        mPresenter.addRoomCount(roomsFl, stock, selectPosSet -> {
            for (Integer pos : selectPosSet) {
                // Positions are zero-based, and only the first selected position is handled.
                // Example: position 2 gives 3 rooms; a unit price of 200 gives 600, and a coupon
                // of 100 leaves 500, while a coupon of 700 gives 0. Points are not subtracted on
                // this path.
                mRoomCount = pos + 1;
                mPresenter.updateReservePeopleView(reservePeopleInfoRlv, mRoomCount, null);
                String room_counts = getString(R.string.room_counts, "" + mRoomCount);
                roomCountTv.setText(room_counts);
                mTotalPrice = mUnitTotalPrice * mRoomCount;
                double payment = mTotalPrice;
                if (mIsSelectedFirstOrderDiscount) {
                    if (payment - mFirstOrderAmount >= 0) {
                        payment -= mFirstOrderAmount;
                    } else {
                        payment = 0;
                    }
                } else if (mCouponDiscountAmount != null) {
                    if (payment - mCouponDiscountAmount >= 0) {
                        payment = mTotalPrice - mCouponDiscountAmount;
                    } else {
                        payment = 0;
                    }
                }
                mHotelOrderInfoDto.setRoom_count(mRoomCount);
                mHotelOrderInfoDto.setOptions_desc(mOptionsDesc.toString() + room_counts);
                mHotelOrderInfoDto.setPayment_annual(payment);
                String paymentAmountString = FMStringUtls.formatPrice(payment, RoundingMode.UP,
                        false, false, true);
                SpanUtils spanUtils = new SpanUtils()
                        .append(mAppConfig.getCurrencyType() + "  ").setFontSize(12, true)
                        .append(paymentAmountString).setFontSize(16, true)
                        .setBold();
                totalPriceTv.setText(spanUtils.create());
                // Collapses the options after a pick and resets the arrow to match.
                roomsFl.setVisibility(View.GONE);
                roomCountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_res, 0);
                // The coupon list is requested again with the new total, so the selected coupon
                // and its amount can change after the room count changes.
                mPresenter.getUsableStoreCouponList(mHotelId, mTotalPrice);
                break;
            }
        });
        if (mPresenter != null) {
            // The presenter works out the average unit price from room_list and also updates the
            // order DTO and the total label.
            double averageTotalPrice = mPresenter.updateTotalPriceAndData(
                    hotelPriceDetailDto.getRoom_list(), mHotelOrderInfoDto, mHotelId,
                    mIsSelectedFirstOrderDiscount, mFirstOrderAmount, mFirstOrderId, totalPriceTv
            );
            //查询后的商品单价 不等于 请求商品详情的商品单价
            //刷新 实付款信息
            if (mUnitTotalPrice != averageTotalPrice && isJudgePriceChange) {
                // The exact double comparison triggers the warning only on the first load, when
                // isJudgePriceChange is true.
                RxToast.warning(getString(R.string.price_change_tip));
            }
            // The server's unit price replaces the one passed in either way. The total is then
            // rebuilt with the current room count, and points info is requested again.
            mUnitTotalPrice = averageTotalPrice;
            mTotalPrice = mUnitTotalPrice * mRoomCount;
            commodityTotalPriceChange(true);
        }
    }

    @Override
    public void AliPayInterfaces(PayResult payResult) {
        // Both SDK callbacks go to the same presenter handler. The flag is true here and false in
        // MPayInterfaces, so the presenter can tell them apart.
        if (mPresenter != null)
            mPresenter.dealMacauPassResult(true, payResult);
    }

    @Override
    public void MPayInterfaces(PayResult payResult) {
        if (mPresenter != null)
            mPresenter.dealMacauPassResult(false, payResult);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Under request code 100, result 200 with end_pay true closes this page as well, passing
        // the flag further back. Result 201 with a "store_coupon" extra carries the coupon choice.
        if (requestCode == 100) {
            if (resultCode == 200) {
                if (data != null) {
                    mIsEndPay = data.getBooleanExtra("end_pay", false);
                    if (mIsEndPay) {
                        finish();
                    }
                }
            } else if (resultCode == 201 && data.hasExtra("store_coupon")) {
                StoreCouponDto.UserCouponsBean userCouponsBean = data.getParcelableExtra("store_coupon");
                //不使用优惠券
                if (userCouponsBean == null) {
                    mUserCouponId = -1;
                    mCouponDiscountAmount = null;
                } else {
                    UserCouponDto userCouponDto = userCouponsBean.getUser_coupon();
                    CouponDto couponDto = userCouponsBean.getCoupon();
                    // A missing DTO part keeps the earlier value of the matching field.
                    if (couponDto != null)
                        mCouponDiscountAmount = couponDto.getCurrency_coupon_amount();
                    if (userCouponDto != null)
                        mUserCouponId = userCouponDto.getUser_coupon_id();
                }
                // Redraws in the current mode so the new coupon is applied and the total
                // recomputed.
                selectedDiscountsWay(mIsSelectedFirstOrderDiscount);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed. It pops the top fragment when there is one, otherwise
        // it shows the exit confirmation.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (getTopFragment() != null) {
                getSupportDelegate().pop();
            } else {
                if (mPresenter != null)
                    mPresenter.confirmExitTip();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // Every way the page closes returns result 200, carrying the end-pay flag and the last
        // order error code.
        Intent intent = new Intent();
        intent.putExtra("end_pay", mIsEndPay);
        intent.putExtra("submit_order_error_code", mSubmitOrderErrorCode);
        setResult(200, intent);
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Date date = new Date();
        // Marks when viewing restarts, so each resume-to-pause span is timed separately.
        mStartTime = date.getTime();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Date date = new Date();
        long endTime = date.getTime();
        // Example: a start of 10000 ms and an end of 75500 ms give 65 seconds; the fractional
        // second is dropped.
        int stayTimes = (int) ((endTime - mStartTime) / 1000);
        FMEventUtils.getInstance(this).onCustomEventStatistic("kStoreEventKeyHotelStayDuration", stayTimes);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching and clearing the presenter makes later callbacks skip their presenter calls
        // through the null checks.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        // Unregistering stops RxBus from delivering pay results to the destroyed page.
        RxBus.getDefault().unregister(this);
    }

    @Override
    public void WeChatPayInterfaces(PayResult payResult) {

    }
}
