/*
 * Hosts a two-tab post feed (hot and nearby) under a collapsing header that shows background
 * images from StoreService in a ParallaxView. init registers on RxBus, attaches the presenter,
 * builds the pager and then requests the images. That result decides whether the header is shown
 * or collapsed and hidden. A pull-to-refresh, or a delete event from RxBus, asks each
 * NoveltyFragment to reload, and the fragments call refreshFinish to stop the spinner. While the
 * activity is resumed, the app bar's scroll offset fades the status-bar strip and switches the
 * back icon between white-tinted and plain.
 */
package com.talvedor.findmacau.novelty.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.Group;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.mivoto.targetjumpintercept.action.SingleCall;
import com.luck.picture.lib.config.PictureMimeType;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.LoginValid;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.base.BaseFramentPagerAdapter;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.BgImagesDto;
import com.talvedor.findmacau.data.remote.service.StoreService;
import com.talvedor.findmacau.novelty.contract.NoveltyContract;
import com.talvedor.findmacau.novelty.fragment.NoveltyFragment;
import com.talvedor.findmacau.novelty.presenter.NoveltyPresenter;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.FMAppInfoUtils;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.StatusBarUtil;
import com.talvedor.findmacau.widget.parallaxview.ParallaxProvider;
import com.talvedor.findmacau.widget.parallaxview.ParallaxView;
import com.talvedor.fmcore.helper.rxbus.RxBus;
import com.talvedor.fmcore.helper.rxbus.RxBusReact;

import java.util.ArrayList;
import java.util.List;

/**
 * 菲林新鲜 acticity
 */
public class NoveltyActivity extends BaseActivity implements NoveltyContract.View, AppBarLayout.OnOffsetChangedListener, NoveltyFragment.NoveltyRefreshCallBack {

