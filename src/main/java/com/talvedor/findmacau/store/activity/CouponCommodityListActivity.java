/*
 * Shows a paged list of items tied to a coupon: either commodities fetched directly, or hotels
 * found through a two-step lookup, chosen by the commodity id in the launch extras. init builds
 * the adapter, the refresh layout and the status overlay, then reads the extras and calls
 * loadData. loadData resets or advances the shared page counter and sends the commodity or the
 * hotel request. Each response handler stops the refresh and load-more animations, stores the
 * server count in totalCounts for the load-more check, and either adds rows or shows an empty or
 * error state. Results that come back under request 100 are passed on to the caller for selected
 * codes.
 */
package com.talvedor.findmacau.store.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.CommodityDto;
import com.talvedor.findmacau.data.remote.dto.CommodityListDto;
import com.talvedor.findmacau.data.remote.dto.HotelDto;
import com.talvedor.findmacau.data.remote.dto.HotelListDto;
import com.talvedor.findmacau.data.remote.service.StoreService;
import com.talvedor.findmacau.store.adapter.StoreAdapter;
import com.talvedor.findmacau.store.adapter.StoreMultipleItem;
import com.talvedor.findmacau.utils.TimeUtils;
import com.talvedor.findmacau.widget.itemdecoration.RecycleViewItemDecoration;
import com.talvedor.findmacau.widget.multiplestatuslayout.MultipleStatusLayoutManager;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class CouponCommodityListActivity extends BaseActivity {

    /**
     * Starts the screen for a result with request code 100, passing coupon_id and commodity_id as
     * int extras; a commodity id of -1 selects the commodity list and -2 the hotel list (see
     * loadData).
     */
    public static void launchActivity(Activity activity,int couponId,int commodityId){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("coupon_id",couponId);
        bundle.putInt("commodity_id",commodityId);
        intent.putExtras(bundle);
        intent.setClass(activity,CouponCommodityListActivity.class);
        activity.startActivityForResult(intent,100);
    }

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * Root view of the status overlay; statusLayoutManager is built from it in init.
     */
    @BindView(R.id.status)
    View status;

    /**
     * Switches between the loading, content, error and no-network states; its error and no-network
     * listeners reload the first page.
     */
    private MultipleStatusLayoutManager statusLayoutManager;

    private StoreAdapter storeAdapter;


    /**
     * Read from the extras in getExtras. mCommodityId defaults to -1 when absent, so a missing
     * value falls back to the commodity list.
     */
    private int mCouponId,mCommodityId;

    @Inject
    StoreService mStoreService;

    @Inject
    AppConfig mAppConfig;


    /**
     * Current page, shared by every request; page 1 means the adapter is cleared before the new
     * rows are added.
     */
    private int page = 1;
    private int perPage = 20;
    /**
     * Starts at 100 so load-more works before the first response; each successful response
     * replaces it with the server count. Example: with perPage 20 and a count of 45, pages 1 to 3
     * bring 45 items, and the next load-more sees 45 >= 45 and stops.
     */
    private int totalCounts = 100;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_commodity_list;
    }

    @Override
    protected boolean needRegisterNetworkChangeObserver() {
        return true;
    }


    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Injection comes first so mStoreService and mAppConfig are set before any request. The
        // adapter and the status overlay are built before getExtras, because loadData's callbacks
        // use both.
        getActivityComponent().inject(this);
        initRecyclerview();
        initSwipeRefresh();
        statusLayoutManager = MultipleStatusLayoutManager.generate(status);
        statusLayoutManager.setErrorListener(view1 -> {
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
                loadData(true);
            }
        });
        statusLayoutManager.setNoNetworkListener(view1 -> {
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
                loadData(true);
            }
        });
        getExtras();
    }

    private void getExtras(){
        Bundle bundle = getIntent().getExtras();
        // Without extras no request is sent, and the screen stays as first shown.
        if(bundle == null){
            return;
        }
        mCouponId = bundle.getInt("coupon_id",0);
        mCommodityId = bundle.getInt("commodity_id",-1);
        loadData(true);
    }

    private void initRecyclerview() {
        List<StoreMultipleItem> list = new ArrayList<>();
        storeAdapter = new StoreAdapter(list);
        storeAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // Each row carries its type, so a click opens either the commodity detail or the hotel
        // detail, with that hotel's reserve date.
        storeAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (adapter.getItemViewType(position)) {
                case StoreMultipleItem.NORMAL_COMMODITY:
                    //商品
                    StoreMultipleItem commodityMultipleItem = ((StoreMultipleItem) adapter.getData().get(position));
                    CommodityDetailActivity.launchActivity(this,commodityMultipleItem.getCommodity().getCommodity_id());
                    break;
                case StoreMultipleItem.HOTEL_COMMODITY:
                    //酒店
                    StoreMultipleItem hotelMultipleItem = ((StoreMultipleItem) adapter.getData().get(position));
                    HotelDto hotelDto = hotelMultipleItem.getHotelsBean();
                    HotelDetailActivity.launchActivity(this,hotelDto.getId(),hotelDto.getReserve_date(),null);
                    break;
            }
        });
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        RecycleViewItemDecoration itemDecoration = new RecycleViewItemDecoration(this);
        recyclerView.addItemDecoration(itemDecoration);
        storeAdapter.bindToRecyclerView(recyclerView);
        // The adapter shows this layout when it has no rows; updateEmptyView later passes it the
        // response or error code.
        storeAdapter.setEmptyView(R.layout.layout_no_net_null_data);
    }

    private void initSwipeRefresh() {
        refreshLayout.setEnableNestedScroll(true);
        // Lets load-more fire even when the first page does not fill the screen.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                // Load-more stops once the shown items reach totalCounts, the server count for
                // commodities and for hotels.
                if(storeAdapter.getData().size() >= totalCounts){
                    // Marks the list as finished and stops both animations without sending a
                    // request.
                    refreshlayout.setLoadmoreFinished(true);
                    refreshlayout.finishRefresh();
                    refreshlayout.finishLoadmore();
                }else{
                    loadData(false);
                }
            }

            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Clears the shown rows and resets the finished flag before asking for page 1, so
                // a list that reached its end can page again.
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadmore();
                refreshlayout.setLoadmoreFinished(false);
                storeAdapter.getData().clear();
                storeAdapter.notifyDataSetChanged();
                loadData(true);
            }
        });
    }

    private void loadData (boolean isFirstPage) {
        if (isFirstPage) {
            page = 1;
        } else {
            // The page is incremented before the request is sent. A failed load-more steps it back,
            // so the next attempt asks for the same page.
            page++;
        }
        // Any other commodity id sends no request.
        if(mCommodityId == -1 ){
            getCouponCommodityList(page,perPage,mCouponId);
        }else if(mCommodityId == -2){
            getHotelList();
        }
    }

    /**
     * 优惠商品列表
     */
    private void getCouponCommodityList(final int page, int perPage ,int couponId) {
        // The page parameter shadows the field, so the callback sees the page this request asked
        // for even if the field changes while the request runs.
        mRxManager.add(mStoreService.getCouponCommodityList(page, perPage,couponId,mAppConfig.getCurrencyType())
                .subscribe(new ResponseSubscriber<CommodityListDto>(this) {
                    @Override
                    protected void resonpseOnNext(CommodityListDto commodityListDto) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        // Success turns load-more back on; the count check in onLoadmore can turn
                        // it off again.
                        refreshLayout.setLoadmoreFinished(false);
                        statusLayoutManager.showContent();
                        // Clearing only on page 1 lets load-more pages add to what is shown, while
                        // page 1 replaces it.
                        if (page == 1) {
                            if (storeAdapter.getData().size() > 0) {
                                storeAdapter.getData().clear();
                            }
                        }
                        if (commodityListDto != null) {
                            totalCounts = commodityListDto.getCount();
                            List<CommodityDto> commodityDtoList = commodityListDto.getList();
                            if (commodityDtoList != null && commodityDtoList.size() > 0) {
                                for(CommodityDto commodityDto: commodityDtoList){
                                    // Commodities with buy type 3 are copied field by field into a
                                    // HotelDto, so they show and open as hotel rows; every other
                                    // commodity stays a commodity row.
                                    if(commodityDto.getBuy_type() == 3){
                                        //酒店
                                        HotelDto hotelDto = new HotelDto();
                                        hotelDto.setId(commodityDto.getCommodity_id());
                                        hotelDto.setPic(commodityDto.getPhoto_url());
                                        hotelDto.setList_tag_photo_url(commodityDto.getList_tag_photo_url());
                                        hotelDto.setCommodity_tag_str(commodityDto.getCommodity_tag());
                                        hotelDto.setName(commodityDto.getTitle());
                                        hotelDto.setLevel_name(commodityDto.getLevel_name());
                                        hotelDto.setSold_count_total(commodityDto.getSold_count_total());
                                        hotelDto.setSold_count_total_str(commodityDto.getSold_count_total_str());
                                        hotelDto.setIs_sold(commodityDto.getIs_sold_out());
                                        hotelDto.setStart_price(commodityDto.getPresent_price());
                                        hotelDto.setReserve_date(commodityDto.getReserve_date());
                                        storeAdapter.addData(new StoreMultipleItem(StoreMultipleItem.HOTEL_COMMODITY, 1,hotelDto));
                                    }else{
                                        storeAdapter.addData(new StoreMultipleItem(StoreMultipleItem.NORMAL_COMMODITY, 1, commodityDto));
                                    }
                                }
                            }
                        }else{
                            // A missing body counts as no data: code 200 goes to the empty view,
                            // and the error overlay appears only if no earlier rows remain.
                            storeAdapter.updateEmptyView(200);
                            if (storeAdapter.getData().isEmpty()) {
                                statusLayoutManager.showError(200);
                            }
                        }
                    }

                    @Override
                    protected void resonpseOnError(int code, String message) {
                        // Steps the field back one page so the next load-more retries the failed
                        // page; page 1 is left as it is. Example: the field is at 2, load-more
                        // raises it to 3, the request fails, and the field returns to 2.
                        if (page > 1) CouponCommodityListActivity.this.page = page - 1;
                        storeAdapter.notifyDataSetChanged();
                        if (storeAdapter.getData().isEmpty()) {
                            statusLayoutManager.showError(code);
                        }
                        storeAdapter.updateEmptyView(code);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        refreshLayout.setLoadmoreFinished(false);
                    }
                }));
    }


    /**
     * 酒店列表
     */
    private void getHotelList() {
        // First step of the hotel path: the coupon's commodity list request is used only for its
        // hotel_ids, which are then passed to the hotel search.
        mRxManager.add(mStoreService.getCouponCommodityList(page, perPage,mCouponId,mAppConfig.getCurrencyType())
                .subscribe(new ResponseSubscriber<CommodityListDto>() {
                    @Override
                    protected void resonpseOnNext(CommodityListDto commodityListDto) {
                        if(commodityListDto == null){
                            // No body counts as no data, as for the hotels themselves.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadmore();
                            statusLayoutManager.showContent();
                            storeAdapter.updateEmptyView(200);
                            if (storeAdapter.getData().isEmpty()) {
                                statusLayoutManager.showError(200);
                            }
                            return;
                        }
                        List<Integer> hotel_ids = commodityListDto.getHotel_ids();
                        // The second request uses the same page and perPage, so paging applies to
                        // the hotel search, not to this id lookup.
                        getHotelList(hotel_ids);
                    }

                    @Override
                    protected void resonpseOnError(int code, String message) {
                        RxToast.warning(message);
                        // A failed id lookup steps the page back as in the commodity path, and
                        // also shows the message as a toast.
                        if (page > 1) page--;
                        if (storeAdapter.getData().isEmpty()) {
                            statusLayoutManager.showError(code);
                        }
                        storeAdapter.updateEmptyView(code);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                }));
    }


    /**
     * Second step of the hotel path: asks for the given hotels for a stay from now until the same
     * time tomorrow, with both times formatted by TimeUtils.getISO8601Times.
     */
    private void getHotelList(List<Integer> hotelIds) {
        Date startDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        calendar.add(Calendar.DATE, 1);
        Date endDate = calendar.getTime(); //这个时间就是日期往后推一天的结果
        String inDate = TimeUtils.getISO8601Times(startDate);
        String outDate = TimeUtils.getISO8601Times(endDate);
        mRxManager.add(mStoreService.getHotelListPhp(page, perPage, null,hotelIds, null, 0, 0, inDate, outDate, null,0)
                .subscribe(new ResponseSubscriber<HotelListDto>(this) {
                    @Override
                    protected void resonpseOnNext(HotelListDto hotelListDto) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        refreshLayout.setLoadmoreFinished(false);
                        statusLayoutManager.showContent();
                        if(hotelListDto == null){
                            //显示无数据
                            storeAdapter.updateEmptyView(200);
                            if (storeAdapter.getData().isEmpty()) {
                                statusLayoutManager.showError(200);
                            }
                            return;
                        }
                        List<HotelDto> list = hotelListDto.getHotels();
                        // An empty list leaves the shown rows and totalCounts as they are; only
                        // the empty view reacts, plus the error overlay if nothing is shown.
                        if (list == null || list.isEmpty()) {
                            //显示无数据
                            storeAdapter.updateEmptyView(200);
                            if (storeAdapter.getData().isEmpty()) {
                                statusLayoutManager.showError(200);
                            }
                            return;
                        }
                        // totalCounts becomes the server's hotel count, as for commodities.
                        totalCounts = hotelListDto.getCount();
                        // Clearing happens only after a non-empty list, so a page-1 reload that
                        // returns no hotels keeps any rows already shown unless onRefresh cleared
                        // them.
                        if (page == 1) {
                            storeAdapter.getData().clear();
                        }
                        for (HotelDto hotelsBean : list) {
                            storeAdapter.addData(new StoreMultipleItem(StoreMultipleItem.HOTEL_COMMODITY, 1, hotelsBean));
                        }
                    }

                    @Override
                    protected void resonpseOnError(int code, String message) {
                        RxToast.warning(message);
                        if (page > 1) page--;
                        storeAdapter.notifyDataSetChanged();
                        if (storeAdapter.getData().isEmpty()) {
                            statusLayoutManager.showError(code);
                        }
                        storeAdapter.updateEmptyView(code);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        refreshLayout.setLoadmoreFinished(false);
                    }
                }));
    }


    @Override
    public void onNetConnected(NetworkUtils.NetworkType networkType) {
        super.onNetConnected(networkType);
        // Reconnecting reloads page 1 behind the loading state; the null check skips this if the
        // callback arrives before init has built the overlay.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 200 for request 100 is handled. The returned data is passed back with result
        // 200 when its error code is 2702 or 2703, or when its end_pay flag is set; otherwise no
        // result is set here.
        if(requestCode == 100 && resultCode == 200){
            boolean isEndPayEvent = data.getBooleanExtra("end_pay", false);
            int submitOrderErrorCode = data.getIntExtra("submit_order_error_code",0);
            switch (submitOrderErrorCode){
                case 2702:
                    setResult(200,data);
                    break;
                case 2703:
                    setResult(200,data);
                    break;
            }
            if (isEndPayEvent) {
                setResult(200,data);
            }
        }
    }


}
