package com.talvedor.findmacau.store.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;
import com.ms.banner.Banner;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.recyclerviewadapterhelper.ExpandableAdapter;
import com.talvedor.findmacau.data.remote.dto.CommodityReviewDto;
import com.talvedor.findmacau.data.remote.dto.CouponCenterDto;
import com.talvedor.findmacau.data.remote.dto.HotelExtraDetailDto;
import com.talvedor.findmacau.data.remote.dto.PhpHotelDetailDto;
import com.talvedor.findmacau.data.remote.dto.RatePlanBean;
import com.talvedor.findmacau.data.remote.dto.RoomTypeBean;
import com.talvedor.findmacau.main.adapter.ReviewAdapter;
import com.talvedor.findmacau.main.adapter.ReviewMultipleItem;
import com.talvedor.findmacau.map.activity.PoiAroundSearchActivity;
import com.talvedor.findmacau.setting.CurrencySetActivity;
import com.talvedor.findmacau.store.contract.HotelDetailContract;
import com.talvedor.findmacau.store.presenter.HotelDetailPresenter;
import com.talvedor.findmacau.utils.ColorUtil;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.utils.TimeUtils;
import com.talvedor.findmacau.utils.qmui.QMUIStatusBarHelper;
import com.talvedor.findmacau.widget.CustomScrollView;
import com.talvedor.findmacau.widget.barrage.BarrageAnimationLayout;
import com.talvedor.findmacau.widget.hoteldateselected.HotelDateChooseDialog;
import com.talvedor.findmacau.widget.imagewatcher.ImageWatcherHelper;
import com.talvedor.findmacau.widget.multiplestatuslayout.MultipleStatusLayoutManager;
import com.vondear.rxtools.view.RxToast;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 酒店详情
 */
public class HotelDetailActivity extends BaseActivity implements HotelDetailContract.View {

