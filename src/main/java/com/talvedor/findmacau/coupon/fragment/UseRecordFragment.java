/*
 * Shows the user's coupon records as a paged pull-to-refresh list and opens a coupon's detail
 * screen when a row is tapped. Loading starts when the fragment first becomes visible: the refresh
 * listener is wired up, an automatic refresh runs, and each refresh or load-more goes through
 * getCouponList. That method appends rows to the adapter and then broadcasts the three coupon
 * counts on the event bus. A bus event tagged EVENT_REFRESH_COUPON_USERECORD reloads the list from
 * page one. The page counter and totalCount are shared between the listener and the response
 * callbacks.
 */
package com.talvedor.findmacau.coupon.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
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

/**
 * 使用记录
 */
public class UseRecordFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.fragment_unreceive_rlv)
    RecyclerView recyclerView;
    /**
     * Created in initRecyclerview during init, so it exists before any load callback or click
     * handler touches it.
     */
    private CouponAdater couponAdater;
    private int perPage = 10;
    /**
     * Starts at 100 so load-more is allowed before the first response arrives; each successful
     * response overwrites it with the server count, which onLoadmore compares against the number
     * of loaded rows.
     */
    private int totalCount = 100;
    /**
     * Last page requested; a refresh resets it to 1 and a load-more advances it.
     */
    private int page = 1;

    @Inject
    CouponService couponService;

    /**
     * Stores the tab title in the fragment arguments under the key tab_title.
     */
    public static UseRecordFragment newInstance(String tabTitle) {
        Bundle arguments = new Bundle();
        arguments.putString("tab_title", tabTitle);
        UseRecordFragment fragment = new UseRecordFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_userecord;
    }

    @Override
    protected void init() {
        // Injection must come before anything uses couponService; the bus registration here is
        // paired with the unregister in onDestroy.
        getActivityComponent().inject(this);
        RxBus.getDefault().register(this);
        initRecyclerview();
    }


    /**
     * The payload is ignored and the list reloads from page one, for example after the coupon
     * center claims a coupon and posts this tag.
     */
    @RxBusReact(clazz = CouponListDto.UserCouponsBean.class, tag = "EVENT_REFRESH_COUPON_USERECORD")
    public void onRefreshUseRecordList(CouponListDto.UserCouponsBean user_coupons, String tag) {
        getCouponList(true);
    }


    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        // The listener must be set before autoRefresh, because the automatic refresh reaches
        // getCouponList only through onRefresh.
        initSwipeRefresh();
        refreshLayout.autoRefresh();
    }

    private void initSwipeRefresh() {
        refreshLayout.setEnableNestedScroll(true);//开启NestedScroll功能
//        当Content没有满屏的时候也允许开启上拉加载功能
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefresh();
                // Example: with totalCount 25, pages of 10 give 10, 20 and then 25 rows, so the
                // next load-more turns loading off instead of requesting page 4.
                if (couponAdater.getData().size() >= totalCount) {
                    refreshLayout.setLoadmoreFinished(true);
                    return;
                }
                getCouponList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefresh();
                // A refresh turns load-more back on after an earlier end-of-list check has
                // switched it off.
                refreshLayout.setLoadmoreFinished(false);
                getCouponList(true);
            }
        });
    }

    private void initRecyclerview() {
        List<CouponMultipleItem> list = new ArrayList<>();
        couponAdater = new CouponAdater(list);
        couponAdater.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(mActivity, 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new RecycleViewItemDecoration(mContext, 10.0F, R.color.window_background));
        // Each row takes the span size its item reports; in this one-column grid, use-record rows
        // are created with span 1.
        couponAdater.setSpanSizeLookup((gridLayoutManager1, position) -> list.get(position).getSpanSize());
        couponAdater.bindToRecyclerView(recyclerView);
        // This view is shown while the adapter has no rows; updateEmptyView later sets its state
        // from a status code.
        couponAdater.setEmptyView(R.layout.layout_no_net_null_data);
        couponAdater.setOnItemClickListener(this);
    }

    private void getCouponList(final boolean isClearData) {
        // Pre-increment: a load-more from page 2 requests page 3 and steps back to 2 if that
        // request fails.
        page = isClearData ? 1 : ++page;
        final int requestedPage = page;
        // The first argument is fixed at 3 for this screen, and page and perPage (10) select the
        // slice.
        mRxManager.add(couponService.getCouponList(3, page, perPage).subscribe(new ResponseSubscriber<CouponListDto>() {
            @Override
            protected void resonpseOnNext(CouponListDto couponListDto) {
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefresh();
                refreshLayout.setLoadmoreFinished(false);
                // Old rows are cleared only on the success path, so a failed refresh leaves them
                // on screen.
                if (isClearData) {
                    couponAdater.getData().clear();
                    couponAdater.notifyDataSetChanged();
                }
                if (couponListDto != null) {
                    // A null body leaves totalCount and the rows unchanged, but zero counts are
                    // still posted below.
                    totalCount = couponListDto.getCount();
                    List<CouponListDto.UserCouponsBean> user_coupons = couponListDto.getUser_coupons();
                    if (user_coupons != null && !user_coupons.isEmpty()) {

                        for (int i = 0; i < user_coupons.size(); i++) {
                            CouponListDto.UserCouponsBean userCouponsBean = user_coupons.get(i);
                            couponAdater.addData(new CouponMultipleItem(CouponMultipleItem.USE_RECORD, 1, userCouponsBean));
                        }
                    }
                }
                // On success the value 200 is passed, in the same parameter that carries the error
                // code on failure.
                couponAdater.updateEmptyView(200);

                // Listeners of EVENT_REFRESH_COUPON_NUMBER receive the not-used, used and expired
                // totals under these three keys; each total is 0 when the body is null.
                Map<String, Integer> countMap = new HashMap<>();
                countMap.put("unuser_count", couponListDto != null ? couponListDto.getNot_used_count() : 0);
                countMap.put("use_count", couponListDto != null ? couponListDto.getUsed_count() : 0);
                countMap.put("expired_count", couponListDto != null ? couponListDto.getExpired_count() : 0);
                RxBus.getDefault().post(countMap, "EVENT_REFRESH_COUPON_NUMBER");
            }

            @Override
            protected void resonpseOnError(int code, String message) {
                RxToast.warning(message);
                // The page is rolled back only if no newer request has changed it since this one
                // started; a failed refresh keeps page at 1.
                if (!isClearData && page == requestedPage) page--;
                couponAdater.updateEmptyView(code);
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefresh();
                refreshLayout.setLoadmoreFinished(false);
            }
        }));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked row's title and time views are the shared elements, named title_tv and
        // indate_tv for the detail screen's transition.
        TextView title_tv = view.findViewById(R.id.title_tv);
        TextView indateTv = view.findViewById(R.id.time_tv);
        CouponMultipleItem couponMultipleItem = couponAdater.getData().get(position);
        CouponListDto.UserCouponsBean userCouponsBean = couponMultipleItem.getUserCouponsBean();
        if (userCouponsBean == null) {
            return;
        }
        UserCouponDto user_coupon = userCouponsBean.getUser_coupon();
        // Without a user coupon, the detail screen opens with promotion id 0 and a null coupon
        // code.
        int promotion_id = 0;
        String user_coupon_code = null;
        if (user_coupon != null) {
            promotion_id = user_coupon.getPromotion_id();
            user_coupon_code = user_coupon.getUser_coupon_code();
        }
        // Scene transitions need Lollipop or later, so older devices launch without an options
        // bundle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptionsCompat compat = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(mActivity,
                            new Pair<View, String>(title_tv, "title_tv"),
                            new Pair<View, String>(indateTv, "indate_tv"));
            CouponDetailActivity.launchActivity(mActivity, promotion_id, user_coupon_code, position, 1, compat.toBundle());
        } else {
            CouponDetailActivity.launchActivity(mActivity, promotion_id, user_coupon_code, position, 1, null);
        }
    }

    @Override
    public void onDestroy() {
        // Matches the register call in init so the bus stops delivering events to a destroyed
        // fragment.
        RxBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
