/*
 * Shows the user's orders as six tabs, each a fragment filtered by a status string, and keeps a
 * badge with the customer-service unread count. In init, the unread listener is registered and the
 * current count is shown, the tabs are built, and then the tab requested by the launching intent
 * is selected. The customer-service icon logs an event and opens the chat, and onDestroy removes
 * the listener again.
 */
package com.talvedor.findmacau.auth.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.auth.fragment.MyOrderFragment;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.base.BaseFramentPagerAdapter;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.utils.QYUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明: 我的订单页面
 */
public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.un_read_tv)
    TextView unReadTv;


    // 读取未读消息的数量变化
    private UnreadCountChangeListener mUnreadCountListener;
    /**入口
     * type
     */
    public static void launchActivity(Context context, int type){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The type selects the initial tab: 1 to 5 pick that tab index, and anything else leaves
        // the first tab, "all", selected.
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        intent.setClass(context, MyOrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setStatisticPagePathId(FMEventUtils.EventID.OrderPagePathId);
        getActivityComponent().inject(this);

        // The listener updates the badge whenever the unread count changes, and the direct call
        // shows the current count right away.
        mUnreadCountListener = unreadcount -> setUnReadTv(unreadcount);
        Unicorn.addUnreadCountChangeListener(mUnreadCountListener, true);
        setUnReadTv(Unicorn.getUnreadCount());

        // Tabs have to exist before getData, which selects one by index.
        initTabFragment();
        getData();
    }

    private void getData() {
        Bundle bundle = getIntent().getExtras();
        if(bundle == null){
            return;
        }
        int type =bundle.getInt("type", 0);
        switch (type){
            case 1:
                // Each case stays within the six tabs built in initTabFragment, indices 0 to 5.
                tablayout.getTabAt(1).select();
                break;
            case 2:
                tablayout.getTabAt(2).select();
                break;
            case 3:
                tablayout.getTabAt(3).select();
                break;
            case 4:
                tablayout.getTabAt(4).select();
                break;
            case 5:
                tablayout.getTabAt(5).select();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    /***********************************     All View Click    ***********************************/

    @OnClick({R.id.back_iv, R.id.customer_service_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.customer_service_iv:
                // The event is logged before the chat screen opens.
                FMEventUtils.getInstance(this).onUMEvent("kOrderEventKeyListCustomer");
                QYUtils qyUtils = new QYUtils();
                qyUtils.openQiyu(this, null, false);
                break;
            default:
        }
    }

    /***********************************     结束    ***********************************/

    private void initTabFragment(){
        List<BaseFragment> mFragmentList = new ArrayList<>();
        // Each fragment gets a status filter string, empty for all orders, and a tab title; the
        // list order fixes the tab indices used by getData.
        mFragmentList.add(MyOrderFragment.newInstance("", getString(R.string.all)));
        mFragmentList.add(MyOrderFragment.newInstance("-2,2", getString(R.string.unconfirmed)));
        mFragmentList.add(MyOrderFragment.newInstance("7", getString(R.string.hold_send)));
        mFragmentList.add(MyOrderFragment.newInstance("8", getString(R.string.hold_verified)));
        mFragmentList.add(MyOrderFragment.newInstance("-1",getString(R.string.completed)));
        mFragmentList.add(MyOrderFragment.newInstance("1", getString(R.string.refun)));

        BaseFramentPagerAdapter adapter = new BaseFramentPagerAdapter(getSupportFragmentManager(), mFragmentList);
        viewPager.setAdapter(adapter);
        // A limit of 6 keeps all six order pages alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(6);
        tablayout.setupWithViewPager(viewPager);
    }


    private void setUnReadTv(int unreadcount) {

        // The badge is hidden at zero or below; 150 shows "99+" and 5 shows "5".
        FMUiUtils.setVisibility(unReadTv, unreadcount > 0? View.VISIBLE:View.GONE);
        if (unreadcount > 99) {
            unReadTv.setText("99+");
        } else if (unreadcount > 0) {
            unReadTv.setText(String.valueOf(unreadcount));
        }
    }

    @Override
    protected void onDestroy() {
        // Passing false unregisters the listener that init added with true.
        Unicorn.addUnreadCountChangeListener(mUnreadCountListener, false);
        super.onDestroy();
    }
}
