/*
 * Shows a two-column staggered list of novelty items fetched page by page from NoveltyService, in
 * one of two modes chosen by the "type" argument: 1 for recommended and 2 for nearby. On first
 * visibility it loads page one. In nearby mode it also checks or requests location permission;
 * when the prompt is granted it saves latitude and longitude to the "app_config" preferences and
 * reloads. In nearby mode onResume rechecks the permission, slides the location tip in or out and
 * reloads when the permission has changed. Pull-down refresh is off, and footer load-more appends
 * pages until the adapter holds the server's count. Tapping a like count toggles the like through
 * ReviewService and patches that item in place.
 */
package com.talvedor.findmacau.novelty.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.auth.activity.LoginActivity;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.NoveltyDto;
import com.talvedor.findmacau.data.remote.dto.NoveltyListDto;
import com.talvedor.findmacau.data.remote.dto.UserDto;
import com.talvedor.findmacau.data.remote.service.NoveltyService;
import com.talvedor.findmacau.data.remote.service.ReviewService;
import com.talvedor.findmacau.main.adapter.MultiItemSectionAdapter;
import com.talvedor.findmacau.main.adapter.MultiItemSectionEntity;
import com.talvedor.findmacau.novelty.activity.NoveltyDetailActivity;
import com.talvedor.findmacau.shortvideo.ShortVideoActivity;
import com.talvedor.findmacau.utils.AnimUtil;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.FMAppInfoUtils;
import com.talvedor.findmacau.utils.GDLocationUtil;
import com.talvedor.findmacau.utils.PermissionPageUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

public class NoveltyFragment extends BaseFragment {
    @BindView(R.id.location_tip)
    ConstraintLayout locationTip;
    @BindView(R.id.nearby_tip_tv)
    TextView nearbyTipTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Told after every list response, success or error; may stay null.
     */
    private NoveltyRefreshCallBack mNoveltyRefreshCallBack;
    private MultiItemSectionAdapter mNoveltyAdapter;
    private NoveltyService mNoveltyService;
    private ReviewService mReviewService;
    private int mType;
    /**
     * Last permission state seen; onResume compares against it so a reload only happens when the
     * state actually changes, for example after returning from the settings page.
     */
    private boolean mIsHasLocationPermission;

    /**
     * Page last requested; getNoveltyList resets it to 1 or advances it.
     */
    private int mPage = 1;
    private int mPerPage = 10;
    /**
     * Server-reported total; the 100 only matters before the first response with a body, since
     * each such response overwrites it.
     */
    private int mTotalCount = 100;
    //是否是默认推荐
    private int mSystemRecommendation;

    /**
     * Only "type" is read back in the shown code, in initData, where a missing value falls back to
     * 1.
     */
    public static NoveltyFragment newInstance(String tabTitle, int type) {
        Bundle args = new Bundle();
        args.putString("tab_title", tabTitle);
        args.putInt("type", type);
        NoveltyFragment fragment = new NoveltyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_novelty;
    }

    @OnClick(R.id.open_location_tv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.open_location_tv:
                // Opens the permission settings; when the user comes back, onResume picks up any
                // change in the permission state.
                new PermissionPageUtils(mContext).jumpPermissionPage();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        //获取新鲜事列表
        getNoveltyList(true);

        // Page one has already been requested at this point, so in nearby mode a granted prompt
        // leads to a second page-one load once a location is saved.
        if (mType == 1) {//推荐
            locationTip.setVisibility(View.GONE);
        } else if (mType == 2) {//附近
            mIsHasLocationPermission = FMAppInfoUtils.checkPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            if (mIsHasLocationPermission) {
                setLocationTip(false);
            } else {
                // The result arrives asynchronously; a denial slides the tip into view so the user
                // can reach the settings button.
                new RxPermissions(mActivity)
                        .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                        .subscribe(granted -> {
                            if (granted) {
                                mIsHasLocationPermission = true;
                                setLocationTip(false);
                                //获取当前位置
                                GDLocationUtil mGDLocationUtil = new GDLocationUtil(mContext);
                                mGDLocationUtil.getCurrentLocation(aMapLocation -> {
                                    // A null location leaves the stored coordinates and the list
                                    // as they are.
                                    if (aMapLocation != null) {
                                        SPUtils spUtils = SPUtils.getInstance("app_config");
                                        spUtils.put("lat", String.valueOf(aMapLocation.getLatitude()));
                                        spUtils.put("lon", String.valueOf(aMapLocation.getLongitude()));
                                        //刷新列表，获取附近信息
                                        getNoveltyList(true);
                                    }
                                });
                            } else {
                                mIsHasLocationPermission = false;
                                setLocationTip(true);
                            }
                        });
            }
        }
    }

