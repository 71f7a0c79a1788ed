/*
 * Shows the user's expired coupons as a paged, pull-to-refresh list and opens a coupon's detail
 * screen when a row is tapped. init injects couponService, registers with RxBus and builds the
 * adapter; the first time the tab becomes visible, the refresh listener is attached and a refresh
 * starts. Refresh and load more both go through getCouponList, which keeps the last loaded page
 * and the server's total in page and totalCount, replaces or appends rows, and broadcasts the
 * three coupon counts on EVENT_REFRESH_COUPON_NUMBER. An RxBus event tagged
 * EVENT_REFRESH_COUPON_OVERDUE reloads the list from page 1.
 */
package com.talvedor.findmacau.coupon.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.coupon.activity.CouponDetailActivity;
import com.talvedor.findmacau.coupon.adapter.CouponAdater;
import com.talvedor.findmacau.coupon.adapter.CouponMultipleItem;
import com.talvedor.findmacau.data.remote.dto.CouponListDto;
import com.talvedor.findmacau.data.remote.dto.UserCouponDto;
import com.talvedor.findmacau.data.remote.service.CouponService;
import com.talvedor.findmacau.widget.CustomGridLayoutManager;
import com.talvedor.findmacau.widget.itemdecoration.RecycleViewItemDecoration;
import com.talvedor.fmcore.helper.rxbus.RxBus;
import com.talvedor.fmcore.helper.rxbus.RxBusReact;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class OverDueFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fragment_overdue_rlv)
    RecyclerView recyclerView;

    /**
     * Set by getActivityComponent().inject(this) in init, so it is null until then.
     */
    @Inject
    CouponService couponService;
    private CouponAdater couponAdater;

    private int perPage = 10;
    /**
     * Starts at 100 and is replaced by the server's count on each reply. Load more stops once the
     * adapter holds that many rows; with a count of 23, for example, paging ends after the third
     * page of 10 brings the list to 23.
     */
    private int totalCount = 100;
    /**
     * Last page whose reply arrived; a refresh sets it back to 1.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_overdue;
    }

    /**
     * Stores the tab title in the arguments under "tab_title".
     */
    public static OverDueFragment newInstance(String tab_title) {
        Bundle bundle = new Bundle();
        bundle.putString("tab_title", tab_title);
        OverDueFragment overDueFragment = new OverDueFragment();
        overDueFragment.setArguments(bundle);
        return overDueFragment;
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        initSwipeRefresh();
        // autoRefresh plays the refresh animation and calls onRefresh, so page 1 loads the first
        // time the tab is shown.
        refreshLayout.autoRefresh();
    }

    /**
     * Runs for events posted with this tag; both arguments are ignored and the list is reloaded
     * from page 1.
     */
    @RxBusReact(clazz = CouponListDto.UserCouponsBean.class,
            tag = "EVENT_REFRESH_COUPON_OVERDUE")
    public void onRefreshOverDueList(CouponListDto.UserCouponsBean couponListBean, String overdueStr) {
        getCouponList(true);
    }

    @Override
    protected void init() {
        getActivityComponent().inject(this);
        // Registration lets the @RxBusReact method receive events; onDestroy unregisters it.
        RxBus.getDefault().register(this);
        initRecyclerview();
    }

    private void initSwipeRefresh() {
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The indicators close at once instead of after the reply, and the reply closes
                // them again.
                refreshlayout.finishLoadmore();
                refreshlayout.finishRefresh();
                // Compares the rows shown with the last total from the server; before any reply,
                // totalCount is 100.
                if (couponAdater.getData().size() >= totalCount) {
                    refreshlayout.setLoadmoreFinished(true);
                } else {
                    getCouponList(false);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore();
                refreshlayout.finishRefresh();
                // Clears an earlier end-of-list state so load more works again after a refresh.
                refreshlayout.setLoadmoreFinished(false);
                getCouponList(true);
            }
        });
    }

    private void initRecyclerview() {
        List<CouponMultipleItem> mData = new ArrayList<>();
        couponAdater = new CouponAdater(mData);
        couponAdater.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        GridLayoutManager gridLayoutManager =
                new CustomGridLayoutManager(mActivity, 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(
                new RecycleViewItemDecoration(mContext, 10f, R.color.window_background));
        // The lookup reads mData by position, so it relies on mData being the list the adapter
        // displays and changes.
        couponAdater.setSpanSizeLookup((gridLayoutManager1, i) ->
                mData.get(i).getSpanSize());
        couponAdater.bindToRecyclerView(recyclerView);
        // The layout is shown while the list is empty; getCouponList later passes 200 to
        // updateEmptyView after a reply, or the error code after a failure.
        couponAdater.setEmptyView(R.layout.layout_no_net_null_data);
        couponAdater.setOnItemClickListener(this);
    }

    private void getCouponList(boolean isClearData) {
        // Load more asks for the next page and a refresh goes back to page 1; the page is only
        // stored once the reply arrives, so a failed load more asks for the same page again.
        int requestPage;
        if (!isClearData) {
            requestPage = page + 1;
        } else {
            requestPage = 1;
        }
        // coupon list type 5 requests the expired coupons
        mRxManager.add(couponService.getCouponList(5, requestPage, perPage)
                .subscribe(new ResponseSubscriber<CouponListDto>() {
                    @Override
                    protected void resonpseOnNext(CouponListDto couponListDto) {
                        page = requestPage;
                        refreshLayout.finishLoadmore();
                        refreshLayout.finishRefresh();
                        refreshLayout.setLoadmoreFinished(false);
                        // Old rows are removed only when the new first page arrives, so a failed
                        // refresh leaves them on screen.
                        if (isClearData) {
                            couponAdater.getData().clear();
                            couponAdater.notifyDataSetChanged();
                        }
                        if (couponListDto != null) {
                            // Overwritten on every reply, load more included, so the paging limit
                            // follows the latest count.
                            totalCount = couponListDto.getCount();
                            List<CouponListDto.UserCouponsBean> couponsBeanList =
                                    couponListDto.getUser_coupons();
                            if (couponsBeanList != null && (!couponsBeanList.isEmpty())) {
                                for (CouponListDto.UserCouponsBean couponsBean : couponsBeanList) {
                                    couponAdater.addData(new CouponMultipleItem(CouponMultipleItem.OVERDUE,
                                            1,
                                            couponsBean));
                                }
                            }
                        }
                        couponAdater.updateEmptyView(200);
                        // The three counts are broadcast after each reply, with 0 in place of each
                        // when the body is null.
                        Map<String, Integer> map = new HashMap<>();
                        map.put("unuser_count",couponListDto != null ? couponListDto.getNot_used_count() : 0);
                        map.put("use_count",couponListDto != null ? couponListDto.getUsed_count() : Integer.valueOf(0));
                        map.put("expired_count",couponListDto != null ? couponListDto.getExpired_count() : Integer.valueOf(0));
                        RxBus.getDefault().post(map, "EVENT_REFRESH_COUPON_NUMBER");
                    }

                    @Override
                    protected void resonpseOnError(int errorCode, String message) {
                        // Rows already loaded are kept; the toast shows the server's message and
                        // the indicators are closed.
                        RxToast.warning(message);
                        couponAdater.updateEmptyView(errorCode);
                        refreshLayout.finishLoadmore();
                        refreshLayout.finishRefresh();
                        refreshLayout.setLoadmoreFinished(false);
                    }
                }));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TextView titleTv = view.findViewById(R.id.title_tv);
        TextView timeTv = view.findViewById(R.id.time_tv);
        CouponMultipleItem couponMultipleItem =
                couponAdater.getData().get(position);
        CouponListDto.UserCouponsBean userCouponsBean =
                couponMultipleItem.getUserCouponsBean();
        int promotionId = 0;
        String userCouponCode = null;
        UserCouponDto userCouponDto = userCouponsBean.getUser_coupon();
        if (userCouponDto != null) {
            promotionId = userCouponDto.getPromotion_id();
            userCouponCode = userCouponDto.getUser_coupon_code();
        }
        // Shared element transitions need Lollipop or later. Each Pair ties a view of the row to a
        // transition name, and the launched screen must give its matching view that name for the
        // transition to run. Older devices open the screen with no options bundle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Pair<View, String> pair =
                    new Pair<>(titleTv, "title_tv");
            Pair<View, String> pair2 =
                    new Pair<>(timeTv, "indate_tv");
            ActivityOptionsCompat options =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, pair, pair2);
            CouponDetailActivity.launchActivity(mActivity,
                    promotionId,
                    userCouponCode,
                    position,
                    2,
                    options.toBundle());
        } else {
            CouponDetailActivity.launchActivity(mActivity,
                    promotionId,
                    userCouponCode,
                    position,
                    2,
                    null);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the parent's teardown so no bus event reaches the fragment while it
        // is destroyed.
        RxBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
