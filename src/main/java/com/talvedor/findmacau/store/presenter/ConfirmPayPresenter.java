/*
 * Runs the order confirmation and payment screen. It builds the list of pay ways the commodity
 * allows and fetches price, coupon and point data. It opens pickers for dates, sex, city, country
 * and points, checks the reservation form, submits the order, and then passes the returned trade
 * number to the helper for the chosen way. Picker callbacks store ISO dates, the HH:mm time and a
 * city code in fields that submitOrder later copies into the order, so those pickers must run
 * before submission for those values to be sent. The chosen pay way lives in mPayWayDto and
 * mPayChannel, which the pay-way list or the setters fill and which clickPayOperation, submitOrder
 * and toPay read. Results reach the screen through the contract View, which each callback
 * null-checks because detachView clears it while requests may still be running.
 */
package com.talvedor.findmacau.store.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.pelsaro.pay.sdk.MacauPaySdk;
import com.pelsaro.pay.sdk.base.PayResult;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.auth.activity.LoginActivity;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.CityDataListDto;
import com.talvedor.findmacau.data.remote.dto.CityDto;
import com.talvedor.findmacau.data.remote.dto.CommodityPriceDto;
import com.talvedor.findmacau.data.remote.dto.CommodityReservePeopleInfoDto;
import com.talvedor.findmacau.data.remote.dto.IntegralInfoDto;
import com.talvedor.findmacau.data.remote.dto.OrderInfoDto;
import com.talvedor.findmacau.data.remote.dto.PayDiscountDto;
import com.talvedor.findmacau.data.remote.dto.PayWayDto;
import com.talvedor.findmacau.data.remote.dto.StoreCouponDto;
import com.talvedor.findmacau.data.remote.service.StoreService;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.store.activity.ConfirmPayActivity;
import com.talvedor.findmacau.store.activity.PayResultActivity;
import com.talvedor.findmacau.store.adapter.StoreAdapter;
import com.talvedor.findmacau.store.adapter.StoreMultipleItem;
import com.talvedor.findmacau.store.contract.ComfirmPayContract;
import com.talvedor.findmacau.store.fragment.CountryChooseFragment;
import com.talvedor.findmacau.utils.BOCPayUtil;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.FMAppInfoUtils;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.FMStringUtls;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.utils.ICBCEPayUtil;
import com.talvedor.findmacau.utils.ICBCPayUtil;
import com.talvedor.findmacau.utils.TimeUtils;
import com.talvedor.findmacau.utils.UserUtils;
import com.talvedor.findmacau.utils.alipay.AliPayUtils;
import com.talvedor.findmacau.utils.macaopasspay.MacaoPassPayUtil;
import com.talvedor.findmacau.utils.tfbpay.TFBPayUtil;
import com.talvedor.findmacau.utils.wxpay.WXPayUtils;
import com.talvedor.fmcore.LanguageConfig;
import com.talvedor.fmcore.helper.RxManager;
import com.vondear.rxtools.view.RxToast;

import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;

/**
 * Keeps a full Activity rather than only the View, because the pickers, dialogs, fragment loading,
 * string lookups and payment helpers all need an Activity context.
 */
public class ConfirmPayPresenter implements ComfirmPayContract.Presenter {
    /**
     * Set by attchView and nulled by detachView; every callback that reports to the screen checks
     * it first, so a late reply after detach is dropped.
     */
    private ComfirmPayContract.View mView;
    /**
     * Collects request subscriptions so detachView can end them together; it is nulled afterwards,
     * so no method that starts a request may run after detach.
     */
    private RxManager mRxManager;
    private Activity mActivity;
    /**
     * Source of every request observable here; results come back through ResponseSubscriber
     * callbacks rather than return values.
     */
    private StoreService mStoreService;
    /**
     * Gives access to the logged-in user, the cached city data and the last saved pay way, all
     * keyed through the Activity.
     */
    private AppData mAppData;
    /**
     * Supplies the currency type sent with price, coupon and reserve-info requests and shown in
     * front of the total.
     */
    private AppConfig mAppConfig;

    /**
     * ISO-8601 copies of picked dates. submitOrder sends these, not the yyyy-MM-dd text shown in
     * the views, so a view filled in some other way than through its picker leaves the matching
     * field null.
     */
    private String mBirthdayIsoTime;
    private String mValidityCertificateIsoTime;
    private String mReservationDateIsoTime;
    /**
     * HH:mm text from chooseReservationTime, sent unchanged as the reservation time.
     */
    private String mReservationTime;

    /**
     * Code of the last place picked in chooseCity. It falls back to the province code when the
     * picked city entry is the blank placeholder, and it is copied to the order only when it is
     * not blank.
     */
    private String mCityCode;
    /**
     * Parallel lists built by setCityData: index i of provinceList and provinceCodeList describe
     * one province, and cityListList.get(i) with cityCodeListList.get(i) hold its cities in the
     * same order. chooseCity depends on these indexes lining up.
     */
    private ArrayList<String> provinceCodeList;
    private ArrayList<ArrayList<String>> cityCodeListList;
    private ArrayList<String> provinceList;
    private ArrayList<ArrayList<String>> cityListList;
    /**
     * Working lists that setCityData reassigns for each province; once it finishes they refer to
     * the last province's lists, which are also inside the outer lists.
     */
    private ArrayList<String> cityList;
    private ArrayList<String> cityCodeList;

    /**
     * Held apart from the manager so that a new getIntegralInfo call can cancel the previous
     * request and only the latest reply reaches the view.
     */
    private Subscription integralSubscribe;
    /**
     * Way code of the chosen pay way (2, 1, 3, 35, 38, 4, 0 or 39 as built here);
     * clickPayOperation switches on it for the analytics name and the app install check.
     */
    private int mPayChannel;
    /**
     * Selected pay way. It stays null until a list item is selected or setPayWayDto is called, and
     * while null, submitOrder stops with a warning and toPay does nothing.
     */
    private PayWayDto mPayWayDto;
    /**
     * The value -1 marks that no trade_id has come back from a submit yet; launchPayResultPage
     * leaves the extra out in that case.
     */
    private int mTradeId=-1;

    /**
     * Created lazily by showPayLoading and handed to each payment helper in toPay, so it is still
     * null there if toPay runs before any submitOrder.
     */
    private Dialog payLoadingDialog;

    /**
     * Each presenter builds its own service, data and config helpers; attchView must still be
     * called before any result can reach a screen.
     */
    public ConfirmPayPresenter(Activity activity) {
        mActivity = activity;
        mRxManager = new RxManager();
        mStoreService = new StoreService();
        mAppData = new AppData();
        mAppConfig = new AppConfig();
    }

    @Override
    public void attchView(ComfirmPayContract.View view) {
        mView = view;
    }

    /**
     * Ends every subscription in the manager and drops the Activity, helpers and view. The
     * presenter must not be used afterwards, since most methods dereference these fields.
     */
    @Override
    public void detachView() {
        mActivity = null;
        mRxManager.clear();
        mRxManager = null;
        mStoreService = null;
        mAppData = null;
        mAppConfig = null;
        mView = null;
    }

    @Override
    public void initMacauPayEnvConfig() {
        // Sets the payment SDK's environment type to 0; this must happen before any payment made
        // through that SDK.
        MacauPaySdk.setEnvironmentType(0);
    }

    /**
     * Lets a scrollable remark box scroll inside the outer scroll view instead of the outer view
     * taking the gesture.
     */
    @Override
    public void solveSlidingConflict(EditText remarkEdit) {
        //解决滑动冲突
        remarkEdit.setOnTouchListener((v, event) -> {
            // While the remark box can still scroll vertically, the parent is told not to
            // intercept touches so the drag moves the text; on ACTION_UP the request is released
            // so later gestures scroll the page again. Returning false keeps the EditText's own
            // touch handling, such as cursor placement and focus.
            if (v.getId() == R.id.remark_et && FMUiUtils.canVerticalScroll(remarkEdit)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
            }
            return false;
        });
    }

    /**
     * Sets the channel directly, outside the list click path; unlike a click, it does not change
     * the order's pay_channel_id or the checked row.
     */
    public void setPayChannel(int payChannel) {
        mPayChannel = payChannel;
    }

    /**
     * Sets the pay way directly; toPay and submitOrder use whatever is stored here, and neither
     * the checked row nor mPayChannel is updated.
     */
    public void setPayWayDto(PayWayDto payWayDto) {
        mPayWayDto = payWayDto;
    }