    @Override
    protected void init() {
        initData();
        initSwipeRefresh(smartRefreshLayout);
        initRecyclerview(recyclerview);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recommended mode has no location handling.
        if (mType != 2) return;
        // Rechecked on every resume, since the permission may have changed outside the app.
        setNearByTipStatus();
        //判断页面可见后权限状态
        boolean hasLocationPermission = FMAppInfoUtils.checkPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // No change since the last check, so the list is not reloaded on every resume.
        if (mIsHasLocationPermission == hasLocationPermission) {
            return;
        }
        mIsHasLocationPermission = hasLocationPermission;
        if (hasLocationPermission) {
            setLocationTip(false);
        } else {
            setLocationTip(true);
        }
        // 权限变化后重新刷新列表
        getNoveltyList(true);
    }

    private void initData() {
        mType = getArguments().getInt("type", 1);//1.推荐，2附近
    }


    /**
     * true slides the tip into view (direction 2); false slides it up out of view (direction 1).
     */
    private void setLocationTip(boolean isShow) {
        startTranslationAnim(locationTip, isShow ? 2 : 1);
    }

    private void startTranslationAnim(View view, int movingDirection) {
        // Starting from the current offset lets a new slide continue from wherever a previous one
        // left the view; hiding moves it up by its own height, so a 120px tip ends at -120.
        float from = view.getTranslationY();
        int height = view.getHeight();
        Animator animator = null;
        switch (movingDirection) {
            case 1://隐藏
                animator = AnimUtil.createPropertyAnim(view, "translationY", null, 1000, from, -height);
                break;
            case 2://显示
                animator = AnimUtil.createPropertyAnim(view, "translationY", null, 1000, from, 0);
                break;
            default:
                break;
        }
        // Showing makes the view visible as the slide begins, and hiding sets GONE only when the
        // slide ends, so the view stays drawn while it moves.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                switch (movingDirection) {
                    case 2:
                        view.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                switch (movingDirection) {
                    case 1:
                        view.setVisibility(View.GONE);
                        break;
                }
            }
        });
        animator.start();
    }

    private void initSwipeRefresh(SmartRefreshLayout refreshLayout) {
        // Only load-more is used; page one is reloaded through getNoveltyList(true).
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);//是否在列表不满一页时候开启上拉加载功能
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            // Example: count 25 with 10 per page; after three pages the adapter holds 25 items, so
            // the next pull marks load-more finished instead of requesting page 4.
            if (mNoveltyAdapter.getData().size() >= mTotalCount) {
                refreshlayout.setLoadmoreFinished(true);
                refreshlayout.finishLoadmore();
            } else {
                getNoveltyList(false);
            }
        });
    }


    private void initRecyclerview(RecyclerView recyclerview) {
        List<MultiItemSectionEntity> mDatas = new ArrayList<>();
        mNoveltyAdapter = new MultiItemSectionAdapter(mDatas);
        recyclerview.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        int inSet = ConvertUtils.dp2px(10);
        int itemDecorationCount = recyclerview.getItemDecorationCount();
        if (itemDecorationCount > 0) {
            for (int i = 0; i < itemDecorationCount; i++) {
                recyclerview.removeItemDecorationAt(i);
            }
        }
        recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The even span gets the inset on both sides and the odd span only on its right,
                // so with 10dp the two outer edges and the centre gutter all end up 10dp wide.
                int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                if (spanIndex % 2 == 0) {
                    outRect.right = outRect.left = inSet;
                } else {
                    outRect.right =  inSet;
                }
                // Positions 0 and 1 fill the first row of the two spans, so only they get a top
                // inset; every item gets the bottom inset.
                if (childAdapterPosition < 2) {
                    outRect.top = inSet;
                }
                outRect.bottom = inSet;
            }
        });
        mNoveltyAdapter.setSpanSizeLookup((gridLayoutManager, position) -> {
            return mDatas.get(position).getSpanSize();
        });
        mNoveltyAdapter.bindToRecyclerView(recyclerview);

        // Shown while the adapter is empty; updateEmptyView later receives 200 on success or the
        // error code on failure.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_no_net_null_data, null);
        emptyView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.window_background));
        mNoveltyAdapter.setEmptyView(emptyView);

        mNoveltyAdapter.setOnItemClickListener((adapter, view, position) -> {
            NoveltyDto noveltyDto = mNoveltyAdapter.getData().get(position).getNoveltyDto();
            // Entries without a NoveltyDto ignore taps.
            if (noveltyDto == null) return;
            if (noveltyDto.getType() == 1) {
                ShortVideoActivity.newInstance(mActivity, 303, noveltyDto.getNovelty_id());
            } else {
                //跳转到详情
                NoveltyDetailActivity.launchActivity(mContext, noveltyDto.getNovelty_id());
            }
        });
        //点赞
        mNoveltyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.like_counts_tv:
                    AppData appData = new AppData();
                    UserDto loginUser = appData.getLoginUser(mContext);
                    // Liking needs a logged-in user; without one a warning shows and the login
                    // screen opens, and no request is sent.
                    if (loginUser == null) {
                        RxToast.warning(mContext.getString(R.string.login_first));
                        new LoginActivity().launchActivity(mContext, true);
                        return;
                    }
                    NoveltyDto noveltyDto = mNoveltyAdapter.getData().get(position).getNoveltyDto();
                    if (noveltyDto == null) return;

                    //被评论项的Id
                    int novelty_id = noveltyDto.getNovelty_id();
                    // Count and state are captured before the request, and the success handler
                    // computes from them: liked with 5 becomes unliked with 4, unliked with 5
                    // becomes liked with 6.
                    int like_count = noveltyDto.getLike_count();
                    int is_like = noveltyDto.getIs_like();//点赞状态 1：点赞 0：取消点赞

                    mReviewService = mReviewService == null ? new ReviewService() : mReviewService;
                    // The third argument is the requested state: 1 when the item is currently
                    // unliked, 0 when it is liked.
                    mRxManager.add(mReviewService.reviewTargetLike(novelty_id, 10, is_like == 0 ? 1 : 0)
                            .subscribe(new ResponseSubscriber<Object>() {
                                @Override
                                protected void resonpseOnNext(Object o) {
                                    //改变视图防止重载
                                    if (is_like == 0) {
                                        noveltyDto.setLike_count(like_count + 1);//点赞数量加1
                                        noveltyDto.setIs_like(1);//修改点赞状态-点赞
                                    } else if (is_like == 1) {
                                        noveltyDto.setLike_count(like_count - 1);//点赞数量减1
                                        noveltyDto.setIs_like(0);//修改点赞状态,取消点赞
                                    }
                                    //改变UI
                                    if (view instanceof TextView) {
                                        TextView textView = (TextView) view;
                                        Drawable likeDrawable = noveltyDto.getIs_like() == 0 ? ContextCompat.getDrawable(mContext, R.drawable.review_like) : DrawableUtil.tintDrawable(mContext,  R.drawable.review_like, R.color.find_details_orange);
                                        // setCompoundDrawables draws with the drawable's own
                                        // bounds, so they must be set; the orange tint marks a
                                        // liked item.
                                        likeDrawable.setBounds(0, 0, 70, 70);
                                        textView.setCompoundDrawables(likeDrawable, null, null, null);
                                        textView.setText(noveltyDto.getLike_count() + "");
                                    }
                                }

                                @Override
                                protected void resonpseOnError(int code, String error) {
                                    RxToast.warning(error);
                                }
                            }));
                    break;
                default:
                    break;
            }
        });
    }

    //附近提示tip
    private void setNearByTipStatus() {
        // The tip shows only when the last response set system_recommendation to 1 and location
        // permission is held.
        if (mType != 2) return;
        boolean hasLocationPermission = FMAppInfoUtils.checkPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (mSystemRecommendation == 1 && hasLocationPermission) {
            nearbyTipTv.setVisibility(View.VISIBLE);
        } else {
            nearbyTipTv.setVisibility(View.GONE);
        }
    }

    /**
     * 获取新鲜事列表
     *
     * @param isClearData true:清空列表数据
     */
    public void getNoveltyList(boolean isClearData) {
        // Page one replaces the list, any other page appends to it; the page counter moves before
        // the request is sent and steps back if a load-more fails.
        if (isClearData) {
            mPage = 1;
        } else {
            mPage++;
        }
        // Remembered so the error handler only steps the page back when no later call has moved
        // mPage since this request started.
        int requestPage = mPage;
        mNoveltyService = mNoveltyService == null ? new NoveltyService() : mNoveltyService;
        mRxManager.add(mNoveltyService.noveltyList(mType, mPage, mPerPage)
                .subscribe(new ResponseSubscriber<NoveltyListDto>() {
                    @Override
                    protected void resonpseOnNext(NoveltyListDto noveltyListDto) {
                        if (mNoveltyRefreshCallBack != null) {
                            mNoveltyRefreshCallBack.refreshFinish();
                        }

                        // A null body keeps the previous recommendation flag.
                        if (noveltyListDto != null) {
                            mSystemRecommendation = noveltyListDto.getSystem_recommendation();
                        }
                        setNearByTipStatus();
                        mNoveltyAdapter.updateEmptyView(200);
                        smartRefreshLayout.finishLoadmore();
                        // Re-enables load-more, which the load-more listener switches off once the
                        // total is reached, so a fresh page one can page again.
                        smartRefreshLayout.setLoadmoreFinished(false);

                        //清空数据
                        if (isClearData) {
                            // The list is cleared only when a response arrives, so old items stay
                            // visible while loading; a null body still leaves the list empty.
                            mNoveltyAdapter.setNewData(null);
                        }
                        if (noveltyListDto == null) return;
                        // The total changes only when a body is present.
                        mTotalCount = noveltyListDto.getCount();
                        List<NoveltyDto> noveltyDtoList = noveltyListDto.getList();
                        if (noveltyDtoList == null || noveltyDtoList.isEmpty()) return;
                        for (NoveltyDto noveltyDto : noveltyDtoList) {
                            // Nearby items are flagged to show their distance.
                            if (mType == 2) {
                                // 附近列表显示距离
                                noveltyDto.setIs_show_distance(true);
                            }
                            mNoveltyAdapter.addData(new MultiItemSectionEntity(MultiItemSectionEntity.NOVELTY_ITEM, noveltyDto));
                        }

                    }

                    @Override
                    protected void resonpseOnError(int code, String error) {

                        if (mNoveltyRefreshCallBack != null) {
                            mNoveltyRefreshCallBack.refreshFinish();
                        }
                        // Example: a page-3 load-more fails while mPage is still 3, so mPage
                        // returns to 2 and the next pull asks for 3 again. If a page-one reload
                        // has reset mPage to 1 in the meantime, the check leaves it alone.
                        if (!isClearData && mPage == requestPage) {
                            mPage--;
                        }
                        mNoveltyAdapter.updateEmptyView(code);
                        smartRefreshLayout.finishLoadmore();
                        smartRefreshLayout.setLoadmoreFinished(false);
                        RxToast.warning(error);
                    }
                }));
    }

    /**
     * 列表加载完成回调
     */
    public interface NoveltyRefreshCallBack {

        void refreshFinish();
    }

    /**
     * Replaces any earlier callback; null stops the notifications.
     */
    public void setNoveltyRefreshCallBack(NoveltyRefreshCallBack noveltyRefreshCallBack) {
        mNoveltyRefreshCallBack = noveltyRefreshCallBack;
    }
}
