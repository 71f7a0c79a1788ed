/*
 * Shows the detail screen of one novelty post: the id comes from the launching intent, and a
 * presenter is asked for the post detail and the first page of reviews. Its callbacks fill the
 * photo banner, author row, tag-aware rich text, like state, share data, review preview and
 * recommendation sections. The fields mNoveltyId, mSourceType, mIsLike, mLikeCount, the share
 * strings, mLat/mLon and mUserId are written by those callbacks and read by the click handlers,
 * share and navigation. A scroll listener fades the toolbar and divider backgrounds over the
 * banner's height and swaps the toolbar icons. init must register RxBus and attach the presenter
 * before any request; onDestroy undoes both and nulls the presenter.
 */
package com.talvedor.findmacau.novelty.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.mivoto.targetjumpintercept.action.SingleCall;
import com.ms.banner.Banner;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.assist.LoginValid;
import com.talvedor.findmacau.auth.activity.LoginActivity;
import com.talvedor.findmacau.auth.activity.PersonalHomepageActivity;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.data.remote.dto.DatasDto;
import com.talvedor.findmacau.data.remote.dto.NoveltyDetailDto;
import com.talvedor.findmacau.data.remote.dto.NoveltyDto;
import com.talvedor.findmacau.data.remote.dto.NoveltyTagDto;
import com.talvedor.findmacau.data.remote.dto.ReviewListDto;
import com.talvedor.findmacau.data.remote.dto.ShareModelDto;
import com.talvedor.findmacau.data.remote.dto.ShopDto;
import com.talvedor.findmacau.data.remote.dto.StrategyDto;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.main.activity.ReviewDetailActivity;
import com.talvedor.findmacau.main.adapter.MultiItemSectionAdapter;
import com.talvedor.findmacau.main.adapter.MultiItemSectionEntity;
import com.talvedor.findmacau.main.adapter.ReviewAdapter;
import com.talvedor.findmacau.main.adapter.ReviewMultipleItem;
import com.talvedor.findmacau.map.assist.ThirdMapsManager;
import com.talvedor.findmacau.novelty.contract.NoveltyDetailContract;
import com.talvedor.findmacau.novelty.presenter.NoveltyDetailPresenter;
import com.talvedor.findmacau.store.activity.CommodityDetailActivity;
import com.talvedor.findmacau.store.activity.HotelDetailActivity;
import com.talvedor.findmacau.store.activity.LocalDetailActivity;
import com.talvedor.findmacau.store.activity.ReviewsListActivity;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.utils.StatusBarUtil;
import com.talvedor.findmacau.utils.TimeUtils;
import com.talvedor.findmacau.utils.UMUtils;
import com.talvedor.findmacau.widget.CustomLinkMovementMethod;
import com.talvedor.findmacau.widget.multiplestatuslayout.MultipleStatusLayoutManager;
import com.talvedor.findmacau.widget.richedittext.RichParserManager;
import com.talvedor.findmacau.widget.richedittext.RichTextView;
import com.talvedor.findmacau.widget.richedittext.strategy.NormalRichParser;
import com.talvedor.findmacau.widget.shineimageview.FMShineImageView;
import com.talvedor.fmcore.helper.rxbus.RxBus;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description 新鲜事详情
 */
public class NoveltyDetailActivity extends BaseActivity implements NoveltyDetailContract.View {

