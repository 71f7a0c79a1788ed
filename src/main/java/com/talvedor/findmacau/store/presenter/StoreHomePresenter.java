/*
 * Presenter for the store home screen: it forwards StoreService responses to the attached view and
 * sets up the widgets the view hands in. Each request is added to the RxManager so that detachView
 * can clear it, and each callback checks mView for null because a response can arrive after
 * detach. Header zoom runs across three methods: the refresh listener asks the view to zoom while
 * the header is pulled or released, setZoom resizes a view while keeping its aspect ratio, and
 * restoreZoom animates it back with isReverting set. The methods that launch screens or build grid
 * pages use the activity held since construction, which detachView drops.
 */
package com.talvedor.findmacau.store.presenter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.BgImagesDto;
import com.talvedor.findmacau.data.remote.dto.CommodityListDto;
import com.talvedor.findmacau.data.remote.dto.DatasDto;
import com.talvedor.findmacau.data.remote.dto.DestinationCategoryDto;
import com.talvedor.findmacau.data.remote.dto.StrategyDto;
import com.talvedor.findmacau.data.remote.service.StoreService;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.main.adapter.MultiItemSectionAdapter;
import com.talvedor.findmacau.main.adapter.MultiItemSectionEntity;
import com.talvedor.findmacau.overseastrip.OverseasTravelActivity;
import com.talvedor.findmacau.store.activity.CommodityDetailActivity;
import com.talvedor.findmacau.store.activity.HotelDetailActivity;
import com.talvedor.findmacau.store.activity.LocalDetailActivity;
import com.talvedor.findmacau.store.adapter.StoreAdapter;
import com.talvedor.findmacau.store.adapter.StoreMultipleItem;
import com.talvedor.findmacau.store.contract.StoreHomeContract;
import com.talvedor.findmacau.widget.ExpandableGridView;
import com.talvedor.findmacau.widget.itemdecoration.Divider;
import com.talvedor.findmacau.widget.itemdecoration.DividerBuilder;
import com.talvedor.findmacau.widget.itemdecoration.RecycleViewItemDecoration;
import com.talvedor.findmacau.widget.viewpagegridview.GridViewAdapter;
import com.talvedor.findmacau.widget.viewpagegridview.SmoothTransIndicator;
import com.talvedor.findmacau.widget.viewpagegridview.ViewPagerAdapter;
import com.talvedor.fmcore.helper.RxManager;
import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明:商城首页
 */
public class StoreHomePresenter implements StoreHomeContract.Presenter {

    /**
     * True only while restoreZoom's animation runs; the header-releasing callback reads it so that
     * a release cannot start a new zoom during the shrink.
     */
    private boolean isReverting;
    private Activity mActivity;
    private StoreHomeContract.View mView;
    private StoreService mStoreService;
    private RxManager mRxManager;
    private AppConfig mAppConfig;

    /**
     * The view is not set here; until attchView is called, every callback finds mView null and its
     * result is dropped.
     */
    public StoreHomePresenter(Activity activity) {
        this.mActivity = activity;
        this.mRxManager = new RxManager();
        this.mStoreService = new StoreService();
        this.mAppConfig = new AppConfig();
    }

    @Override
    public void attchView(StoreHomeContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        // After this runs, mRxManager and mStoreService are null, so no request method may be
        // called on this instance again.
        mActivity = null;
        mRxManager.clear();
        mRxManager = null;
        mStoreService = null;
        mAppConfig = null;
        mView = null;
    }

