/*
 * Shows a paged two-column staggered grid of novelty posts loaded from NoveltyService for the list
 * type in mType, and lets the user open, like and publish posts. init sets the fab icon, the
 * load-more behaviour and the recycler view with its adapter, but no request starts until the
 * fragment first becomes visible. getNoveltyList and the load-more listener share mPage and
 * mTotalCount: each response replaces the total, and the listener stops asking for pages once the
 * adapter holds that many entries. Like taps toggle the like through ReviewService and patch the
 * tapped item and its text view in place.
 */
package com.talvedor.findmacau.shortvideo.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.mivoto.targetjumpintercept.action.SingleCall;
import com.luck.picture.lib.config.PictureMimeType;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.assist.LoginValid;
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
import com.talvedor.findmacau.novelty.activity.PublishNoveltyActivity;
import com.talvedor.findmacau.novelty.fragment.NoveltyFragment;
import com.talvedor.findmacau.shortvideo.ShortVideoActivity;
import com.talvedor.findmacau.utils.AnimUtil;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.FMAppInfoUtils;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

public class NoveltyHotFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.novelty_fab)
    FloatingActionButton noveltyFabBtn;

    /**
     * Passed as the list type to noveltyList; a value of 2 also makes onResume reload and marks
     * items to show distance. It starts at 1 and nothing here changes it.
     */
    private int mType = 1;
    private NoveltyService mNoveltyService;
    /**
     * One-based page index, moved before each request and stepped back when a load-more fails.
     */
    private int mPage = 1;
    private int mPerPage = 10;
    private MultiItemSectionAdapter mNoveltyAdapter;
    /**
     * Starts at 100 so load-more can run before any response arrives; each non-null response
     * replaces it with dto.getCount().
     */
    private int mTotalCount = 100;
    /**
     * Told refreshFinish after every list response, success or error, if one is set.
     */
    private NoveltyFragment.NoveltyRefreshCallBack mNoveltyRefreshCallBack;
    private ReviewService mReviewService;

    private int mSystemRecommendation;

    /**
     * Stores "status" and "tab_title" in a new Bundle on the fragment passed in and returns that
     * same instance.
     */
    public static NoveltyHotFragment newInstance(String param1, String param2, NoveltyHotFragment noveltyFragment) {
        Bundle args = new Bundle();
        args.putString("status", param1);
        args.putString("tab_title", param2);
        noveltyFragment.setArguments(args);
        return noveltyFragment;
    }

    @OnClick(R.id.novelty_fab)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.novelty_fab:
                FMEventUtils.getInstance( mActivity).onUMEvent("kNoveltyEventKeyPostUserClick");
                // SingleCall runs the publish launch, with the image mime type, only after the
                // LoginValid check passes.
                SingleCall.getInstance().setAction(() -> PublishNoveltyActivity.launchActivity(mActivity, PictureMimeType.ofImage())).addValid(new LoginValid(mActivity)).doCall();
                break;
        }
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        // The first page is requested here, not in init, so the request waits until the user first
        // sees this fragment.
        getNoveltyList(true);
    }

    @Override
    protected void init() {
        // initRecyclerview creates mNoveltyAdapter, which the load-more listener from
        // initSwipeRefresh reads; that listener only fires later, so this order is enough.
        initData();
        initSwipeRefresh(smartRefreshLayout);
        initRecyclerview(recyclerview);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only type 2 reloads page 1 on every resume; type 1 keeps what it has loaded.
        switch (mType) {
            case 1:
                break;
            case 2:
                getNoveltyList(true);
                break;
        }
    }

    private void initData() {
        // The fab image depends on whether the local language is simplified Chinese.
        if (FMAppInfoUtils.localLanguageIsSimplified(mActivity)) {
            noveltyFabBtn.setImageResource(R.drawable.push_cn);
        } else {
            noveltyFabBtn.setImageResource(R.drawable.push_tw);
        }
    }


    /**
     * Direction 1 slides the view up by its own height over 1000 ms and hides it at the end;
     * direction 2 slides it back to 0 and shows it at the start. With a height of 150 px,
     * direction 1 animates translationY from its current value to -150.
     */
    private void startTranslationAnim(View view, int movingDirection) {
        Animator animator = null;
        float translationY = view.getTranslationY();
        int viewHeight = view.getHeight();
        switch (movingDirection) {
            case 1:
                animator = AnimUtil.createPropertyAnim(view, "translationY", null, 1000, translationY, -viewHeight);
                break;
            case 2:
                animator = AnimUtil.createPropertyAnim(view, "translationY", null, 1000, translationY, 0);
                break;
        }
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                switch (movingDirection) {
                    case 1:
                        break;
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
                    case 2:
                        break;
                }
            }
        });
        animator.start();

    }

    private void initSwipeRefresh(SmartRefreshLayout refreshLayout) {
        // Pull-to-refresh is off; only load-more pages the list. It stays enabled when content is
        // short, so a first page that doesn't fill the screen can still ask for more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnLoadmoreListener(layout -> {
            // With 20 entries loaded and mTotalCount 20, load-more is marked finished and no
            // request is made; with 10 of 20, the next page is requested.
            if (mNoveltyAdapter.getData().size() >= mTotalCount) {
                layout.setLoadmoreFinished(true);
                layout.finishLoadmore();
            } else
                getNoveltyList(false);
        });
    }

    private void initRecyclerview(RecyclerView recyclerview) {
        List<MultiItemSectionEntity> multiItemSections = new ArrayList<>();
        mNoveltyAdapter = new MultiItemSectionAdapter(multiItemSections);
        // Two columns stacked vertically, so item heights can differ.
        recyclerview.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        int dp = ConvertUtils.dp2px(10);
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
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                int spanIndex = layoutParams.getSpanIndex();
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                // Even spans get 10 dp on both sides and odd spans only on the right, so the outer
                // edges and the gap between columns each come to 10 dp.
                if (spanIndex % 2 == 0) {
                    outRect.left = outRect.right = dp;
                } else {
                    outRect.right = dp;
                }
                // only the first row gets a top gap
                if (childAdapterPosition < 2) {
                    outRect.top = dp;
                }
                // Every item gets a 10 dp bottom gap, which spaces rows after the first.
                outRect.bottom = dp;
            }
        });
        // Each entity decides its own span size.
        mNoveltyAdapter.setSpanSizeLookup((gridLayoutManager, pos) -> multiItemSections.get(pos).getSpanSize());
        mNoveltyAdapter.bindToRecyclerView(recyclerview);
        // Shown by the adapter while there is no data; updateEmptyView is called with a status
        // code after each list response.
        View nullDataView = getLayoutInflater().inflate(R.layout.layout_no_net_null_data, null);
        nullDataView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.window_background));
        mNoveltyAdapter.setEmptyView(nullDataView);
        mNoveltyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Entries without a NoveltyDto ignore taps. Type 1 posts open ShortVideoActivity,
            // passing 303 and the post id; any other type opens NoveltyDetailActivity.
            NoveltyDto noveltyDto = mNoveltyAdapter.getData().get(position).getNoveltyDto();
            if (noveltyDto == null) return;
            if (noveltyDto.getType() == 1) {//视频点进去
                ShortVideoActivity.newInstance(mActivity, 303, noveltyDto.getNovelty_id());
            } else {//图文点进去
                NoveltyDetailActivity.launchActivity(mContext, noveltyDto.getNovelty_id());
            }

        });
        mNoveltyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.like_counts_tv:
                    // Liking needs a logged-in user; without one, a toast is shown and the login
                    // screen opens instead.
                    UserDto loginUser = new AppData().getLoginUser(mContext);
                    if (loginUser == null) {
                        RxToast.warning(mContext.getString(R.string.login_first));
                        new LoginActivity().launchActivity(mContext, true);
                        return;
                    }
                    NoveltyDto noveltyDto = mNoveltyAdapter.getData().get(position).getNoveltyDto();
                    if (noveltyDto == null) return;
                    int novelty_id = noveltyDto.getNovelty_id();
                    // The count and like state are read before the request, and the success
                    // handler works from these values, not from whatever the item holds when the
                    // response arrives.
                    int like_count = noveltyDto.getLike_count();
                    int is_like = noveltyDto.getIs_like();
                    mReviewService = mReviewService == null ? new ReviewService() : mReviewService;
                    // Sends 1 to like when is_like is 0 and 0 otherwise, with the post id and 10.
                    mRxManager.add(mReviewService.reviewTargetLike(novelty_id, 10, is_like == 0 ? 1 : 0).subscribe(new ResponseSubscriber<Object>() {
                        @Override
                        protected void resonpseOnNext(Object o) {
                            // For example, is_like 0 and like_count 5 become 1 and 6; is_like 1
                            // and 5 become 0 and 4; any other is_like leaves the item unchanged.
                            if (is_like == 0) {
                                noveltyDto.setLike_count(like_count + 1);
                                noveltyDto.setIs_like(1);
                            } else if (is_like == 1) {
                                noveltyDto.setLike_count(like_count - 1);
                                noveltyDto.setIs_like(0);
                            }
                            // The view is redrawn only when it is a TextView: the plain icon when
                            // unliked, the orange-tinted one when liked, both with fixed 70 by 70
                            // pixel bounds, beside the new count.
                            if(view instanceof TextView){
                                TextView likeCountTv= (TextView) view;
                                Drawable drawable = null;
                                if (noveltyDto.getIs_like() == 0) {
                                    drawable = ContextCompat.getDrawable(mContext, R.drawable.review_like);
                                } else {
                                    drawable = DrawableUtil.tintDrawable(mContext, R.drawable.review_like, R.color.find_details_orange);
                                }
                                drawable.setBounds(0,0,70,70);
                                likeCountTv.setCompoundDrawables(drawable,null,null,null);
                                likeCountTv.setText(""+noveltyDto.getLike_count());
                            }
                        }

                        @Override
                        protected void resonpseOnError(int code, String message) {
                            // On failure only a toast is shown; the item and the view keep their
                            // old state.
                            RxToast.warning(message);
                        }
                    }));
                    break;
            }

        });
    }

    /**
     * isClearData resets to page 1. Otherwise the next page is requested. The page number moves
     * before the request, and a failed load-more steps mPage back.
     */
    public void getNoveltyList(boolean isClearData) {
        if (isClearData) mPage = 1;
        else mPage++;
        // The service is created on first use and reused for every later page.
        mNoveltyService = mNoveltyService == null ? new NoveltyService() : mNoveltyService;
        mRxManager.add(mNoveltyService.noveltyList(mType, mPage, mPerPage).subscribe(new ResponseSubscriber<NoveltyListDto>() {
            @Override
            protected void resonpseOnNext(NoveltyListDto dto) {
                if (mNoveltyRefreshCallBack != null) mNoveltyRefreshCallBack.refreshFinish();
                if (dto != null) mSystemRecommendation = dto.getSystem_recommendation();
                // A success passes 200 to the empty view, while a failure passes the error code it
                // received.
                mNoveltyAdapter.updateEmptyView(200);
                smartRefreshLayout.finishLoadmore();
                // Load-more is re-enabled after every response, even if the listener earlier
                // marked it finished.
                smartRefreshLayout.setLoadmoreFinished(false);
                // Old entries are cleared only when a page-1 request succeeds, so a failed reload
                // keeps the current list visible.
                if (isClearData) mNoveltyAdapter.setNewData(null);
                if (dto == null) return;
                // This total is what the load-more listener compares the adapter size against.
                mTotalCount = dto.getCount();
                List<NoveltyDto> list = dto.getList();
                if (list == null || list.isEmpty()) return;
                for (NoveltyDto noveltyDto : list) {
                    if (mType == 2) {
                        noveltyDto.setIs_show_distance(true);
                    }
                    mNoveltyAdapter.addData(new MultiItemSectionEntity(MultiItemSectionEntity.NOVELTY_ITEM, noveltyDto));
                }

            }

            @Override
            protected void resonpseOnError(int code, String message) {
                if (mNoveltyRefreshCallBack != null) mNoveltyRefreshCallBack.refreshFinish();
                // If page 3 fails, mPage goes back to 2, so the next load-more asks for page 3
                // again.
                if (!isClearData) mPage--;
                mNoveltyAdapter.updateEmptyView(code);
                smartRefreshLayout.finishLoadmore();
                smartRefreshLayout.setLoadmoreFinished(false);
                RxToast.warning(message);
            }
        }));
    }

    /**
     * The callback type comes from NoveltyFragment, not from the nested interface below.
     */
    public void setNoveltyRefreshCallBack(NoveltyFragment.NoveltyRefreshCallBack noveltyRefreshCallBack) {
        mNoveltyRefreshCallBack = noveltyRefreshCallBack;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot_novelty;
    }

    public interface NoveltyRefreshCallBack {
        void refreshFinish();
    }

}
