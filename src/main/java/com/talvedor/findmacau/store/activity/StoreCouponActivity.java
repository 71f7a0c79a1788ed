/*
 * Lets the user pick one coupon for a purchase and hands the choice back to the caller.
 * launchActivity puts the commodity, hotel, payment amount and current user coupon id into extras,
 * and init reads them and builds a pager with a usable page and a disabled page. This activity is
 * the usable page's selection callback: each pick updates newSCouponsBean and the tip text, and
 * the entry whose user coupon id matches the one passed in is kept as oldStCouponsBean. finish
 * always returns newSCouponsBean with code 201, so the back paths first reset it to the old
 * coupon, which discards the change.
 */
package com.talvedor.findmacau.store.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.base.BaseFramentPagerAdapter;
import com.talvedor.findmacau.data.remote.dto.CouponDto;
import com.talvedor.findmacau.data.remote.dto.StoreCouponDto;
import com.talvedor.findmacau.data.remote.dto.UserCouponDto;
import com.talvedor.findmacau.data.remote.service.CouponService;
import com.talvedor.findmacau.store.adapter.StoreCouponSelectedCallBack;
import com.talvedor.findmacau.store.fragment.DisabledStoreCouponFragment;
import com.talvedor.findmacau.store.fragment.UseableStoreCouponFragment;
import com.talvedor.findmacau.utils.FMEventUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 优惠券界面
 */
public class StoreCouponActivity extends BaseActivity implements StoreCouponSelectedCallBack {


