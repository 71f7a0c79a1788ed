/*
 * Shows one order fetched by trade id, and lets the user scan a merchant QR code to verify the
 * order's coupon tickets. launchActivity puts the trade id in the intent. init creates the
 * services and calls getData, which stores the response in mOrderDetail and passes it to setData.
 * setData picks which sections to show from the order status, the filled reservation fields and
 * the delivery way. Click handlers read mOrderDetail to open vouchers, comments, customer service
 * or product pages, or to start the camera scanner. A scan result flows through onActivityResult,
 * searchCoupon, showDialog and showVerifyFinishDialog, and a successful verification reloads the
 * order.
 */
package com.talvedor.findmacau.auth.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.mivoto.targetjumpintercept.action.SingleCall;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.LoginValid;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.BaseStatic;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.CouponVerifyDto;
import com.talvedor.findmacau.data.remote.dto.MyOrderDetailDto;
import com.talvedor.findmacau.data.remote.service.AuthService;
import com.talvedor.findmacau.data.remote.service.CouponService;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.main.activity.CustomScanActivity;
import com.talvedor.findmacau.store.activity.CommodityDetailActivity;
import com.talvedor.findmacau.store.activity.HotelDetailActivity;
import com.talvedor.findmacau.store.activity.WriteCommodityCommentActivity;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.FMStringUtls;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.utils.QRCodeUtil;
import com.talvedor.findmacau.utils.QYUtils;
import com.talvedor.findmacau.utils.TimeUtils;
import com.talvedor.findmacau.widget.AmountView;
import com.talvedor.findmacau.widget.multiplestatuslayout.MultipleStatusLayoutManager;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.vondear.rxtools.view.RxToast;

import java.math.RoundingMode;
import java.util.List;

/**
 * 订单详情
 */
@Deprecated
public class MyOrderDetailActivity extends BaseActivity {

