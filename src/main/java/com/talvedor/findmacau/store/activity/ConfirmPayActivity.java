/*
 * Runs the order confirmation and payment screen for one store commodity. Launch extras seed the
 * shared mOrderInfoDto and the base price. The presenter then loads reserve-people rules, usable
 * coupons and integral data, and its callbacks into this view show or hide each form field, fill
 * in defaults and rebuild the pay-way list. The first-order discount, a coupon or a pay-way
 * discount, the delivery cost and the integral deduction are combined in calculatePaymentAmount.
 * commodityTotalPriceChange writes that result into mOrderInfoDto and the total label. Pressing
 * pay copies delivery, traveller and pickup choices into the same object and hands it, with the
 * form views, to the presenter; results come back through submitOrderSuccess, submitOrderFail, the
 * RxBus pay event and the pay SDK callbacks.
 */
package com.talvedor.findmacau.store.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.pelsaro.pay.sdk.base.PayResult;
import com.pelsaro.pay.sdk.interfaces.MPaySdkInterfaces;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.auth.activity.AddTravelActivityDialog;
import com.talvedor.findmacau.auth.activity.LoginActivity;
import com.talvedor.findmacau.auth.activity.MyAddressActivity;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.AddressDto;
import com.talvedor.findmacau.data.remote.dto.CommodityPriceDto;
import com.talvedor.findmacau.data.remote.dto.CommodityReservePeopleInfoDto;
import com.talvedor.findmacau.data.remote.dto.CouponDto;
import com.talvedor.findmacau.data.remote.dto.CustomEventStatisticDto;
import com.talvedor.findmacau.data.remote.dto.IntegralInfoDto;
import com.talvedor.findmacau.data.remote.dto.OrderInfoDto;
import com.talvedor.findmacau.data.remote.dto.PayDiscountDto;
import com.talvedor.findmacau.data.remote.dto.PayWayDto;
import com.talvedor.findmacau.data.remote.dto.PickupDto;
import com.talvedor.findmacau.data.remote.dto.StoreCouponDto;
import com.talvedor.findmacau.data.remote.dto.TravcePeopleDto;
import com.talvedor.findmacau.data.remote.dto.TravelCardDto;
import com.talvedor.findmacau.data.remote.dto.TravelDto;
import com.talvedor.findmacau.data.remote.dto.UserCouponDto;
import com.talvedor.findmacau.data.remote.dto.WaterAddrDto;
import com.talvedor.findmacau.data.remote.service.StoreService;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.shortvideo.utils.DateUtil;
import com.talvedor.findmacau.store.adapter.PickupAdapter;
import com.talvedor.findmacau.store.adapter.StoreAdapter;
import com.talvedor.findmacau.store.adapter.StoreMultipleItem;
import com.talvedor.findmacau.store.adapter.TravelAddPeopleAdapter;
import com.talvedor.findmacau.store.adapter.TravelPeopleAdapter;
import com.talvedor.findmacau.store.contract.ComfirmPayContract;
import com.talvedor.findmacau.store.presenter.ConfirmPayPresenter;
import com.talvedor.findmacau.utils.AnimUtil;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.FMStringUtls;
import com.talvedor.findmacau.utils.TimeUtils;
import com.talvedor.findmacau.utils.UserUtils;
import com.talvedor.findmacau.widget.CustomEditText;
import com.talvedor.findmacau.widget.CustomLinkMovementMethod;
import com.talvedor.findmacau.widget.itemdecoration.SpacesItemDecoration;
import com.talvedor.fmcore.helper.rxbus.RxBus;
import com.talvedor.fmcore.helper.rxbus.RxBusReact;
import com.vondear.rxtools.view.RxToast;
import com.zqc.opencc.android.lib.ChineseConverter;
import com.zqc.opencc.android.lib.ConversionType;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 支付确认页面
 */

public class ConfirmPayActivity extends BaseActivity implements ComfirmPayContract.View, MPaySdkInterfaces {

    /**
     * Any change to this field, whether typed or set in code, runs afterTextChanged, which
     * rewrites spellingEt. getReservePeopleInfoSuccess fills this field before spellingEt, so a
     * saved spelling still replaces the generated one.
     */
    @BindView(R.id.name_et)
    CustomEditText nameEt;
    @BindView(R.id.reservation_channel)
    TextView reservationChannel;
    /**
     * Filled from saved data or by chooseCountrySuccess. Both paths also store the name in the
     * reserve-people bean, so the order does not depend on reading this label back.
     */
    @BindView(R.id.country_tv)
    TextView countryTv;
    @BindView(R.id.spelling_et)
    EditText spellingEt;         //姓+名全拼
    @BindView(R.id.id_card)
    EditText idCard;       //  身份证
    /**
     * macauCard, nucleicAcidCheck, reservationChannel and maritalStatus keep the picked option
     * text itself, not an index, and are handed to the presenter as views when pay is pressed.
     */
    @BindView(R.id.macau_card)
    TextView macauCard;         //马头有效证件
    @BindView(R.id.nucleic_acid_check)
    TextView nucleicAcidCheck;  //核酸检测 ：有  无
    @BindView(R.id.marital_status)
    TextView maritalStatus; //婚姻状态
    @BindView(R.id.birthday_tv)
    TextView birthdayTv;
    @BindView(R.id.validity_certificate_tv)
    TextView validityCertificateTv;      //有效期
    @BindView(R.id.email_et)
    EditText emailEt;
    @BindView(R.id.appellation_tv)
    TextView appellationTv;     //称呼 ：先生 女士
    @BindView(R.id.id_number_et)
    EditText idNumberEt;        //证件号码：
    @BindView(R.id.user_phone_et)
    EditText phoneEt;           //电话号码：
    @BindView(R.id.remark_et)
    EditText remarkEt;
    @BindView(R.id.airport_name_et)
    EditText airportNameEt;     //飞机场
    @BindView(R.id.flight_number_et)
    EditText flightNumberEt;        //航班号
    @BindView(R.id.hotel_name_et)
    EditText hotelNameEt;           //酒店名称

    @BindView(R.id.hotel_address_et)
    EditText hotelAddressEt;            //酒店地址
    @BindView(R.id.start_place_et)
    EditText startPlaceEt;
    @BindView(R.id.end_place_et)
    EditText endPlaceEt;
    /**
     * Calling prefix for the phone field. It is set by prefixChecked, or by the part before the
     * first dash of a saved phone number.
     */
    @BindView(R.id.prefix_tv)
    TextView prefixTv;
    /**
     * Shows the name of the chosen travel document type. The matching id is stored on
     * mCommodityReservePeopleInfoDto, not in this view.
     */
    @BindView(R.id.prefix_travel_tv)
    TextView prefixTravelTv;

    /**
     * Delivery-cost rows. initDelivery attaches an empty adapter, and getReservePeopleInfoSuccess
     * fills it and clicks row 0.
     */
    @BindView(R.id.delivery_rlv)
    RecyclerView deliveryRlv;
    @BindView(R.id.delivery_name)
    TextView deliveryName;
    @BindView(R.id.address_desc)
    TextView addressDesc;
    @BindView(R.id.address_choose_tv)
    TextView addressChooseTv;
    @BindView(R.id.address_detail_et)
    EditText addressDetailEt;


    /**
     * Agreement checkbox. It starts checked only when the server's is_frist_protocol value is 1,
     * and it is passed to the presenter on pay together with the scroll view.
     */
    @BindView(R.id.check_cb)
    CheckBox checkCb;
    /**
     * Shows the currency type followed by the payable amount computed in
     * commodityTotalPriceChange2. Negative amounts are shown as 0.
     */
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;
    /**
     * Price breakdown panel. The particulars button toggles it together with the dim background
     * behind it, and tapping that background hides both.
     */
    @BindView(R.id.price_detail_layout)
    LinearLayout priceDetailLayout;
    /**
     * Host for the pay-way list. initPayWayList replaces its adapter each time discount data
     * arrives, so any earlier pay-way selection is rebuilt from scratch.
     */
    @BindView(R.id.pay_way_rlv)
    RecyclerView payWayRlv;
    @BindView(R.id.reservation_time_tv)
    TextView reservationTimeTv;
    @BindView(R.id.people_count_tv)
    TextView peopleCountTv;
    @BindView(R.id.scrollview)
    NestedScrollView scrollView;
    @BindView(R.id.commodity_info_tv)
    TextView commodityInfoTv;
    @BindView(R.id.price_detail_bg)
    View priceDetailBg;
    @BindView(R.id.user_phone_ll)
    LinearLayout userPhoneLl;
    @BindView(R.id.user_travel_type)
    LinearLayout userTravelType;
    @BindView(R.id.delivery_way)
    TextView deliveryWay;
    /**
     * Slides in only while the integral info says integral is earned, and slides out when it is no
     * longer earned. Its current visibility keeps either animation from replaying on repeated
     * refreshes.
     */
    @BindView(R.id.deserve_integral_tv)
    TextView deserveIntegralTv;

    @BindView(R.id.agreement_tv)
    TextView agreementTv;
    @BindView(R.id.reservation_date_tv)
    TextView reservationDateTv;

    /**
     * Shown only when the reserve-people info carries a first-order amount above zero. Tapping it
     * selects that discount through selectedDiscountsWay.
     */
    @BindView(R.id.first_order_root)
    LinearLayout firstOrderRoot;
    @BindView(R.id.first_order_tip_tv)
    TextView firstOrderTipTv;
    @BindView(R.id.first_order_amount_tv)
    TextView firstOrderAmountTv;
    /**
     * The first-order and coupon check marks are kept opposite by selectedDiscountsWay. Choosing a
     * pay-way discount also turns the coupon mark off.
     */
    @BindView(R.id.first_order_check_iv)
    ImageView firstOrderCheckIv;

    @BindView(R.id.coupon_layout)
    RelativeLayout couponLayout;      //优惠券
    @BindView(R.id.coupon_check_iv)
    ImageView couponCheckIv;       //优惠券选择按钮
    @BindView(R.id.coupon_title)
    TextView couponTitle;
    @BindView(R.id.coupon_price)
    TextView couponPrice;
    /**
     * couponTitleTv and couponPriceTv form the coupon choice row beside couponCheckIv, while
     * couponTitle and couponPrice above belong to the breakdown row inside couponLayout.
     */
    @BindView(R.id.coupon_title_tv)
    TextView couponTitleTv;
    @BindView(R.id.coupon_price_tv)
    TextView couponPriceTv;

    /**
     * Two-line integral text with a tinted help icon. Tapping it opens the integral rules page;
     * the text itself is rewritten by getIntegralInfoSuccess.
     */
    @BindView(R.id.integral_tv)
    TextView integralTv;
    @BindView(R.id.integral_root)
    ConstraintLayout integralRoot;
    @BindView(R.id.integral_status_tv)
    TextView integralStatusTv;
    /**
     * Its view tag stores the integral choice: 1 selected, 0 cleared, null never set.
     * isSelectedIntegralDiscount reads the tag, and getIntegralInfoSuccess auto-selects integral
     * only while the tag is still null, so a later user choice survives refreshes.
     */
    @BindView(R.id.integral_check_iv)
    ImageView integralCheckIv;
    /**
     * Delivery section, shown only for delivery ways 9 and 1. When it stays hidden, deliveryMail
     * stays unselected and pay sends pick_goods_way 2.
     */
    @BindView(R.id.delivery_layout)
    RelativeLayout deliveryLayout;
    @BindView(R.id.delivery_type_layout)
    LinearLayout deliveryTypeLayout;
    @BindView(R.id.delivery_pickup)
    TextView deliveryPickup;
    /**
     * Its selected state records the delivery mode. Selected means mail, which requires a saved
     * address on pay and sends pick_goods_way 1; otherwise 2 is sent.
     */
    @BindView(R.id.delivery_mail)
    TextView deliveryMail;
    /**
     * Traveller section. Its visibility alone decides whether the pay step checks and sends the
     * chosen travellers.
     */
    @BindView(R.id.travel_layout)
    RelativeLayout travelLayout;
    /**
     * Travellers already chosen for this order. On pay, its item count must reach travelCount.
     */
    @BindView(R.id.travel_recycler_view)
    RecyclerView travelRecyclerView;
    /**
     * Every saved traveller plus a trailing add entry, laid out in wrapping rows. Tapping a saved
     * traveller toggles it into travelRecyclerView; tapping the add entry opens an empty traveller
     * dialog.
     */
    @BindView(R.id.travel_add_recycler_view)
    RecyclerView travelAddRecyclerView;
    @BindView(R.id.travel_num)
    TextView travelNum;
    @BindView(R.id.pickup_more)
    TextView pickupMore;
    @BindView(R.id.pickup_more_img)
    ImageView pickupMoreImg;
    /**
     * Pickup points. The first point is always listed, and the rest appear only after
     * pickup_more_layout is tapped.
     */
    @BindView(R.id.pickup_recycler_view)
    RecyclerView pickupRecyclerView;
    @BindView(R.id.pickup_more_layout)
    LinearLayout pickupMoreLayout;
    /**
     * Holds one price row per option line, added by getCommodityData.
     */
    @BindView(R.id.type_layout)
    LinearLayout typeLayout;
    @BindView(R.id.delivery_mail_layout)
    LinearLayout deliveryMailLayout;
    @BindView(R.id.delivery_pickup_layout)
    LinearLayout deliveryPickupLayout;
    /**
     * deliveryAddressLayout shows the chosen address and deliveryAddAddress invites adding one.
     * Exactly one of the two is made visible whenever the address is set or refreshed.
     */
    @BindView(R.id.delivery_address_layout)
    RelativeLayout deliveryAddressLayout;
    @BindView(R.id.delivery_add_address)
    LinearLayout deliveryAddAddress;
    /**
     * Covers the logistics-cost rows. It is hidden when the server sends no delivery costs.
     */
    @BindView(R.id.delivery_group)
    Group deliveryGroup;
    /**
     * Its tag holds the chosen WaterAddrDto, from which the date and time choices are built. Pay
     * refuses to continue while this field is visible and the tag is still null.
     */
    @BindView(R.id.water_addr)
    TextView waterAddr;
    @BindView(R.id.water_date)
    TextView waterDate;
    @BindView(R.id.water_time)
    TextView waterTime;
    /**
     * spellingFirst and spellingLast are shown and filled separately from spellingEt, each under
     * its own server tag.
     */
    @BindView(R.id.spelling_first)
    EditText spellingFirst;
    @BindView(R.id.spelling_last)
    EditText spellingLast;

