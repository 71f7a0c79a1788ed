/*
 * Drives the hotel booking payment screen. It builds the room-count picker, the guest-name rows
 * and the list of payment ways, shows the nightly price breakdown, and fetches coupons, points and
 * prices from StoreService. The room count picked in the tag layout and the payment way picked in
 * the list are kept in fields, and togglePriceDetail, clickPay and toPay read them later. clickPay
 * checks the form in a fixed order, serialises the order DTO and submits it. A non-zero order goes
 * back to the view through submitOrderSuccess, and toPay sends payment data to the utility for the
 * saved way; a zero-amount order opens the result page directly. Every network subscription is
 * registered with one RxManager, which detachView clears before it drops its references.
 */
package com.talvedor.findmacau.store.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.support.annotation.IntRange;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelsaro.pay.sdk.MacauPaySdk;
import com.pelsaro.pay.sdk.base.PayResult;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.auth.activity.LoginActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.HotelOrderInfoDto;
import com.talvedor.findmacau.data.remote.dto.HotelPriceDetailDto;
import com.talvedor.findmacau.data.remote.dto.HotelReservePeopleInfoDto;
import com.talvedor.findmacau.data.remote.dto.IntegralInfoDto;
import com.talvedor.findmacau.data.remote.dto.PayWayDto;
import com.talvedor.findmacau.data.remote.dto.StoreCouponDto;
import com.talvedor.findmacau.data.remote.service.StoreService;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.store.activity.ConfirmPayActivity;
import com.talvedor.findmacau.store.activity.PayResultActivity;
import com.talvedor.findmacau.store.adapter.StoreAdapter;
import com.talvedor.findmacau.store.adapter.StoreMultipleItem;
import com.talvedor.findmacau.store.contract.HotelPayContract;
import com.talvedor.findmacau.utils.AnimUtil;
import com.talvedor.findmacau.utils.BOCPayUtil;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.FMAppInfoUtils;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.FMStringUtls;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.utils.ICBCEPayUtil;
import com.talvedor.findmacau.utils.ICBCPayUtil;
import com.talvedor.findmacau.utils.TimeUtils;
import com.talvedor.findmacau.utils.alipay.AliPayUtils;
import com.talvedor.findmacau.utils.macaopasspay.MacaoPassPayUtil;
import com.talvedor.findmacau.utils.tfbpay.TFBPayUtil;
import com.talvedor.findmacau.utils.wxpay.WXPayUtils;
import com.talvedor.fmcore.helper.RxManager;
import com.vondear.rxtools.view.RxToast;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.UnsupportedEncodingException;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

/**
 * One instance serves one payment screen. attchView must run before a request result can reach a
 * view, because each callback drops its result when mView is null.
 */
public class HotelPayPresenter implements HotelPayContract.Presenter {

    private Activity                mActivity;
    private HotelPayContract.View   mView;
    private RxManager               mRxManager;
    private StoreService            mStoreService;
    private AppConfig               mAppConfig;
    private AppData                 mAppData;
    /**
     * Set by the room tag listener to the selected position plus one. It starts at 1 to match the
     * tag that addRoomCount preselects, and its only use is as the multiplier text in the price
     * breakdown.
     */
    private int                     mRoomCount = 1;
    /**
     * Assigned on every item click in initPayWayList. clickPay refuses to submit, and toPay does
     * nothing, while it is null.
     */
    private PayWayDto               mPayWayDto;    // 用户选择的支付方式
    /**
     * Raw way code of the clicked item. clickPay uses it for the analytics label and the
     * installed-app check, while toPay switches on mPayWayDto instead.
     */
    private int                     mPayChannel;     // 用户选择的支付渠道
    /**
     * Kept apart from mRxManager so that getIntegralInfo can cancel the previous points request
     * before it starts a new one.
     */
    private Subscription            integralSubscribe; // 积分信息订阅
    /**
     * Created lazily on the first submit and reused afterwards. The same instance is passed to
     * each payment utility in toPay.
     */
    private Dialog                  mPayLoadingDialog; // 支付进度弹窗
    /**
     * Stays -1 until an order response contains trade_id. launchPayResultPage leaves trade_id out
     * of its bundle while it is -1.
     */
    private int                     mTradeId = -1;     // 订单id
    /**
     * Built once on the first tag view and then shared by every room-count tag, so any change to
     * it shows on all tags at once.
     */
    private ShapeDrawable           unSelectedBg;      // 未选中背景

    /**
     * Creates its own service, config and data helpers rather than receiving them. detachView
     * nulls them, so the presenter cannot be used again after detaching.
     */
    public HotelPayPresenter(Activity mActivity) {
        this.mActivity = mActivity;
        mRxManager = new RxManager();
        mStoreService = new StoreService();
        mAppConfig = new AppConfig();
        mAppData = new AppData();
    }

    /**
     * Stores the view that every request callback reports to. Each callback checks it for null
     * first.
     */
    @Override
    public void attchView(HotelPayContract.View view) {
        this.mView = view;
    }

    /**
     * mRxManager is cleared first, so pending subscriptions are cancelled before the objects they
     * report to are dropped. After this, any method that dereferences mActivity, mRxManager or
     * mAppData would throw a NullPointerException.
     */
    @Override
    public void detachView() {
        this.mActivity = null;
        mRxManager.clear();
        mRxManager = null;
        mStoreService = null;
        mView = null;
        mAppConfig = null;
        mAppData = null;
    }

    /**
     * Passes a fixed environment type to MacauPaySdk. No other SDK setting is made here.
     */
    @Override
    public void initMacauPayEnvConfig() {
        MacauPaySdk.setEnvironmentType(0);
    }