    /**********************************优惠券所需******************************************/
    @Inject
    AppConfig mAppConfig;
    @Inject
    CouponService mCouponService;

    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.select_tip_tv)
    TextView selectTipTv;
    @BindView(R.id.confirm_btn)
    Button confirmBtn;

    /**
     * Set by getBundleData: a missing key reads as -1 (0.0 for the amount), but with no extras at
     * all these keep their default 0.
     */
    private int mUserCouponId;
    private int mCommodityId;
    private int mHotelId;
    private double mPaymentAnnual;
    //旧的优惠券
    private StoreCouponDto.UserCouponsBean oldStCouponsBean;
    //新的优惠券
    private StoreCouponDto.UserCouponsBean newSCouponsBean;

    /**
     * A null commodityId or hotelId leaves its key out, so the screen later reads -1 for it. Only
     * an Activity context gets a result, through request code 100; any other context just starts
     * the screen, and the result set in finish goes nowhere.
     */
    public static void launchActivity(Context context, Integer commodityId, Integer hotelId, double payment_annual, int userCouponId) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (commodityId != null) {
            bundle.putInt("commodity_id", commodityId);
        }
        if (hotelId != null) {
            bundle.putInt("hotel_id", hotelId);
        }
        bundle.putDouble("payment_annual", payment_annual);
        bundle.putInt("user_coupon_id", userCouponId);
        intent.putExtras(bundle);
        intent.setClass(context, StoreCouponActivity.class);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 100);
        } else {
            context.startActivity(intent);
        }
    }


    @OnClick({R.id.back, R.id.confirm_btn})
    public void onViewClicked(View view) {
        // Back restores the coupon that was applied on entry before finishing, so the returned
        // extra cancels any new pick; confirm returns the latest pick.
        switch (view.getId()) {
            case R.id.back:
                newSCouponsBean = oldStCouponsBean;
                finish();
                break;
            case R.id.confirm_btn:
                finish();
                break;
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setStatisticPagePathId(FMEventUtils.EventID.CommodityCouponPagePathId);
        // Fills mAppConfig and mCouponService through the activity component.
        getActivityComponent().inject(this);
        //获取传值
        getBundleData();
        //初始化选项卡
        initTabFragment();
    }

    private void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras the ids stay 0, not -1, because the early return skips the defaults
        // below.
        if (bundle ==null) return;
        mUserCouponId = bundle.getInt("user_coupon_id",-1);
        mCommodityId = bundle.getInt("commodity_id",-1);
        mHotelId = bundle.getInt("hotel_id",-1);
        mPaymentAnnual = bundle.getDouble("payment_annual");
    }

    private void initTabFragment() {
        List<BaseFragment> fragments = new ArrayList<>();
        // Only the usable page receives the current user coupon id and this activity as its
        // selection callback; the disabled page gets the same commodity, hotel and amount but no
        // callback here.
        UseableStoreCouponFragment useableStoreCouponFragment = UseableStoreCouponFragment.newInstance(getString(R.string.useable_coupon), mCommodityId, mHotelId, mPaymentAnnual, mUserCouponId);
        useableStoreCouponFragment.setStoreCouponSelectedCallBack(this);
        DisabledStoreCouponFragment disabledStoreCouponFragment =DisabledStoreCouponFragment.newInstance(getString(R.string.disable_coupon), mCommodityId, mHotelId, mPaymentAnnual);
        fragments.add(useableStoreCouponFragment);
        fragments.add(disabledStoreCouponFragment);
        //tablayout适配器
        BaseFramentPagerAdapter adapter = new BaseFramentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        tabLayout.setupWithViewPager(viewPager);//将TabLayout和ViewPager关联起来
    }

    /**
     * 将可用优惠券数量添加到tablayout
     *
     * @param position
     * @param useableSize
     */
    public void updateTitle(int position, int useableSize) {
        // Position 0 maps to the usable title and 1 to the disabled title, and any other position
        // gives an empty title. A count is added only when positive: position 0 with 3 gives the
        // usable title followed by (3), while 0 leaves the plain title.
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        String title = "";
        switch (position) {
            case 0:
                title = getString(R.string.useable_coupon);
                break;
            case 1:
                title = getString(R.string.disable_coupon);
                break;
        }

        title = useableSize > 0 ? title + "(" + useableSize + ")" : title;
        tab.setText(title);
    }

    public void showBottmLayout(boolean show) {
        if (show) {
            confirmBtn.setVisibility(View.VISIBLE);
        } else {
            // GONE instead of INVISIBLE, so the hidden button gives up its layout space.
            confirmBtn.setVisibility(View.GONE);
        }

    }

    @Override
    public void storeCouponSelected(int position, StoreCouponDto.UserCouponsBean couponsBean) {
        // The newest pick is stored even when it is null, so after a deselection finish returns no
        // coupon.
        newSCouponsBean = couponsBean;
        int couponCount = 0, couponPrice = 0;
        if (couponsBean != null) {
            // The old coupon is captured only while it is still unset, and only from the entry
            // whose user coupon id equals the id passed in, so later picks cannot replace it.
            if (oldStCouponsBean == null) {
                UserCouponDto userCouponDto = couponsBean.getUser_coupon();
                if (userCouponDto != null) {
                    int user_coupon_id = userCouponDto.getUser_coupon_id();
                    if (mUserCouponId == user_coupon_id)
                        oldStCouponsBean = couponsBean;
                }

            }
            // One coupon at most is selected, so the count shown is 1 whenever a bean is present.
            couponCount = 1;
            CouponDto coupon = couponsBean.getCoupon();
            // The amount is cast to int, so a fractional amount is cut off (12.9 shows as 12); a
            // missing coupon shows 0.
            couponPrice = (int) (coupon != null ? coupon.getCurrency_coupon_amount() : 0);

            selectTipTv.setText(getString(R.string.selected_coupon_tip, couponCount, couponPrice + ""));
        } else {
            selectTipTv.setText(getString(R.string.choose_coupon_tip));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // The hardware back key reverts the pick just as the back view does, before super
            // handles the key, so a later finish returns the original coupon.
            newSCouponsBean = oldStCouponsBean;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_coupon;
    }


    @Override
    public void finish() {
        Intent intent = new Intent();
        // The cast requires UserCouponsBean to be Parcelable; a null bean goes in as a null extra,
        // meaning no coupon.
        intent.putExtra("store_coupon", (Parcelable) newSCouponsBean);
        // The same result code is set on every exit, whether the user confirmed or went back.
        setResult(201, intent);
        super.finish();
    }
}