    /*=========================================================*/
    private ConfirmPayPresenter mPresenter;
    /**
     * Set on every resume and read in onPause to report the whole seconds spent on the page.
     */
    private long mStartTime;
    /**
     * Used directly for the traveller list and the pay discounts; the other requests go through
     * the presenter.
     */
    private StoreService mStoreService;

    /**
     * Source of the currency type shown and sent with requests, and of the login way and login
     * email or phone used as defaults.
     */
    private AppConfig mAppConfig;

    /**
     * Server rules for the form. It stays null until getReservePeopleInfoSuccess stores it, and
     * the pickers, the pay-way list, the address screen and the pay check all read it afterwards.
     */
    private CommodityReservePeopleInfoDto mCommodityReservePeopleInfoDto;

    /**
     * Start values for the date and time pickers. Each is replaced when a picker returns or when
     * the server sends a saved value; otherwise it keeps the moment the screen opened.
     */
    private Date recordBirthdayDate = new Date();
    private Date recordValidityDate = new Date();
    private Date recordReservationDate = new Date();
    private Date recordReservationTimeDate = new Date();
    /**
     * Appellation code. 1 shows the lady text, while 0 or any other value leaves the sir text.
     */
    private int recordSex = 0;
    /**
     * Province and city indexes handed to the city picker. They become -1 when a saved city code
     * yields no index.
     */
    private int recordCityPostion1 = 0;
    private int recordCityPostion2 = 0;
    /**
     * Read from the commodity_id extra, or -1 when that extra is missing. Every request for
     * coupons, prices, travellers and discounts is keyed by it.
     */
    private int mCommodityId;

    // 是否要结束支付确认页面
    private boolean mIsEndPay;
    /**
     * Delivery cost of the checked logistics row. It is added to every payable amount and stays 0
     * when no row has a cost bean.
     */
    private int mLogisticsPrice;
    /**
     * Required number of travellers: 1 when is_multiple_travelers is 1, otherwise the sum of
     * counts in mOptionsCodeGroup. Example: groups counting 2 and 1 give 3.
     */
    private int travelCount;
    /**
     * Order number from submitOrderSuccess. The presenter later uses it to open the pay result
     * page.
     */
    private String mOrderNumber;
    /**
     * The order being built. Launch extras, discount choices, delivery, travellers, pickup and pay
     * way are all written into this single object, which the presenter submits.
     */
    private OrderInfoDto mOrderInfoDto;

    /**
     * Chosen user coupon id, or -1 for none. When the original-price pay way is picked, -1 is sent
     * to the order as 0.
     */
    private int mUserCouponId = -1;
    /**
     * True while the extra pickup points are collapsed. Each tap on pickup_more_layout flips it.
     */
    private boolean showPickupMore = true;
    /**
     * True while the chosen pay way carries no pay discount. Coupon taps and coupon-based totals
     * only take effect in that state.
     */
    private boolean isClickCoupon = true;
    /**
     * Last coupon list from the server. A refresh that brings no data object keeps the previous
     * list.
     */
    private ArrayList<StoreCouponDto.UserCouponsBean> mUserCouponsBeanList;
    /**
     * Coupon amount in currency. null means no coupon, which hides the coupon breakdown row and
     * leaves the price unchanged.
     */
    private Double mCouponDiscountAmount;
    /**
     * Discount of the chosen pay way. While isClickCoupon is false, it replaces the coupon amount
     * in every total.
     */
    private PayDiscountDto.PayDiscount mSelectedPayDiscount;


    /**
     * From an activity the page is started for result with request code 100, so the caller
     * receives what finish returns. From any other context no result is delivered.
     */
    public static void launchActivity(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(context, ConfirmPayActivity.class);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 100);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Reacts to the pay-result event posted on RxBus with an Integer payload. Code 6001 only shows
     * the pay-cancel reminder and keeps the page open. Any other code opens the result page for
     * mOrderNumber, provided the presenter is still attached.
     */
    @RxBusReact(clazz = Integer.class, tag = "EVENT_PAY_RESULT")
    public void onReceivePayResult(int payCode, String msg) {
        if (payCode == 6001) {
            DialogUtil.remindDialog(this, getString(R.string.pay_cancel_tip));
        } else if (null != mPresenter) {
            mPresenter.launchPayResultPage(mOrderNumber, payCode);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_pay;
    }


    /**
     * Order matters here. The presenter must exist before getCommodityData, because that method
     * recomputes the total and asks the presenter for integral info. The coupon request then uses
     * the id and price just read, and initDelivery attaches its adapter before the reserve-people
     * response fills it.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        setStatisticPagePathId(FMEventUtils.EventID.PayPagePathId);
        setSwipeBackEnable(false);
        // Registers for RxBus events such as the pay result; onDestroy unregisters.
        RxBus.getDefault().register(this);

        mAppConfig = new AppConfig();
        mStoreService = new StoreService();

        mPresenter = new ConfirmPayPresenter(this);
        mPresenter.attchView(this);

        // City data is prepared before any city picker or saved city code needs it.
        mPresenter.setCityData();
        mPresenter.solveSlidingConflict(remarkEt);

        getCommodityData();
        // Needs mCommodityId and mTotalPrice, which getCommodityData has just read from the
        // extras.
        mPresenter.getUsableStoreCouponList(mCommodityId, mTotalPrice);

        initView();
        initDelivery();
        mPresenter.getReservePeopleInfo(mCommodityId);
        mPresenter.initMacauPayEnvConfig();
    }

    private void initView() {
        // Joins the reminder, the usage terms and the privacy policy texts into one sentence. The
        // presenter marks the two link texts inside it as clickable, and CustomLinkMovementMethod
        // lets those spans receive taps.
        String fullText = getString(R.string.remind) + getString(R.string.terms_for_usage_2) + "和" + getString(R.string.privacy_policy_2);
        SpannableString tvString = new SpannableString(fullText);

        mPresenter.setClickableSpan(tvString, fullText, getString(R.string.terms_for_usage_2));
        mPresenter.setClickableSpan(tvString, fullText, getString(R.string.privacy_policy_2));
        agreementTv.setText(tvString);
        agreementTv.setMovementMethod(CustomLinkMovementMethod.getInstance());

        // Gives the name field the initial focus.
        nameEt.setFocusable(true);
        nameEt.setFocusableInTouchMode(true);
        nameEt.requestFocus();

        String firstOrderTipStr = getString(R.string.first_order_tip2);
        SpannableStringBuilder orderTipBuilder = new SpannableStringBuilder(firstOrderTipStr);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(ConvertUtils.sp2px(12));
        // Colours and resizes the first-order tip from character index 4 to its end, leaving the
        // first four characters in the default style.
        orderTipBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.find_details_orange)), 4,
                firstOrderTipStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        orderTipBuilder.setSpan(sizeSpan, 4, firstOrderTipStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        firstOrderTipTv.setText(orderTipBuilder);

        // Puts an orange-tinted help icon in front of the integral text.
        Drawable tintDrawable = DrawableUtil.tintDrawable(this, R.drawable.fragmentation_help, R.color.orange);
        integralTv.setCompoundDrawablesWithIntrinsicBounds(tintDrawable, null, null, null);
    }

    private void initDelivery() {
        // Starts with an empty list. getReservePeopleInfoSuccess appends one row per delivery cost
        // and then calls this listener for row 0, so the first cost becomes the default.
        List<StoreMultipleItem> list = new ArrayList<>();
        StoreAdapter storeAdapter = new StoreAdapter(list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        deliveryRlv.setHasFixedSize(true);
        deliveryRlv.setNestedScrollingEnabled(false);
        deliveryRlv.setLayoutManager(linearLayoutManager);
        deliveryRlv.addItemDecoration(new SpacesItemDecoration(5));
        storeAdapter.bindToRecyclerView(deliveryRlv);
        // A tap checks the row, takes its logistics price and area id, and recomputes the totals.
        // A row without a cost bean is still checked but changes nothing else.
        storeAdapter.setOnItemClickListener((adapter, view, position) -> {
            storeAdapter.setChecked(true, position);
            StoreMultipleItem storeMultipleItem = storeAdapter.getData().get(position);
            CommodityReservePeopleInfoDto.DeliveryCostBean deliveryCostBean = storeMultipleItem.getDeliveryCostBean();
            if (deliveryCostBean == null) {
                return;
            }

            mLogisticsPrice = deliveryCostBean.getLogistics_price();
            int logisticsAreaId = deliveryCostBean.getLogistics_area_id();

            // Creates the order object if it is still missing, although getCommodityData normally
            // creates it during init.
            mOrderInfoDto = mOrderInfoDto == null ? new OrderInfoDto() : mOrderInfoDto;
            mOrderInfoDto.setLogistics_area_id(logisticsAreaId);

            // Reapplies the current discount side so the new logistics price reaches the total and
            // the integral request.
            selectedDiscountsWay(mIsSelectedFirstOrderDiscount);
        });
    }


    /**
     * Id and amount of the first-order discount from the reserve-people info. The id is written to
     * the order only while that discount is selected.
     */
    private int mFirstOrderId;
    private int mFirstOrderAmount;
    /**
     * True while the first-order discount is chosen instead of a coupon. calculatePaymentAmount
     * then ignores the coupon amount.
     */
    private boolean mIsSelectedFirstOrderDiscount = false;

    // 在首单优惠和优惠券之间切换
    private void selectedDiscountsWay(boolean isSelectedFirstOrderDiscount) {
        // Updates both labels and check marks, writes the first-order id or 0 into the order,
        // stores the choice and recomputes the total with a fresh integral request. Example with a
        // first-order amount of 20: the first-order label reads -20 and the coupon label reads the
        // not-used text.
        if (isSelectedFirstOrderDiscount) {
            if (mFirstOrderAmount > 0) {
                firstOrderAmountTv.setText("-" + mFirstOrderAmount);
            } else {
                firstOrderAmountTv.setText(getString(R.string.selected));
            }
            couponPriceTv.setText(getString(R.string.no_use));
            firstOrderCheckIv.setImageResource(R.drawable.circle_check_on);
            couponCheckIv.setImageResource(R.drawable.circle_check_off);
            mOrderInfoDto.setCommodity_first_order_id(mFirstOrderId);
        } else {
            firstOrderAmountTv.setText(getString(R.string.no_use));
            if (null == mCouponDiscountAmount) {
                couponPriceTv.setText(getString(R.string.no_use));
            } else {
                // A coupon worth zero shows the selected text rather than a minus sign. Positive
                // amounts are formatted with floor rounding before the minus sign is added.
                if (mCouponDiscountAmount > 0) {
                    String formatPrice = FMStringUtls.formatPrice(mCouponDiscountAmount, RoundingMode.FLOOR, false, false, true);
                    couponPriceTv.setText("-" + formatPrice);
                } else {
                    couponPriceTv.setText(getString(R.string.selected));
                }
                // The coupon mark is switched on only when a coupon amount exists. With no coupon,
                // the mark keeps whatever image it had.
                couponCheckIv.setImageResource(R.drawable.circle_check_on);
            }
            firstOrderCheckIv.setImageResource(R.drawable.circle_check_off);
            mOrderInfoDto.setCommodity_first_order_id(0);
        }
        mIsSelectedFirstOrderDiscount = isSelectedFirstOrderDiscount;
        // true makes the recompute also request integral info for the new amount.
        commodityTotalPriceChange(true);
    }

    /**
     * One click handler for all the bound views. Most cases open a presenter picker seeded with
     * the last recorded value. The pay case checks the local choices first and then leaves the
     * form fields to the presenter.
     */
    @OnClick({R.id.appellation_tv, R.id.address_choose_tv, R.id.delivery_add_address, R.id.nucleic_acid_check,
            R.id.birthday_tv, R.id.validity_certificate_tv, R.id.reservation_time_tv, R.id.address_edit,
            R.id.prefix_tv, R.id.prefix_travel_tv, R.id.pay_btn, R.id.particulars, R.id.price_detail_bg, R.id.people_count_tv,
            R.id.reservation_date_tv, R.id.integral_root, R.id.integral_tv, R.id.integral_check_iv, R.id.coupon_root, R.id.first_order_root,
            R.id.delivery_mail, R.id.delivery_pickup, R.id.country_tv, R.id.macau_card, R.id.marital_status, R.id.reservation_channel,
            R.id.pickup_more_layout, R.id.water_addr, R.id.water_date, R.id.water_time, R.id.head_back_img})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.head_back_img:
                // Asks for exit confirmation instead of closing directly, the same path as the
                // back key.
                if (null != mPresenter) {
                    mPresenter.confirmExitTip();
                }
                break;

            case R.id.water_addr:
                chooseWaterAddr();
                break;
            case R.id.water_date:
                chooseWaterDate();
                break;
            case R.id.water_time:
                chooseWaterTime();
                break;

            case R.id.coupon_root:        //优惠券
                // Coupon taps do nothing while a pay-way discount is chosen. With the first-order
                // discount active, the first tap only switches to the coupon side. Otherwise the
                // coupon list opens with the current total and coupon id, and onActivityResult
                // reads a pick that arrives with request 100 and result 201.
                if (isClickCoupon) {
                    if (!mIsSelectedFirstOrderDiscount) {
                        StoreCouponActivity.launchActivity(this, mCommodityId, null, mTotalPrice, mUserCouponId);
                    } else {
                        selectedDiscountsWay(false);
                    }
                }
                break;
            case R.id.macau_card:       //马头有效
                chooseMacauCard();
                break;
            case R.id.nucleic_acid_check:
                chooseAcidCheck();
                break;
            case R.id.reservation_channel:
                chooseReservationChannel();
                break;
            case R.id.marital_status:
                chooseMaritalStatus();
                break;

            case R.id.first_order_root:
                selectedDiscountsWay(true);

                break;
            case R.id.appellation_tv:     //称呼
                if (null != mPresenter) {
                    // Each picker below starts at the value recorded from the last pick or from
                    // saved data, and reports back through the matching choose...Success callback.
                    mPresenter.chooseSex(recordSex);
                }
                break;
            case R.id.country_tv:       //国家
                if (null != mPresenter) {
                    mPresenter.chooseCountry();
                }
                break;
            case R.id.birthday_tv:
                if (null != mPresenter) {
                    mPresenter.chooseBirthdayDate(recordBirthdayDate);
                }
                break;
            case R.id.validity_certificate_tv:           //身份证|护照有效期
                if (null != mPresenter) {
                    mPresenter.chooseValidityCertificate(recordValidityDate);
                }
                break;
            case R.id.address_choose_tv:         //地址
                if (null != mPresenter) {
                    mPresenter.chooseCity(recordCityPostion1, recordCityPostion2);
                }
                break;
            case R.id.reservation_date_tv:       //预约日期
                if (null != mPresenter) {
                    mPresenter.chooseReservationDate(recordReservationDate);
                }
                break;
            case R.id.reservation_time_tv:    //预约时间
                if (null != mPresenter) {
                    mPresenter.chooseReservationTime(recordReservationTimeDate);
                }
                break;
            case R.id.people_count_tv:      //出行人数
                if (null != mPresenter) {
                    mPresenter.chooseReservePeopleCount();
                }
                break;

            case R.id.prefix_tv:          //前缀  对应个人信息里的 电话号码
                if (null != mPresenter) {
                    mPresenter.showPrefixDialog();
                }
                break;
            case R.id.prefix_travel_tv:
                if (null != mPresenter) {
                    // Reads the travel types from the server rules, so this needs
                    // getReservePeopleInfoSuccess to have run.
                    mPresenter.showPrefixTravelDialog(mCommodityReservePeopleInfoDto.getTraveTypes());
                }
                break;
            case R.id.address_edit:
            case R.id.delivery_add_address:
                // Request code 99 brings back the chosen AddressDto. onActivityResult shows it and
                // stores it as the delivery address used on pay.
                intent = new Intent(this, MyAddressActivity.class);
                intent.putExtra("AddressDto", mCommodityReservePeopleInfoDto.getUserAddr());
                intent.putExtra("ConfirmPayActivity", true);
                startActivityForResult(intent, 99);
                break;

            case R.id.delivery_mail:
                deliveryType(0);
                break;
            case R.id.delivery_pickup:
                deliveryType(1);
                break;
            case R.id.pickup_more_layout:
                // The first tap expands the list with showMore(true) and clears the flag, so the
                // arrow points up and the text reads the collapse text. The next tap reverses
                // both.
                PickupAdapter pickupAdapter = (PickupAdapter) pickupRecyclerView.getAdapter();
                pickupAdapter.showMore(showPickupMore);
                showPickupMore = !showPickupMore;
                pickupMoreImg.setImageResource(!showPickupMore ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down);
                pickupMore.setText(showPickupMore ? getString(R.string.more) : "收起");
                break;

            case R.id.pay_btn:        //支付
                List<CustomEventStatisticDto.OptionsGroupBean> groupBeans = new ArrayList<>();
                if (mOptionsCodeGroup != null && mOptionsCodeGroup.size() > 0) {
                    for (OrderInfoDto.OptionsCodeGroupBean groupBean : mOptionsCodeGroup) {
                        CustomEventStatisticDto.OptionsGroupBean bean = new CustomEventStatisticDto.OptionsGroupBean();
                        bean.setObject_id(groupBean.getOption_code());
                        bean.setCount(groupBean.getCount());
                        groupBeans.add(bean);
                    }
                }

                // Mail delivery needs a saved address. Without one, a warning is shown and nothing
                // is submitted.
                if (deliveryMail.isSelected() && null == mCommodityReservePeopleInfoDto.getUserAddr()) {
                    RxToast.warning(getString(R.string.add_delivery_way));
                    return;
                }

                if (deliveryMail.isSelected()) {
                    mOrderInfoDto.setUser_addr_id(mCommodityReservePeopleInfoDto.getUserAddr().getUser_addr_id());
                }
                // 1 stands for mail and 2 for pickup, following deliveryMail's selected state.
                mOrderInfoDto.setPick_goods_way(deliveryMail.isSelected() ? "1" : "2");

                // While the traveller section is visible, at least travelCount people must be
                // chosen. Example: with travelCount 3 and two chosen, pay stops with a warning.
                if (travelLayout.getVisibility() == View.VISIBLE) {
                    TravelPeopleAdapter adapter = (TravelPeopleAdapter) travelRecyclerView.getAdapter();
                    List<TravcePeopleDto> data = adapter != null ? adapter.getData() : new ArrayList<>();
                    if (data.size() < travelCount) {
                        RxToast.warning(getString(R.string.need_travel_tips3));
                        return;
                    }
                    mOrderInfoDto.setTrip_people_info_ids(data);
                }

                // The pickup address, date and time are checked in that order. Their text is
                // copied into the order exactly as displayed, together with the address id from
                // the tag.
                if (waterAddr.getVisibility() == View.VISIBLE) {
                    if (waterAddr.getTag() == null) {
                        RxToast.warning(getString(R.string.choose_water_addr));
                        return;
                    }
                    if (TextUtils.isEmpty(waterDate.getText())) {
                        RxToast.warning(getString(R.string.choose_water_date));
                        return;
                    }
                    if (TextUtils.isEmpty(waterTime.getText())) {
                        RxToast.warning(getString(R.string.choose_water_time));
                        return;
                    }
                    WaterAddrDto tag = (WaterAddrDto) waterAddr.getTag();
                    mOrderInfoDto.setPick_up_address_id(tag.getPick_up_address_id());
                    mOrderInfoDto.setPick_up_address(waterAddr.getText().toString());
                    mOrderInfoDto.setPick_up_date(waterDate.getText().toString());
                    mOrderInfoDto.setPick_up_time(waterTime.getText().toString());
                }


                // The presenter checks the remaining form views and submits. Its outcome returns
                // through submitOrderSuccess or submitOrderFail.
                if (null != mPresenter) {
                    mPresenter.clickPayOperation(mOrderInfoDto, mCommodityReservePeopleInfoDto,
                            checkCb, scrollView,
                            nameEt, spellingEt, spellingFirst, spellingLast, countryTv, validityCertificateTv,
                            birthdayTv, emailEt, startPlaceEt, endPlaceEt,
                            reservationTimeTv, peopleCountTv,
                            appellationTv, idNumberEt, prefixTv,
                            phoneEt, reservationDateTv, flightNumberEt, airportNameEt, hotelNameEt, hotelAddressEt, addressChooseTv, addressDetailEt, remarkEt, idCard,
                            macauCard, nucleicAcidCheck, reservationChannel, maritalStatus);
                }
                break;

            case R.id.particulars:        //显示隐藏商品明细
                // Shows the breakdown with its animations when it is gone; otherwise animates it
                // out and hides it at once.
                if (priceDetailLayout.getVisibility() == View.GONE) {
                    AnimUtil.upSelfTweenAnim(priceDetailLayout);
                    AnimUtil.upSelfAlpha(priceDetailBg);
                } else {
                    AnimUtil.downSelfAlpha(priceDetailBg);
                    AnimUtil.downSelfTweenAnim(priceDetailLayout);
                    priceDetailLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.price_detail_bg:        //隐藏商品明细
                AnimUtil.downSelfAlpha(priceDetailBg);
                AnimUtil.downSelfTweenAnim(priceDetailLayout);
                priceDetailLayout.setVisibility(View.GONE);
                break;


            case R.id.integral_root:
                // The integral picker opens only after integral info has arrived, bounded by its
                // minimum and maximum scores. chooseIntegralSuccess receives the pick.
                if (null != mPresenter && null != mIntegralInfoDto) {
                    mPresenter.chooseIntegral(mIntegralInfoDto.getIntegral_min(), mIntegralInfoDto.getIntegral_max());
                }
                break;
            case R.id.integral_tv:
                X5WebViewActivity.launchActivity(this, getString(R.string.integral_rule_url));
                break;
            case R.id.integral_check_iv:
                // Flips the stored integral choice and recomputes the total without requesting
                // integral info again.
                setIntegralSelectedStatus(!isSelectedIntegralDiscount());
                break;
        }
    }

