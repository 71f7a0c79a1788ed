/*
 * Builds the home screen: a header whose tint and background follow the app bar's scroll, a banner
 * carousel, an icon grid, a message strip, an activity image, and a tabbed pager of recommendation
 * categories. init creates the request helpers, wires the views and calls getHeaderData.
 * getHeaderData fires two independent requests: the header response flows into setData, and the
 * recommendation response rebuilds the pager tabs. Pull-to-refresh repeats getHeaderData, and the
 * activityBean field saved by setData is what the activity-image click later reads. Visibility
 * callbacks time each stay on the screen for analytics, and onDestroy drops the bus registration
 * and pending subscriptions.
 */
package com.talvedor.findmacau.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.ms.banner.Banner;
import com.ms.banner.Transformer;
import com.ms.banner.holder.BannerViewHolder;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.qiyukf.unicorn.api.Unicorn;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.ai.AiChatActivity;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.assist.GlideApp;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.BannerDto;
import com.talvedor.findmacau.data.remote.dto.CommonIconDto;
import com.talvedor.findmacau.data.remote.dto.HomeDto;
import com.talvedor.findmacau.data.remote.dto.HomeRecommendDto;
import com.talvedor.findmacau.data.remote.dto.HomeRecommendTitleDto;
import com.talvedor.findmacau.data.remote.service.AdvertService;
import com.talvedor.findmacau.main.activity.GlobalSearchNewActivity;
import com.talvedor.findmacau.main.activity.MainActivity;
import com.talvedor.findmacau.main.adapter.HomeNewTitleAdapter;
import com.talvedor.findmacau.utils.ColorUtil;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.utils.QYUtils;
import com.talvedor.findmacau.widget.AttachImage;
import com.talvedor.findmacau.widget.marquee.MessageViewFlipper;
import com.talvedor.fmcore.helper.RxManager;
import com.talvedor.fmcore.helper.rxbus.RxBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class HomeNewFragment extends BaseFragment {

    @BindView(R.id.un_read)
    TextView unRead;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title_recycler_view)
    RecyclerView titleRecyclerView;
    @BindView(R.id.smart_tab_layout)
    SmartTabLayout smartTabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.message_flipper_layout)
    RelativeLayout messageFlipperLayout;
    @BindView(R.id.message_view_flipper)
    MessageViewFlipper messageViewFlipper;
    @BindView(R.id.activity_image)
    ImageView activityImage;
    @BindView(R.id.header_layout)
    RelativeLayout headerLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.header_bg)
    ImageView headerBg;
    @BindView(R.id.home_logo)
    ImageView homeLogo;
    @BindView(R.id.service_icon)
    ImageView serviceIcon;
    @BindView(R.id.ai_logo)
    AttachImage attachImage;
    /**
     * Public so HomeNewFragment_MembersInjector can assign it directly; nothing in this class
     * reads it.
     */
    @Inject
    public AppData mAppData;

    /**
     * Created in init and collects every subscription made here, so onDestroy can cancel them
     * together; it is null until init runs.
     */
    private RxManager mRxManager;
    private AdvertService mAdvertService;

    /**
     * Attaches an empty Bundle so the fragment always has non-null arguments.
     */
    public static HomeNewFragment newInstance() {
        Bundle args = new Bundle();
        HomeNewFragment fragment = new HomeNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_new;
    }


    /**
     * Start of the current visible period in milliseconds. It is reset in init and
     * onSupportVisible and consumed by onSupportInvisible.
     */
    private long startTime;

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        startTime = System.currentTimeMillis();
        // Refreshes the badge from the customer-service SDK's current unread count each time the
        // screen becomes visible again.
        setUnReadCount(Unicorn.getUnreadCount());
    }

    @OnClick({
            R.id.activity_image,
            R.id.ai_logo,
            R.id.search_layout,
            R.id.service_layout
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_image:
                // Ignores the tap until setData has stored an activity from the header response.
                if (activityBean == null) return;
                Map<String, String> map = new HashMap<>();
                map.put("source_id", "" + activityBean.getSource_id());
                // Analytics include content_url only when it has non-blank text.
                if (!StringUtils.isTrimEmpty(activityBean.getContent_url())){
                    map.put("content_url", activityBean.getContent_url());
                }
                FMEventUtils.getInstance(mActivity).onUMEvent("activity_user_click",map);

                FMEventUtils.getInstance(mActivity).onCustomEventStatistic("kHomeEventKeyAdActivity", activityBean.getActivity_id(),activityBean.getDestination_id(), null);

                // Copies the activity's navigation fields into a BannerDto so the tap goes through
                // the same startForBanner path as a banner click.
                BannerDto item = new BannerDto();
                item.setOpen_type(activityBean.getOpen_type());
                item.setShare_model(activityBean.getShare_model());
                item.setSource_id(activityBean.getSource_id());
                item.setCommodity_type_id(activityBean.getCommodity_type_id());
                item.setCommodity_parent_type_id(activityBean.getCommodity_parent_type_id());
                item.setDestination_id(activityBean.getDestination_id());
                item.setContent_url(activityBean.getContent_url());
                item.setType_id(activityBean.getType_id());
                item.setParent_type_id(activityBean.getParent_type_id());
                item.setTitle(activityBean.getTitle());
                startForBanner(item);

                //活动点击统计
                eventClick(2, activityBean.getActivity_id(),item.getTitle());
                break;
            case R.id.ai_logo:
                startActivity(new Intent(getActivity(), AiChatActivity.class));
                break;
            case R.id.search_layout:
                FMEventUtils.getInstance(mContext).onUMEvent("kHomeEventKeyGlobalSearchUserClick");
                GlobalSearchNewActivity.launchActivity(mContext, null, null);
                break;
            case R.id.service_layout:
                // Clears the local badge and the main activity's tab reminder before opening the
                // customer-service chat.
                setUnReadCount(0);
                // Only MainActivity exposes the tab reminder, so any other host skips that step.
                if(mActivity instanceof MainActivity) {
                    ((MainActivity) mActivity).setTabMessageReminding(1, 0, false);
                }
                new QYUtils().openQiyu(getActivity(), null, false);
                break;
        }
    }

    @Override
    protected void init() {
        // The helpers must exist before initView and getHeaderData, because the refresh listener
        // and the requests use them.
        mRxManager = new RxManager();
        mAdvertService = new AdvertService();
        startTime = System.currentTimeMillis();
        // Registered on RxBus here and unregistered in onDestroy.
        RxBus.getDefault().register(this);
        setUnReadCount(Unicorn.getUnreadCount());
        // initView must run before getHeaderData because setData casts the title grid's adapter,
        // and initView is what installs it.
        initView();
        getHeaderData();
    }

    private void initView() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset i is 0 when the app bar is fully expanded and reaches minus the total
                // scroll range when collapsed, so ratio runs from 0 to 1; for example i = -150
                // with a range of 300 gives 0.5.
                float ratio = Math.abs(i * 1.0F) / appBarLayout.getTotalScrollRange();
                // The icon tints take 1 - ratio while the header background takes ratio, so the
                // two move in opposite directions as the bar collapses.
                homeLogo.setColorFilter(ColorUtil.changeAlpha(Color.WHITE,1 - ratio), PorterDuff.Mode.SRC_ATOP);
                serviceIcon.setColorFilter(ColorUtil.changeAlpha(Color.WHITE,1 - ratio), PorterDuff.Mode.SRC_ATOP);
                headerLayout.setBackgroundColor(ColorUtil.changeAlpha(Color.WHITE, ratio));
                // Above half collapsed, the tab strip follows the white header using ratio. At or
                // below half it uses #FAFAFA with 1 - ratio, so exactly 0.5 takes the second
                // branch and 0.8 takes the first.
                if (ratio > 0.5) {
                    smartTabLayout.setBackgroundColor(ColorUtil.changeAlpha(Color.WHITE, ratio));
                } else {
                    smartTabLayout.setBackgroundColor(ColorUtil.changeAlpha(Color.parseColor("#FAFAFA"), 1 - ratio));
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getHeaderData();
            }
        });

        // Five icons per row; the adapter starts empty and setData refills it.
        titleRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        new HomeNewTitleAdapter(this, new ArrayList<>()).bindToRecyclerView(titleRecyclerView);

    }


    /**
     * The two requests run independently, so their responses can arrive in either order. Only the
     * recommendation response ends the refresh and load-more animations, on success or on error.
     */
    private void getHeaderData() {
        mRxManager.add(mAdvertService.getHomeNewData().subscribe(new ResponseSubscriber<HomeDto>() {
            @Override
            protected void resonpseOnNext(HomeDto homeDto) {
                setData(homeDto);
            }

            @Override
            protected void resonpseOnError(int code, String msg) {
            }
        }));

        mRxManager.add(mAdvertService.getHomeRecommendData(null, 1).subscribe(new ResponseSubscriber<HomeRecommendDto>() {
            @Override
            protected void resonpseOnNext(HomeRecommendDto homeRecommendDto) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                List<HomeRecommendTitleDto> categories = homeRecommendDto.getHomeRecommandCategories();
                homeRecommendDto.getHomeRecommandContents();
                FragmentPagerItems pages = new FragmentPagerItems(mContext);
                // One tab per category, each a HomeNewContentFragment that receives its category
                // id as a string under categoryId. An empty category list leaves a pager with no
                // tabs.
                for (HomeRecommendTitleDto category : categories) {
                    Bundle bundle = new Bundle();
                    bundle.putString("categoryId", category.getHome_recommand_category_id() + "");
                    pages.add(FragmentPagerItem.of(category.getHome_category_name(), HomeNewContentFragment.class, bundle));
                }
                // Each refresh builds a new adapter on the child fragment manager, replaces the
                // pager's adapter and rebinds the tab strip to it.
                FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
                viewPager.removeAllViews();
                viewPager.setAdapter(adapter);
                smartTabLayout.setViewPager(viewPager);
            }

            @Override
            protected void resonpseOnError(int code, String msg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        }));
    }

    /**
     * Latest activity from the header response, or null; onViewClicked reads it.
     */
    private HomeDto.ActivityBean activityBean;

    private void setData(HomeDto bean) {
        GlideApp.with(mContext).load(bean.getBackgroundImg()).into(headerBg);
        // The AI entry is shown only when is_show_ai is exactly 1; any other value, including
        // null, leaves its visibility unchanged.
        if (bean.getIs_show_ai() != null && bean.getIs_show_ai() == 1) {
            attachImage.setVisibility(View.VISIBLE);
        }

        final List<BannerDto> banners = bean.getBanners();
        // A null or empty banner list hides the carousel and releases it instead of starting it.
        if (banners != null && banners.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            // The supplier returns a holder that creates a full-size, center-cropped ImageView and
            // loads each BannerDto's photo into it. It passes an empty string when the URL is null
            // or empty.
            banner.setPages(banners, () -> new BannerViewHolder() {
                ImageView photoIv;

                @Override
                public View createView(Context context) {
                    photoIv = new ImageView(context);
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    photoIv.setLayoutParams(lp);
                    photoIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    return photoIv;
                }

                @Override
                public void onBind(Context context, int i, Object data) {
                    if (data instanceof BannerDto) {
                        String photoUrl = ((BannerDto) data).getPhoto_url();
                        GlideUtil.loadBannerGif(context, TextUtils.isEmpty(photoUrl) ? "" : photoUrl, photoIv);
                    }
                }
            });

            banner.setBannerAnimation(Transformer.Default);
//设置指示器位置（当banner模式中有指示器时）
            banner.setIndicatorGravity(6);
//设置banner样式（显示圆形指示器）
            banner.setBannerStyle(1);
            banner.setOnBannerClickListener(position -> {
                // Looks up the clicked item by position in the same list given to setPages. The
                // server report uses type 1 for banners, where the activity image uses 2.
                BannerDto bannerDto = banners.get(position);
                startForBanner(bannerDto);
                Map<String, String> map = new HashMap<>();
                map.put("title", bannerDto.getTitle());
                FMEventUtils.getInstance(mActivity).onUMEvent("kHomeEventKeyAdBannber", map);

                FMEventUtils.getInstance(mActivity).onCustomEventStatistic("kHomeEventKeyAdBannber", bannerDto.getBanner_id(),bannerDto.getDestination_id(), null);

                //广告点击统计
                eventClick(1, bannerDto.getBanner_id(),bannerDto.getTitle());
            });
//banner设置方法全部调用完毕时最后调用
            banner.start();
        } else {
            banner.setVisibility(View.GONE);
            banner.releaseBanner();
        }


        // Clears the grid before adding the new icons, so repeated refreshes don't duplicate
        // entries.
        List<CommonIconDto> icons = bean.getCommon_icons();
        HomeNewTitleAdapter titleAdapter = (HomeNewTitleAdapter) titleRecyclerView.getAdapter();
        titleAdapter.getData().clear();
        titleAdapter.addData(icons);

        // A null list hides the strip; otherwise each tapped item is routed through startForBanner
        // and reported by its title.
        final List<BannerDto> messages = bean.getNewmessages();
        if (messages != null) {
            messageViewFlipper.setOnItemClickListener(new MessageViewFlipper.OnItemClickListener() {
                @Override
                public void onItemClick(View v, BannerDto item) {
                    startForBanner(item);
                    Map<String, String> map = new HashMap<>();
                    map.put("title", item.getTitle());
                    FMEventUtils.getInstance(mContext).onUMEvent("kHomeEventKeyNewMessage",map);
                }
            });
            messageViewFlipper.setData(messages);
        } else {
            messageFlipperLayout.setVisibility(View.GONE);
        }

        // Saved for onViewClicked; a null activity hides the image so it cannot be tapped.
        activityBean = bean.getActivity();
        if (activityBean != null) {
            activityImage.setVisibility(View.VISIBLE);
            // The same placeholder drawable is shown while loading and when loading fails.
            GlideApp.with(mContext)
                    .load(activityBean.getPhoto_url())
                    .placeholder(R.drawable.placeholder_adv_one)
                    .error(R.drawable.placeholder_adv_one)
                    .into(activityImage);
        } else {
            activityImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Time since the last visible start. For example, 65,400 ms goes unchanged to the
        // stay-time event and as 65 whole seconds to the custom statistic.
        long duration = System.currentTimeMillis() - startTime;
        FMEventUtils.getInstance(mContext).onUMStayTimeEvent("kHomeEventKeyStayDuration", "首页停留时间", duration);
        FMEventUtils.getInstance(mContext).onCustomEventStatistic("kHomeEventKeyStayDuration", (int)(duration / 1000));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Unregisters from RxBus and clears every subscription collected in mRxManager; the null
        // check covers a destroy before init has run.
        RxBus.getDefault().unregister(this);
        if (mRxManager != null) {
            mRxManager.clear();
        }
        super.onDestroy();
    }


    public void setUnReadCount(int count) {
        // Returns without effect when the badge view is not bound.
        if (unRead == null) return;

        // Counts above 99 show 99+ and counts from 1 to 99 show the number, so 150 gives 99+ and 7
        // gives 7. Zero or a negative count hides the badge and leaves its text unchanged.
        unRead.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        if (count > 99) {
            unRead.setText("99+");
        } else if (count > 0) {
            unRead.setText(String.valueOf(count));
        }
    }

    /**
     * Reports a click to the server, type 1 for a banner and 2 for the activity image, together
     * with an id and a title. Both success and error responses are ignored.
     */
    private void eventClick(int type, int id,String event_name) {
        mRxManager.add(mAdvertService.eventStatistics(type, id,event_name).subscribe(
                new ResponseSubscriber<String>() {
                    @Override
                    protected void resonpseOnNext(String s) {
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                    }
                }));
    }
}