    @BindView(R.id.qr_code)
    ImageView qrCode;
    @BindView(R.id.nucleic_acid_check)
    TextView nucleicAcidCheck;
    @BindView(R.id.nucleic_acid_check_layout)
    LinearLayout nucleicAcidCheckLayout;
    @BindView(R.id.order_title_layout)
    RelativeLayout orderTitleLayout;
    @BindView(R.id.electronics_layout)
    RelativeLayout electronicsLayout;
    /**
     * Status overlay built on the status view. getData's callbacks switch it between content,
     * empty and error, and its retry listeners switch it to loading.
     */
    private MultipleStatusLayoutManager mStatusLayoutManager;
    private AuthService mAuthService;
    /**
     * Last order received. It is null until the first successful response, so each click handler
     * that reads it checks for null first.
     */
    private MyOrderDetailDto mOrderDetail;
    /**
     * First read from the trade_id extra, then replaced by the id in each response. searchCoupon
     * and the verify request send it as a decimal string.
     */
    private int mTradeId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order_detail;
    }

    /**
     * Only trade_id is put in the extras, so getData reads item_position as its default -1 on this
     * path.
     */
    public static void launchActivity(Context context, int trade_id) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("trade_id", trade_id);
        intent.putExtras(bundle);
        intent.setClass(context, MyOrderDetailActivity.class);
        // From an Activity the screen is started for a result with request code 110, so the
        // RESULT_OK and intent set in finish reach the caller. From any other context it is
        // started plainly and no result is delivered.
        if (context instanceof Activity)
            ((Activity) context).startActivityForResult(intent, 110);
        else
            context.startActivity(intent);

    }

    /**
     * Root view for MultipleStatusLayoutManager. The scrollview is made visible only after an
     * order has been received.
     */
    @BindView(R.id.status)
    View status;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.photo)
    ImageView photo;
    @BindView(R.id.title)
    TextView title;
    /**
     * Scan button. Its tag holds the order's ticket_number_parent, which searchCoupon and the
     * verify request read back as the ticket number.
     */
    @BindView(R.id.use_scan)
    TextView useScan;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.name_layout)
    LinearLayout nameLayout;
    @BindView(R.id.country)
    TextView country;
    @BindView(R.id.country_name)
    TextView countryName;
    @BindView(R.id.country_layout)
    LinearLayout countryLayout;
    @BindView(R.id.birthday)
    TextView birthday;
    @BindView(R.id.birthday_name)
    TextView birthdayName;
    @BindView(R.id.birthday_layout)
    LinearLayout birthdayLayout;
    @BindView(R.id.id_card)
    TextView idCard;
    @BindView(R.id.id_card_name)
    TextView idCardName;
    @BindView(R.id.id_card_layout)
    LinearLayout idCardLayout;
    @BindView(R.id.macau_card)
    TextView macauCard;
    @BindView(R.id.macau_card_layout)
    LinearLayout macauCardLayout;
    @BindView(R.id.marital_status)
    TextView maritalStatus;
    @BindView(R.id.marital_status_layout)
    LinearLayout maritalStatusLayout;
    @BindView(R.id.reservation_channel)
    TextView reservationChannel;
    @BindView(R.id.reservation_channel_layout)
    LinearLayout reservationChannelLayout;
    @BindView(R.id.spelling)
    TextView spelling;
    @BindView(R.id.spelling_layout)
    LinearLayout spellingLayout;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.phone_layout)
    LinearLayout phoneLayout;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.email_layout)
    LinearLayout emailLayout;
    @BindView(R.id.address_name)
    TextView addressName;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.address_layout)
    LinearLayout addressLayout;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.remark_name)
    TextView remarkName;
    @BindView(R.id.remark_layout)
    LinearLayout remarkLayout;
    @BindView(R.id.logistic_company)
    TextView logisticCompany;
    @BindView(R.id.logistic_code)
    TextView logisticCode;
    @BindView(R.id.logistic_info)
    TextView logisticInfo;
    @BindView(R.id.logistic_layout)
    LinearLayout logisticLayout;
    @BindView(R.id.electronic_certificate)
    TextView electronicCertificate;
    @BindView(R.id.look_voucher_btn)
    Button lookVoucherBtn;
    @BindView(R.id.trade_number)
    TextView tradeNumber;
    @BindView(R.id.travel)
    TextView travel;
    @BindView(R.id.travel_layout)
    LinearLayout travelLayout;
    /**
     * Measured once per setData call. Its width is copied onto the birthday, address, id-card and
     * remark labels so those rows line up with it.
     */
    @BindView(R.id.travel_name)
    TextView travelName;
    @BindView(R.id.pay_time)
    TextView payTime;
    @BindView(R.id.effective_date)
    TextView effectiveDate;
    @BindView(R.id.effective_date_name)
    TextView effectiveDateName;
    @BindView(R.id.qr_code_layout)
    LinearLayout qrCodeLayout;
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.payment_total)
    TextView paymentTotal;
    @BindView(R.id.discount)
    TextView discount;
    /**
     * Shown only for completed, unreviewed orders, and hidden again when a review reports
     * completion.
     */
    @BindView(R.id.write_comment_tv)
    LinearLayout writeCommentTv;
    @BindView(R.id.payment_annual)
    TextView paymentAnnual;
    @BindView(R.id.integral_discount)
    TextView integralDiscount;
    /**
     * While this is visible, setData fills the delivery sections. Statuses -2 and 2 hide it and
     * show noSureLayout instead, and nothing here makes it visible again.
     */
    @BindView(R.id.sure_layout)
    FrameLayout sureLayout;
    @BindView(R.id.no_sure_layout)
    View noSureLayout;

    @BindView(R.id.start_place_tv)
    TextView startPlaceTv;
    @BindView(R.id.end_place_tv)
    TextView endPlaceTv;
    @BindView(R.id.reserve_time_tv)
    TextView reserveTimeTv;
    @BindView(R.id.reserve_people_count_tv)
    TextView reservePeopleCountTv;
    @BindView(R.id.flight_number_tv)
    TextView flightNumberTv;
    @BindView(R.id.airport_name_tv)
    TextView airportNameTv;
    @BindView(R.id.hotel_name_tv)
    TextView hotelNameTv;
    @BindView(R.id.hotel_address_tv)
    TextView hotelAddressTv;
    @BindView(R.id.start_place_ll)
    LinearLayout startPlaceLl;
    @BindView(R.id.end_place_ll)
    LinearLayout endPlaceLl;
    @BindView(R.id.reserve_time_ll)
    LinearLayout reserveTimeLl;
    @BindView(R.id.reserve_people_count_ll)
    LinearLayout reservePeopleCountLl;
    @BindView(R.id.reserve_date_tv)
    TextView reserveDateTv;
    @BindView(R.id.validity_certificate_tv)
    TextView validityCertificateTv;
    /**
     * Heading for electronicCertificate. It is always shown and hidden together with that text.
     */
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.options_desc)
    TextView optionsDesc;
    @BindView(R.id.check_in_ll)
    LinearLayout checkInLl;
    @BindView(R.id.check_in_person_ll)
    LinearLayout checkInPersonLl;
    @BindView(R.id.check_in_tv)
    TextView checkInTv;
    @BindView(R.id.check_out_ll)
    LinearLayout checkOutLl;
    @BindView(R.id.check_out_tv)
    TextView checkOutTv;
    /**
     * Read from the item_position extra with -1 as the default, and passed through unchanged to
     * WriteCommodityCommentActivity.
     */
    private int mItemPosition;
    /**
     * Serves both the coupon lookup in searchCoupon and the verify request in showDialog.
     */
    CouponService couponService;
    /**
     * Data intent from the most recent onActivityResult call, possibly null. finish hands it back
     * to the caller.
     */
    private Intent mResultIntent;

    /**
     * Creates both services and starts the first load. It then builds the status overlay, whose
     * error, no-network and empty listeners all use the same retry: show loading, then request the
     * order again.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        couponService = new CouponService();
        setStatisticPagePathId(FMEventUtils.EventID.OrderDetailPagePathId);
        getActivityComponent().inject(this);
        mAuthService = new AuthService();
        // The first load passes the activity to the subscriber. The retry listeners below pass
        // null and show the overlay's own loading view instead.
        getData(this);

        mStatusLayoutManager = MultipleStatusLayoutManager.generate(status);
        mStatusLayoutManager.setErrorListener(view -> {
            if (mStatusLayoutManager != null) {
                mStatusLayoutManager.showLoading();
                getData(null);
            }
        });
        mStatusLayoutManager.setNoNetworkListener(view -> {
            if (mStatusLayoutManager != null) {
                mStatusLayoutManager.showLoading();
                getData(null);
            }
        });
        mStatusLayoutManager.setEmptyListener(view -> {
            if (mStatusLayoutManager != null) {
                mStatusLayoutManager.showLoading();
                getData(null);
            }
        });
    }

    /**
     * Re-reads the extras on every call, so retries and the reload after verification request the
     * same trade id. A missing bundle or missing trade_id returns without a request, and the
     * overlay keeps its current state.
     */
    private void getData(Context context) {
        Bundle extras = getIntent().getExtras();
        if (extras == null)
            return;
        mTradeId = extras.getInt("trade_id", -1);
        mItemPosition = extras.getInt("item_position", -1);
        if (mTradeId == -1)
            return;
        // The subscription is registered with mRxManager from BaseActivity.
        mRxManager.add(mAuthService.myOrderDetail(mTradeId).subscribe(new ResponseSubscriber<MyOrderDetailDto>(context) {
            @Override
            protected void resonpseOnNext(MyOrderDetailDto myOrderDetailDto) {
                // setData runs before the null check and returns early on null, so an empty
                // response only switches the overlay to its empty state.
                mOrderDetail = myOrderDetailDto;
                setData(myOrderDetailDto);
                if (mOrderDetail != null) {
                    mStatusLayoutManager.showContent();
                    scrollview.setVisibility(View.VISIBLE);
                } else {
                    mStatusLayoutManager.showEmpty();
                }
            }

            @Override
            protected void resonpseOnError(int code, String errmsg) {
                // The server message is shown as a warning toast, and the overlay enters its error
                // state for that code, from which the error listener can retry.
                RxToast.warning(errmsg);
                mStatusLayoutManager.showError(code);
            }
        }));
    }

    /**
     * Renders the whole order in one pass: header and prices, reservation rows, then the delivery
     * sections. Most rows are hidden when their value is empty or null, and a null DTO leaves the
     * screen untouched.
     */
    private void setData(MyOrderDetailDto myOrderDetailDto) {
        if (myOrderDetailDto == null)
            return;
        // Stored even when it is null. When the tag is null, searchCoupon and the verify request
        // fall back to an empty ticket number.
        useScan.setTag(myOrderDetailDto.getTicket_number_parent());
        List<MyOrderDetailDto.TicketsInfoBean> tickets_info = myOrderDetailDto.getTickets_info();
        // The scan button appears only when the order has at least one ticket. Delivery way 8
        // hides it again further down.
        if (tickets_info != null && tickets_info.size() > 0) {
            useScan.setVisibility(View.VISIBLE);
        } else {
            useScan.setVisibility(View.GONE);
        }
        mTradeId = myOrderDetailDto.getTrade_id();
        // Status picks the section visibility, label and header color. -3 (unpaid) and -2
        // (unconfirmed) are orange with no delivery sections. -1 (completed) and 1 (labelled
        // refun) are blue with all three sections. 2 (handling) is orange. Any other value leaves
        // these views as they were.
        int status = myOrderDetailDto.getStatus();
        if (status == -3) {
            electronicsLayout.setVisibility(View.GONE);
            logisticLayout.setVisibility(View.GONE);
            qrCodeLayout.setVisibility(View.GONE);
            statusTv.setText(getString(R.string.unpaid));
            orderTitleLayout.setBackgroundResource(R.drawable.bg_order_detail_orange);
        } else if (status == -2) {
            electronicsLayout.setVisibility(View.GONE);
            logisticLayout.setVisibility(View.GONE);
            qrCodeLayout.setVisibility(View.GONE);
            statusTv.setText(getString(R.string.unconfirmed));
            sureLayout.setVisibility(View.GONE);
            noSureLayout.setVisibility(View.VISIBLE);
            orderTitleLayout.setBackgroundResource(R.drawable.bg_order_detail_orange);
        } else if (status == -1) {
            electronicsLayout.setVisibility(View.VISIBLE);
            logisticLayout.setVisibility(View.VISIBLE);
            qrCodeLayout.setVisibility(View.VISIBLE);
            statusTv.setText(getString(R.string.completed));
            orderTitleLayout.setBackgroundResource(R.drawable.bg_order_detail_blue);
        } else if (status == 1) {
            electronicsLayout.setVisibility(View.VISIBLE);
            logisticLayout.setVisibility(View.VISIBLE);
            qrCodeLayout.setVisibility(View.VISIBLE);
            statusTv.setText(getString(R.string.refun));
            orderTitleLayout.setBackgroundResource(R.drawable.bg_order_detail_blue);
        } else if (status == 2) {
            electronicsLayout.setVisibility(View.GONE);
            logisticLayout.setVisibility(View.GONE);
            qrCodeLayout.setVisibility(View.GONE);
            statusTv.setText(getString(R.string.handling));
            sureLayout.setVisibility(View.GONE);
            noSureLayout.setVisibility(View.VISIBLE);
            orderTitleLayout.setBackgroundResource(R.drawable.bg_order_detail_orange);
        }

        // For example, status -1 with is_reviewed 0 shows the button, while status -1 with
        // is_reviewed 1, or any other status, hides it.
        if (status == -1 && myOrderDetailDto.getIs_reviewed() == 0) {
            writeCommentTv.setVisibility(View.VISIBLE);
        } else {
            writeCommentTv.setVisibility(View.GONE);
        }
        optionsDesc.setText(myOrderDetailDto.getOptions_desc());
        title.setText(myOrderDetailDto.getTitle());
        // 支付总价
        String currency_type = myOrderDetailDto.getCurrency_type();
        // Every amount is formatted with RoundingMode.UP and the same three flags, then prefixed
        // by the currency code and a space before it is placed into its string resource.
        String paymentTotalPrice = FMStringUtls.formatPrice(myOrderDetailDto.getPayment_total(), RoundingMode.UP, false, false, true);
        paymentTotal.setText(getString(R.string.payment_total, currency_type + " " + paymentTotalPrice));
        // 积分折扣
        String integralPrice = FMStringUtls.formatPrice(myOrderDetailDto.getIntegral_price(), RoundingMode.UP, false, false, true);
        integralDiscount.setText(getString(R.string.integral_discount_tip2, currency_type + " " + integralPrice));
        // 优惠折扣
        String couponPrice = FMStringUtls.formatPrice(myOrderDetailDto.getCoupon_amount(), RoundingMode.UP, false, false, true);
        discount.setText(getString(R.string.discount_total, currency_type + " " + couponPrice));
        // 金额部分标橙色显示
        String paymentAnnualPriceStr = FMStringUtls.formatPrice(myOrderDetailDto.getPayment_annual(), RoundingMode.UP, false, false, true);
        String s = getString(R.string.payment_annual_order, currency_type + " " + paymentAnnualPriceStr);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(s);
        // The orange span starts at index 5 and runs to the end of the formatted text, so the
        // first five characters keep the default color.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.find_details_orange)), 5, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        paymentAnnual.setText(spannableString);

        // The product photo is loaded through GlideUtil.loadDefault into the header image.
        GlideUtil.loadDefault(this, myOrderDetailDto.getPhoto_url(), photo);

        // 此次出行的驴友
        if (TextUtils.isEmpty(myOrderDetailDto.getReserve_people_name())) {
            nameLayout.setVisibility(View.GONE);
        } else {
            // Sex -1 shows the bare name, 0 appends two spaces and the sir string, and 1 appends
            // the lady string. Any other value leaves the name view's text unchanged.
            switch (myOrderDetailDto.getReserve_people_sex()) {
                case -1:
                    name.setText(myOrderDetailDto.getReserve_people_name());
                    break;
                case 0:
                    name.setText(myOrderDetailDto.getReserve_people_name() + "  " + getString(R.string.sir));
                    break;
                case 1:
                    name.setText(myOrderDetailDto.getReserve_people_name() + "  " + getString(R.string.lady));
                    break;
            }
        }
        // Measured here, before the birthday, address, id-card and remark branches read its
        // measured width.
        travelName.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The country, travel, birthday, spelling, phone, email, address and remark rows are only
        // hidden here when empty. Their visible state otherwise comes from the layout.
        if (TextUtils.isEmpty(myOrderDetailDto.getReserve_people_country())) {
            countryLayout.setVisibility(View.GONE);
        } else {
            country.setText(myOrderDetailDto.getReserve_people_country());
        }

        if (TextUtils.isEmpty(myOrderDetailDto.getReserve_people_travel())) {
            travelLayout.setVisibility(View.GONE);
        } else {
            travel.setText(myOrderDetailDto.getReserve_people_travel());
        }

        // 证件有效期
        String reserve_people_certificate_validity_period = myOrderDetailDto.getReserve_people_certificate_validity_period();
        if (TextUtils.isEmpty(reserve_people_certificate_validity_period)) {
            validityCertificateTv.setVisibility(View.GONE);
        } else {
            validityCertificateTv.setVisibility(View.VISIBLE);
            // The validity period is formatted with the yyyy-MM-dd pattern and appended after the
            // validity_certificate_tip text.
            String couponValidity = TimeUtils.getNormalTimes(reserve_people_certificate_validity_period, "yyyy-MM-dd");
            validityCertificateTv.setText(getString(R.string.validity_certificate_tip) + couponValidity);
        }

        if (TextUtils.isEmpty(myOrderDetailDto.getReserve_people_birthday())) {
            birthdayLayout.setVisibility(View.GONE);
        } else {
            // The label takes travelName's measured width so it aligns with the other label
            // columns.
            ViewGroup.LayoutParams layoutParams = birthdayName.getLayoutParams();
            layoutParams.width = travelName.getMeasuredWidth();
            birthdayName.setLayoutParams(layoutParams);
            birthday.setText(TimeUtils.getNormalTimes(myOrderDetailDto.getReserve_people_birthday(), "yyyy-MM-dd"));
        }

        // 入住人
        List<String> check_in_persons = myOrderDetailDto.getCheck_in_persons();
        if (check_in_persons == null || check_in_persons.isEmpty()) {
            checkInPersonLl.setVisibility(View.GONE);
        } else {
            checkInPersonLl.setVisibility(View.VISIBLE);

            // Old rows are removed before names are added, so the reload after a verification does
            // not duplicate them. Each name becomes a 14sp hint-colored TextView with 8dp bottom
            // padding, inserted into the check_in_person format string.
            checkInPersonLl.removeAllViews();
            for (String name : check_in_persons) {
                TextView textView = new TextView(this);
                textView.setPadding(0, 0, 0, ConvertUtils.dp2px(8));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setTextColor(ContextCompat.getColor(this, R.color.text_color_hint));
                textView.setText(getString(R.string.check_in_person, name));
                checkInPersonLl.addView(textView);
            }
        }

        // 入住时间
        if (TextUtils.isEmpty(myOrderDetailDto.getCheck_in_date_info())) {
            checkInLl.setVisibility(View.GONE);
        } else {
            checkInLl.setVisibility(View.VISIBLE);

            checkInTv.setText(myOrderDetailDto.getCheck_in_date_info());
        }

        // 退房时间
        if (TextUtils.isEmpty(myOrderDetailDto.getCheck_out_date_info())) {
            checkOutLl.setVisibility(View.GONE);
        } else {
            checkOutLl.setVisibility(View.VISIBLE);

            checkOutTv.setText(myOrderDetailDto.getCheck_out_date_info());
        }


        if (TextUtils.isEmpty(myOrderDetailDto.getReserve_people_spelling())) {
            spellingLayout.setVisibility(View.GONE);
        } else {
            spelling.setText(myOrderDetailDto.getReserve_people_spelling());
        }

        if (TextUtils.isEmpty(myOrderDetailDto.getReserve_people_phone())) {
            phoneLayout.setVisibility(View.GONE);
        } else {
            // Dashes become spaces, so "86-1234" is shown as "86 1234".
            phone.setText(myOrderDetailDto.getReserve_people_phone().replace("-", " "));
        }

        if (TextUtils.isEmpty(myOrderDetailDto.getReserve_people_email())) {
            emailLayout.setVisibility(View.GONE);
        } else {
            email.setText(myOrderDetailDto.getReserve_people_email());
        }

        // 出发地
        if (TextUtils.isEmpty(myOrderDetailDto.getReserve_people_origin())) {
            startPlaceLl.setVisibility(View.GONE);
        } else {
            startPlaceLl.setVisibility(View.VISIBLE);

            startPlaceTv.setText(myOrderDetailDto.getReserve_people_origin());
        }
        // 目的地
        if (TextUtils.isEmpty(myOrderDetailDto.getReserve_people_destination())) {
            endPlaceLl.setVisibility(View.GONE);
        } else {
            endPlaceLl.setVisibility(View.VISIBLE);

            endPlaceTv.setText(myOrderDetailDto.getReserve_people_destination());
        }
        // 预订日期
        String reserve_people_reserve_date = myOrderDetailDto.getReserve_people_reserve_date();
        if (TextUtils.isEmpty(reserve_people_reserve_date)) {
            reserveDateTv.setVisibility(View.GONE);
        } else {
            reserveDateTv.setVisibility(View.VISIBLE);
            String time = TimeUtils.getNormalTimes(reserve_people_reserve_date, "yyyy-MM-dd");
            reserveDateTv.setText(getString(R.string.reserve_date_tip) + time);
        }

        // 预订时间
        if (TextUtils.isEmpty(myOrderDetailDto.getReserve_people_time())) {
            reserveTimeLl.setVisibility(View.GONE);
        } else {
            reserveTimeLl.setVisibility(View.VISIBLE);

            reserveTimeTv.setText(myOrderDetailDto.getReserve_people_time());
        }
        // 预订人数
        if (myOrderDetailDto.getReserve_people_count() <= 0) {
            reservePeopleCountLl.setVisibility(View.GONE);
        } else {
            reservePeopleCountLl.setVisibility(View.VISIBLE);

            reservePeopleCountTv.setText(myOrderDetailDto.getReserve_people_count() + "");
        }
        //航班号
        String reserve_people_flight_number = myOrderDetailDto.getReserve_people_flight_number();
        // The flight number, airport name, hotel name and hotel address each get their tip string
        // prepended and are hidden when empty.
        if (TextUtils.isEmpty(reserve_people_flight_number)) {
            flightNumberTv.setVisibility(View.GONE);
        } else {
            flightNumberTv.setVisibility(View.VISIBLE);
            flightNumberTv.setText(getString(R.string.flight_number_tip) + reserve_people_flight_number);
        }
        //机场名称
        String reserve_people_airport_name = myOrderDetailDto.getReserve_people_airport_name();
        if (TextUtils.isEmpty(reserve_people_airport_name)) {
            airportNameTv.setVisibility(View.GONE);
        } else {
            airportNameTv.setVisibility(View.VISIBLE);
            airportNameTv.setText(getString(R.string.airport_name_tip) + reserve_people_airport_name);
        }

        //酒店名称
        String reserve_people_hotel_name = myOrderDetailDto.getReserve_people_hotel_name();
        if (TextUtils.isEmpty(reserve_people_hotel_name)) {
            hotelNameTv.setVisibility(View.GONE);
        } else {
            hotelNameTv.setVisibility(View.VISIBLE);
            hotelNameTv.setText(getString(R.string.hotel_name_tip) + reserve_people_hotel_name);
        }
        //酒店地址
        String reserve_people_hotel_address = myOrderDetailDto.getReserve_people_hotel_address();
        if (TextUtils.isEmpty(reserve_people_hotel_address)) {
            hotelAddressTv.setVisibility(View.GONE);
        } else {
            hotelAddressTv.setVisibility(View.VISIBLE);
            hotelAddressTv.setText(getString(R.string.hotel_address_tip) + reserve_people_hotel_address);
        }


        if (TextUtils.isEmpty(myOrderDetailDto.getReserve_people_addr())) {
            addressLayout.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams layoutParams = addressName.getLayoutParams();
            layoutParams.width = travelName.getMeasuredWidth();
            addressName.setLayoutParams(layoutParams);
            address.setText(myOrderDetailDto.getReserve_people_addr());
        }

        //证件号码
        String reserve_people_id_card = myOrderDetailDto.getReserve_people_id_card();
        if (TextUtils.isEmpty(reserve_people_id_card)) {
            idCardLayout.setVisibility(View.GONE);
        } else {
            // Unlike the rows above it, this row, the Macau card row, the nucleic-acid row, the
            // channel row and the marital row are also set visible when filled.
            ViewGroup.LayoutParams layoutParams = idCardName.getLayoutParams();
            layoutParams.width = travelName.getMeasuredWidth();
            idCardName.setLayoutParams(layoutParams);
            idCard.setText(reserve_people_id_card);
            idCardLayout.setVisibility(View.VISIBLE);
        }


        //澳门证件
        String reserve_people_macau_card = myOrderDetailDto.getReserve_people_macau_card();
        if (TextUtils.isEmpty(reserve_people_macau_card)) {
            macauCardLayout.setVisibility(View.GONE);
        } else {
            macauCard.setText(reserve_people_macau_card);
            macauCardLayout.setVisibility(View.VISIBLE);
        }
        //核酸检测
        String reserve_people_nucleic_acid_check = myOrderDetailDto.getReserve_people_nucleic_acid_check();
        if (TextUtils.isEmpty(reserve_people_nucleic_acid_check)) {
            nucleicAcidCheckLayout.setVisibility(View.GONE);
        } else {
            nucleicAcidCheck.setText(reserve_people_nucleic_acid_check);
            nucleicAcidCheckLayout.setVisibility(View.VISIBLE);
        }
        //预约渠道
        String reserve_people_reservation_channel = myOrderDetailDto.getReserve_people_reservation_channel();
        if (TextUtils.isEmpty(reserve_people_reservation_channel)) {
            reservationChannelLayout.setVisibility(View.GONE);
        } else {
            reservationChannel.setText(reserve_people_reservation_channel);
            reservationChannelLayout.setVisibility(View.VISIBLE);
        }
        //婚恋状况
        String reserve_people_marital_status = myOrderDetailDto.getReserve_people_marital_status();
        if (TextUtils.isEmpty(reserve_people_marital_status)) {
            maritalStatusLayout.setVisibility(View.GONE);
        } else {
            maritalStatus.setText(reserve_people_marital_status);
            maritalStatusLayout.setVisibility(View.VISIBLE);
        }


        if (TextUtils.isEmpty(myOrderDetailDto.getBuyer_remark())) {
            remarkLayout.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams layoutParams = remarkName.getLayoutParams();
            layoutParams.width = travelName.getMeasuredWidth();
            remarkName.setLayoutParams(layoutParams);
            remark.setText(myOrderDetailDto.getBuyer_remark());
        }
        String trade_number = myOrderDetailDto.getTrade_number();
        // A blank trade number leaves the trade number view's previous text in place.
        if (!StringUtils.isTrimEmpty(trade_number)) {
            String orderCode = getString(R.string.order_code, trade_number);
            tradeNumber.setText(orderCode);
        }

        // Payment time is formatted with seconds and skipped when null.
        if (myOrderDetailDto.getPayment_time() != null)
            payTime.setText(TimeUtils.getNormalTimes(myOrderDetailDto.getPayment_time(), "yyyy-MM-dd HH:mm:ss"));

        // The delivery way decides which of the QR, electronic and logistics sections stay. Ways
        // other than 1, 2, 3 and 8 leave them as the status chain set them.
        if (sureLayout.getVisibility() == View.VISIBLE) {
            switch (myOrderDetailDto.getDelivery_way()) {
                // Physical goods: the logistics section stays only when a non-blank logistics
                // number exists. A missing detail text falls back to no_logistics_info.
                case 1:
                    //实物
                    qrCodeLayout.setVisibility(View.GONE);
                    electronicsLayout.setVisibility(View.GONE);
                    logisticLayout.setVisibility(View.VISIBLE);
                    String logisticsNumber = myOrderDetailDto.getLogistics_number();
                    if (!StringUtils.isTrimEmpty(logisticsNumber)) {
                        logisticLayout.setVisibility(View.VISIBLE);
                        logisticCode.setText(logisticsNumber);
                        logisticCompany.setText(myOrderDetailDto.getLogistics_company_name());
                        logisticInfo.setText(TextUtils.isEmpty(myOrderDetailDto.getLogistics_detail_info()) ?
                                getString(R.string.no_logistics_info) : myOrderDetailDto.getLogistics_detail_info());
                    } else {
                        logisticLayout.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    //电子凭证，证件备注也显示在 electronicCertificate 中
                    qrCodeLayout.setVisibility(View.GONE);
                    electronicsLayout.setVisibility(View.VISIBLE);
                    logisticLayout.setVisibility(View.GONE);
                    String attachmentUrl = myOrderDetailDto.getAttachment_url();
                    // The voucher button is only ever shown here. Its click handler checks the URL
                    // and type again before opening anything.
                    if (!StringUtils.isTrimEmpty(attachmentUrl)) {
                        lookVoucherBtn.setVisibility(View.VISIBLE);
                    }

                    // For this way the certificate text area holds only the credentials remark,
                    // and the effective-date row is always hidden.
                    String credentialsRemark = myOrderDetailDto.getCredentials_remark();
                    if (!StringUtils.isTrimEmpty(credentialsRemark)) {
                        textView2.setVisibility(View.VISIBLE);
                        electronicCertificate.setVisibility(View.VISIBLE);
                        electronicCertificate.setText(credentialsRemark);
                    } else {
                        textView2.setVisibility(View.GONE);
                        electronicCertificate.setVisibility(View.GONE);
                    }
                    effectiveDateName.setVisibility(View.GONE);
                    effectiveDate.setVisibility(View.GONE);
                    break;
                case 3:
                    //二维码
                    qrCodeLayout.setVisibility(View.VISIBLE);
                    electronicsLayout.setVisibility(View.VISIBLE);
                    logisticLayout.setVisibility(View.GONE);
                    // The validity range is shown only when both the start and end dates are
                    // present. Both are formatted as yyyy-MM-dd into the time_to string.
                    if (!TextUtils.isEmpty(myOrderDetailDto.getService_date_start()) && !TextUtils.isEmpty(myOrderDetailDto.getService_date_end())) {
                        String timeS = TimeUtils.getNormalTimes(myOrderDetailDto.getService_date_start(), "yyyy-MM-dd");
                        String timeE = TimeUtils.getNormalTimes(myOrderDetailDto.getService_date_end(), "yyyy-MM-dd");
                        effectiveDate.setText(getString(R.string.time_to, timeS, timeE));
                    } else {
                        effectiveDateName.setVisibility(View.GONE);
                        effectiveDate.setVisibility(View.GONE);
                    }

                    List<MyOrderDetailDto.TicketsInfoBean> ticketsInfo = myOrderDetailDto.getTickets_info();
                    // When the ticket list is null or empty, this whole block is skipped. The QR
                    // section and certificate area then keep the visibility set just above.
                    if (ticketsInfo != null && ticketsInfo.size() > 0) {
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        for (MyOrderDetailDto.TicketsInfoBean item : ticketsInfo) {
                            // Status 0 appends the plain number. -1 adds the refun label, 1 adds
                            // the have_used label, and any other non-zero status adds the overstay
                            // label.
                            if (item.getStatus() == 0)
                                builder.append(item.getTicket_number() + "\n");
                            else {
                                int length = builder.length();
                                String itemstr = item.getTicket_number() + "";
                                if (item.getStatus() == -1)
                                    itemstr += "(" + getString(R.string.refun) + ")\n";
                                else if (item.getStatus() == 1)
                                    itemstr += "(" + getString(R.string.have_used) + ")\n";
                                else
                                    itemstr += "(" + getString(R.string.overstay) + ")\n";
                                builder.append(itemstr);
                                // Worked example: with "5678\n" already in the builder, length is
                                // 5. Ticket "1234" with a 4-character label gives the 11-character
                                // text "1234(xxxx)\n". The grey span then covers 5 to 15, which
                                // excludes the newline, and the strikethrough covers 5 to 9, the
                                // number only.
                                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_hint)), length, length + itemstr.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                builder.setSpan(new StrikethroughSpan(), length, length + item.getTicket_number().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                        // Trimming catches a builder that holds only whitespace. In that case the
                        // certificate area and its heading are hidden.
                        if (!StringUtils.isTrimEmpty(builder.toString())) {
                            textView2.setVisibility(View.VISIBLE);
                            electronicCertificate.setVisibility(View.VISIBLE);
                            String remarkText = myOrderDetailDto.getCredentials_remark();
                            // A non-null remark, even an empty one, is appended after a newline.
                            // Because the last ticket line already ends in a newline, this leaves
                            // a blank line before the remark.
                            if (remarkText != null) {
                                builder.append("\n" + remarkText);
                                electronicCertificate.setText(builder);
                            } else
                                electronicCertificate.setText(builder);
                        } else {
                            textView2.setVisibility(View.GONE);
                            electronicCertificate.setVisibility(View.GONE);
                        }
                        // The QR code encodes the parent ticket number, which is also stored as
                        // the image's tag. Without a parent number the QR section is hidden.
                        if (!TextUtils.isEmpty(myOrderDetailDto.getTicket_number_parent())) {
                            Bitmap mBitmap = QRCodeUtil.createQRCodeWithLogoForTicket(myOrderDetailDto.getTicket_number_parent() + "", this, R.drawable.qr_logo);
                            qrCode.setImageBitmap(mBitmap);
                            qrCode.setTag(myOrderDetailDto.getTicket_number_parent());
                        } else
                            qrCodeLayout.setVisibility(View.GONE);
                    }
                    break;
                // Shows each ticket's code and a QR code for the first ticket. Scanning is not
                // offered for this way, and the validity row is always hidden.
                case 8:
                    useScan.setVisibility(View.GONE);
                    qrCodeLayout.setVisibility(View.VISIBLE);
                    electronicsLayout.setVisibility(View.VISIBLE);
                    logisticLayout.setVisibility(View.GONE);
                    effectiveDateName.setVisibility(View.GONE);
                    effectiveDate.setVisibility(View.GONE);
                    electronicCertificate.setVisibility(View.VISIBLE);

                    //显示券码
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    // Without braces, the for statement is the body of this if, so a null list
                    // leaves the builder empty.
                    if (tickets_info != null)
                    for (MyOrderDetailDto.TicketsInfoBean item : tickets_info) {
                        if (item.getStatus() == 0)
                            builder.append(item.getTicket_number() + "\n");
                        else {
                            int length = builder.length();
                            String itemstr = item.getTicket_number() + "";
                            if (item.getStatus() == -1)
                                itemstr += "(" + getString(R.string.refun) + ")\n";
                            else if (item.getStatus() == 1)
                                itemstr += "(" + getString(R.string.have_used) + ")\n";
                            else
                                itemstr += "(" + getString(R.string.overstay) + ")\n";
                            builder.append(itemstr);
                            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_hint)), length, length + itemstr.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.setSpan(new StrikethroughSpan(), length, length + item.getTicket_number().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    // Set even when empty, so the certificate area is visible but blank for an
                    // order with no tickets.
                    electronicCertificate.setText(builder);

                    // Only the first ticket's number is encoded. It uses a different QRCodeUtil
                    // method from the parent-number code in way 3.
                    if (tickets_info != null && !tickets_info.isEmpty()) {
                        Bitmap bit = QRCodeUtil.createQRCodeWithLogoForTicketNumber(tickets_info.get(0).getTicket_number(), this, R.drawable.qr_logo);

                        qrCode.setImageBitmap(bit);
                    } else
                        qrCodeLayout.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Handles six click targets. Most of them need mOrderDetail and return quietly while it is
     * still null.
     */
    @OnClick({R.id.back_iv, R.id.look_voucher_btn, R.id.use_scan, R.id.write_comment_tv, R.id.contact_customer_service, R.id.order_detail_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.contact_customer_service:
                // The analytics event is logged before customer service opens. The order passed to
                // it may be null.
                FMEventUtils.getInstance(this).onUMEvent("kOrderEventKeyDetailCustomer");
                startQiYuServices(this, mOrderDetail);
                break;
            case R.id.look_voucher_btn:
                if (mOrderDetail == null)
                    return;
                String attachmentUrl = mOrderDetail.getAttachment_url();
                String attachment_type = mOrderDetail.getAttachment_type();
                // A blank URL or blank type opens nothing. After that, only the exact lowercase
                // strings pdf, html, word and image are handled, and any other type does nothing.
                if (StringUtils.isTrimEmpty(attachmentUrl)) {
                    return;
                }
                if (StringUtils.isTrimEmpty(attachment_type)) {
                    return;
                }
                switch (attachment_type) {
                    case "pdf":
                        PDFViewActivity.launchActivity(this, attachmentUrl);
                        break;
                    case "html":
                        // The web-view title is the electronic_voucher string with its full-width
                        // colon removed.
                        X5WebViewActivity.launchActivityWithTitle(this, attachmentUrl, getString(R.string.electronic_voucher).replace("：", ""));
                        break;
                    case "word":
                        // Word files are not opened directly. The attachment URL is inserted into
                        // the office_online string, and the result is loaded in the web view.
                        String url = getString(R.string.office_online, attachmentUrl);
                        X5WebViewActivity.launchActivityWithTitle(this, url, getString(R.string.electronic_voucher).replace("：", ""));
                        break;
                    case "image":
                        X5WebViewActivity.launchActivityWithTitle(this, attachmentUrl, getString(R.string.electronic_voucher).replace("：", ""));
                        break;
                }
                break;
            case R.id.use_scan:
                // The camera permission is requested first. The scanner is started with
                // IntentIntegrator.REQUEST_CODE so that onActivityResult can parse its result with
                // IntentIntegrator. A denial shows a permission dialog instead.
                new RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(granted -> {
                    if (granted) {
                        Intent intent = new Intent(this, CustomScanActivity.class);
                        startActivityForResult(intent, IntentIntegrator.REQUEST_CODE);
                    } else {
                        DialogUtil.permissionDialog(this, getString(R.string.permission_access_camera));
                    }
                });

                break;
            case R.id.write_comment_tv:
                if (mOrderDetail == null)
                    return;
                // The comment screen launch is wrapped in SingleCall together with a LoginValid
                // check and triggered by doCall. Title, options, photo, ids and the item position
                // are read from mOrderDetail when the action runs.
                SingleCall.getInstance().setAction(() -> {
                    String title = mOrderDetail.getTitle();
                    String options_desc = mOrderDetail.getOptions_desc();
                    String photo_url = mOrderDetail.getPhoto_url();
                    int buy_type = mOrderDetail.getBuy_type();
                    // buy_type 3 为酒店
                    int id = buy_type == 3 ? mOrderDetail.getHotel_id() : mOrderDetail.getCommodity_id();
                    int tradeId = mOrderDetail.getTrade_id();
                    WriteCommodityCommentActivity.launchActivity(this, mItemPosition, tradeId, id, buy_type, title, options_desc, photo_url);
                }).addValid(new LoginValid(this)).doCall();
                break;
            // 查看商品详情
            case R.id.order_detail_rl:
                if (mOrderDetail == null)
                    return;
                // Hotels open HotelDetailActivity only when the hotel id is non-zero. Every other
                // buy type opens the commodity detail page by commodity id, without a zero check.
                if (mOrderDetail.getBuy_type() == 3) {
                    int hotelId = mOrderDetail.getHotel_id();
                    if (hotelId == 0) {
                        return;
                    }
                    HotelDetailActivity.launchActivity(this, hotelId, null, null, null, null);
                } else {
                    CommodityDetailActivity.launchActivity(this, mOrderDetail.getCommodity_id());
                }
                break;
        }
    }

    /**
     * Creates a new QYUtils for each call and passes the order and false to openCustomerService.
     */
    public void startQiYuServices(Context context, MyOrderDetailDto myOrderDetailDto) {
        new QYUtils().openCustomerService(context, myOrderDetailDto, false);
    }

    /**
     * Handles two results, a finished review and a scan. Every result's data intent, including
     * null, first replaces mResultIntent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mResultIntent = data;
        // Only an OK result carrying is_review_complete true hides the comment button. The order
        // is not reloaded.
        if (requestCode == BaseStatic.REQUEST_COMMODITY_REVIEW && resultCode == RESULT_OK) {
            if (data == null)
                return;
            boolean comment = data.getBooleanExtra("is_review_complete", false);
            if (comment) {
                writeCommentTv.setVisibility(View.GONE);
            }
        }
        // The scanned text must yield non-blank findmacau_qrcode and code_type values from
        // FMStringUtls.getParmFromUrl, and code_type must be exactly "8". For example, text
        // carrying findmacau_qrcode=M1 and code_type=8 calls searchCoupon("M1"). Every other
        // outcome, including a cancelled scan with no contents, shows the qrcode_tips warning.
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null && !StringUtils.isEmpty(result.getContents())) {
                String httpUrl = result.getContents();
                String merchantId = FMStringUtls.getParmFromUrl(httpUrl, "findmacau_qrcode");
                String codeType = FMStringUtls.getParmFromUrl(httpUrl, "code_type");
                if (StringUtils.isTrimEmpty(merchantId) || StringUtils.isTrimEmpty(codeType)) {
                    RxToast.warning(getString(R.string.qrcode_tips));
                    return;
                }
                if ("8".equals(codeType)) {
                    searchCoupon(merchantId);
                } else {
                    RxToast.warning(getString(R.string.qrcode_tips));
                }
            } else
                RxToast.warning(getString(R.string.qrcode_tips));
        }
    }

    /**
     * Looks up the scanned merchant's coupon for this order, sending the merchant id, the ticket
     * number from the scan button's tag and the trade id as a string. A result opens showDialog
     * with the same merchant id. An error hides the loading view and toasts only a non-blank
     * message.
     */
    private void searchCoupon(String merchantId) {
        showLoading();
        String ticketNumber = "";
        if (useScan.getTag() != null)
            ticketNumber = (String) useScan.getTag();
        mRxManager.add(couponService.searchCouponByOrder(merchantId, ticketNumber, mTradeId + "").subscribe(new ResponseSubscriber<CouponVerifyDto>(this) {
            @Override
            protected void resonpseOnNext(CouponVerifyDto couponVerifyDto) {
                dissmissLoading();
                showDialog(merchantId, couponVerifyDto);
            }

            @Override
            protected void resonpseOnError(int errCode, String errMsg) {
                dissmissLoading();
                if (!StringUtils.isTrimEmpty(errMsg))
                    RxToast.normal(errMsg);
            }
        }));
    }

    /**
     * Builds the verify dialog, in which the user picks how many uses to verify and submits them.
     * The AlertDialog is built cancelable but then set non-cancelable after show, so only the
     * delete and sure buttons close it.
     */
    private void showDialog(String merchantId, CouponVerifyDto couponVerifyDto) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_verify_sales, null);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .setCancelable(true)
                .show();
        Window dialogWindow = dialog.getWindow();
        // The window width is fixed at 320dp, and its height wraps the content.
        dialogWindow.setLayout(SizeUtils.dp2px(320), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);

        TextView title = (TextView) dialogView.findViewById(R.id.title);
        title.setText(couponVerifyDto.getTrade_subject());
        TextView opitionsDesc = (TextView) dialogView.findViewById(R.id.title_desc);
        opitionsDesc.setText(couponVerifyDto.getOptions_desc());
        TextView verifyCount = (TextView) dialogView.findViewById(R.id.verify_count);
        // The is_use_count value is shown in verify_count and also becomes the amount view's
        // storage limit below.
        verifyCount.setText(getString(R.string.verify_count, couponVerifyDto.getIs_use_count() + ""));

        AmountView amountView = (AmountView) dialogView.findViewById(R.id.amount_view);
        // The picker starts at 1 with a minimum of 1. refreshView is called after all four setters
        // so the view reflects them.
        amountView.setMinimum_amount(1);
        amountView.setAmount(1);
        amountView.setGoods_storage(couponVerifyDto.getIs_use_count());
        amountView.setNecessary(1);
        amountView.refreshView();
        dialogView.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int verify_amount = amountView.getAmount();

                // A picked amount of zero or less does nothing and leaves the dialog open.
                if (verify_amount <= 0)
                    return;
                dialog.dismiss();
                showLoading();
                String ticketNumber = "";
                if (useScan.getTag() != null)
                    ticketNumber = (String) useScan.getTag();
                // The tag is read again at submit time, so the ticket number sent matches the scan
                // button's current tag. On success the finish dialog is shown and getData reloads
                // the order, so ticket statuses and labels reflect the new uses.
                mRxManager.add(couponService.verifyCoupon(merchantId, ticketNumber, verify_amount, mTradeId + "").subscribe(new ResponseSubscriber<CouponVerifyDto>(MyOrderDetailActivity.this) {
                    @Override
                    protected void resonpseOnNext(CouponVerifyDto couponVerifyDto) {
                        dissmissLoading();
                        showVerifyFinishDialog(couponVerifyDto);
                        getData(MyOrderDetailActivity.this);
                    }

                    @Override
                    protected void resonpseOnError(int errCode, String errMsg) {
                        dissmissLoading();
                        if (!StringUtils.isTrimEmpty(errMsg))
                            RxToast.normal(errMsg);
                    }
                }));
            }
        });
        // Closes the dialog without sending anything.
        dialogView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Reuses the verify layout to show the result. The picker, the remaining count and the sure
     * button are hidden, leaving delete as the only way to close it, since the dialog is
     * non-cancelable.
     */
    private void showVerifyFinishDialog(CouponVerifyDto couponVerifyDto) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_verify_sales, null);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .setCancelable(true)
                .show();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setLayout(SizeUtils.dp2px(320), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        dialogView.findViewById(R.id.amount_view).setVisibility(View.GONE);
        dialogView.findViewById(R.id.verify_count).setVisibility(View.GONE);
        dialogView.findViewById(R.id.sure).setVisibility(View.GONE);

        TextView headLine = (TextView) dialogView.findViewById(R.id.headline);
        headLine.setText(getString(R.string.successful_use));
        TextView title = (TextView) dialogView.findViewById(R.id.title);
        title.setText(couponVerifyDto.getTrade_subject());
        TextView opitionsDesc = (TextView) dialogView.findViewById(R.id.title_desc);
        opitionsDesc.setText(couponVerifyDto.getOptions_desc());
        TextView verifyCount = (TextView) dialogView.findViewById(R.id.count_text);
        // The verified count is inserted into verify_count2 and placed after the verify_count_text
        // label and a space.
        verifyCount.setText(getString(R.string.verify_count_text) + " " + getString(R.string.verify_count2, couponVerifyDto.getVerify_count()));

        // The time_text label and the time value are separate views, and the same local variable
        // is reused for both.
        TextView time = (TextView) dialogView.findViewById(R.id.time_text);
        time.setVisibility(View.VISIBLE);
        time = (TextView) dialogView.findViewById(R.id.time);
        // The verify time is formatted with seconds.
        time.setText(TimeUtils.getNormalTimes(couponVerifyDto.getVerify_time(), "yyyy-MM-dd HH:mm:ss"));

        dialogView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Always reports RESULT_OK, with the data intent of the last child result, or null if none
     * arrived, to the caller that started this screen for a result.
     */
    @Override
    public void finish() {
        setResult(RESULT_OK, mResultIntent);
        super.finish();
    }
}