    @Override
    public void initSwipeRefresh(SmartRefreshLayout refresh, OnRefreshLoadmoreListener listener) {
        refresh.setEnableNestedScroll(true);
        refresh.setEnableLoadmoreWhenContentNotFull(true);
        //刷新监听
        refresh.setOnRefreshLoadmoreListener(listener);
        // Pulling always asks for a zoom with false. Releasing asks with true only when no revert
        // is running. Both pass the header offset in pixels.
        refresh.setOnMultiPurposeListener(new SimpleMultiPurposeListener(){
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                super.onHeaderPulling(header, percent, offset, headerHeight, extendHeight);
                if (null != mView)
                mView.startZoom(false, offset);
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                super.onHeaderReleasing(header, percent, offset, headerHeight, extendHeight);
                if (null != mView && !isReverting)
                mView.startZoom(true, offset);
            }
        });
    }

    @Override
    public void getStoreBgImages(Integer province_id) {
        // Errors are ignored here, so on failure the view is not told and keeps whatever
        // background it had.
        mRxManager.add(mStoreService.getBgImages(4,province_id).subscribe(new ResponseSubscriber<List<BgImagesDto>>() {
            @Override
            protected void resonpseOnNext(List<BgImagesDto> bgImagesDtos) {
                if (null != mView)
                    mView.getStoreBgImagesSuccess(bgImagesDtos);
            }

            @Override
            protected void resonpseOnError(int errorType, String errorMessage) {

            }
        }));
    }

    @Override
    public void getDestinationCategory(Integer district_id) {
        mRxManager.add(mStoreService.getDestinationCategory(district_id).subscribe(new ResponseSubscriber<DestinationCategoryDto>() {
            @Override
            protected void resonpseOnNext(DestinationCategoryDto destinationCategoryDto) {
                if (null != mView)
                    mView.getDestinationCategorySuccess(destinationCategoryDto);
            }

            @Override
            protected void resonpseOnError(int errorType, String errorMessage) {

            }
        }));
    }

    @Override
    public void getStoreHotList(int page, int size, Integer district_id) {
        // Unlike the other two requests, this one gets the activity and the currency type from
        // AppConfig. Failures are passed to the view through getStoreHotListFail.
        mRxManager.add(mStoreService.getStoreHotList(page,size,mAppConfig.getCurrencyType(), district_id).subscribe(new ResponseSubscriber<CommodityListDto>(mActivity) {
            @Override
            protected void resonpseOnNext(CommodityListDto commodityListDto) {
                if (null != mView)
                    mView.getStoreHotListSuccess(commodityListDto);
            }

            @Override
            protected void resonpseOnError(int errorType, String errorMessage) {
                if (null != mView)
                    mView.getStoreHotListFail(errorType, errorMessage);
            }
        }));
    }

    @Override
    public void setNearbyActivityData(DiscreteScrollView mDiscreteScrollView, View mLlNearbyActivity, TextView mTvNearbyMore, List<DatasDto> data) {
        //初始化
        mDiscreteScrollView.setOrientation(DSVOrientation.HORIZONTAL);
        //设置间距
        int itemDecorationCount = mDiscreteScrollView.getItemDecorationCount();
        if(itemDecorationCount > 0){
            //清除已有的间距
            for(int i=0;i<itemDecorationCount;i++){
                mDiscreteScrollView.removeItemDecorationAt(i);
            }
        }
        // The added decoration returns a divider from a default DividerBuilder for every position.
        mDiscreteScrollView.addItemDecoration(new RecycleViewItemDecoration(mActivity) {
            @Override
            public Divider getDivider(int itemPosition) {
                return new DividerBuilder()
                        .create();
            }
        });

        // SnapHelper.attachToRecyclerView throws IllegalStateException if the view already has a
        // fling listener, for example one left by the snap helper of an earlier call, so the
        // listener is cleared first.
        mDiscreteScrollView.setOnFlingListener(null);
        new PagerSnapHelper().attachToRecyclerView(mDiscreteScrollView);
        // A new adapter with an empty list is bound on every call, and items are added only by the
        // loop below.
        final MultiItemSectionAdapter sectionAdapter = new MultiItemSectionAdapter(R.layout.adapter_section_head, new ArrayList<>());
        sectionAdapter.bindToRecyclerView(mDiscreteScrollView);
        // Opens a screen chosen by content_type. A null bean or any type other than 1 to 5 does
        // nothing. Types 1, 2 and 4 pass content_id, and type 5 passes destination_id instead.
        sectionAdapter.setOnItemClickListener((adapter, view, position) -> {
            StoreMultipleItem multipleItem = (StoreMultipleItem) adapter.getData().get(position);
            DatasDto.DataBean dataBean = multipleItem.getDataBean();
            if (null == dataBean)
                return;
//          1 商品,2 酒店,3 h5pageUrl,4 本地生活,5 全球跑
            switch (dataBean.getContent_type()) {
                case 1:
                    CommodityDetailActivity.launchActivity(mActivity, dataBean.getContent_id());
                    break;
                case 2:
                    int content_id = dataBean.getContent_id();
                    HotelDetailActivity.launchActivity(mActivity,content_id,null,null);
                    break;
                case 3:
                    // For the web page case, the bean's id, url and share model are copied into a
                    // StrategyDto with a fixed source type, and that object is what the web
                    // activity receives.
                    StrategyDto strategyDto = new StrategyDto();
                    strategyDto.setSource_type(9);
                    strategyDto.setTravel_guide_id(dataBean.getContent_id());
                    strategyDto.setContent_url(dataBean.getContent_url());
                    strategyDto.setShare_model(dataBean.getShare_model());
                    X5WebViewActivity.launchActivity(mActivity, strategyDto);
                    break;
                case 4:
                    LocalDetailActivity.launchActivity(mActivity, dataBean.getContent_id());
                    break;
                case 5:
                    OverseasTravelActivity.launchActivity(mActivity,dataBean.getDestination_id());
                    break;
            }
        });
        // With no groups at all, the section is hidden and the adapter stays empty.
        if (null == data || data.isEmpty()) {
            // 隐藏附近活动布局
            mLlNearbyActivity.setVisibility(View.GONE);
            return;
        }
        // The section starts hidden and becomes visible only if some style-1 group has beans.
        // Groups of other styles, and style-1 groups with null or empty beans, are skipped. If
        // several style-1 groups qualify, all of their beans are appended in order, and the "more"
        // link's visibility follows the last one.
        mLlNearbyActivity.setVisibility(View.GONE);
        for (DatasDto datasDto : data) {
            if (datasDto.getStyle() == 1) {
                List<DatasDto.DataBean> dataBeans = datasDto.getData();
                if (dataBeans == null || dataBeans.isEmpty()) {
                    continue;
                }
                mLlNearbyActivity.setVisibility(View.VISIBLE);
                mTvNearbyMore.setVisibility(datasDto.getIs_more() == 1 ? View.VISIBLE : View.GONE);
                mTvNearbyMore.setOnClickListener(v -> {
                });
                for (DatasDto.DataBean bean : dataBeans) {
                    sectionAdapter.addData(new MultiItemSectionEntity(MultiItemSectionEntity.HORIZONTAL_GALLERY_RLV_ITEM_ONE, 1, bean));
                }
            }
        }
    }

    @Override
    public <T> void setPageGridData(ViewPager mCategoryPager, SmoothTransIndicator mSmoothTransIndicator,
                                    int pageSize, int gridNumColumns, int layoutItem, List<T> datas, GridViewAdapter.GridViewCallBack viewCallBack) {
        // An empty list returns before a pager adapter is set, so the pager keeps what it showed
        // before.
        if (datas == null || datas.isEmpty()) {
            return;
        }
        ViewPagerAdapter mPagerAdapter = new ViewPagerAdapter();
        mCategoryPager.setAdapter(mPagerAdapter);
        // The 1.0 factor forces floating-point division so the last partial page is counted.
        // Example: 10 items with pageSize 8 gives ceil(1.25) = 2 pages.
        int pageCount = (int) Math.ceil(datas.size() * 1.0 / pageSize);
        List<View> mPagerList = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            ExpandableGridView gridView = new ExpandableGridView(mActivity);
            // Each page's adapter receives its page index, the page size and the whole list rather
            // than a slice.
            GridViewAdapter adapter = new GridViewAdapter(i, pageSize, layoutItem, datas);
            adapter.setGridViewCallBack(viewCallBack);
            gridView.setNumColumns(gridNumColumns);
            gridView.setHorizontalSpacing(ConvertUtils.dp2px(10));
            gridView.setVerticalSpacing(ConvertUtils.dp2px(10));
            gridView.setAdapter(adapter);
            mPagerList.add(gridView);
        }
        mPagerAdapter.add(mPagerList);
        // The indicator is bound only after every page has been added to the pager adapter.
        mSmoothTransIndicator.setViewPager(mCategoryPager);
    }

    @Override
    public int getScollYDistance(RecyclerView recyclerView) {
        // The code assumes a LinearLayoutManager and at least one visible item, because the first
        // visible view is read without a null check. The offset is an estimate that treats every
        // item above as having the first visible item's height.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        View view = linearLayoutManager.findViewByPosition(firstVisibleItemPosition);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int headHightAll = 0;
        // Header height is counted only when the adapter is a StoreAdapter; with any other adapter
        // it stays 0.
        if (adapter instanceof StoreAdapter){
            headHightAll = ((StoreAdapter) adapter).getHeaderLayout().getHeight();
        }
        int itemHeight = view.getHeight();
        int top = view.getTop();
        int yDistance = -1;
        // At position 0 the result is just -top, and header height is not added. Example: position
        // 3, item height 200, top -50 and header 300 give 600 + 50 + 300 = 950.
        if (firstVisibleItemPosition == 0){
            yDistance = itemHeight * firstVisibleItemPosition - top;
        }else {
            yDistance = itemHeight * firstVisibleItemPosition - top+ headHightAll;
        }
        return yDistance;
    }

    /**
     * 下拉顶部进行放大
     *
     * @param originalHeight
     * @param originalWidth
     * @param zoomingDistance
     */
    @Override
    public void setZoom(View view,int originalHeight, int originalWidth, float zoomingDistance) {
        // Zero sizes are skipped because the height is scaled by dividing by originalWidth. The
        // width grows by the distance and the height grows in proportion. Example: 400x200 with
        // distance 100 gives 500 wide and 200 * 500 / 400 = 250 high.
        if (originalHeight > 0 && originalWidth > 0) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            float zoomedWidth = originalWidth + zoomingDistance;
            layoutParams.width = (int) zoomedWidth;
            layoutParams.height = (int) (originalHeight * (zoomedWidth / originalWidth));
            view.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void restoreZoom(View view,int originalHeight, int originalWidth) {
        // The flag is set before the animation starts, so releases reported during the shrink do
        // not zoom.
        isReverting = true;
        // The distance to shrink back comes from the measured width, since setZoom adds it to the
        // width. Example: measured 500 against an original 400 gives 100.
        float targetHeight = view.getMeasuredWidth() - originalWidth;
        // The duration is 0.7 ms per pixel to shrink. Example: 100 px gives 70 ms.
        long rebackAnimationDuration = (long) (targetHeight * 0.7);
        ValueAnimator rebackAnimator = ObjectAnimator.ofFloat(0.0F, 1.0F).setDuration(rebackAnimationDuration);
        rebackAnimator.addUpdateListener(animation -> {
            float progress = (float) animation.getAnimatedValue();
            // The distance falls linearly from the full extra width to 0. Example: at progress 0.5
            // with 100 px, setZoom gets 50.
            float zoomingDistance = targetHeight - targetHeight * progress;
            setZoom(view,originalHeight, originalWidth, zoomingDistance);
        });
        rebackAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }
            @Override
            public void onAnimationEnd(Animator animation) {
                // The flag is cleared on end and also on cancel, so zoom on release works again
                // either way.
                isReverting = false;
            }
            @Override
            public void onAnimationCancel(Animator animation) {
                isReverting = false;
            }
            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        rebackAnimator.start();
    }
}
