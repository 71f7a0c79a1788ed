/*
 * Shows a paged list of store items for one commodity type, optionally limited to a destination.
 * Launch extras set the starting type and destination. The fetched destination categories fill the
 * dropdown menu, and picking a dropdown entry or a tag tab changes mStoreType and reloads. Every
 * list request goes through loadData, which sets mPage and calls getStoreList. A successful
 * response clears the adapter on page 1, appends rows, records the total count and rebuilds the
 * tag tabs only while mIsUpdateTags is true. Pull-to-refresh, load-more, the status pages' retry
 * actions, reconnection and results from launched screens all end in loadData.
 */
package com.talvedor.findmacau.store.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.CommodityDto;
import com.talvedor.findmacau.data.remote.dto.CommodityListDto;
import com.talvedor.findmacau.data.remote.dto.CommonIconDto;
import com.talvedor.findmacau.data.remote.dto.DestinationCategoryDto;
import com.talvedor.findmacau.data.remote.dto.HotelDto;
import com.talvedor.findmacau.data.remote.dto.TagsDto;
import com.talvedor.findmacau.data.remote.service.StoreService;
import com.talvedor.findmacau.store.adapter.StoreAdapter;
import com.talvedor.findmacau.store.adapter.StoreMultipleItem;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.widget.dropdownmenu.DropdownListItem;
import com.talvedor.findmacau.widget.dropdownmenu.DropdownMenu;
import com.talvedor.findmacau.widget.itemdecoration.RecycleViewItemDecoration;
import com.talvedor.findmacau.widget.multiplestatuslayout.MultipleStatusLayoutManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class StoreListActivity extends BaseActivity{
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tag_tl)
    TabLayout tagTl;
    @BindView(R.id.recyclerview)
    RecyclerView storeListRlv;

    @BindView(R.id.dropdown_menu)
    DropdownMenu dropdownMenu;

    @Inject
    StoreService mStoreService;
    @Inject
    AppConfig mAppConfig;
    @Inject
    AppData mAppData;

    private StoreAdapter mStoreAdapter;
    private MultipleStatusLayoutManager statusLayoutManager;
    /**
     * Top-level type from the launch extra, 0 when absent; it is used only to pick which dropdown
     * entry starts selected.
     */
    private int mBigType;
    /**
     * Sub type from the launch extra, 0 when absent. setTagsData uses it once to preselect a tab
     * and then resets it to 0, so later tag rebuilds start at the first tab.
     */
    private int mSubtype;
    /**
     * Commodity type sent with every list request. It starts as the sub type or the big type, and
     * the dropdown and tab listeners replace it.
     */
    private int mStoreType;
    /**
     * Destination filter for both requests; null means no filter, and initData maps an extra of 0
     * to null.
     */
    private Integer mDestinationId;
    /**
     * One-based number of the page last requested. The error path steps it back after a failed
     * load-more.
     */
    private int mPage = 1;
    private int mPerPage = 10;
    /**
     * Total item count reported by the last response. It starts at 100 so load-more is allowed
     * before any response arrives, and onLoadmore stops once the adapter holds this many rows.
     */
    private int mTotalCount = 100;

    /**
     * While true, the next successful list response rebuilds the tag tabs. It starts true, is set
     * again on every dropdown choice and is cleared by setTagsData, so tabs are rebuilt once per
     * category rather than once per page.
     */
    private boolean mIsUpdateTags = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_list;
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    /**
     * A null sub type or destination is left out of the extras, and initData reads it back as 0.
     * From an Activity the screen starts for a result with request code 100, the code
     * onActivityResult checks. From any other Context it starts without a result.
     */
    public static void launchActivity(Context context, int bigType, Integer subtype, Integer mDestinationId) {
        Intent intent = new Intent();
        intent.setClass(context, StoreListActivity.class);
        intent.putExtra("big_type", bigType);
        if (subtype != null) {
            intent.putExtra("sub_type", subtype);
        }
        if (mDestinationId != null) {
            intent.putExtra("destination_id", mDestinationId);
        }
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 100);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Injection must come before anything that touches mStoreService or mAppConfig. initData must
     * run before getDestinationCategory reads mDestinationId. init makes no list request itself;
     * loading starts from the dropdown or tab listeners, refresh, retry or the network callbacks.
     */
    @Override
    protected void init(Bundle save) {
        setStatisticPagePathId(FMEventUtils.EventID.CommodityClassifyPagePathId);
        getActivityComponent().inject(this);
        initData();
        initRecyclerView();
        initSwipeRefresh();
        initMultipleStatusView();
        initTabLayoutListener();
        getDestinationCategory(mDestinationId);
    }

    private void initData() {
        mBigType = getIntent().getIntExtra("big_type", 0);
        mSubtype = getIntent().getIntExtra("sub_type", 0);
        // A sub type takes precedence. For example, big 5 with sub 12 gives mStoreType 12, while
        // big 5 with no sub type (read as 0) gives 5.
        mStoreType = mSubtype == 0 ? mBigType : mSubtype;
        mDestinationId = getIntent().getIntExtra("destination_id", 0);
        mDestinationId = mDestinationId == 0 ? null : mDestinationId;
    }


    /**
     * Builds one dropdown entry per category and marks the entry whose id equals mBigType as
     * selected. If no entry matches, position stays 0 and the first entry supplies the initial
     * title and selection. The listener captures this same data list, so its index refers to these
     * entries.
     */
    private void setBigTypeData(List<CommonIconDto> list){
        if (list == null || list.isEmpty()) {
            return;
        }
        List<DropdownListItem> data = new ArrayList<>();
        int position = 0;
        for (int i = 0; i < list.size(); i++) {
            CommonIconDto item = list.get(i);
            DropdownListItem listItem = new DropdownListItem(item.getCommodity_type_id(), item.getTitle());
            if (mBigType == item.getCommodity_type_id()){
                listItem.setSelected(true);
                position = i;
            }
            data.add(listItem);
        }
        dropdownMenu.setOnselectedListener(position1 -> {
            // A new category asks for fresh tags, so the next response replaces the current tabs.
            // Pending refresh and load-more states are closed before the reload starts.
            mIsUpdateTags = true;
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            refreshLayout.setLoadmoreFinished(false);
            DropdownListItem listItem = data.get(position1);
            mStoreType = listItem.getValue();
            String title = listItem.getText();
            dropdownMenu.setCurrentTitle(title);
            loadData(true);
        });
        DropdownListItem item = data.get(position);
        dropdownMenu.add(item.getText(), data);
        dropdownMenu.setSelectedItem(position, true);
    }

    /**
     * Each tab carries its TagsDto as the tab tag and a TextView as its custom view. Selecting a
     * tab restyles its text and reloads only when the tab's type differs from mStoreType.
     * Unselecting restores the normal text color, and reselecting only keeps the selected color.
     */
    private void initTabLayoutListener(){
        tagTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView instanceof TextView) {
                    tabView.setSelected(true);
                    ((TextView) tabView).setTextColor(ContextCompat.getColor(StoreListActivity.this, R.color.white));
                    Object obj = tab.getTag();
                    if (obj instanceof TagsDto) {
                        int storeType = ((TagsDto) obj).getCommodity_type_id();
                        // This check stops a duplicate request when setTagsData selects the tab
                        // that matches the type already loaded.
                        if (storeType != mStoreType) {
                            mStoreType = storeType;
                            loadData(true);
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView instanceof TextView) {
                    tabView.setSelected(false);
                    ((TextView) tabView).setTextColor(ContextCompat.getColor(StoreListActivity.this, R.color.text_color));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView instanceof TextView) {
                    ((TextView) tabView).setTextColor(ContextCompat.getColor(StoreListActivity.this, R.color.white));
                }
            }
        });
    }

    /**
     * Rows start empty and are filled by getStoreList. The click handler checks both the hotel and
     * the commodity of a row, so a hotel row opens hotel detail and a commodity row opens
     * commodity detail.
     */
    private void initRecyclerView() {
        List<StoreMultipleItem> data = new ArrayList<>();
        mStoreAdapter = new StoreAdapter(data);
        storeListRlv.setLayoutManager(new LinearLayoutManager(this));
        storeListRlv.addItemDecoration(new RecycleViewItemDecoration(this));
        mStoreAdapter.bindToRecyclerView(storeListRlv);
        mStoreAdapter.setOnItemClickListener((adapter, view, position) -> {
            HotelDto hotelDto = ((StoreMultipleItem) adapter.getData().get(position)).getHotelsBean();
            CommodityDto productDto = ((StoreMultipleItem) adapter.getData().get(position)).getCommodity();
            if (hotelDto != null) {
                HotelDetailActivity.launchActivity(StoreListActivity.this, hotelDto.getId(), hotelDto.getReserve_date(), null);
            }
            if (productDto != null){
                CommodityDetailActivity.launchActivity(StoreListActivity.this, productDto.getCommodity_id());
            }

        });
    }

    /**
     * Load-more is allowed even when the list does not fill the screen.
     */
    private void initSwipeRefresh() {
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // Load-more stops once the adapter already holds mTotalCount rows. For example,
                // with 30 rows loaded and a count of 30 it is marked finished; with 20 of 30 it
                // requests the next page.
                if (mStoreAdapter.getData().size() >= mTotalCount) {
                    refreshLayout.setLoadmoreFinished(true);
                } else {
                    loadData(false);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
    }

    /**
     * The status manager wraps refreshLayout and switches between the loading, content, empty,
     * error and no-network views. It starts on content.
     */
    private void initMultipleStatusView() {
        statusLayoutManager = MultipleStatusLayoutManager.generate(refreshLayout);
        statusLayoutManager.showContent();
        // Retrying from the error, no-network or empty pages restarts at page 1.
        statusLayoutManager.setErrorListener(view -> {
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
                loadData(true);
            }
        });
        statusLayoutManager.setNoNetworkListener(view -> {
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
                loadData(true);
            }
        });
        statusLayoutManager.setEmptyListener(view -> {
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
                loadData(true);
            }
        });
    }

    /**
     * clearData true restarts at page 1, and false moves one page on; for example, after page 2,
     * loadData(false) asks for page 3. The adapter is not cleared here but when a page-1 response
     * arrives, so old rows stay visible until then.
     */
    private void loadData(boolean clearData) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(false);
        mPage = clearData ? 1 : mPage + 1;
        getStoreList();
    }

    /**
     * Fetches the categories for the destination, where null means none, and passes them to
     * setBigTypeData. A null or empty result leaves the dropdown unfilled, and a failure shows the
     * error page.
     */
    private void getDestinationCategory(Integer mDestinationId) {
        mRxManager.add(mStoreService.getDestinationCategory(mDestinationId)
                .subscribe(new ResponseSubscriber<DestinationCategoryDto>(this) {
                    @Override
                    protected void resonpseOnNext(DestinationCategoryDto results) {
                        if (results == null) {
                            return;
                        }
                        List<CommonIconDto> categoryList = results.getCommon_icons();
                        if (categoryList == null || categoryList.isEmpty()) {
                            return;
                        }
                        setBigTypeData(categoryList);
                    }

                    @Override
                    protected void resonpseOnError(int errCode, String errorMsg) {
                        statusLayoutManager.showError(errCode);
                    }
                }));
    }


    /**
     * Requests page mPage of mStoreType with mPerPage items, using the configured currency and the
     * destination filter. The response handlers read mPage as it stands when they run.
     */
    private void getStoreList() {
        mRxManager.add(mStoreService.getStoreList(mStoreType, mPage, mPerPage, mAppConfig.getCurrencyType()
                , mDestinationId)
                .subscribe(new ResponseSubscriber<CommodityListDto>(this) {
                    @Override
                    protected void resonpseOnNext(CommodityListDto storesDto) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        refreshLayout.setLoadmoreFinished(false);
                        statusLayoutManager.showContent();
                        // Clearing only on page 1, and only after a response arrives, makes a
                        // refresh replace the list while later pages append to it.
                        if (mPage == 1 && mStoreAdapter.getData().size() > 0) {
                            mStoreAdapter.getData().clear();
                        }
                        if (storesDto != null) {
                            // This count is what onLoadmore compares the adapter size against.
                            mTotalCount = storesDto.getCount();
                            if (storesDto.getList() != null && storesDto.getList().size() > 0) {
                                for (CommodityDto item : storesDto.getList()) {
                                    // buy type 3 is shown as a hotel room item
                                    if (item.getBuy_type() == 3){
                                        // The hotel row reuses the commodity id as its id, so
                                        // HotelDetailActivity receives the commodity id and
                                        // reserve date from the list item.
                                        HotelDto hotelDto = new HotelDto();
                                        hotelDto.setId(item.getCommodity_id());
                                        hotelDto.setPic(item.getPhoto_url());
                                        hotelDto.setList_tag_photo_url(item.getList_tag_photo_url());
                                        hotelDto.setCommodity_tag_str(item.getCommodity_tag());
                                        hotelDto.setName(item.getTitle());
                                        hotelDto.setLevel_name(item.getLevel_name());
                                        hotelDto.setSold_count_total(item.getSold_count_total());
                                        hotelDto.setSold_count_total_str(item.getSold_count_total_str());
                                        hotelDto.setIs_sold(item.getIs_sold_out());
                                        hotelDto.setStart_price(item.getPresent_price());
                                        hotelDto.setReserve_date(item.getReserve_date());
                                        mStoreAdapter.addData(new StoreMultipleItem(StoreMultipleItem.HOTEL_COMMODITY,1,hotelDto));
                                    }else {
                                        mStoreAdapter.addData(new StoreMultipleItem(StoreMultipleItem.NORMAL_COMMODITY, 1, item));
                                    }
                                }
                            }
                            // Tags are passed on only when present, and setTagsData ignores them
                            // unless mIsUpdateTags is set.
                            if (storesDto.getTags() != null && storesDto.getTags().size() > 0) {
                                setTagsData(storesDto.getTags());
                            }
                        }
                        // 展示空白页面
                        if (mStoreAdapter.getData().isEmpty()) {
                            statusLayoutManager.showEmpty();
                        }
                        mStoreAdapter.updateEmptyView(200);
                    }

                    @Override
                    protected void resonpseOnError(int errCode, String errorMsg) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        refreshLayout.setLoadmoreFinished(false);
                        // Steps the page back so the next load-more retries the same page. For
                        // example, a failed request for page 3 leaves mPage at 2, and a failed
                        // page-1 request stays at 1.
                        if (mPage > 1) {
                            mPage--;
                        }
                        // 错误
                        statusLayoutManager.showError(errCode);
                        mStoreAdapter.updateEmptyView(errCode);
                    }
                }));
    }

    /**
     * Does nothing unless mIsUpdateTags is set, and always clears the flag, even for an empty
     * list. Tabs are added unselected and then the tab at position is selected, which runs
     * onTabSelected and reloads if that tab's type differs from mStoreType.
     */
    private void setTagsData(List<TagsDto> list) {
        if (!mIsUpdateTags) {
            return;
        }
        if (list != null && list.size() > 0) {
            // Existing tabs are removed first so the tab row shows only the tags of the current
            // response.
            tagTl.removeAllTabs();
            int position = 0;
            for (int i = 0; i < list.size(); i++) {
                TagsDto tagsDto = list.get(i);
                if (tagsDto == null) {
                    continue;
                }
                // The launch sub type is honoured only on the first rebuild; clearing it makes
                // later rebuilds select the first tab.
                if (mSubtype != 0 && mSubtype == tagsDto.getCommodity_type_id()) {
                    position = i;
                    mSubtype = 0;
                }
                TabLayout.Tab tab = tagTl.newTab();
                TextView view = new TextView(this);
                view.setBackground(ContextCompat.getDrawable(this,R.drawable.selector_tags));
                view.setGravity(Gravity.CENTER);
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                        , ViewGroup.LayoutParams.WRAP_CONTENT));
                view.setPadding(ConvertUtils.dp2px(8),ConvertUtils.dp2px(4),ConvertUtils.dp2px(8),ConvertUtils.dp2px(4));
                view.setTextColor(ContextCompat.getColor(this, R.color.text_color));
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                view.setText(tagsDto.getCommodity_type_name());
                tab.setTag(tagsDto);
                tab.setCustomView(view);
                tagTl.addTab(tab,false);
            }
            tagTl.getTabAt(position).select();
        }
        mIsUpdateTags = false;
    }

    /**
     * Returning true opts this screen into the onNetConnected and onNetDisconnected callbacks
     * below.
     */
    @Override
    protected boolean needRegisterNetworkChangeObserver() {
        return true;
    }

    /**
     * On reconnection, shows loading and reloads from page 1. The null check skips this when the
     * status manager is not yet set up.
     */
    @Override
    public void onNetConnected(NetworkUtils.NetworkType type) {
        super.onNetConnected(type);
        if (statusLayoutManager != null) {
            statusLayoutManager.showLoading();
            loadData(true);
        }
    }

    @Override
    public void onNetDisconnected() {
        super.onNetDisconnected();
        if (statusLayoutManager != null) {
            statusLayoutManager.showNoNetwork();
        }
    }

    /**
     * Acts only on request code 100, which launchActivity uses, together with result code 200.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 200) {
            boolean refreshData = data.getBooleanExtra("refresh_data", false);
            if (refreshData){
                loadData(true);
            }
            boolean endPay = data.getBooleanExtra("end_pay",false);
            int code = data.getIntExtra("submit_order_error_code", 0);
            // For order error codes 2702 and 2703, and again when end_pay is set, the same Intent
            // is passed up with result 200 to this screen's own caller.
            switch (code){
                case 2702:
                    setResult(200,data);
                    break;
                case 2703:
                    setResult(200,data);
                    break;
            }
            if (endPay){
                setResult(200,data);
            }
            // The list reloads from page 1 here unless the refresh_data branch has already done so.
            if (!refreshData) {
                loadData(true);
            }
        }
    }
}