    /**
     * Builds one list item for each pay way enabled in peopleReserveInfo, attaches any matching
     * discount, binds the list, then selects a default by calling the click listener itself.
     * peopleReserveInfo must not be null, since every flag is read from it; orderInfo may be null,
     * and then only the presenter fields change on a click.
     */
    @Override
    public void initPayWayList(RecyclerView payWayView, OrderInfoDto orderInfo,
            CommodityReservePeopleInfoDto peopleReserveInfo, PayDiscountDto payDiscountDto) {
        // One DTO per possible way is made up front so discounts can be attached before it is
        // known which ways are enabled; DTOs for ways that stay disabled are simply dropped.
        PayWayDto aliPayWayDto = new PayWayDto();
        PayWayDto wxPayWayDto = new PayWayDto();
        PayWayDto moPayWayDto = new PayWayDto();
        PayWayDto bocPayWayDto = new PayWayDto();
        PayWayDto bocPayWayDto2 = new PayWayDto();
        PayWayDto icbcEPayWayDto = new PayWayDto();
        PayWayDto icbcPayWayDto = new PayWayDto();
        PayWayDto fubonPayWayDto = new PayWayDto();

        // Discounts are matched by pay_type 1 to 8, which is not the way code set below; for
        // example, pay_type 6 lands on the DTO later given way 35, and pay_type 5 on way 0.
        // Unknown pay types are ignored, and a later entry with the same type replaces an earlier
        // one.
        if (payDiscountDto != null && payDiscountDto.getList() != null && payDiscountDto.getList().size() > 0) {
            //获取折扣
            List<PayDiscountDto.PayDiscount> discountList = payDiscountDto.getList();
            for (PayDiscountDto.PayDiscount payDiscount : discountList) {
                switch (payDiscount.getPay_type()) {
                    case 1://支付宝
                        aliPayWayDto.setDiscount(payDiscount);
                        break;
                    case 2://微信支付
                        wxPayWayDto.setDiscount(payDiscount);
                        break;
                    case 3://澳门通
                        moPayWayDto.setDiscount(payDiscount);
                        break;
                    case 4://工行E支付
                        icbcEPayWayDto.setDiscount(payDiscount);
                        break;
                    case 5://工商银行信用卡
                        icbcPayWayDto.setDiscount(payDiscount);
                        break;
                    case 6://中国银行支付
                        bocPayWayDto.setDiscount(payDiscount);
                        break;
                    case 7://中国银行信用卡支付
                        bocPayWayDto2.setDiscount(payDiscount);
                        break;
                    case 8://大豐銀行豐付寶
                        fubonPayWayDto.setDiscount(payDiscount);
                        break;
                }
            }
        }
        // A flag equal to 1 adds that way; any other value leaves it out. Items are added in the
        // order 2, 1, 3, 35, 38, 4, 0, 39, which is the order shown and the order the position-0
        // fallback depends on.
        List<StoreMultipleItem> data = new ArrayList<>();
        if (peopleReserveInfo.getPay_way_ali() == 1) {
            // The way codes set here are the values the click listener, clickPayOperation and
            // toPay switch on, and the value compared with the saved pay way.
            aliPayWayDto.setWay(2);
            data.add(new StoreMultipleItem(StoreMultipleItem.COMMODITY_PAY_WAY, 1, aliPayWayDto));
        }
        if (peopleReserveInfo.getPay_way_wx() == 1) {
            wxPayWayDto.setWay(1);
            data.add(new StoreMultipleItem(StoreMultipleItem.COMMODITY_PAY_WAY, 1, wxPayWayDto));
        }
        if (peopleReserveInfo.getPay_way_mpay() == 1) {
            moPayWayDto.setWay(3);
            data.add(new StoreMultipleItem(StoreMultipleItem.COMMODITY_PAY_WAY, 1, moPayWayDto));
        }
        if (peopleReserveInfo.getPay_way_boc() == 1) {
            bocPayWayDto.setWay(35);
            data.add(new StoreMultipleItem(StoreMultipleItem.COMMODITY_PAY_WAY, 1, bocPayWayDto));
        }
        if (peopleReserveInfo.getPay_way_boc_creditcard() == 1) {
            bocPayWayDto2.setWay(38);
            data.add(new StoreMultipleItem(StoreMultipleItem.COMMODITY_PAY_WAY, 1, bocPayWayDto2));
        }
        if (peopleReserveInfo.getPay_way_epay() == 1) {
            icbcEPayWayDto.setWay(4);
            data.add(new StoreMultipleItem(StoreMultipleItem.COMMODITY_PAY_WAY, 1, icbcEPayWayDto));
        }
        if (peopleReserveInfo.getPay_way_icbc() == 1) {
            icbcPayWayDto.setWay(0);
            data.add(new StoreMultipleItem(StoreMultipleItem.COMMODITY_PAY_WAY, 1, icbcPayWayDto));
        }
        if (peopleReserveInfo.getPay_way_ffb() == 1) {
            fubonPayWayDto.setWay(39);
            data.add(new StoreMultipleItem(StoreMultipleItem.COMMODITY_PAY_WAY, 1, fubonPayWayDto));
        }
        StoreAdapter storeAdapter = new StoreAdapter(data);
        // Stores the tapped way in mPayWayDto and mPayChannel and turns its way code into the
        // order's pay_channel_id: 2 becomes 3, 3 becomes 4, 4 becomes 26 and 0 becomes 7, while 1,
        // 35, 38 and 39 keep their own number. For a way code outside these, the fields still
        // change but the row is not checked and the order is untouched.
        storeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener reads the same list passed to the adapter, so the position indexes
                // it directly with no lookup through the adapter.
                PayWayDto payWayDto = data.get(position).getPayWayDto();
                mPayWayDto = payWayDto;
                if (mPayWayDto == null) {
                    return;
                }
                mPayChannel = payWayDto.getWay();
                switch (mPayChannel) {
                    case 2://支付宝
                        storeAdapter.setChecked(true, position);
                        if (orderInfo != null) {
                            orderInfo.setPay_channel_id(3);
                        }
                        break;
                    case 3://澳门通
                        storeAdapter.setChecked(true, position);
                        if (orderInfo != null) {
                            orderInfo.setPay_channel_id(4);
                        }
                        break;
                    case 35://中国银行
                        storeAdapter.setChecked(true, position);
                        if (orderInfo != null) {
                            orderInfo.setPay_channel_id(35);
                        }
                        break;
                    case 39://大豐銀行豐付寶
                        storeAdapter.setChecked(true, position);
                        if (orderInfo != null) {
                            orderInfo.setPay_channel_id(39);
                        }
                        break;
                    case 38://中国银行信用卡支付
                        storeAdapter.setChecked(true, position);
                        if (orderInfo != null) {
                            orderInfo.setPay_channel_id(38);
                        }
                        break;
                    case 1://微信支付
                        storeAdapter.setChecked(true, position);
                        if (orderInfo != null) {
                            orderInfo.setPay_channel_id(1);
                        }
                        break;
                    case 4://工商银行E支付
                        storeAdapter.setChecked(true, position);
                        if (orderInfo != null) {
                            orderInfo.setPay_channel_id(26);
                        }
                        break;
                    case 0://工商银行信用卡
                        storeAdapter.setChecked(true, position);
                        if (orderInfo != null) {
                            orderInfo.setPay_channel_id(7);
                        }
                        break;
                }
            }
        });
        // Nested scrolling is turned off so the list moves with the enclosing scroll view rather
        // than scrolling on its own.
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        payWayView.setNestedScrollingEnabled(false);
        payWayView.setLayoutManager(manager);
        storeAdapter.bindToRecyclerView(payWayView);
        //设置默认支付方式
        if (data.isEmpty()) {
            return;
        }
        // The way saved by the last toPay is preferred. If it is no longer offered, or nothing was
        // saved, position 0 is used. Example: saved way 35 with items [2, 1, 35] selects position
        // 2; saved way 39 with the same items falls back to position 0.
        PayWayDto payWayDto = mAppData.getPayWay(mActivity);
        if (payWayDto != null) {
            int payWay = payWayDto.getWay();
            int position = -1;
            for (int i = 0, size = data.size(); i < size; i++) {
                int way = data.get(i).getPayWayDto().getWay();
                if (payWay != way) {
                    continue;
                }
                position = i;
                break;
            }
            if (position != -1) {
                // Calling the listener directly, with a null view, reuses the tap path, so the
                // fields, the order's channel id and the checked row are set exactly as a real tap
                // would set them.
                storeAdapter.getOnItemClickListener().onItemClick(storeAdapter, null, position);
            } else {
                storeAdapter.getOnItemClickListener().onItemClick(storeAdapter, null, 0);
            }
        } else {
            storeAdapter.getOnItemClickListener().onItemClick(storeAdapter, null, 0);
        }
    }

    /**
     * Makes specialString clickable inside spannableString. The range comes from the first place
     * specialString appears in totalString, so spannableString must hold the same text; if
     * specialString is absent, indexOf gives -1 and setSpan rejects the negative range.
     */
    @Override
    public SpannableString setClickableSpan(SpannableString spannableString, String totalString, String specialString) {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the link styling the superclass applies but removes the underline.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                // The target page is chosen by comparing specialString with the two localized link
                // texts, so the caller must pass exactly those strings; any other text becomes
                // clickable but opens nothing.
                if (StringUtils.equals(mActivity.getString(R.string.terms_for_usage_2), specialString)) {
                    //使用条款
                    String url = mActivity.getString(R.string.terms_for_usage_url);
                    X5WebViewActivity.launchActivity(mActivity, url, null);
                } else if (StringUtils.equals(mActivity.getString(R.string.privacy_policy_2), specialString)) {
                    //隐私政策
                    String url = mActivity.getString(R.string.privacy_policy_url);
                    X5WebViewActivity.launchActivity(mActivity, url, null);
                }
            }
        };
        spannableString.setSpan(clickableSpan, totalString.indexOf(specialString), totalString.indexOf(specialString) + specialString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Fetches the form rules and enabled pay ways for the commodity in the configured currency. A
     * null body is dropped and errors are ignored, so a failure leaves the screen without this
     * data and shows nothing.
     */
    @Override
    public void getReservePeopleInfo(int commodityId) {
        mRxManager.add(mStoreService.getCommodityReservePeopleInfo(commodityId, mAppConfig.getCurrencyType()).subscribe(new ResponseSubscriber<CommodityReservePeopleInfoDto>(mActivity) {
            @Override
            protected void resonpseOnNext(CommodityReservePeopleInfoDto data) {
                if (data==null){
                    return;
                }

                if (mView != null) {
                    mView.getReservePeopleInfoSuccess(data);
                }
            }

            @Override
            protected void resonpseOnError(int errorCode, String errorMessage) {

            }
        }));
    }

    /**
     * Lists the coupons usable for the commodity at the given price. updateTotalPriceAndData calls
     * this with each new goods total, so the coupon list follows price changes. The null and true
     * arguments go to the service unchanged, and errors are silent.
     */
    @Override
    public void getUsableStoreCouponList(int commodityId, double price) {
        mRxManager.add(mStoreService.getStoreCouponList(commodityId, null, mAppConfig.
                getCurrencyType(), price, true).subscribe(new ResponseSubscriber<StoreCouponDto>() {
            @Override
            protected void resonpseOnNext(StoreCouponDto data) {
                if (mView != null) {
                    mView.getUsableStoreCouponListSuccess(data);
                }
            }

            @Override
            protected void resonpseOnError(int errorCode, String errorMessage) {

            }
        }));
    }

    /**
     * Hides the keyboard so the picker is not covered, opens a year-month-day picker on the given
     * date, and on confirm keeps the choice in two forms: yyyy-MM-dd text for the view and an
     * ISO-8601 string for the order.
     */
    @Override
    public void chooseValidityCertificate(Date datetime) {
        KeyboardUtils.hideSoftInput(mActivity);
        TimePickerView datePickerView = new TimePickerView.Builder(mActivity, (date, v) -> {
            // SimpleDateFormat uses the device default locale and time zone, so the shown text
            // follows local time.
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String dateTime = dateFormat.format(date);
            mValidityCertificateIsoTime = TimeUtils.getISO8601Times(date);
            if (mView != null) {
                mView.chooseValidityCertificateSuccess(date, dateTime);
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setSubmitText(mActivity.getString(R.string.confirm))
                .setCancelText(mActivity.getString(R.string.cancel))
                .build();
        Calendar calendar = TimeUtils.dataToCalendar(datetime);
        datePickerView.setDate(calendar);
        datePickerView.show();
    }

    /**
     * Same flow as the validity picker; the ISO value goes to mBirthdayIsoTime, which submitOrder
     * sends only when it is not blank.
     */
    @Override
    public void chooseBirthdayDate(Date datetime) {
        KeyboardUtils.hideSoftInput(mActivity);
        TimePickerView datePickerView = new TimePickerView.Builder(mActivity, (date, v) -> {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String dateTime = dateFormat.format(date);
            mBirthdayIsoTime = TimeUtils.getISO8601Times(date);
            if (mView != null) {
                mView.chooseBirthDaySuccess(date, dateTime);
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setSubmitText(mActivity.getString(R.string.confirm))
                .setCancelText(mActivity.getString(R.string.cancel))
                .build();
        Calendar calendar = TimeUtils.dataToCalendar(datetime);
        datePickerView.setDate(calendar);
        datePickerView.show();
    }

    /**
     * Entry 0 is the "sir" text and entry 1 the "lady" text. submitOrder later maps the shown text
     * back to 0 or 1 by comparing with the same two strings, so the view must display the text
     * passed here. sexIndex preselects the matching entry.
     */
    @Override
    public void chooseSex(int sexIndex) {
        KeyboardUtils.hideSoftInput(mActivity);
        List<String> strings = new ArrayList<>();
        strings.add(mActivity.getResources().getString(R.string.sir));
        strings.add(mActivity.getResources().getString(R.string.lady));
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(mActivity, (options1, option2, options3, v) -> {
            String content = strings.get(options1);
            if (mView != null) {
                mView.chooseSexSuccess(options1, content);
            }
        })
                .setSubmitText(mActivity.getString(R.string.confirm))
                .setCancelText(mActivity.getString(R.string.cancel))
                .build();
        pvOptions.setSelectOptions(sexIndex);
        pvOptions.setPicker(strings);
        pvOptions.show();
    }

    /**
     * Same flow as the other date pickers; the ISO value goes to mReservationDateIsoTime, which
     * submitOrder sends when the reservation date tag is on.
     */
    @Override
    public void chooseReservationDate(Date datetime) {
        KeyboardUtils.hideSoftInput(mActivity);
        TimePickerView datePickerView = new TimePickerView.Builder(mActivity, (date, v) -> {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String dateTime = dateFormat.format(date);
            mReservationDateIsoTime = TimeUtils.getISO8601Times(date);
            if (mView != null) {
                mView.chooseReservationDateSuccess(date, dateTime);
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setSubmitText(mActivity.getString(R.string.confirm))
                .setCancelText(mActivity.getString(R.string.cancel))
                .build();
        Calendar calendar = TimeUtils.dataToCalendar(datetime);
        datePickerView.setDate(calendar);
        datePickerView.show();
    }

    /**
     * Shows only hours and minutes. The HH:mm text is stored in mReservationTime and also passed
     * to the view, so what is shown and what is sent come from the same format call.
     */
    @Override
    public void chooseReservationTime(Date datetime) {
        KeyboardUtils.hideSoftInput(mActivity);
        TimePickerView timePickerView = new TimePickerView.Builder(mActivity, (date, v) -> {
            DateFormat dateFormat = new SimpleDateFormat("HH:mm");
            mReservationTime = dateFormat.format(date);
            if (mView != null) {
                mView.chooseReservationTimeSuccess(date, mReservationTime);
            }
        })
                .setType(TimePickerView.Type.HOURS_MINS)
                .setSubmitText(mActivity.getString(R.string.confirm))
                .setCancelText(mActivity.getString(R.string.cancel))
                .build();
        Calendar calendar = TimeUtils.dataToCalendar(datetime);
        timePickerView.setDate(calendar);
        timePickerView.show();
    }

    /**
     * Shows the country list as a fragment in the host's search_container, so the host must be a
     * BaseActivity with that container. The chosen item text goes to the view; cancel does
     * nothing.
     */
    @Override
    public void chooseCountry() {
        CountryChooseFragment countryChooseFragment = new CountryChooseFragment();
        countryChooseFragment.setmOnItemClickCountryListener(new CountryChooseFragment.OnItemClickCountryListener() {
            @Override
            public void onItemClick(String item) {
                if (mView != null) {
                    mView.chooseCountrySuccess(item);
                }
            }

            @Override
            public void onCancleClick() {

            }
        });
        ((BaseActivity) mActivity).loadRootFragment(R.id.search_container, countryChooseFragment, true, true);
    }

    /**
     * Offers the counts 1 to 6 as text (i runs from 1 while below 7). The view receives the
     * dialog's index rather than the count text, so it must map the index back to a count itself.
     */
    @Override
    public void chooseReservePeopleCount() {
        List<String> dataList = new ArrayList<>();
        for (int i = 1; i < 7; i++) {
            dataList.add("" + i);
        }
        DialogUtil.showPrefixDialog(mActivity, dataList, index -> {
            if (mView != null) {
                mView.choosePeopleCountSuccess(index);
            }
        });
    }

    /**
     * Five region entries in a fixed order. The view gets only the index, so it must read it
     * against this same order; reordering the list changes what each index means.
     */
    @Override
    public void showPrefixDialog() {
        List<String> dataList = new ArrayList<>();
        dataList.add(mActivity.getString(R.string.china));
        dataList.add(mActivity.getString(R.string.hongkong));
        dataList.add(mActivity.getString(R.string.taiwan));
        dataList.add(mActivity.getString(R.string.macau_tip));
        dataList.add(mActivity.getString(R.string.other));
        DialogUtil.showPrefixDialog(mActivity, dataList, index -> {
            if (mView != null) {
                mView.prefixChecked(index);
            }
        });
    }

    /**
     * A null list opens nothing. Otherwise there is one entry per travel document type name in
     * list order, and the view gets the index into that list.
     */
    @Override
    public void showPrefixTravelDialog(List<CommodityReservePeopleInfoDto.ReservationTravelBean> list) {
        List<String> dataList = new ArrayList<>();
        if (list==null){
            return;
        }
        for (CommodityReservePeopleInfoDto.ReservationTravelBean reservationTravelBean : list) {
            dataList.add(reservationTravelBean.getTrade_idcard_type_name());
        }
        DialogUtil.showPrefixDialog(mActivity, dataList, index -> {
            if (mView != null) {
                mView.prefixTravelChecked(index);
            }
        });
    }

    /**
     * Builds the province and city lists for chooseCity. City data comes from the cache, or the
     * first time from citydata/city.json in assets, which is then cached. Names follow the user
     * language: blank or taiwan gives the traditional name, cn the simplified name and en the
     * English name. Any other language picks provinces by the device's traditional check but
     * always uses the traditional name for cities.
     */
    @Override
    public void setCityData() {
        LanguageConfig languageConfig = new LanguageConfig();
        String language = languageConfig.getBaseUserLanguage();
        //获取缓存
        CityDataListDto cityDataListDto = mAppData.getCityData(mActivity);
        if (cityDataListDto == null) {
            cityDataListDto = new CityDataListDto();
            //assets文件获取
            String jsonfromAssets = UserUtils.getJsonfromAssets("citydata/city.json", mActivity);
            Gson gson = new Gson();
            // The TypeToken keeps the generic List<CityDto> type at run time, so Gson builds
            // CityDto elements rather than plain maps.
            List<CityDto> list = gson.fromJson(jsonfromAssets, new TypeToken<List<CityDto>>() {
            }.getType());
            cityDataListDto.setCityDtos(list);
            //保存缓存
            mAppData.saveOrUpdateCityData(cityDataListDto, mActivity);
        }
        List<CityDto> list = cityDataListDto.getCityDtos();
        // With no list from the cache or asset, the picker lists keep their earlier values, which
        // are null before the first successful call.
        if (list == null) {
            return;
        }
        //创建二维数组内存空间
        provinceList = new ArrayList<>();
        provinceCodeList = new ArrayList<>();
        cityListList = new ArrayList<>();
        cityCodeListList = new ArrayList<>();
        //清空数据
        provinceList.clear();
        provinceCodeList.clear();
        cityListList.clear();
        cityCodeListList.clear();
        //获取省级地区
        for (CityDto items : list) {
            String city_code = items.getCity_code();
            String chineseName = items.getCname();//中文名称
            String taiwanName = items.getTname();//繁体中文名称
            String enName = items.getEname();//英文名称
            if (StringUtils.isTrimEmpty(language)) {
                provinceList.add(taiwanName);
            } else {
                switch (language) {
                    case "cn":
                        provinceList.add(chineseName);
                        break;
                    case "taiwan":
                        provinceList.add(taiwanName);
                        break;
                    case "en":
                        provinceList.add(enName);
                        break;
                    default:
                        if (FMAppInfoUtils.localLanguageIsTraditional()) {
                            provinceList.add(taiwanName);
                        } else {
                            provinceList.add(chineseName);
                        }
                        break;
                }
            }
            provinceCodeList.add(city_code);
            //循环添加城市列表
            cityList = new ArrayList<>();
            cityCodeList = new ArrayList<>();
            List<CityDto.CitiesBean> litems = items.getCities();
            if (litems != null && litems.size() > 0) {
                for (CityDto.CitiesBean lItems : litems) {
                    String cityCode = lItems.getCity_code();
                    String l_ChineseName = lItems.getCname();//中文名称
                    String l_taiwanName = lItems.getTname();//繁体中文名称
                    String l_enName = lItems.getEname();//英文名称
                    if (StringUtils.isTrimEmpty(language)) {
                        cityList.add(l_taiwanName);
                    } else {
                        switch (language) {
                            case "cn":
                                cityList.add(l_ChineseName);
                                break;
                            case "taiwan":
                                cityList.add(l_taiwanName);
                                break;
                            case "en":
                                cityList.add(l_enName);
                                break;
                            default:
                                cityList.add(l_taiwanName);
                                break;
                        }
                    }
                    cityCodeList.add(cityCode);
                }
            } else {
                cityList.add("");
                cityCodeList.add("");
            }
            cityListList.add(cityList);
            cityCodeListList.add(cityCodeList);
        }
    }

    /**
     * Opens a two-column picker over the lists from setCityData, which must have run first.
     * Example: options1 = 2 and option2 = 0, where province 2 has no cities, gives content =
     * provinceList[2] and mCityCode = provinceCodeList[2], because the blank city code falls back.
     * With a real city, content is the province, a tab, then the city.
     */
    @Override
    public void chooseCity(int provinceIndex, int cityIndex) {
        KeyboardUtils.hideSoftInput(mActivity);
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(mActivity, (options1, option2, options3, v) -> {
            String content = "";
            if (provinceList != null && provinceList.size() > 0) {
                if (cityListList != null && cityListList.size() > 0) {
                    if (StringUtils.isTrimEmpty(cityListList.get(options1).get(option2))) {
                        if (!StringUtils.isTrimEmpty(provinceList.get(options1))) {
                            content = provinceList.get(options1);
                        }
                    } else {
                        if (!StringUtils.isTrimEmpty(provinceList.get(options1))) {
                            if (!StringUtils.isTrimEmpty(cityListList.get(options1).get(option2))) {
                                content =
                                        provinceList.get(options1)
                                                + "\t"
                                                + cityListList.get(options1).get(option2);
                            } else {
                                content = provinceList.get(options1);
                            }
                        }
                    }
                } else {
                    content = provinceList.get(options1);
                }
            }
            // The code comes from the matching inner list; a blank code means the placeholder
            // city, so the province code is used instead.
            mCityCode = cityCodeListList.get(options1).get(option2);
            if (StringUtils.isTrimEmpty(mCityCode)){
                mCityCode = provinceCodeList.get(options1);
            }
            if (mView != null) {
                mView.chooseCitySuccess(options1, option2, content);
            }
        })
                .setSubmitText(mActivity.getString(R.string.confirm))
                .setCancelText(mActivity.getString(R.string.cancel))
                .build();
        // Preselects only with non-negative indexes; a negative city index with a valid province
        // index selects just the province.
        if (provinceIndex >= 0) {
            if (cityIndex >= 0) {
                pvOptions.setSelectOptions(provinceIndex, cityIndex);
            } else {
                pvOptions.setSelectOptions(provinceIndex);
            }
        }
        pvOptions.setPicker(provinceList, cityListList);
        pvOptions.show();
    }

    /**
     * Offers point amounts from maxIntegral down in steps of 100, stopping once below minIntegral.
     * Example: min 150 and max 500 give 500, 400, 300 and 200; 150 itself is offered only when a
     * step lands on it. If min exceeds max, nothing opens. Confirming an amount starts
     * integralExchange at once.
     */
    @Override
    public void chooseIntegral(int minIntegral, int maxIntegral) {
        if (minIntegral > maxIntegral) {
            return;
        }
        List<String> group = new ArrayList<>();
        group.add(mActivity.getString(R.string.integral));
        // There is only one group and one child list, so the picked group index selects that list
        // and option2 selects the amount.
        List<List<Integer>> child = new ArrayList<>();
        //最大百位数
        List<Integer> childContent = new ArrayList<>();
        for (int i = maxIntegral; i >= minIntegral; i -= 100) {
            childContent.add(i);
        }
        child.add(childContent);
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(mActivity, (options1, option2, options3, v) -> {
            List<Integer> childIntegrals = child.get(options1);
            Integer integral = childIntegrals.get(option2);
            integralExchange(integral);
        })
                .setSubmitText(mActivity.getString(R.string.confirm))
                .setCancelText(mActivity.getString(R.string.cancel))
                .build();
        pvOptions.setPicker(group, child);
        pvOptions.show();
    }

    /**
     * Cancels any earlier request still running, so an older reply cannot overwrite a newer one.
     * The new subscription is also added to the manager so detachView ends it. An error shows the
     * server message as a warning.
     */
    @Override
    public void getIntegralInfo(double lat, double lng, int orderId) {
        if (integralSubscribe != null && !integralSubscribe.isUnsubscribed()) {
            integralSubscribe.unsubscribe();
        }
        integralSubscribe = mStoreService.getIntegralInfo(lat, lng, orderId, null).
                subscribe(new ResponseSubscriber<IntegralInfoDto>() {
                    @Override
                    protected void resonpseOnNext(IntegralInfoDto data) {
                        if (mView != null) {
                            mView.getIntegralInfoSuccess(data);
                        }
                    }

                    @Override
                    protected void resonpseOnError(int errorCode, String errorMessage) {
                        RxToast.warning(errorMessage);
                    }
                });
        mRxManager.add(integralSubscribe);
    }

    /**
     * Asks the server what price the chosen points are worth. The untyped reply is turned back
     * into JSON and read as an object. Only when it holds integral_price does the view get both
     * the points and that price; a null reply, or one without the key, is ignored.
     */
    @Override
    public void integralExchange(int integral) {
        mRxManager.add(mStoreService.integralExchange(integral).subscribe(new ResponseSubscriber<Object>() {
            @Override
            protected void resonpseOnNext(Object data) {
                if (data == null) {
                    return;
                }
                Gson gson = new Gson();
                String strObj = gson.toJson(data);
                JsonObject jobject = new JsonParser().parse(strObj).getAsJsonObject();
                if (jobject.has("integral_price")) {
                    int integralPrice = jobject.get("integral_price").getAsInt();
                    if (mView != null) {
                        mView.chooseIntegralSuccess(integral, integralPrice);
                    }
                }
            }

            @Override
            protected void resonpseOnError(int errorCode, String errorMessage) {
                RxToast.warning(errorMessage);
            }
        }));
    }

    @Override
    public void getCommodityPrice(int commodityId, String optionsCode, String reserveDate) {
        // A request is sent only with a positive id and option codes. Otherwise the call does
        // nothing.
        if (commodityId > 0 && !StringUtils.isTrimEmpty(optionsCode)) {
            // The reply reaches the view only when it is not null; an error with blank text shows
            // nothing, while one with text shows as an error toast.
            mRxManager.add(mStoreService.getCommodityPrice(commodityId, mAppConfig.getCurrencyType(), optionsCode, reserveDate).subscribe(new ResponseSubscriber<CommodityPriceDto>() {
                @Override
                protected void resonpseOnNext(CommodityPriceDto data) {
                    if (data==null){
                        return;
                    }
                    if (mView != null) {
                        mView.getCommodityPriceSuccess(data);
                    }
                }

                @Override
                protected void resonpseOnError(int errorCode, String errorMessage) {
                    if (!StringUtils.isTrimEmpty(errorMessage)) {
                        RxToast.error(errorMessage);
                    }
                }
            }));
        }
    }

    /**
     * Sums present price times count for each order option group whose code matches a returned
     * option, then sets the order's payment, fetches coupons for the new total and rewrites the
     * price text. It returns the goods total without logistics or discount. With no options it
     * returns 0 and changes nothing. Example: options A at 120 and B at 60, with groups A×2 and
     * B×2, give 360.
     */
    @Override
    public double updateTotalPriceAndData(CommodityPriceDto data, OrderInfoDto orderInfo, int commodityId, boolean isSelectedFirstOrderDiscount, int logisticsPrice, int firstOrderAmount, int listFirstOrderId, String commodityTitle, TextView totalPriceView) {
        List<CommodityPriceDto.CommodityOptionsBean> options = data.getCommodity_options();
        double totalPrice = 0;
        double displayPrice = 0;
        if (options != null && options.size() > 0) {
            for (CommodityPriceDto.CommodityOptionsBean optionsBean : options) {
                String bOptionCode = optionsBean.getCode();
                //获取SKU商品商品数量与组合数据
                if (orderInfo != null) {
                    List<OrderInfoDto.OptionsCodeGroupBean> codeGroupBeans = orderInfo.getOptions_code_group();
                    if (codeGroupBeans != null && codeGroupBeans.size() > 0) {
                        for (OrderInfoDto.OptionsCodeGroupBean codeGroupBean : codeGroupBeans) {
                            int count = codeGroupBean.getCount();
                            String optionCode = codeGroupBean.getOption_code();
                            double presentPrice = optionsBean.getPresent_price();
                            // A group whose code is not in the reply adds nothing, and two groups
                            // with the same code both add to the total.
                            if (StringUtils.equals(bOptionCode, optionCode)) {
                                totalPrice += (presentPrice * count);
                            }
                        }
                    }
                    // The chosen coupon is reset because the total it was picked against has
                    // changed; the coupon list is fetched again below for the new total.
                    orderInfo.setUser_coupon_id(0);//重置优惠券
                }
            }
            if (isSelectedFirstOrderDiscount) {
                orderInfo.setCommodity_first_order_id(listFirstOrderId);
                // With the first-order discount, payable equals the logistics price plus the total
                // minus the discount. For example, 50 + (360 − 100) gives 310. A non-positive
                // result shows 0 but is still stored as the payment.
                double payable = logisticsPrice + (totalPrice - firstOrderAmount);
                if (payable > 0) {
                    displayPrice = payable;
                }
                orderInfo.setPayment_annual(payable);
            } else {
                orderInfo.setCommodity_first_order_id(0);
                orderInfo.setPayment_annual(logisticsPrice + totalPrice);
                displayPrice = totalPrice;
            }
            //获取可用优惠券
            getUsableStoreCouponList(commodityId, totalPrice);
            // The shown price is formatted with RoundingMode.UP; the stored payment keeps the
            // unformatted double.
            String formatPrice = FMStringUtls.formatPrice(displayPrice, RoundingMode.UP, false, false, true);
            String currencyType = mAppConfig.getCurrencyType();
            String totalString = totalPriceView.getText().toString();
            // Only the text after the last newline is replaced by currency and price. replace()
            // changes every copy of that text, and the leading part up to commodityTitle.length()
            // is restyled.
            String[] endStr = totalString.split("\n");
            totalString = totalString.replace(endStr[endStr.length - 1], currencyType + "  " + formatPrice);
            // The size and colour span covers the first commodityTitle.length() characters, so the
            // view text must start with the title. The rest keeps the view's own style, and the
            // trailing price text is replaced as a plain string.
            ColorStateList priceColorState = ColorStateList.valueOf(ContextCompat.getColor(mActivity, R.color.shallow_text_color));
            SpannableStringBuilder spannableString = new SpannableStringBuilder(totalString);
            spannableString.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, ConvertUtils.sp2px(14), priceColorState, null),
                    0, commodityTitle.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            totalPriceView.setText(spannableString);
        }
        return totalPrice;
    }

    /**
     * Logs a pay-click event named after the chosen channel, then submits only if the agreement
     * box is checked; otherwise a reminder toast is shown. For way 3 the method returns before
     * logging when the required external app is not installed. A way code outside the switch still
     * logs, with empty params.
     */
    @Override
    public void clickPayOperation(OrderInfoDto orderInfo, CommodityReservePeopleInfoDto peopleInfoDto,
                                  CheckBox checkBox, NestedScrollView scrollView, EditText
                                          commodityOwnerNameEdit, EditText commodityPinyinNameEdit, EditText
                                          commodityPinyinFirstNameEdit, EditText commodityPinyinLastNameEdit, TextView
                                          possessionCertificateView, TextView validityCertificateView, TextView
                                          birthdayTextView, EditText emailEdit, EditText originAddressEdit, EditText
                                          destinationAddressEdit, TextView tourTimeView, TextView sumPersonNumberView,
                                  TextView peopleSexView, EditText certificateNumberEdit, TextView prefixSelectView,
                                  EditText phoneNumberEdit, TextView reservationDateView, EditText flightNumberEdit, EditText airportNameEdit,
                                  EditText hotelNameEdit, EditText hotelAddressEdit, TextView addressCityView, EditText addressEdit,
                                  EditText remarkEdit, EditText idCardEdit, TextView macauCardEdit,
                                  TextView nucleicAcidCheckView, TextView reservationChannelEdit, TextView maritalStatusEdit) {
        //友盟统计支付点击
        Map<String, String> params = new HashMap<>();
        switch (mPayChannel) {
            case 2://支付宝
                params.put("pay_channel_name", "支付宝");
                break;
            case 3://澳门通
                params.put("pay_channel_name", "澳门通");
                if (!FMAppInfoUtils.isAppInstalled(mActivity, "com.macaupass.rechargeEasy", false)) {
                    RxToast.warning(mActivity.getString(R.string.download_macaupay_app));
                    return;
                }
                break;
            case 35://中国银行
                params.put("pay_channel_name", "中银支付");
                break;
            case 39://大豐銀行豐付寶
                params.put("pay_channel_name", "大豐銀行豐付寶");
                break;
            case 1://微信支付
                params.put("pay_channel_name", "微信");
                break;
            case 38://中国银行信用卡支付
                params.put("pay_channel_name", "中银信用卡支付");
                break;
            case 4://工商银行E支付
                params.put("pay_channel_name", "工商银行E支付");
                break;
            case 0://工商银行信用卡
                params.put("pay_channel_name", "工商银行信用卡");
                break;
        }
        FMEventUtils.getInstance(mActivity).onUMEvent("kStoreEventKeyPay", params);

        if (checkBox.isChecked()) {
            submitOrder(orderInfo, peopleInfoDto, scrollView, commodityOwnerNameEdit, commodityPinyinNameEdit,
                    commodityPinyinFirstNameEdit, commodityPinyinLastNameEdit, possessionCertificateView,
                    validityCertificateView, birthdayTextView, emailEdit, originAddressEdit, destinationAddressEdit,
                    tourTimeView, sumPersonNumberView, peopleSexView, certificateNumberEdit, prefixSelectView,
                    phoneNumberEdit, reservationDateView, flightNumberEdit, airportNameEdit, hotelNameEdit, hotelAddressEdit,
                    addressCityView, addressEdit, remarkEdit, idCardEdit, macauCardEdit, nucleicAcidCheckView,
                    reservationChannelEdit, maritalStatusEdit);
        } else {
            RxToast.warning(mActivity.getString(R.string.pay_remind));
        }
    }

    /**
     * Checks the form field by field in a fixed order and stops at the first problem, scrolling to
     * that field and showing its error, so the user sees one error at a time. Each check runs only
     * when its tag is 1. Valid values go into the reserve-people bean, which is reused from
     * orderInfo when present, and then the whole order is posted as JSON.
     */
    public void submitOrder(OrderInfoDto orderInfo, CommodityReservePeopleInfoDto peopleInfoDto,
                            NestedScrollView scrollView, EditText commodityOwnerNameEdit, EditText commodityPinyinNameEdit,
                            EditText commodityPinyinFirstNameEdit, EditText commodityPinyinLastNameEdit,
                            TextView possessionCertificateView, TextView validityCertificateView,
                            TextView birthdayTextView, EditText emailEdit, EditText originAddressEdit,
                            EditText destinationAddressEdit, TextView tourTimeView, TextView sumPersonNumberView,
                            TextView peopleSexView, EditText certificateNumberEdit, TextView prefixSelectView,
                            EditText phoneNumberEdit, TextView reservationDateView, EditText flightNumberEdit,
                            EditText airportNameEdit, EditText hotelNameEdit, EditText hotelAddressEdit,
                            TextView addressCityView, EditText addressEdit, EditText remarkEdit, EditText idCardEdit,
                            TextView macauCardEdit, TextView nucleicAcidCheckView, TextView reservationChannelView, TextView maritalStatusEdit) {
        //判断是否登录
        if (mAppData.getLoginUser(mActivity) == null) {
            RxToast.warning(mActivity.getString(R.string.login_first));
            new LoginActivity().launchActivity(mActivity, true);
            return;
        }
        //判断支付方式
        if (mPayWayDto == null) {
            RxToast.warning(mActivity.getString(R.string.choose_pay_way));
            return;
        }
        // All tags start at 0, meaning not asked, so a null peopleInfoDto skips these checks. The
        // id card, Macau card, nucleic acid, channel, marital status and seckill reads further
        // down use peopleInfoDto directly, so those require it to be non-null.
        int tag_commodity_people_sex = 0;
        int tag_commodity_people_name = 0;
        int tag_commodity_people_pinyin_name = 0;
        int tag_commodity_people_pinyin_first_name = 0;
        int tag_commodity_people_pinyin_last_name = 0;
        int tag_commodity_people_possession_certificate = 0;
        int tag_commodity_people_validity_certificate = 0;
        int tag_commodity_people_birthday = 0;
        int tag_commodity_people_email = 0;
        int tag_commodity_people_address_origin = 0;
        int tag_commodity_people_address_destination = 0;
        int tag_commodity_people_tour_time = 0;
        int tag_commodity_people_sum = 0;//出行人数
        int tag_commodity_people_other_tel = 0;
        int tag_commodity_people_phone = 0;
        int tag_commodity_people_reservation_date = 0;
        int tag_commodity_people_flight_number = 0;
        int tag_commodity_people_airport_name = 0;
        int tag_commodity_people_hotel_name = 0;
        int tag_commodity_people_hotel_address = 0;
        int tag_commodity_people_address = 0;

        if (peopleInfoDto != null) {
            tag_commodity_people_name = peopleInfoDto.getReserve_people_name_tag();
            tag_commodity_people_pinyin_name = peopleInfoDto.getReserve_people_spelling_tag();
            tag_commodity_people_pinyin_first_name = peopleInfoDto.getReserve_people_spelling_firstname_tag();
            tag_commodity_people_pinyin_last_name = peopleInfoDto.getReserve_people_spelling_lastname_tag();
            tag_commodity_people_possession_certificate = peopleInfoDto.getReserve_people_country_tag();
            tag_commodity_people_validity_certificate = peopleInfoDto.getReserve_people_certificate_validity_period_tag();
            tag_commodity_people_birthday = peopleInfoDto.getReserve_people_birthday_tag();
            tag_commodity_people_email = peopleInfoDto.getReserve_people_email_tag();
            tag_commodity_people_address_origin = peopleInfoDto.getReserve_people_origin_tag();
            tag_commodity_people_address_destination = peopleInfoDto.getReserve_people_destination_tag();
            tag_commodity_people_tour_time = peopleInfoDto.getReserve_people_time_tag();
            tag_commodity_people_sum = peopleInfoDto.getReserve_people_count_tag();//出行人数
            tag_commodity_people_sex = peopleInfoDto.getReserve_people_sex_tag();
            tag_commodity_people_other_tel = peopleInfoDto.getReserve_people_travel_tag();
            tag_commodity_people_phone = peopleInfoDto.getReserve_people_phone_tag();
            tag_commodity_people_reservation_date = peopleInfoDto.getReserve_people_reserve_date_tag();
            tag_commodity_people_flight_number = peopleInfoDto.getReserve_people_flight_number_tag();
            tag_commodity_people_airport_name = peopleInfoDto.getReserve_people_airport_name_tag();
            tag_commodity_people_hotel_name = peopleInfoDto.getReserve_people_hotel_name_tag();
            tag_commodity_people_hotel_address = peopleInfoDto.getReserve_people_hotel_address_tag();
            tag_commodity_people_address = peopleInfoDto.getReserve_people_addr_tag();
        }
        OrderInfoDto.ReservePeopleInfoBean peopleInfoBean;
        // Reusing the order's existing bean keeps values already set on it, including fields whose
        // tags are now off.
        if (orderInfo.getReserve_people_info() == null) {
            peopleInfoBean = new OrderInfoDto.ReservePeopleInfoBean();
        } else {
            peopleInfoBean = orderInfo.getReserve_people_info();
        }
        // Maps the shown text back to a code: the "sir" text gives 0, the "lady" text gives 1, and
        // any other non-blank text also gives 0. When sex is not asked for, -1 is stored.
        if (tag_commodity_people_sex == 1) {
            String sex = peopleSexView.getText().toString();
            if (StringUtils.isTrimEmpty(sex)) {
                // post() runs the scroll after the current UI pass; this field warns with a toast,
                // while the fields after it set an inline error.
                scrollView.post(() -> scrollView.smoothScrollTo(0, peopleSexView.getTop()));
                RxToast.warning(mActivity.getString(R.string.choose_sex));
                return;
            }
            int sexInt = 0;
            if (StringUtils.equals(mActivity.getString(R.string.sir), sex)) {//先生
                sexInt = 0;//男
            } else if (StringUtils.equals(mActivity.getString(R.string.lady), sex)) {//女士
                sexInt = 1;//女
            }
            peopleInfoBean.setReserve_people_sex(sexInt);
        } else {
            peopleInfoBean.setReserve_people_sex(-1);
        }
        // Name check; each field below follows the same pattern. A blank value scrolls to the
        // field, sets its error and stops. A filled value clears any error left from an earlier
        // attempt and copies the text into the bean.
        if (tag_commodity_people_name == 1) {
            String str = commodityOwnerNameEdit.getText().toString();
            if (StringUtils.isTrimEmpty(str)) {
                scrollView.post(() -> scrollView.smoothScrollTo(0, commodityOwnerNameEdit.getTop()));
                FMUiUtils.setEditError(commodityOwnerNameEdit, mActivity.getString(R.string.input_id_name));
                return;
            }
            commodityOwnerNameEdit.setError(null);
            peopleInfoBean.setReserve_people_name(str);
        }
        if (tag_commodity_people_pinyin_name == 1) {
            String str = commodityPinyinNameEdit.getText().toString();
            if (StringUtils.isTrimEmpty(str)) {
                scrollView.post(() -> scrollView.smoothScrollTo(0, commodityPinyinNameEdit.getTop()));
                FMUiUtils.setEditError(commodityPinyinNameEdit, mActivity.getString(R.string.input_name_spelling));
                return;
            }
            commodityPinyinNameEdit.setError(null);
            peopleInfoBean.setReserve_people_spelling(str);
        }
        if (tag_commodity_people_pinyin_first_name == 1) {
            String str = commodityPinyinFirstNameEdit.getText().toString();
            if (StringUtils.isTrimEmpty(str)) {
                scrollView.post(() -> scrollView.smoothScrollTo(0, commodityPinyinFirstNameEdit.getTop()));
                FMUiUtils.setEditError(commodityPinyinFirstNameEdit, mActivity.getString(R.string.input_last_name_spelling));
                return;
            }
            commodityPinyinFirstNameEdit.setError(null);
            peopleInfoBean.setReserve_people_spelling_firstname(str);
        }
        if (tag_commodity_people_pinyin_last_name == 1) {
            String str = commodityPinyinLastNameEdit.getText().toString();
            if (StringUtils.isTrimEmpty(str)) {
                scrollView.post(() -> scrollView.smoothScrollTo(0, commodityPinyinLastNameEdit.getTop()));
                FMUiUtils.setEditError(commodityPinyinLastNameEdit, mActivity.getString(R.string.input_first_name_spelling));
                return;
            }
            commodityPinyinLastNameEdit.setError(null);
            peopleInfoBean.setReserve_people_spelling_lastname(str);
        }
        // The country text shown by chooseCountry is sent as is.
        if (tag_commodity_people_possession_certificate == 1) {
            String str = possessionCertificateView.getText().toString();
            if (StringUtils.isTrimEmpty(str)) {
                scrollView.post(() -> scrollView.smoothScrollTo(0, possessionCertificateView.getTop()));
                FMUiUtils.setEditError(possessionCertificateView, mActivity.getString(R.string.choose_country_area));
                return;
            }
            possessionCertificateView.setError(null);
            peopleInfoBean.setReserve_people_country(str);
        }

        // Travel document number; the type sent with it comes from peopleInfoDto, not from the
        // prefix dialog the user picked in.
        if (tag_commodity_people_other_tel == 1) {
            String str = certificateNumberEdit.getText().toString();
            if (StringUtils.isTrimEmpty(str)) {
                scrollView.post(() -> scrollView.smoothScrollTo(0, certificateNumberEdit.getTop()));
                FMUiUtils.setEditError(certificateNumberEdit, mActivity.getString(R.string.input_id_number2));
                return;
            }
            certificateNumberEdit.setError(null);
            peopleInfoBean.setReserve_people_travel(str);
            peopleInfoBean.setReserve_people_travel_type(peopleInfoDto.getReserve_people_travel_type());
        }
        // The check looks at the view text, but the value sent is the ISO string from the picker.
        if (tag_commodity_people_validity_certificate == 1) {
            String str = validityCertificateView.getText().toString();
            if (StringUtils.isTrimEmpty(str)) {
                scrollView.post(() -> scrollView.smoothScrollTo(0, validityCertificateView.getTop()));
                FMUiUtils.setEditError(validityCertificateView, mActivity.getString(R.string.choose_validity_certificate));
                return;
            }
            validityCertificateView.setError(null);
            peopleInfoBean.setReserve_people_certificate_validity_period(mValidityCertificateIsoTime);
        }
        // The ISO birthday is sent only when the picker has set it; otherwise the bean keeps
        // whatever birthday it already held.
        if (tag_commodity_people_birthday == 1) {
            String str = birthdayTextView.getText().toString();
            if (StringUtils.isTrimEmpty(str)) {
                scrollView.post(() -> scrollView.smoothScrollTo(0, birthdayTextView.getTop()));
                FMUiUtils.setEditError(birthdayTextView, mActivity.getString(R.string.choose_birthday));
                return;
            }
            birthdayTextView.setError(null);
            if (!StringUtils.isTrimEmpty(mBirthdayIsoTime)) {
                peopleInfoBean.setReserve_people_birthday(mBirthdayIsoTime);
            }
        }
        // The phone is stored as the prefix text, a dash and the number, before the number is
        // checked. If a check fails, that value is already in the bean when the method returns.
        if (tag_commodity_people_phone == 1) {
            String str = phoneNumberEdit.getText().toString();
            if (StringUtils.isTrimEmpty(str)) {
                scrollView.post(() -> scrollView.smoothScrollTo(0, phoneNumberEdit.getTop()));
                FMUiUtils.setEditError(phoneNumberEdit, mActivity.getString(R.string.input_tel));
                return;
            }
            phoneNumberEdit.setError(null);
            String prefix = prefixSelectView.getText().toString();
            peopleInfoBean.setReserve_people_phone(prefix + "-" + str);
            // The digits taken from the prefix text choose the check: 86 needs both the app's
            // phone check and the library's exact mobile regex, while 886, 852 and 853 each use
            // their own check. Any other code is accepted without a check. These failures set an
            // inline error without scrolling.
            String numberOfPhone = FMStringUtls.getNumberFromString(prefixSelectView.getText().toString());
            String phoneString = phoneNumberEdit.getText().toString();
            if (StringUtils.equals("86", numberOfPhone)) {//大陸
                if (!FMStringUtls.isPhone(phoneString) || !RegexUtils.isMobileExact(phoneString)) {
                    FMUiUtils.setEditError(phoneNumberEdit, mActivity.getResources().getString(R.string.login_mobile_input_error));
                    return;
                }
            } else {
                switch (numberOfPhone) {
                    case "886"://台湾
                        if (!FMStringUtls.isTaiwanPhone(phoneString)) {
                            FMUiUtils.setEditError(phoneNumberEdit, mActivity.getResources().getString(R.string.login_mobile_input_error));
                            return;
                        }
                        break;
                    case "852"://香港
                        if (!FMStringUtls.isHongKongPhone(phoneString)) {
                            FMUiUtils.setEditError(phoneNumberEdit, mActivity.getResources().getString(R.string.login_mobile_input_error));
                            return;
                        }
                        break;
                    case "853"://澳门
                        if (!FMStringUtls.isMacauPhone(phoneString)) {
                            FMUiUtils.setEditError(phoneNumberEdit, mActivity.getResources().getString(R.string.login_mobile_input_error));
                            return;
                        }
                        break;
                }
            }
        }
        // Blank and badly formed addresses get different messages; both scroll to the field before
        // stopping.
        if (tag_commodity_people_email == 1) {
            String str = emailEdit.getText().toString();
            if (StringUtils.isTrimEmpty(str)) {
                scrollView.post(() -> scrollView.smoothScrollTo(0, emailEdit.getTop()));
                FMUiUtils.setEditError(emailEdit, mActivity.getString(R.string.input_email));
                return;
            } else if (!RegexUtils.isEmail(emailEdit.getText().toString())) {
                scrollView.post(() -> scrollView.smoothScrollTo(0, emailEdit.getTop()));
                FMUiUtils.setEditError(emailEdit, mActivity.getResources().getString(R.string.login_email_input_error));
                return;
            }
            emailEdit.setError(null);
            peopleInfoBean.setReserve_people_email(emailEdit.getText().toString());
        }
        if (tag_commodity_people_address_origin == 1) {
            String str = originAddressEdit.getText().toString();
            if (StringUtils.isTrimEmpty(str)) {
                scrollView.post(() -> scrollView.smoothScrollTo(0, originAddressEdit.getTop()));
                FMUiUtils.setEditError(originAddressEdit, mActivity.getString(R.string.input_start_place));
                return;
            }
            originAddressEdit.setError(null);
            peopleInfoBean.setReserve_people_origin(originAddressEdit.getText().toString());
        }
        if (tag_commodity_people_address_destination == 1) {
            String str = destinationAddressEdit.getText().toString();
            if (StringUtils.isTrimEmpty(str)) {
                scrollView.post(() -> scrollView.smoothScrollTo(0, destinationAddressEdit.getTop()));
                FMUiUtils.setEditError(destinationAddressEdit, mActivity.getString(R.string.input_end_place));
                return;
            }
            destinationAddressEdit.setError(null);
            peopleInfoBean.setReserve_people_destination(destinationAddressEdit.getText().toString());
        }
        // Sends mReservationDateIsoTime, which only chooseReservationDate sets; the view text is
        // used only for the emptiness check.
        if (tag_commodity_people_reservation_date == 1) {
            String str = reservationDateView.getText().toString();
            if (StringUtils.isTrimEmpty(str)) {
                scrollView.post(() -> scrollView.smoothScrollTo(0, reservationDateView.getTop()));
                FMUiUtils.setEditError(reservationDateView, mActivity.getString(R.string.choose_reservation_date));
                return;
            }
            reservationDateView.setError(null);
            peopleInfoBean.setReserve_people_reserve_date(mReservationDateIsoTime);
        }
        // The time is sent only when the picker has set it, mirroring the birthday handling.
        if (tag_commodity_people_tour_time == 1) {
            String str = tourTimeView.getText().toString();
            if (StringUtils.isTrimEmpty(str)) {
                scrollView.post(() -> scrollView.smoothScrollTo(0, tourTimeView.getTop()));
                FMUiUtils.setEditError(tourTimeView, mActivity.getString(R.string.choose_reservation_time));
                return;
            }
            tourTimeView.setError(null);
            if (!StringUtils.isTrimEmpty(mReservationTime)) {
                peopleInfoBean.setReserve_people_time(mReservationTime);
            }
        }
        // The count text is reduced with getNumberFromString before parseInt, and a blank result
        // leaves the count unset in the bean.
        if (tag_commodity_people_sum == 1) {
            String str = sumPersonNumberView.getText().toString();
            if (StringUtils.isTrimEmpty(str)) {
                scrollView.post(() -> scrollView.smoothScrollTo(0, sumPersonNumberView.getTop()));
                FMUiUtils.setEditError(sumPersonNumberView, mActivity.getString(R.string.input_people_count));
                return;
            } else {
                sumPersonNumberView.setError(null);
                str = FMStringUtls.getNumberFromString(str);
                if (!StringUtils.isTrimEmpty(str)) {
                    peopleInfoBean.setReserve_people_count(Integer.parseInt(str));
                }
            }
        }
        // Flight, airport and hotel fields are free text, checked only for being non-blank.
        if (tag_commodity_people_flight_number == 1) {
            String flightNumber = flightNumberEdit.getText().toString();
            if (StringUtils.isTrimEmpty(flightNumber)) {
                scrollView.post(() -> scrollView.smoothScrollTo(0, flightNumberEdit.getTop()));
                FMUiUtils.setEditError(flightNumberEdit, mActivity.getString(R.string.input_flight_number));
                return;
            }
            flightNumberEdit.setError(null);
            peopleInfoBean.setReserve_people_flight_number(flightNumber);
        }
        if (tag_commodity_people_airport_name == 1) {
            String airportName = airportNameEdit.getText().toString();
            if (StringUtils.isTrimEmpty(airportName)) {
                scrollView.post(() -> scrollView.smoothScrollTo(0, airportNameEdit.getTop()));
                FMUiUtils.setEditError(airportNameEdit, mActivity.getString(R.string.input_airport_name));
                return;
            }
            airportNameEdit.setError(null);
            peopleInfoBean.setReserve_people_airport_name(airportName);
        }
        if (tag_commodity_people_hotel_name == 1) {
            String hotelName = hotelNameEdit.getText().toString();
            if (StringUtils.isTrimEmpty(hotelName)) {
                scrollView.post(() -> scrollView.smoothScrollTo(0, hotelNameEdit.getTop()));
                FMUiUtils.setEditError(hotelNameEdit, mActivity.getString(R.string.input_hotel_name));
                return;
            }
            hotelNameEdit.setError(null);
            peopleInfoBean.setReserve_people_hotel_name(hotelName);
        }
        if (tag_commodity_people_hotel_address == 1) {
            String hotelAddress = hotelAddressEdit.getText().toString();
            if (StringUtils.isTrimEmpty(hotelAddress)) {
                scrollView.post(() -> scrollView.smoothScrollTo(0, hotelAddressEdit.getTop()));
                FMUiUtils.setEditError(hotelAddressEdit, mActivity.getString(R.string.input_hotel_address));
                return;
            }
            hotelAddressEdit.setError(null);
            peopleInfoBean.setReserve_people_hotel_address(hotelAddress);
        }
        // City and street are checked separately, city first. The city view's error is cleared
        // before the street is flagged. The city code is sent only if chooseCity has set one.
        if (tag_commodity_people_address == 1) {
            String addressCity = addressCityView.getText().toString();
            if (StringUtils.isTrimEmpty(addressCity)) {
                scrollView.post(() -> scrollView.smoothScrollTo(0, addressCityView.getTop()));
                FMUiUtils.setEditError(addressCityView, mActivity.getString(R.string.choose_city));
                return;
            }
            String address = addressEdit.getText().toString();
            if (StringUtils.isTrimEmpty(address)) {
                addressCityView.setError(null);
                scrollView.post(() -> scrollView.smoothScrollTo(0, addressEdit.getTop()));
                FMUiUtils.setEditError(addressEdit, mActivity.getString(R.string.input_address_detail));
                return;
            }
            addressCityView.setError(null);
            addressEdit.setError(null);
            if (!StringUtils.isTrimEmpty(mCityCode)) {
                peopleInfoBean.setReserve_people_addr_citycode(mCityCode);
            }
            peopleInfoBean.setReserve_people_addr(address);
        }
        // These tags are read straight from peopleInfoDto rather than from the local tag
        // variables.
        if (peopleInfoDto.getReserve_people_id_card_tag() == 1) {
            String idCard = idCardEdit.getText().toString();
            if (StringUtils.isTrimEmpty(idCard)) {
                scrollView.post(() -> scrollView.smoothScrollTo(0, idCardEdit.getTop()));
                FMUiUtils.setEditError(idCardEdit, mActivity.getString(R.string.input_id_card));
                return;
            }
            idCardEdit.setError(null);
            peopleInfoBean.setReserve_people_id_card(idCard);
        }
        if (peopleInfoDto.getReserve_people_macau_card_tag() == 1) {
            String macauCard = macauCardEdit.getText().toString();
            if (StringUtils.isTrimEmpty(macauCard)) {
                scrollView.post(() -> scrollView.smoothScrollTo(0, macauCardEdit.getTop()));
                FMUiUtils.setEditError(macauCardEdit, mActivity.getString(R.string.input_macau_card));
                return;
            }
            macauCardEdit.setError(null);
            peopleInfoBean.setReserve_people_macau_card(macauCard);
        }
        if (peopleInfoDto.getReserve_people_nucleic_acid_check_tag() == 1) {
            String macauCard = nucleicAcidCheckView.getText().toString();
            if (StringUtils.isTrimEmpty(macauCard)) {
                scrollView.post(() -> scrollView.smoothScrollTo(0, nucleicAcidCheckView.getTop()));
                FMUiUtils.setEditError(nucleicAcidCheckView, mActivity.getString(R.string.input_nucleic_acid_check));
                return;
            }
            nucleicAcidCheckView.setError(null);
            peopleInfoBean.setReserve_people_nucleic_acid_check(macauCard);
        }
        if (peopleInfoDto.getReserve_people_reservation_channel_tag() == 1) {
            String macauCard = reservationChannelView.getText().toString();
            if (StringUtils.isTrimEmpty(macauCard)) {
                scrollView.post(() -> scrollView.smoothScrollTo(0, reservationChannelView.getTop()));
                FMUiUtils.setEditError(reservationChannelView, mActivity.getString(R.string.input_reservation_channel));
                return;
            }
            reservationChannelView.setError(null);
            peopleInfoBean.setReserve_people_reservation_channel(macauCard);
        }
        // Marital status has no emptiness check; its text is copied as is, blank or not, when the
        // tag is on.
        if (peopleInfoDto.getReserve_people_marital_status_tag() == 1) {
            String macauCard = maritalStatusEdit.getText().toString();
            maritalStatusEdit.setError(null);
            peopleInfoBean.setReserve_people_marital_status(macauCard);
        }
        // The remark is copied on every submit, even when empty.
        orderInfo.setBuyer_remark(remarkEdit.getText().toString());
        orderInfo.setReserve_people_info(peopleInfoBean);
        //订单下单
        Gson gson = new Gson();
        String s = gson.toJson(orderInfo);
        s = new String(s.getBytes(), StandardCharsets.UTF_8);
        // The loading dialog shows before the request. Here it is dismissed only on error or for a
        // zero-price order; otherwise it stays up and is handed to the payment helper in toPay.
        showPayLoading();
        Observable<Object> submitOrderObservable;
        //1-限时秒杀 0-普通商品
        if (peopleInfoDto.getIs_seckill() == 1) {
            submitOrderObservable = mStoreService.submitOrder2(s);
        } else {
            submitOrderObservable = mStoreService.submitOrder(s);
        }
        mRxManager.add(submitOrderObservable.subscribe(new ResponseSubscriber<Object>() {
            @Override
            protected void resonpseOnNext(Object data) {
                // trade_id, when present, is kept for the result page. Without trade_number
                // nothing more happens and the loading dialog stays up. With is_zero_order at 1
                // the result page opens directly with status 0; with 0, or with the key absent,
                // the trade number goes to the view.
                Gson gson = new Gson();
                String strObj = gson.toJson(data);
                JsonObject jobject = new JsonParser().parse(strObj).getAsJsonObject();
                boolean isZeroOrder = jobject.has("is_zero_order");
                boolean hasTradeNumber = jobject.has("trade_number");
                if (jobject.has("trade_id")) {
                    mTradeId = jobject.get("trade_id").getAsInt();
                }
                if (hasTradeNumber) {
                    String tradeNumberStr = jobject.get("trade_number").getAsString();
                    if (isZeroOrder) {
                        // is_zero_order values other than 0 and 1 match no case, so neither the
                        // view nor the result page is reached.
                        int zeroOrderStatus = jobject.get("is_zero_order").getAsInt();
                        switch (zeroOrderStatus) {
                            case 0://非0元单
                                if (mView != null) {
                                    mView.submitOrderSuccess(tradeNumberStr);
                                }
                                break;
                            case 1://0元单直接跳入支付结果页
                                dismissPayLoading();
                                // The bundle marks the order as zero-price so the result page
                                // needs no payment; trade_id is whatever mTradeId holds, -1 if no
                                // reply has carried one.
                                Bundle bundle = new Bundle();
                                bundle.putString("trade_number", tradeNumberStr);
                                bundle.putInt("pay_result_status", 0);
                                bundle.putInt("trade_id",mTradeId);
                                bundle.putInt("is_zero_order",1);//是否是0元单，0-不是 1-是。前者需要支付，后者不需要支付。
                                PayResultActivity.launchActivity(mActivity, bundle);
                                break;
                        }
                    } else {
                        if (mView != null) {
                            mView.submitOrderSuccess(tradeNumberStr);
                        }
                    }
                }
            }

            @Override
            protected void resonpseOnError(int errorCode, String errorMessage) {
                dismissPayLoading();
                if (mView != null) {
                    mView.submitOrderFail(errorCode, errorMessage);
                }
            }
        }));
    }

    /**
     * Saves the chosen way so the next initPayWayList preselects it, then passes the trade number
     * to the helper for that way, along with the shared loading dialog. Ways 35 and 38 both use
     * BOCPayUtil. A way code not listed sends nothing but is still saved.
     */
    @Override
    public void toPay(String tradeNumber) {
        if (mPayWayDto == null) {
            return;
        }
        //保存支付方式
        mAppData.savePayWay(mActivity, mPayWayDto);
        switch (mPayWayDto.getWay()) {
            case 2://支付宝
                AliPayUtils aliPayUtils = new AliPayUtils(mActivity, payLoadingDialog);
                aliPayUtils.sendPayReq(tradeNumber);
                break;
            case 3://澳门通
                MacaoPassPayUtil macaoPassPayUtil = new MacaoPassPayUtil(mActivity, payLoadingDialog);
                macaoPassPayUtil.sendPayReq(tradeNumber);
                break;
            case 35://中国银行
                BOCPayUtil mbocPayUtil = new BOCPayUtil(mActivity, payLoadingDialog);
                mbocPayUtil.sendPayReq(tradeNumber);
                break;
            case 39://大豐銀行豐付寶
                TFBPayUtil tfbPayUtil = new TFBPayUtil(mActivity, payLoadingDialog);
                tfbPayUtil.sendPayReq(tradeNumber);
                break;
            case 38://中国银行信用卡支付
                BOCPayUtil bocPayUtil2 = new BOCPayUtil(mActivity, payLoadingDialog);
                bocPayUtil2.sendPayReq(tradeNumber);
                break;
            case 1://微信支付
                WXPayUtils wxPayUtils = new WXPayUtils(mActivity, payLoadingDialog);
                wxPayUtils.sendPayReq(tradeNumber);
                break;
            case 4://工商银行E支付
                ICBCEPayUtil icbcEPayUtil = new ICBCEPayUtil(mActivity, payLoadingDialog);
                icbcEPayUtil.sendPayReq(tradeNumber);
                break;
            case 0://工商银行信用卡
                ICBCPayUtil icbcPayUtil = new ICBCPayUtil(mActivity, payLoadingDialog);
                icbcPayUtil.sendPayReq(tradeNumber);
                break;
        }
    }

    /**
     * The dialog is made once and reused; it is shown only when not already visible, so repeated
     * submits do not stack dialogs.
     */
    private void showPayLoading() {
        if (payLoadingDialog == null) {
            payLoadingDialog = DialogUtil.creatLoadingDialog(mActivity, R.drawable.dialog_loading, mActivity.getString(R.string.paying));
        }
        if (payLoadingDialog != null && !payLoadingDialog.isShowing()) {
            payLoadingDialog.show();
        }
    }

    private void dismissPayLoading() {
        if (payLoadingDialog != null && payLoadingDialog.isShowing()) {
            payLoadingDialog.dismiss();
        }
    }

    /**
     * Acts only when startAPPSuccess is false and a result exists. Statuses 6001 and 9000 go to
     * ConfirmPayActivity as 6001 and 0. Every other status, listed or not, shows its raw status
     * text as a warning. If the host is not a ConfirmPayActivity, 6001 and 9000 do nothing.
     */
    @Override
    public void dealMacauPassResult(boolean startAPPSuccess, PayResult result) {
        if (result == null) {
            return;
        }
        if (!startAPPSuccess) {
            switch (result.getResultStatus()) {
                case "6001":
                    if (mActivity instanceof ConfirmPayActivity) {
                        ((ConfirmPayActivity) mActivity).onReceivePayResult(6001, "EVENT_PAY_RESULT");
                    }
                    break;
                case "9000":
                    if (mActivity instanceof ConfirmPayActivity) {
                        ((ConfirmPayActivity) mActivity).onReceivePayResult(0, "EVENT_PAY_RESULT");
                    }
                    break;
                case "6002":
                    RxToast.warning(result.getResultStatus());
                    break;
                case "1000":
                    RxToast.warning(result.getResultStatus());
                    break;
                case "5000":
                    RxToast.warning(result.getResultStatus());
                    break;
                case "4004":
                    RxToast.warning(result.getResultStatus());
                    break;
                case "4044":
                    RxToast.warning(result.getResultStatus());
                    break;
                case "0001":
                    RxToast.warning(result.getResultStatus());
                    break;
                case "4000":
                    RxToast.warning(result.getResultStatus());
                    break;
                default:
                    // 其他错误
                    RxToast.warning(result.getResultStatus());
                    break;
            }
        }
    }

    /**
     * trade_id is added only after submitOrder has received one. Unlike the zero-price path, no
     * is_zero_order extra is put here, so the state argument alone carries the result.
     */
    @Override
    public void launchPayResultPage(String tradeNumberStr, int state) {
        Bundle bundle = new Bundle();
        bundle.putString("trade_number", tradeNumberStr);
        bundle.putInt("pay_result_status", state);
        if (mTradeId!=-1){
            bundle.putInt("trade_id",mTradeId);
        }
        PayResultActivity.launchActivity(mActivity, bundle);
    }

    /**
     * Asks before leaving: yes finishes the Activity, and no closes the dialog and keeps the user
     * on the page.
     */
    @Override
    public void confirmExitTip() {
        DialogUtil.normalDialog(mActivity, mActivity.getString(R.string.
                system_title), mActivity.getString(R.string.exit_pay_tip), true, true, new DialogUtil.DialogClickCallback() {
            @Override
            public void onYes() {
                mActivity.finish();
            }

            @Override
            public void onNo() {

            }
        });
    }

}
