/*
 * Hotel booking entry screen that loads three things from StoreService when it starts and again on
 * each pull-to-refresh: a city list, a banner carousel and recommendation categories. The user
 * picks the Macau/HK or inland region, a city, a keyword and check-in and check-out dates. The
 * search button forwards all of these to HotelListActivity. The date choice lives in four
 * group/child indices, which are -1 while unset. They are written by the date dialog callback,
 * sent to the query and list screens, and read back from the list screen's result. The cityList
 * loads asynchronously, and the city label and city dialog do nothing until it arrives.
 */
package com.talvedor.findmacau.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.ms.banner.Banner;
import com.ms.banner.holder.BannerViewHolder;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.BannerDto;
import com.talvedor.findmacau.data.remote.dto.HomeRecommendDto;
import com.talvedor.findmacau.data.remote.dto.HotelCityDto;
import com.talvedor.findmacau.data.remote.dto.HotelCityListDto;
import com.talvedor.findmacau.data.remote.dto.HotelRecommendTitleDto;
import com.talvedor.findmacau.data.remote.dto.StrategyDto;
import com.talvedor.findmacau.data.remote.service.StoreService;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.main.contract.MainContract;
import com.talvedor.findmacau.main.fragment.HotelAapter;
import com.talvedor.findmacau.main.fragment.HotelNewContentFragment;
import com.talvedor.findmacau.store.activity.CommodityDetailActivity;
import com.talvedor.findmacau.store.activity.HotelDetailActivity;
import com.talvedor.findmacau.store.activity.HotelListActivity;
import com.talvedor.findmacau.store.activity.HotelQueryInputActivity;
import com.talvedor.findmacau.store.activity.StoreListActivity;
import com.talvedor.findmacau.utils.ColorUtil;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.utils.TimeUtils;
import com.talvedor.findmacau.utils.qmui.QMUIStatusBarHelper;
import com.talvedor.findmacau.widget.hoteldateselected.HotelDateChooseDialog;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HotelActivity extends BaseActivity implements MainContract.View {

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.macao_title)
    TextView macaoTitle;
    @BindView(R.id.macao_line)
    View macaoLine;
    @BindView(R.id.inland_title)
    TextView inlandTitle;
    @BindView(R.id.inland_line)
    View inlandLine;
    @BindView(R.id.header_layout)
    RelativeLayout headerLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.keyword)
    TextView keyword;
    @BindView(R.id.check_in)
    TextView checkIn;
    @BindView(R.id.check_in_desc)
    TextView checkInDesc;
    @BindView(R.id.check_out)
    TextView checkOut;
    @BindView(R.id.check_out_desc)
    TextView checkOutDesc;
    @BindView(R.id.nights)
    TextView nights;
    @BindView(R.id.keyword_clean)
    ImageView keywordClean;
    @BindView(R.id.hotel_banner)
    Banner hotelBanner;

    @BindView(R.id.smart_tab_layout)
    SmartTabLayout smartTabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * ISO-formatted stay dates, written only by the date dialog callback. They stay null until a
     * selection has been made, and are passed to the hotel list as check_in_date and
     * check_out_date.
     */
    private String mCheckInIsoTime;
    private String mCheckOutIsoTime;

    private HotelAapter hotelAdapter;
    /**
     * Chooses which region list feeds the city label and dialog: true uses getMacauhk_regions and
     * false uses getInland_regions. It is sent to the list screen as 1 or 2.
     */
    private boolean isMacao = true;
    private int page;
    private int totalCount;

    private Activity mActivity;
    private StoreService mStoreService;
    /**
     * Null until getHotelCity succeeds; setMacaoStatus and showCityDialog both return early while
     * it is null.
     */
    private HotelCityListDto cityList;

    HotelDateChooseDialog mHotelDateChooseDialog;
    /**
     * The four indices locate the check-in and check-out entries in the dialog's two-level date
     * list (group, then child); -1 means no selection yet. The date callback and the list-screen
     * result both overwrite them, and showSelectDateDialog restores the dialog from them only when
     * all four are set.
     */
    private int startGroup = -1;
    private int endGroup = -1;
    private int startChild = -1;
    private int endChild = -1;

    public static void launchActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, HotelActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotel;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // mActivity and mStoreService must be assigned before initView, because initView starts
        // the network requests and the scroll listener reads mActivity.
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        mActivity = this;
        mStoreService = new StoreService();
        initView();
    }

    /**
     * Search, keyword and date taps each record an analytics event after starting their action;
     * check-in and check-out open the same dialog.
     */
    @OnClick({R.id.back, R.id.macao_layout, R.id.inland_layout, R.id.keyword, R.id.city, R.id.check_in_layout, R.id
            .check_out_layout, R.id.keyword_clean, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.city:
                showCityDialog();
                break;
            case R.id.inland_layout:
                setMacaoStatus(false);
                break;
            case R.id.macao_layout:
                setMacaoStatus(true);
                break;
            case R.id.keyword_clean:
                keyword.setText("");
                break;
            case R.id.search:
                enterHotelListActivity();
                FMEventUtils.getInstance(this).onUMEvent("kStoreEventKeyHotelBookSearch");
                break;
            case R.id.keyword:
                enterQueryActivity();
                FMEventUtils.getInstance(this).onUMEvent("kStoreEventKeyHotelBookKeywords");
                break;
            case R.id.check_in_layout:
            case R.id.check_out_layout:
                showSelectDateDialog();
                FMEventUtils.getInstance(this).onUMEvent("kStoreEventKeyHotelBookDate");
                break;
        }
    }

    private void initView() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Collapse fraction from 0 (expanded) to 1 (fully collapsed). For example, an
                // offset of -150 with a scroll range of 200 gives 0.75: the title and white header
                // are drawn at 75% alpha, and the back icon stays white because it only turns blue
                // above 0.8.
                float appBarLayoutValue = 1.0F * Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
                title.setTextColor(ColorUtil.changeAlpha(mActivity.getColor(R.color.text_color), appBarLayoutValue));
                back.setImageResource(appBarLayoutValue > 0.8 ? R.drawable.blue_back : R.drawable.white_back);
                headerLayout.setBackgroundColor(ColorUtil.changeAlpha(Color.WHITE, appBarLayoutValue));
            }
        });

        // A pull-to-refresh reissues all three header requests; only the recommendation request
        // ends the refresh animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getHeaderData();
            }
        });

        // The date dialog is set up before the data loads, so the date labels are filled from the
        // default selection without waiting for the network.
        initSelectDateDialog();
        getHeaderData();
    }


    /**
     * 获取上半部分的数据
     */
    private void getHeaderData() {
        // The three requests are independent and may complete in any order. Each subscription is
        // added to mRxManager. Errors from the city and banner requests are dropped with no UI
        // change.
        mRxManager.add(mStoreService
                .getHotelCity()
                .subscribe(new ResponseSubscriber<HotelCityListDto>() {
                    @Override
                    protected void resonpseOnNext(HotelCityListDto bean) {
                        // cityList must be stored before setMacaoStatus runs, because
                        // setMacaoStatus reads it. As a result, every successful load, refreshes
                        // included, resets the tab to Macau and the city to that list's first
                        // region, dropping any earlier city choice.
                        cityList = bean;
                        //请求接口后默认选中澳门
                        setMacaoStatus(true);
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                    }
                }));

        //banner
        mRxManager.add(mStoreService
                .getBanner(1, null)
                .subscribe(new ResponseSubscriber<List<BannerDto>>() {
                    @Override
                    protected void resonpseOnNext(List<BannerDto> bean) {
                        // A null or empty banner list leaves the current banner as it is.
                        if (bean != null && bean.size() > 0) {
                            setBannerSuccess(bean);
                        }
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                    }
                }));

        //推荐
        mRxManager.add(mStoreService
                .getHomeRecommendData2(null, 1)
                .subscribe(new ResponseSubscriber<HomeRecommendDto>() {
                    @Override
                    protected void resonpseOnNext(HomeRecommendDto bean) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();

                        // Each category becomes one tab backed by HotelNewContentFragment, with
                        // its id passed as the string argument categoryId and its name used as the
                        // tab title.
                        List<HotelRecommendTitleDto> list = bean.getHotelRecommandCategories();
                        FragmentPagerItems pages = new FragmentPagerItems(HotelActivity.this);

                        for (HotelRecommendTitleDto dto : list) {
                            Bundle bundle = new Bundle();
                            bundle.putString("categoryId", "" + dto.getHotel_recommand_category_id());
                            FragmentPagerItem fragmentPagerItem = FragmentPagerItem.of(dto.getHotel_category_name(), HotelNewContentFragment.class, bundle);
                            pages.add(fragmentPagerItem);
                        }

                        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                                getSupportFragmentManager(), pages);

                        // A new adapter replaces the old one on every success, so a refresh
                        // rebuilds the tabs from the latest categories.
                        viewPager.removeAllViews();
                        viewPager.setAdapter(adapter);
                        smartTabLayout.setViewPager(viewPager);
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                }));
    }

    /**
     * 设置广告成功
     */
    private void setBannerSuccess(List<BannerDto> bannerList) {
        hotelBanner.setIndicatorGravity(7);

        // The factory supplies a holder for each page. The holder keeps the two image views found
        // in createView so that onBind can fill them.
        hotelBanner.setAutoPlay(true).setPages(bannerList, () -> new BannerViewHolder() {
            ImageView phptoIv;
            ImageView bgIv;

            @Override
            public View createView(Context context) {
                View view = LayoutInflater.from(context).inflate(R.layout.layout_hotel_banner_item, null);
                phptoIv = view.findViewById(R.id.photo_iv);
                bgIv = view.findViewById(R.id.bg_iv);
                return view;
            }

            @Override
            public void onBind(Context context, int position, Object data) {
                // The instanceof test already rejects null, so any other data type is skipped
                // without binding.
                if (data == null || !(data instanceof BannerDto)) {
                    return;
                }
                BannerDto bannerDto = (BannerDto) data;

                String photoUrl = bannerDto.getPhoto_url();
                String bgColor = bannerDto.getBg_color();

                GlideUtil.loadDefault(context, photoUrl, phptoIv);
                // A colour lacking "#" gets it prefixed, so "FF8800" becomes "#FF8800". A value
                // that Color.parseColor rejects is caught, and the background stays as it was.
                if (!TextUtils.isEmpty(bgColor)) {
                    if (!bgColor.contains("#")) {
                        bgColor = "#" + bgColor;
                    }
                    try {
                        int color = Color.parseColor(bgColor);
                        bgIv.setBackgroundColor(color);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        })
                .setOnBannerClickListener((position) -> {
                    // open_type decides the target. 1 opens content_url in the web view, but only
                    // if it is non-empty. 2 opens commodity detail by source id. 3 opens the store
                    // list filtered by parent type, type and destination. 4 opens the web view
                    // with a StrategyDto. 5 opens hotel detail. Any other value does nothing.
                    BannerDto bannerDto = bannerList.get(position);
                    if (bannerDto == null)
                        return;
                    switch (bannerDto.getOpen_type()) {
                        case 1:
                            String content_url = bannerDto.getContent_url();
                            if (TextUtils.isEmpty(content_url))
                                return;
                            X5WebViewActivity.launchActivity(mActivity, content_url);
                            break;
                        case 2:
                            CommodityDetailActivity.launchActivity(mActivity, bannerDto.getSource_id());
                            break;
                        case 3:
                            int commodityTypeId = bannerDto.getCommodity_type_id();
                            int commodityParentTypeId = bannerDto.getCommodity_parent_type_id();
                            int destinationId = bannerDto.getDestination_id();
                            StoreListActivity.launchActivity(mActivity, commodityParentTypeId, commodityTypeId, destinationId);
                            break;
                        case 4:
                            // The StrategyDto is built here only to carry the banner's id, URL and
                            // share model into the web view, with source_type fixed at 9.
                            StrategyDto strategyDto = new StrategyDto();
                            strategyDto.setSource_type(9);
                            strategyDto.setTravel_guide_id(bannerDto.getSource_id());
                            strategyDto.setContent_url(bannerDto.getContent_url());
                            strategyDto.setShare_model(bannerDto.getShare_model());
                            //打开H5界面
                            X5WebViewActivity.launchActivity(mActivity, strategyDto);
                            break;
                        case 5:
                            HotelDetailActivity.launchActivity(mActivity, bannerDto.getSource_id(), null, null);
                            break;
                    }
                }).start();
    }


    /**
     * Highlights the chosen region tab, then sets the city label to the first entry of that
     * region's list. The city id is stored in the view tag, which enterHotelListActivity later
     * reads. The chosen list is expected to have at least one entry.
     */
    private void setMacaoStatus(Boolean isMacao) {
        this.isMacao = isMacao;
        macaoTitle.setTextColor(getColor(isMacao ? R.color.colorThemeBule : R.color.text_color));
        inlandTitle.setTextColor(getColor(isMacao ? R.color.text_color : R.color.colorThemeBule));
        macaoLine.setVisibility(isMacao ? View.VISIBLE : View.GONE);
        inlandLine.setVisibility(isMacao ? View.GONE : View.VISIBLE);

        //城市
        if (cityList == null) {
            return;
        }
        List<HotelCityDto> regions = isMacao ? cityList.getMacauhk_regions() : cityList.getInland_regions();
        city.setText(regions.get(0).getRegion_name());
        city.setTag(regions.get(0).getCity_id());
    }


    /**
     * 初始化日期选择
     */
    private void initSelectDateDialog() {
        mHotelDateChooseDialog = new HotelDateChooseDialog(this);
        Activity activity = this;
        // The callback receives the full date list and the group/child indices of the start and
        // end picks. It saves the indices, derives the night count and the ISO dates, and then
        // rebuilds both date labels.
        mHotelDateChooseDialog.setDateOnClickListener((dateInfoList, startGroup, startChild, endGroup, endChild) -> {
            this.startGroup = startGroup;
            this.startChild = startChild;
            this.endGroup = endGroup;
            this.endChild = endChild;

            String startString = dateInfoList.get(startGroup).getList().get(startChild).getDate();
            String endString = dateInfoList.get(endGroup).getList().get(endChild).getDate();

            // The end date is passed first; the result is shown as the number of nights, followed
            // by 晚.
            int dates = TimeUtils.getTwoDay(endString, startString);

            nights.setText(dates + "晚");
            // The conversions below parse the formatted strings with the pattern yyyy-MM-dd.
            startString = HotelDateChooseDialog.formatDate(startString);
            endString = HotelDateChooseDialog.formatDate(endString);

            // The ISO form uses a literal T and Z after the date, with the time fields taken from
            // the parsed date.
            mCheckInIsoTime = TimeUtils.getNewTime(startString, "yyyy-MM-dd", "yyyy-MM-dd'T'HH:mm:ss" +
                    ".SSS'Z'");
            mCheckOutIsoTime = TimeUtils.getNewTime(endString, "yyyy-MM-dd", "yyyy-MM-dd'T'HH:mm:ss" +
                    ".SSS'Z'");

            //显示今天，明天，与具体星期
            CharSequence checkInDesc = TimeUtils.getWeekOfDate(activity, startString);
            CharSequence checkOutDesc = TimeUtils.getWeekOfDate(activity, endString);
            try {
                // Check-in is compared with today and check-out with tomorrow. A match replaces
                // the weekday label; a parse failure keeps the weekday labels.
                if (TimeUtils.isToday(startString)) {
                    checkInDesc = activity.getString(R.string.today);
                }
                if (TimeUtils.isTomorrow(endString)) {
                    checkOutDesc = activity.getString(R.string.tomorrow);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The display form is month and day only, for example 03月05日, which is the prefix that
            // the span offsets below are measured from.
            startString = TimeUtils.getNewTime(startString, "yyyy-MM-dd", "MM月dd日");
            endString = TimeUtils.getNewTime(endString, "yyyy-MM-dd", "MM月dd日");

            SpannableStringBuilder builder = new SpannableStringBuilder(startString + checkInDesc);
            // The span covers only the appended weekday or today/tomorrow text, so that suffix
            // renders at 12sp while the date keeps the TextView's size. The same span object is
            // applied to both builders.
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(ConvertUtils.sp2px(12f));
            builder.setSpan(sizeSpan, startString.length(), (startString + checkInDesc).length(), Spanned
                    .SPAN_EXCLUSIVE_INCLUSIVE);

            SpannableStringBuilder builder1 = new SpannableStringBuilder(endString + checkOutDesc);
            builder1.setSpan(sizeSpan, endString.length(), (endString + checkOutDesc).length(), Spanned
                    .SPAN_EXCLUSIVE_INCLUSIVE);

            checkIn.setText(builder);
            checkOut.setText(builder1);

            // The dialog is dismissed 300 ms later on a Timer thread, and only if it is showing. A
            // callback fired while it is hidden, such as during setup, just updates the labels.
            if (mHotelDateChooseDialog.isShowing()) {
                new Timer().schedule(new TimerTask() {
                    public void run() {
                        mHotelDateChooseDialog.dismiss();
                    }
                }, 300);
            }
        });
        // The listener is registered before these calls, so any callback they issue fills in the
        // indices, dates and labels.
        mHotelDateChooseDialog.setDefaultSelect();
        mHotelDateChooseDialog.setSelectCallBack();

    }

    /**
     * 显示日期选择
     */
    private void showSelectDateDialog() {
        // Reopens the dialog on the previous range when all four indices are set; otherwise it
        // falls back to the default selection.
        if (startChild != -1 && startGroup != -1 && endGroup != -1 && endChild != -1) {
            mHotelDateChooseDialog.setRange(startGroup, startChild, endGroup, endChild);
        } else {
            mHotelDateChooseDialog.setDefaultSelect();
        }
        if (!mHotelDateChooseDialog.isShowing()) {
            mHotelDateChooseDialog.show();
        }
    }


    /**
     * The current keyword and date indices go to the query screen under request code 103;
     * onActivityResult copies back only the returned keyword.
     */
    public void enterQueryActivity() {
        String key = keyword.getText().toString();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("key_words", key);
        bundle.putInt("startGroup", startGroup);
        bundle.putInt("startChild", startChild);
        bundle.putInt("endGroup", endGroup);
        bundle.putInt("endChild", endChild);
        intent.putExtras(bundle);
        intent.setClass(this, HotelQueryInputActivity.class);
        startActivityForResult(intent, 103);
    }

    /**
     * Opens the hotel list under request code 100 with the date indices, keyword, ISO dates and
     * region. The ISO dates are null if no date was ever selected.
     */
    private void enterHotelListActivity() {
        String keyString = keyword.getText().toString();
        Intent intent = new Intent(this, HotelListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("startGroup", startGroup);
        bundle.putInt("startChild", startChild);
        bundle.putInt("endGroup", endGroup);
        bundle.putInt("endChild", endChild);

        bundle.putString("keywords", keyString);
        bundle.putString("check_in_date", mCheckInIsoTime);
        bundle.putString("check_out_date", mCheckOutIsoTime);
        bundle.putInt("isMacao", isMacao ? 1 : 2);

        // The city tag is set only by setMacaoStatus once the city list has loaded, or by the city
        // dialog. Before that the tag is null, and no city id is passed.
        if (city.getTag() != null) {
            bundle.putInt("cityId", (Integer) city.getTag());
        }
        // The city name is always sent, even when no city id is available.
        bundle.putString("cityName", city.getText().toString());
        intent.putExtras(bundle);
        startActivityForResult(intent, 100);
    }

    /**
     * Does nothing until the city list has loaded. The position picked in the dialog indexes the
     * same regions list that built the names, so the label text and tagged id stay in step.
     */
    public void showCityDialog() {
        if (cityList == null) {
            return;
        }
        List<HotelCityDto> regions = isMacao ? cityList.getMacauhk_regions() : cityList.getInland_regions();

        List<String> list = new ArrayList<>();
        for (HotelCityDto data : regions) {
            list.add(data.getRegion_name());
        }
        DialogUtil.showPrefixDialog(mActivity, list, position -> {
            city.setText(regions.get(position).getRegion_name());
            city.setTag(regions.get(position).getCity_id());
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result from the query screen (103 with result code 200) only replaces the keyword
        // text.
        if (requestCode == 103 && resultCode == 200) {
            if (data != null) {
                int type = data.getIntExtra("type", 1);
                String keywordStr = data.getStringExtra("key_words");
                int id = data.getIntExtra("location_id", -1);
                keyword.setText(keywordStr);
            }

        } else if (requestCode == 100 && resultCode == 200) {
            // Date indices come back from the list screen; a missing extra reads as -1.
            int tempStartGroup = data.getIntExtra("start_group", -1);
            int tempStartChild = data.getIntExtra("start_child", -1);
            int tempEndGroup = data.getIntExtra("end_group", -1);
            int tempEndChild = data.getIntExtra("end_child", -1);
            // The dialog is re-synced only when a value differs from the current selection. Mixed
            // -1 values fall back to the default selection, and setSelectCallBack is then called
            // to refresh the labels.
            if (this.startGroup != tempStartGroup || this.startChild != tempStartChild || this.endGroup !=
                    tempEndGroup || this.endChild != tempEndChild) {
                this.startGroup = tempStartGroup;
                this.startChild = tempStartChild;
                this.endGroup = tempEndGroup;
                this.endChild = tempEndChild;
                if (startChild != -1 && startGroup != -1 && endGroup != -1 && endChild != -1) {
                    mHotelDateChooseDialog.setRange(startGroup, startChild, endGroup, endChild);
                } else {
                    mHotelDateChooseDialog.setDefaultSelect();
                }
                mHotelDateChooseDialog.setSelectCallBack();
            }
        }
    }

}