    @BindView(R.id.root)
    ConstraintLayout root;
    @BindView(R.id.status)
    View status;
    @BindView(R.id.header_layout)
    RelativeLayout headerLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.scrollview)
    CustomScrollView scrollView;
    @BindView(R.id.share_iv)
    ImageView shareIv;
    @BindView(R.id.indicator_tv)
    TextView indicatorTv;
    @BindView(R.id.labels_ll)
    LinearLayout labelsLl;
    @BindView(R.id.flexbox_layout)
    FlexboxLayout flexboxLayout;
    @BindView(R.id.customer_service_iv)
    ImageView customerServiceIv;
    @BindView(R.id.cn_name_tv)
    TextView cnNameTv;
    @BindView(R.id.en_name_tv)
    TextView enNameTv;
    @BindView(R.id.star_rating_bar)
    MaterialRatingBar starRatingBar;
    @BindView(R.id.sold_count_tv)
    TextView soldCountTv;
    @BindView(R.id.introduce_tv)
    TextView introduceTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.hotel_room_rlv)
    RecyclerView hotelRoomRlv;
    @BindView(R.id.check_in_date_tv)
    TextView checkInDateTv;
    @BindView(R.id.check_out_date_tv)
    TextView checkOutDateTv;
    @BindView(R.id.nights_tv)
    TextView nightsTv;
    @BindView(R.id.barrage)
    BarrageAnimationLayout barrage;
    @BindView(R.id.un_read_tv)
    TextView unReadTv;
    @BindView(R.id.review_rlv)
    RecyclerView reviewRlv;
    @BindView(R.id.hotel_policy_group)
    Group hotelPolicyGroup;
    @BindView(R.id.hotel_policy_ll)
    LinearLayout hotelPolicyLl;
    @BindView(R.id.hotel_facilities_ll)
    LinearLayout hotelFacilitiesLl;
    @BindView(R.id.cut_currency_tv)
    TextView changeCurrencyTv;


    private MultipleStatusLayoutManager statusLayoutManager;

    @Inject
    HotelDetailPresenter mPresenter;

    private int mHotelId;
    private HotelExtraDetailDto mHotelExtraDetailDto;
    private PhpHotelDetailDto mHotelDetailDto;
    private List<CouponCenterDto.PromotionsBean> promotionsBeanList;//优惠券
    private UnreadCountChangeListener mUnreadCountListener;
    private ImageWatcherHelper<String> mIwHelper;
    TextView averageSatisfactionTv;
    TextView averageSanitationTv;
    TextView averageServeTv;
    TextView averageFacilityTv;
    TextView averageEnvironmentTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotel_detail;
    }

    @Override
    protected boolean needRegisterNetworkChangeObserver() {
        return true;
    }

    /**
     * 启动详情页
     *
     * @param context    上下文
     * @param hotelId    酒店ID
     * @param startGroup 开始组
     * @param startChild 开始位置
     * @param endGroup   结束组
     * @param endChild   结束位置
     */
    public static void launchActivity(Context context, int hotelId, Integer startGroup, Integer startChild, Integer endGroup, Integer endChild) {
        Intent intent = new Intent();
        intent.setClass(context, HotelDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("hotel_id", hotelId);
        bundle.putInt("startGroup", startGroup == null ? -1 : startGroup);
        bundle.putInt("startChild", startChild == null ? -1 : startChild);
        bundle.putInt("endGroup", endGroup == null ? -1 : endGroup);
        bundle.putInt("endChild", endChild == null ? -1 : endChild);
        intent.putExtras(bundle);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 100);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 启动详情页
     *
     * @param context       上下文
     * @param hotelId       酒店ID
     * @param startIsoTime  开始时间
     * @param endIsoTime    结束时间
     */
    public static void launchActivity(Context context, int hotelId, String startIsoTime, String endIsoTime) {
        Intent intent = new Intent();
        intent.setClass(context, HotelDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("hotel_id", hotelId);
        if (!StringUtils.isTrimEmpty(startIsoTime)) {
            bundle.putString("selected_start_isotime", startIsoTime);
        }
        if (!StringUtils.isTrimEmpty(endIsoTime)) {
            bundle.putString("selected_end_isotime", endIsoTime);
        }
        intent.putExtras(bundle);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 100);
        } else {
            context.startActivity(intent);
        }
    }

    @OnClick({R.id.back_iv, R.id.customer_service_iv, R.id.share_iv, R.id.address_tv, R.id.cut_currency_tv,
            R.id.check_date_cl, R.id.labels_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.share_iv:
                if (mPresenter != null && mHotelExtraDetailDto != null) {
                    mPresenter.share(mHotelExtraDetailDto.getShare_model());
                    FMEventUtils.getInstance(this).onUMEvent("kStoreEventKeyHotelDetailShare");
                }
                break;
            case R.id.customer_service_iv:
                if (mPresenter != null) {
                    if (mHotelDetailDto != null && mHotelExtraDetailDto != null) {
                        mHotelDetailDto.setShare_model(mHotelExtraDetailDto.getShare_model());
                    }
                    mPresenter.openCustomerService(mHotelDetailDto);
                    FMEventUtils.getInstance(this).onUMEvent("kStoreEventKeyHotelDetailCustomer");
                }
                break;
            case R.id.address_tv:
                if (mHotelDetailDto == null) {
                    return;
                }
                PoiAroundSearchActivity.launchActivity(this, mHotelDetailDto, 8);
                FMEventUtils.getInstance(this).onUMEvent("kStoreEventKeyHotelDetailAddress");
                break;
            case R.id.cut_currency_tv:
                CurrencySetActivity.launchActivity(this);
                FMEventUtils.getInstance(this).onUMEvent("kStoreEventKeyHotelDetailChangeCurrency");
                break;
            case R.id.check_date_cl:
                if (mPresenter != null) {
                    mPresenter.showHotelDateChooseDialog();
                }
                break;
            case R.id.labels_ll:
                if (mPresenter != null) {
                    mPresenter.showCommodityCouponsDialog(promotionsBeanList);
                }
                break;
            case R.id.see_more:
                ReviewsListActivity.launchActivityCommodity(this, mHotelId, 2);
                break;
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setStatisticPagePathId(FMEventUtils.EventID.HotelDetailPagePathId);
        getActivityComponent().inject(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        mPresenter.attchView(this);
        adaptiveVirtualKeyboard(true);
        initData();
        initView();
        initQY();
        retryLoadData();
    }

    /**
     * 初始化七鱼
     */
    private void initQY() {
        //添加未读消息数监听
        mUnreadCountListener = (count) -> {
            updateUnreadCount(count);
        };
        Unicorn.addUnreadCountChangeListener(mUnreadCountListener, true);
        updateUnreadCount(Unicorn.getUnreadCount());
    }

    public void updateUnreadCount(int count) {
        FMUiUtils.setVisibility(unReadTv, count > 0 ? View.VISIBLE : View.GONE);
        if (count > 99) {
            unReadTv.setText("99+");
        } else if (count > 0) {
            unReadTv.setText(String.valueOf(count));
        }
    }

    private void initView() {
        mPresenter.initRoomRecyclerView(hotelRoomRlv, titleTv, mHotelId);
        mIwHelper = mPresenter.initImageWatcher();
        mPresenter.initReviewRecyclerView(reviewRlv, mIwHelper);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.commodity_detail_location);
        drawable.setBounds(0, 0, 60, 60);
        Drawable endDrawable = DrawableUtil.tintDrawable(this, R.drawable.fragmentation_ic_right, R.color.colorPrimary);
        endDrawable.setBounds(0, 0, 24, 39);
        addressTv.setCompoundDrawables(drawable, null, endDrawable, null);
        scrollView.setScrollChangedListener(new CustomScrollView.ScrollChangedListener() {
            @Override
            public void onScrolledPosition(int current) {

            }

            @Override
            public void onScrollChanged(View scrollView, int x, int y, int oldx, int oldy) {
                headerLayout.setBackgroundColor(ColorUtil.scrollAlpha(Color.WHITE, y));
                titleTv.setTextColor(ColorUtil.scrollAlpha(getColor(R.color.text_color), y));
                backIv.setImageResource(ColorUtil.getScrollOffset(y) == 255 ?
                        R.drawable.blue_back : R.drawable.white_back);
                shareIv.setImageResource(ColorUtil.getScrollOffset(y) == 255 ?
                        R.drawable.blue_share : R.drawable.blue_share_grey);
                customerServiceIv.setImageResource(ColorUtil.getScrollOffset(y) == 255 ?
                        R.drawable.customer_service : R.drawable.customer_service_grey);
            }
        });
        statusLayoutManager = MultipleStatusLayoutManager.generate(status);
        statusLayoutManager.setErrorListener(v -> {
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
                retryLoadData();
            }
        });
        statusLayoutManager.setNoNetworkListener(v -> {
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
                retryLoadData();
            }
        });
        statusLayoutManager.setEmptyListener(v -> {
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
                retryLoadData();
            }
        });
    }

    private void retryLoadData() {
        if (mPresenter != null) {
            mPresenter.getCommodityDetaiCoupons(1, 100, mHotelId);
            mPresenter.getHotelDetail(mHotelId);
            mPresenter.getCommodityReviewList(mHotelId);
            mPresenter.getHotelExtraDetail(mHotelId);
        }
    }

    private void setToolBarIcon(boolean isDark) {
        if (isDark) {
            if (!backIv.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.white_back).getConstantState())) {
                backIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                backIv.setPadding(ConvertUtils.dp2px(8), ConvertUtils.dp2px(8), ConvertUtils.dp2px(8), ConvertUtils.dp2px(8));
                backIv.setImageResource(R.drawable.white_back);
                customerServiceIv.setColorFilter(ColorUtil.changeAlpha(Color.WHITE, 1f), PorterDuff.Mode.SRC_ATOP);
                shareIv.setImageResource(R.drawable.white_share);
            }
        } else {
            if (!backIv.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.blue_back).getConstantState())) {
                backIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                backIv.setPadding(ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), ConvertUtils.dp2px(10));
                backIv.setImageResource(R.drawable.blue_back);
                customerServiceIv.setImageResource(R.drawable.customer_service);
                shareIv.setImageResource(R.drawable.blue_share);
            }
        }
    }

    /**
     * 读取页面传入的参数
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        mHotelId = bundle.getInt("hotel_id");//酒店ID
        int mStartGroup = bundle.getInt("startGroup", -1);//开始的组
        int mStartChild = bundle.getInt("startChild", -1);//开始的子项
        int mEndGroup = bundle.getInt("endGroup", -1);//结束的组
        int mEndChild = bundle.getInt("endChild", -1);//结束的子项
        String selectedStartIsoTime = bundle.getString("selected_start_isotime", "");
        String selectedEndIsoTime = bundle.getString("selected_end_isotime", "");
        String selectedStartTime = StringUtils.isTrimEmpty(selectedStartIsoTime) ? selectedStartIsoTime :
                TimeUtils.getNewTime(selectedStartIsoTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd");
        String selectedEndTime = StringUtils.isTrimEmpty(selectedEndIsoTime) ? selectedEndIsoTime :
                TimeUtils.getNewTime(selectedEndIsoTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd");
        if (mPresenter != null) {
            mPresenter.initHotelDateChooseDialog(mStartGroup, mStartChild, mEndGroup, mEndChild, selectedStartTime, selectedEndTime, (days, startGroup, startChild, endGroup, endChild) -> {
                String startDate = days.get(startGroup).getList().get(startChild).getDate();
                String endDate = days.get(endGroup).getList().get(endChild).getDate();
                int twoDay = TimeUtils.getTwoDay(endDate, startDate);
                nightsTv.setText(twoDay + "晚");
                String start = HotelDateChooseDialog.formatDate(startDate);
                String end = HotelDateChooseDialog.formatDate(endDate);
                CharSequence week1 = TimeUtils.getWeekOfDate(this, start);
                try {
                    if (TimeUtils.isToday(start)) {
                        week1 = getString(R.string.today);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                CharSequence week2 = TimeUtils.getWeekOfDate(this, end);
                String startDateSlash = TimeUtils.getNewTime(start, "yyyy-MM-dd", "MM月dd日");
                String endDateSlash = TimeUtils.getNewTime(end, "yyyy-MM-dd", "MM月dd日");
                SpannableStringBuilder builder1 = new SpannableStringBuilder(startDateSlash + week1);
                AbsoluteSizeSpan span = new AbsoluteSizeSpan(ConvertUtils.sp2px(12));
                builder1.setSpan(span, startDateSlash.length(), (startDateSlash + week1).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                SpannableStringBuilder builder2 = new SpannableStringBuilder(endDateSlash + week2);
                builder2.setSpan(span, endDateSlash.length(), (endDateSlash + week2).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                checkInDateTv.setText(builder1);
                checkOutDateTv.setText(builder2);
                if (mPresenter != null) {
                    mPresenter.getCommodityDetaiCoupons(1, 100, mHotelId);
                    mPresenter.getHotelDetail(mHotelId);
                }
            });
        }
    }

    @Override
    public void getHotelDetailSuccess(PhpHotelDetailDto mHotelDetailDto) {
        this.mHotelDetailDto = mHotelDetailDto;
        if (mHotelDetailDto != null) {
            if (mHotelDetailDto == null) {
                statusLayoutManager.showEmpty();
            } else {
                statusLayoutManager.showContent();
                mHotelId = mHotelDetailDto.getId();
                String cn_name = StringUtils.isTrimEmpty(mHotelDetailDto.getName()) ? "" : mHotelDetailDto.getName();
                String en_name = StringUtils.isTrimEmpty(mHotelDetailDto.getName_en()) ? "" : mHotelDetailDto.getName_en();
                titleTv.setText(cn_name + en_name);
                cnNameTv.setText(cn_name);
                enNameTv.setText(en_name);
                String introduce = StringUtils.isTrimEmpty(mHotelDetailDto.getIntroduce_short()) ? "" : mHotelDetailDto.getIntroduce_short();
                introduceTv.setText(Html.fromHtml(introduce));
                List<String> photoList = mHotelDetailDto.getPhotos();
                mPresenter.setBannerData(banner, indicatorTv, photoList);
                int star_number = mHotelDetailDto.getStart_level();
                starRatingBar.setNumStars(star_number);
                starRatingBar.setRating(star_number);
                starRatingBar.setIsIndicator(true);
                int sold_count_total = mHotelDetailDto.getSold_count_total();
                soldCountTv.setText(getString(R.string.sold_count, sold_count_total + ""));
                String address = StringUtils.isTrimEmpty(mHotelDetailDto.getAddress()) ? "" : mHotelDetailDto.getAddress();
                addressTv.setText(address);
                List<RoomTypeBean> room_type_list = mHotelDetailDto.getRoom_type_list();
                RecyclerView.Adapter adapter = hotelRoomRlv.getAdapter();
                if (adapter instanceof ExpandableAdapter) {
                    ExpandableAdapter expandableAdapter = (ExpandableAdapter) adapter;
                    expandableAdapter.getData().clear();
                    if (room_type_list != null && !room_type_list.isEmpty()) {
                        for (RoomTypeBean roomTypeBean : room_type_list) {
                            List<RatePlanBean> rate_plan_list = roomTypeBean.getRate_plan_list();
                            if (rate_plan_list != null && !rate_plan_list.isEmpty()) {
                                for (RatePlanBean ratePlanBean : rate_plan_list) {
                                    roomTypeBean.addSubItem(ratePlanBean);
                                }
                            }
                            expandableAdapter.addData(roomTypeBean);
                        }
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
                hotelPolicyLl.removeAllViews();
                List<String> titles = new ArrayList<>();
                List<String> contents = new ArrayList<>();
                titles.add(getString(R.string.in_out_time));
                contents.add(getString(R.string.check_in_time2, mHotelDetailDto.getCheck_in_time() + ":00") + "  " +
                        getString(R.string.check_out_time2, mHotelDetailDto.getCheck_out_time() + ":00"));
                String reminder = mHotelDetailDto.getReminder();
                if (!StringUtils.isTrimEmpty(reminder)) {
                    titles.add(getString(R.string.hotel_tip));
                    contents.add(reminder);
                }
                int pet = mHotelDetailDto.getPet();
                titles.add(getString(R.string.pet));
                if (pet == 0) {
                    contents.add(getString(R.string.not_carry_pet_tip));
                } else if (pet == 1) {
                    contents.add(getString(R.string.carry_pet_tip));
                }
                if (mPresenter != null) {
                    mPresenter.addNodeText(hotelPolicyLl, titles, contents);
                }
                List<String> cards = mHotelDetailDto.getCredit_cards();
                if (cards != null && !cards.isEmpty()) {
                    TextView cardTextView = new TextView(this);
                    cardTextView.setPadding(ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), 0, 0);
                    cardTextView.setText(R.string.accept_credit_card);
                    cardTextView.setTextColor(ContextCompat.getColor(this, R.color.shallow_text_color));
                    cardTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    Drawable drawable = ContextCompat.getDrawable(this, R.drawable.circle_point);
                    drawable.setBounds(0, 0, 10, 10);
                    cardTextView.setCompoundDrawables(drawable, null, null, null);
                    cardTextView.setCompoundDrawablePadding(ConvertUtils.dp2px(6));
                    hotelPolicyLl.addView(cardTextView);
                    FlexboxLayout layout = new FlexboxLayout(this);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(30), LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMarginStart(ConvertUtils.dp2px(20));
                    layout.setLayoutParams(layoutParams);
                    // flex-start 对齐，横向排列，自动换行
                    layout.setAlignItems(AlignItems.FLEX_START);
                    layout.setFlexDirection(FlexDirection.ROW);
                    layout.setFlexWrap(FlexWrap.WRAP);
                    layout.setJustifyContent(JustifyContent.FLEX_START);

                    for (int i = 0; i < cards.size(); i++) {
                        String card = cards.get(i);
                        TextView text = new TextView(this);
                        text.setGravity(Gravity.CENTER_VERTICAL);
                        text.setTextColor(ContextCompat.getColor(this, R.color.shallow_text_color));
                        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        text.setText(card);
                        FlexboxLayout.LayoutParams tvLayoutParams = new FlexboxLayout.LayoutParams((ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(45)) / 2, LinearLayout.LayoutParams.WRAP_CONTENT);
                        if (i % 2 == 0) {
                            tvLayoutParams.setMargins(0, 0, 0, ConvertUtils.dp2px(5));
                        } else {
                            tvLayoutParams.setMargins(ConvertUtils.dp2px(10), 0, 0, ConvertUtils.dp2px(5));
                        }
                        layout.addView(text, tvLayoutParams);
                    }
                    hotelPolicyLl.addView(layout);
                }
                List<String> contents1 = new ArrayList<>();
                List<String> titles1 = new ArrayList<>();
                String hotel_general_facilities = mHotelDetailDto.getHotel_general_facilities();
                if (!StringUtils.isTrimEmpty(hotel_general_facilities)) {
                    titles1.add(getString(R.string.general_facilities));
                    contents1.add(hotel_general_facilities == null ? "" : hotel_general_facilities);
                }
                String activity_facilities = mHotelDetailDto.getActivity_facilities();
                if (!StringUtils.isTrimEmpty(activity_facilities)) {
                    titles1.add(getString(R.string.activity_facilities));
                    contents1.add(activity_facilities == null ? "" : activity_facilities);
                }
                String service_items = mHotelDetailDto.getService_items();
                if (!StringUtils.isTrimEmpty(service_items)) {
                    titles1.add(getString(R.string.service_items));
                    contents1.add(service_items == null ? "" : service_items);
                }
                String room_facilities = mHotelDetailDto.getRoom_facilities();
                if (!StringUtils.isTrimEmpty(room_facilities)) {
                    titles1.add(getString(R.string.room_facilities));
                    contents1.add(room_facilities == null ? "" : room_facilities);
                }
                String peripheralCasino = mHotelDetailDto.getPeripheralCasino();
                if (!StringUtils.isTrimEmpty(peripheralCasino)) {
                    titles1.add(getString(R.string.circum_recreation));
                    contents1.add(peripheralCasino == null ? "" : peripheralCasino);
                }
                String peripheral_canteen = mHotelDetailDto.getPeripheral_canteen();
                if (!StringUtils.isTrimEmpty(peripheral_canteen)) {
                    titles1.add(getString(R.string.peripheral_canteen));
                    contents1.add(peripheral_canteen == null ? "" : peripheral_canteen);
                }
                String peripheral_shopping = mHotelDetailDto.getPeripheral_shopping();
                if (!StringUtils.isTrimEmpty(peripheral_shopping)) {
                    titles1.add(getString(R.string.peripheral_shopping));
                    contents1.add(peripheral_shopping == null ? "" : peripheral_shopping);
                }
                String peripheral_scenic = mHotelDetailDto.getPeripheral_scenic();
                if (!StringUtils.isTrimEmpty(peripheral_scenic)) {
                    titles1.add(getString(R.string.peripheral_scenic));
                    contents1.add(peripheral_scenic == null ? "" : peripheral_scenic);
                }
                mPresenter.addNodeText(hotelFacilitiesLl, titles1, contents1);
            }
        } else {
            titleTv.setText("");
            statusLayoutManager.showEmpty();
        }
    }

    @Override
    public void getHotelDetailFail(int errorCode, String message) {
        RxToast.warning(message);
        titleTv.setText("");
        statusLayoutManager.showError(errorCode);
    }

    @Override
    public void getCommodityReviewListSuccess(CommodityReviewDto dto) {
        if (dto == null) {
            reviewRlv.setVisibility(View.GONE);
            return;
        }
        float satisfaction_rating = dto.getSatisfaction_rating();
        float hygiene_rating = dto.getHygiene_rating();
        float service_rating = dto.getService_rating();
        float facilities_rating = dto.getFacilities_rating();
        float environment_rating = dto.getEnvironment_rating();
        float average_satisfaction_rating = (float) (Math.round(satisfaction_rating * 10)) / 10;
        float average_sanitation_rating = (float) (Math.round(hygiene_rating * 10)) / 10;
        float average_serve_rating = (float) (Math.round(service_rating * 10)) / 10;
        float average_facility_rating = (float) (Math.round(facilities_rating * 10)) / 10;
        float average_environment_rating = (float) (Math.round(environment_rating * 10)) / 10;
        String average_satisfaction_text;
        if (average_satisfaction_rating >= 0 && average_satisfaction_rating <= 1) {
            average_satisfaction_text = average_satisfaction_rating + "分—" + getString(R.string.rating_tip_one);
        } else if (average_satisfaction_rating > 1 && average_satisfaction_rating <= 2) {
            average_satisfaction_text = average_satisfaction_rating + "分—" + getString(R.string.rating_tip_two);
        } else if (average_satisfaction_rating > 2 && average_satisfaction_rating <= 3) {
            average_satisfaction_text = average_satisfaction_rating + "分—" + getString(R.string.rating_tip_three);
        } else if (average_satisfaction_rating > 3 && average_satisfaction_rating <= 4) {
            average_satisfaction_text = average_satisfaction_rating + "分—" + getString(R.string.rating_tip_four);
        } else if (average_satisfaction_rating > 4 && average_satisfaction_rating <= 5) {
            average_satisfaction_text = average_satisfaction_rating + "分—" + getString(R.string.rating_tip_five);
        } else {
            average_satisfaction_text = "";
        }
        averageSatisfactionTv.setText(average_satisfaction_text);
        averageSanitationTv.setText(getString(R.string.sanitation) + average_sanitation_rating);
        averageServeTv.setText(getString(R.string.serve) + average_serve_rating);
        averageFacilityTv.setText(getString(R.string.facility) + average_facility_rating);
        averageEnvironmentTv.setText(getString(R.string.environment) + average_environment_rating);
        List<CommodityReviewDto.CommodityReviewBean> review_list = dto.getReview_list();
        if (review_list != null && !review_list.isEmpty()) {
            reviewRlv.setVisibility(View.VISIBLE);
            ReviewAdapter reviewAdapter = (ReviewAdapter) reviewRlv.getAdapter();
            reviewAdapter.getData().clear();
            int size = review_list.size() > 1 ? 1 : review_list.size();
            for (int i = 0; i < size; i++) {
                CommodityReviewDto.CommodityReviewBean commodityReviewBean = review_list.get(i);
                reviewAdapter.addData(new ReviewMultipleItem(ReviewMultipleItem.REVIEW_TYPE_FOUR, 1, commodityReviewBean));
            }
            if (review_list.size() > 1) {
                reviewAdapter.setFooterView(getFooterView());
            } else {
                reviewAdapter.removeAllFooterView();
            }
        } else {
            reviewRlv.setVisibility(View.GONE);
        }
    }

    @Override
    public void getCommodityReviewListFail(int errorCode, String message) {
        reviewRlv.setVisibility(View.GONE);
        RxToast.warning(message);
    }

    @Override
    public void getHotelExtraDetailSuccess(HotelExtraDetailDto mHotelExtraDetailDto) {
        this.mHotelExtraDetailDto = mHotelExtraDetailDto;
        if (mHotelExtraDetailDto == null) {
            return;
        }
        List<String> labels = mHotelExtraDetailDto.getCoupon_labels(); //优惠券标签
        if (mPresenter != null) {
            mPresenter.addLabelsView(labels, labelsLl, flexboxLayout);
        }
    }

    @Override
    public void getCommodityDetaiCouponsSuccess(CouponCenterDto dto) {
        if (dto == null) {
            return;
        }
        promotionsBeanList = dto.getPromotions();
        if (mPresenter != null) {
            mPresenter.updateCoupons(promotionsBeanList);
        }
    }

    @Override
    public void getCommodityDetaiCouponsFail(int errorCode, String message) {
        RxToast.warning(message);
    }

    @Override
    public View getHeaderView() {
        View view = getLayoutInflater().inflate(R.layout.header_commodity_review, null);
        averageSatisfactionTv = view.findViewById(R.id.average_satisfaction_tv);
        Group hotelRatingGroup = view.findViewById(R.id.hotel_rating_group);
        hotelRatingGroup.setVisibility(View.VISIBLE);
        averageSanitationTv = view.findViewById(R.id.average_sanitation_tv);
        averageServeTv = view.findViewById(R.id.average_serve_tv);
        averageFacilityTv = view.findViewById(R.id.average_facility_tv);
        averageEnvironmentTv = view.findViewById(R.id.average_environment_tv);
        return view;
    }

    private View getFooterView() {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setBackgroundColor(Color.WHITE);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView textView = new TextView(this);
        textView.setId(R.id.see_more);
        textView.setPadding(0, 0, 0, ConvertUtils.dp2px(20));
        textView.setGravity(Gravity.CENTER);
        textView.setText(R.string.see_more);
        textView.setCompoundDrawablePadding(ConvertUtils.dp2px(4));
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                DrawableUtil.tintDrawable(this, R.drawable.ic_arrow_down, R.color.find_details_orange), null);
        textView.setTextColor(FMUiUtils.createTextColorStateList(ContextCompat.getColor(this, R.color.find_details_orange),
                ContextCompat.getColor(this, R.color.light_orange),
                ContextCompat.getColor(this, R.color.find_details_orange)));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setOnClickListener(this::onViewClicked);
        linearLayout.addView(textView);
        return linearLayout;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetworkType networkType) {
        super.onNetConnected(networkType);
        if (statusLayoutManager != null) {
            statusLayoutManager.showLoading();
            retryLoadData();
        }
    }

    @Override
    public void onNetDisconnected() {
        super.onNetDisconnected();
        if (statusLayoutManager != null) {
            statusLayoutManager.showNoNetwork();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mPresenter != null) {
            mPresenter.onActivityResult(mHotelId, requestCode, resultCode, data);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPresenter != null) {
            mPresenter.dismissShareDialog();
        }
    }

    @Override
    public void finish() {
        if (mPresenter != null) {
            mPresenter.setResult();
        }
        super.finish();
    }

    @Override
    public void onBackPressedSupport() {
        if (!mIwHelper.handleBackPressed()) {
            super.onBackPressedSupport();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Unicorn.addUnreadCountChangeListener(mUnreadCountListener, false);
    }


}
