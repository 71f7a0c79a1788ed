/*
 * Two-tab screen with a ViewPager showing NoveltyHotFragment and NoveltyHotVideoFragment, linked
 * to a SmartTabLayout. init fills two parallel lists of tab titles and fragments, which
 * ContentPagerAdapter reads by position, so their order and length must match. The page-change
 * listener restyles the status bar, header and tab strip for the selected page. It also tells the
 * video fragment whether it may play, pausing it on tab 0 and playing it on tab 1. The screen
 * opens on tab 0, so init applies that tab's white bar and non-playing state up front.
 */
package com.talvedor.findmacau.shortvideo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.shortvideo.fragment.NoveltyHotFragment;
import com.talvedor.findmacau.shortvideo.fragment.NoveltyHotVideoFragment;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 新奇有料 和 视频精选
 */

public class NoveltyHotVideoActivity extends BaseActivity{

    @BindView(R.id.smart_tab_layout)
    SmartTabLayout smartTabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.back_iv)
    ImageView mBack;
    @BindView(R.id.header_layout)
    RelativeLayout mHeaderLayout;

    /**
     * Index 0 is the discovery fragment and index 1 is the video fragment; onPageSelected relies
     * on that order.
     */
    private List<Fragment> mTabFragments;

    /**
     * Its size sets the adapter's page count, so it must not exceed the number of fragments.
     */
    private List<String> mTabIndicators;
    private NoveltyHotFragment noveltyHotFragment;
    private NoveltyHotVideoFragment noveltyHotVideoFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_novelty_video;
    }

    public static void launchActivity(Context context) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        intent.setClass(context, NoveltyHotVideoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Delegates to the no-argument init.
        init();
    }

    private void init() {
        // Same white bar with dark icons that onPageSelected applies for tab 0, matching the
        // initial page.
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white), 0);
        StatusBarUtil.setStatusBarFontIconDark(this, 3);
        noveltyHotFragment = new NoveltyHotFragment();
        noveltyHotVideoFragment = new NoveltyHotVideoFragment();
        mTabIndicators = new ArrayList<>();
        mTabIndicators.add(getString(R.string.video_find));
        mTabIndicators.add(getString(R.string.video_choose));
        mTabFragments = new ArrayList<>();
        mTabFragments.add(noveltyHotFragment);
        mTabFragments.add(noveltyHotVideoFragment);
        // Built only after both lists are filled, because the adapter reads them as soon as the
        // pager asks for pages.
        ContentPagerAdapter pagerAdapter = new ContentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        smartTabLayout.setViewPager(viewPager);
        // Registered on the tab layout, which relays the pager's page events to this listener.
        smartTabLayout.setOnPageChangeListener(mPageChangeListener);
        // Starting page is 0, so video playback is disallowed until tab 1 is selected.
        noveltyHotVideoFragment.setIsCanPlay(0);
    }

    @OnClick({R.id.back_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                this.finish();
                break;
        }
    }

    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Discovery tab: logs the event, restores the white status bar and header, and stops
            // video playback.
            if (position == 0) {
                FMEventUtils.getInstance(NoveltyHotVideoActivity.this).onUMEvent("kShortVideoDiscoverUserClick");
                StatusBarUtil.setColor(NoveltyHotVideoActivity.this, ContextCompat.getColor(NoveltyHotVideoActivity.this, R.color.white), 0);
                StatusBarUtil.setStatusBarFontIconDark(NoveltyHotVideoActivity.this, 3);
                mHeaderLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                noveltyHotVideoFragment.setIsCanPlay(0);
                if (noveltyHotVideoFragment != null){
                    noveltyHotVideoFragment.pauseVideo();
                }
                // Calling setViewPager again rebuilds the tab views with the newly chosen tab
                // layout. Without it the old tab style would stay.
                smartTabLayout.setCustomTabView(R.layout.view_default_tab_text, R.id.view_default_text);
                smartTabLayout.setViewPager(viewPager);
            }
            if (position == 1) {
                FMEventUtils.getInstance(NoveltyHotVideoActivity.this).onUMEvent("kShortVideoVideoUserClick");
                // Video tab: translucent status bar, and the header color #00000000 has alpha 0,
                // so it is fully transparent.
                StatusBarUtil.setTranslucentStatus(NoveltyHotVideoActivity.this);
                mHeaderLayout.setBackgroundColor(Color.parseColor("#00000000"));
                // The play flag is set before playVideo is called.
                noveltyHotVideoFragment.setIsCanPlay(1);
                if (noveltyHotVideoFragment != null){
                noveltyHotVideoFragment.playVideo();
                }
                smartTabLayout.setCustomTabView(R.layout.view_video_tab_text, R.id.view_video_text);
                smartTabLayout.setViewPager(viewPager);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Fixed two-page adapter backed by the activity's lists.
     */
    class ContentPagerAdapter extends FragmentPagerAdapter {

        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mTabFragments.get(position);
        }

        @Override
        public int getCount() {
            // Count comes from the titles list; with two titles getItem is asked for positions 0
            // and 1.
            return mTabIndicators.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabIndicators.get(position);
        }
    }

}
