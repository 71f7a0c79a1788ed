/*
 * Shows a two-column staggered feed of novelties filtered either by a tag or by a location, chosen
 * by the "type" extra that one of the two launchActivity overloads puts in the Intent. init sets
 * up the views, reads the extras into mTagName or mLat/mLon, then requests the first page.
 * Pull-to-refresh, load-more and the delete event all go through getLabelLocationNoveltyList,
 * which keeps mPage and mTotalCount in step with the server's replies. A header view holds the
 * label, the count tip and, in location mode, a navigation row that opens a map-app chooser.
 * Scrolling fades the toolbar and title in over the header's height and flips the back icon's
 * selected state.
 */
package com.talvedor.findmacau.novelty.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivoto.targetjumpintercept.action.SingleCall;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.tools.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.assist.LoginValid;
import com.talvedor.findmacau.auth.activity.LoginActivity;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.NoveltyDto;
import com.talvedor.findmacau.data.remote.dto.NoveltyListDto;
import com.talvedor.findmacau.data.remote.dto.UserDto;
import com.talvedor.findmacau.data.remote.service.NoveltyService;
import com.talvedor.findmacau.data.remote.service.ReviewService;
import com.talvedor.findmacau.main.adapter.MultiItemSectionAdapter;
import com.talvedor.findmacau.main.adapter.MultiItemSectionEntity;
import com.talvedor.findmacau.map.assist.ThirdMapsManager;
import com.talvedor.findmacau.shortvideo.ShortVideoActivity;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.FMAppInfoUtils;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.StatusBarUtil;
import com.talvedor.findmacau.utils.qmui.QMUIStatusBarHelper;
import com.talvedor.fmcore.helper.rxbus.RxBus;
import com.talvedor.fmcore.helper.rxbus.RxBusReact;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

public class LabelLocationNoveltyActivity extends BaseActivity {