    /**
     * 0 selects mail and any other value selects pickup. The matching sub-layout is shown, and the
     * selected state and text colours of the two tabs are swapped.
     */
    private void deliveryType(int type) {
        if (type == 0) {
            deliveryMailLayout.setVisibility(View.VISIBLE);
            deliveryPickupLayout.setVisibility(View.GONE);
            deliveryMail.setSelected(true);
            deliveryPickup.setSelected(false);

            deliveryMail.setTextColor(getResources().getColor(R.color.white));
            deliveryPickup.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            deliveryMailLayout.setVisibility(View.GONE);
            deliveryPickupLayout.setVisibility(View.VISIBLE);
            deliveryMail.setSelected(false);
            deliveryPickup.setSelected(true);

            deliveryMail.setTextColor(getResources().getColor(R.color.colorPrimary));
            deliveryPickup.setTextColor(getResources().getColor(R.color.white));
        }
    }

    // 马头有效证件选择
    public void chooseMacauCard() {
        // Offers three fixed choices. The picked text is written into macauCard; the index is not
        // kept.
        KeyboardUtils.hideSoftInput(this);
        final List<String> options1list = new ArrayList<>();
        options1list.add(getString(R.string.macau_card_tip1));
        options1list.add(getString(R.string.macau_card_tip2));
        options1list.add(getString(R.string.not));
        OptionsPickerView pickerView = new OptionsPickerView.Builder(this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String result = options1list.get(options1);
            macauCard.setText(result);
        }).setSubmitText(getString(R.string.confirm))
                .setCancelText(getString(R.string.cancel))
                .build();

