package com.talvedor.findmacau.store.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.data.remote.dto.HotelBarrageDto;
import com.talvedor.findmacau.data.remote.dto.HotelDto;
import com.talvedor.findmacau.data.remote.dto.HotelListDto;
import com.talvedor.findmacau.data.remote.dto.HotelLocationDto;
import com.talvedor.findmacau.data.remote.dto.HotelStarDto;
import com.talvedor.findmacau.map.activity.HotelMapActivity;
import com.talvedor.findmacau.store.adapter.StoreAdapter;
import com.talvedor.findmacau.store.adapter.StoreMultipleItem;
import com.talvedor.findmacau.store.contract.HotelListContract;
import com.talvedor.findmacau.store.presenter.HotelListPresenter;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.utils.QYUtils;
import com.talvedor.findmacau.utils.TimeUtils;
import com.talvedor.findmacau.widget.CustomClassicsFooter;
import com.talvedor.findmacau.widget.CustomRefreshHeader;
import com.talvedor.findmacau.widget.HorizontalMarqueeView;
import com.talvedor.findmacau.widget.RangeSeekBar;
import com.talvedor.findmacau.widget.dropdownmenu.DropdownListAdapter;
import com.talvedor.findmacau.widget.dropdownmenu.DropdownListItem;
import com.talvedor.findmacau.widget.dropdownmenu.MultiDropDownMenu;
import com.talvedor.findmacau.widget.hoteldateselected.HotelDateChooseDialog;
import com.talvedor.findmacau.widget.itemdecoration.RecycleViewItemDecoration;
import com.vondear.rxtools.view.RxToast;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;

import javax.inject.Inject;

/**
 * 酒店列表界面
 */
public class HotelListActivity extends BaseActivity implements HotelListContract.View {

    @BindView(R.id.un_read_tv)
    TextView unReadTv;
    @BindView(R.id.keyword_et)
    EditText keywordEt;
    @BindView(R.id.check_in_tv)
    TextView checkInTv;
    @BindView(R.id.check_out_tv)
    TextView checkOutTv;
    @BindView(R.id.dropdown_menu)
    MultiDropDownMenu dropDownMenu;
    @BindView(R.id.customer_service_iv)
    ImageView customerServiceIv;

    @Inject
    HotelListPresenter mPresenter;
    @Inject
    AppData mAppData;
    @Inject
    AppConfig mAppConfig;
    HotelDateChooseDialog mHotelDateChooseDialog;
    TagFlowLayout starTagFl;
    RangeSeekBar priceRangeRsb;
    LinearLayout noNetRoot;
    ImageView noNetIv;
    TextView noNetContentTv;
    @BindView(R.id.keyword_clean_iv)
    ImageView keywordCleanIv;

    SmartRefreshLayout smartRefreshLayout;
    private StoreAdapter mHotelAdapter;
    private int mPage = 1;
    private int mPerPage = 10;
    private ArrayList<Integer> mStarLevelIds = new ArrayList<>();
    private int mSortType;//0:推荐排序 1：价格正序 2：价格倒序 3：距离正序
    private int mMinPrice;//最低价格
    private int mMaxPrice;//最高价格
    private UnreadCountChangeListener mUnreadCountListener;
    private String mCheckInIsoTime;//yyyy-MM-ddTHH:mm:ss.SSSZ
    private String mCheckOutIsoTime;
    private int mTotalCount = 100;
    private ArrayList<Integer> mStarLevelPos = new ArrayList<>();
    private int startGroup = -1;
    private int endGroup = -1;
    private int startChild = -1;
    private int endChild = -1;
    HorizontalMarqueeView horizontalMarqueeView;
    private int mDestinationScenicSpotId;
    private ListView mLocationListView;

