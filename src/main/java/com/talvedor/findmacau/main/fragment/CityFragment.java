/*
 * Builds a three-page pager inside this fragment and links it to the tab strip, and the back image
 * closes the whole host activity. init creates the adapter on the child fragment manager and fills
 * it in tab order. It then sets the off-screen limit, the adapter and the tabs, in that order.
 */
package com.talvedor.findmacau.main.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.city.CityActivityFragment;
import com.talvedor.findmacau.city.CityGuideFragment;
import com.talvedor.findmacau.city.CityHotFragment;
import com.talvedor.findmacau.main.adapter.FragmentViewPagerAdapter;

/**
 * 城市页面: the city's hot guides, its activities and its practical guide, one tab each.
 */
public class CityFragment extends BaseFragment {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_city;
    }

    @Override
    protected void init() {
        // The child fragment manager ties the three pages to this fragment's lifecycle rather than
        // to the activity's.
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(CityHotFragment.newInstance(null), getString(R.string.city_hot));
        adapter.addFragment(CityActivityFragment.newInstance(), getString(R.string.active));
        adapter.addFragment(CityGuideFragment.newInstance(), getString(R.string.practical_strategy));
        // With three pages the limit is 3, more than the two neighbours any page can have, so no
        // page is destroyed while switching tabs.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.setAdapter(adapter);
        // Runs after setAdapter so the tab strip can take one tab and title per adapter page.
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked(View view) {
        // mActivity can be null once the fragment is detached, and then the click does nothing.
        if (mActivity != null) {
            mActivity.finish();
        }
    }
}
