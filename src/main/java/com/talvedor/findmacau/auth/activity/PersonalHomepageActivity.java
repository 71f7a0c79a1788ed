/*
 * Shows one user's homepage. A list header holds the avatar, nickname and user code, and the
 * user's posts below it are paged from NoveltyService and grouped into month sections, newest
 * month first. init registers for bus events, reads the user id from the intent, builds the views
 * and loads page 1. Pull-to-refresh, load-more, the delete event and the return from the profile
 * editor all reload through getMyNoveltyList, which moves mPage and rebuilds the adapter from the
 * accumulated month map. A scroll listener fades the toolbar and title in as the header scrolls
 * out, and empty or failed results show an overlay chosen by a status code.
 */
package com.talvedor.findmacau.auth.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.mivoto.targetjumpintercept.action.SingleCall;
import com.luck.picture.lib.config.PictureMimeType;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.assist.LoginValid;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.BaseStatic;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.NoveltyDto;
import com.talvedor.findmacau.data.remote.dto.PersonalHomepageDto;
import com.talvedor.findmacau.data.remote.service.NoveltyService;
import com.talvedor.findmacau.main.adapter.MultiItemSectionAdapter;
import com.talvedor.findmacau.main.adapter.MultiItemSectionEntity;
import com.talvedor.findmacau.novelty.activity.PublishNoveltyActivity;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.utils.StatusBarUtil;
import com.talvedor.findmacau.utils.TimeUtils;
import com.talvedor.findmacau.utils.qmui.QMUIStatusBarHelper;
import com.talvedor.fmcore.helper.rxbus.RxBus;
import com.talvedor.fmcore.helper.rxbus.RxBusReact;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class PersonalHomepageActivity extends BaseActivity {


    @BindView(R.id.tool_bar)
    View toolBar;
    /**
     * These header views are not bound by ButterKnife because they live in the inflated list
     * header, so getHeaderView assigns them.
     */
    ImageView avatarIv;
    TextView nicknameTv;
    TextView idTv;
    TextView tipTv;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.novelty_rlv)
    RecyclerView noveltyRlv;
    @BindView(R.id.multi_status_cl)
    ConstraintLayout multiStatusCl;
    @BindView(R.id.empty_tv)
    TextView emptyTv;
    @BindView(R.id.publish_tv)
    TextView publishTv;
    @BindView(R.id.empty_iv)
    ImageView emptyIv;


    /**
     * Toolbar opacity on the 0 to 255 scale, recomputed on every scroll event.
     */
    private float alpha = 0;
    /**
     * Running sum of every vertical scroll delta, used as the list's offset from the top.
     */
    private int scrollY;
    /**
     * Header height in pixels, read on the first scroll because the header has no size until it
     * has been laid out.
     */
    private int headerHeight;
    private String mUserId;

    /**
     * Load-more adds to this map and only a successful refresh clears it, so it holds every post
     * loaded since that refresh.
     */
    private Map<String, List<NoveltyDto>> mGroupNoveltyListMap;//发现的资源，以月份分组
    /**
     * 1-based number of the page last requested.
     */
    private int mPage = 1;
    private int mPerPage = 10;
    /**
     * This is a placeholder until the first response replaces it with dto.getCount(). Load-more
     * stops once mPage * mPerPage reaches it.
     */
    private int mTotalCount = 100;//总条数
    private MultiItemSectionAdapter mNoveltyAdapter;
    /**
     * The inflated list header, whose height the scroll listener reads.
     */
    View headerView;
    private NoveltyService mNoveltyService;

    /**
     * 启动方法
     *
     * @param context
     * @param userId  用户id
     */
    public static void launchActivity(Context context, @NonNull String userId) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The id is stored only when it is non-empty. Otherwise initData finds no "userid" and
        // mUserId stays null.
        if (!TextUtils.isEmpty(userId)) {
            bundle.putString("userid", userId);
        }
        intent.putExtras(bundle);
        intent.setClass(context, PersonalHomepageActivity.class);
        context.startActivity(intent);
    }

    /**
     * Reloads from page 1 when a delete event arrives on the bus. The code and message are
     * ignored.
     */
    @RxBusReact(clazz = Integer.class, tag = "EVENT_NOVELTY_DELETE")
    public void onDeleteNovelty(int code, String msg) {
        getMyNoveltyList(true);
    }

    /**
     * Closes this page with RESULT_OK when the close-activity event is posted.
     */
    @RxBusReact(clazz = Integer.class, tag = "EVENT_CLOSE_ACTIVITY_FLAG")
    public void cancelAccountResult(int code, String msg) {
        setResult(RESULT_OK);
        this.finish();
    }

    @OnClick({R.id.back_iv, R.id.publish_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.publish_tv://发布
                SingleCall.getInstance().setAction(() -> {
                    PublishNoveltyActivity.launchActivity(this, PictureMimeType.ofImage());
                })
                        .addValid(new LoginValid(this))
                        .doCall();
                break;
            // tip_tv is not in the @OnClick list. Its clicks reach this switch through the
            // listener set in getHeaderView.
            case R.id.tip_tv://设置头像
                goUserInfoPage(avatarIv);
                break;
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // This registration is paired with unregister in onDestroy.
        RxBus.getDefault().register(this);
        initData();
        // initView must run before the first load, because the response callback writes to the
        // adapter and header views it creates.
        initView();
        getMyNoveltyList(true);
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mUserId = bundle.getString("userid");
        }
    }

    private void initView() {
        int dp10 = ConvertUtils.dp2px(10);
        int dp2_5 = ConvertUtils.dp2px(2.5f);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        // The top padding adds the status bar height so the toolbar content sits below it. For
        // example, a 63 px status bar and a 7 px dp2_5 give top padding 70 and bottom padding 7.
        toolBar.setPadding(dp10, statusBarHeight + dp2_5, dp10, dp2_5);


        GradientDrawable drawable = new DrawableUtil.DrawableBuilder(this)
                .setGradientColors(new int[]{R.color.colorShallowPrimary, R.color.colorPrimary})
                .setGradientOrientation(GradientDrawable.Orientation.TOP_BOTTOM)
                .setGradientRoundRadius(10)
                .createGradientDrawable();
        publishTv.setBackground(drawable);

        Drawable drawableCompat = ContextCompat.getDrawable(this, R.drawable.camera);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set first, in
        // pixels.
        drawableCompat.setBounds(0, 0, 50, 41);
        publishTv.setCompoundDrawables(drawableCompat, null, null, null);
        publishTv.setText(getString(R.string.review_send) + getString(R.string.new_find));


        Drawable enaDrawable = ContextCompat.getDrawable(this, R.drawable.blue_back);
        // The selected state shows the arrow as loaded and the unselected state shows a copy
        // tinted with the white color. The scroll listener selects the arrow once the list leaves
        // the top.
        Drawable disDrawable = DrawableUtil.tintDrawable(this, R.drawable.blue_back, R.color.white);
        //创建一个selector
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_selected, android.R.attr.state_enabled}, enaDrawable);
        stateListDrawable.addState(new int[]{-android.R.attr.state_selected, android.R.attr.state_enabled}, disDrawable);
        stateListDrawable.setBounds(0, 0, 40, 40);
        backIv.setImageDrawable(stateListDrawable);

        initSwipeRefresh(refreshLayout);
        initRecyclerview(noveltyRlv);

    }

    private void initSwipeRefresh(SmartRefreshLayout swipeRefresh) {
        swipeRefresh.setEnableNestedScroll(true);//开启NestedScrolling支持
        swipeRefresh.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        swipeRefresh.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作
        swipeRefresh.setEnableLoadmoreWhenContentNotFull(true);//在列表不满一页的时候也允许上拉加载更多
        swipeRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The adapter data holds section entities, two per month, not single items. So
                // the loaded item count is taken from the pages loaded so far.
                if (mPage * mPerPage >= mTotalCount) {
                    // 是否禁用列表的加载更多功能  禁用后，列表滚动到底部也不会自动加载更多
                    refreshlayout.setLoadmoreFinished(true);
                    refreshlayout.finishLoadmore();

                    refreshlayout.finishRefresh();
                    return;
                }
                // The end has not been reached yet, and getMyNoveltyList(false) advances mPage
                // itself. With mPerPage 10 after page 3, a total of 25 stops above, while a total
                // of 31 goes on to request page 4.
                getMyNoveltyList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getMyNoveltyList(true);
            }
        });

    }


    private void initRecyclerview(RecyclerView mRecyclerView) {

        mNoveltyAdapter = new MultiItemSectionAdapter(R.layout.adapter_section_head, new ArrayList<>());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The header is attached before binding. getHeaderView also fills headerView and the
        // header fields used later by the scroll listener and the response callback.
        mNoveltyAdapter.setHeaderAndEmpty(true);
        mNoveltyAdapter.setHeaderView(getHeaderView());
        mNoveltyAdapter.bindToRecyclerView(mRecyclerView);
        mNoveltyAdapter.setUserId(mUserId);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // headerHeight is cached once non-zero. If it is still 0, any positive scrollY
                // falls to the full-opacity branch.
                if (headerHeight == 0) {
                    headerHeight = headerView.getHeight();
                }
                scrollY += dy;
                if (scrollY <= 0) {
                    alpha = 0;
                    backIv.setSelected(false);
                } else if (scrollY > 0 && scrollY <= headerHeight) {
                    // With headerHeight 400 and scrollY 100, percent is 0.25 and alpha is 63.75.
                    // The title then gets opacity 0.25 and the background gets 63 after the int
                    // cast.
                    float percent = scrollY / (float) headerHeight;
                    alpha = 255 * percent;
                    backIv.setSelected(true);
                } else {
                    alpha = 255;
                    backIv.setSelected(true);
                }
                titleTv.setAlpha(alpha / 255);
                // mutate() gives this background its own state, so the alpha change does not reach
                // other drawables loaded from the same resource.
                toolBar.getBackground().mutate().setAlpha((int) alpha);
            }
        });
    }

    private View getHeaderView() {
        headerView = getLayoutInflater().inflate(R.layout.headerview_personal_home, null);
        avatarIv = headerView.findViewById(R.id.avatar_iv);
        nicknameTv = headerView.findViewById(R.id.nickname_tv);
        idTv = headerView.findViewById(R.id.id_tv);
        tipTv = headerView.findViewById(R.id.tip_tv);

        GradientDrawable normalDrawable = new DrawableUtil.DrawableBuilder(this)
                .setColor(R.color.window_background)
                .setGradientRoundRadius(40)
                .createGradientDrawable();

        GradientDrawable pressedDrawable = new DrawableUtil.DrawableBuilder(this)
                .setColor(R.color.gray)
                .setGradientRoundRadius(40)
                .createGradientDrawable();

        StateListDrawable stateListDrawable = new DrawableUtil.DrawableBuilder(this)
                .setStateListNormalDrawable(normalDrawable)
                .setStateListPressedDrawable(pressedDrawable)
                .createStateListDrawable();
        tipTv.setBackground(stateListDrawable);
        // tip_tv lives in the header rather than the activity layout, so its click is wired by
        // hand to the shared handler.
        tipTv.setOnClickListener(this::onViewClicked);
        return headerView;
    }

    /**
     * Shows or hides the overlay over the list. Code 200 marks a successful but empty result, and
     * its text depends on whether the viewer may publish. Codes 2702, 504 and 503 each pick their
     * own image and text, and any other code falls to the generic load-error pair.
     */
    private void dealMultiStatusView(boolean isShow, boolean isShowPublish, int errorCode) {
        if (isShow) {
            multiStatusCl.setVisibility(View.VISIBLE);
            publishTv.setVisibility(isShowPublish ? View.VISIBLE : View.GONE);
            switch (errorCode) {
                case 200:
                    emptyIv.setImageResource(R.mipmap.null_data);
                    if (isShowPublish){
                        emptyTv.setText(R.string.novelty_null_tip);
                    }else {
                        emptyTv.setText(R.string.novelty_null_tip2);
                    }
                    break;
                case 2702:
                    emptyIv.setImageResource(R.mipmap.null_data);
                    emptyTv.setText(R.string.down_shelve);
                    break;
                case 504:
                    emptyIv.setImageResource(R.mipmap.error_wifi);
                    emptyTv.setText(R.string.no_network_remind);
                    break;
                case 503:
                    emptyIv.setImageResource(R.mipmap.error_server);
                    emptyTv.setText(R.string.error_server_content);
                    break;
                default:
                    emptyIv.setImageResource(R.mipmap.error_load);
                    emptyTv.setText(R.string.error_load);
                    break;
            }
        } else {
            multiStatusCl.setVisibility(View.GONE);
        }
    }

    /**
     * Requests one page of mUserId's posts. needRefresh chooses between restarting at page 1 and
     * appending the next page. Both the success and the error callback end the refresh and
     * load-more animations and re-enable load-more.
     */
    private void getMyNoveltyList(boolean needRefresh) {
        if (needRefresh) {
            // Refresh restarts at page 1. Load-more advances the page before the request and
            // rolls it back if the request fails.
            mPage = 1;
        } else {
            mPage++;
        }
        // The service is created on the first call and reused after that.
        mNoveltyService = mNoveltyService == null ? new NoveltyService() : mNoveltyService;
        mRxManager.add(mNoveltyService.myNovelty(mPage,mPerPage,mUserId).subscribe(new ResponseSubscriber<PersonalHomepageDto>() {
            @Override
            protected void resonpseOnNext(PersonalHomepageDto dto) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                refreshLayout.setLoadmoreFinished(false);
                if (needRefresh) {
                    // A refresh empties the adapter and the month map, so the new page 1 is not
                    // merged with pages from before.
                    mNoveltyAdapter.setNewData(null);//先清空之前的数据
                    if (mGroupNoveltyListMap != null) {
                        mGroupNoveltyListMap.clear();
                    }
                }
                // isCanEdit stays 0 when dto is null, which also hides the publish button in the
                // empty overlay.
                int isCanEdit = 0;
                if (dto != null) {
                    isCanEdit = dto.getIs_can_edit_userinfo();
                    publishTv.setVisibility(isCanEdit == 1 ? View.VISIBLE : View.GONE);
                    tipTv.setVisibility(isCanEdit == 1 ? View.VISIBLE : View.GONE);
                    GlideUtil.loadCircleResource(PersonalHomepageActivity.this, dto.getIcon_url(), avatarIv);
                    nicknameTv.setText(dto.getNickname() == null ? "" : dto.getNickname());
                    titleTv.setText(dto.getNickname() == null ? "" : dto.getNickname());
                    idTv.setText(dto.getUser_code() == null ? "" : dto.getUser_code());
                    // This replaces the total that onLoadmore compares against.
                    mTotalCount = dto.getCount();
                    List<NoveltyDto> noveltyList = dto.getList();

                    try {
                        // groupByTime adds this page to the shared month map and returns that map.
                        // The loop below therefore re-adds every month loaded so far, and clearing
                        // the adapter first keeps entries from being duplicated.
                        Map<String, List<NoveltyDto>> noveltyListMap = groupByTime(noveltyList);
                        // Keys are yyyy-MM strings, which sort chronologically as text. The
                        // reversed comparator puts a later month before an earlier one.
                        TreeSet<String> treeSet = new TreeSet<>((o1, o2) -> -o1.compareTo(o2));
                        treeSet.addAll(noveltyListMap.keySet());
                        if (!treeSet.isEmpty()) {
                            mNoveltyAdapter.setNewData(null);
                            for (String date :
                                    treeSet) {
                                List<NoveltyDto> thisDateNoveltyList = noveltyListMap.get(date);
                                if (thisDateNoveltyList != null && !thisDateNoveltyList.isEmpty()) {
                                    // Each month adds two adapter entries: a section header
                                    // carrying the month key, and a content entity carrying that
                                    // month's post list.
                                    mNoveltyAdapter.addData(new MultiItemSectionEntity(true, date, false, MultiItemSectionEntity.NOVELTY, 0));
                                    mNoveltyAdapter.addData(new MultiItemSectionEntity(MultiItemSectionEntity.NOVELTY, thisDateNoveltyList));
                                }
                            }
                            //滑动到顶部
                            if (needRefresh) {
                                noveltyRlv.scrollToPosition(0);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The overlay appears only when the adapter ends up with no data, and code 200
                // selects the empty-result text.
                dealMultiStatusView(mNoveltyAdapter.getData().isEmpty(), isCanEdit == 1, 200);
            }

            @Override
            protected void resonpseOnError(int code, String msg) {
                if (!needRefresh) {
                    // A failed load-more rolls back its increment. For example, failing on page 3
                    // returns mPage to 2, so the next load-more asks for page 3 again.
                    mPage--;
                }
                // The error overlay is shown for any failure, even when earlier pages remain in
                // the list, and the publish button is hidden.
                dealMultiStatusView(true, false, code);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                refreshLayout.setLoadmoreFinished(false);
                RxToast.warning(msg);
            }
        }));
    }


    private Map<String, List<NoveltyDto>> groupByTime(List<NoveltyDto> noveltyList) throws Exception {
        // The map is created on first use and otherwise kept, which is how pages accumulate.
        mGroupNoveltyListMap = mGroupNoveltyListMap == null ? new HashMap<>() : mGroupNoveltyListMap;
        try {
            for (NoveltyDto dto :
                    noveltyList) {
                // Each post is keyed by its create_time formatted as yyyy-MM. Posts from the same
                // month share one list, in the order the server sent them.
                String dateStr = TimeUtils.getNormalTimes(dto.getCreate_time(), "yyyy-MM");
                if (mGroupNoveltyListMap.containsKey(dateStr)) {
                    List<NoveltyDto> itemNoveltyList = mGroupNoveltyListMap.get(dateStr);
                    itemNoveltyList.add(dto);
                } else {
                    List<NoveltyDto> newNoveltyList = new ArrayList<>();
                    newNoveltyList.add(dto);
                    mGroupNoveltyListMap.put(dateStr, newNoveltyList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mGroupNoveltyListMap;
    }

    private void goUserInfoPage(ImageView ivUser) {
        // With no logged-in user, the login page opens instead of the editor.
        if (new AppData().getLoginUser(this) == null) {
            new LoginActivity().launchActivity(this, true);//未登录，跳转到登录页面
        } else if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and later, the avatar is passed as a shared element named avatar_image for
            // the transition into the edit screen.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, new Pair<View, String>(ivUser, "avatar_image"));
            new UpdateUserInfoActivity().launchActivity(this, BaseStatic.REQUEST_CODE_USER_INFO, options.toBundle());
        } else {
            new UpdateUserInfoActivity().launchActivity(this, BaseStatic.REQUEST_CODE_USER_INFO);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BaseStatic.REQUEST_CODE_USER_INFO) {//从编辑资料页回来
            //刷新列表
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown so bus events no longer reach this finishing
        // activity.
        RxBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_homepage;
    }
}
