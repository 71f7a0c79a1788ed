/*
 * Runs the hotel-booking tab: a RecyclerView whose header holds a banner carousel and a search
 * form for stay dates, keyword and price/star, and whose rows are recommendation sections from the
 * presenter. The search state lives in fields: date indices, destination spot id, star-level lists
 * and a price range. The two dialogs, the header text views and the result handler all read and
 * write these fields. Each launched activity gets them as Bundle extras, and onActivityResult
 * copies any returned values back and re-syncs both dialogs. init must run first: it injects
 * dependencies, builds the header, creates the dialogs and then requests the banner and
 * recommendations.
 */
package com.talvedor.findmacau.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.constraint.Group;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ms.banner.Banner;
import com.ms.banner.holder.BannerViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.BannerDto;
import com.talvedor.findmacau.data.remote.dto.DatasDto;
import com.talvedor.findmacau.data.remote.dto.HomeRecommendContentDto;
import com.talvedor.findmacau.data.remote.dto.HomeRecommendDto;
import com.talvedor.findmacau.data.remote.dto.HotelDto;
import com.talvedor.findmacau.data.remote.dto.HotelRecommendDto;
import com.talvedor.findmacau.data.remote.dto.OverseaTripBean;
import com.talvedor.findmacau.data.remote.dto.StrategyDto;
import com.talvedor.findmacau.data.remote.service.StoreService;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.main.adapter.MultiItemSectionAdapter;
import com.talvedor.findmacau.main.adapter.MultiItemSectionEntity;
import com.talvedor.findmacau.main.contract.HotelContract;
import com.talvedor.findmacau.main.presenter.HotelPresenter;
import com.talvedor.findmacau.store.activity.CommodityDetailActivity;
import com.talvedor.findmacau.store.activity.HotelDetailActivity;
import com.talvedor.findmacau.store.activity.HotelListActivity;
import com.talvedor.findmacau.store.activity.HotelQueryInputActivity;
import com.talvedor.findmacau.store.activity.StoreListActivity;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.utils.TimeUtils;
import com.talvedor.findmacau.widget.HotelPriceStarDialog;
import com.talvedor.findmacau.widget.hoteldateselected.DayInfo;
import com.talvedor.findmacau.widget.hoteldateselected.HotelDateChooseDialog;
import com.talvedor.findmacau.widget.itemdecoration.Divider;
import com.talvedor.findmacau.widget.itemdecoration.DividerBuilder;
import com.talvedor.findmacau.widget.itemdecoration.RecycleViewItemDecoration;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class HotelFragment extends BaseFragment implements HotelContract.View {

    /**
     * Created in initHotelDateChooseDialog. It stays alive for the fragment's life, so its
     * selection can be pushed back in with setRange before each show.
     */
    HotelDateChooseDialog mHotelDateChooseDialog;
    @BindView(R.id.hotel_rlv)
    RecyclerView hotelRlv;
    @BindView(R.id.root)
    View         root;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private HotelContract.Presenter mPresenter;
    private MultiItemSectionAdapter mHotelAdapter;
    /**
     * These four fields locate the check-in and check-out days in the date dialog's data, as
     * dateInfos.get(group).getList().get(child). Each is -1 until a date is picked, and any -1
     * makes the dialog fall back to its default selection.
     */
    private int startGroup = -1;
    private int endGroup = -1;
    private int startChild = -1;
    private int endChild = -1;
    /**
     * Holds null after the clear icon, -1 after a type-1 query result, or a spot id. In every
     * intent, null is sent as -1.
     */
    private Integer mDestinationScenicSpotId; //关键字选择的景点id
    /**
     * Star positions and ids come either from the price/star dialog callback or from a
     * list-activity result. The positions are pushed back into the dialog by
     * updateHotelPriceStarDialogData.
     */
    public ArrayList<Integer> mStarLevelPos;
    public ArrayList<Integer> mStarLevelIds;

    private HotelPriceStarDialog mHotelPriceStarChooseDialog;

    /**
     * 0 is the "no bound" value. It is used at start, after the clear icon, and for an end price
     * at or above the dialog maximum.
     */
    public Integer mStartPrice = 0;
    public Integer mEndPrice = 0;

    private boolean isMacao = true;

    @Inject
    StoreService  mStoreService;

    //header control
    Banner hotelBanner;
    Group  hotelBannerGroup;
    TextView checkInDateTv;
    TextView checkOutDateTv;
    TextView nightsTv;
    TextView keywordTv;
    TextView priceStarTv;
    ImageView keywordCleanIv;
    ImageView priceStarCleanIv;

    /**
     * Null until a date is chosen, then an ISO-style string built in the date listener. It is sent
     * unchanged as the check_in_date/check_out_date extras.
     */
    private String mCheckInIsoTime;
    private String mCheckOutIsoTime;

    //recommend
    private HotelAapter hotelAdapter;
    private int         totalCount;
    private int         page;

    @Inject
    AppConfig mAppConfig;

    public static HotelFragment newInstance() {
        HotelFragment fragment = new HotelFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shared click handler for the header views. getHeaderView attaches it to each one with a
     * method reference, and it dispatches on view id.
     */
    @OnClick({
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hotel_search_btn: //查询

                FMEventUtils.getInstance(mContext).onUMEvent("kStoreEventKeyHotelBookSearch");
                // Sort type is passed as null, so the list activity receives sort_type 0. Unset
                // date indices go as -1.
                launchHotelListActivity(startGroup, startChild, endGroup, endChild, keywordTv.getText().toString(), null, mStarLevelIds, mStarLevelPos, mStartPrice, mEndPrice, mCheckInIsoTime, mCheckOutIsoTime, mDestinationScenicSpotId);
                break;
            case R.id.choose_date_group: //点击日期选择

                FMEventUtils.getInstance(mContext).onUMEvent("kStoreEventKeyHotelBookDate");
                showHotelDateChooseDialog();
                break;
            case R.id.keyword_tv://搜索关键字input

                launchHotelQueryInputActivity(keywordTv.getText().toString(), startGroup, startChild, endGroup, endChild);
                FMEventUtils.getInstance(mContext).onUMEvent("kStoreEventKeyHotelBookKeywords");
                break;
            case R.id.keyword_clean_iv://清除关键词input

                // Dropping the spot id along with the text means the next search sends
                // destination_scenic_spot_id as -1.
                mDestinationScenicSpotId = null;
                keywordTv.setText("");
                break;
            case R.id.price_star_tv://搜索价格星级input

                FMEventUtils.getInstance(mContext).onUMEvent("kStoreEventKeyHotelBookPriceAndLevel");
                showHotelPriceStarChooseDialog();
                break;
            case R.id.price_star_clean_iv://清除星级input

                // clear() empties the list object itself, so any holder of the same reference also
                // sees it empty. The field is then dropped.
                if (mStarLevelIds != null) {

                    mStarLevelIds.clear();
                }
                mStartPrice = 0;
                mEndPrice = 0;
                mStarLevelPos = null;
                mStarLevelIds = null;
                priceStarTv.setText("");
                break;
        }
    }


    @Override
    protected void init() {

        setStatisticPagePathId(FMEventUtils.EventID.HotelReservationPagePathId);
        // Injection fills mStoreService and mAppConfig. Later calls such as
        // showHotelPriceStarChooseDialog and getRecommandData read these.
        getActivityComponent().inject(this);
        mPresenter = new HotelPresenter(mContext);
        mPresenter.attchView(this);

        initSwipeRefresh(refreshLayout);
        // Must come before initView. The header it builds through getHeaderView is what assigns
        // keywordTv, priceStarTv and the clean icons that initView reads.
        initHotelRlv(hotelRlv);
        initView();
        // The date dialog listener writes to the header's date and nights views, so the header
        // must already exist.
        initHotelDateChooseDialog();
        initHotelPriceStarChooseDialog();

        mPresenter.getBanner(1, null);
        mPresenter.getHotelRecommend();
    }

    private void initView() {

        // The presenter builds one TextWatcher per field, each tied to that field's clean icon.
        TextWatcher keywordWatcher = mPresenter.getTextWatcher(keywordCleanIv);
        TextWatcher priceStarWatcher = mPresenter.getTextWatcher(priceStarCleanIv);
        keywordTv.addTextChangedListener(keywordWatcher);
        priceStarTv.addTextChangedListener(priceStarWatcher);
    }

    private void initSwipeRefresh(SmartRefreshLayout refreshLayout) {

        refreshLayout.setEnableNestedScroll(true);//嵌套滚动接口
        refreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);

        // Pull-to-refresh repeats the same two requests as init. Each success callback calls
        // finishRefresh.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            mPresenter.getBanner(1, null);
            mPresenter.getHotelRecommend();
        });

        refreshLayout.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            }
        });

    }

    private void initHotelRlv(RecyclerView hotelRlv) {

        // Rows come from MultiItemSectionAdapter. The search header is added as an adapter header
        // view, so it scrolls with the list.
        mHotelAdapter = new MultiItemSectionAdapter(R.layout.adapter_section_head, new ArrayList<>());
        mHotelAdapter.setSourceType(1);
        mHotelAdapter.bindToRecyclerView(hotelRlv);
        mHotelAdapter.addHeaderView(getHeaderView());
        mHotelAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        hotelRlv.setLayoutManager(new LinearLayoutManager(mContext));

        // Draws dividers only under nearby-hotel rows. Type 900 is the item type
        // getHotelRecommendSuccess gives the nearby section and its entries. Every other case,
        // including a missing adapter, an out-of-range position or a null entry, gets a
        // default-built Divider.
        RecycleViewItemDecoration recycleViewItemDecoration = new RecycleViewItemDecoration(mContext, 0.2f, R.color.gray) {
            @Override
            public Divider getDivider(int itemPosition) {

                if (mHotelAdapter == null) {
                    return new DividerBuilder().create();
                }

                List<MultiItemSectionEntity> sectionEntities = mHotelAdapter.getData();
                //没数据，不绘制
                if (sectionEntities == null || sectionEntities.isEmpty() || sectionEntities.size() <= itemPosition) {
                    return new DividerBuilder().create();
                }

                MultiItemSectionEntity multiItemSectionEntity = sectionEntities.get(itemPosition);
                if (multiItemSectionEntity == null) {
                    return new DividerBuilder().create();
                }
                int itemType = multiItemSectionEntity.getItemType();

                if (itemType != 900) {
                    return new DividerBuilder().create();
                }

                return super.getDivider(itemPosition);
            }
        };

        hotelRlv.addItemDecoration(recycleViewItemDecoration);

        mHotelAdapter.setOnItemClickListener((adapter, view, position) -> {

            // The click position counts only data rows, while getItemViewType takes an adapter
            // position that includes header views. The header count is added first, then the raw
            // position indexes getData(). Example: with one header, data row 2 is adapter item 3.
            int itemViewType = adapter.getItemViewType(position + adapter.getHeaderLayoutCount());

            if (itemViewType == 900) {
                List<MultiItemSectionEntity> data = mHotelAdapter.getData();
                MultiItemSectionEntity multiItemSectionEntity = data.get(position);
                HotelDto hotelDto = multiItemSectionEntity.getHotelDto();
                if (hotelDto == null) {
                    return;
                }

                int hotelId = hotelDto.getId();
                // The current date indices go along, so the detail page opens with the same stay
                // dates; -1 means none chosen.
                HotelDetailActivity.launchActivity(mContext, hotelId, startGroup, startChild, endGroup, endChild);
            }
        });

    }

    private View getHeaderView() {

        View headerView = getLayoutInflater().inflate(R.layout.header_hotel, null);
        hotelBanner = headerView.findViewById(R.id.hotel_banner);
        TextView macaoTitleTv = headerView.findViewById(R.id.macao_title);
        View macaoLine = headerView.findViewById(R.id.macao_line);
        TextView inlandTitleTv = headerView.findViewById(R.id.inland_title);
        View inlandLine = headerView.findViewById(R.id.inland_line);
        hotelBannerGroup = headerView.findViewById(R.id.hotel_banner_group);
        checkInDateTv = headerView.findViewById(R.id.check_in_date_tv);
        checkOutDateTv = headerView.findViewById(R.id.check_out_date_tv);
        nightsTv = headerView.findViewById(R.id.nights_tv);
        headerView.findViewById(R.id.choose_date_group).setOnClickListener(this::onViewClicked);
        keywordTv = headerView.findViewById(R.id.keyword_tv);
        keywordTv.setOnClickListener(this::onViewClicked);
        keywordCleanIv = headerView.findViewById(R.id.keyword_clean_iv);
        keywordCleanIv.setOnClickListener(this::onViewClicked);
        priceStarTv = headerView.findViewById(R.id.price_star_tv);
        priceStarTv.setOnClickListener(this::onViewClicked);
        priceStarCleanIv = headerView.findViewById(R.id.price_star_clean_iv);
        priceStarCleanIv.setOnClickListener(this::onViewClicked);
        View hotelSearchBtn = headerView.findViewById(R.id.hotel_search_btn);

        DrawableUtil.DrawableBuilder builder = new DrawableUtil.DrawableBuilder(mContext);
        GradientDrawable gradientDrawable = builder.setGradientRoundRadius(10)
                .setGradientColors(new int[]{R.color.light_orange, R.color.find_details_orange})
                .setGradientOrientation(GradientDrawable.Orientation.TOP_BOTTOM)
                .createGradientDrawable();

        hotelSearchBtn.setBackground(gradientDrawable);
        hotelSearchBtn.setOnClickListener(this::onViewClicked);

        // Setting any listener makes the card clickable, so taps on it are consumed by the card
        // instead of reaching what lies beneath.
        headerView.findViewById(R.id.card_view_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Initial tab styling from isMacao. The two tab listeners below repeat the same four lines
        // after flipping the flag.
        macaoTitleTv.setTextColor(mContext.getColor(isMacao ? R.color.colorThemeBule : R.color.text_color));
        inlandTitleTv.setTextColor(mContext.getColor(isMacao ? R.color.text_color : R.color.colorThemeBule));
        macaoLine.setVisibility(isMacao ? View.VISIBLE : View.GONE);
        inlandLine.setVisibility(isMacao ? View.GONE : View.VISIBLE);
        //点击离岛
        headerView.findViewById(R.id.macao_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isMacao = true;
                macaoTitleTv.setTextColor(mContext.getColor(isMacao ? R.color.colorThemeBule : R.color.text_color));
                inlandTitleTv.setTextColor(mContext.getColor(isMacao ? R.color.text_color : R.color.colorThemeBule));
                macaoLine.setVisibility(isMacao ? View.VISIBLE : View.GONE);
                inlandLine.setVisibility(isMacao ? View.GONE : View.VISIBLE);
            }
        });
        //点击来澳
        headerView.findViewById(R.id.inland_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isMacao = false;
                macaoTitleTv.setTextColor(mContext.getColor(isMacao ? R.color.colorThemeBule : R.color.text_color));
                inlandTitleTv.setTextColor(mContext.getColor(isMacao ? R.color.text_color : R.color.colorThemeBule));
                macaoLine.setVisibility(isMacao ? View.VISIBLE : View.GONE);
                inlandLine.setVisibility(isMacao ? View.GONE : View.VISIBLE);
            }
        });

        return headerView;
    }

    private void initHotelDateChooseDialog() {

        mHotelDateChooseDialog = new HotelDateChooseDialog(mContext);
        // Runs when the user picks a range. It stores the indices, computes the nights label,
        // builds the ISO strings for search, and renders each date as "MM月dd日" plus a weekday or
        // today/tomorrow label.
        mHotelDateChooseDialog.setDateOnClickListener((dateInfos, startGroup, startChild, endGroup, endChild) -> {

            this.startGroup = startGroup;
            this.startChild = startChild;
            this.endGroup = endGroup;
            this.endChild = endChild;

            DayInfo startDayInfo = dateInfos.get(startGroup).getList().get(startChild);
            DayInfo endDayInfo = dateInfos.get(endGroup).getList().get(endChild);
            String startDate = startDayInfo.getDate();
            String endDate = endDayInfo.getDate();
            // The nights count is TimeUtils.getTwoDay of end and start date, followed by the 晚
            // suffix.
            int dayNum = TimeUtils.getTwoDay(endDate, startDate);
            nightsTv.setText(dayNum + "晚");

            String checkInTime = HotelDateChooseDialog.formatDate(startDate);
            String checkOutTime = HotelDateChooseDialog.formatDate(endDate);

            // The ISO strings come from the formatted yyyy-MM-dd date with the time fields taken
            // from the pattern's literal parts. These are the only values sent as check-in and
            // check-out dates.
            mCheckInIsoTime = TimeUtils.getNewTime(checkInTime, "yyyy-MM-dd", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            mCheckOutIsoTime = TimeUtils.getNewTime(checkOutTime, "yyyy-MM-dd", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

            CharSequence weekOfDate = TimeUtils.getWeekOfDate(mContext, checkInTime);

            try {
                // A parse failure is only logged and keeps the weekday text. The same holds for
                // the tomorrow check on check-out.
                if (TimeUtils.isToday(checkInTime)) {

                    weekOfDate = getString(R.string.today);
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }

            CharSequence weekOfDate1 = TimeUtils.getWeekOfDate(mContext, checkOutTime);

            try {
                if (TimeUtils.isTomorrow(checkOutTime)) {

                    weekOfDate1 = getString(R.string.tomorrow);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            checkInTime = TimeUtils.getNewTime(checkInTime, "yyyy-MM-dd", "MM月dd日");
            checkOutTime = TimeUtils.getNewTime(checkOutTime, "yyyy-MM-dd", "MM月dd日");

            SpannableStringBuilder startDateSp = new SpannableStringBuilder(checkInTime + weekOfDate);
            // Only the weekday suffix gets the 12sp size. The span starts after the date text. For
            // "06月15日" (6 chars) followed by a weekday, it covers index 6 to the end. The same
            // span object is set on both builders.
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(ConvertUtils.sp2px(12));
            startDateSp.setSpan(absoluteSizeSpan, checkInTime.length(), (checkInTime + weekOfDate).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            SpannableStringBuilder endDateSp = new SpannableStringBuilder(checkOutTime + weekOfDate1);
            endDateSp.setSpan(absoluteSizeSpan, checkOutTime.length(), (checkOutTime + weekOfDate1).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            checkInDateTv.setText(startDateSp);
            checkOutDateTv.setText(endDateSp);

            // The dialog is dismissed after 1000 ms on a Timer thread, so the chosen range stays
            // visible briefly. A selection made while the dialog is hidden schedules nothing.
            if (mHotelDateChooseDialog.isShowing()) {//延迟消失

                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {

                        mHotelDateChooseDialog.dismiss();
                    }
                }, 1000);
            }
        });
        // Selects the default range at setup. If that triggers the listener, the header shows
        // dates before the user opens the dialog.
        mHotelDateChooseDialog.setDefaultSelect();
        mHotelDateChooseDialog.setSelectCallBack();
    }


    @Override
    public void getBannerSuccess(List<BannerDto> bannerDtoList) {

        refreshLayout.finishRefresh();

        // An empty or null list hides the whole banner group, and the pager is not configured.
        if (bannerDtoList == null || bannerDtoList.isEmpty()) {

            hotelBannerGroup.setVisibility(View.GONE);
            return;
        }

        hotelBannerGroup.setVisibility(View.VISIBLE);
        hotelBanner.setIndicatorGravity(7);

        // The creator lambda returns a new holder each time. Each holder keeps its own image views
        // from createView for use in onBind.
        hotelBanner.setAutoPlay(true).setPages(bannerDtoList, () -> {

            BannerViewHolder bannerViewHolder = new BannerViewHolder() {
                ImageView photoIv;
                ImageView bgIv;

                @Override
                public View createView(Context context) {

                    View inflate = LayoutInflater.from(context).inflate(R.layout.layout_hotel_banner_item, null);
                    photoIv = inflate.findViewById(R.id.photo_iv);
                    bgIv = inflate.findViewById(R.id.bg_iv);
                    return inflate;
                }

                @Override
                public void onBind(Context context, int position, Object data) {

                    if (data == null || !(data instanceof BannerDto)) {
                        return;
                    }

                    BannerDto bannerDto = (BannerDto) data;
                    String photoUrl = bannerDto.getPhoto_url();
                    String bgColor = bannerDto.getBg_color();

                    GlideUtil.loadDefault(context, photoUrl, photoIv);

                    // A colour without "#" gets one prepended, so "FF8800" becomes "#FF8800".
                    // Color.parseColor errors are caught, leaving the background unchanged.
                    if (!TextUtils.isEmpty(bgColor)) {
                        if (!bgColor.contains("#")) {
                            bgColor = "#" + bgColor;
                        }
                        try {
                            int bgColorInt = Color.parseColor(bgColor);
                            bgIv.setBackgroundColor(bgColorInt);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            return bannerViewHolder;

        }).setOnBannerClickListener(position -> {
            // The position indexes the same list given to setPages. Open types outside 1–5 do
            // nothing.
            BannerDto bannerDto = bannerDtoList.get(position);
            if (bannerDto == null) {
                return;
            }
            int openType = bannerDto.getOpen_type();

            switch (openType) {
                case 1://网页
                    String contentUrl = bannerDto.getContent_url();
                    X5WebViewActivity.launchActivity(mActivity, contentUrl);
                    break;
                case 2://特产商品详情
                    CommodityDetailActivity.launchActivity(mActivity, bannerDto.getSource_id());
                    break;
                case 3://跳转到下级列表
                    int commodityTypeId = bannerDto.getCommodity_type_id();
                    int commodityParentTypeId = bannerDto.getCommodity_parent_type_id();
                    int destinationId = bannerDto.getDestination_id();//目的地ID
                    StoreListActivity.launchActivity(mActivity, commodityParentTypeId, commodityTypeId, destinationId);
                    break;
                case 4: //览游攻略

                    StrategyDto strategyDto = new StrategyDto();
                    strategyDto.setSource_type(9);
                    strategyDto.setTravel_guide_id(bannerDto.getSource_id());
                    strategyDto.setContent_url(bannerDto.getContent_url());
                    strategyDto.setShare_model(bannerDto.getShare_model());
                    X5WebViewActivity.launchActivity(mActivity, strategyDto);
                    break;
                case 5://跳转到酒店详情
                    HotelDetailActivity.launchActivity(mActivity, bannerDto.getSource_id(), null, null);
                    break;
            }
        }).start();
    }

    @Override
    public void getHotelRecommendSuccess(HotelRecommendDto hotelRecommendDto) {
        refreshLayout.finishRefresh();

        if (hotelRecommendDto == null) {
            return;
        }

        // Replaces everything. A null response returns earlier and leaves the old rows in place.
        mHotelAdapter.setNewData(null);

        // Rows are built in a fixed order. First comes a "where to go" header plus one 400 entry
        // holding the whole list. Then each module gets a header and one entry, type 300 wrapping
        // the DatasDto or type 200 wrapping its data list. Last comes a nearby header with one 900
        // entry per hotel.
        List<OverseaTripBean> hotelRecommends = hotelRecommendDto.getHotel_recommend();
        if (hotelRecommends != null && !hotelRecommends.isEmpty()) {
            mHotelAdapter.addData(new MultiItemSectionEntity(true, getString(R.string.go_where_tip), false, 400, 0));
            mHotelAdapter.addData(new MultiItemSectionEntity(400, 1, hotelRecommends));
        }

        List<DatasDto> datas = hotelRecommendDto.getDatas();
        if (datas != null && !datas.isEmpty()) {

            for (DatasDto datasDto : datas) {
                int moreVisible = datasDto.getIs_more();

                int style = datasDto.getStyle();
                if (style != 1) {//列表模式

                    // A module's "more" link shows only when is_more is 1. The header carries the
                    // module's sub id in both branches.
                    mHotelAdapter.addData(new MultiItemSectionEntity(true, datasDto.getModule_name(), moreVisible == 1, 300, datasDto.getModulesub_id()));
                    mHotelAdapter.addData(new MultiItemSectionEntity(300, 1, datasDto));

                    continue;
                }

                mHotelAdapter.addData(new MultiItemSectionEntity(true, datasDto.getModule_name(), moreVisible == 1, 300, datasDto.getModulesub_id()));
                mHotelAdapter.addData(new MultiItemSectionEntity(200, 1, datasDto.getData()));
            }
        }

        List<HotelDto> nearby_list = hotelRecommendDto.getNearby_list();
        if (nearby_list != null && !nearby_list.isEmpty()) {
            mHotelAdapter.addData(new MultiItemSectionEntity(true, getString(R.string.near_hotel), false, 900, 0));
            for (HotelDto hotelDto : nearby_list) {
                mHotelAdapter.addData(new MultiItemSectionEntity(900, 1, hotelDto));
            }
        }

    }

    /**
     * 获取推荐数据
     *
     * @param refresh
     */
    public void getRecommandData(boolean refresh) {
        // page starts at 0, so the first call without refresh asks for page 1, as a refresh would.
        // Each later load-more adds one.
        page = refresh ? 1 : page + 1;

        mRxManager.add(mStoreService.getHomeRecommendData(null, page).subscribe(new ResponseSubscriber<HomeRecommendDto>() {
            @Override
            protected void resonpseOnNext(HomeRecommendDto homeRecommend) {


                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();

                totalCount = homeRecommend.getCount();
                // On refresh the old items are cleared only when the response arrives, so the list
                // keeps its content during the request.
                if (refresh) {
                    hotelAdapter.setNewData(null);
                }

                List<HomeRecommendContentDto> contentDtoList = homeRecommend.getHotelRecommandContents();
                hotelAdapter.addData(contentDtoList);
            }

            @Override
            protected void resonpseOnError(int errorCode, String errorMessage) {

                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();


            }
        }));

    }


    private void showHotelDateChooseDialog() {


        // The previous choice is restored only if all four indices are set. Otherwise the dialog
        // shows its default range.
        if (startGroup != -1 && startChild != -1 && endGroup != -1 && endChild != -1) {

            mHotelDateChooseDialog.setRange(startGroup, startChild, endGroup, endChild);
        } else {
            mHotelDateChooseDialog.setDefaultSelect();
        }

        if (!mHotelDateChooseDialog.isShowing()) {
            mHotelDateChooseDialog.show();
        }
    }

    public void initHotelPriceStarChooseDialog() {

        // Guards against building a second dialog and listener if called again.
        if (mHotelPriceStarChooseDialog != null) {
            return;
        }

        mHotelPriceStarChooseDialog = new HotelPriceStarDialog(mContext);

        mHotelPriceStarChooseDialog.setSelectedListener((selectedStarPos, starLevelSelectedIds, list, startPrice, endPrice) -> {

            mStarLevelPos = selectedStarPos;
            mStarLevelIds = starLevelSelectedIds;

            mStartPrice = startPrice;
            mEndPrice = endPrice;

            // The label is built with the raw end price before the reset below. An end price at
            // the maximum therefore still reads as "above min" while being stored as 0.
            float maxPrice = mHotelPriceStarChooseDialog.getmMaxPrice();

            setHotelPriceStarContent(list, mStartPrice, mEndPrice, maxPrice);

            if (endPrice >= maxPrice) {
                mEndPrice = 0;
            }
        });
    }

    private void showHotelPriceStarChooseDialog() {

        if (mHotelPriceStarChooseDialog == null) {
            return;
        }

        float maxPrice = 0;

        // The slider maximum depends on currency: 3000 for CNY, HKD and MOP, and 12000 for TWD.
        // Any other currency leaves it at 0.
        switch (mAppConfig.getCurrencyType()) {

            case "CNY":
            case "HKD":
            case "MOP":

                maxPrice = 3000;
                break;
            case "TWD":
                maxPrice = 12000;
                break;
        }

        // The range is reset only when the currency maximum changed, so the current dialog state
        // is kept otherwise.
        if (mHotelPriceStarChooseDialog.getmMaxPrice() != maxPrice) {
            mHotelPriceStarChooseDialog.setMinMaxValue(0, maxPrice);
        }
        // Pushes the stored star positions and prices into the dialog before showing it, without
        // calling setSelectCallBack.
        updateHotelPriceStarDialogData(false);
        if (!mHotelPriceStarChooseDialog.isShowing()) {

            mHotelPriceStarChooseDialog.show();
        }
    }

    private void updateHotelPriceStarDialogData(boolean isUpdateCallback) {

        if (mHotelPriceStarChooseDialog == null) {
            return;
        }

        mHotelPriceStarChooseDialog.setStarLevelSelectedPos(mStarLevelPos);
        mHotelPriceStarChooseDialog.setPriceRange(mStartPrice, mEndPrice);

        if (isUpdateCallback) {

            // Only the result path passes true. That path also calls setSelectCallBack, so the
            // dialog can report the new values back through its listener.
            mHotelPriceStarChooseDialog.setSelectCallBack();
        }
    }


    private void setHotelPriceStarContent(List<String> labels, int minPrice, int maxPrice, float defaultMaxPrice) {

        StringBuffer stringBuffer = new StringBuffer();

        String priceRange = null;
        String currencyType = mAppConfig.getCurrencyType();
        // Example with maximum 3000 in CNY. (200, 3000) gives "CNY200以上". (0, 800) gives
        // "CNY800以下". (200, 800) gives "CNY200-800". (0, 3000) matches no branch, so no price
        // text.
        if (minPrice > 0 && maxPrice >= defaultMaxPrice) {

            priceRange = currencyType + minPrice + "以上";
        } else if (minPrice == 0 && maxPrice < defaultMaxPrice) {
            priceRange = currencyType + maxPrice + "以下";
        } else if (minPrice > 0 && maxPrice < defaultMaxPrice) {
            priceRange = currencyType + minPrice + "-" + maxPrice;
        }

        if (!StringUtils.isTrimEmpty(priceRange)) {
            priceRange = priceRange + "，";
            stringBuffer.append(priceRange);
        }


        if (labels != null && !labels.isEmpty()) {

            int size = labels.size();

            for (int i = 0; i < size; i++) {

                String text = labels.get(i);

                // Entries equal to the R.string.infinite text are skipped, so choosing it adds no
                // star label.
                if (StringUtils.equals(getString(R.string.infinite),text)) {
                    continue;
                }

                stringBuffer.append(text);
                stringBuffer.append("，");
            }
        }

        if (!StringUtils.isTrimEmpty(stringBuffer.toString())) {

            // Every append ends with "，", so a non-empty buffer always ends in one, and dropping
            // the last char removes it. "CNY200-800，A，" becomes "CNY200-800，A".
            String content = stringBuffer.substring(0, stringBuffer.length() - 1);

            priceStarTv.setText(content);

        } else {
            priceStarTv.setText("");
        }
    }

    /**
     * 跳转详情页列表 ,入参可为null
     *
     * @param startGroup
     * @param startChild
     * @param endGroup
     * @param endChild
     * @param keywords
     * @param sortType
     */
    public void launchHotelListActivity(Integer startGroup, Integer startChild, Integer endGroup, Integer endChild, String keywords, Integer sortType, ArrayList<Integer> strLevelIds, ArrayList<Integer> strLevelPos, Integer minPrice, Integer maxPrice, String checkInDate, String checkOutDate, Integer destinationSpotId) {

        Intent intent = new Intent();
        intent.setClass(mContext, HotelListActivity.class);
        Bundle bundle = new Bundle();
        // Null boxed arguments become -1 for the date indices and spot id, and 0 for sort type and
        // prices, because Bundle.putInt needs a primitive.
        bundle.putInt("startGroup", startGroup == null ? -1 : startGroup);
        bundle.putInt("startChild", startChild == null ? -1 : startChild);
        bundle.putInt("endGroup", endGroup == null ? -1 : endGroup);
        bundle.putInt("endChild", endChild == null ? -1 : endChild);
        bundle.putString("keywords", keywords);
        bundle.putInt("sort_type", sortType == null ? 0 : sortType);
        bundle.putIntegerArrayList("star_level_id", strLevelIds);
        bundle.putIntegerArrayList("star_level_pos", strLevelPos);
        bundle.putInt("min_price", minPrice == null ? 0 : minPrice);
        bundle.putInt("max_price", maxPrice == null ? 0 : maxPrice);
        bundle.putString("check_in_date", checkInDate);
        bundle.putString("check_out_date", checkOutDate);
        bundle.putInt("destination_scenic_spot_id", destinationSpotId == null ? -1 : destinationSpotId);
        intent.putExtras(bundle);
        // Request code 100 is shared with launchHotelDetailActivity. onActivityResult handles both
        // the same way.
        startActivityForResult(intent, 100);


    }

    public void launchHotelQueryInputActivity(String keywords, Integer startGroup, Integer startChild, Integer endGroup, Integer endChild) {

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("key_words", keywords);
        bundle.putInt("startGroup", startGroup == null ? -1 : startGroup);
        bundle.putInt("startChild", startChild == null ? -1 : startChild);
        bundle.putInt("endGroup", endGroup == null ? -1 : endGroup);
        bundle.putInt("endChild", endChild == null ? -1 : endChild);
        intent.putExtras(bundle);
        intent.setClass(mContext, HotelQueryInputActivity.class);
        // Request code 103 routes the returned keyword to the keyword branch of onActivityResult.
        startActivityForResult(intent, 103);


    }

    public void launchHotelDetailActivity(int hotelId, Integer startGroup, Integer startChild, Integer endGroup, Integer endChild) {

        Intent intent = new Intent();
        intent.setClass(mContext, HotelDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("hotel_id", hotelId);
        bundle.putInt("startGroup", startGroup == null ? -1 : startGroup);
        bundle.putInt("startChild", startChild == null ? -1 : startChild);
        bundle.putInt("endGroup", endGroup == null ? -1 : endGroup);
        bundle.putInt("endChild", endChild == null ? -1 : endChild);
        intent.putExtras(bundle);
        startActivityForResult(intent, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 200 is handled. The early return keeps a keyword result from also
        // reaching the 100 branch.
        if (requestCode == 103 && resultCode == 200) {
            if (data != null) {

                // Type defaults to 1. Type 1 sets the spot id to -1. Type 2 takes location_id and
                // logs a search event, with location_name only when the keyword is non-empty.
                // Other types keep the previous spot id.
                int type = data.getIntExtra("type", 1);
                String keyword = data.getStringExtra("key_words");
                int spotId = data.getIntExtra("location_id", -1);
                keywordTv.setText(keyword);

                switch (type) {

                    case 1:
                        mDestinationScenicSpotId = -1;
                        break;
                    case 2:
                        mDestinationScenicSpotId = spotId;
                        Map<String, String> params = new HashMap<>();
                        if (!TextUtils.isEmpty(keyword)) {
                            params.put("location_name", keyword);
                        }
                        FMEventUtils.getInstance(mContext).onUMEvent("kStoreEventKeyHotelSearch", params);
                        break;
                }

            }

            return;
        }

        if (requestCode == 100 && resultCode == 200) {
            if (data != null) {
                // The returned keys use start_group-style names. A missing one resets that index
                // to -1, which then sends the date dialog to its default selection below.
                startGroup = data.getIntExtra("start_group", -1);
                startChild = data.getIntExtra("start_child", -1);
                endGroup = data.getIntExtra("end_group", -1);
                endChild = data.getIntExtra("end_child", -1);

                // hasExtra checks let the list activity return only the fields it changed.
                // Anything absent keeps its current value.
                if (data.hasExtra("location_id")) {
                    mDestinationScenicSpotId = data.getIntExtra("location_id", -1);
                }

                if (data.hasExtra("key_words")) {
                    String keywords = data.getStringExtra("key_words");
                    keywordTv.setText(keywords);
                }

                if (data.hasExtra("star_level_id")) {
                    mStarLevelIds = data.getIntegerArrayListExtra("star_level_id");
                }
                if (data.hasExtra("star_level_pos")) {
                    mStarLevelPos = data.getIntegerArrayListExtra("star_level_pos");
                }
                if (data.hasExtra("min_price")) {

                    mStartPrice = data.getIntExtra("min_price", 0);
                }
                if (data.hasExtra("max_price")) {

                    mEndPrice = data.getIntExtra("max_price", 0);
                }
                // Passing true re-syncs the price/star dialog with the copied values and calls its
                // select callback.
                updateHotelPriceStarDialogData(true);
            }

            if (startGroup != -1 && startChild != -1 && endGroup != -1 && endChild != -1) {

                mHotelDateChooseDialog.setRange(startGroup, startChild, endGroup, endChild);
            } else {
                mHotelDateChooseDialog.setDefaultSelect();
            }
            // The date dialog is re-synced even when data is null, using whatever indices the
            // fragment already holds.
            mHotelDateChooseDialog.setSelectCallBack();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hotel;
    }

    @Override
    public void onStart() {
        super.onStart();
        // hotelBanner is null until getHeaderView has run. Auto-play follows the fragment's start
        // and stop, so it only runs while the fragment is visible.
        if (hotelBanner != null) {
            hotelBanner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (hotelBanner != null) {
            hotelBanner.stopAutoPlay();
        }
    }

    @Override
    public void onDestroy() {
        // Detaching before super.onDestroy, then nulling the field, keeps the presenter from
        // holding this view after destruction.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        super.onDestroy();
    }
}