    @OnClick({R.id.back_iv, R.id.keyword_clean_iv, R.id.customer_service_iv, R.id.hotel_map_iv, R.id.choose_date_group, R.id.keyword_et})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.choose_date_group:
                showHotelDateChooseDialog();
                break;
            case R.id.hotel_map_iv:
                List<HotelDto> hotelsBeanList = new ArrayList<>();
                if (mHotelAdapter != null) {
                    for (StoreMultipleItem item : mHotelAdapter.getData()) {
                        HotelDto hotelsBean = item.getHotelsBean();
                        hotelsBeanList.add(hotelsBean);
                    }
                }
                HotelMapActivity.launchActivity(this, hotelsBeanList,
                        mStarLevelIds,
                        mStarLevelPos, mMinPrice, mMaxPrice, mCheckInIsoTime, mCheckOutIsoTime, mDestinationScenicSpotId);
                FMEventUtils.getInstance(this).onUMEvent("kStoreEventKeyHotelListMap");
                break;
            case R.id.no_net_root:
                smartRefreshLayout.autoRefresh();
                break;
            case R.id.keyword_clean_iv:
                keywordEt.setText("");
                queryHotel(true);
                break;
            case R.id.keyword_et:
                if (dropDownMenu.isShowing()) {
                    dropDownMenu.closeMenu();
                }
                HotelQueryInputActivity.launchActivity(this, keywordEt.getText().toString(),
                        startGroup, startChild, endGroup, endChild);
                FMEventUtils.getInstance(this).onUMEvent("kStoreEventKeyHotelListKeywords");
                break;
            case R.id.customer_service_iv:
                QYUtils qyUtils = new QYUtils();
                qyUtils.openQiyu(this, null, false);
                FMEventUtils.getInstance(this).onUMEvent("kStoreEventKeyHotelListCustomer");
                break;
        }
    }


    public static void launchActivity(Context context,
                                      Integer startGroup, Integer startChild,
                                      Integer endGroup, Integer endChild,
                                      String keywords,
                                      Integer sortType,
                                      ArrayList<Integer> starLevelIds,
                                      ArrayList<Integer> mStarLevelPos,
                                      Integer minPrice,
                                      Integer maxPrice,
                                      String checkInIsoTime, String checkOutIsoTime, Integer destinationScenicSpotId) {
        Intent intent = new Intent();
        intent.setClass(context, HotelListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("startGroup", startGroup == null ? -1 : startGroup);
        bundle.putInt("startChild", startChild == null ? -1 : startChild);
        bundle.putInt("endGroup", endGroup == null ? -1 : endGroup);
        bundle.putInt("endChild", endChild == null ? -1 : endChild);
        bundle.putString("keywords", keywords);
        // A null sort type becomes 0, the recommended order; initData reads it back without a
        // default, so an absent key also yields 0.
        bundle.putInt("sort_type", sortType == null ? 0 : sortType);
        bundle.putIntegerArrayList("star_level_id", starLevelIds);
        bundle.putIntegerArrayList("star_level_pos", mStarLevelPos);
        bundle.putInt("min_price", minPrice == null ? 0 : minPrice);
        // A max price of 0 means no upper bound, both here and in the query sent by queryHotel.
        bundle.putInt("max_price", maxPrice == null ? 0 : maxPrice);
        bundle.putString("check_in_date", checkInIsoTime);
        bundle.putString("check_out_date", checkOutIsoTime);
        // -1 marks "no scenic spot"; queryHotel turns it into a null filter.
        bundle.putInt("destination_scenic_spot_id", destinationScenicSpotId == null ? -1 : destinationScenicSpotId);

        intent.putExtras(bundle);

        // 从 Activity 启动时等待返回结果
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 100);
        } else {
            context.startActivity(intent);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotel_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setStatisticPagePathId(FMEventUtils.EventID.HotelListPagePathId);
        //防滑动返回
        setSwipeBackEnable(false);
        getActivityComponent().inject(this);
        mPresenter.attchView(this);
        initView();
        initData();
        initDropDownMenu();
        initQY();
        initHotelDateChooseDialog();
        mPresenter.getHotelBarrageList();
    }

    private void initData() {
        Bundle data = getIntent().getExtras();
        if (data == null) {
            return;
        }
        startGroup = data.getInt("startGroup", -1);
        startChild = data.getInt("startChild", -1);
        endGroup = data.getInt("endGroup", -1);
        endChild = data.getInt("endChild", -1);
        mDestinationScenicSpotId = data.getInt("destination_scenic_spot_id", -1);
        String keywords = data.getString("keywords");
        // Keywords are ignored when a scenic spot id arrived, because finish() returns the spot's
        // tab text as keywords in that case and it would otherwise land in the search box as free
        // text.
        if (!StringUtils.isTrimEmpty(keywords) && mDestinationScenicSpotId <= 0) {
            keywordEt.setText(keywords);
        }
        mSortType = data.getInt("sort_type");
        ArrayList<Integer> starLevelIds = data.getIntegerArrayList("star_level_id");
        // Empty or missing lists keep the field's own empty list instead of replacing it with
        // null, so later clear() and add() calls stay valid.
        if (starLevelIds != null && !starLevelIds.isEmpty()) {
            mStarLevelIds = starLevelIds;
        }
        ArrayList<Integer> starLevelPos = data.getIntegerArrayList("star_level_pos");
        if (starLevelPos != null && !starLevelPos.isEmpty()) {
            mStarLevelPos = starLevelPos;
        }
        mMinPrice = data.getInt("min_price", 0);
        mMaxPrice = data.getInt("max_price", 0);
        mCheckInIsoTime = data.getString("check_in_date");
        mCheckOutIsoTime = data.getString("check_out_date");
    }

    private void initView() {
        // The search action only hides the keyboard; the query itself runs when a keyword comes
        // back from HotelQueryInputActivity.
        keywordEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(v);
                return true;
            } else {
                return false;
            }
        });

        keywordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the box holds non-whitespace text.
                if (StringUtils.isTrimEmpty(s.toString())) {
                    keywordCleanIv.setVisibility(View.GONE);
                } else {
                    keywordCleanIv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Builds the list area placed under the dropdown menu: refresh header, a ConstraintLayout
     * stacking the list and the no-network view over the same full area, then the footer, in that
     * child order.
     */
    private View contentView() {
        //smartRefreshLayout
        smartRefreshLayout = new SmartRefreshLayout(this);
        smartRefreshLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.window_background));
        smartRefreshLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        CustomRefreshHeader customRefreshHeader = new CustomRefreshHeader(this);
        customRefreshHeader.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // mPresenter is null after onDestroy; this view is built only from init, where injection
        // has already run.
        if (mPresenter != null) {
            mPresenter.initSwipeRefresh(smartRefreshLayout, new OnRefreshLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshlayout) {
                    // Stops paging once loaded rows reach the server's total count; mTotalCount
                    // starts at 100 so load-more is allowed before the first response arrives.
                    if (mHotelAdapter.getData().size() >= mTotalCount) {
                        refreshlayout.finishRefresh();
                        refreshlayout.finishLoadmore();
                        refreshlayout.setLoadmoreFinished(true);
                        return;
                    }
                    // The page is advanced before the request; on failure it is rolled back,
                    // so the next load-more asks for the same page again.
                    mPage++;
                    queryHotel(false);
                }

                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // Both indicators are closed right away and load-more is re-enabled, since a
                    // refresh restarts from page 1 and also reloads the marquee.
                    refreshlayout.finishLoadmore();
                    refreshlayout.finishRefresh();
                    refreshlayout.setLoadmoreFinished(false);
                    queryHotel(true);
                    mPresenter.getHotelBarrageList();

                }
            });
        }

        ConstraintLayout rootCL = new ConstraintLayout(this);
        rootCL.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        //contentView
        //无网络提示
        View noNetRoot = LayoutInflater.from(this).inflate(R.layout.layout_no_net_null_data, null, false);
        // This id must match the case in onViewClicked so a tap on the no-network view triggers a
        // refresh.
        noNetRoot.setId(R.id.no_net_root);
        noNetRoot.setVisibility(View.GONE);
        //跑马灯
        horizontalMarqueeView = new HorizontalMarqueeView(this);
        horizontalMarqueeView.setBackgroundColor(ContextCompat.getColor(this, R.color.light_yellow));
        horizontalMarqueeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        horizontalMarqueeView.setFillViewport(true);
        horizontalMarqueeView.setVisibility(View.GONE);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setId(R.id.recyclerview);
        List<StoreMultipleItem> list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mHotelAdapter = new StoreAdapter(list);
        // The marquee is the adapter header, so it scrolls with the list and stays hidden until
        // barrage data arrives.
        mHotelAdapter.setHeaderView(horizontalMarqueeView);
        mHotelAdapter.bindToRecyclerView(recyclerView);
        mHotelAdapter.setEmptyView(emptyView());
        mHotelAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Positions here exclude the header view; entries with no hotel are ignored.
            StoreMultipleItem hotelsBean = mHotelAdapter.getData().get(position);
            HotelDto beanList = hotelsBean.getHotelsBean();
            if (beanList == null) {
                return;
            }
            HotelDetailActivity.launchActivity(this, beanList.getId(), startGroup, startChild, endGroup, endChild);
        });

        recyclerView.addItemDecoration(new RecycleViewItemDecoration(this, 1.0f));
        rootCL.addView(recyclerView);
        rootCL.addView(noNetRoot);
        ConstraintSet constraintSet = new ConstraintSet();
        // The set must be cloned after both children are added, otherwise their ids are unknown to
        // it.
        constraintSet.clone(rootCL);
        constraintSet.constrainWidth(recyclerView.getId(), ConstraintSet.MATCH_CONSTRAINT);
        constraintSet.constrainHeight(recyclerView.getId(), ConstraintSet.MATCH_CONSTRAINT);
        constraintSet.connect(recyclerView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(recyclerView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSet.connect(recyclerView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        constraintSet.connect(recyclerView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        constraintSet.constrainWidth(noNetRoot.getId(), ConstraintSet.MATCH_CONSTRAINT);
        constraintSet.constrainHeight(noNetRoot.getId(), ConstraintSet.MATCH_CONSTRAINT);
        constraintSet.connect(noNetRoot.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(noNetRoot.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSet.connect(noNetRoot.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        constraintSet.connect(noNetRoot.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        constraintSet.applyTo(rootCL);

        CustomClassicsFooter customClassicsFooter = new CustomClassicsFooter(this);
        customClassicsFooter.setSpinnerStyle(SpinnerStyle.Scale);
        smartRefreshLayout.addView(customRefreshHeader);
        smartRefreshLayout.addView(rootCL);
        smartRefreshLayout.addView(customClassicsFooter);
        return smartRefreshLayout;
    }

    /**
     * Inflated separately for the adapter's empty view; the fields assigned here are the ones
     * showEmptyViewLogic updates, not the copy inflated in contentView.
     */
    private View emptyView() {
        View emptyView = getLayoutInflater().inflate(R.layout.layout_no_net_null_data,
                null);
        noNetRoot = emptyView.findViewById(R.id.no_net_root);
        noNetRoot.setOnClickListener(this::onViewClicked);
        noNetIv = emptyView.findViewById(R.id.no_net_iv);
        noNetContentTv = emptyView.findViewById(R.id.no_net_content_tv);
        return emptyView;
    }

    /**
     * 初始化七鱼
     */
    private void initQY() {
        // The same listener instance must be kept so onDestroy can unregister it.
        mUnreadCountListener = unreadCount -> setUnReadTv(unreadCount);
        Unicorn.addUnreadCountChangeListener(mUnreadCountListener, true);
        int count = Unicorn.getUnreadCount();
        setUnReadTv(count);
    }

    private void setUnReadTv(int count) {
        FMUiUtils.setVisibility(unReadTv, count > 0 ? View.VISIBLE : View.GONE);
        // Counts above 99 are capped in the text; at 0 or below the badge is hidden and its text
        // is left unchanged.
        if (count > 99) {
            unReadTv.setText("99+");
        } else if (count > 0) {
            unReadTv.setText(String.valueOf(count));
        }
    }

    private void initHotelDateChooseDialog() {
        mHotelDateChooseDialog = new HotelDateChooseDialog(this);
        // The lambda parameters shadow the fields, so the fields are written through this; the
        // selected day is looked up as result[group].list[child].
        mHotelDateChooseDialog.setDateOnClickListener((result, startGroup, startChild, endGroup, endChild) -> {
            this.startGroup = startGroup;
            this.startChild = startChild;
            this.endGroup = endGroup;
            this.endChild = endChild;
            String checkInTime = result.get(startGroup).getList().get(startChild).getDate();
            String checkOutTime = result.get(endGroup).getList().get(endChild).getDate();
            String checkInTimeFormat = HotelDateChooseDialog.formatDate(checkInTime);
            String checkOutTimeFormat = HotelDateChooseDialog.formatDate(checkOutTime);
            // The check-in and check-out dates are sent to the server as ISO strings with a
            // literal Z, e.g. 2018-05-01 becomes 2018-05-01T00:00:00.000Z; the tabs show only
            // MM-dd.
            mCheckInIsoTime = TimeUtils.getNewTime(checkInTimeFormat, "yyyy-MM-dd", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            mCheckOutIsoTime = TimeUtils.getNewTime(checkOutTimeFormat, "yyyy-MM-dd", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            String checkInDate = TimeUtils.getNewTime(checkInTimeFormat, "yyyy-MM-dd", "MM-dd");
            String checkOutDate = TimeUtils.getNewTime(checkOutTimeFormat, "yyyy-MM-dd", "MM-dd");
            checkInTv.setText(getString(R.string.stay_tip, checkInDate));
            checkOutTv.setText(getString(R.string.leave_tip, checkOutDate));
            // Closes the dialog one second after the pick, on a Timer thread via
            // DismissDateDialogTask.
            if (mHotelDateChooseDialog.isShowing()) {
                new Timer().schedule(new DismissDateDialogTask(this), 1000);
            }
            queryHotel(true);
        });
        // Any -1 index means the launch carried no date range, so the dialog picks its own
        // default.
        if (startChild == -1 || startGroup == -1 || endGroup == -1 || endChild == -1) {
            mHotelDateChooseDialog.setDefaultSelect();
        } else {
            mHotelDateChooseDialog.setRange(startGroup, startChild, endGroup, endChild);
        }
        // Wires the selection callback after the range is set, so the listener above fires for the
        // preselected range.
        mHotelDateChooseDialog.setSelectCallBack();
    }

    private void showHotelDateChooseDialog() {
        FMEventUtils.getInstance(this).onUMEvent("kStoreEventKeyHotelListDate");
        KeyboardUtils.hideSoftInput(this);
        if (dropDownMenu.isShowing()) {
            dropDownMenu.closeMenu();
        }
        // Reapplies the stored range each time so the dialog reflects dates changed elsewhere,
        // such as in onActivityResult.
        if (startChild == -1 || startGroup == -1 || endGroup == -1 || endChild == -1) {
            mHotelDateChooseDialog.setDefaultSelect();
        } else {
            mHotelDateChooseDialog.setRange(startGroup, startChild, endGroup, endChild);
        }
        if (!mHotelDateChooseDialog.isShowing()) {
            mHotelDateChooseDialog.show();
        }
    }


    /**
     * 初始化筛选框
     */
    private void initDropDownMenu() {
        ListView sortListView = new ListView(this);
        sortListView.setBackgroundColor(Color.WHITE);
        sortListView.setDividerHeight(0);
        // List order defines mSortType: 0 recommended, 1 price ascending, 2 price descending, 3
        // nearest first.
        String[] sorts = {getString(R.string.recommend_sort), getString(R.string.from_low_to_high),
                getString(R.string.from_high_to_low), getString(R.string.from_near_to_far)};
        List<DropdownListItem> sortItems = new ArrayList<>();
        for (int i = 0; i < sorts.length; i++) {
            DropdownListItem dropdownListItem = new DropdownListItem();
            dropdownListItem.setText(sorts[i]);
            sortItems.add(dropdownListItem);
        }
        DropdownListAdapter sortListAdapter = new DropdownListAdapter(this, "", sortItems);
        sortListAdapter.setItemGravity(Gravity.CENTER_VERTICAL);
        sortListView.setAdapter(sortListAdapter);
        sortListView.setOnItemClickListener((parent, view, position, id) -> {
            sortListAdapter.setSelectedItem(position);
            mSortType = position;
            dropDownMenu.setTabText(0, sorts[position]);
            Map<String, String> map = new HashMap<>();
            map.put("sort_name", sorts[position]);
            FMEventUtils.getInstance(HotelListActivity.this).onUMEvent("kStoreEventKeyHotelListSort", map);
            // Querying only while the menu is open keeps the programmatic clicks during setup
            // below from firing requests; closeMenu must come after this check.
            if (dropDownMenu.isShowing()) {
                queryHotel(true);
            }
            dropDownMenu.closeMenu();
            TextView tabText = dropDownMenu.getHeadTabText(0);
            if (tabText != null) {
                tabText.setTextColor(dropDownMenu.getTextSelectedColor());
            }
        });

        mLocationListView = new ListView(this);
        mLocationListView.setBackgroundColor(Color.WHITE);
        mLocationListView.setDividerHeight(0);
        List<DropdownListItem> locationItems = new ArrayList<>();
        int locationSelectedPos = -1;
        List<HotelLocationDto> locations = mAppData.getHotelLocations(this);
        if (locations != null && !locations.isEmpty()) {
            for (int i = 0; i < locations.size(); i++) {
                HotelLocationDto hotelLocationDto = locations.get(i);
                int id = hotelLocationDto.getId();
                String name = hotelLocationDto.getName();
                // Id 0 is the "all locations" entry and is the default selection; a matching
                // destination id later in the list overrides it.
                if (id == 0) {
                    locationSelectedPos = i;
                }
                if (mDestinationScenicSpotId != -1 && mDestinationScenicSpotId == id) {
                    locationSelectedPos = i;
                }
                DropdownListItem dropdownListItem = new DropdownListItem();
                dropdownListItem.setText(name);
                dropdownListItem.setValue(id);
                locationItems.add(dropdownListItem);
            }
        }
        DropdownListAdapter locationListAdapter = new DropdownListAdapter(this, "", locationItems);
        locationListAdapter.setItemGravity(Gravity.CENTER_VERTICAL);
        mLocationListView.setAdapter(locationListAdapter);
        mLocationListView.setOnItemClickListener((parent, view, position, id) -> {
            locationListAdapter.setSelectedItem(position);
            DropdownListItem item = locationItems.get(position);
            mDestinationScenicSpotId = item.getValue();
            if (dropDownMenu.isShowing()) {
                queryHotel(true);
            }
            dropDownMenu.closeMenu();
            TextView tabText = dropDownMenu.getHeadTabText(1);
            // Choosing id 0 resets the tab to the generic location label and unselected colour and
            // sends no analytics event.
            if (mDestinationScenicSpotId == 0) {
                dropDownMenu.setTabText(1, getString(R.string.location));
                if (tabText != null) {
                    tabText.setTextColor(dropDownMenu.getTextUnselectedColor());
                }
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("location_name", item.getText());
                FMEventUtils.getInstance(HotelListActivity.this).onUMEvent("kStoreEventKeyHotelListLocation", map);
                dropDownMenu.setTabText(1, item.getText());
                if (tabText != null) {
                    tabText.setTextColor(dropDownMenu.getTextSelectedColor());
                }
            }
        });

        String currencyType = mAppConfig.getCurrencyType();
        // The slider maximum depends on currency: 3000 for CNY, HKD and MOP, 12000 for TWD; any
        // other currency leaves it at 0.
        float range = 0;
        //只支持  CNY  HKD  MOP    TWD台币
        switch (currencyType) {
            case "CNY":
            case "HKD":
            case "MOP":
                range = 3000f;
                break;
            case "TWD":
                range = 12000f;
                break;
        }
        View priceStar = hotelStarLevelSelectedView(range);

        List<View> popupViews = new ArrayList<>();
        popupViews.add(sortListView);
        popupViews.add(mLocationListView);
        popupViews.add(priceStar);
        String[] headers = {getString(R.string.sort), getString(R.string.location), getString(R.string.price_star_tip)};
        // contentView() is built here, after mPresenter is injected and the data is read, so the
        // refresh listener is registered.
        dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView());
        int finalLocationSelectedPos = locationSelectedPos;
        dropDownMenu.setmTabSwitchListener(tabPosition -> {
            KeyboardUtils.hideSoftInput(this);
            if (tabPosition == 2) {
                FMEventUtils.getInstance(HotelListActivity.this).onUMEvent("kStoreEventKeyHotelListPriceAndLevel");
                // The currency may have changed since setup, so the slider range is rebuilt and
                // the saved filters reapplied whenever the price tab opens.
                String currencyType1 = mAppConfig.getCurrencyType();
                float range1 = 0;
                //只支持  CNY  HKD  MOP    TWD台币
                switch (currencyType1) {
                    case "CNY":
                    case "HKD":
                    case "MOP":
                        range1 = 3000f;
                        break;
                    case "TWD":
                        range1 = 12000f;
                        break;
                }
                if (priceRangeRsb.getMaxValue() != range1) {
                    priceRangeRsb.setRules(0, range1);
                }
                setPriceRange(priceRangeRsb, mMinPrice, mMaxPrice);
                setStarLevelSelectedPos(starTagFl, mStarLevelPos);
            }
            mHotelDateChooseDialog.dismiss();
        });
        // Replays the saved sort and location as clicks to update tab text and selection; the menu
        // is closed, so no query runs here.
        View childAt = sortListView.getChildAt(mSortType);
        sortListView.performItemClick(childAt, mSortType,
                sortListView.getItemIdAtPosition(mSortType));
        if (!locationItems.isEmpty() && finalLocationSelectedPos != -1) {
            mLocationListView.performItemClick(mLocationListView.getChildAt(finalLocationSelectedPos), finalLocationSelectedPos,
                    mLocationListView.getItemIdAtPosition(finalLocationSelectedPos));
        }

        // Rebuilds the price/star tab label from the launch state; each part ends in a comma that
        // is trimmed before display.
        StringBuffer buffer = new StringBuffer();
        if (mStarLevelPos != null && !mStarLevelPos.isEmpty() && starTagFl != null) {
            Set<Integer> selectedList = starTagFl.getSelectedList();
            if (selectedList != null) {
                TagAdapter adapter = starTagFl.getAdapter();
                if (adapter != null) {
                    for (Integer pos : selectedList) {
                        Object item = adapter.getItem(pos);
                        if (item instanceof HotelStarDto) {
                            HotelStarDto dto = (HotelStarDto) item;
                            if (dto.getId() == 0) {//不限则不需要显示
                                continue;
                            }
                            buffer.append(dto.getName() + ",");
                        }
                    }
                }
            }
        }
        // Here a max of 0 means unbounded, so 200/0 shows "200以上", 0/800 shows "800以下" and 200/800
        // shows "200-800".
        if (mMinPrice > 0 && mMaxPrice == 0) {
            buffer.append(mMinPrice + "以上" + ",");
        } else if (mMinPrice == 0 && mMaxPrice != 0) {
            buffer.append(mMaxPrice + "以下" + ",");
        } else if (mMinPrice > 0 && mMaxPrice != 0) {
            buffer.append(mMinPrice + "-" + mMaxPrice + ",");
        }
        TextView tabText = dropDownMenu.getHeadTabText(2);
        if (!StringUtils.isTrimEmpty(buffer.toString())) {
            String confirmTxt = buffer.substring(0, buffer.length() - 1);
            if (tabText != null) {
                tabText.setText(confirmTxt);
                tabText.setTextColor(dropDownMenu.getTextSelectedColor());
            }
        } else {
            if (tabText != null) {
                tabText.setText(getString(R.string.price_star_tip));
                tabText.setTextColor(dropDownMenu.getTextUnselectedColor());
            }
        }
    }


    /**
     * Builds the price and star panel; it assigns starTagFl and priceRangeRsb, which the tab
     * listener and setup code use later.
     */
    private View hotelStarLevelSelectedView(float max) {
        View peiceStar = LayoutInflater.from(this).inflate(R.layout.layout_hotel_price_star_choose, null);
        peiceStar.setBackgroundColor(ContextCompat.getColor(this, R.color.background));
        starTagFl = peiceStar.findViewById(R.id.star_tag_fl);
        TextView priceRangeTv = peiceStar.findViewById(R.id.price_range_tv);
        priceRangeRsb = peiceStar.findViewById(R.id.price_range_rsb);
        Button clearBtn = peiceStar.findViewById(R.id.clear_btn);
        Button confirmBtn = peiceStar.findViewById(R.id.confirm_btn);
        priceRangeRsb.setRules(0, max);
        priceRangeRsb.setOnRangeChangedListener((view, min, max1) -> {
            int i = Math.round(min);
            int i1 = Math.round(max1);
            float max2 = priceRangeRsb.getMaxValue();
            String content = null;
            // Reaching the slider maximum counts as no upper bound; e.g. 0..3000 reads as
            // unlimited and 500..3000 as "500以上".
            if (i == 0 && i1 >= max2) {
                content = getString(R.string.infinite);
            } else if (i > 0 && i1 >= max2) {
                content = mAppConfig.getCurrencyType() + i + "以上";
            } else if (i == 0 && i1 < max2) {
                content = mAppConfig.getCurrencyType() + i1 + "以下";
            } else if (i > 0 && i1 < max2) {
                content = mAppConfig.getCurrencyType() + i + "-" + i1;
            }
            String hint = getString(R.string.price_range_tip, content);
            SpannableStringBuilder style = new SpannableStringBuilder(hint);
            style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)),
                    2, hint.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            priceRangeTv.setText(style);
        });

        List<Parcelable> starLevelsDatas = mPresenter.getStarLevelsDatas();
        TagAdapter tagAdapter = mPresenter.getTagAdapter(starLevelsDatas);
        starTagFl.setAdapter(tagAdapter);
        // mStarLevelIds and mStarLevelPos are only updated by the confirm button, so a selection
        // that is not confirmed is not stored or sent.

        starTagFl.setOnTagClickListener((view, position, parent) -> {
            if (view instanceof TagView) {
                boolean checked = ((TagView) view).isChecked();
                // Position 0 is the "unlimited" tag: picking it clears every other star, and
                // picking any other star drops position 0.
                if (position == 0 && checked) {//选中不限时只保留不限
                    ArrayList<Integer> poss = new ArrayList<>();
                    poss.add(0);
                    tagAdapter.setSelectedList(new HashSet<>(poss));
                } else if (position != 0 && checked) {
                    Set<Integer> selectedList = starTagFl.getSelectedList();
                    ArrayList<Integer> poss = new ArrayList<>();
                    poss.addAll(selectedList);
                    int indexOf = poss.indexOf(0);
                    if (indexOf != -1) {
                        poss.remove(indexOf);
                    }
                    tagAdapter.setSelectedList(new HashSet<>(poss));

                }

            }


            return false;
        });

        clearBtn.setOnClickListener(v -> {
            mStarLevelPos.clear();
            mStarLevelIds.clear();
            // Clearing resets the stars and sets the price to the full range, then applies it
            // through the confirm button so the tab text and query follow.
            tagAdapter.setSelectedList();
            mMinPrice = 0;
            mMaxPrice = Math.round(priceRangeRsb.getMaxValue());
            setPriceRange(priceRangeRsb, mMinPrice, mMaxPrice);
            confirmBtn.performClick();
        });
        confirmBtn.setOnClickListener(v -> {
            dropDownMenu.closeMenu();
            StringBuffer buffer = new StringBuffer();
            Set<Integer> selectPosSet = starTagFl.getSelectedList();
            if (selectPosSet != null) {
                mStarLevelPos.clear();
                mStarLevelIds.clear();
                for (Integer pos : selectPosSet) {
                    Object item = tagAdapter.getItem(pos);
                    if (item instanceof HotelStarDto) {
                        HotelStarDto dto = (HotelStarDto) item;
                        if (dto.getId() != 0) {//不限则不需要显示
                            buffer.append(dto.getName() + ",");
                        }
                        mStarLevelIds.add(dto.getId());
                    }
                    mStarLevelPos.add(pos);
                }
            }
            float[] currentRange = priceRangeRsb.getCurrentRange();
            mMinPrice = Math.round(currentRange[0]);
            mMaxPrice = Math.round(currentRange[1]);
            float maxValue = priceRangeRsb.getMaxValue();
            // Label rules match the slider text: a max at or above the slider maximum counts as
            // unbounded.
            if (mMinPrice > 0 && mMaxPrice >= maxValue) {
                buffer.append(mMinPrice + "以上" + ",");
            } else if (mMinPrice == 0 && mMaxPrice < maxValue) {
                buffer.append(mMaxPrice + "以下" + ",");
            } else if (mMinPrice > 0 && mMaxPrice < maxValue) {
                buffer.append(mMinPrice + "-" + mMaxPrice + ",");
            }
            TextView tabText = dropDownMenu.getHeadTabText(2);
            if (!StringUtils.isTrimEmpty(buffer.toString())) {//以逗号结尾
                String confirmTxt = buffer.substring(0, buffer.length() - 1);
                if (tabText != null) {
                    tabText.setText(confirmTxt);
                    tabText.setTextColor(dropDownMenu.getTextSelectedColor());
                }
            } else {
                if (tabText != null) {
                    tabText.setText(getString(R.string.price_star_tip));
                    tabText.setTextColor(dropDownMenu.getTextUnselectedColor());
                }
            }
            // A full-range max is stored as 0 only after the label is built, since 0 is what
            // queryHotel and launchActivity read as unbounded.
            if (mMaxPrice >= maxValue) {
                mMaxPrice = 0;
            }
            queryHotel(true);//此时搜索
        });

        setPriceRange(priceRangeRsb, mMinPrice, mMaxPrice);
        setStarLevelSelectedPos(starTagFl, mStarLevelPos);
        return peiceStar;

    }

    public void setStarLevelSelectedPos(TagFlowLayout starTagFl,
                                        ArrayList<Integer> starLevelPos) {
        if (starTagFl == null) {
            return;
        }
        TagAdapter adapter = starTagFl.getAdapter();
        if (adapter == null) {
            return;
        }
        if (starLevelPos == null || starLevelPos.isEmpty()) {
            adapter.setSelectedList();
            return;
        }
        // Stores the caller's list itself, so later clear() calls on mStarLevelPos also empty that
        // list.
        mStarLevelPos = starLevelPos;
        Set set = new HashSet(starLevelPos);
        adapter.setSelectedList(set);
    }

    public void setPriceRange(RangeSeekBar priceRangeBar,
                              float min, float max) {
        // The fields are updated even when the bar is null, keeping the query values in step with
        // the request.
        mMinPrice = Math.round(min);
        mMaxPrice = Math.round(max);
        if (priceRangeBar == null) {
            return;
        }
        // A max of 0 places the right thumb at the slider maximum to show "unbounded".
        if (max == 0) {
            priceRangeBar.setValue(min, priceRangeBar.getMaxValue());
        } else {
            priceRangeBar.setValue(min, max);
        }
    }

    /**
     * Reads keywords from the edit box on every call; a first-page query resets mPage so the
     * success handler clears the old rows.
     */
    private void queryHotel(boolean isFirstPage) {
        if (isFirstPage) {
            mPage = 1;
        }
        String keywords = keywordEt.getText().toString();
        if (mPresenter != null) {
            mPresenter.getHotelList(mPage, mPerPage, keywords, mStarLevelIds, mMinPrice,
                    mMaxPrice, mCheckInIsoTime, mCheckOutIsoTime, mDestinationScenicSpotId == -1 ? null : mDestinationScenicSpotId, mSortType);
        }
    }

    @Override
    public void getHotelListSuccess(HotelListDto hotelListDto) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
        smartRefreshLayout.setLoadmoreFinished(false);
        // Page 1 replaces the list; later pages append.
        if (mPage == 1 && mHotelAdapter != null) {
            mHotelAdapter.getData().clear();
        }
        if (hotelListDto != null) {
            mTotalCount = hotelListDto.getCount();
            List<HotelDto> hotelList = hotelListDto.getHotels();
            if (hotelList != null && !hotelList.isEmpty()) {
                if (mHotelAdapter != null) {
                    for (HotelDto hotelDto : hotelList) {
                        // Each hotel is wrapped in a list item of type 10003.
                        mHotelAdapter.addData(new StoreMultipleItem(StoreMultipleItem.HOTEL_COMMODITY, 1, hotelDto));
                    }
                }
            }
        }
        showEmptyViewLogic();
    }

    @Override
    public void getHotelListFail(int errCode, String msg) {
        if (mPage > 1) {
            mPage--;
        }
        showEmptyViewLogic();
        RxToast.warning(msg);
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
        smartRefreshLayout.setLoadmoreFinished(false);
    }

    @Override
    public void getHotelBarrageListSuccess(List<HotelBarrageDto> list) {
        if (list != null && !list.isEmpty()) {
            horizontalMarqueeView.setVisibility(View.VISIBLE);
            // Old barrage views are removed first so a refresh does not stack duplicates.
            horizontalMarqueeView.removeAllViews();
            horizontalMarqueeView.setViewMargin(ConvertUtils.dp2px(100));
            for (HotelBarrageDto hotelBarrageDto : list) {
                String text1 = hotelBarrageDto.getUser_name() + getString(R.string.reserve) + "了";
                String text2 = getString(R.string.room_counts, "" + hotelBarrageDto.getRoom_count());
                String text3 = hotelBarrageDto.getTitle();
                TextView textView = new TextView(this);
                //设置点击文字后的特有效果
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setHighlightColor(ContextCompat.getColor(this, R.color.transparent));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView.setTextColor(ContextCompat.getColor(this, R.color.shallow_text_color));
                textView.setSingleLine(true);
                int padding = ConvertUtils.dp2px(10);
                textView.setPadding(padding, padding, padding, padding);
                SpanUtils spanUtils = new SpanUtils();
                SpannableStringBuilder spannableString = spanUtils
                        .append(text1).append(text2).setForegroundColor(ContextCompat.getColor(this, R.color.red))
                        .append(text3).setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                FMEventUtils.getInstance(HotelListActivity.this).onUMEvent("kStoreEventKeyHotelListBarrage");
                                int hotel_id = hotelBarrageDto.getHotel_id();
                                HotelDetailActivity.launchActivity(HotelListActivity.this,
                                        hotel_id, startGroup,
                                        startChild, endGroup, endChild);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                // Uses the link colour with no underline, overriding the
                                // ClickableSpan default.
                                ds.setColor(ds.linkColor);
                                ds.setUnderlineText(false);
                            }
                        }).setForegroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
                        .create();
                textView.setText(spannableString);
                horizontalMarqueeView.addViewInQueue(textView);
            }
            horizontalMarqueeView.setScrollSpeed(10);
            horizontalMarqueeView.setScrollDirection(HorizontalMarqueeView.SCROLL_LEFT);
            horizontalMarqueeView.startScroll();
        } else {
            //无数据隐藏
            horizontalMarqueeView.setVisibility(View.GONE);
        }
    }

    private void showEmptyViewLogic() {
        if (NetworkUtils.isConnected()) {
            //没有数据
            if (mHotelAdapter.getData().isEmpty()) {
                noNetRoot.setVisibility(View.VISIBLE);
                GlideUtil.loadDefault(this, R.mipmap.error_data, noNetIv);
                String emptyTip = getString(R.string.hotel_search_null_tip);
                SpannableStringBuilder builder = new SpannableStringBuilder(emptyTip);
                // Styling starts at character 11 of the empty-result tip, so that string must have
                // at least 11 characters.
                builder.setSpan(new AbsoluteSizeSpan(ConvertUtils.sp2px(12)),
                        11, emptyTip.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.nav_text)),
                        11, emptyTip.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                noNetContentTv.setText(builder);
            } else {
                noNetRoot.setVisibility(View.GONE);
            }
        } else {
            noNetRoot.setVisibility(View.VISIBLE);
            GlideUtil.loadDefault(this, R.mipmap.error_wifi, noNetIv);
            noNetContentTv.setText(getText(R.string.no_network_remind));
        }
    }


    /**
     * 处理返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 103 with result 200 carries the input screen's pick: type 1 is a keyword, type 2 a
        // scenic spot id.
        if (requestCode == 103 && resultCode == 200) {
            if (data != null) {
                int type = data.getIntExtra("type", 1);//1：正常搜索 2：景区搜索
                String keyWords = data.getStringExtra("key_words");
                int locationId = data.getIntExtra("location_id", -1);
                switch (type) {
                    case 1:
                        keywordEt.setText(keyWords);
                        break;
                    case 2:
                        // A spot result without a location id, or before the location list exists,
                        // returns without querying.
                        if (locationId == -1) {
                            return;
                        }
                        mDestinationScenicSpotId = locationId;
                        if (mLocationListView == null) {
                            return;
                        }
                        ListAdapter adapter = mLocationListView.getAdapter();
                        if (adapter == null) {
                            return;
                        }
                        if (adapter instanceof DropdownListAdapter) {
                            int positon = -1;
                            for (int i = 0; i < adapter.getCount(); i++) {
                                DropdownListItem item = ((DropdownListAdapter) adapter).getItem(i);
                                int value = item.getValue();
                                if (mDestinationScenicSpotId == value) {
                                    positon = i;
                                    break;
                                }
                            }
                            if (positon != -1) {
                                // Replaying the click updates the location tab; the menu is
                                // closed, so the single query below runs instead.
                                mLocationListView.performItemClick(mLocationListView.getChildAt(positon), positon,
                                        mLocationListView.getItemIdAtPosition(positon));
                            }
                        }
                        break;
                }
                queryHotel(true);
            }
        } else if (requestCode == 100 && resultCode == 200) {
            int startGroup = data.getIntExtra("start_group", -1);
            int startChild = data.getIntExtra("start_child", -1);
            int endGroup = data.getIntExtra("end_group", -1);
            int endChild = data.getIntExtra("end_child", -1);

            // Rebuilds the dialog only when the range changed, and does not query the list again.
            if (this.startGroup != startGroup || this.startChild != startChild
                    || this.endGroup != endGroup || this.endChild != endChild) {
                this.startGroup = startGroup;
                this.startChild = startChild;
                this.endGroup = endGroup;
                this.endChild = endChild;
                if (this.startChild == -1 || this.startGroup == -1 || this.endGroup == -1 || this.endChild == -1) {
                    mHotelDateChooseDialog.setDefaultSelect();
                } else {
                    mHotelDateChooseDialog.setRange(this.startGroup, this.startChild, this.endGroup, this.endChild);
                }
                mHotelDateChooseDialog.setSelectCallBack();
            }
        }
    }

    @Override
    public void finish() {
        // Always returns state as result 200 to the caller, including back navigation, so the
        // caller can restore dates, keywords and filters.
        Intent intent = new Intent();
        intent.putExtra("start_group", startGroup);
        intent.putExtra("start_child", startChild);
        intent.putExtra("end_group", endGroup);
        intent.putExtra("end_child", endChild);
        intent.putExtra("location_id", mDestinationScenicSpotId);
        String keyWords = "";
        // With a spot chosen, its tab text is returned as the keywords instead of the search box
        // content.
        if (mDestinationScenicSpotId > 0) {//说明搜索了景区
            TextView tabText = dropDownMenu.getHeadTabText(1);
            if (tabText != null) {
                keyWords = tabText.getText().toString();
            }
        } else {
            keyWords = keywordEt.getText().toString();
        }
        intent.putExtra("key_words", keyWords);
        intent.putExtra("min_price", mMinPrice);
        intent.putExtra("max_price", mMaxPrice);
        intent.putIntegerArrayListExtra("star_level_id", mStarLevelIds);
        intent.putIntegerArrayListExtra("star_level_pos", mStarLevelPos);
        setResult(200, intent);
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (horizontalMarqueeView != null) {
            horizontalMarqueeView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (horizontalMarqueeView != null) {
            horizontalMarqueeView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Passing false removes the listener added in initQY.
        Unicorn.addUnreadCountChangeListener(mUnreadCountListener, false);
        if (mPresenter != null) {
            mPresenter.detachView();
            // Nulling the presenter makes queryHotel and contentView skip calls once the view is
            // detached.
            mPresenter = null;
        }
        super.onDestroy();
    }
}
