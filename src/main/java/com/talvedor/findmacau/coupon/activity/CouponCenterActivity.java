/*
 * Shows a paged, one-column grid of coupon promotions that the user can open or claim. A presenter
 * fetches pages and reports back through the view contract. Pull-to-refresh and load-more both go
 * through loadData, which sets the page counter before asking the presenter; the success callback
 * clears the list only when that counter is 1, then appends. Taps on a card open its detail, while
 * the claim button either asks the presenter to claim or routes to where a claimed coupon is used.
 * A bus event and network callbacks trigger further reloads, and onDestroy undoes the bus
 * registration and presenter attachment made in init.
 */
package com.talvedor.findmacau.coupon.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.auth.activity.LoginActivity;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.coupon.adapter.CouponAdater;
import com.talvedor.findmacau.coupon.adapter.CouponMultipleItem;
import com.talvedor.findmacau.coupon.contract.CouponCenterContract;
import com.talvedor.findmacau.coupon.presenter.CouponCenterPresenter;
import com.talvedor.findmacau.data.remote.dto.CouponCenterDto;
import com.talvedor.findmacau.data.remote.dto.CouponDto;
import com.talvedor.findmacau.data.remote.dto.UserCouponDto;
import com.talvedor.findmacau.main.activity.MainActivity;
import com.talvedor.findmacau.store.activity.CommodityDetailActivity;
import com.talvedor.findmacau.store.activity.CouponCommodityListActivity;
import com.talvedor.findmacau.store.activity.HotelDetailActivity;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.widget.CustomGridLayoutManager;
import com.talvedor.findmacau.widget.WeakHandler;
import com.talvedor.findmacau.widget.itemdecoration.RecycleViewItemDecoration;
import com.talvedor.findmacau.widget.multiplestatuslayout.MultipleStatusLayoutManager;
import com.talvedor.fmcore.helper.AppManager;
import com.talvedor.fmcore.helper.rxbus.RxBus;
import com.talvedor.fmcore.helper.rxbus.RxBusReact;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CouponCenterActivity extends BaseActivity implements
        BaseQuickAdapter.OnItemChildClickListener,
        CouponCenterContract.View,
        BaseQuickAdapter.OnItemClickListener {

    /**
     * Filled by getActivityComponent().inject in init; read to check for a logged-in user before
     * claiming a coupon or opening the coupon package.
     */
    @Inject
    AppData appData;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.coupon_center_rlv)
    RecyclerView recyclerView;

    private CustomGridLayoutManager manager;
    private CouponAdater couponAdater;
    private CouponCenterContract.Presenter mPresenter;
    /**
     * Total promotion count reported by the server, overwritten by each successful load; load-more
     * stops once the adapter holds at least this many rows. The starting value of 100 only matters
     * before the first response arrives.
     */
    private int totalCount = 100;
    private int perPage = 10;
    /**
     * 1-based page index: loadData resets it to 1 on refresh and increments it on load-more, and
     * the success callback treats 1 as "replace the list".
     */
    private int page = 1;

    private MultipleStatusLayoutManager statusLayoutManager;

    public static void launchActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CouponCenterActivity.class);
        context.startActivity(intent);
    }

    /**
     * Handles EVENT_REFRESH_COUPON_CENTER from the RxBus, passing the row position, the status and
     * a status-specific parcelable to the presenter so it can update that row in the adapter.
     */
    @RxBusReact(clazz = Bundle.class, tag = "EVENT_REFRESH_COUPON_CENTER")
    public void onRefreshCouponCenterEvent(Bundle bundle, String tag){
        if(bundle == null){
            return;
        }
        int position = bundle.getInt("position");
        int receiveType = bundle.getInt("status");
        Parcelable parcelable = null;
        // Status 2 carries the promotion under "couponPromotionDto" and status 3 under
        // "useCouponDto"; any other status forwards a null parcelable.
        switch (receiveType) {
            case 2:
                parcelable = bundle.getParcelable("couponPromotionDto");
                break;
            case 3:
                parcelable = bundle.getParcelable("useCouponDto");
                break;
            default:
                break;
        }

        // The presenter is nulled in onDestroy, so an event arriving after that is dropped here.
        if(mPresenter != null){
            mPresenter.onRefreshCouponCenterData(couponAdater,parcelable,position,receiveType);
        }
    }

    @OnClick({R.id.coupon_center_back, R.id.coupon_center_coupon_package})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.coupon_center_back:
                onBackPressed();
                break;
            case R.id.coupon_center_coupon_package:
                // Opening the coupon package needs a logged-in user; otherwise a warning toast is
                // shown and login is launched instead.
                if(appData.getLoginUser(this) == null){
                    RxToast.warning(getString(R.string.login_first));
                    new LoginActivity().launchActivity(this, true);
                    return;
                }
                new CouponPackageActivity().launchActivity(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean needRegisterNetworkChangeObserver() {
        // Opts in to the onNetConnected and onNetDisconnected callbacks overridden below.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_center;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setStatisticPagePathId(FMEventUtils.EventID.CouponCenterPagePathId);
        // Injects appData, which the click handlers read, and registers this instance so
        // onRefreshCouponCenterEvent receives bus events; onDestroy unregisters it.
        getActivityComponent().inject(this);
        RxBus.getDefault().register(this);

        mPresenter = new CouponCenterPresenter(this);
        mPresenter.attchView(this);

        initSwipeRefresh();
        initRecyclerView();
        // autoRefresh fires the onRefresh listener set in initSwipeRefresh, which loads page 1.
        refreshLayout.autoRefresh();
        initMultipleStatusView();
    }

    private void initSwipeRefresh() {
        refreshLayout.setEnableNestedScroll(true);
        // Lets load-more trigger even when the first page does not fill the screen.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // Example: with totalCount 25 and 20 rows loaded, page 3 is requested; once it
                // adds the last 5 rows, 25 >= 25 marks load-more finished and no request is sent.
                if (couponAdater.getData().size() >= totalCount) {
                    refreshLayout.setLoadmoreFinished(true);
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefresh();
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

    private void initRecyclerView() {
        // The adapter is built on this list, and the span-size lookup below reads each position's
        // item from it.
        List<CouponMultipleItem> sgeDaiyongDuihuanItems = new ArrayList<>();
        couponAdater = new CouponAdater(sgeDaiyongDuihuanItems);
        couponAdater.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // One-span grid; getCouponCenterDataSuccess adds every row with span size 1, which the
        // lookup returns.
        manager = new CustomGridLayoutManager(this, 1);
        recyclerView.setLayoutManager(manager);
        couponAdater.setSpanSizeLookup((GridLayoutManager gridManager, int position) -> sgeDaiyongDuihuanItems.get(position).getSpanSize());
        couponAdater.bindToRecyclerView(recyclerView);
        // Shown when the adapter has no rows; updateEmptyView passes it the latest result code.
        couponAdater.setEmptyView(R.layout.layout_no_net_null_data);
        recyclerView.addItemDecoration(new RecycleViewItemDecoration(this, 10f, R.color.window_background));
        couponAdater.setOnItemClickListener(this);
        couponAdater.setOnItemChildClickListener(this);
    }

    private void initMultipleStatusView() {
        // Wraps the refresh layout so that loading, empty, error and no-network states can replace
        // it; each retry listener below shows loading and reloads page 1.
        statusLayoutManager = MultipleStatusLayoutManager.generate(refreshLayout);
        statusLayoutManager.setErrorListener(v -> {
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
                loadData(true);
            }
        });
        statusLayoutManager.setEmptyListener(v -> {
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
                loadData(true);
            }
        });
        statusLayoutManager.setNoNetworkListener(v -> {
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
                loadData(true);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped card's title and time views become the shared elements, named "title_tv" and
        // "indate_tv", of the transition into the detail screen.
        TextView titleTv = view.findViewById(R.id.title_tv);
        TextView timeTv = view.findViewById(R.id.time_tv);
        CouponCenterDto.PromotionsBean promotionsBean = ((CouponMultipleItem) adapter.getData().get(position)).getPromotionsBean();
        int couponId = promotionsBean.getPromotion_id();
        UserCouponDto requestUserCouponDto = promotionsBean.getUser_coupon();
        // A promotion the user has not claimed has no user coupon, so the detail screen gets a
        // null code.
        String userCouponCode = requestUserCouponDto!=null ? requestUserCouponDto.getUser_coupon_code() : null;
        // Scene transitions need API 21 (Lollipop); older devices launch the detail screen without
        // options.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptionsCompat options = ActivityOptionsCompat.
                    makeSceneTransitionAnimation(this,
                            new Pair<View, String>(titleTv, "title_tv"),
                            new Pair<View, String>(timeTv, "indate_tv"));
            CouponDetailActivity.launchActivity(this, couponId, userCouponCode, position, 3, options.toBundle());
        } else {
            CouponDetailActivity.launchActivity(this, couponId, userCouponCode, position, 3, null);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // Only the claim button is handled; other child views of the row do nothing here.
        if (view.getId() == R.id.immediate_get_tv) {

            // Claiming needs a logged-in user; otherwise the user is sent to login and nothing
            // else happens.
            if(appData.getLoginUser(this) == null){
                RxToast.warning(getString(R.string.login_first));
                new LoginActivity().launchActivity(this, true);
                return;
            }

            CouponCenterDto.PromotionsBean promotionsBean = couponAdater.getData().get(position).getPromotionsBean();
            int couponId = promotionsBean.getPromotion_id();
            String userCouponCode = null;
            // Status defaults to 1 (not claimed) when the promotion has no user coupon; otherwise
            // the user coupon's own status picks the branch.
            int status = 1;//未领取
            UserCouponDto userCouponDto = promotionsBean.getUser_coupon();
            if (userCouponDto != null) {
                userCouponCode = userCouponDto.getUser_coupon_code();
                status = userCouponDto.getStatus();
            }

            if (status == 1) {
                if(mPresenter != null){
                    // The presenter gets the adapter and the position so that it can update that
                    // row after the claim.
                    mPresenter.getCoupon(couponAdater, couponId, position);
                }
            } else if (status == 2) {//已领取
                CouponDto coupon = promotionsBean.getCoupon();
                if (coupon != null) {
                    int couponType = coupon.getCoupon_type();
                    int usableCouponId = coupon.getCoupon_id();
                    int commodityId = coupon.getCommodity_id();
                    int hotelID = coupon.getHotel_id();
                    int buyType = coupon.getBuy_type();
                    // For coupon type 3 the commodity id picks the destination: -1 or -2 open the
                    // coupon's commodity list, and -3 returns to the main screen. -4 first tells
                    // the home page to switch to tab 1 and then returns. Otherwise buy type 3
                    // opens the hotel by hotel id, and anything else opens that commodity's
                    // detail.
                    if (couponType == 3) {
                        if (commodityId == -1 || commodityId == -2) {
                            CouponCommodityListActivity.launchActivity(this, usableCouponId, commodityId);
                        }else if(commodityId == -3){//返回主界面
                            // The 100 ms delay runs the return to the main screen after this click
                            // handler has finished.
                            new WeakHandler().postDelayed(() -> AppManager.getInstance().finishOtherActivity(MainActivity.class),100);
                        }else if(commodityId == -4){//切换主页标签后返回主界面
                            Bundle bundle = new Bundle();
                            bundle.putInt("switch_tab_position",1);
                            // The tab-switch bundle is posted before the delayed return is
                            // scheduled.
                            RxBus.getDefault().post(bundle,"EVENT_HOME_PAGE");
                            new WeakHandler().postDelayed(() -> AppManager.getInstance().finishOtherActivity(MainActivity.class),100);
                        } else if(buyType == 3){
                            HotelDetailActivity.launchActivity(this, hotelID, null, null, null, null);
                        } else {
                            CommodityDetailActivity.launchActivity(this, commodityId);
                        }
                    } else {
                        // For other coupon types the card's title and time views are looked up by
                        // position, because this callback receives the button rather than the row;
                        // they serve as the transition's shared elements.
                        final TextView titleTv = (TextView) adapter.getViewByPosition(recyclerView, position, R.id.title_tv);
                        TextView timeTv = (TextView) adapter.getViewByPosition(recyclerView, position, R.id.time_tv);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            ActivityOptionsCompat options = ActivityOptionsCompat.
                                    makeSceneTransitionAnimation(this,
                                            new Pair<View, String>(titleTv, "title_tv"),
                                            new Pair<View, String>(timeTv, "indate_tv"));
                            CouponDetailActivity.launchActivity(this, couponId, userCouponCode, position, 3, options.toBundle());
                        } else {
                            CouponDetailActivity.launchActivity(this, couponId, userCouponCode, position, 3, null);
                        }
                    }
                }
            }
        }
    }

    /**
     * Ends any running refresh or load-more animation and re-enables load-more before requesting a
     * page. The result arrives later through getCouponCenterDataSuccess or
     * getCouponCenterDataFail.
     */
    private void loadData(boolean isRefresh) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(false);

        // Refresh resets the counter to page 1; load-more advances it, for example from 2 to 3.
        page = isRefresh ? 1 : ++page;
        if(mPresenter != null){
            mPresenter.getCouponCenterData(page,perPage);
        }
    }

    @Override
    public void getCouponCenterDataSuccess(CouponCenterDto couponCenterDto) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(false);
        // Page 1 means a refresh, so the old rows are dropped before the new ones are appended.
        if (page == 1) {
            couponAdater.getData().clear();
        }
        if (couponCenterDto != null) {
            // The server's total replaces the previous value, and the load-more check compares
            // against it.
            totalCount = couponCenterDto.getCount();
            List<CouponCenterDto.PromotionsBean> promotionsBeans = couponCenterDto.getPromotions();
            if (promotionsBeans != null && !promotionsBeans.isEmpty()) {
                for (CouponCenterDto.PromotionsBean bean : promotionsBeans) {
                    // Each promotion becomes a COUPON_CENTER row with span size 1, filling the
                    // one-span grid.
                    couponAdater.addData(new CouponMultipleItem(CouponMultipleItem.COUPON_CENTER, 1, bean));
                }
            }
        }
        // Success passes 200 as the code, and the status layout then shows empty or content
        // depending on whether any rows remain.
        couponAdater.updateEmptyView(200);
        if (couponAdater.getData().isEmpty()) {
            statusLayoutManager.showEmpty();
        } else {
            statusLayoutManager.showContent();
        }
    }

    @Override
    public void getCouponCenterDataFail(int eCode, String errorMessage) {

        // On failure the rows already shown stay; only the empty view and the status layout
        // reflect the error code.
        RxToast.warning(errorMessage);
        couponAdater.updateEmptyView(eCode);
        statusLayoutManager.showError(eCode);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 100, result code 200 and no Intent triggers a full
        // refresh.
        if (requestCode == 100 && resultCode == 200 && null == data) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetworkType type) {
        super.onNetConnected(type);
        // Reconnecting reloads page 1 behind a loading state; the null check skips callbacks that
        // arrive before initMultipleStatusView has run.
        if (statusLayoutManager != null) {
            statusLayoutManager.showLoading();
            loadData(true);
        }
    }

    @Override
    public void onNetDisconnected() {
        super.onNetDisconnected();
        // Disconnecting only swaps in the no-network state; the rows and the page counter are
        // kept.
        if (statusLayoutManager != null) {
            statusLayoutManager.showNoNetwork();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from RxBus and detaches the presenter, then nulls it so that the mPresenter
        // checks in the event and click handlers skip work afterwards.
        RxBus.getDefault().unregister(this);
        mPresenter.detachView();
        mPresenter = null;
        super.onDestroy();
    }
}