    /**
     * Resizes the guest list to exactly roomCount rows and can refill the first row with
     * roomNames. The adapter is created, given a vertical layout and bound on first use; later
     * calls reuse the adapter already attached to the RecyclerView.
     */
    @Override
    public void updateReservePeopleView(RecyclerView rv_reserve_people,int roomCount, String[] roomNames) {
        StoreAdapter adapter = (StoreAdapter) rv_reserve_people.getAdapter();
        if (adapter == null) {
            List<StoreMultipleItem> data = new ArrayList<>();
            adapter = new StoreAdapter(data);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rv_reserve_people.setNestedScrollingEnabled(false);
            rv_reserve_people.setLayoutManager(layoutManager);
            adapter.bindToRecyclerView(rv_reserve_people);
        }

        // Example: 3 rows and roomCount 1 removes position 2 and then position 1, working from the
        // end so the indices still to be removed do not shift. 1 row and roomCount 3 appends two
        // rows with empty name arrays.
        int adapterCount = adapter.getData().size();
        if (adapterCount > roomCount) { // 减
            for (int i = adapterCount - 1; i >= roomCount; i--) {
                adapter.remove(i);
            }
        }else if (adapterCount < roomCount) { // 加
            for (int i = 0; i < roomCount - adapterCount; i++) {
                adapter.addData(new StoreMultipleItem(StoreMultipleItem.RESERVE_PEOPLE_INFO,1,new String[0]));
            }
        }

        // 更新第一项数据
        if (roomNames != null && roomNames.length != 0) {
            adapter.setData(0,new StoreMultipleItem(StoreMultipleItem.RESERVE_PEOPLE_INFO,1,roomNames));
        }
    }

    /**
     * Fills the flow layout with tags numbered 1 to maxCount, capped at 10. Each tag is an
     * outlined pill whose text colour follows its selection, and the chosen count is stored in
     * mRoomCount before the caller's listener is notified.
     */
    @Override
    public void addRoomCount(TagFlowLayout tagFlowLayout,@IntRange(from = 0, to = 10) int maxCount, TagFlowLayout.OnSelectListener listener) {
        List<Integer> items = new ArrayList<>();
        // The @IntRange annotation is only a lint hint, so values above 10 are clamped here. A
        // maxCount of zero or less produces no tags.
        if (maxCount > 10) {
            maxCount = 10;
        }
        // Tag values start at 1, so position p shows p + 1 rooms; the select listener below
        // reverses this mapping.
        for (int i = 0; i < maxCount; i++) {
            items.add(i+1); // 从1开始
        }
        TagAdapter<Integer> adapter = new TagAdapter<Integer>(items) {
            @Override
            public View getView(FlowLayout parent, int position, Integer s) {
                TextView tv = new TextView(mActivity);
                int screenWidth = ScreenUtils.getScreenWidth();
                // Each tag is one sixth of the screen wide and 40dp tall, with 5dp above and
                // below.
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(screenWidth / 6, ConvertUtils.dp2px(40));
                // The fifth and tenth tags (positions 4 and 9) get no 5dp end margin; every other
                // tag keeps it.
                if (position % 5 != 4) { // 5个一行,最后项不用设置右边距离
                    params.setMarginEnd(ConvertUtils.dp2px(5));
                }
                params.topMargin = ConvertUtils.dp2px(5);
                params.bottomMargin = ConvertUtils.dp2px(5);
                tv.setLayoutParams(params);
                tv.setGravity(Gravity.CENTER);

                tv.setText(mActivity.getString(R.string.room_counts,s + ""));
                tv.setTextColor(ContextCompat.getColor(mActivity,R.color.text_color));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                // 未选中背景
                if (unSelectedBg == null) {
                    float conner = 20;
                    float inset = 2;
                    float conner2 = conner - inset;
                    RoundRectShape roundRectShape1 = new RoundRectShape(
                            new float[]{conner, conner, conner, conner, conner, conner, conner, conner},
                            new RectF(inset, inset, inset, inset),
                            new float[]{conner2, conner2, conner2, conner2, conner2, conner2, conner2, conner2});
                    unSelectedBg = new ShapeDrawable(roundRectShape1);
                    unSelectedBg.getPaint().setColor(ContextCompat.getColor(mActivity,R.color.gray));
                    unSelectedBg.getPaint().setAntiAlias(true);
                    unSelectedBg.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                    unSelectedBg.getPaint().setStyle(Paint.Style.STROKE);
                }
                tv.setBackground(unSelectedBg);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                if (view instanceof TextView) {
                    TextView tv = (TextView) view;
                    tv.setTextColor(ContextCompat.getColor(mActivity,R.color.colorPrimary));
                }
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                if (view instanceof TextView) {
                    TextView tv = (TextView) view;
                    tv.setTextColor(ContextCompat.getColor(mActivity,R.color.text_color));
                }
            }
        };
        tagFlowLayout.setAdapter(adapter);
        // Only the first position the set yields is read. Example: position 2 makes mRoomCount 3,
        // and the caller's listener then receives the same set.
        tagFlowLayout.setOnSelectListener(selectPosSet ->{
            for (Integer selItem : selectPosSet) {
                mRoomCount = selItem + 1;   // 房间数从1开始
                break;
            }
            if (listener != null) {
                listener.onSelected(selectPosSet);
            }
        });
        // Marks the first tag (1 room) as selected, which matches the initial value of mRoomCount.
        adapter.setSelectedList(0); // 默认选中第一个
    }

