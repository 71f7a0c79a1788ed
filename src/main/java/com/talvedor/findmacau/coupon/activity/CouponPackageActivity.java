/*
 * Shows the user's coupons on three pages of a ViewPager (unused, used, overdue), with three tab
 * text views above it that mirror the current page. init registers the activity on RxBus, posts a
 * bundle on EVENT_HOME_PAGE to turn off the badge at tab position 4, and then builds the pager. A
 * tab click sets the tab backgrounds and moves the pager; the pager then calls onPageSelected,
 * which sets the backgrounds again and also the text colors, so swiping and tapping end in the
 * same look. The bus registration made in init is undone in onDestroy.
 */
package com.talvedor.findmacau.coupon.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.base.BaseFramentPagerAdapter;
import com.talvedor.findmacau.coupon.fragment.OverDueFragment;
import com.talvedor.findmacau.coupon.fragment.UnUsedFragment;
import com.talvedor.findmacau.coupon.fragment.UseRecordFragment;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.fmcore.helper.rxbus.RxBus;
import com.talvedor.fmcore.helper.rxbus.RxBusReact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CouponPackageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * These fields are filled by CouponPackageActivity_ViewBinding and are null after it unbinds.
     */
    @BindView(R.id.coupon_vp)
    ViewPager couponVp;
    @BindView(R.id.coupon_unuse_tv)
    TextView unUseTv;
    @BindView(R.id.coupon_used_tv)
    TextView usedTv;
    @BindView(R.id.coupon_overdue_tv)
    TextView overDueTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_package;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setStatisticPagePathId(FMEventUtils.EventID.CouponPackagePagePathId);
        getActivityComponent().inject(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Registering here must be paired with the unregister in onDestroy, or the bus keeps
        // delivering to a destroyed activity.
        RxBus.getDefault().register(this);
        // The bundle's keys are read by whatever listens on EVENT_HOME_PAGE: tag coupon_package,
        // badge at tab position 4, and is_show_badge false to hide it.
        Bundle bundle = new Bundle();
        bundle.putString("push_tag", "coupon_package");
        bundle.putInt("tab_badge_position", 4);
        bundle.putBoolean("is_show_badge", false);
        RxBus.getDefault().post(bundle, "EVENT_HOME_PAGE");
        initViewPage();


    }

    @RxBusReact(clazz = HashMap.class, tag = "EVENT_REFRESH_COUPON_NUMBER")
    public void onRefreshDataNumber(HashMap<String, Integer> data, String tag) {

    }

    /**
     * The order of adding fixes the page indices: 0 is unused, 1 is used, 2 is overdue, and the
     * switch cases in onViewClicked and onPageSelected depend on this order.
     */
    private void initViewPage() {
        List<BaseFragment> mFragments = new ArrayList<>();
        mFragments.add(UnUsedFragment.newInstance(getString(R.string.wait_use)));
        mFragments.add(UseRecordFragment.newInstance(getString(R.string.have_used)));
        mFragments.add(OverDueFragment.newInstance(getString(R.string.overdue)));
        BaseFramentPagerAdapter baseFramentPagerAdapter = new BaseFramentPagerAdapter(getSupportFragmentManager(), mFragments);
        couponVp.setAdapter(baseFramentPagerAdapter);
        // With three pages, a limit of 3 keeps every fragment alive, so switching tabs does not
        // rebuild them.
        couponVp.setOffscreenPageLimit(3);
        couponVp.addOnPageChangeListener(this);
    }


    @SuppressLint("ResourceType")
    @OnClick({R.id.coupon_overdue_tv, R.id.coupon_unuse_tv, R.id.coupon_used_tv, R.id.coupon_back, R.id.coupon_to_couponcenter})
    public void onViewClicked(View view) {
        // Handles the three tabs, the back view and the link to the coupon center; other ids fall
        // through to default and do nothing.
        switch (view.getId()) {
            case R.id.coupon_unuse_tv:
                // Only backgrounds are set here; the text colors come from onPageSelected, which
                // the pager calls only when setCurrentItem changes the page, so tapping the tab
                // already shown leaves the colors as they are.
                unUseTv.setBackgroundResource(R.drawable.coupon_unuse_tab_bg);
                usedTv.setBackground(null);
                overDueTv.setBackground(null);
                couponVp.setCurrentItem(0);
                break;
            case R.id.coupon_used_tv:
                unUseTv.setBackground(null);
                // The used tab is highlighted with a plain color, while the other two tabs use
                // drawables.
                usedTv.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                overDueTv.setBackground(null);
                couponVp.setCurrentItem(1);
                break;
            case R.id.coupon_overdue_tv:
                unUseTv.setBackground(null);
                usedTv.setBackground(null);
                overDueTv.setBackgroundResource(R.drawable.coupon_overdue_tab_bg);
                couponVp.setCurrentItem(2);
                break;
            case R.id.coupon_back:
                onBackPressed();
                break;
            case R.id.coupon_to_couponcenter:
                CouponCenterActivity.launchActivity(CouponPackageActivity.this);
                break;
            default:
                break;
        }
    }


    /**
     * Starts this screen from the given context through an explicit intent naming this class.
     */
    public void launchActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CouponPackageActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops bus delivery while the activity is still
        // intact.
        RxBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // i is the index of the newly selected page; each case highlights its own tab and greys
        // the other two. Swiping from page 0 to page 2 passes 2, so overDueTv gets its drawable
        // and white text while usedTv and unUseTv lose their backgrounds and turn grey.
        switch (i) {
            case 0:
                unUseTv.setBackgroundResource(R.drawable.coupon_unuse_tab_bg);
                usedTv.setBackground(null);
                overDueTv.setBackground(null);
                unUseTv.setTextColor(getResources().getColor(R.color.white));
                overDueTv.setTextColor(getResources().getColor(R.color.shallow_text_color));
                usedTv.setTextColor(getResources().getColor(R.color.shallow_text_color));
                //选中效果
                break;
            case 1:
                unUseTv.setBackground(null);
                usedTv.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                overDueTv.setBackground(null);
                usedTv.setTextColor(getResources().getColor(R.color.white));
                overDueTv.setTextColor(getResources().getColor(R.color.shallow_text_color));
                unUseTv.setTextColor(getResources().getColor(R.color.shallow_text_color));
                break;
            case 2:
                unUseTv.setBackground(null);
                usedTv.setBackground(null);
                overDueTv.setBackgroundResource(R.drawable.coupon_overdue_tab_bg);
                overDueTv.setTextColor(getResources().getColor(R.color.white));
                usedTv.setTextColor(getResources().getColor(R.color.shallow_text_color));
                unUseTv.setTextColor(getResources().getColor(R.color.shallow_text_color));
                break;
        }
    }


    @Override
    public void onPageScrollStateChanged(int i) {

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Adds nothing beyond the superclass behaviour.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