    @BindView(R.id.tool_bar)
    View toolBar;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.novelty_rlv)
    RecyclerView noveltyRlv;
    @BindView(R.id.novelty_fab)
    FloatingActionButton noveltyFabBtn;
    /**
     * headerHeight is read from the header the first time the list scrolls, scrollY is the running
     * sum of scroll deltas, and alpha is the toolbar opacity in the 0 to 255 range.
     */
    private int headerHeight;
    private int scrollY;
    private float alpha = 0;

    private MultiItemSectionAdapter mNoveltyAdapter;
    private NoveltyService mNoveltyService;
    private ReviewService mReviewService;

    /**
     * mPage is the last page that loaded successfully. mTotalCount stays at 100 until the first
     * response replaces it with the server count.
     */
    private int mPage = 1;
    private int mPerPage = 10;
    private int mTotalCount = 100;

    /**
     * mTagName is only set in tag mode and mLat/mLon only in location mode. The unset ones stay
     * null and are passed to the list request as they are.
     */
    private String mTagName;
    private Double mLat;
    private Double mLon;
    /**
     * These header views are assigned in getHeaderView and are null until initRecyclerview has
     * run.
     */
    LinearLayout naviLayout;
    TextView labelTv, tipTv;
    ImageView iconIv;
    View headerView;

    /**
     *
     * @param tagName 标签名称
     */
    public static void launchActivity(Context context, String tagName) {
        // Tag mode is type 1, and only the tag name is sent.
        Intent intent = new Intent();

        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putString("tag_name", tagName);
        intent.putExtras(bundle);

        intent.setClass(context, LabelLocationNoveltyActivity.class);
        context.startActivity(intent);
    }

    /**
     *
     * @param address  位置名称
     */
    public static void launchActivity(Context context, @NonNull String address, double lat, double lon) {
        // Location mode is type 2. The address becomes the title, and the coordinates drive both
        // the list query and navigation.
        Intent intent = new Intent();

        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        bundle.putString("address", address);
        bundle.putDouble("lat", lat);
        bundle.putDouble("lon", lon);
        intent.putExtras(bundle);

        intent.setClass(context, LabelLocationNoveltyActivity.class);
        context.startActivity(intent);
    }

    /**
     * Any delete event reloads the list from page 1. The event arguments are not read.
     */
    @RxBusReact(clazz = Integer.class, tag = "EVENT_NOVELTY_DELETE")
    public void onDeleteNovelty(int novelty, String userSid) {
        getLabelLocationNoveltyList(true);
    }

    @OnClick({R.id.back_iv, R.id.novelty_fab})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.novelty_fab:
                // The analytics event is logged on every tap, before the login check decides
                // whether the publish screen opens.
                FMEventUtils.getInstance(this).onUMEvent("kNoveltyEventKeyLocationNoveltyPostUserClick");
                LabelLocationNoveltyActivity act = this;
                // The publish action is wrapped in SingleCall with a LoginValid added, so doCall
                // runs it behind that login check.
                SingleCall.getInstance()
                        .setAction(()-> {
                            PublishNoveltyActivity.launchActivity(act, PictureMimeType.ofImage());
                        })
                        .addValid(new LoginValid(this))
                        .doCall();
                break;
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        RxBus.getDefault().register(this);
        // initView must run before initData, because initView inflates the header (through
        // initRecyclerview) that sets labelTv, iconIv and naviLayout, which initData writes to.
        initView();
        initData();
        getLabelLocationNoveltyList(true);
        // The FAB image is picked by locale, using a simplified-Chinese drawable or the other one.
        if(FMAppInfoUtils.localLanguageIsSimplified(this)) {
            noveltyFabBtn.setImageResource(R.drawable.push_cn);
        }else {
            noveltyFabBtn.setImageResource(R.drawable.push_tw);
        }
    }

    private void initData() {
        // With no extras, the tag and coordinates all stay null and the list is still requested.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null)
            return;

        // A missing "type" reads as 0, which matches neither branch, so the header keeps its
        // layout defaults.
        int type = bundle.getInt("type");
        if (type == 1) {  // 标签
            mTagName = bundle.getString("tag_name", "");
            titleTv.setText("#" + mTagName);
            labelTv.setText("#" + mTagName);
            iconIv.setImageResource(R.drawable.bg_novelty_label);
        } else if (type == 2) { // 位置
            String address = bundle.getString("address", "");
            iconIv.setImageResource(R.drawable.bg_novelty_location);
            // The primitive doubles are boxed into the Double fields, so in location mode they are
            // never null.
            mLat = bundle.getDouble("lat");
            mLon = bundle.getDouble("lon");
            titleTv.setText(address);
            labelTv.setText(address);
            // The address label is capped at two thirds of the screen width, for example 720px on
            // a 1080px-wide screen.
            labelTv.setMaxWidth(ScreenUtils.getScreenWidth(this) * 2 / 3);
            Drawable drawable = DrawableUtil.tintDrawable(this, R.drawable.commodity_detail_location, R.color.white);
            // setCompoundDrawables draws with the bounds already set, so the 60px square must be
            // set first.
            drawable.setBounds(0, 0, 60, 60);
            labelTv.setCompoundDrawables(drawable, null, null, null);
            // The navigation row is only made visible in location mode.
            naviLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        int padding10dp = ConvertUtils.dp2px(10);
        int padding2dp = ConvertUtils.dp2px(2.5f);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        // The status bar height is added to the top padding so the toolbar content sits below the
        // status bar. For example, a 63px bar plus 2.5dp gives the top inset.
        toolBar.setPadding(padding10dp, statusBarHeight + padding2dp, padding10dp, padding2dp);

        // In the state list, the selected state shows the untinted icon and the unselected state
        // shows the white-tinted one. The scroll listener selects backIv once the list has
        // scrolled, so the icon is white over the header and normal over the toolbar.
        Drawable normalDrawable = ContextCompat.getDrawable(this, R.drawable.blue_back);
        Drawable selectedDrawable = DrawableUtil.tintDrawable(this, R.drawable.blue_back, R.color.white);

        //创建一个StateListDrawable对象
        StateListDrawable drawable = new StateListDrawable();
        // 添加选中状态的图片
        drawable.addState(new int[]{android.R.attr.state_selected, android.R.attr.state_enabled},
                normalDrawable);
        //添加默认状态的图片
        drawable.addState(new int[]{-android.R.attr.state_selected, android.R.attr.state_enabled},
                selectedDrawable);
        // Bounds are set on the state list drawable before it is handed to the ImageView.
        drawable.setBounds(0, 0, 40, 40);
        backIv.setImageDrawable(drawable);
        initSwipeRefresh(refreshLayout);
        initRecyclerview(noveltyRlv);
    }

    /**
     * 初始化SwipeRefresh(下拉刷新控件)
     */
    private void initSwipeRefresh(SmartRefreshLayout refreshLayout) {
        // Content is disabled while refreshing or loading, so rows cannot be tapped while the list
        // is about to be replaced.
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);// 控制加载更多的触发时机
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more stops once the loaded count reaches the server total. For example,
                // with a count of 23 and 23 rows, it is marked finished and no request is sent.
                if (mNoveltyAdapter.getData().size() >= mTotalCount) {
                    refreshLayout.setLoadmoreFinished(true);
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefresh();
                } else {
                    // A false flag makes getLabelLocationNoveltyList request mPage + 1 and append
                    // the results.
                    getLabelLocationNoveltyList(false);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getLabelLocationNoveltyList(true);
            }
        });
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerview(RecyclerView recyclerView) {
        LabelLocationNoveltyActivity act = this;
        List<MultiItemSectionEntity> sectionEntityList = new ArrayList<>();
        // The adapter starts with an empty list, and each response adds rows to it.
        mNoveltyAdapter = new MultiItemSectionAdapter(R.layout.adapter_section_head, sectionEntityList);
        int dp10 = ConvertUtils.dp2px(10);

        // The grid has two columns stacked vertically, so each item's spanIndex is 0 or 1.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);


        // 移除已有的ItemDecoration
        int itemDecorationCount = recyclerView.getItemDecorationCount();
        if (itemDecorationCount > 0) {
            for (int i = 0; i < itemDecorationCount; i++) {
                recyclerView.removeItemDecorationAt(i);
            }
        }
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The header row gets no spacing.
                int adapterPosition = parent.getChildAdapterPosition(view);
                // 头部视图不设置间距
                if (mNoveltyAdapter.getItemViewType(adapterPosition) == BaseQuickAdapter.HEADER_VIEW) {
                    return;
                }
                // The left column gets 10dp on both sides and the right column only on its right.
                // This gives even 10dp gaps across the row: 10 | item | 10 | item | 10.
                int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                int position = parent.getChildAdapterPosition(view);
                if (spanIndex % 2 == 0) { // 0,2,4,6
                    outRect.left = outRect.right = dp10;
                } else {                 // 1,3,5,7
                    outRect.right = dp10;
                }
                // 前两个设置顶部的间距
                if (position < 2 + mNoveltyAdapter.getHeaderLayoutCount()) {
                    outRect.top = dp10;
                }
                // Every item gets a bottom gap, which also forms the vertical spacing between
                // rows.
                outRect.bottom = dp10;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The header height is read here, after layout, because it is 0 before the first
                // layout pass. It is re-read while it is still 0.
                if (headerHeight == 0) {
                    headerHeight = headerView.getHeight();
                }
                // The offset is rebuilt from deltas, so it depends on the list starting at the
                // top.
                scrollY += dy;
                if (scrollY <= 0) {
                    alpha = 0;
                    backIv.setSelected(false);
                } else if (scrollY > 0 && scrollY <= headerHeight) {
                    // For example, with headerHeight 600 and scrollY 150, the ratio is 0.25. alpha
                    // becomes 63.75, the title alpha is 0.25, and the background alpha is 63 after
                    // the int cast.
                    float precent = (float) scrollY / headerHeight;
                    alpha = precent * 255;
                    backIv.setSelected(true);
                } else {
                    alpha = 255;
                    backIv.setSelected(true);
                }

                titleTv.setAlpha(alpha / 255);
                // mutate() lets this alpha change apply to this background without touching other
                // drawables that share its constant state.
                toolBar.getBackground().mutate().setAlpha((int) alpha);

            }
        });

        // The span size comes from each entity, and the rows added by this screen are built with a
        // span size of 1.
        mNoveltyAdapter.setSpanSizeLookup((gridLayoutManager, position) -> {
            MultiItemSectionEntity multiItemEntity = sectionEntityList.get(position);
            return multiItemEntity.getSpanSize();
        });
        // This keeps the header visible above the empty view when there are no items.
        mNoveltyAdapter.setHeaderAndEmpty(true);
        mNoveltyAdapter.setHeaderView(getHeaderView());
        // The adapter is bound to the RecyclerView before the empty layout is set by resource id,
        // because inflating it needs the bound RecyclerView as parent.
        mNoveltyAdapter.bindToRecyclerView(recyclerView);
        mNoveltyAdapter.setEmptyView(R.layout.layout_no_net_null_data);
        mNoveltyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes the adapter data without the header. Entities without a NoveltyDto
            // are ignored.
            MultiItemSectionEntity multiItemSectionEntity = mNoveltyAdapter.getData().get(position);
            NoveltyDto noveltyDto = multiItemSectionEntity.getNoveltyDto();
            if (noveltyDto == null) {
                return;
            }
            // Type 1 novelties open the short-video screen. Every other type opens the detail
            // page.
            if(noveltyDto.getType() == 1) {
                ShortVideoActivity.newInstance(act, 303, noveltyDto.getNovelty_id(), null);
            }else {
                NoveltyDetailActivity.launchActivity(act, noveltyDto.getNovelty_id());
            }

        });
        mNoveltyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.like_counts_tv) {
                // A user who is not logged in gets a warning and the login screen, and no request
                // is sent.
                UserDto user = new AppData().getLoginUser(act);
                if (user == null) {
                    RxToast.warning(getString(R.string.login_first));
                    LoginActivity loginActivity = new LoginActivity();
                    loginActivity.launchActivity(act, true);
                    return;
                }
                MultiItemSectionEntity multiItemSectionEntity = mNoveltyAdapter.getData().get(position);
                NoveltyDto noveltyDto = multiItemSectionEntity.getNoveltyDto();
                if (noveltyDto == null) {
                    return;
                }
                int noveltyId = noveltyDto.getNovelty_id();
                int likeCount = noveltyDto.getLike_count();
                // is_like 0 means not yet liked, so the request sends 1 to like and 0 to unlike.
                int dianzan = noveltyDto.getIs_like();
                if (mReviewService == null) {
                    mReviewService = new ReviewService();
                }
                // The subscription is added to mRxManager together with the list requests.
                mRxManager.add(mReviewService.reviewTargetLike(noveltyId, 10, dianzan == 0 ? 1 : 0).subscribe(new ResponseSubscriber<Object>() {
                    @Override
                    protected void resonpseOnNext(Object data) {
                        // The count changes only after the server succeeds, using the likeCount
                        // captured before the call. For example, 5 likes and not liked becomes 6
                        // likes and liked.
                        if (dianzan == 0) {
                            noveltyDto.setLike_count(likeCount + 1);
                            noveltyDto.setIs_like(1);
                        } else if (dianzan == 1) {
                            noveltyDto.setLike_count(likeCount - 1);
                            noveltyDto.setIs_like(0);
                        }

                        // The tapped view is redrawn directly, with an orange-tinted icon when
                        // liked, instead of rebinding the row.
                        if (view instanceof TextView) {
                            TextView likeTv = ((TextView) view);
                            Drawable leftDrawable;
                            if (noveltyDto.getIs_like() == 0) {
                                leftDrawable = ContextCompat.getDrawable(act, R.drawable.review_like);
                            } else {
                                leftDrawable = DrawableUtil.tintDrawable(act, R.drawable.review_like, R.color.find_details_orange);
                            }
                            // The 70px bounds are required because setCompoundDrawables uses the
                            // drawable's own bounds.
                            leftDrawable.setBounds(0, 0, 70, 70);
                            likeTv.setCompoundDrawables(leftDrawable, null, null, null);
                            likeTv.setText("" + noveltyDto.getLike_count());
                        }
                    }

                    @Override
                    protected void resonpseOnError(int errorEventCode, String message) {
                        RxToast.warning(message);
                    }
                }));
            }
        });
    }

    private View getHeaderView() {
        // The header is inflated with no parent, and its child views are cached in fields for
        // initData and the list callback to fill later.
        headerView = getLayoutInflater().inflate(R.layout.headerview_label_novelty, null);
        labelTv = (TextView) headerView.findViewById(R.id.label_tv);
        iconIv = (ImageView) headerView.findViewById(R.id.icon);
        tipTv = (TextView) headerView.findViewById(R.id.tip_tv);
        naviLayout = (LinearLayout) headerView.findViewById(R.id.navi_layout);
        // The navigation row opens the map chooser, which uses mLat/mLon and so only makes sense
        // in location mode.
        naviLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigation();
            }
        });
        return headerView;
    }

    private void getLabelLocationNoveltyList(boolean isClearData) {
        int page;
        // A refresh asks for page 1, and load-more asks for mPage + 1. mPage changes only in the
        // success callback, so a failed load-more retries the same page.
        if (isClearData) {
            page = 1;
        } else {
            page = mPage + 1;
        }
        // The service is created once and reused for later pages.
        mNoveltyService = mNoveltyService == null ? new NoveltyService() : mNoveltyService;
        mRxManager.add(mNoveltyService.noveltyLabelLocationList(mTagName, mLat, mLon, page, mPerPage).subscribe(new ResponseSubscriber<NoveltyListDto>() {
            @Override
            protected void resonpseOnNext(NoveltyListDto noveltyListDto) {
                mPage = page;
                // On success the empty view gets code 200, and on failure it gets the error code.
                mNoveltyAdapter.updateEmptyView(200);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // Load-more is re-enabled after a reply, undoing an earlier finished state from
                // onLoadmore.
                refreshLayout.setLoadmoreFinished(false);

                // Old rows are cleared only when the new page has arrived, so the list stays
                // filled while the request runs.
                if (isClearData) {
                    mNoveltyAdapter.setNewData(null);
                }
                // A null body after a refresh leaves the list empty and the count tip unchanged.
                if (noveltyListDto == null) {
                    return;
                }

                // The server count drives both the header tip and the load-more cutoff in
                // onLoadmore.
                mTotalCount = noveltyListDto.getCount();
                tipTv.setText(getString(R.string.novelty_count_tip, mTotalCount));
                List<NoveltyDto> noveltyList = noveltyListDto.getList();
                // Each novelty is wrapped as a NOVELTY_ITEM with span size 1 and appended in
                // response order.
                for (NoveltyDto novelty : noveltyList) {
                    MultiItemSectionEntity itemSectionEntity = new MultiItemSectionEntity(MultiItemSectionEntity.NOVELTY_ITEM, 1, novelty);
                    mNoveltyAdapter.addData(itemSectionEntity);
                }
            }

            @Override
            protected void resonpseOnError(int errorEventCode, String message) {
                mNoveltyAdapter.updateEmptyView(errorEventCode);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                refreshLayout.setLoadmoreFinished(false);
                RxToast.warning(message);
            }
        }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_label_location_novelty;
    }

    @Override
    protected void onDestroy() {
        // This matches the register call in init, so events stop reaching the activity once it is
        // destroyed.
        RxBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void navigation() {
        LabelLocationNoveltyActivity act = this;
        // Choices 1 to 3 open a map app with longitude before latitude. Choice 4 opens a web map
        // from the location stored in "app_config" (0.0 when missing) to this place, named by the
        // label text. Other values do nothing.
        DialogUtil.showMapAppsDialog(this, (type) -> {
            switch (type) {
                case 1:
                    ThirdMapsManager.skipAMapApp(act, mLon, mLat);
                    break;
                case 2:
                    ThirdMapsManager.skipTecentMapApp(act, mLon, mLat);
                    break;
                case 3:
                    ThirdMapsManager.skipBaiduMapApp(act, mLon, mLat);
                    break;
                case 4:
                    SPUtils spUtils= SPUtils.getInstance("app_config");
                    ThirdMapsManager.openWebMap(act,  Double.parseDouble(spUtils.getString("lat","0.0")), Double.parseDouble(spUtils.getString("lon","0.0")), "我的位置", mLat, mLon, labelTv.getText().toString(), "");
                    break;
                default:
                    break;
            }
        });
    }

}