    /**
     * Builds a fixed list of eight payment ways and binds it to rv_pay_list. It then preselects
     * the way that toPay saved through AppData, and falls back to the first item.
     */
    @Override
    public void initPayWayList(RecyclerView rv_pay_list, HotelOrderInfoDto hotelOrderInfoDto) {

        List<StoreMultipleItem> data = new ArrayList<>();
        // The order of the entries here is the display order. The first entry, way 2, is the
        // fallback selection at the end of this method.
        PayWayDto payWayDto = new PayWayDto();
        payWayDto.setWay(2); // 支付宝
        data.add(new StoreMultipleItem(StoreMultipleItem.COMMODITY_PAY_WAY,1,payWayDto));
        PayWayDto payWayDto1 = new PayWayDto();
        payWayDto1.setWay(1); // 微信
        data.add(new StoreMultipleItem(StoreMultipleItem.COMMODITY_PAY_WAY,1,payWayDto1));
        PayWayDto payWayDto111 = new PayWayDto();
        payWayDto111.setWay(3); // 澳门通
        data.add(new StoreMultipleItem(StoreMultipleItem.COMMODITY_PAY_WAY,1,payWayDto111));
        PayWayDto payWayDto11 = new PayWayDto();
        payWayDto11.setWay(35); // 中银支付
        data.add(new StoreMultipleItem(StoreMultipleItem.COMMODITY_PAY_WAY,1,payWayDto11));
        PayWayDto payWayDto1111 = new PayWayDto();
        payWayDto1111.setWay(38); // 中银信用卡支付
        data.add(new StoreMultipleItem(StoreMultipleItem.COMMODITY_PAY_WAY,1,payWayDto1111));
        PayWayDto payWayDto2 = new PayWayDto();
        payWayDto2.setWay(4); // 工银E支付
        data.add(new StoreMultipleItem(StoreMultipleItem.COMMODITY_PAY_WAY,1,payWayDto2));
        PayWayDto payWayDto3 = new PayWayDto();
        payWayDto3.setWay(0); // 工商银行信用卡
        data.add(new StoreMultipleItem(StoreMultipleItem.COMMODITY_PAY_WAY,1,payWayDto3));
        PayWayDto payWayDto12 = new PayWayDto();
        payWayDto12.setWay(39); // 大丰银行丰付宝
        data.add(new StoreMultipleItem(StoreMultipleItem.COMMODITY_PAY_WAY,1,payWayDto12));
        StoreAdapter adapter = new StoreAdapter(data);
        // Each click stores the way in mPayWayDto and mPayChannel, checks the item, and writes the
        // matching server channel id into the order. The mapping is way 2→3, 1→1, 3→4, 4→26 and
        // 0→7, while 35, 38 and 39 keep their own number. A null hotelOrderInfoDto only skips the
        // id write.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            PayWayDto payWay = data.get(position).getPayWayDto();
            // Assigned before the null check, so a null item would also clear any earlier choice.
            mPayWayDto = payWay;
            // 选中操作
            if (payWay == null) {
                return;
            }
            mPayChannel = payWay.getWay();
            switch (mPayChannel)
            {
                case 2: // 支付宝
                    adapter.setChecked(true,position);
                    if (hotelOrderInfoDto != null) {
                        hotelOrderInfoDto.setPay_channel_id(3);
                    }
                    break;
                case 1: // 微信
                    adapter.setChecked(true,position);
                    if (hotelOrderInfoDto != null) {
                        hotelOrderInfoDto.setPay_channel_id(1);
                    }
                    break;
                case 3: // 澳门通
                    adapter.setChecked(true,position);
                    if (hotelOrderInfoDto != null) {
                        hotelOrderInfoDto.setPay_channel_id(4);
                    }
                    break;
                case 4: // 工银E支付
                    adapter.setChecked(true,position);
                    if (hotelOrderInfoDto != null) {
                        hotelOrderInfoDto.setPay_channel_id(26);
                    }
                    break;
                case 0: // 工商银行信用卡
                    adapter.setChecked(true,position);
                    if (hotelOrderInfoDto != null) {
                        hotelOrderInfoDto.setPay_channel_id(7);
                    }
                    break;
                case 35: // 中银支付
                    adapter.setChecked(true,position);
                    if (hotelOrderInfoDto != null) {
                        hotelOrderInfoDto.setPay_channel_id(35);
                    }
                    break;
                case 38: // 中银信用卡支付
                    adapter.setChecked(true,position);
                    if (hotelOrderInfoDto != null) {
                        hotelOrderInfoDto.setPay_channel_id(38);
                    }
                    break;
                case 39: // 大丰银行丰付宝
                    adapter.setChecked(true,position);
                    if (hotelOrderInfoDto != null) {
                        hotelOrderInfoDto.setPay_channel_id(39);
                    }
                    break;
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_pay_list.setNestedScrollingEnabled(false);
        rv_pay_list.setLayoutManager(layoutManager);
        adapter.bindToRecyclerView(rv_pay_list);


        // 更新选中状态
        PayWayDto payWay = mAppData.getPayWay(mActivity);
        if (payWay != null) {
            int selectedWay = payWay.getWay();
            int selectedPosition = -1;
            // Linear search by way code. Every entry built above has a PayWayDto, so getWay is
            // never called on null here.
            for (int i = 0, len = data.size(); i < len; i++) {
                if (selectedWay == data.get(i).getPayWayDto().getWay()) {
                    selectedPosition = i;   // 选中的item
                    break;
                }
            }
            // The listener is called directly with a null view to reuse its selection and
            // channel-id logic. The lambda never reads its view argument.
            if (selectedPosition == -1) { // 如果历史数据中支付方式没找到,则默认选中第一个item
                adapter.getOnItemClickListener().onItemClick(adapter,null,0);
            }else { // 历史數據中找到數據,則更新選中狀態
                adapter.getOnItemClickListener().onItemClick(adapter,null,selectedPosition);
            }

        }else { // 没有历史保存数据
            // With no saved way, the first item (way 2) is selected.
            adapter.getOnItemClickListener().onItemClick(adapter,null,0);
        }
    }

    /**
     * Makes the first occurrence of targetString in totalMessage clickable and removes its
     * underline. targetString must occur in totalMessage, because an index of -1 makes setSpan
     * throw. A click opens a page only for the terms or privacy link texts; any other target does
     * nothing when clicked.
     */
    @Override
    public SpannableString setClickableSpan(SpannableString spannableString, String totalMessage, String targetString) {
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                String payTermsWord = mActivity.getString(R.string.terms_for_usage_2);
                String prvacyWord = mActivity.getString(R.string.privacy_policy_2);
                // The target is compared with the resource strings at click time, so it must equal
                // one of them exactly, not just contain it.
                if (StringUtils.equals(payTermsWord, targetString)) { // 协议点击事件
                    X5WebViewActivity.launchActivity(mActivity,mActivity.getString(R.string.terms_for_usage_url),null);
                } else if (StringUtils.equals(prvacyWord, targetString)) {// 隐私政策
                    X5WebViewActivity.launchActivity(mActivity,mActivity.getString(R.string.privacy_policy_url),null);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);         // 去掉下划线
            }
        }, totalMessage.indexOf(targetString), totalMessage.indexOf(targetString) + targetString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Fetches guest information for the room in the configured currency. Null results are dropped,
     * and errors are ignored without any feedback.
     */
    @Override
    public void getHotelReservePeopleInfo(int roomId) {
        mRxManager.add(mStoreService.getHotelReservePeopleInfo(roomId,mAppConfig.getCurrencyType()).subscribe(new ResponseSubscriber<HotelReservePeopleInfoDto>(mActivity) {

            @Override
            protected void resonpseOnNext(HotelReservePeopleInfoDto hotelReservePeopleInfoDto) {
                if (hotelReservePeopleInfoDto == null) {
                    return;
                }
                if (mView != null) {
                    mView.getHotelReservePeopleInfoSuccess(hotelReservePeopleInfoDto);
                }
            }

            @Override
            protected void resonpseOnError(int code, String msg) {
            }
        }));
    }

