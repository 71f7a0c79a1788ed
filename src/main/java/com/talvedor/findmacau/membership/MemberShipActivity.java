/*
 * Membership screen: a primary-colored title bar whose back button closes the screen, over two tab
 * pages. init builds one OneFragment per tab and labels each through its arguments. It then hands
 * the list to the pager adapter and finally links the TabLayout to the ViewPager so the tabs show
 * those pages.
 */
package com.talvedor.findmacau.membership;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.base.BaseFramentPagerAdapter;
import com.talvedor.findmacau.base.BaseTitleActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员
 * Membership pages in tabs under the title bar.
 */
public class MemberShipActivity extends BaseTitleActivity {

    @BindView(R.id.membership_tabs)
    TabLayout membership_tabs;
    @BindView(R.id.membership_vp)
    ViewPager membership_vp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_ship;
    }

    @Override
    protected void initTitleBar() {
        mTitleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        mTitleBar.setLeftImageResource(R.drawable.back);
        mTitleBar.setLeftClickListener(v -> finish());
        mTitleBar.setTitleColor(Color.WHITE);
        mTitleBar.setTitle(getString(R.string.membership_title));
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(createPage(getString(R.string.membership_tab_card)));
        fragments.add(createPage(getString(R.string.membership_tab_rights)));
        // Page order here is tab order: card first, rights second.
        membership_vp.setAdapter(new BaseFramentPagerAdapter(getSupportFragmentManager(), fragments));
        // Must follow setAdapter, since setupWithViewPager builds the tabs from the adapter
        // present at that moment.
        membership_tabs.setupWithViewPager(membership_vp);
    }

    /**
     * The pager adapter reads each page's tab title from its "tab_title" argument.
     */
    private BaseFragment createPage(String tabTitle) {
        OneFragment fragment = OneFragment.newInstance();
        // Assumes newInstance already attached an arguments Bundle; a fragment without one would
        // fail here with a null pointer.
        fragment.getArguments().putString("tab_title", tabTitle);
        return fragment;
    }
}