    /**
     * Hosts the MultipleStatusLayoutManager loading, error and no-network screens. It stays white
     * until the detail arrives, and then its background is cleared.
     */
    @BindView(R.id.status)
    View status;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.photos_count_tv)
    TextView photosCountTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.avatar_iv)
    ImageView avatarIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.content_tv)
    RichTextView contentTv;
    @BindView(R.id.null_review_tv)
    TextView nullReviewTv;
    @BindView(R.id.total_rating_root)
    LinearLayout totalRatingRoot;
    @BindView(R.id.total_rating_divide)
    View totalRatingDivide;
    @BindView(R.id.average_grade_tv)
    TextView averageGradeTv;
    @BindView(R.id.average_ratingbar)
    RatingBar averageRatingbar;
    @BindView(R.id.review_count_tv)
    TextView reviewCountTv;
    @BindView(R.id.review_header_count)
    TextView reviewHeaderCount;
    @BindView(R.id.nested_scrollview)
    NestedScrollView nestedScrollView;
    @BindView(R.id.address_layout)
    LinearLayout addressLayout;
    @BindView(R.id.like_sb)
    FMShineImageView likeSb;
    @BindView(R.id.like_count_tv)
    TextView likeCountTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.recommend_rlv)
    RecyclerView recommendRlv;
    @BindView(R.id.review_rlv)
    RecyclerView reviewRlv;
    @BindView(R.id.bottom_review_root)
    LinearLayout bottomReviewRoot;

    @BindView(R.id.review_root)
    LinearLayout reviewRoot;
    @BindView(R.id.review_header)
    LinearLayout reviewHeader;

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.delete_iv)
    ImageView deleteIv;
    @BindView(R.id.divide)
    View divide;

    /**
     * Built over the status view in initViewState. Its error and no-network listeners re-issue
     * both requests with the same page 1, size 10 arguments as init.
     */
    private MultipleStatusLayoutManager statusLayoutManager;

    /**
     * Created in init and set to null in onDestroy, which is why callbacks and dialog handlers
     * check it before use.
     */
    private NoveltyDetailContract.Presenter mPresenter;

    private MultiItemSectionAdapter mModuleAdapter;

    private ReviewAdapter mReviewAdapter;

    /**
     * Read from the "novelty_id" extra; it stays 0 if the intent carries no extras.
     */
    private int mNoveltyId;

    /**
     * Boxed so that null means the detail has not supplied coordinates yet. The address tap
     * requires both to be non-null.
     */
    private Double mLat, mLon;
    /**
     * Author id from the detail response, opened by avatar and name taps; null until the detail
     * loads.
     */
    private String mUserId;

    /**
     * These four share values are filled from the detail's share model and stay null until then.
     * They are forwarded to share(), ReviewDetailActivity and ReviewsListActivity.
     */
    private String mShareIconUrl = null;
    private String mShareContent = null;
    private String mShareTitle = null;
    public String mShareUrl = null;

    /**
     * Sent as the source type with every review, like and publish request this screen makes.
     */
    private int mSourceType = 10;
    /**
     * Set to 0 or 1 from the review response and flipped on like success. Any other value leaves
     * the like button unchanged in every branch that reads it.
     */
    private Integer mIsLike = 0;
    /**
     * Starts from the detail's like count and is then adjusted locally by one on each successful
     * like or unlike.
     */
    private Integer mLikeCount = 0;

    /**
     * Stores the id under "novelty_id", the same key initData reads back.
     */
    public static void launchActivity(Context context, int novlestID) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("novelty_id", novlestID);
        intent.putExtras(bundle);
        intent.setClass(context, NoveltyDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_novelty_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy.
        RxBus.getDefault().register(this);

        // The retry listeners set here capture mPresenter but only run on later clicks, after the
        // presenter below exists.
        initViewState();

        // The presenter is attached before either request is sent, so its callbacks have a view to
        // report to.
        mPresenter = new NoveltyDetailPresenter(this);
        mPresenter.attchView(this);

        adaptiveVirtualKeyboard(true);

        // Must run before the two fetches at the end of this method, because they send mNoveltyId;
        // skipped, the id would still be 0.
        initData();
        //初始化滚动view
        initScrollView(nestedScrollView);
        //初始化评论rlv
        initReviewRlv(reviewRlv);

        // Both adapters must exist before the requests below, because the success callbacks write
        // into mModuleAdapter and mReviewAdapter.
        initRecommendRlv(recommendRlv);

        //获取新鲜事详情
        mPresenter.getNoveltyDetail(mNoveltyId);
        //获取评论数据
        mPresenter.getReviewDatas(mNoveltyId, mSourceType, 1, 10);
    }

    /**
     * Prepares toolbar placement, the address icon, the photo-count pill and the status layout
     * with retry handlers.
     */
    private void initViewState() {
        status.setBackgroundColor(Color.WHITE);
        // Pushes the toolbar down by the status-bar height, since the scroll listener makes that
        // area transparent or tinted over the content.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
        layoutParams.setMargins(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        toolbar.setLayoutParams(layoutParams);

        Drawable locationDrawable = DrawableUtil.tintDrawable(this, R.drawable.commodity_detail_location, R.color.white);
        // setCompoundDrawables uses the drawable's own bounds, so a 50×50 pixel box is set here;
        // without bounds the icon would not be sized.
        locationDrawable.setBounds(0, 0, 50, 50);
        addressTv.setCompoundDrawables(locationDrawable, null, null, null);

        // Rounded background of radius 40 in the divider colour, used behind the photo count.
        GradientDrawable gradientDrawable = new DrawableUtil.DrawableBuilder(this)
                .setGradientRoundRadius(40)
                .setColor(R.color.divider).createGradientDrawable();
        photosCountTv.setBackground(gradientDrawable);

        statusLayoutManager = MultipleStatusLayoutManager.generate(status);
        this.statusLayoutManager.setErrorListener(view -> {
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
                mPresenter.getNoveltyDetail(mNoveltyId);
                mPresenter.getReviewDatas(mNoveltyId, mSourceType, 1, 10);
            }
        });
        this.statusLayoutManager.setNoNetworkListener(view -> {
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
                mPresenter.getNoveltyDetail(mNoveltyId);
                mPresenter.getReviewDatas(mNoveltyId, mSourceType, 1, 10);
            }
        });
    }

    /**
     * 获取数据
     */
    private void initData() {
        // Without extras the method returns early and the id stays 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        mNoveltyId = bundle.getInt("novelty_id");
    }


    /**
     * 初始化滚动布局
     */
    private void initScrollView(NestedScrollView scrollView) {
        // Starting state for the top of the page: white icons, and fully transparent toolbar and
        // divider backgrounds.
        setToolBarIcon(true);
        // mutate() keeps the alpha change on this view's drawable instead of on a drawable state
        // shared with other views using the same resource.
        toolbar.getBackground().mutate().setAlpha(0);
        divide.getBackground().mutate().setAlpha(0);
        // The cast selects the View.OnScrollChangeListener overload rather than NestedScrollView's
        // own listener type.
        scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            float altrpha = 0f;
            // There are three ranges: at or above the top the header is transparent, within the
            // banner's height it blends, and past it the header is opaque with dark icons. If the
            // banner height is 0, the middle range cannot match, so any positive scroll goes
            // straight to opaque.
            if (scrollY <= 0) {
                altrpha = 0f;
                StatusBarUtil.setTransparent(this);
                setToolBarIcon(true);
            } else if (scrollY > 0 && scrollY <= banner.getHeight()) {
                // For example, with a banner height of 600 and scrollY 150, scale is 0.25 and
                // altrpha is 63.75, which the int casts below turn into 63. The status bar colour
                // is blended a quarter of the way from transparent to statusBarColor.
                float scale = (float) scrollY / banner.getHeight();
                altrpha = 255 * scale;
                StatusBarUtil.setColor(
                        this, FMUiUtils.getCurrentColorBySystem(
                                scale, ContextCompat.getColor(this, R.color.transparent),
                                ContextCompat.getColor(this, R.color.statusBarColor)),
                        0);
                setToolBarIcon(true);
            } else {
                altrpha = 255f;
                StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.statusBarColor), 0);
                setToolBarIcon(false);
            }
            toolbar.getBackground().mutate().setAlpha((int) altrpha);
            divide.getBackground().mutate().setAlpha((int) altrpha);
            titleTv.setAlpha(altrpha);
        });
    }

    /**
     * 根据背景来设置图标颜色
     *
     * @param bigHead 是否为大的头部
     */
    private void setToolBarIcon(boolean bigHead) {
        // Chooses between white icons on a transparent header and blue icons on an opaque one,
        // each with its own scale type and padding.
        if (bigHead) {
            // Comparing the current drawable's constant state with the target resource makes this
            // a no-op when nothing changes. Without it, every scroll event would reset the image,
            // padding and delete icon.
            if (backIv.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.white_back).getConstantState())) {
                return;
            }
            backIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            backIv.setPadding(ConvertUtils.dp2px(8), ConvertUtils.dp2px(8), ConvertUtils.dp2px(8), ConvertUtils.dp2px(8));
            backIv.setImageResource(R.drawable.white_back);

            Drawable drawableWhite = DrawableUtil.tintDrawable(this, R.drawable.delete_icon, R.color.white);
            deleteIv.setImageDrawable(drawableWhite);
        } else {
            if (backIv.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.blue_back).getConstantState())) {
                return;
            }
            backIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            backIv.setPadding(ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), ConvertUtils.dp2px(10));
            backIv.setImageResource(R.drawable.blue_back);

            deleteIv.setImageResource(R.drawable.delete_icon);
        }
    }

    /**
     * 初始化评论列表
     */
    private void initReviewRlv(RecyclerView recyclerView) {
        // Row child taps on the like views go to the presenter with the adapter and position, so
        // it can update that row. Whole-row taps open the review detail.
        ArrayList<ReviewMultipleItem> multipleItems = new ArrayList<>();
        mReviewAdapter = new ReviewAdapter(multipleItems);
        mReviewAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            List<ReviewMultipleItem> reviewMultipleItems = ((ReviewAdapter) adapter).getData();
            ReviewMultipleItem reviewMultipleItem = reviewMultipleItems.get(position);
            ReviewListDto.ReviewBean reviewBean = reviewMultipleItem.getReviewBean();
            if (reviewBean == null) {
                return;
            }
            if (view.getId() == R.id.like_count_tv || view.getId() == R.id.like_sb) {
                int reviewId = reviewBean.getReview_id();
                if (mPresenter != null) {
                    mPresenter.reviewLike(mReviewAdapter, position, reviewId, mSourceType);
                }
            }
        });
        // The row action is wrapped in SingleCall with a LoginValid check added before doCall.
        mReviewAdapter.setOnItemClickListener((adapter, view, position) -> SingleCall.getInstance().setAction(() -> {
            List<ReviewMultipleItem> reviewMultipleItems = ((ReviewAdapter) adapter).getData();
            ReviewMultipleItem reviewMultipleItem = reviewMultipleItems.get(position);
            ReviewListDto.ReviewBean reviewBean = reviewMultipleItem.getReviewBean();
            if (reviewBean != null) {
                // The review detail screen gets the same share values as this screen; they are
                // null if the detail has not loaded yet.
                HashMap<String, Object> map = new HashMap<>();
                map.put("share_url", mShareUrl);
                map.put("share_img", mShareIconUrl);
                map.put("share_title", mShareTitle);
                map.put("share_content", mShareContent);
                ReviewDetailActivity.launchActivity(this, reviewBean, map, mNoveltyId, mSourceType, position);
            }
        }).addValid(new LoginValid(NoveltyDetailActivity.this)).doCall());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        // Nested scrolling is off so the list moves with the outer NestedScrollView. Auto-measure
        // lets it grow to its content height.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        mReviewAdapter.bindToRecyclerView(recyclerView);
    }

    /**
     * 推荐
     */
    private void initRecommendRlv(RecyclerView recyclerView) {
        // Section headers and content rows are appended later by setRecommendData. The empty-view
        // layout shows while there are no sections, and the item click listener does nothing.
        mModuleAdapter = new MultiItemSectionAdapter(R.layout.adapter_section_head, new ArrayList());
        mModuleAdapter.bindToRecyclerView(recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        mModuleAdapter.setEmptyView(R.layout.layout_no_net_null_data);
        mModuleAdapter.setOnItemClickListener((adapter1, view, position) -> {

        });
    }

    /**
     * see_more is not in the annotation list; it reaches this method through the listener set in
     * getFooterView.
     */
    @OnClick({R.id.back_iv, R.id.share_iv, R.id.review, R.id.name_tv, R.id.avatar_iv,
            R.id.review_ll, R.id.address_tv, R.id.like_sb, R.id.navi_layout, R.id.delete_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv://返回
                onBackPressed();
                break;
            case R.id.share_iv:
                share();//分享
                break;
            case R.id.name_tv://跳转发布者主页
                PersonalHomepageActivity.launchActivity(this, mUserId);
                break;
            case R.id.avatar_iv:
                PersonalHomepageActivity.launchActivity(this, mUserId);
                break;
            case R.id.delete_iv://删除文章
                DialogUtil.normalDialog(this, getString(R.string.system_title), getString(R.string.delete_tip), true, true, new DialogUtil.DialogClickCallback() {
                    @Override
                    public void onYes() {
                        if (mPresenter != null) {
                            mPresenter.deleteNovelty(mNoveltyId);
                        }
                    }

                    @Override
                    public void onNo() {

                    }
                });
                break;
            case R.id.like_sb:
                // The current mIsLike is sent so the presenter can choose between like and unlike.
                // Local state changes only in reviewTargetLikeSuccess.
                mPresenter.reviewTargetLike(mNoveltyId, mSourceType, mIsLike, likeSb);
                break;
            // The header row and the footer's see-more text both open the full review list,
            // carrying the share values.
            case R.id.review_ll://查看全部评论
            case R.id.see_more:
                ReviewsListActivity.launchActivityNormal(this, mNoveltyId, mSourceType,
                        mShareTitle, mShareContent, mShareUrl, mShareIconUrl);
                break;
            case R.id.review://评论
                // With no logged-in user, this warns, opens login and returns before the review
                // dialog opens. The dialog's text comes back through editEndResult.
                AppData appData = new AppData();
                if (appData.getLoginUser(this) == null) {
                    RxToast.warning(getString(R.string.login_first));
                    new LoginActivity().launchActivity(this, true);
                    return;
                }
                mPresenter.showEditDialog(mReviewAdapter, null);
                break;
            case R.id.address_tv:
                // Only opens the location screen once both coordinates have arrived from the
                // detail.
                if (mLat != null && mLon != null) {
                    LabelLocationNoveltyActivity.launchActivity(this, addressTv.getText().toString(), mLat, mLon);
                }
                break;
            case R.id.navi_layout:
                navigation();
                break;
            default:
                break;
        }
    }

    /**
     * 获取新鲜事详情成功
     */
    @Override
    public void getNoveltyDetailSuccess(NoveltyDetailDto detailDto) {
        // The loading screen is dismissed even when the detail is null, so the page never stays
        // stuck on loading.
        status.setBackground(null);
        statusLayoutManager.showContent();

        if (detailDto == null) {
            return;
        }
        mLat = detailDto.getLat();
        mLon = detailDto.getLon();

        int is_can_delete = detailDto.getIs_can_delete();
        // The delete icon is shown only when is_can_delete equals 1.
        deleteIv.setVisibility(is_can_delete == 1 ? View.VISIBLE : View.GONE);

        List<NoveltyDto.PhotosBean> pics = detailDto.getPhotos();
        // The count pill appears only for more than one photo. For example, with 3 photos it is
        // visible, and the banner is sized from the first photo's height.
        if (pics == null || pics.isEmpty() || mPresenter == null) {
            photosCountTv.setVisibility(View.GONE);
        } else {
            photosCountTv.setVisibility(pics.size() <= 1 ? View.GONE : View.VISIBLE);
            mPresenter.setBannerData(pics, banner, photosCountTv, pics.get(0).getHeight());

        }

        // An empty location hides the whole address row, but mLat and mLon were still taken from
        // the detail above.
        String mapLocation = detailDto.getMap_location();
        if (TextUtils.isEmpty(mapLocation)) {
            addressLayout.setVisibility(View.GONE);
        } else {
            addressLayout.setVisibility(View.VISIBLE);
            addressTv.setText(mapLocation);
        }
        titleTv.setText(detailDto.getTitle());
        NoveltyDto.UserBean user = detailDto.getUser();
        if (user != null) {
            mUserId = user.getUserid();
            String avatar = user.getIcon_url();
            // An empty avatar URL or nickname leaves whatever those views already show.
            if (!TextUtils.isEmpty(avatar)) {
                GlideUtil.loadCircleResource(this, user.getIcon_url(), avatarIv);
            }
            String nickName = user.getNickname();
            if (!TextUtils.isEmpty(nickName)) {
                nameTv.setText(nickName);
            }
        }

        List<NoveltyTagDto> tags = detailDto.getHash_tag();

        // The shared parser manager is cleared first so that only this detail's parser and tags
        // are registered.
        RichParserManager.getManager().clearParser();
        RichParserManager.getManager().registerParser(
                new NormalRichParser(
                        this,
                        (parser, source, text, style, extraData) -> {
                            // The tapped span's "source_type" extra and text are matched against
                            // the tags. Only the first tag with the same type and an equal name
                            // acts, because of the return after the switch. Spans with no extras,
                            // or posts without tags, do nothing.
                            if (extraData == null) {
                                return;
                            }
                            int sourceType = extraData.getInt("source_type");
                            if (tags == null || tags.isEmpty()) {
                                return;
                            }
                            for (NoveltyTagDto tag : tags) {
                                //如果类型和名字都匹配
                                if (tag.getSource_type() == sourceType && TextUtils.equals(text, tag.getName())) {
                                    int sourceId = tag.getSource_id();
                                    // Types 1 to 4 open commodity, hotel, strategy web and
                                    // local-person screens with the tag's source id. Type 5 opens
                                    // the location list by tag name. Other values do nothing.
                                    switch (sourceType) {
                                        //预约
                                        case 1:
                                            CommodityDetailActivity.launchActivity(NoveltyDetailActivity.this, sourceId);
                                            break;
                                        //足迹
                                        case 2:
                                            HotelDetailActivity.launchActivity(NoveltyDetailActivity.this, sourceId, null, null);
                                            break;
                                        //攻略
                                        case 3:
                                            // The strategy page is built from the tag's id and
                                            // content URL plus this detail's share model.
                                            StrategyDto strategyDto = new StrategyDto();
                                            strategyDto.setSource_type(9);
                                            strategyDto.setTravel_guide_id(sourceId);
                                            strategyDto.setContent_url(tag.getContent_url());
                                            strategyDto.setShare_model(detailDto.getShare_model());
                                            X5WebViewActivity.launchActivity(NoveltyDetailActivity.this, strategyDto);
                                            break;
                                        //本地人
                                        case 4:
                                            LocalDetailActivity.launchActivity(NoveltyDetailActivity.this, sourceId);
                                            break;
                                        case 5:
                                            LabelLocationNoveltyActivity.launchActivity(NoveltyDetailActivity.this, tag.getName());
                                            break;
                                        default:
                                            break;
                                    }
                                    return;
                                }
                            }
                        }).setRichItems(mPresenter.createRichItemList(tags)));
        // The custom movement method makes the parsed spans clickable. The transparent highlight
        // removes the pressed background on tap.
        contentTv.setMovementMethod(CustomLinkMovementMethod.getInstance());
        contentTv.setHighlightColor(getResources().getColor(android.R.color.transparent));

        String content = detailDto.getDescription();
        // A null or empty description becomes "", so the spannable is always built from a non-null
        // string.
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        SpannableStringBuilder spannable = new SpannableStringBuilder(content);
        contentTv.setNewRichText(spannable);

        // Turns the creation time into a relative-time string through TimeUtils.
        String dateSub = TimeUtils.getDatePoor(this, detailDto.getCreate_time());
        timeTv.setText(dateSub);

        // The like count comes from the detail, while mIsLike comes from the review response, so
        // the two arrive from separate requests.
        mLikeCount = detailDto.getLike_count();
        likeCountTv.setText(String.valueOf(mLikeCount));
        ShareModelDto shareModelDto = detailDto.getShare_model();
        // The share values are overwritten only when a share model is present.
        if (shareModelDto != null) {
            mShareUrl = shareModelDto.getShare_url();
            mShareContent = shareModelDto.getShare_content();
            mShareIconUrl = shareModelDto.getShare_icon_url();
            mShareTitle = shareModelDto.getShare_title();
        }
        setRecommendData(detailDto);
    }

    @Override
    public void getNoveltyDetailFail(int errorCode, String msg) {
        titleTv.setText("");
        // Codes 2701 and 2702 show the null-data image with the server's message. Any other code
        // uses the status layout's code-based error screen.
        if (errorCode == 2701 || errorCode == 2702) {
            statusLayoutManager.showError(R.mipmap.null_data, msg);
        } else {
            statusLayoutManager.showError(errorCode);
        }
    }

    @Override
    public void deleteNoveltySuccess() {
        // Posts 0 on RxBus under the tag "EVENT_NOVELTY_DELETE" so subscribers can react, then
        // closes the screen.
        RxBus.getDefault().post(0, "EVENT_NOVELTY_DELETE");
        RxToast.warning(getString(R.string.delete_success));
        finish();
    }

    /**
     * 初始化设置预约、足迹、攻略、更多发现
     * 列表为空则不显示对应模块
     */
    private void setRecommendData(NoveltyDetailDto detailDto) {
        // Clears the adapter, then appends a header and content pair for each non-empty list, in
        // fixed order: reservations, footprints, strategies, more findings. For example, if only
        // shops and noveltys are present, the adapter holds four items. If every list is empty,
        // the empty view shows.
        if (detailDto == null) {
            return;
        }
        mModuleAdapter.setNewData(null);

        List<DatasDto.DataBean> commoditys = detailDto.getCommoditys();
        if (commoditys != null && !commoditys.isEmpty()) {
            MultiItemSectionEntity subTitle = new MultiItemSectionEntity(true,
                    getString(R.string.value_reservation), false,
                    201, 0);
            mModuleAdapter.addData(subTitle);
            MultiItemSectionEntity commodity = new MultiItemSectionEntity(MultiItemSectionEntity.HORIZONTAL_GALLERY_RLV,
                    commoditys);
            mModuleAdapter.addData(commodity);
        }
        List<ShopDto> shops = detailDto.getShops();
        if (shops != null && !shops.isEmpty()) {
            MultiItemSectionEntity subTitle = new MultiItemSectionEntity(true,
                    getString(R.string.travel_footprint), false,
                    202, 0);
            mModuleAdapter.addData(subTitle);
            MultiItemSectionEntity commodity = new MultiItemSectionEntity(MultiItemSectionEntity.HORIZONTAL_GALLERY_RLV,
                    shops);
            mModuleAdapter.addData(commodity);
        }
        List<StrategyDto> strategys = detailDto.getTravel_guides();
        if (strategys != null && !strategys.isEmpty()) {
            MultiItemSectionEntity subTitle = new MultiItemSectionEntity(true,
                    getString(R.string.practical_strategy), false,
                    700, 0);
            mModuleAdapter.addData(subTitle);
            MultiItemSectionEntity commodity = new MultiItemSectionEntity(MultiItemSectionEntity.RECOMMEND_STRATEGY,
                    strategys);
            mModuleAdapter.addData(commodity);
        }
        List<NoveltyDto> noveltys = detailDto.getNoveltys();
        if (noveltys != null && !noveltys.isEmpty()) {
            MultiItemSectionEntity subTitle = new MultiItemSectionEntity(true,
                    getString(R.string.more_find), false,
                    1300, 0);
            mModuleAdapter.addData(subTitle);
            MultiItemSectionEntity commodity = new MultiItemSectionEntity(MultiItemSectionEntity.NOVELTY,
                    noveltys);
            mModuleAdapter.addData(commodity);
        }
    }

    /**
     * 获取评论成功
     */
    @Override
    public void getReviewSuccess(ReviewListDto reviewListDto) {
        // The rating summary row and its divider are hidden on every call.
        totalRatingRoot.setVisibility(View.GONE);
        totalRatingDivide.setVisibility(View.GONE);
        // With no response, the section visibility depends only on whether earlier rows are still
        // in the adapter.
        if (reviewListDto == null) {
            if (mReviewAdapter.getData().size() <= 0) {
                reviewRoot.setVisibility(View.GONE);
                nullReviewTv.setVisibility(View.GONE);
                reviewHeader.setVisibility(View.GONE);
            } else {
                reviewRoot.setVisibility(View.VISIBLE);
                nullReviewTv.setVisibility(View.GONE);
                reviewHeader.setVisibility(View.VISIBLE);
            }
        } else {
            Float rate = reviewListDto.getRating();
            // A missing rating shows as 0.0 and sets the bar to 0.
            averageGradeTv.setText(String.valueOf(rate == null ? 0f : rate));
            averageRatingbar.setRating(rate == null ? 0f : rate);
            averageRatingbar.setIsIndicator(true);
            int reviewCount = reviewListDto.getReview_count() == null ? 0 : reviewListDto.getReview_count();

            reviewCountTv.setText(String.valueOf(reviewCount));
            reviewHeaderCount.setText(getString(R.string.review_count, reviewCount));

            // A missing like flag counts as 0.
            mIsLike = reviewListDto.getIs_like() == null ? 0 :
                    reviewListDto.getIs_like();
            if (mIsLike == 0) {
                likeSb.setChecked(false);
            } else if (mIsLike == 1) {
                likeSb.setChecked(true);
            }

            List<ReviewListDto.ReviewBean> reviewBeans = reviewListDto.getReview_list();
            // An empty list hides the section only when no earlier rows remain. Otherwise the old
            // rows stay.
            if (reviewBeans == null || reviewBeans.size() <= 0) {
                if (mReviewAdapter.getData().size() <= 0) {
                    reviewRoot.setVisibility(View.GONE);
                    nullReviewTv.setVisibility(View.GONE);
                    reviewHeader.setVisibility(View.GONE);
                }
            } else {
                reviewRoot.setVisibility(View.VISIBLE);
                nullReviewTv.setVisibility(View.GONE);
                reviewHeader.setVisibility(View.VISIBLE);
                // Replaces the rows with at most the first three reviews, though ten are
                // requested. For example, 7 reviews give rows 0 to 2 plus the see-more footer, and
                // 2 reviews give both rows.
                mReviewAdapter.setNewData(null);
                int size = 3;
                if (reviewBeans.size() <= 3) {
                    size = reviewBeans.size();
                }
                for (int i = 0; i < size; i++) {
                    ReviewListDto.ReviewBean reviewBean = reviewBeans.get(i);
                    mReviewAdapter.addData(new ReviewMultipleItem(ReviewMultipleItem.REVIEW_TYPE_ONE, 1, reviewBean));
                }
                if (reviewBeans.size() > 0) {
                    mReviewAdapter.setFooterView(getFooterView());
                } else {
                    mReviewAdapter.removeAllFooterView();
                }
            }
        }
    }

    /**
     * The id see_more lets onViewClicked route this footer's clicks to the full review list. The
     * text colour switches between orange shades by state, at 12sp.
     */
    private View getFooterView() {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView textView = new TextView(this);
        textView.setId(R.id.see_more);
        textView.setPadding(0, 0, 0, ConvertUtils.dp2px(20));
        textView.setGravity(Gravity.CENTER);
        textView.setText(R.string.see_more);
        textView.setCompoundDrawablePadding(ConvertUtils.dp2px(4));
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtil.tintDrawable(this, R.drawable.ic_arrow_down, R.color.find_details_orange), null);
        textView.setTextColor(FMUiUtils.createTextColorStateList(
                ContextCompat.getColor(this, R.color.find_details_orange),
                ContextCompat.getColor(this, R.color.light_orange),
                ContextCompat.getColor(this, R.color.find_details_orange)));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setOnClickListener(this::onViewClicked);
        linearLayout.addView(textView);
        return linearLayout;
    }

    /**
     * 分享
     */
    private void share() {
        // onStart shows the presenter's share dialog. The result, error and cancel callbacks each
        // hide it, and result and error also show a toast.
        UMUtils umUtils = new UMUtils();
        umUtils.share(this, mShareUrl, mShareContent, mShareTitle, mShareIconUrl, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                if (mPresenter != null) {
                    mPresenter.showShareDialog(true);
                }
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                RxToast.success(getString(R.string.share_success));
                if (mPresenter != null) {
                    mPresenter.showShareDialog(false);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                RxToast.error(getString(R.string.share_fail));
                if (mPresenter != null) {
                    mPresenter.showShareDialog(false);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                if (mPresenter != null) {
                    mPresenter.showShareDialog(false);
                }
            }
        });
    }

    @Override
    public void getReviewFail(int errorCode, String msg) {
        // Review load failures only show the message; the existing rows stay as they are.
        RxToast.warning(msg);
    }

    @Override
    public void publishReviewSuccess() {
        if (mPresenter != null) {
            // Reloads the first page, then scrolls to the top of the review section. The scroll
            // runs immediately, not after the reload finishes.
            mPresenter.getReviewDatas(mNoveltyId, mSourceType, 1, 10);//刷新评论
            nestedScrollView.scrollTo(0, reviewRoot.getTop());
        }
    }

    @Override
    public void publishReviewFail(int errorCode, String msg) {
        RxToast.normal(msg);
    }

    /**
     * 点击编辑框弹框回调
     */
    @Override
    public void editEndResult(String content, int ratingBarNum) {
        if (mPresenter != null) {
            // Sends the dialog's text and star count against this novelty, with mSourceType.
            mPresenter.publishReview(0, 0, content, ratingBarNum, mNoveltyId, mSourceType);
        }
    }

    /**
     * 点赞、取消点赞成功
     */
    @Override
    public void reviewTargetLikeSuccess() {
        // Updates the state locally without re-fetching. For example, with a count of 12 and
        // mIsLike 0, the button animates to checked, the count becomes 13 and mIsLike becomes 1.
        if (mIsLike == 0) {
            likeSb.setChecked(true, true);
            mLikeCount += 1;
            likeCountTv.setText(String.valueOf(mLikeCount));
            mIsLike = 1;
        } else if (mIsLike == 1) {
            likeSb.setChecked(false, true);
            mLikeCount -= 1;
            likeCountTv.setText(String.valueOf(mLikeCount));
            mIsLike = 0;
        }
    }

    @Override
    public void reviewTargetLikeFail(int errorCode, String msg) {
        // mIsLike is unchanged on failure, so this resets the button to the last confirmed state.
        if (mIsLike == 0) {
            likeSb.setChecked(false);
        } else if (mIsLike == 1) {
            likeSb.setChecked(true);
        }
    }

    @Override
    protected void onPause() {
        // Hides any open share dialog before the screen loses focus.
        if (mPresenter != null) {
            mPresenter.showShareDialog(false);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from RxBus and detaches the presenter, then nulls it so the guarded
        // callbacks that arrive late do nothing.
        RxBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        super.onDestroy();
    }

    /**
     * 导航
     */
    private void navigation() {
        // Choices 1 to 3 hand longitude and then latitude to one of three map-app launchers.
        // Choice 4 opens a web map from the location saved as "lat"/"lon" strings in "app_config"
        // prefs (each defaulting to "0.0") to this post's coordinates and address text.
        DialogUtil.showMapAppsDialog(this, type -> {
            switch (type) {
                case 1:
                    ThirdMapsManager.skipAMapApp(NoveltyDetailActivity.this, mLon, mLat);
                    break;
                case 2:
                    ThirdMapsManager.skipTecentMapApp(NoveltyDetailActivity.this, mLon, mLat);
                    break;
                case 3:
                    ThirdMapsManager.skipBaiduMapApp(NoveltyDetailActivity.this, mLon, mLat);
                    break;
                case 4:
                    SPUtils spUtils = SPUtils.getInstance("app_config");
                    ThirdMapsManager.openWebMap(NoveltyDetailActivity.this, Double.parseDouble(spUtils.getString("lat", "0.0"))
                            , Double.parseDouble(spUtils.getString("lon", "0.0")), "我的位置", mLat, mLon, addressTv.getText().toString(), "");
                    break;
                default:
                    break;
            }
        });
    }
}