    /**
     * Requests the coupons usable for orderPrice at this supplier. updateTotalPriceAndData calls
     * it with the all-rooms total before any first-order deduction. Errors are ignored silently.
     */
    @Override
    public void getUsableStoreCouponList(int supplierId,double orderPrice) {
        mRxManager.add(mStoreService.getStoreCouponList(null,supplierId,mAppConfig.getCurrencyType(),
                orderPrice,true).subscribe(new ResponseSubscriber<StoreCouponDto>(mActivity) {
            @Override
            protected void resonpseOnNext(StoreCouponDto storeCouponDto) {
                if (mView != null) {
                    mView.getUsableStoreCouponListSuccess(storeCouponDto);
                }
            }
            @Override
            protected void resonpseOnError(int code, String msg) {
            }
        }));
    }

    /**
     * Uses the visibility of tipGroup as the open or closed state. GONE rebuilds the breakdown
     * inside constraintLayout and animates it up; VISIBLE animates it down. An INVISIBLE group
     * matches neither branch, so nothing happens.
     */
    @Override
    public void togglePriceDetail(ConstraintLayout constraintLayout, Group tipGroup,
                                  HotelPriceDetailDto hotelPriceDetailDto, boolean isNewUserDiscount,
                                  Double firstPrice, boolean isUserIntegral, int integralPrice) {
        if (tipGroup.getVisibility() == View.GONE) { // 显示
            // The container is emptied each time the panel opens, so reopening shows a fresh
            // breakdown instead of stacking copies.
            constraintLayout.removeAllViews();
            View hotelPriceDetailLayout = mActivity.getLayoutInflater().inflate(R.layout.layout_hotel_price_detail, null);
            // 阻止点击穿透
            hotelPriceDetailLayout.setOnClickListener(v -> {});
            LinearLayout dateLl = hotelPriceDetailLayout.findViewById(R.id.date_ll);
            LinearLayout priceLl = hotelPriceDetailLayout.findViewById(R.id.price_ll);
            TextView couponTipTv = hotelPriceDetailLayout.findViewById(R.id.coupon_discount_tip);
            TextView couponTitleTv = hotelPriceDetailLayout.findViewById(R.id.coupon_discount_tv);
            TextView couponPriceTv = hotelPriceDetailLayout.findViewById(R.id.coupon_discount_price_tv);
            Group couponGroup = hotelPriceDetailLayout.findViewById(R.id.coupon_discount_group);
            TextView integralPriceTv = hotelPriceDetailLayout.findViewById(R.id.integral_discount_price_tv);
            Group integralGroup = hotelPriceDetailLayout.findViewById(R.id.integral_discount_group);
            if (hotelPriceDetailDto != null) {
                String foodName = hotelPriceDetailDto.getFood_id();
                List<HotelPriceDetailDto.RoomListBean> roomList = hotelPriceDetailDto.getRoom_list();
                if (roomList != null && !roomList.isEmpty()) {
                    // Sorts the DTO's own list in place by its parsed yyyy-MM-dd date, so the
                    // caller sees the new order as well. A new formatter is created for every
                    // comparison.
                    Collections.sort(roomList, (o1, o2) -> {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        Date date1 = TimeUtils.string2Date(o1.getRoom_date(), format);
                        Date date2 = TimeUtils.string2Date(o2.getRoom_date(), format);
                        // 房价列表按照时间升序排序
                        if (date1.getTime() > date2.getTime()) {
                            return 1;
                        } else if(date1.getTime() < date2.getTime())
                            return -1;
                        else
                            return 0;
                    });
                    // 插入房价明细
                    for (HotelPriceDetailDto.RoomListBean bean : roomList) {
                        double price = bean.getPrice(); // 价格
                        String priceStr = FMStringUtls.formatPrice(price, RoundingMode.UP, false, false, false);
                        String date = bean.getRoom_date(); // 时间
                        //日期textview
                        TextView dateTv = new TextView(mActivity);
                        dateTv.setGravity(Gravity.START);
                        dateTv.setPadding(0, ConvertUtils.dp2px(5),0,ConvertUtils.dp2px(5));
                        dateTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        dateTv.setTextColor(ContextCompat.getColor(mActivity,R.color.shallow_text_color));
                        // When getFood_id is not blank, it is added in brackets after every date
                        // row.
                        if (!StringUtils.isTrimEmpty(foodName)) {
                            dateTv.setText(date + "(" + foodName + ")");
                        } else {
                            dateTv.setText(date);
                        }
                        dateLl.addView(dateTv);

                        // 价格textview
                        TextView priceTv = new TextView(mActivity);
                        priceTv.setGravity(Gravity.END);
                        priceTv.setPadding(0, ConvertUtils.dp2px(5),0,ConvertUtils.dp2px(5));

                        priceTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        priceTv.setTextColor(ContextCompat.getColor(mActivity,R.color.shallow_text_color));
                        // Shows the count and the nightly price, formatted with RoundingMode.UP.
                        // Example: mRoomCount 2 gives "2 x " followed by that price. The count
                        // comes from the tag picker, not from the order DTO.
                        priceTv.setText(mRoomCount + " x " + priceStr);
                        priceLl.addView(priceTv);
                    }
                }
            }
            // A null discount is treated as zero, so the comparisons below cannot unbox null.
            if (firstPrice == null) {
                firstPrice = 0d;
            }

            if (firstPrice > 0) { // 显示优惠价
                couponGroup.setVisibility(View.VISIBLE);
                if (isNewUserDiscount) {
                    couponTitleTv.setText(mActivity.getString(R.string.first_order_tip)); // 首单优惠文字
                }else {
                    couponTitleTv.setText(mActivity.getString(R.string.discount_coupon)); // 优惠文字
                }

                // The discount is rounded down with FLOOR, while nightly prices above are rounded
                // UP.
                couponPriceTv.setText("-"+FMStringUtls.formatPrice(firstPrice, RoundingMode.FLOOR, false, false, true)); // 优惠金额
            }else { // 不显示优惠价
                couponGroup.setVisibility(View.GONE);
            }
            if (isUserIntegral) { // 使用了积分
                integralGroup.setVisibility(View.VISIBLE);
                // The points discount is shown as a plain integer, with no price formatting.
                integralPriceTv.setText("-"+integralPrice);
            }else {               // 没有使用积分
                integralGroup.setVisibility(View.GONE);
            }
            // Only this branch hides couponTipTv. The two groups are already GONE in this case, so
            // hiding them again changes nothing else.
            if (firstPrice <= 0.0d && !isUserIntegral) { // 无优惠且未使用积分
                couponTipTv.setVisibility(View.GONE);
                couponGroup.setVisibility(View.GONE);
                integralGroup.setVisibility(View.GONE);
            }
            // 添加房价明细布局
            constraintLayout.addView(hotelPriceDetailLayout);

            // The constraints are applied after addView, because ConstraintSet.clone reads the
            // children currently in the layout. The panel is stretched between the parent's start
            // and end edges.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            constraintSet.constrainWidth(hotelPriceDetailLayout.getId(),ConstraintSet.MATCH_CONSTRAINT);
            // 约束左右端
            constraintSet.connect(hotelPriceDetailLayout.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            constraintSet.connect(hotelPriceDetailLayout.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            constraintSet.applyTo(constraintLayout);

            tipGroup.setVisibility(View.VISIBLE);

            // 动画
            AnimUtil.upSelfTweenAnim(constraintLayout);
        }else if(tipGroup.getVisibility() == View.VISIBLE) { // 隐藏
            AnimUtil.downSelfTweenAnim(constraintLayout);
            tipGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Offers five region options in a fixed order. DialogUtil passes the user's pick to the
     * callback.
     */
    @Override
    public void showPrefixDialog(DialogUtil.DialogCheckCallBack callBack) {
        List<String> list = new ArrayList<>();
        list.add(mActivity.getString(R.string.china));
        list.add(mActivity.getString(R.string.hongkong));
        list.add(mActivity.getString(R.string.taiwan));
        list.add(mActivity.getString(R.string.macau_tip));
        list.add(mActivity.getString(R.string.other));
        // 国际区号对话框
        DialogUtil.showPrefixDialog(mActivity,list,callBack);
    }

    /**
     * Shows a one-column points picker and exchanges the amount the user picks. The amounts start
     * at userIntegral and go down in steps of 100 while they stay at least integralUnit. Nothing
     * is shown when the user has fewer than integralUnit points. Example: userIntegral 350 and
     * integralUnit 100 give the options 350, 250 and 150.
     */
    @Override
    public void chooseIntegral(int integralUnit, int userIntegral) {
        if (integralUnit > userIntegral) {
            return;
        }
        List<String> option1Items = new ArrayList<>();
        option1Items.add(mActivity.getString(R.string.integral));
        List<List<Integer>> option2Items = new ArrayList<>();
        List<Integer> option2s = new ArrayList<>();
        while (userIntegral >= integralUnit) {
            option2s.add((userIntegral));
            userIntegral -= 100;
        }
        option2Items.add(option2s);
        // The picker has a single first-level entry, so options1 is 0 and options2 indexes
        // option2s.
        OptionsPickerView pickerView = new OptionsPickerView.Builder(mActivity, (options1, options2, options3, v) -> {
            integralExchange(option2Items.get(options1).get(options2));
        })
                .setSubmitText(mActivity.getString(R.string.confirm))
                .setCancelText(mActivity.getString(R.string.cancel))
                .build();
        pickerView.setPicker(option1Items, option2Items);
        pickerView.show();
    }

    /**
     * Cancels any points request still running, so only the latest totals reach the view. The new
     * request is also tracked in mRxManager, so detachView cancels it.
     */
    @Override
    public void getIntegralInfo(double totalPrice, double firstPrice, int userIntegral) {
        if (integralSubscribe != null && !integralSubscribe.isUnsubscribed()) {
            integralSubscribe.unsubscribe();
        }
        integralSubscribe = mStoreService.getIntegralInfo(totalPrice,firstPrice,null,userIntegral)
                .subscribe(new ResponseSubscriber<IntegralInfoDto>() {
                    @Override
                    protected void resonpseOnNext(IntegralInfoDto integralInfoDto) {
                        if (mView != null) {
                            mView.getIntegralInfoSuccess(integralInfoDto);
                        }
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        // A failed points lookup shows the server message as a toast, unlike
                        // coupon and guest-info failures, which stay silent.
                        RxToast.warning(msg);
                    }
                });
        mRxManager.add(integralSubscribe);
    }

    /**
     * Converts the untyped response back to JSON to read integral_price. A null body or a missing
     * key produces no callback; otherwise the view receives both the points spent and their money
     * value.
     */
    @Override
    public void integralExchange(int userIntegral) {
        mRxManager.add(mStoreService.integralExchange(userIntegral).subscribe(new ResponseSubscriber<Object>() {
            @Override
            protected void resonpseOnNext(Object obj) {
                if (obj == null) {
                    return;
                }
                String json = new Gson().toJson(obj);
                JsonParser parser = new JsonParser();
                JsonElement root = parser.parse(json);
                JsonObject jsonObject = root.getAsJsonObject();
                if (jsonObject.has("integral_price")) {
                    int exchangePrice = jsonObject.get("integral_price").getAsInt();
                    if (mView != null) {
                        mView.chooseIntegralSuccess(userIntegral,exchangePrice);
                    }
                }
            }

            @Override
            protected void resonpseOnError(int code, String msg) {
                RxToast.warning(msg);
            }
        }));
    }

    /**
     * Fetches the nightly price list for the stay. isJudgePriceChange is passed through unchanged,
     * and error codes go to hotelErrorCodeDeal on the view.
     */
    @Override
    public void getHotelPriceDetail(int supplierId, int roomId, String checkInDate, String checkOutDate, boolean isJudgePriceChange) {
        mRxManager.add(mStoreService.hotelPriceDetailPhp(supplierId, roomId, checkInDate, checkOutDate)
                .subscribe(new ResponseSubscriber<HotelPriceDetailDto>() {
                    @Override
                    protected void resonpseOnNext(HotelPriceDetailDto hotelPriceDetailDto) {
                        if (hotelPriceDetailDto == null) {
                            return;
                        }
                        // 返回数据
                        if (mView != null) {
                            mView.getHotelPriceDetailSuccess(hotelPriceDetailDto,isJudgePriceChange);
                        }
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        // 处理错误编码
                        if (mView != null) {
                            mView.hotelErrorCodeDeal(code, msg);
                        }
                    }
                }));
    }

    /**
     * Returns the sum of the nightly prices for one room. It also writes into the order the amount
     * for all rooms, less the first-order amount when that discount applies, and requests usable
     * coupons for the undiscounted total. Example: nights at 500 and 600 with room_count 2 return
     * 1100, set payment_annual to 2200 (or 2100 with a first-order amount of 100), and query
     * coupons for 2200. A null or empty room_list returns 0 and changes nothing.
     */
    @Override
    public double updateTotalPriceAndData(List<HotelPriceDetailDto.RoomListBean> room_list, HotelOrderInfoDto hotelOrderInfoDto, int supplierId,
                                          boolean isNewUserDiscount, int firstOrderAmount, int firstOrderId, TextView amountTv) {


        double totalPrice = 0d;
        if (room_list != null && room_list.size() > 0) {
            double paymentAnnual = 0;
            for (HotelPriceDetailDto.RoomListBean bean : room_list) {
                // room_count is read from the order, not from mRoomCount, so the order DTO must
                // already hold the current count.
                int roomCount = hotelOrderInfoDto.getRoom_count();
                double price = bean.getPrice();
                totalPrice += price;
                paymentAnnual += price * roomCount;
                // Any previously chosen coupon is cleared whenever the total is recomputed.
                // Running this once per night has the same effect as running it once.
                hotelOrderInfoDto.setUser_coupon_id(0);
            }
            // 根据优惠状态处理金额
            if (isNewUserDiscount) {
                hotelOrderInfoDto.setCommodity_first_order_id(firstOrderId);
                // The first-order amount is subtracted only on the new-user-discount path.
                hotelOrderInfoDto.setPayment_annual(paymentAnnual - firstOrderAmount);
            }else {
                hotelOrderInfoDto.setCommodity_first_order_id(0);
                hotelOrderInfoDto.setPayment_annual(paymentAnnual);
            }
            getUsableStoreCouponList(supplierId,paymentAnnual);
        }
        return totalPrice;
    }

    /**
     * Checks the form in this order: login, payment way, each guest's names, phone, email,
     * agreement. It stops at the first failure with a field error or a toast, then serialises the
     * order and submits it. The analytics event is sent before these checks, so taps that later
     * fail are still counted; only the missing-app check for way 3 returns before the event.
     */
    @Override
    public void clickPay(HotelOrderInfoDto hotelOrderInfoDto,
                         CheckBox cb_agreement,
                         NestedScrollView scrollView,
                         RecyclerView rv_reserve_people,
                         TextView prefix_tv,
                         EditText reserve_people_phone_et,
                         EditText email_et,
                         EditText et_remark) {
        // 填写完成用户信息并勾选服务协议，才可以点击支付
        String payName = null;
        // Maps the selected way to a label for the analytics event. A way with no case sends the
        // event with an empty map.
        switch (mPayChannel) {
            case 1:// 微信支付
                payName = "微信";
                break;
            case 2:// 支付宝支付
                payName = "支付宝";
                break;
            case 3:// 澳门通支付
                payName = "澳门通";

                // 判断是否安装了澳门通app
                if (!FMAppInfoUtils.isAppInstalled(mActivity,"com.macaupass.rechargeEasy",false)) {
                    RxToast.warning(mActivity.getString(R.string.download_macaupay_app));
                    return;
                }
                break;
            case 4:// 工银E支付
                payName = "工銀E支付";
                break;
            case 0:// 工商银行信用卡
                payName = "工商银行信用卡";
                break;
            case 39:// 大丰银行丰付宝
                payName = "大豐銀行豐付寶";
                break;
            case 35:// 中银支付
                payName = "中银支付";
                break;
            case 38:// 中银信用卡支付
                payName = "中银信用卡支付";
                break;
        }
        Map<String, String> pay_map = new HashMap<>();
        if (payName != null) {
            pay_map.put("pay_channel_name",payName);
        }
        FMEventUtils.getInstance(mActivity).onUMEvent("kStoreEventKeyHotelPay",pay_map);

        // 1.登录状态校验
        if (mAppData.getLoginUser(mActivity) == null) {
            RxToast.warning(mActivity.getString(R.string.login_first));
            new LoginActivity().launchActivity(mActivity,true);
            return;
        }
        // 2.支付方式校验
        if (mPayWayDto == null) {
            RxToast.warning(mActivity.getString(R.string.choose_pay_way));
            return;
        }
        RecyclerView.Adapter adapter = rv_reserve_people.getAdapter();
        if (adapter instanceof StoreAdapter) {
            StoreAdapter storeAdapter = (StoreAdapter) adapter;
            // 构建入住人信息
            int roomTypeCount = storeAdapter.getData().size();
            EditText lastNameEt,firstNameEt;
            String firstName, secondName;
            List<String> reserve_people = new ArrayList<>();
            // One row per room. Each row must have a non-blank last name and first name, with the
            // last name checked first, and the list scrolls to the first row that fails.
            for (int i = 0; i < roomTypeCount; i++) {
                lastNameEt = (EditText) storeAdapter.getViewByPosition(i, R.id.last_name_et);
                firstNameEt = (EditText) storeAdapter.getViewByPosition(i, R.id.first_name_et);
                firstName = firstNameEt.getText().toString();
                secondName = lastNameEt.getText().toString();

                // 校验
                if (StringUtils.isTrimEmpty(secondName)) {
                    rv_reserve_people.smoothScrollToPosition(i);
                    FMUiUtils.setEditError(lastNameEt,mActivity.getString(R.string.input_last_name_spelling));
                    return;
                }else {
                    lastNameEt.setError(null);
                }
                if (StringUtils.isTrimEmpty(firstName)) {
                    rv_reserve_people.smoothScrollToPosition(i);
                    FMUiUtils.setEditError(firstNameEt,mActivity.getString(R.string.input_first_name_spelling));
                    return;
                }else {
                    firstNameEt.setError(null);
                }
                // Stored as "first/last"; for example, first name A and last name B give "A/B".
                reserve_people.add(firstName + "/" + secondName);
            }
            // Only written when the adapter is a StoreAdapter; otherwise the order keeps whatever
            // guest list it already held.
            hotelOrderInfoDto.setCheck_in_persons(reserve_people); // 设置入住人
        }
        // 3.手机号码
        String phone = reserve_people_phone_et.getText().toString();
        if (StringUtils.isTrimEmpty(phone)) {
            // The scroll is posted so it runs after pending layout, and it scrolls to the field's
            // top edge within its parent.
            scrollView.post(() -> scrollView.smoothScrollTo(0, reserve_people_phone_et.getTop()));
            FMUiUtils.setEditError(reserve_people_phone_et,mActivity.getString(R.string.input_tel));
            return;
        }else {
            reserve_people_phone_et.setError(null);
        }
        // 国际区号 + 手机号
        hotelOrderInfoDto.setReserve_people_phone(prefix_tv.getText().toString() + "-" + phone);
        // 4.邮箱
        String email = email_et.getText().toString();
        if (StringUtils.isTrimEmpty(email)) {
            scrollView.post(() -> scrollView.smoothScrollTo(0, email_et.getTop()));
            FMUiUtils.setEditError(email_et,mActivity.getString(R.string.input_email));
            return;
        }else if(!RegexUtils.isEmail(email)) {
            scrollView.post(() -> scrollView.smoothScrollTo(0, email_et.getTop()));
            FMUiUtils.setEditError(email_et,mActivity.getResources().getString(R.string.login_email_input_error));
            return;
        }else {
            email_et.setError(null);
        }
        hotelOrderInfoDto.setReserve_people_email(email);

        // 5.同意服务协议
        if (!cb_agreement.isChecked()) {
            RxToast.warning(mActivity.getString(R.string.pay_remind));
            return;
        }

        /* 备注,买家留言 */
        hotelOrderInfoDto.setBuyer_remark(et_remark.getText().toString());
        String orderInfoTmp = new Gson().toJson(hotelOrderInfoDto);
        try {
            orderInfoTmp = new String(orderInfoTmp.getBytes(),"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        final String orderInfo = orderInfoTmp;
        // The dialog stays up after a successful non-zero submission. Within this method it closes
        // only on an error or a zero-amount order.
        showPayLoading();
        mRxManager.add(mStoreService.hotelSubmitOrder(orderInfo)
                .subscribe(new ResponseSubscriber<Object>() {
                               @Override
                               protected void resonpseOnNext(Object object) {
                                   // The untyped response is converted through Gson into a JSON
                                   // tree so that trade_id, trade_number and is_zero_order can be
                                   // inspected.
                                   String json = new Gson().toJson(object);
                                   JsonParser parser = new JsonParser();
                                   JsonElement root = parser.parse(json);
                                   JsonObject jsonObject = root.getAsJsonObject();
                                   boolean isZeroOrder  = jsonObject.has("is_zero_order");
                                   boolean isTradeNumber  = jsonObject.has("trade_number");
                                   boolean isTradeId = jsonObject.has("trade_id");
                                   if (isTradeId) {
                                       // Stored before trade_number is checked, so
                                       // launchPayResultPage can still use it when the number is
                                       // missing.
                                       mTradeId = jsonObject.get("trade_id").getAsInt();
                                   }
                                   if(isTradeNumber) {
                                       String tradeNumber = jsonObject.get("trade_number").getAsString();
                                       // When is_zero_order is 1, payment is skipped: the dialog
                                       // closes and the result page opens with status 0 and this
                                       // trade's id. When the flag is 0 or absent, the trade
                                       // number goes to the view for payment.
                                       if (isZeroOrder) { // 拿到了零元订单的标识
                                           int zeroOrder = jsonObject.get("is_zero_order").getAsInt();
                                           switch (zeroOrder) {
                                               case 0: // 非零元订单
                                                   if (mView != null) {
                                                       mView.submitOrderSuccess(tradeNumber);
                                                   }
                                                   break;
                                               case 1: // 零元订单
                                                   dismissPayLoading();
                                                   Bundle bundle = new Bundle();
                                                   bundle.putString("trade_number", tradeNumber);
                                                   bundle.putInt("pay_result_status", 0);
                                                   bundle.putInt("trade_id", mTradeId);
                                                   bundle.putInt("is_zero_order", 1);
                                                   PayResultActivity.launchActivity(mActivity,bundle);
                                                   break;
                                           }
                                       }else {
                                           if (mView != null) {
                                               mView.submitOrderSuccess(tradeNumber);
                                           }
                                       }
                                   }
                               }

                               @Override
                               protected void resonpseOnError(int code, String msg) {
                                   // Closes the dialog before passing the error code to the view.
                                   dismissPayLoading();
                                   if (mView != null) {
                                       mView.hotelErrorCodeDeal(code, msg);
                                   }
                               }
                           }
        ));
    }

    /**
     * Saves the chosen way so that initPayWayList preselects it next time. It then passes
     * orderInfo and the loading dialog to the utility for that way, and does nothing when no way
     * is chosen.
     */
    @Override
    public void toPay(String orderInfo) {
        if (mPayWayDto == null) {
            return;
        }
        mAppData.savePayWay(mActivity,mPayWayDto); // 保存用户选择的支付方式
        switch (mPayWayDto.getWay()) { // 判断支付渠道
            case 1:// 微信支付
                // 实例化支付工具类
                WXPayUtils wxPayUtils = new WXPayUtils(mActivity,mPayLoadingDialog);
                wxPayUtils.sendPayReq(orderInfo);
                break;
            case 2:// 支付宝支付
                AliPayUtils aliPayUtils = new AliPayUtils(mActivity,mPayLoadingDialog);
                aliPayUtils.sendPayReq(orderInfo);
                break;
            case 0:// 工商银行信用卡
                ICBCPayUtil icbcPayUtil = new ICBCPayUtil(mActivity,mPayLoadingDialog);
                icbcPayUtil.sendPayReq(orderInfo);
                break;
            case 4:// 工银E支付
                ICBCEPayUtil icbcePayUtil = new ICBCEPayUtil(mActivity,mPayLoadingDialog);
                icbcePayUtil.sendPayReq(orderInfo);
                break;
            case 3:// 澳门通支付
                MacaoPassPayUtil macaoPassPayUtil = new MacaoPassPayUtil(mActivity,mPayLoadingDialog);
                macaoPassPayUtil.sendPayReq(orderInfo);
                break;
            case 39:// 大丰银行丰付宝
                TFBPayUtil tfbPayUtil = new TFBPayUtil(mActivity,mPayLoadingDialog);
                tfbPayUtil.sendPayReq(orderInfo);
                break;
            case 35:// 中银支付
                BOCPayUtil bocPayUtil = new BOCPayUtil(mActivity,mPayLoadingDialog);
                bocPayUtil.sendPayReq(orderInfo);
                break;
            case 38:// 中银信用卡支付
                // Reuses the variable declared in case 35, because all cases share one switch
                // scope. Ways 35 and 38 go through the same utility.
                bocPayUtil = new BOCPayUtil(mActivity,mPayLoadingDialog);
                bocPayUtil.sendPayReq(orderInfo);
                break;
        }
    }

    /**
     * 显示支付进度加载
     */
    private void showPayLoading() {

        // Created once and reused for later submissions; show is skipped when the dialog is
        // already visible.
        if (mPayLoadingDialog == null) {
            mPayLoadingDialog = DialogUtil.creatLoadingDialog(mActivity,
                    R.drawable.dialog_loading,
                    mActivity.getString(R.string.paying));
        }
        if (mPayLoadingDialog != null && !mPayLoadingDialog.isShowing()) {
            mPayLoadingDialog.show();
        }
    }

    /**
     * 取消支付加载
     */
    private void dismissPayLoading() {

        // Does nothing when the dialog was never created or is already hidden.
        if (mPayLoadingDialog != null && mPayLoadingDialog.isShowing()) {
            mPayLoadingDialog.dismiss();
        }
    }

    /**
     * Acts only when payResult is not null and isOnceInit is false. Statuses 9000 and 6001 are
     * passed to a ConfirmPayActivity host as 0 and 6001. Every other status is shown as a warning
     * toast of the raw code.
     */
    @Override
    public void dealMacauPassResult(boolean isOnceInit,PayResult payResult) {
        if (payResult == null) {
            return;
        }
        if (!isOnceInit) {
            switch (payResult.getResultStatus()) {
                case "9000":
                    // A host of any other type silently ignores statuses 9000 and 6001.
                    if( mActivity instanceof ConfirmPayActivity) {
                        ((ConfirmPayActivity) mActivity).onReceivePayResult(0, "EVENT_PAY_RESULT");
                    }
                    break;
                case "0001":
                    RxToast.warning(payResult.getResultStatus());
                    break;
                case "1000":
                    RxToast.warning(payResult.getResultStatus());
                    break;
                case "4000":
                    RxToast.warning(payResult.getResultStatus());
                    break;
                case "4004":
                    RxToast.warning(payResult.getResultStatus());
                    break;
                case "4044":
                    RxToast.warning(payResult.getResultStatus());
                    break;
                case "5000":
                    RxToast.warning(payResult.getResultStatus());
                    break;
                case "6001":
                    if( mActivity instanceof ConfirmPayActivity) {
                        ((ConfirmPayActivity) mActivity).onReceivePayResult(6001, "EVENT_PAY_RESULT");
                    }
                    break;
                case "6002":
                    RxToast.warning(payResult.getResultStatus());
                    break;
                default:
                    RxToast.warning(payResult.getResultStatus());
                    break;
            }
        }
    }

    /**
     * trade_id is added only when a submitted order returned one. Otherwise the bundle carries
     * just the trade number and the status.
     */
    @Override
    public void launchPayResultPage(String tradeNumber, int payResultStatus) {
        // 根据订单编号跳到支付结果页面
        Bundle bundle = new Bundle();
        bundle.putString("trade_number", tradeNumber);
        bundle.putInt("pay_result_status", payResultStatus);
        if (mTradeId != -1) {
            bundle.putInt("trade_id", mTradeId);
        }
        PayResultActivity.launchActivity(mActivity,bundle);
    }

    /**
     * Asks for confirmation before leaving the payment screen. Confirming finishes the activity,
     * and cancelling changes nothing. Both boolean flags are passed to DialogUtil as they are.
     */
    @Override
    public void confirmExitTip() {
        //返回对话框提示
        DialogUtil.normalDialog(mActivity,
                mActivity.getString(R.string.system_title),
                mActivity.getString(R.string.exit_pay_tip),
                true,
                true,
                new DialogUtil.DialogClickCallback() {
                    //对话框点击确定回调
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