    @BindView(R.id.status_bg)
    View statusBg;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.parallax_view)
    ParallaxView parallaxView;
    @BindView(R.id.topic_cover_tv)
    TextView topicCoverTv;
    @BindView(R.id.bg_group)
    Group bgGroup;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.novelty_fab)
    FloatingActionButton noveltyFabBtn;
    @BindView(R.id.back_iv)
    ImageView backIv;

    private List<BaseFragment> mFragments;

    private NoveltyContract.Presenter mPresenter;
    private StoreService mStoreService;

    /**
     * Received through the RxBus registration made in init; any Integer posted with this tag
     * reloads every tab, and the value itself is not used.
     */
    @RxBusReact(clazz = Integer.class, tag = "EVENT_NOVELTY_DELETE")
    public void onDeleteNovelty(int integer, String tag) {
        //删除菲林新鲜某帖子成功
        refreshNoveltyData();
    }

    /**
     * 跳转到当前Activity
     *
     * @param context 上下文
     */
    public static void launchActivity(Context context) {
        // An empty Bundle is attached, so the started activity gets an extras bundle that has no
        // keys.
        Intent intent = new Intent();
        intent.putExtras(new Bundle());
        intent.setClass(context, NoveltyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_novelty;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registration must be in place before a delete event is posted for onDeleteNovelty to
        // receive it; onDestroy undoes it.
        RxBus.getDefault().register(this);

        // The presenter is built with this activity and attached to it, then detached and cleared
        // in onDestroy.
        mPresenter = new NoveltyPresenter(this);
        mPresenter.attchView(this);

        initView();

        //按语言选择发布按钮图标
        if (FMAppInfoUtils.localLanguageIsSimplified(this)) noveltyFabBtn.setImageResource(R.drawable.push_cn);
        else noveltyFabBtn.setImageResource(R.drawable.push_tw);
    }

    private void initView() {

        adaptiveVirtualKeyboard(true);

        //状态
        setBackKeyIcon(true);
        // The strip gets the real status-bar height so that onOffsetChanged and
        // updateAppBarLayoutStatus can fade it in as a solid bar behind the status bar.
        ViewGroup.LayoutParams layoutParams = statusBg.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        statusBg.setLayoutParams(layoutParams);

        // Tab order follows this list: index 0 is hot, index 1 is nearby, with 1 and 2 passed as
        // the second argument to newInstance.
        mFragments = new ArrayList<>();
        mFragments.add(NoveltyFragment.newInstance(getString(R.string.hot), 1));//最热
        mFragments.add(NoveltyFragment.newInstance(getString(R.string.nearby), 2));//附近
        // Each fragment gets this activity as its refresh callback so it can call refreshFinish;
        // the instanceof check skips any other BaseFragment in the list.
        for (BaseFragment fragment : mFragments) {
            if (fragment instanceof NoveltyFragment) {
                ((NoveltyFragment) fragment).setNoveltyRefreshCallBack(this);
            }
        }

        BaseFramentPagerAdapter framentPagerAdapter = new BaseFramentPagerAdapter(getSupportFragmentManager(), mFragments);
        viewPager.setAdapter(framentPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // The header image request starts before the refresh listener is set, and only its outcome
        // decides the header layout.
        getBg();
        initSwipeRefresh(refreshLayout);
    }

    private void getBg() {
        // Creates the service on first use and reuses it on later calls.
        mStoreService = mStoreService == null ? new StoreService() : mStoreService;
        // The subscription is handed to mRxManager from BaseActivity together with the activity's
        // other requests.
        mRxManager.add(mStoreService.getBgImages(2, null).subscribe(new ResponseSubscriber<List<BgImagesDto>>() {
            @Override
            protected void resonpseOnNext(List<BgImagesDto> bgImagesDtos) {
                setBgDatas(bgImagesDtos);
            }

            @Override
            protected void resonpseOnError(int code, String msg) {
                // A failed request collapses and hides the header, the same as an empty list.
                updateAppBarLayoutStatus(false);
            }
        }));
    }

    private void initSwipeRefresh(SmartRefreshLayout refreshLayout) {
        refreshLayout.setEnableNestedScroll(true);
        // The spinner does not stop on its own; it keeps running until a fragment calls
        // refreshFinish.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> refreshNoveltyData());
    }

    private void refreshNoveltyData() {
        // Returns early if the fragment list is not built yet or is empty.
        if (mFragments == null || mFragments.isEmpty())
            return;
        // Both tabs reload with true passed to getNoveltyList, so a refresh or a delete updates
        // hot and nearby together.
        for (BaseFragment fragment : mFragments) {
            if (fragment instanceof NoveltyFragment) {
                ((NoveltyFragment) fragment).getNoveltyList(true);
            }
        }
    }

    @Override
    public void refreshFinish() {
        // Called by the fragments through NoveltyRefreshCallBack; any call ends the current
        // refresh animation.
        refreshLayout.finishRefresh();
    }

    public void setBgDatas(List<BgImagesDto> bgImagesDtos) {
        // Null or empty data is handled like a failed request and hides the header.
        if (bgImagesDtos == null || bgImagesDtos.isEmpty()) {
            updateAppBarLayoutStatus(false);
            return;
        }
        updateAppBarLayoutStatus(true);

        // The provider holds the image list; its callback delivers the item at a position, and the
        // cover title is rebuilt from that item.
        ParallaxProvider parallaxProvider = new ParallaxProvider(this, bgImagesDtos);
        NoveltyActivity activity = this;
        parallaxProvider.setParallaxCallBack((position, data) -> {
            if (data != null && data instanceof BgImagesDto) {
                BgImagesDto bgImagesDto = (BgImagesDto) data;
                String name = bgImagesDto.getName();
                // Missing names become empty strings so SpanUtils never appends null, and the
                // English name gets a leading newline only when present. For example, name "A" and
                // name_en "B" give a bold size-24 A with a size-12 B on the next line; an empty
                // name_en leaves only A.
                name = TextUtils.isEmpty(name) ? "" : name;

                String nameEn = bgImagesDto.getName_en();
                nameEn = TextUtils.isEmpty(nameEn) ? "" : "\n" + nameEn;
                SpannableStringBuilder spannableString = new SpanUtils()
                        .append(name).setBold().setFontSize(24, true)
                        .append(nameEn).setFontSize(12, true)
                        .create();
                activity.topicCoverTv.setText(spannableString);
            }
        });
        parallaxView.setProvider(parallaxProvider);
        // Sets the child's scale to one pickScale value, then animates it toward a second
        // pickScale value over the view's animation duration, and returns true to ParallaxView.
        parallaxView.setAnimInterceptor(child -> {
            float nowScale = activity.parallaxView.pickScale();
            float targetScale = activity.parallaxView.pickScale();
            child.setScaleX(nowScale);
            child.setScaleY(nowScale);
            child.animate()
                    .scaleX(targetScale)
                    .scaleY(targetScale)
                    .setDuration(activity.parallaxView.getAnimDuration());
            return true;
        });
    }

    /**
     * With images, the group is shown and the coordinator has no top padding. Without images, the
     * app bar collapses without animation, the group is hidden, the strip turns fully opaque, and
     * the coordinator is padded down by the status-bar height.
     */
    private void updateAppBarLayoutStatus(boolean hasBgImages) {
        if (hasBgImages) {
            bgGroup.setVisibility(View.VISIBLE);
            coordinatorLayout.setPadding(0, 0, 0, 0);
        } else {
            appBarLayout.setExpanded(false, false);
            bgGroup.setVisibility(View.GONE);
            setBackKeyIcon(false);
            // Selected marks the plain back icon, the same state onOffsetChanged sets past 80%
            // collapse.
            backIv.setSelected(true);
            // mutate keeps this alpha change from reaching other users of the same background
            // drawable.
            statusBg.getBackground().mutate().setAlpha(255);
            coordinatorLayout.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }
    }

    /**
     * true tints blue_back white so it shows against the images; false uses the drawable untinted.
     */
    private void setBackKeyIcon(boolean isTintWhite) {
        if (isTintWhite) {
            Drawable backDrawable = DrawableUtil.tintDrawable(this, R.drawable.blue_back, R.color.white);
            backIv.setImageDrawable(backDrawable);
        } else {
            backIv.setImageResource(R.drawable.blue_back);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The strip alpha and the icon are only driven while the parallax header is visible.
        if (parallaxView.getVisibility() != View.VISIBLE) return;
        // verticalOffset runs from 0 when expanded down to minus the total scroll range when
        // collapsed. For example, offset -300 with a range of 400 gives 0.75, so alpha 191 and the
        // white icon stays.
        float percentage = Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange() * 1.0f;
        statusBg.getBackground().mutate().setAlpha((int) (255 * percentage));

        if (percentage > 0.8) {
            // The selected flag records which icon is showing, so the drawable is swapped only
            // when 0.8 is crossed, not on every offset.
            if (!backIv.isSelected()) {
                setBackKeyIcon(false);
                backIv.setSelected(true);
            }
        } else {
            if (backIv.isSelected()) {
                setBackKeyIcon(true);
                backIv.setSelected(false);
            }
        }
    }

    @OnClick({R.id.back_iv, R.id.novelty_fab})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.back_iv:
                NoveltyActivity.this.onBackPressed();
                break;

            case R.id.novelty_fab:
                //统计
                FMEventUtils.getInstance(this).onUMEvent("kNoveltyEventKeyPostUserClick");

                NoveltyActivity activity = this;
                // The launch goes through SingleCall with a LoginValid check before
                // PublishNoveltyActivity opens for image picking.
                SingleCall.getInstance().setAction(() -> PublishNoveltyActivity.launchActivity(activity, PictureMimeType.ofImage()))
                        .addValid(new LoginValid(this)).doCall();

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The offset listener is attached only between onResume and onPause, so the header stops
        // fading while the activity is paused.
        appBarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        appBarLayout.removeOnOffsetChangedListener(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so that no delete event reaches the activity while it tears down.
        RxBus.getDefault().unregister(this);

        if (parallaxView != null)
            parallaxView.destroy();

        // The null check covers a destroy that happens before init assigned the presenter;
        // clearing it drops its last link to this view.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }

        super.onDestroy();
    }
}
