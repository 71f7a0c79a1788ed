/*
 * Shows the user's store coupons from a StoreService request that ends with a false flag, each
 * rendered as a disabled-payment coupon item. newInstance packs the ids and amount into arguments,
 * and init reads them and fires the first request. An RxBus event tagged
 * EVENT_REFRESH_DISABLE_COUPON repeats that request with the stored values. A non-empty result
 * replaces the adapter's items and, inside a StoreCouponActivity, updates that activity's title
 * count. Errors update the empty view with the error code and show a toast.
 */
package com.talvedor.findmacau.store.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.coupon.adapter.CouponAdater;
import com.talvedor.findmacau.coupon.adapter.CouponMultipleItem;
import com.talvedor.findmacau.data.remote.dto.StoreCouponDto;
import com.talvedor.findmacau.data.remote.service.StoreService;
import com.talvedor.findmacau.store.activity.StoreCouponActivity;
import com.talvedor.findmacau.widget.itemdecoration.RecycleViewItemDecoration;
import com.talvedor.fmcore.helper.rxbus.RxBus;
import com.talvedor.fmcore.helper.rxbus.RxBusReact;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

public class DisabledStoreCouponFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private CouponAdater storeCouponAdapter;
    private int mCommodityId;
    private int mHotelId;
    private double mPaymentAnnual;
    private AppConfig mAppConfig;
    private StoreService mStoreService;

    /**
     * Null ids are not written to the bundle, so getBundleData falls back to its -1 default, which
     * the request later sends as null.
     */
    public static DisabledStoreCouponFragment newInstance(String title, Integer commodityId, Integer hotelId, double paymentAnnual) {
        Bundle bundle = new Bundle();
        bundle.putString("tab_title", title);
        if (commodityId != null) {
            bundle.putInt("commodity_id", commodityId);
        }
        if (hotelId != null) {
            bundle.putInt("hotel_id", hotelId);
        }
        bundle.putDouble("payment_annual", paymentAnnual);
        DisabledStoreCouponFragment fragment = new DisabledStoreCouponFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reuses the fields set by getBundleData; if the arguments were absent, those fields keep
     * their Java default of 0 and are sent as 0 rather than null.
     */
    @RxBusReact(clazz = String.class, tag = "EVENT_REFRESH_DISABLE_COUPON")
    public void onEventRefresh(String data, String flag) {
        getNoUsableStoreCouponList(mCommodityId, mHotelId, mPaymentAnnual);
    }

    @Override
    protected void init() {
        // Paired with the unregister in onDestroy, so refresh events reach this fragment only
        // during that span.
        RxBus.getDefault().register(this);
        mAppConfig = new AppConfig();
        mStoreService = new StoreService();
        // Must run before getBundleData, because the response callback writes to
        // storeCouponAdapter, which initRecyclerView creates.
        initRecyclerView();
        getBundleData();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerview.setLayoutManager(manager);
        RecycleViewItemDecoration decoration = new RecycleViewItemDecoration(mActivity, 10.0F, R.color.window_background);
        recyclerview.addItemDecoration(decoration);

        List<CouponMultipleItem> coupons = new ArrayList<>();
        storeCouponAdapter = new CouponAdater(coupons);
        storeCouponAdapter.bindToRecyclerView(recyclerview);
        // Shown while the list is empty; later switched through updateEmptyView with either 200 or
        // an error code.
        storeCouponAdapter.setEmptyView(R.layout.layout_no_net_null_data);
    }


    private void getBundleData() {
        Bundle bundle = getArguments();
        if (bundle == null) return;

        // A missing key gives -1, the sentinel the request method turns into null; a missing
        // payment_annual gives 0.0.
        mCommodityId = bundle.getInt("commodity_id", -1);
        mHotelId = bundle.getInt("hotel_id", -1);
        mPaymentAnnual = bundle.getDouble("payment_annual");
        getNoUsableStoreCouponList(mCommodityId, mHotelId, mPaymentAnnual);
    }

    // An id of -1 means it was not given and is sent as null.
    private void getNoUsableStoreCouponList(int commodityId, int hotelId, double paymentAnnual) {
        // For example, commodityId 12 and hotelId -1 are sent as 12 and null, together with the
        // configured currency type and the amount.
        mRxManager.add(mStoreService.getStoreCouponList(commodityId == -1 ? null:commodityId, hotelId == -1 ? null: hotelId,mAppConfig.getCurrencyType(),paymentAnnual,false)
                .subscribe(new ResponseSubscriber<StoreCouponDto>() {
                    @Override
                    protected void resonpseOnNext(StoreCouponDto storeCouponDto) {
                        if (storeCouponDto != null) {
                            List<StoreCouponDto.UserCouponsBean> userCoupons = storeCouponDto.getUser_coupons();
                            if (userCoupons != null && !userCoupons.isEmpty()) {
                                // The first argument is fixed at 1 and the second is the coupon
                                // count, so three coupons call updateTitle(1, 3).
                                if (mActivity instanceof StoreCouponActivity) {
                                    ((StoreCouponActivity) mActivity).updateTitle(1, userCoupons.size());
                                }
                                // Clearing before adding keeps a refresh from duplicating items. A
                                // null or empty list skips this block, so the previous items stay
                                // shown.
                                storeCouponAdapter.getData().clear();
                                for (StoreCouponDto.UserCouponsBean couponsBean : userCoupons) {
                                    storeCouponAdapter.addData(new CouponMultipleItem(CouponMultipleItem.PAY_DISABLE_COUPON, 1, couponsBean));
                                }
                            }
                        }
                        // Passes 200 after every successful response, even when the DTO is null or
                        // holds no coupons.
                        storeCouponAdapter.updateEmptyView(200);
                    }

                    @Override
                    protected void resonpseOnError(int code, String message) {
                        // The error code decides which empty state the adapter shows.
                        storeCouponAdapter.updateEmptyView(code);
                        RxToast.warning(message);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_disable_store_coupon;
    }
}