        pickerView.setPicker(options1list);
        pickerView.show();

    }

    // 核酸检测选择
    public void chooseAcidCheck() {
        // Offers two fixed choices, and the picked text is written into nucleicAcidCheck.
        KeyboardUtils.hideSoftInput(this);
        final List<String> options1list = new ArrayList<>();
        options1list.add(getString(R.string.have));
        options1list.add(getString(R.string.not));
        OptionsPickerView pickerView = new OptionsPickerView.Builder(this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String result = options1list.get(options1);
            nucleicAcidCheck.setText(result);
        }).setSubmitText(getString(R.string.confirm))
                .setCancelText(getString(R.string.cancel))
                .build();

        pickerView.setPicker(options1list);
        pickerView.show();

    }

    //婚姻状态
    public void chooseMaritalStatus() {
        // Offers two fixed marital states, and the picked text is written into maritalStatus.
        KeyboardUtils.hideSoftInput(this);
        final List<String> options1list = new ArrayList<>();

        options1list.add(getString(R.string.unmarried));
        options1list.add(getString(R.string.married));
        OptionsPickerView pickerView = new OptionsPickerView.Builder(this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String result = options1list.get(options1);
            maritalStatus.setText(result);
        }).setSubmitText(getString(R.string.confirm))
                .setCancelText(getString(R.string.cancel))
                .build();

        pickerView.setPicker(options1list);
        pickerView.show();

    }

    // 预约渠道
    public void chooseReservationChannel() {
        // The choices come from the server's hpv name list, so this needs the reserve-people info
        // to have arrived.
        KeyboardUtils.hideSoftInput(this);

        final List<String> options1list = mCommodityReservePeopleInfoDto.getHpvName();

        OptionsPickerView pickerView = new OptionsPickerView.Builder(this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String result = options1list.get(options1);
            reservationChannel.setText(result);
        }).setSubmitText(getString(R.string.confirm))
                .setCancelText(getString(R.string.cancel))
                .build();

        pickerView.setPicker(options1list);
        pickerView.show();

    }

    /**
     * Converts the name from traditional to simplified script, turns it into its spelling, and
     * overwrites spellingEt after every change to the name field.
     */
    @OnTextChanged(value = R.id.name_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable editable) {
        String name = ChineseConverter.convert(editable.toString(), ConversionType.T2S, this);
        name = FMStringUtls.getNameSpell(name);
        spellingEt.setText(name);
    }

    @OnTextChanged(value = R.id.name_et, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
    void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @OnTextChanged(value = R.id.name_et, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Reads the launch extras into mOrderInfoDto and onto the screen: commodity id, title, reserve
     * date, option lines and price. It also derives options_desc, the option text without the
     * title line and price string, and adds one price row per option line to typeLayout.
     */
    public void getCommodityData() {
        mOrderInfoDto = mOrderInfoDto == null ? new OrderInfoDto() : mOrderInfoDto;

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mCommodityId = bundle.getInt("commodity_id", -1);
            mOrderInfoDto.setCommodity_id(mCommodityId);

            // The title, subtitle and each option line end with a newline, the date ends with two
            // tabs, and the price string goes last.
            StringBuffer commodityInfoBuffer = new StringBuffer();
            String title = bundle.getString("commodity_title", "");
            if (!StringUtils.isTrimEmpty(title)) {
                commodityInfoBuffer.append(title + "\n");
                mOrderInfoDto.setTrade_subject(title);
            }
            String subTitle = bundle.getString("sub_title", "");
            if (!StringUtils.isTrimEmpty(subTitle)) {
                commodityInfoBuffer.append(subTitle + "\n");
            }

            String date = bundle.getString("date", "");
            if (!StringUtils.isTrimEmpty(date)) {
                // The date is shown reformatted, but it is sent to the order unchanged.
                commodityInfoBuffer.append(TimeUtils.getNormalTimes(date, "yyyy年MM月dd日") + "\t\t");
                mOrderInfoDto.setReserve_date(date);
            }
            ArrayList<String> infoList = bundle.getStringArrayList("infoList");
            if (infoList != null && infoList.size() > 0) {
                for (String s : infoList) {
                    if (!StringUtils.isTrimEmpty(s)) {
                        commodityInfoBuffer.append(s + "\n");
                    }
                }
            }

            // The extra price becomes both mTotalPrice and the first payment amount. The recompute
            // that follows applies the still-empty discount state and asks the presenter for
            // integral info.
            mTotalPrice = bundle.getDouble("total_price", 0);
            mOrderInfoDto.setPayment_annual(mTotalPrice);
            String payAnnualStr = bundle.getString("total_price_string", "");
            commodityTotalPriceChange(true);

            if (!StringUtils.isTrimEmpty(payAnnualStr)) {
                commodityInfoBuffer.append(payAnnualStr);
            }
            ColorStateList colorStateList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.shallow_text_color));
            SpannableStringBuilder ssb = new SpannableStringBuilder(commodityInfoBuffer);
            // Styles only the title range with 14sp text and the shallow text colour.
            ssb.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, ConvertUtils.sp2px(14), colorStateList, null),
                    0, title.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            commodityInfoTv.setText(ssb);

            // Cuts off the title and its newline, then removes the price string. Example: title T,
            // option line "A X2" and price string P give "T\nA X2\nP", which becomes "A X2\n".
            String options_desc = commodityInfoBuffer.toString().substring(title.length() + 1);
            options_desc = options_desc.replace(payAnnualStr, "");
            // A lone info entry holding "\t\t" is split into two lines so each half is sent as its
            // own option line. Example: "A\t\tB\n" becomes "A\nB\n". It is skipped when infoList
            // is absent.
            if (infoList != null && infoList.size() == 1 && infoList.get(0).contains("\t\t")) {
                String[] split = infoList.get(0).split("\t\t");
                if (split != null && split.length >= 2) {
                    options_desc = options_desc.replace(infoList.get(0) + "\n", split[0] + "\n" + split[1] + "\n");
                }
            }
            // Drops the last character, normally the trailing newline, so the example above sends
            // "A X2".
            mOrderInfoDto.setOptions_desc(options_desc.substring(0, options_desc.length() - 1));

            // Option codes and counts. They are sent with the order and summed into travelCount
            // when the traveller count depends on options.
            mOptionsCodeGroup = bundle.getParcelableArrayList("options_code_group");
            mOrderInfoDto.setOptions_code_group(mOptionsCodeGroup);

            ArrayList<String> infoPriceList = bundle.getStringArrayList("infoPriceList");
            // Pairs each info line with the infoPriceList entry at the same index. The subtitle is
            // the row name, the text after X is the count, and the text before X is put before X
            // and the price rounded up. Example: "A X2" with price "30" shows count "2" and "A X"
            // followed by the formatted 30.
            for (int i = 0; infoList != null && i < infoList.size(); i++) {
                View inflate = View.inflate(this, R.layout.item_type_price, null);
                TextView typeName = inflate.findViewById(R.id.type_name);
                TextView typeCount = inflate.findViewById(R.id.type_count);
                TextView typePrice = inflate.findViewById(R.id.type_price);
                typeName.setText(subTitle);

                String numPrice = infoList.get(i);
                String[] split1 = numPrice.split("X");
                typeCount.setText(split1[1]);
                String price = FMStringUtls.formatPrice(Double.parseDouble(infoPriceList.get(i)), RoundingMode.UP, false, false, true);
                typePrice.setText(split1[0] + "X" + price);

                typeLayout.addView(inflate);
            }
        }
    }

    /**
     * Loads the user's saved travellers and wires the two traveller lists. maxCount limits how
     * many can be chosen; with 1, a new pick replaces the earlier one. An error response leaves
     * both lists without adapters.
     */
    public void getTravel(int maxCount) {
        mRxManager.add(
                mStoreService.getTravelPeopleInfo(mCommodityId)
                        .subscribe(new ResponseSubscriber<TravelDto>() {
                            @Override
                            protected void resonpseOnNext(TravelDto travelDto) {
                                travelRecyclerView.setLayoutManager(new LinearLayoutManager(ConfirmPayActivity.this));
                                // Both adapters get the other list's view so each can refresh it;
                                // the same travelDto rules are used for checks and dialogs.
                                TravelPeopleAdapter travelPeopleAdapter = new TravelPeopleAdapter(ConfirmPayActivity.this, travelDto, travelAddRecyclerView);
                                travelPeopleAdapter.bindToRecyclerView(travelRecyclerView);

                                FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(ConfirmPayActivity.this);
                                //设置主轴排列方式
                                layoutManager.setFlexWrap(FlexWrap.WRAP);
                                layoutManager.setAlignItems(AlignItems.FLEX_START);
                                layoutManager.setJustifyContent(JustifyContent.FLEX_START);
                                layoutManager.setFlexDirection(FlexDirection.ROW);
                                travelAddRecyclerView.setLayoutManager(layoutManager);

                                List<TravcePeopleDto> selectTravcePeopleDto = new ArrayList<>();
                                TravelAddPeopleAdapter travelAddPeopleAdapter = new TravelAddPeopleAdapter(selectTravcePeopleDto,
                                        ConfirmPayActivity.this, travelDto, travelRecyclerView);
                                travelAddPeopleAdapter.bindToRecyclerView(travelAddRecyclerView);

                                List<TravcePeopleDto> selectPeople = new ArrayList<>();
                                // Saved travellers come first and a TravcePeopleDto built with 1
                                // is appended last. onActivityResult inserts new travellers just
                                // before this final item.
                                selectPeople.addAll(travelDto.getUserTripPeopleInfos());
                                selectPeople.add(new TravcePeopleDto(1));
                                travelAddPeopleAdapter.addData(selectPeople);
                                travelAddPeopleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        TravcePeopleDto travcePeopleDto = (TravcePeopleDto) adapter.getData().get(position);
                                        // Before a saved traveller can be chosen, every field the
                                        // rule marks as required must be filled. When the travel
                                        // tag is non-zero, the travel type must also be one of the
                                        // offered types. Otherwise the edit dialog opens with that
                                        // traveller's data.
                                        if (adapter.getItemViewType(position) == 0) {
                                            TravelDto.TraveRule traveRule = travelDto.getUserTripPeopleInfoRequired();
                                            if ((traveRule.getReserve_people_name_tag() == 1 && TextUtils.isEmpty(travcePeopleDto.getReserve_people_name()))
                                                    || (traveRule.getReserve_people_firstname_tag() == 1 && TextUtils.isEmpty(travcePeopleDto.getReserve_people_firstname())) //First Name
                                                    || (traveRule.getReserve_people_lastname_tag() == 1 && TextUtils.isEmpty(travcePeopleDto.getReserve_people_lastname())) //Last Name
                                                    || (traveRule.getReserve_people_travel_tag() != 0 && !isInTraveTypes(travelDto.getTraveTypes(), travcePeopleDto.getReserve_people_travel_type()))
                                                    || (traveRule.getReserve_people_travel_tag() != 0 && TextUtils.isEmpty(travcePeopleDto.getReserve_people_travel()))
                                                    || (traveRule.getReserve_people_travel_period_of_validity_tag() == 1 && TextUtils.isEmpty(travcePeopleDto.getReserve_people_travel_period_of_validity()))
                                                    || (traveRule.getReserve_people_birthday_tag() == 1 && TextUtils.isEmpty(travcePeopleDto.getReserve_people_birthday()))
                                                    || (traveRule.getReserve_people_sex_tag() == 1 && TextUtils.isEmpty(travcePeopleDto.getReserve_people_sex()))
                                                    || (traveRule.getReserve_people_country_or_district_tag() == 1 && TextUtils.isEmpty(travcePeopleDto.getReserve_people_country_or_district()))
                                                    || (traveRule.getReserve_people_phone_tag() == 1 && TextUtils.isEmpty(travcePeopleDto.getReserve_people_phone()))) {
                                                showTravelDialog(travcePeopleDto, travelDto.getTraveTypes(), travelDto.getUserTripPeopleInfoRequired());
                                                return;
                                            }

                                            // With a single choice, every selected traveller is
                                            // cleared and removed before the tap toggles, so
                                            // tapping the chosen traveller again keeps it chosen.
                                            // With several, a new selection beyond maxCount is
                                            // refused; deselecting always works. Example: maxCount
                                            // 2 with two chosen blocks a third.
                                            if (maxCount == 1) {       //单选
                                                for (TravcePeopleDto data : (List<TravcePeopleDto>) adapter.getData()) {
                                                    if (data.isSelect()) {
                                                        data.setSelect(false);
                                                        travelPeopleAdapter.getData().remove(data);
                                                        travelPeopleAdapter.notifyDataSetChanged();
                                                    }
                                                }
                                            } else if (travelPeopleAdapter.getData().size() >= maxCount && !travcePeopleDto.isSelect()) {
                                                RxToast.warning(getString(R.string.need_travel_tips2, "" + maxCount));
                                                return;
                                            }
                                            // The selection flag and the chosen list are changed
                                            // together, so travelRecyclerView always holds exactly
                                            // the flagged travellers.
                                            travcePeopleDto.setSelect(!travcePeopleDto.isSelect());
                                            adapter.notifyDataSetChanged();
                                            if (travcePeopleDto.isSelect()) {
                                                travelPeopleAdapter.addData(travcePeopleDto);
                                            } else {
                                                travelPeopleAdapter.getData().remove(travcePeopleDto);
                                                travelPeopleAdapter.notifyDataSetChanged();
                                            }
                                        } else {
                                            // Any item whose view type is not 0 opens the dialog
                                            // for a new, empty traveller.
                                            showTravelDialog(new TravcePeopleDto(0), travelDto.getTraveTypes(), travelDto.getUserTripPeopleInfoRequired());
                                        }
                                    }
                                });
                            }

                            @Override
                            protected void resonpseOnError(int errorCode, String msg) {
                            }
                        })
        );
    }

    /**
     * Returns true only for a non-zero type that matches a trip idcard type id in the list; 0
     * counts as no type. The loop keeps scanning after a match, which does not change the result.
     */
    public boolean isInTraveTypes(List<TravelCardDto> traveTypes, int currentType) {
        if (currentType == 0) {
            return false;
        }
        boolean result = false;
        for (TravelCardDto travelCardDto : traveTypes) {
            if (travelCardDto.getTrip_trade_idcard_type_id() == currentType) {
                result = true;
            }
        }
        return result;
    }


    private void chooseWaterAddr() {
        // Picking a new address first clears the date and time, because both are built from the
        // chosen address.
        waterDate.setText("");
        waterTime.setText("");
        KeyboardUtils.hideSoftInput(this);
        List<WaterAddrDto> list = mCommodityReservePeopleInfoDto.getMacau_water_addr();
        List<String> providers = new ArrayList<>();
        for (WaterAddrDto addrDto : list) {
            providers.add(addrDto.getAdress_name());
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            waterAddr.setText(providers.get(options1));
            // The picked index maps to the same position in the address list, and that object is
            // kept in the view tag for the date and time pickers and the pay step.
            waterAddr.setTag(list.get(options1));
        }).setSubmitText(getString(R.string.confirm))
                .setCancelText(getString(R.string.cancel))
                .build();
        pvOptions.setPicker(providers);
        pvOptions.show();
    }

    //日期
    private void chooseWaterDate() {
        // Without a chosen address, only a warning is shown.
        WaterAddrDto addrDto = (WaterAddrDto) waterAddr.getTag();
        if (addrDto == null) {
            RxToast.warning(getString(R.string.choose_water_addr));
            return;
        }
        KeyboardUtils.hideSoftInput(this);
        final List<String> options1list = new ArrayList<>();
        options1list.add(addrDto.getCurrent_date());
        // Lists day_count dates, starting at the address's current date, each one day after the
        // previous entry. Example: date D with day_count 3 gives D, D+1 and D+2; a day_count of 1
        // or less leaves only D.
        for (int i = 1; i < addrDto.getDay_count(); i++) {
            String s = options1list.get(options1list.size() - 1);
            options1list.add(DateUtil.DisplayDate(DateUtil.getNextDay(DateUtil.ConverToDate(s))));
        }
        OptionsPickerView pickerView = new OptionsPickerView.Builder(this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String result = options1list.get(options1);
            waterDate.setText(result);
        }).setSubmitText(getString(R.string.confirm))
                .setCancelText(getString(R.string.cancel))
                .build();

        pickerView.setPicker(options1list);
        pickerView.show();

    }

    //时间
    private void chooseWaterTime() {
        WaterAddrDto addrDto = (WaterAddrDto) waterAddr.getTag();
        if (addrDto == null) {
            RxToast.warning(getString(R.string.choose_water_addr));
            return;
        }

        KeyboardUtils.hideSoftInput(this);
        final List<String> options1list = new ArrayList<>();
        // The first slot is the start time cut to its first five characters.
        options1list.add(addrDto.getStart_time().substring(0, 5));
        // The number of extra slots is the end hour minus the start hour, read from the first two
        // characters of each. Example: start 09:00:00 and end 12:00:00 give 09:00 followed by
        // three getNextTime steps.
        int num = Integer.parseInt(addrDto.getEnd_time().substring(0, 2)) - Integer.parseInt(addrDto.getStart_time().substring(0, 2));
        for (int i = 0; i < num; i++) {
            String s = options1list.get(options1list.size() - 1);
            options1list.add(DateUtil.DisplayTime(DateUtil.getNextTime(DateUtil.ConverToTime(s))));
        }
        OptionsPickerView pickerView = new OptionsPickerView.Builder(this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String result = options1list.get(options1);
            waterTime.setText(result);
        }).setSubmitText(getString(R.string.confirm))
                .setCancelText(getString(R.string.cancel))
                .build();

        pickerView.setPicker(options1list);
        pickerView.show();

    }

    /**
     * Opens the traveller dialog activity. A saved traveller comes back in onActivityResult under
     * ADD_TRAVEL_REQUEST_CODE.
     */
    public void showTravelDialog(TravcePeopleDto travcePeopleDto, List<TravelCardDto> traveCards, TravelDto.TraveRule traveRule) {
        AddTravelActivityDialog.showDialogActivity(this, travcePeopleDto, traveCards, traveRule);
    }


    /**
     * Applies the server rules to the form. Delivery, travellers, pickup and each field appear
     * only when their tag allows it and are prefilled from saved data. It then picks the
     * first-order or coupon side, fills the delivery rows, and finally requests pay discounts,
     * which build the pay-way list.
     */
    @Override
    public void getReservePeopleInfoSuccess(CommodityReservePeopleInfoDto commodityReservePeopleInfoDto) {
        // Delivery way 9 offers both mail and pickup tabs, while way 1 shows the section without
        // tabs. Both start on mail.
        if (commodityReservePeopleInfoDto.getDelivery_way() == 9 || commodityReservePeopleInfoDto.getDelivery_way() == 1) {
            deliveryTypeLayout.setVisibility(commodityReservePeopleInfoDto.getDelivery_way() == 1 ? View.GONE : View.VISIBLE);
            deliveryLayout.setVisibility(View.VISIBLE);
            deliveryType(0);

            // A saved address replaces the add-address prompt; without one, only the prompt shows.
            AddressDto userAddr = commodityReservePeopleInfoDto.getUserAddr();
            if (null != userAddr) {
                deliveryAddAddress.setVisibility(View.GONE);
                deliveryAddressLayout.setVisibility(View.VISIBLE);

                deliveryName.setText(userAddr.getName() + " " + userAddr.getPhone_number());
                addressDesc.setText(userAddr.getCity_name() + " " + userAddr.getAddr_detail());
            } else {
                deliveryAddAddress.setVisibility(View.VISIBLE);
                deliveryAddressLayout.setVisibility(View.GONE);
            }


            // null hides the cost note. 0 shows the collect-on-delivery text, and any other value
            // shows the free-shipping text.
            if (commodityReservePeopleInfoDto.getIs_delivery_price_type() == null) {
                deliveryWay.setVisibility(View.GONE);
            } else {
                deliveryWay.setVisibility(View.VISIBLE);
                deliveryWay.setText(getString(R.string.delivery_costs) + " :" + (commodityReservePeopleInfoDto.getIs_delivery_price_type() == 0 ? "到付" : getString(R.string.free_shipping)));
            }

            List<PickupDto> self_pickup_info = commodityReservePeopleInfoDto.getSelf_pickup_info();
            List<PickupDto> mList1 = new ArrayList<>();
            List<PickupDto> mList2 = new ArrayList<>();
            // The first pickup point goes to the always-shown list and the rest to the expandable
            // list. The more button appears only when that second list has items.
            for (int i = 0; i < self_pickup_info.size(); i++) {
                PickupDto pickupDto = self_pickup_info.get(i);
                if (i < 1) {
                    mList1.add(pickupDto);
                } else {
                    mList2.add(pickupDto);
                }
            }

            pickupMoreLayout.setVisibility(mList2.size() > 0 ? View.VISIBLE : View.GONE);
            pickupRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            PickupAdapter pickupAdapter = new PickupAdapter(mList1, mList2);
            pickupAdapter.bindToRecyclerView(pickupRecyclerView);
        }

        // 0 hides the traveller section. 1 needs one traveller, and any other value needs one per
        // ordered unit, summed over the option groups.
        if (commodityReservePeopleInfoDto.getIs_multiple_travelers() != 0) {
            travelLayout.setVisibility(View.VISIBLE);
            if (commodityReservePeopleInfoDto.getIs_multiple_travelers() == 1) {
                travelCount = 1;
            } else {
                for (OrderInfoDto.OptionsCodeGroupBean optionsCodeGroupBean : mOptionsCodeGroup) {
                    travelCount += optionsCodeGroupBean.getCount();
                }
            }

            String numStr = getString(R.string.need_travel_tips, "" + travelCount);
            SpannableString spannableString = new SpannableString(numStr);
            // Colours the characters at indexes 3 and 4 of the formatted tip with a fixed colour.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#009BFF")), 3, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            travelNum.setText(spannableString);
            // Loads saved travellers with travelCount as the selection limit.
            getTravel(travelCount);
        }

        // Stored after the delivery and traveller setup above; the sections below and the click
        // handlers read it from here on.
        mCommodityReservePeopleInfoDto = commodityReservePeopleInfoDto;


        List<CommodityReservePeopleInfoDto.DeliveryCostBean> delivery_costs = commodityReservePeopleInfoDto.getDelivery_costs();

        String destinationStr = commodityReservePeopleInfoDto.getReserve_people_destination();
        String originStr = commodityReservePeopleInfoDto.getReserve_people_origin();
        String timeStr = commodityReservePeopleInfoDto.getReserve_people_time();
        int peopleCount = commodityReservePeopleInfoDto.getReserve_people_count();
        recordSex = commodityReservePeopleInfoDto.getReserve_people_sex();
        String nameStr = commodityReservePeopleInfoDto.getReserve_people_name();
        String countryStr = commodityReservePeopleInfoDto.getReserve_people_country();
        String spellingStr = commodityReservePeopleInfoDto.getReserve_people_spelling();
        String birthdayStr = commodityReservePeopleInfoDto.getReserve_people_birthday();
        String traveStr = commodityReservePeopleInfoDto.getReserve_people_travel();
        Integer traveType = commodityReservePeopleInfoDto.getReserve_people_travel_type();
        String phoneStr = commodityReservePeopleInfoDto.getReserve_people_phone();
        String emailStr = commodityReservePeopleInfoDto.getReserve_people_email();
        String addrStr = commodityReservePeopleInfoDto.getReserve_people_addr();
        String addrCode = commodityReservePeopleInfoDto.getReserve_people_addr_citycode();
        String validStr = commodityReservePeopleInfoDto.getReserve_people_certificate_validity_period();
        String reserveDate = commodityReservePeopleInfoDto.getReserve_people_reserve_date();
        String flightStr = commodityReservePeopleInfoDto.getReserve_people_flight_number();
        String airportStr = commodityReservePeopleInfoDto.getReserve_people_airport_name();
        String hotelName = commodityReservePeopleInfoDto.getReserve_people_hotel_name();
        String hotelAddress = commodityReservePeopleInfoDto.getReserve_people_hotel_address();
        int isFirstProtocol = commodityReservePeopleInfoDto.getIs_frist_protocol();
        String can_order_msg = commodityReservePeopleInfoDto.getCan_order_msg();
        // 0 means the commodity can't be ordered. A dialog that can't be cancelled shows the
        // server message, and confirming it finishes the page with error code 500 in the result.
        if (commodityReservePeopleInfoDto.getIs_can_order() == 0) {  //无法预定时显示弹框
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.title(getString(R.string.system_title));
            builder.content(can_order_msg);
            builder.positiveText(R.string.confirm);
            builder.onPositive((dialog, which) -> {
                dialog.dismiss();
                mSubmitOrderErrorCode = 500;
                finish();
            });

            builder.titleColorRes(R.color.text_color);
            builder.contentColorRes(R.color.text_color_black);
            builder.positiveColorRes(R.color.colorPrimary);
            builder.negativeColorRes(R.color.text_color_hint);
            builder.backgroundColorRes(R.color.background);
            builder.cancelable(false);
            builder.show();
        }

        int destinationFlag = commodityReservePeopleInfoDto.getReserve_people_destination_tag();
        int originFlag = commodityReservePeopleInfoDto.getReserve_people_origin_tag();
        int timeFlag = commodityReservePeopleInfoDto.getReserve_people_time_tag();
        int peopleCountFlag = commodityReservePeopleInfoDto.getReserve_people_count_tag();
        int nameFlag = commodityReservePeopleInfoDto.getReserve_people_name_tag();
        int countryFlag = commodityReservePeopleInfoDto.getReserve_people_country_tag();
        int spellingFlag = commodityReservePeopleInfoDto.getReserve_people_spelling_tag();
        int spellingFirstNameFlag = commodityReservePeopleInfoDto.getReserve_people_spelling_firstname_tag();
        int spellingLastNameFlag = commodityReservePeopleInfoDto.getReserve_people_spelling_lastname_tag();
        int birthdayFlag = commodityReservePeopleInfoDto.getReserve_people_birthday_tag();
        int emailFlag = commodityReservePeopleInfoDto.getReserve_people_email_tag();
        int sexFlag = commodityReservePeopleInfoDto.getReserve_people_sex_tag();
        int traveFlag = commodityReservePeopleInfoDto.getReserve_people_travel_tag();
        int phoneFlag = commodityReservePeopleInfoDto.getReserve_people_phone_tag();
        int addrFlag = commodityReservePeopleInfoDto.getReserve_people_addr_tag();
        int validFlag = commodityReservePeopleInfoDto.getReserve_people_certificate_validity_period_tag();
        int reserveDateFlag = commodityReservePeopleInfoDto.getReserve_people_reserve_date_tag();
        int flightNumberFlag = commodityReservePeopleInfoDto.getReserve_people_flight_number_tag();
        int airportNumberFlag = commodityReservePeopleInfoDto.getReserve_people_airport_name_tag();
        int hotelNameFlag = commodityReservePeopleInfoDto.getReserve_people_hotel_name_tag();
        int hotelAddressFlag = commodityReservePeopleInfoDto.getReserve_people_hotel_address_tag();
        int waterFlag = commodityReservePeopleInfoDto.getReserve_people_pickup_info_tag();


        mFirstOrderAmount = commodityReservePeopleInfoDto.getCommodity_first_order_amount();
        mFirstOrderId = commodityReservePeopleInfoDto.getCommodity_first_order_id();

        OrderInfoDto.ReservePeopleInfoBean reservePeopleInfoDto = mOrderInfoDto.getReserve_people_info();
        // Reuses the reserve-people bean already on the order, or creates one. Saved values are
        // copied into it, and the bean is attached to the order at the end.
        reservePeopleInfoDto = reservePeopleInfoDto == null ? new OrderInfoDto.ReservePeopleInfoBean() : reservePeopleInfoDto;

        // A first-order amount above 0 shows that option and selects it by default; otherwise the
        // coupon side is chosen. Either call recomputes the total and requests integral info.
        if (mFirstOrderAmount > 0) {
            firstOrderRoot.setVisibility(View.VISIBLE);
            selectedDiscountsWay(true);
        } else {
            firstOrderRoot.setVisibility(View.GONE);
            selectedDiscountsWay(false);
        }

        // Appends one row per delivery cost, then calls the row listener for row 0 so the first
        // cost becomes the checked default and reaches the total.
        if (delivery_costs == null || delivery_costs.isEmpty()) {
            deliveryGroup.setVisibility(View.GONE);
        } else {
            deliveryGroup.setVisibility(View.VISIBLE);
            for (CommodityReservePeopleInfoDto.DeliveryCostBean deliveryCostBean : delivery_costs) {
                RecyclerView.Adapter adapter = deliveryRlv.getAdapter();
                if (adapter instanceof StoreAdapter) {
                    StoreAdapter storeAdapter = (StoreAdapter) adapter;
                    storeAdapter.addData(new StoreMultipleItem(StoreMultipleItem.COMMODITY_DELIVERY, 1, deliveryCostBean));
                }
            }

            RecyclerView.Adapter adapter = deliveryRlv.getAdapter();
            if (adapter instanceof StoreAdapter) {
                StoreAdapter storeAdapter = (StoreAdapter) adapter;
                storeAdapter.getOnItemClickListener().onItemClick(storeAdapter, null, 0);
            }
        }

        // Each field from here on follows the same rule: a tag of 1 shows it and copies a
        // non-blank saved value in, and any other tag hides it.
        if (originFlag == 1) {
            startPlaceEt.setVisibility(View.VISIBLE);
            if (!StringUtils.isTrimEmpty(originStr)) {
                startPlaceEt.setText(originStr);
            }
        } else {
            startPlaceEt.setVisibility(View.GONE);
        }
        if (destinationFlag == 1) {
            endPlaceEt.setVisibility(View.VISIBLE);
            if (!StringUtils.isTrimEmpty(destinationStr)) {
                endPlaceEt.setText(destinationStr);
            }
        } else {
            endPlaceEt.setVisibility(View.GONE);
        }

        if (timeFlag == 1) {
            reservationTimeTv.setVisibility(View.VISIBLE);
            if (!StringUtils.isTrimEmpty(timeStr)) {
                reservationTimeTv.setText(timeStr);
            }
        } else {
            reservationTimeTv.setVisibility(View.GONE);
        }

        if (peopleCountFlag == 1) {
            peopleCountTv.setVisibility(View.VISIBLE);
            if (peopleCount > 0) {
                peopleCountTv.setText(peopleCount + "人");
            }
        } else {
            peopleCountTv.setVisibility(View.GONE);
        }

        if (nameFlag == 1) {
            nameEt.setVisibility(View.VISIBLE);
            if (!StringUtils.isTrimEmpty(nameStr)) {
                nameEt.setText(nameStr);
            }
        } else {
            nameEt.setVisibility(View.GONE);
        }

        if (countryFlag == 1) {
            countryTv.setVisibility(View.VISIBLE);
            if (!StringUtils.isTrimEmpty(countryStr)) {
                countryTv.setText(countryStr);
                // Country, birthday, certificate validity, reserve date, flight, airport, hotel
                // and city code are also copied into the reserve-people bean, not only onto the
                // screen.
                reservePeopleInfoDto.setReserve_people_country(countryStr);
            }
        } else {
            countryTv.setVisibility(View.GONE);
        }

        if (spellingFlag == 1) {
            spellingEt.setVisibility(View.VISIBLE);
            if (!StringUtils.isTrimEmpty(spellingStr)) {
                spellingEt.setText(spellingStr);
            }
        } else {
            spellingEt.setVisibility(View.GONE);
        }
        // The first and last spelling fields are filled even when the saved value is empty, using
        // formatNull on the saved text.
        if (spellingFirstNameFlag == 1) {
            spellingFirst.setVisibility(View.VISIBLE);
            spellingFirst.setText(com.talvedor.findmacau.utils.StringUtils.formatNull(commodityReservePeopleInfoDto.getReserve_people_spelling_firstname()));
        } else {
            spellingFirst.setVisibility(View.GONE);
        }
        if (spellingLastNameFlag == 1) {
            spellingLast.setVisibility(View.VISIBLE);
            spellingLast.setText(com.talvedor.findmacau.utils.StringUtils.formatNull(commodityReservePeopleInfoDto.getReserve_people_spelling_lastname()));
        } else {
            spellingLast.setVisibility(View.GONE);
        }

        if (birthdayFlag == 1) {
            birthdayTv.setVisibility(View.VISIBLE);
            if (!StringUtils.isTrimEmpty(birthdayStr)) {
                reservePeopleInfoDto.setReserve_people_birthday(birthdayStr);
                String normalTimes = TimeUtils.getNormalTimes(birthdayStr, "yyyy-MM-dd");
                birthdayTv.setText(normalTimes);
                // Seeds the birthday picker with the saved date.
                recordBirthdayDate = TimeUtils.getDateFormString(birthdayStr);
            }
        } else {
            birthdayTv.setVisibility(View.GONE);
        }

        if (emailFlag == 1) {
            emailEt.setVisibility(View.VISIBLE);
            if (!StringUtils.isTrimEmpty(emailStr)) {
                emailEt.setText(emailStr);
            } else {
                // With no saved email, an account that signed in by email gets its login address
                // as the default.
                String userLoginWay = mAppConfig.getUserLoginWay();
                if (StringUtils.equals("byemail", userLoginWay)) {
                    String userEmailLoginNumber = mAppConfig.getUserEmailLoginNumber();
                    if (!StringUtils.isTrimEmpty(userEmailLoginNumber)) {
                        emailEt.setText(userEmailLoginNumber);
                    }
                }
            }
        } else {
            emailEt.setVisibility(View.GONE);
        }

        // The sir text is the default, so only code 1 changes it.
        if (sexFlag == 1) {
            appellationTv.setVisibility(View.VISIBLE);
            String sexStr = getString(R.string.sir);
            switch (recordSex) {
                case 1:
                    sexStr = getString(R.string.lady);
                    break;
                case 0:
                    sexStr = getString(R.string.sir);
                    break;
                default:
                    break;
            }
            appellationTv.setText(sexStr);
        } else {
            appellationTv.setVisibility(View.GONE);
        }

        if (traveFlag == 1) {
            userTravelType.setVisibility(View.VISIBLE);
            if (!StringUtils.isTrimEmpty(traveStr)) {
                idNumberEt.setText(traveStr);
            }

            // A saved travel type shows its name. Without one, the default type is shown and also
            // stored as the chosen type.
            if (traveType != null) {
                final CommodityReservePeopleInfoDto.ReservationTravelBean bean = mCommodityReservePeopleInfoDto.getTravelBean(traveType);
                prefixTravelTv.setText(bean.getTrade_idcard_type_name());
            } else {
                final CommodityReservePeopleInfoDto.ReservationTravelBean bean = mCommodityReservePeopleInfoDto.getDefaultTravelBean();
                if (null != bean) {
                    prefixTravelTv.setText(bean.getTrade_idcard_type_name());
                    mCommodityReservePeopleInfoDto.setReserve_people_travel_type(bean.getTrade_idcard_type_id());
                }
            }
        } else {
            userTravelType.setVisibility(View.GONE);
        }

        if (phoneFlag == 1) {
            userPhoneLl.setVisibility(View.VISIBLE);
            if (!StringUtils.isTrimEmpty(phoneStr)) {
                // Saved phones take the form prefix-number. Example: "P-N" puts P in prefixTv and
                // N in phoneEt. "P-N1-N2" keeps P and joins the rest without dashes as "N1N2".
                // "N-" splits into one part and fills only the number.
                if (phoneStr.contains("-")) {
                    String[] split = phoneStr.split("-");
                    if (split.length == 1) {
                        phoneEt.setText(split[0]);
                    } else if (split.length == 2) {
                        prefixTv.setText(split[0]);
                        phoneEt.setText(split[1]);
                    } else if (split.length > 2) {
                        prefixTv.setText(split[0]);

                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 1; i < split.length; i++) {
                            stringBuilder.append(split[i]);
                        }
                        phoneEt.setText(stringBuilder.toString());
                    }
                } else {
                    phoneEt.setText(phoneStr);
                }
            } else {
                // With no saved phone, an account that signed in by mobile or SMS code gets its
                // login number as the default.
                String userLoginWay = mAppConfig.getUserLoginWay();
                if (StringUtils.equals("bymobile", userLoginWay)
                        || StringUtils.equals("bysmscode", userLoginWay)) {
                    String userPhoneLoginNumber = mAppConfig.getUserPhoneLoginNumber();
                    if (!StringUtils.isTrimEmpty(userPhoneLoginNumber)) {
                        phoneEt.setText(userPhoneLoginNumber);
                    }
                }
            }
        } else {
            userPhoneLl.setVisibility(View.GONE);
        }

        if (addrFlag == 1) {
            addressChooseTv.setVisibility(View.VISIBLE);
            addressDetailEt.setVisibility(View.VISIBLE);
            // Looks up the city name and picker indexes for the saved code. An index that is blank
            // is stored as -1.
            if (!StringUtils.isTrimEmpty(addrCode)) {
                reservePeopleInfoDto.setReserve_people_addr_citycode(addrCode);
                HashMap<String, String> cityNameFromJson = UserUtils.getCitynameFromJson(addrCode, getApplicationContext());
                if (cityNameFromJson != null) {
                    String cityname = cityNameFromJson.get("cityname");
                    String position1 = cityNameFromJson.get("position1");
                    String position2 = cityNameFromJson.get("position2");
                    if (!StringUtils.isTrimEmpty(cityname)) {
                        addressChooseTv.setText(cityname);
                    }

                    if (!StringUtils.isTrimEmpty(position1)) {
                        recordCityPostion1 = Integer.parseInt(position1);
                    } else {
                        recordCityPostion1 = -1;
                    }
                    if (!StringUtils.isTrimEmpty(position2)) {
                        recordCityPostion2 = Integer.parseInt(position2);
                    } else {
                        recordCityPostion2 = -1;
                    }
                }
            }

            if (!StringUtils.isTrimEmpty(addrStr)) {
                addressDetailEt.setText(addrStr);
            }
        } else {
            addressChooseTv.setVisibility(View.GONE);
            addressDetailEt.setVisibility(View.GONE);
        }

        // The validity and reserve dates follow the birthday pattern: stored in the bean, shown
        // reformatted, and used to seed their pickers.
        if (validFlag == 1) {
            validityCertificateTv.setVisibility(View.VISIBLE);
            if (!StringUtils.isTrimEmpty(validStr)) {
                reservePeopleInfoDto.setReserve_people_certificate_validity_period(validStr);
                String normalTimes = TimeUtils.getNormalTimes(validStr, "yyyy-MM-dd");
                validityCertificateTv.setText(normalTimes);

                recordValidityDate = TimeUtils.getDateFormString(validStr);
            }
        } else {
            validityCertificateTv.setVisibility(View.GONE);
        }

        if (reserveDateFlag == 1) {
            reservationDateTv.setVisibility(View.VISIBLE);
            if (!StringUtils.isTrimEmpty(reserveDate)) {
                reservePeopleInfoDto.setReserve_people_reserve_date(reserveDate);
                String normalTimes = TimeUtils.getNormalTimes(reserveDate, "yyyy-MM-dd");
                reservationDateTv.setText(normalTimes);

                recordReservationDate = TimeUtils.getDateFormString(reserveDate);
            }
        } else {
            reservationDateTv.setVisibility(View.GONE);
        }

        if (flightNumberFlag == 1) {
            flightNumberEt.setVisibility(View.VISIBLE);
            if (!StringUtils.isTrimEmpty(flightStr)) {
                flightNumberEt.setText(flightStr);

                reservePeopleInfoDto.setReserve_people_flight_number(flightStr);
            }
        } else {
            flightNumberEt.setVisibility(View.GONE);
        }

        if (airportNumberFlag == 1) {
            airportNameEt.setVisibility(View.VISIBLE);
            if (!StringUtils.isTrimEmpty(airportStr)) {
                airportNameEt.setText(airportStr);
                reservePeopleInfoDto.setReserve_people_airport_name(airportStr);
            }
        } else {
            airportNameEt.setVisibility(View.GONE);
        }

        if (hotelNameFlag == 1) {
            hotelNameEt.setVisibility(View.VISIBLE);
            if (!StringUtils.isTrimEmpty(hotelName)) {
                hotelNameEt.setText(hotelName);
                reservePeopleInfoDto.setReserve_people_hotel_name(hotelName);
            }
        } else {
            hotelNameEt.setVisibility(View.GONE);
        }

        if (hotelAddressFlag == 1) {
            hotelAddressEt.setVisibility(View.VISIBLE);
            if (!StringUtils.isTrimEmpty(hotelAddress)) {
                hotelAddressEt.setText(hotelAddress);
                reservePeopleInfoDto.setReserve_people_hotel_address(hotelAddress);
            }
        } else {
            hotelAddressEt.setVisibility(View.GONE);
        }

        // These five fields only switch visibility and are not prefilled.
        idCard.setVisibility(commodityReservePeopleInfoDto.getReserve_people_id_card_tag() == 1 ? View.VISIBLE : View.GONE);
        macauCard.setVisibility(commodityReservePeopleInfoDto.getReserve_people_macau_card_tag() == 1 ? View.VISIBLE : View.GONE);
        nucleicAcidCheck.setVisibility(commodityReservePeopleInfoDto.getReserve_people_nucleic_acid_check_tag() == 1 ? View.VISIBLE : View.GONE);
        reservationChannel.setVisibility(commodityReservePeopleInfoDto.getReserve_people_reservation_channel_tag() == 1 ? View.VISIBLE : View.GONE);
        maritalStatus.setVisibility(commodityReservePeopleInfoDto.getReserve_people_marital_status_tag() == 1 ? View.VISIBLE : View.GONE);

        // A tag of 1 shows the pickup address, date and time, and nothing here hides them. The pay
        // step checks them only while the address is visible.
        if (waterFlag == 1) {
            waterAddr.setVisibility(View.VISIBLE);
            waterDate.setVisibility(View.VISIBLE);
            waterTime.setVisibility(View.VISIBLE);
        }

        // Attaches the filled bean to the order and requests pay discounts. The resulting pay-way
        // list reads mCommodityReservePeopleInfoDto, which is set above.
        checkCb.setChecked(isFirstProtocol == 1);
        mOrderInfoDto.setReserve_people_info(reservePeopleInfoDto);
        getPayDiscount();
    }

    /**
     * Refreshes the coupon choice from the server list. A coupon chosen before is kept only while
     * the list still holds it, and a coupon the server marks as selected replaces it. An empty or
     * missing list clears the coupon, and the current discount side is then reapplied.
     */
    @Override
    public void getUsableStoreCouponListSuccess(StoreCouponDto storeCouponDto) {
        if (storeCouponDto != null) {
            mUserCouponsBeanList = (ArrayList<StoreCouponDto.UserCouponsBean>) storeCouponDto.getUser_coupons();
        }

        if (mUserCouponsBeanList != null && !mUserCouponsBeanList.isEmpty()) {
            int couponNum = mUserCouponsBeanList.size();
            if (storeCouponDto != null && couponNum > 0) {
                // A coupon chosen before is dropped when the refreshed list no longer holds it.
                if (!storeCouponDto.holdsUserCoupon(mUserCouponId)) {
                    mUserCouponId = -1;
                    mCouponDiscountAmount = null;
                }
                for (StoreCouponDto.UserCouponsBean userCouponsBean : mUserCouponsBeanList) {
                    if (userCouponsBean == null) {
                        continue;
                    }
                    UserCouponDto userCouponDto = userCouponsBean.getUser_coupon();
                    CouponDto couponDto = userCouponsBean.getCoupon();
                    if (userCouponDto == null) {
                        continue;
                    }
                    // 被选中的优惠券
                    if (userCouponDto.getIs_coupon_selected() == 1) {
                        // The amount is taken only when coupon details exist; otherwise the
                        // previous amount stays with the new id.
                        mUserCouponId = userCouponDto.getUser_coupon_id();
                        if (couponDto != null) {
                            mCouponDiscountAmount = couponDto.getCurrency_coupon_amount();
                        }
                        break;
                    }
                }
            }
        } else {
            mUserCouponId = -1;
            mCouponDiscountAmount = null;
        }
        // Reapplying the side refreshes labels and the total, and requests integral info for the
        // new amount.
        selectedDiscountsWay(mIsSelectedFirstOrderDiscount);
    }

    @Override
    public void chooseValidityCertificateSuccess(Date dateResult, String result) {
        recordValidityDate = dateResult;
        validityCertificateTv.setText(result);
    }

    @Override
    public void chooseBirthDaySuccess(Date dateResult, String result) {
        Date currentTime = new Date();
        // A birthday after the current moment is refused with a reminder, and the earlier value
        // stays.
        if (currentTime.before(dateResult)) {  //选择的出生日期比当前时间晚
            DialogUtil.remindDialog(this, getString(R.string.birthdate_remind2));
            return;
        }

        recordBirthdayDate = dateResult;
        birthdayTv.setText(result);
    }

    @Override
    public void chooseSexSuccess(int sex, String result) {
        recordSex = sex;
        appellationTv.setText(result);
    }

    @Override
    public void chooseReservationDateSuccess(Date dateResult, String result) {
        recordReservationDate = dateResult;
        reservationDateTv.setText(result);
    }

    @Override
    public void chooseReservationTimeSuccess(Date dateResult, String result) {
        recordReservationTimeDate = dateResult;
        reservationTimeTv.setText(result);
    }

    @Override
    public void chooseCountrySuccess(String countryName) {
        if (!StringUtils.isTrimEmpty(countryName)) {
            countryTv.setText(countryName);

            OrderInfoDto.ReservePeopleInfoBean reservePeopleInfoDto = mOrderInfoDto.getReserve_people_info();
            // Creates the reserve-people bean if the order has none yet, so the country is never
            // lost. Blank names are ignored.
            reservePeopleInfoDto = reservePeopleInfoDto == null ? new OrderInfoDto.ReservePeopleInfoBean() : reservePeopleInfoDto;
            reservePeopleInfoDto.setReserve_people_country(countryName);
            mOrderInfoDto.setReserve_people_info(reservePeopleInfoDto);
        }
    }

    @Override
    public void choosePeopleCountSuccess(int peopleIndex) {
        // peopleIndex is zero-based, so index 2 shows 3 people.
        peopleCountTv.setText(peopleIndex + 1 + "人");
    }

    @Override
    public void prefixChecked(int postion) {
        // Maps the picker position to a calling prefix. Position 4 shows the other text, and any
        // other position changes nothing.
        switch (postion) {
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
            default:
                break;
        }
    }

    @Override
    public void prefixTravelChecked(int postion) {
        List<CommodityReservePeopleInfoDto.ReservationTravelBean> travelTypes = mCommodityReservePeopleInfoDto.getTraveTypes();
        // The position indexes the server travel-type list. The chosen type id is stored on the
        // rules object, which the presenter receives on pay.
        CommodityReservePeopleInfoDto.ReservationTravelBean reservationTravelBean = travelTypes.get(postion);
        prefixTravelTv.setText(reservationTravelBean.getTrade_idcard_type_name());
        mCommodityReservePeopleInfoDto.setReserve_people_travel_type(reservationTravelBean.getTrade_idcard_type_id());
    }

    @Override
    public void chooseCitySuccess(int postion1, int postion2, String cityNmae) {
        recordCityPostion1 = postion1;
        recordCityPostion2 = postion2;

        addressChooseTv.setText(cityNmae);
    }

    //积分信息
    private int mIntegralPrice; //使用积分抵扣的价格
    /**
     * mIntegralPrice is the money deducted for integral and mIntegralScore the points spent. The
     * score is sent to the order only while integral is selected.
     */
    private int mIntegralScore;//使用积分的分数

    /**
     * Last integral info received. Until it arrives, the integral picker doesn't open.
     */
    private IntegralInfoDto mIntegralInfoDto;

    /**
     * Updates the earned-integral text and the usable-integral state. When integral can be used,
     * the maximum score and its price become the default deduction, and integral is auto-selected
     * only the first time. Otherwise the row is disabled and the choice cleared. Neither path
     * requests integral info again, so the two calls don't loop.
     */
    @Override
    public void getIntegralInfoSuccess(IntegralInfoDto integralInfoDto) {
        if (integralInfoDto == null) {
            return;
        }
        mIntegralInfoDto = integralInfoDto;
        deserveIntegralTv.setText(getString(R.string.get_integral_tip, integralInfoDto.getIntegral_score() + ""));

        int isGetIntegral = integralInfoDto.getIs_get_integral();
        if (isGetIntegral == 1 && deserveIntegralTv.getVisibility() == View.GONE) {
            AnimUtil.inFromBottomAnim(this, deserveIntegralTv);
        } else if (isGetIntegral == 0 && deserveIntegralTv.getVisibility() == View.VISIBLE) {
            AnimUtil.outFromBottomAnim(this, deserveIntegralTv);
        }

        int isUseIntegral = integralInfoDto.getIs_use_integral();
        int integralTotalScore = integralInfoDto.getIntegral_total_score();

        if (isUseIntegral == 1) {
            mIntegralPrice = integralInfoDto.getIntegral_price();
            mIntegralScore = integralInfoDto.getIntegral_max();

            integralRoot.setEnabled(true);
            integralCheckIv.setEnabled(true);

            integralTv.setText(getString(R.string.integral_deduction) + "\n" + getString(R.string.existing_integral, integralTotalScore + ""));
            integralStatusTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            Drawable drawableRight = ContextCompat.getDrawable(this, R.drawable.fragmentation_ic_right);
            integralStatusTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
            integralStatusTv.setText("-" + mIntegralPrice);

            // A null tag means no choice was made yet, so integral starts selected. An existing
            // choice is kept and only the total is recomputed with the new price.
            if (integralCheckIv.getTag() == null) {
                setIntegralSelectedStatus(true);
            } else {
                commodityTotalPriceChange(false);
            }

        } else if (isUseIntegral == 0) {
            integralRoot.setEnabled(false);
            integralCheckIv.setEnabled(false);
            integralTv.setText(getString(R.string.not_integral_deduction) + "\n" + getString(R.string.existing_integral, integralTotalScore + ""));
            integralStatusTv.setTextColor(ContextCompat.getColor(this, R.color.text_color_hint));
            integralStatusTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            integralStatusTv.setText(R.string.disabled);

            setIntegralSelectedStatus(false);
        }
    }

    /**
     * Stores the picked score and price, shows the deduction and selects integral, which
     * recomputes the total.
     */
    @Override
    public void chooseIntegralSuccess(int score, int price) {
        mIntegralScore = score;
        mIntegralPrice = price;

        integralStatusTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        Drawable drawableRight = ContextCompat.getDrawable(this, R.drawable.fragmentation_ic_right);
        integralStatusTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
        integralStatusTv.setText("-" + mIntegralPrice);

        setIntegralSelectedStatus(true);
    }

    /**
     * The state lives in the view tag rather than a field. The total is recomputed without
     * requesting integral info again.
     */
    private void setIntegralSelectedStatus(boolean selectedStatus) {
        if (selectedStatus) {
            integralCheckIv.setImageResource(R.drawable.circle_check_on);
            integralCheckIv.setTag(1);
        } else {
            integralCheckIv.setImageResource(R.drawable.circle_check_off);
            integralCheckIv.setTag(0);
        }
        //改变应该支付的金额
        commodityTotalPriceChange(false);
    }

    // 商品总价
    private double mTotalPrice;

    /**
     * Payable amount is the base price, minus the first-order or coupon amount, plus logistics,
     * minus the integral price when requested and selected. Example: base 100, coupon 15,
     * logistics 10 and a selected integral price of 5 give 90 with integral and 95 without. The
     * result can be negative.
     */
    private double calculatePaymentAmount(boolean isCalculateIntegral, Double couponDiscountAmount) {
        double payAmount;
        if (mIsSelectedFirstOrderDiscount) {
            payAmount = mTotalPrice - mFirstOrderAmount + mLogisticsPrice;
        } else {
            if (null == couponDiscountAmount) {
                payAmount = mTotalPrice + mLogisticsPrice;
            } else {
                payAmount = mTotalPrice - couponDiscountAmount + mLogisticsPrice;
            }
        }
        payAmount = isCalculateIntegral && isSelectedIntegralDiscount() ? payAmount - mIntegralPrice : payAmount;
        return payAmount;
    }


    /**
     * 当前商品的总金额发生变化
     */
    private void commodityTotalPriceChange(boolean isGetIntegralPrice) {
        // While a pay-way discount is active, it takes the place of the coupon amount, and the
        // breakdown row shows that pay way's title.
        if (!isClickCoupon && mSelectedPayDiscount != null) {
            commodityTotalPriceChange2(isGetIntegralPrice, mSelectedPayDiscount.getDiscount_amount());
            setCouponPriceDetail(mSelectedPayDiscount.getPayTypeTitle(this, mSelectedPayDiscount.getPay_type()), mSelectedPayDiscount.getDiscount_amount());
            return;
        }
        commodityTotalPriceChange2(isGetIntegralPrice, mCouponDiscountAmount);
        setCouponPriceDetail(null, mCouponDiscountAmount);
    }

    /**
     * Writes the payable amount, spent integral score and base price into the order, and shows the
     * amount rounded up with negatives shown as 0. When requested, integral info is asked for
     * using the amount before integral, so the deduction offered follows the discounted price.
     */
    private void commodityTotalPriceChange2(boolean isGetIntegralPrice, Double couponDiscountAmount) {
        double totalPrice = calculatePaymentAmount(true, couponDiscountAmount);
        mOrderInfoDto = mOrderInfoDto == null ? new OrderInfoDto() : mOrderInfoDto;
        mOrderInfoDto.setPayment_annual(totalPrice);
        mOrderInfoDto.setIntegral_score(isSelectedIntegralDiscount() ? mIntegralScore : 0);
        mOrderInfoDto.setOrder_price(mTotalPrice);

        String refundAmountStr = FMStringUtls.formatPrice(totalPrice > 0 ? totalPrice : 0, RoundingMode.UP, false, false, true);

        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append(mAppConfig.getCurrencyType() + "  ").setFontSize(12, true)
                .append(refundAmountStr).setFontSize(16, true).setBold();
        totalPriceTv.setText(spanUtils.create());

        if (isGetIntegralPrice) {
            mPresenter.getIntegralInfo(calculatePaymentAmount(false, couponDiscountAmount), mTotalPrice, mCommodityId);
        }
    }

    /**
     * Counts as selected only when the check mark's tag is the Integer 1. A null tag or any other
     * value counts as not selected.
     */
    private boolean isSelectedIntegralDiscount() {
        Object selectedData = integralCheckIv.getTag();
        int selectedId = 0;
        if (selectedData != null && selectedData instanceof Integer) {
            selectedId = (int) selectedData;
        }
        return selectedId == 1;
    }

    /**
     * A blank order number is ignored. Otherwise the error code is reset, the number is kept for
     * the result page, and the presenter starts payment.
     */
    @Override
    public void submitOrderSuccess(String orderNumber) {
        if (StringUtils.isTrimEmpty(orderNumber)) {
            return;
        }
        mSubmitOrderErrorCode = 0;
        mOrderNumber = orderNumber;
        if (null != mPresenter) {
            mPresenter.toPay(orderNumber);
        }
    }

    /**
     * Keeps the error code for the result that finish returns. Codes 2701 to 2703 show the message
     * in a dialog, and confirming it finishes the page except for 2701. For 2701 the current
     * prices are requested instead. Other codes only toast a non-blank message, and 1105 also
     * opens login.
     */
    @Override
    public void submitOrderFail(int errorCode, String msg) {
        mSubmitOrderErrorCode = errorCode;
        if (errorCode == 2701 || errorCode == 2702 || errorCode == 2703) {
            // 重新获取当前存在的规格
            DialogUtil.normalDialog(this, getString(R.string.system_title), msg, true, false,
                    new DialogUtil.DialogClickCallback() {
                        @Override
                        public void onYes() {
                            if (errorCode != 2701) {
                                finish();
                            }
                        }

                        @Override
                        public void onNo() {
                        }
                    });

            if (errorCode == 2701 && null != mPresenter && null != mOrderInfoDto) {
                List<OrderInfoDto.OptionsCodeGroupBean> groupBeans = mOrderInfoDto.getOptions_code_group();
                if (groupBeans != null && groupBeans.size() > 0) {
                    // Joins the non-blank option codes with commas; codes A and B give "A,B". With
                    // no codes, no price request is made.
                    StringBuffer codesBuffer = new StringBuffer();
                    for (OrderInfoDto.OptionsCodeGroupBean bean : groupBeans) {
                        String code = bean.getOption_code();
                        if (!StringUtils.isTrimEmpty(code)) {
                            codesBuffer.append(code + ",");
                        }
                    }
                    if (codesBuffer.length() > 0) {
                        String codeStr = codesBuffer.substring(0, codesBuffer.length() - 1);
                        String date = null != mOrderInfoDto ? mOrderInfoDto.getReserve_date() : null;
                        mPresenter.getCommodityPrice(mCommodityId, codeStr, date);
                    }
                }
            }
        } else if (!StringUtils.isTrimEmpty(msg)) {
            RxToast.warning(msg);
        }

        if (errorCode == 1105) {
            LoginActivity loginActivity = new LoginActivity();
            loginActivity.launchActivity(this, true);
        }
    }

    /**
     * Option groups from the launch extras, shared by the order, the pay statistics and
     * travelCount.
     */
    private ArrayList<OrderInfoDto.OptionsCodeGroupBean> mOptionsCodeGroup;
    /**
     * Latest price data, returned to the caller by finish.
     */
    private CommodityPriceDto mCommodityPriceDto;

    /**
     * The presenter updates the order and info text from the new prices and returns the new base
     * price. The total and pay discounts are then recalculated for that price.
     */
    @Override
    public void getCommodityPriceSuccess(CommodityPriceDto commodityPriceDto) {
        mCommodityPriceDto = commodityPriceDto;
        Bundle bundle = getIntent().getExtras();
        String title = bundle.getString("commodity_title", "");

        if (null != mPresenter) {
            mTotalPrice = mPresenter.updateTotalPriceAndData(commodityPriceDto, mOrderInfoDto, mCommodityId,
                    mIsSelectedFirstOrderDiscount, mLogisticsPrice, mFirstOrderAmount, mFirstOrderId, title, commodityInfoTv);
            commodityTotalPriceChange(true);
            getPayDiscount();
        }
    }

    /**
     * Requests pay discounts for the current base price and currency. On error, a non-blank
     * message is toasted and the pay-way list is still built, without discounts.
     */
    public void getPayDiscount() {
        mRxManager.add(
                mStoreService.getPayDiscount(mCommodityId, mAppConfig.getCurrencyType(), mTotalPrice)
                        .subscribe(new ResponseSubscriber<PayDiscountDto>() {
                            @Override
                            protected void resonpseOnNext(PayDiscountDto payDiscountDto) {
                                initPayWayList(payWayRlv, mOrderInfoDto, payDiscountDto);
                            }

                            @Override
                            protected void resonpseOnError(int errorCode, String msg) {
                                if (!StringUtils.isTrimEmpty(msg)) {
                                    RxToast.warning(msg);
                                }
                                initPayWayList(payWayRlv, mOrderInfoDto, null);
                            }
                        })
        );
    }

    /**
     * An empty title shows the default coupon label. A null amount hides the row; otherwise the
     * amount is floored and shown with a minus sign.
     */
    private void setCouponPriceDetail(String title, Double couponDiscountAmount) {
        if (StringUtils.isEmpty(title)) {
            couponTitle.setText(getString(R.string.discount_coupon));
        } else {
            couponTitle.setText(title);
        }
        if (null == couponDiscountAmount) {
            couponLayout.setVisibility(View.GONE);
        } else {
            couponLayout.setVisibility(View.VISIBLE);
            String formatPrice = FMStringUtls.formatPrice(couponDiscountAmount, RoundingMode.FLOOR, false, false, true);
            couponPrice.setText("-" + formatPrice);
        }
    }

    /**
     * Builds the pay-way rows. Discounts are matched to ways by pay type, and every discount
     * sharing the max discount's type is flagged. A row is added only where the server flag for
     * that way is 1, in a fixed order and with its way code. Tapping a row applies its discount or
     * falls back to coupons, then sets the order's pay channel and pay type.
     */
    public void initPayWayList(RecyclerView recyclerView, OrderInfoDto orderInfoDto, PayDiscountDto payDiscountDto) {
        PayWayDto payWayDto1 = new PayWayDto();
        PayWayDto payWayDto2 = new PayWayDto();
        PayWayDto payWayDto3 = new PayWayDto();
        PayWayDto payWayDto4 = new PayWayDto();
        PayWayDto payWayDto5 = new PayWayDto();
        PayWayDto payWayDto6 = new PayWayDto();
        PayWayDto payWayDto7 = new PayWayDto();
        PayWayDto payWayDto8 = new PayWayDto();

        if (payDiscountDto != null && payDiscountDto.getList() != null && payDiscountDto.getList().size() > 0) {

            PayDiscountDto.PayDiscount max_discount = payDiscountDto.getMax_discount();

            for (PayDiscountDto.PayDiscount discount : payDiscountDto.getList()
            ) {
                if (max_discount != null && max_discount.getPay_type().equals(discount.getPay_type())) {
                    discount.setMax(true);
                }
                switch (discount.getPay_type()) {
                    case 1:   //支付宝
                        payWayDto1.setDiscount(discount);

                        break;
                    case 2:   //微信
                        payWayDto2.setDiscount(discount);

                        break;
                    case 3:
                        payWayDto3.setDiscount(discount);

                        break;
                    case 6: //中行
                        payWayDto6.setDiscount(discount);
                        break;
                    case 4:
                        payWayDto4.setDiscount(discount);
                        break;
                    case 5:
                        payWayDto5.setDiscount(discount);
                        break;
                    case 7://中行信用卡
                        payWayDto7.setDiscount(discount);
                        break;
                    case 8:
                        payWayDto8.setDiscount(discount);
                        break;
                    default:
                        break;
                }
            }
        }
        List<StoreMultipleItem> selectPeople = new ArrayList<>();

        // The way codes set here drive the switch below: 2, 1, 3, 35, 38, 4, 0 and 39, each mapped
        // to its own pay channel and pay type.
        if (mCommodityReservePeopleInfoDto.getPay_way_ali() == 1) {
            payWayDto1.setWay(2);
            selectPeople.add(new StoreMultipleItem(StoreMultipleItem.COMMODITY_PAY_WAY, 1, payWayDto1));
        }
        if (mCommodityReservePeopleInfoDto.getPay_way_wx() == 1) {
            payWayDto2.setWay(1);
            selectPeople.add(new StoreMultipleItem(StoreMultipleItem.COMMODITY_PAY_WAY, 1, payWayDto2));
        }
        if (mCommodityReservePeopleInfoDto.getPay_way_mpay() == 1) {
            payWayDto3.setWay(3);
            selectPeople.add(new StoreMultipleItem(StoreMultipleItem.COMMODITY_PAY_WAY, 1, payWayDto3));
        }
        if (mCommodityReservePeopleInfoDto.getPay_way_boc() == 1) {
            payWayDto6.setWay(35);
            selectPeople.add(new StoreMultipleItem(StoreMultipleItem.COMMODITY_PAY_WAY, 1, payWayDto6));
        }
        if (mCommodityReservePeopleInfoDto.getPay_way_boc_creditcard() == 1) {
            payWayDto7.setWay(38);
            selectPeople.add(new StoreMultipleItem(StoreMultipleItem.COMMODITY_PAY_WAY, 1, payWayDto7));
        }
        if (mCommodityReservePeopleInfoDto.getPay_way_epay() == 1) {
            payWayDto4.setWay(4);
            selectPeople.add(new StoreMultipleItem(StoreMultipleItem.COMMODITY_PAY_WAY, 1, payWayDto4));
        }
        if (mCommodityReservePeopleInfoDto.getPay_way_icbc() == 1) {
            payWayDto5.setWay(0);
            selectPeople.add(new StoreMultipleItem(StoreMultipleItem.COMMODITY_PAY_WAY, 1, payWayDto5));
        }
        if (mCommodityReservePeopleInfoDto.getPay_way_ffb() == 1) {
            payWayDto8.setWay(39);
            selectPeople.add(new StoreMultipleItem(StoreMultipleItem.COMMODITY_PAY_WAY, 1, payWayDto8));
        }

        StoreAdapter storeAdapter = new StoreAdapter(selectPeople);
        storeAdapter.setOnItemClickListener((adapter, view, position) -> {
            PayWayDto payWayDto = selectPeople.get(position).getPayWayDto();
            if (payWayDto == null) {
                return;
            }

            // A row with a discount leaves coupon mode, recomputes with the discount amount,
            // records the discount id and sends coupon id 0. A row without one restores coupon
            // mode with the stored coupon, sends discount id -1 and sends the coupon id or 0.
            // Neither switch requests integral info.
            if (payWayDto.getDiscount() != null) {    //选择的为优惠
                isClickCoupon = false;
                mSelectedPayDiscount = payWayDto.getDiscount();
                couponCheckIv.setImageResource(R.drawable.circle_check_off);
                commodityTotalPriceChange2(false, payWayDto.getDiscount().getDiscount_amount());

                PayDiscountDto.PayDiscount payDiscount = payWayDto.getDiscount();
                setCouponPriceDetail(payDiscount.getPayTypeTitle(this, payDiscount.getPay_type()), payDiscount.getDiscount_amount());

                orderInfoDto.setStore_commodity_pay_discount_id(payWayDto.getDiscount().getStore_commodity_pay_discount_id());
                mOrderInfoDto.setUser_coupon_id(0);
            } else {      //选择的为原价
                isClickCoupon = true;
                mSelectedPayDiscount = null;
                couponCheckIv.setImageResource(R.drawable.circle_check_on);
                commodityTotalPriceChange2(false, mCouponDiscountAmount);
                setCouponPriceDetail(null, mCouponDiscountAmount);

                orderInfoDto.setStore_commodity_pay_discount_id(-1);
                mOrderInfoDto.setUser_coupon_id(mUserCouponId != -1 ? mUserCouponId : 0);
            }
            // The presenter also receives the chosen way and its code, which payment uses later.
            mPresenter.setPayWayDto(payWayDto);
            mPresenter.setPayChannel(payWayDto.getWay());
            // Example: way 2 sends pay channel 3 with pay type 1, and way 0 sends channel 7 with
            // type 5. An unknown way leaves the row unchecked and the channel fields unchanged.
            switch (payWayDto.getWay()) {
                case 2:
                    storeAdapter.setChecked(true, position);
                    if (orderInfoDto != null) {
                        orderInfoDto.setPay_channel_id(3);
                        orderInfoDto.setPay_type(1);
                    }
                    break;
                case 1:
                    storeAdapter.setChecked(true, position);
                    if (orderInfoDto != null) {
                        orderInfoDto.setPay_channel_id(1);
                        orderInfoDto.setPay_type(2);
                    }
                    break;
                case 3:
                    storeAdapter.setChecked(true, position);
                    if (orderInfoDto != null) {
                        orderInfoDto.setPay_channel_id(4);
                        orderInfoDto.setPay_type(3);
                    }
                    break;
                case 0:
                    storeAdapter.setChecked(true, position);
                    if (orderInfoDto != null) {
                        orderInfoDto.setPay_channel_id(7);
                        orderInfoDto.setPay_type(5);
                    }
                    break;
                case 4:
                    storeAdapter.setChecked(true, position);
                    if (orderInfoDto != null) {
                        orderInfoDto.setPay_channel_id(26);
                        orderInfoDto.setPay_type(4);
                    }
                    break;

                case 35:
                    storeAdapter.setChecked(true, position);
                    if (orderInfoDto != null) {
                        orderInfoDto.setPay_channel_id(35);
                        orderInfoDto.setPay_type(6);
                    }
                    break;

                case 38:
                    storeAdapter.setChecked(true, position);
                    if (orderInfoDto != null) {
                        orderInfoDto.setPay_channel_id(38);
                        orderInfoDto.setPay_type(7);
                    }
                    break;
                case 39:
                    storeAdapter.setChecked(true, position);
                    if (orderInfoDto != null) {
                        orderInfoDto.setPay_channel_id(39);
                        orderInfoDto.setPay_type(8);
                    }
                    break;
                default:
                    break;
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        storeAdapter.bindToRecyclerView(recyclerView);

        // When a maximum discount exists, its pay way is preselected after a short delay. If none
        // of the listed ways carries it, nothing gets selected. Without discount data, the first
        // way is selected at once; with no pay way listed, nothing is selected.
        if (selectPeople.isEmpty()) {
            return;
        }
        if (payDiscountDto != null && payDiscountDto.getMax_discount() != null) {
            for (int index = 0; index < selectPeople.size(); index++) {
                PayWayDto payWayDto = selectPeople.get(index).getPayWayDto();
                // getMax is true only for discounts flagged in the matching loop above.
                if (payWayDto.getDiscount() != null && payWayDto.getDiscount().getMax()) {
                    int finalIndex = index;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            storeAdapter.getOnItemClickListener().onItemClick(storeAdapter, null, finalIndex);
                        }
                    }, 200);
                    return;
                }
            }
        } else {
            // Without discount data, the first listed way is clicked at once, which also applies
            // coupon mode for it.
            storeAdapter.getOnItemClickListener().onItemClick(storeAdapter, null, 0);
        }
    }

    //澳门宝回调
    @Override //支付宝
    public void AliPayInterfaces(PayResult payResult) {
        // Results from the pay SDK are passed to the presenter, with true for this callback and
        // false for the MPay one.
        if (null != mPresenter) {
            mPresenter.dealMacauPassResult(true, payResult);
        }
    }

    /**
     * Left empty, so results delivered to this callback are not handled here.
     */
    @Override //微信
    public void WeChatPayInterfaces(PayResult payResult) {
    }


    @Override // 澳门支付
    public void MPayInterfaces(PayResult payResult) {
        if (null != mPresenter) {
            mPresenter.dealMacauPassResult(false, payResult);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back pops a top fragment if one exists; otherwise the presenter asks for exit
        // confirmation. The key is always consumed, so back never closes the page directly.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (getTopFragment() != null) {
                getSupportDelegate().pop();
            } else {
                if (null != mPresenter) {
                    mPresenter.confirmExitTip();
                }
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 提交订单错误码
     */
    private int mSubmitOrderErrorCode;

    /**
     * Always returns result code 200 with the end-pay flag, the last submit error code and the
     * latest price data, so the launching screen can react. launchActivity opens this page with
     * request code 100.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("end_pay", mIsEndPay);
        intent.putExtra("submit_order_error_code", mSubmitOrderErrorCode);
        intent.putExtra("commodity_price_dto", (Parcelable) mCommodityPriceDto);
        setResult(200, intent);
        super.finish();
    }


    /**
     * Handles three requests: 100 from pages opened by this one, the traveller dialog, and 99 for
     * the delivery address.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                switch (resultCode) {
                    case 200:
                        // A result of 200 carrying end_pay true finishes this page too, passing
                        // the flag on through finish.
                        mIsEndPay = data.getBooleanExtra("end_pay", false);

                        if (mIsEndPay) {
                            finish();
                        }
                        break;

                    case 201:

                        // 获取选中后的优惠券
                        if (data.hasExtra("store_coupon")) {
                            StoreCouponDto.UserCouponsBean userCoupon = data.getParcelableExtra("store_coupon");
                            // A null coupon clears the choice; a present coupon updates only the
                            // parts it carries. The discount side is then reapplied.
                            if (userCoupon != null) {
                                UserCouponDto userCouponDto = userCoupon.getUser_coupon();
                                CouponDto couponDto = userCoupon.getCoupon();
                                if (couponDto != null) {
                                    mCouponDiscountAmount = couponDto.getCurrency_coupon_amount();
                                }
                                if (userCouponDto != null) {
                                    mUserCouponId = userCouponDto.getUser_coupon_id();
                                }
                            } else {
                                mUserCouponId = -1;
                                mCouponDiscountAmount = null;
                            }

                            selectedDiscountsWay(mIsSelectedFirstOrderDiscount);
                        }
                        break;
                }
                break;
        }

        // An edited traveller that matches a listed one by trip people info id updates it in place
        // and refreshes both lists. A new traveller is inserted just before the trailing add
        // entry.
        if (requestCode == AddTravelActivityDialog.ADD_TRAVEL_REQUEST_CODE && Activity.RESULT_OK == resultCode) {
            TravcePeopleDto travcePeopleDto = (TravcePeopleDto) data.getSerializableExtra("TravcePeopleDto");
            TravelAddPeopleAdapter travelAddPeopleAdapter = (TravelAddPeopleAdapter) travelAddRecyclerView.getAdapter();
            for (int i = 0; i < travelAddPeopleAdapter.getData().size(); i++) {
                TravcePeopleDto currentTravcePeopleDto = travelAddPeopleAdapter.getData().get(i);
                if (currentTravcePeopleDto.getTrip_people_info_id() == travcePeopleDto.getTrip_people_info_id()) {
                    currentTravcePeopleDto.setReserve_people_name(travcePeopleDto.getReserve_people_name());

                    currentTravcePeopleDto.setReserve_people_firstname(travcePeopleDto.getReserve_people_firstname());
                    currentTravcePeopleDto.setReserve_people_lastname(travcePeopleDto.getReserve_people_lastname());

                    currentTravcePeopleDto.setReserve_people_sex(travcePeopleDto.getReserve_people_sex());
                    currentTravcePeopleDto.setReserve_people_phone(travcePeopleDto.getReserve_people_phone());
                    currentTravcePeopleDto.setReserve_people_travel(travcePeopleDto.getReserve_people_travel());
                    currentTravcePeopleDto.setReserve_people_travel_type(travcePeopleDto.getReserve_people_travel_type());
                    currentTravcePeopleDto.setReserve_people_travel_period_of_validity(travcePeopleDto.getReserve_people_travel_period_of_validity());
                    currentTravcePeopleDto.setReserve_people_birthday(travcePeopleDto.getReserve_people_birthday());
                    currentTravcePeopleDto.setReserve_people_country_or_district(travcePeopleDto.getReserve_people_country_or_district());
                    travelAddPeopleAdapter.notifyItemChanged(i);


                    travelRecyclerView.getAdapter().notifyDataSetChanged();

                    return;
                }
            }
            travelAddPeopleAdapter.addData(travelAddPeopleAdapter.getData().size() - 1, travcePeopleDto);
        }

        // The returned address becomes the delivery address used on pay and replaces the
        // add-address prompt.
        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            AddressDto addressDto = (AddressDto) data.getSerializableExtra("AddressDto");
            if (addressDto != null) {
                mCommodityReservePeopleInfoDto.setUserAddr(addressDto);
                deliveryName.setText(addressDto.getName() + " " + addressDto.getPhone_number());
                addressDesc.setText(addressDto.getCity_name() + " " + addressDto.getAddr_detail());

                deliveryAddAddress.setVisibility(View.GONE);
                deliveryAddressLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mStartTime = new Date().getTime();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 结束记录页面停留时间
        long endTime = new Date().getTime();
        // Reports whole seconds since the last resume; a stay of 12.8 seconds is sent as 12.
        int stayTime = (int) ((endTime - mStartTime) / 1000);
        final String tag = "kStoreEventKeyPayStayDuration";
        FMEventUtils.getInstance(this).onCustomEventStatistic(tag, stayTime);
    }

    @Override
    public void onDestroy() {
        // Unregisters from RxBus and detaches the presenter before the base class is destroyed.
        // Callbacks that check for a null presenter then do nothing.
        RxBus.getDefault().unregister(this);
        if (null != mPresenter) {
            mPresenter.detachView();
            mPresenter = null;
        }
        super.onDestroy();
    }
}
