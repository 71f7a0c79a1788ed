/*
 * Shows a web page inside a pull-to-refresh scroll view; when no URL is supplied, it shows a list
 * of content photos fetched by id instead. Below the page it can add a review list, a like toggle
 * for the whole item, sharing and a coupon-claim flow. init reads the arguments to pick the source
 * object, the URL, type_id/sourceType and whether reviews show, then sets up refresh, the review
 * list, the web view and the status layout. Each successful page load ends in onPageFinished,
 * which injects the token and language, hooks images and only then starts the reviews from page 1.
 * Network results come back from the presenter through the X5Contract.View callbacks, and share
 * results arrive through UMShareListener, where they can trigger a coupon claim.
 */
package com.talvedor.findmacau.h5.fragment;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.auth.activity.LoginActivity;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.coupon.activity.CouponPackageActivity;
import com.talvedor.findmacau.data.remote.dto.AdvBannerDto;
import com.talvedor.findmacau.data.remote.dto.AdvertDto;
import com.talvedor.findmacau.data.remote.dto.ContentPhotoDto;
import com.talvedor.findmacau.data.remote.dto.FeatureDto;
import com.talvedor.findmacau.data.remote.dto.GetCouponDto;
import com.talvedor.findmacau.data.remote.dto.PlayGameDto;
import com.talvedor.findmacau.data.remote.dto.ReviewListDto;
import com.talvedor.findmacau.data.remote.dto.ShakeDto;
import com.talvedor.findmacau.data.remote.dto.ShareModelDto;
import com.talvedor.findmacau.data.remote.dto.StrategyDto;
import com.talvedor.findmacau.data.remote.dto.TaskDetailDto;
import com.talvedor.findmacau.data.remote.dto.TaskStartDto;
import com.talvedor.findmacau.data.remote.service.StoreService;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.h5.contract.X5Contract;
import com.talvedor.findmacau.h5.presenter.X5Presenter;
import com.talvedor.findmacau.h5.utils.HtmlUtils;
import com.talvedor.findmacau.h5.utils.JsHook;
import com.talvedor.findmacau.h5.utils.JsHookCallBackListenerImp;
import com.talvedor.findmacau.h5.utils.NestedX5WebView;
import com.talvedor.findmacau.h5.utils.PhotoJavascriptInterface;
import com.talvedor.findmacau.h5.utils.SourceJavascriptInterface;
import com.talvedor.findmacau.h5.utils.X5EventWebViewClient;
import com.talvedor.findmacau.main.activity.ReviewDetailActivity;
import com.talvedor.findmacau.main.adapter.ReviewAdapter;
import com.talvedor.findmacau.main.adapter.ReviewMultipleItem;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.FMStringUtls;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.utils.TimeUtils;
import com.talvedor.findmacau.utils.UMUtils;
import com.talvedor.findmacau.widget.CustomGridLayoutManager;
import com.talvedor.findmacau.widget.TipLinearLayout;
import com.talvedor.findmacau.widget.multiplestatuslayout.MultipleStatusLayoutManager;
import com.talvedor.findmacau.widget.shineimageview.FMShineImageView;
import com.talvedor.fmcore.CoreUtil;
import com.talvedor.fmcore.helper.rxbus.RxBus;
import com.talvedor.fmcore.helper.rxbus.RxBusReact;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.TbsVideo;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vondear.rxtools.view.RxToast;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Acts as the web view's touch and download listener, the presenter's view and the share listener
 * all at once, so callbacks from all four meet in the shared fields below.
 */
public class X5WebViewWithReviewFragment extends BaseFragment implements View.OnTouchListener, DownloadListener, X5Contract.View, UMShareListener {

	@BindView(R.id.webView)
	NestedX5WebView nestedX5WebView;
	@BindView(R.id.status)
	View status;
	@BindView(R.id.loadIv)
	ImageView loadIv;
	@BindView(R.id.title_tv)
	TextView titleTv;
	@BindView(R.id.tool_bar)
	ConstraintLayout toolBar;
	@BindView(R.id.share_iv_top)
	ImageView shareIv;
	@BindView(R.id.progressbar)
	ProgressBar mPageLoadingProgressBar;
	/**
	 * The touch listener is attached in initWebView only when this is non-null, and onTouch relies
	 * on that to dereference it unchecked.
	 */
	ViewPager mViewpager;
	/**
	 * Horizontal swipe threshold for switching pages, 40% of the screen width. On a 1080 px wide
	 * screen this is 432 px.
	 */
	float diffX = ScreenUtils.getScreenWidth() * 0.4f;
	/**
	 * Vertical threshold of 100 dp in pixels; a release that moved further than this vertically is
	 * treated as a scroll, not a page swipe.
	 */
	float diffY = SizeUtils.dp2px(100f);
	/**
	 * Holds the x and y of the last ACTION_DOWN; onTouch resets both to 0 after a release on page
	 * 1 or 2.
	 */
	final float[] pressXY = {0, 0};
	@BindView(R.id.finish_iv)
	ImageView finishIv;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.header)
	MaterialHeader header;
	@BindView(R.id.get_iv)
	ImageView getIv;
	@BindView(R.id.bottom_snackbar_tv)
	TextView bottomSnackBarTv;
	@BindView(R.id.bottom_snackbar)
	TipLinearLayout bottomSnackbar;
	//评论相关控件
	@BindView(R.id.null_review_tv)
	TextView nullReviewTv;
	@BindView(R.id.review_count_tv)
	TextView reviewCountTv;
	@BindView(R.id.like_count_tv)
	TextView likeCountTv;
	@BindView(R.id.average_grade_tv)
	TextView averageGradeTv;
	@BindView(R.id.review_header_count)
	TextView reviewHeaderCount;
	@BindView(R.id.average_ratingbar)
	RatingBar averageRatingbar;
	@BindView(R.id.review_root)
	LinearLayout reviewRoot;
	@BindView(R.id.review_header)
	LinearLayout reviewHeader;
	@BindView(R.id.bottom_review_root)
	LinearLayout bottomReviewRoot;
	@BindView(R.id.total_rating_root)
	LinearLayout totalRatingRoot;
	@BindView(R.id.total_rating_divide)
	View totalRatingDivide;
	@BindView(R.id.scrollview)
	NestedScrollView nestedScrollView;
	@BindView(R.id.review_rlv)
	RecyclerView recyclerView;
	@BindView(R.id.like_sb)
	FMShineImageView likeSb;

	//内容列表相关控件
	@BindView(R.id.content_photo_layout)
	LinearLayout contentPhotoLayout;
	@BindView(R.id.content_url_layout)
	LinearLayout contentUrlLayout;
	@BindView(R.id.content_photo_title)
	TextView contentPhotoTitle;
	@BindView(R.id.content_photo_creator)
	TextView contentPhotoCreator;
	@BindView(R.id.content_photo_time)
	TextView contentPhotoTime;
	@BindView(R.id.content_recycler_view)
	RecyclerView contentRecyclerView;

	private ReviewAdapter reviewAdapter;

	private StoreService mStoreService;
	private View myNormalView;
	private View myVideoView;
	private IX5WebChromeClient.CustomViewCallback callback;

	private X5Contract.Presenter mPresenter;

	@Inject
	AppData appData;

	/**
	 * An empty value selects photo-list mode in setContentData. getBundleData may overwrite it
	 * from several source objects, and the last assignment wins: game, then advertisement bean,
	 * then advert, then shake, strategy, feature and banner.
	 */
	public String mHomeUrl = "";
	public String share_url = null;
	/**
	 * When blank, the toolbar title is taken from the loaded page's own title in onPageFinished
	 * and onProgressChanged.
	 */
	public String mHomeTitle = null;
	private String share_icon_url = null;
	private String share_content = null;
	private String share_title = null;
	/**
	 * The review page number is 1-based; loadReviewDatas advances it and getReviewFail rolls it
	 * back. total_count is the server's review total and decides when load-more stops.
	 */
	private int per_page = 20;
	private int total_count = 0;
	private int page = 1;
	/**
	 * Set by loadReviewDatas(true) and consumed once by getReviewSuccess, which clears the list
	 * before appending the new first page.
	 */
	private boolean isClearDatas = false;
	/**
	 * Like state and count for the item as a whole, not for individual reviews; is_like is 0 or 1.
	 */
	private Integer is_like = 0;
	private Integer like_count = 0;
	/**
	 * True after task status 2 asks the user to share. A successful share then claims the coupon
	 * in onResult, and getCouponSuccess clears the flag.
	 */
	private boolean isCanGetCoupon = false;
	/**
	 * Decided in getBundleData; feature and strategy sources turn it on, while banner and shake
	 * turn it off.
	 */
	private boolean isShowReviews = false;
	private ArrayList<String> photoLists = new ArrayList<>();

	public String mTag;
	private int type_id;
	private int sourceType;
	public int type;
	public int position;


	private AdvertDto advertDto;
	private TaskStartDto.AdvertisementBean advertisementBean;
	private PlayGameDto playGameDto;
	private AdvBannerDto.BannerBean bannerBean;
	private FeatureDto.FeatureBean featureBean;
	private StrategyDto strategyDto;
	private ShakeDto shakeDto;
	private ShareModelDto shareModelDto;
	public String advertisement_id;
	public int is_topup = 0;
	public boolean flow_success = false;
	private MultipleStatusLayoutManager statusLayoutManager;//状态管理

	private Dialog shareDialog;

	/**
	 * Set by the web client's error callbacks and cleared before every reload. While it is true,
	 * onPageFinished does nothing, and progress 100 shows the exception page.
	 */
	private boolean isLoadError = false;

	public static X5WebViewWithReviewFragment newInstance() {
		return new X5WebViewWithReviewFragment();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_x5webview_with_review;
	}

	@Override
	public void init() {
		// The order matters: injection must happen before appData is read, and getBundleData must
		// run before initWebView because the latter loads mHomeUrl. The status manager is created
		// after loadUrl but is only used from asynchronous page callbacks.
		setStatisticPagePathId(FMEventUtils.EventID.ArticlePagePathId);
		// Routes the hardware back key through onKeyDown, so the web history is consumed before
		// the activity closes.
		if (getActivity() instanceof X5WebViewActivity) {
			((X5WebViewActivity) getActivity()).setOnKeyDownListener(this::onKeyDown);
		}
		// Registration is repeated in onSupportVisible and undone in both onDestroyView and
		// onDestroy.
		RxBus.getDefault().register(this);
		getActivityComponent().inject(this);
		GlideUtil.loadGif(mContext, R.drawable.h5_loading, loadIv);

		mPresenter = new X5Presenter(mActivity);
		mPresenter.attchView(this);
		mActivity.getWindow().setFormat(PixelFormat.TRANSLUCENT);
		getBundleData();
		initSwipeRefresh();
		initRecyclerView();
		initWebView(nestedX5WebView);
		initMultipleStatusView();
		setContentData();//设置内容信息
	}

	/**
	 * Syncs a review's like state back from the detail screen. Example: bundle position 3 with
	 * is_like 1, while the local bean has is_like 0 and like_count 5, becomes is_like 1 and count
	 * 6. Because it acts only when the states differ, a repeated event doesn't count twice.
	 */
	@RxBusReact(clazz = Bundle.class, tag = "EVENT_REFRESH_STATUS")
	public void onRefreshStatusEvent(Bundle bundle, String tag) {
		if (bundle == null) return;
		int oldReviewPosition = bundle.getInt("position", 0);
		int oldIsLike = bundle.getInt("is_like", 0);
		if (oldReviewPosition < 0) {
			return;
		}
		// Positions past the current list, for example after the list was reloaded shorter, are
		// ignored.
		if (oldReviewPosition < reviewAdapter.getData().size()) {
			ReviewMultipleItem reviewMultipleItem = reviewAdapter.getData().get(oldReviewPosition);
			ReviewListDto.ReviewBean newReviewBean = reviewMultipleItem.getReviewBean();
			if (newReviewBean == null) return;//异常情况
			int currentIsLike = newReviewBean.getIs_like() == null ? 0 : newReviewBean.getIs_like();
			int likeCount = newReviewBean.getLike_count() == null ? 0 : newReviewBean.getLike_count();
			if (oldIsLike != currentIsLike) {//不一致时才更新点赞状态
				reviewAdapter.getData().get(oldReviewPosition).getReviewBean().setIs_like(oldIsLike);
				if (oldIsLike == 1) {
					reviewAdapter.getData().get(oldReviewPosition).getReviewBean().setLike_count(likeCount + 1);
				} else {
					reviewAdapter.getData().get(oldReviewPosition).getReviewBean().setLike_count(likeCount - 1);
				}
				reviewAdapter.notifyItemChanged(oldReviewPosition);
			}
		}
	}

	@OnClick({R.id.back_iv, R.id.share_iv_top, R.id.finish_iv, R.id.share_iv, R.id.get_iv,
			R.id.review, R.id.like_sb, R.id.review_ll})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.back_iv://返回键
				// When opened with the tag "SplashActivity", the result code 200 is set before
				// leaving; the finish button does the same.
				if (StringUtils.equals("SplashActivity", mTag)) {
					getActivity().setResult(200);
				}
				mPresenter.onBackPressed(nestedX5WebView, flow_success, position, type);
				break;
			case R.id.review_ll:
				nestedScrollView.scrollTo(0, reviewRoot.getTop());
				break;
			case R.id.finish_iv:
				if (StringUtils.equals("SplashActivity", mTag)) {
					getActivity().setResult(200);
				}
				getActivity().finish();
				break;

			case R.id.review://评论
				// Writing a review requires a logged-in user; the entered text comes back through
				// editEndResult.
				if (appData.getLoginUser(mContext) == null) {
					RxToast.warning(mActivity.getString(R.string.login_first));
					new LoginActivity().launchActivity(mContext, true);
					return;
				}
				mPresenter.showEditDialog(reviewAdapter, null);
				break;
			case R.id.like_sb://点赞
				// Uses the item-level is_like, and the outcome arrives in reviewTargetLikeSuccess
				// or reviewTargetLikeFail.
				mPresenter.reviewTargetLike(type_id, sourceType, is_like, likeSb);
				break;
			case R.id.share_iv_top://分享
				new UMUtils().share(mActivity, share_url, share_content, share_title, share_icon_url, this);
				break;
			case R.id.share_iv://分享
				new UMUtils().share(mActivity, share_url, share_content, share_title, share_icon_url, this);
				break;
			case R.id.get_iv://领取
				FMEventUtils.getInstance(mActivity).onUMEvent("pick_up_flow_bag_user_click");
				// The presenter's gate must pass before the task status is queried; its answer
				// arrives in getTaskStatusSuccess.
				if (!mPresenter.judgmentLogic()) return;
				mPresenter.getTaskStatus(sourceType, type_id);
				break;
			default:
				break;
		}
	}

	/**
	 * mStoreService is created only in the empty-URL branch, so getContentPhotos must only run
	 * through here.
	 */
	private void setContentData() {
		if (TextUtils.isEmpty(mHomeUrl)) {
			contentUrlLayout.setVisibility(View.GONE);
			contentPhotoLayout.setVisibility(View.VISIBLE);
			mStoreService = new StoreService();
			getContentPhotos();
		} else {
			contentUrlLayout.setVisibility(View.VISIBLE);
			contentPhotoLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onSupportVisible() {
		super.onSupportVisible();
		RxBus.getDefault().register(this);
	}

	@Override
	public void onDestroyView() {
		RxBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	/**
	 * 获取内容介绍列表
	 */
	public void getContentPhotos() {
		// Fetches the guide by type_id and fills the title, creation time and a vertical photo
		// list.
		mRxManager.add(mStoreService.getGuideDetail(type_id).subscribe(new ResponseSubscriber<StrategyDto>() {
			@Override
			protected void resonpseOnNext(StrategyDto dto) {
				List<ContentPhotoDto> contentPhotos = dto.getContent_photos();
				// Storing the title keeps the web callbacks from replacing it with the page title.
				mHomeTitle = dto.getTitle();
				titleTv.setText(dto.getTitle());
				contentPhotoTitle.setText(dto.getTitle());
				contentPhotoTime.setText(TimeUtils.formISO8601(dto.getGmt_create()));
				contentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

				ContentPhotoAdapter adapter = new ContentPhotoAdapter(contentPhotos);
				adapter.bindToRecyclerView(contentRecyclerView);
			}

			@Override
			protected void resonpseOnError(int code, String msg) {
				RxToast.showToast(msg);
			}
		}));
	}

	/**
	 * Everything runs inside one try block, so an exception partway through leaves the fields set
	 * up to that point. Only one parcelable field is filled, chosen by its runtime type.
	 */
	private void getBundleData() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			try {
				mHomeUrl = bundle.getString("url", "");
				mTag = bundle.getString("tag");
				mHomeTitle = bundle.getString("title", "");
				if (!StringUtils.isTrimEmpty(mHomeTitle)) {
					titleTv.setText(mHomeTitle);
				}
				position = bundle.getInt("position", -1);

				type = bundle.getInt("type", -1);
				Parcelable parcelable = bundle.getParcelable("parcelable");
				if (parcelable != null) {
					if (parcelable instanceof AdvertDto) {
						advertDto = (AdvertDto) parcelable;
					} else if (parcelable instanceof TaskStartDto.AdvertisementBean) {
						advertisementBean = (TaskStartDto.AdvertisementBean) parcelable;
					} else if (parcelable instanceof PlayGameDto) {
						playGameDto = (PlayGameDto) parcelable;
					} else if (parcelable instanceof AdvBannerDto.BannerBean) {
						bannerBean = (AdvBannerDto.BannerBean) parcelable;
					} else if (parcelable instanceof FeatureDto.FeatureBean) {
						featureBean = (FeatureDto.FeatureBean) parcelable;
					} else if (parcelable instanceof StrategyDto) {
						strategyDto = (StrategyDto) parcelable;
					} else if (parcelable instanceof ShakeDto) {
						shakeDto = (ShakeDto) parcelable;
					} else if (parcelable instanceof ShareModelDto) {
						shareModelDto = (ShareModelDto) parcelable;
					}
				}
				// Banner, feature, strategy and shake each set the id, URL and share model, and
				// decide whether reviews show.
				if (bannerBean != null) {//发现Banner
					isShowReviews = false;
					type_id = bannerBean.getBanner_id();
					shareModelDto = bannerBean.getShare_model();
					mHomeUrl = bannerBean.getContent_url();
				}
				if (featureBean != null) {//特色体验
					isShowReviews = true;
					sourceType = featureBean.getType();
					type_id = featureBean.getFeature_id();
					mHomeUrl = featureBean.getContent_url();
					shareModelDto = featureBean.getShare_model();
					int isTopUp = featureBean.getIs_topup();
					// is_topup 0 hides the claim button and 1 shows it; any other value leaves it
					// as it is.
					if (isTopUp == 0) {
						FMUiUtils.setVisibility(getIv, View.GONE);
					} else if (isTopUp == 1) {
						FMUiUtils.setVisibility(getIv, View.VISIBLE);
					}

				}
				if (strategyDto != null) {//游记
					setStatisticPagePathId(FMEventUtils.EventID.StrategyDetailPagePathId);
					isShowReviews = true;
					sourceType = strategyDto.getSource_type();
					type_id = strategyDto.getTravel_guide_id();
					mHomeUrl = strategyDto.getContent_url();
					shareModelDto = strategyDto.getShare_model();
					FMUiUtils.setVisibility(getIv, View.GONE);
				}
				if (shakeDto != null) {//摇一摇
					isShowReviews = false;
					type_id = shakeDto.getSource_id();
					mHomeUrl = shakeDto.getH5_url();
					shareModelDto = shakeDto.getShare_model();
				}

				// The top share icon shows only when a share model exists and reviews are off;
				// initReviewsLayout reapplies the same rule after the page loads.
				if (shareModelDto != null) {
					share_url = shareModelDto.getShare_url();
					share_content = shareModelDto.getShare_content();
					share_icon_url = shareModelDto.getShare_icon_url();
					share_title = shareModelDto.getShare_title();

					if (isShowReviews) {
						FMUiUtils.setVisibility(shareIv, View.GONE);
					} else {
						FMUiUtils.setVisibility(shareIv, View.VISIBLE);
					}
				} else {
					FMUiUtils.setVisibility(shareIv, View.GONE);
				}

				// These sources only replace the URL, plus the advert id and top-up flag; they
				// leave reviews and sharing as already set.
				if (advertDto != null) {
					advertisement_id = advertDto.getAdvertisement_id();
					is_topup = advertDto.getIs_topup();
					mHomeUrl = advertDto.getContent_url();
				}
				if (advertisementBean != null) {
					mHomeUrl = advertisementBean.getContent_url();
				}

				if (playGameDto != null) {
					mHomeUrl = playGameDto.getGame_url();
				}

				// The toolbar is shown unless the caller passes false.
				boolean isShowToolBar = bundle.getBoolean("isShowToolBar", true);
				if (!isShowToolBar) {
					toolBar.setVisibility(View.GONE);
				} else {
					toolBar.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 初始化下拉刷新
	 */
	private void initSwipeRefresh() {
		header.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.colorPrimary));
		refreshLayout.setEnableNestedScroll(true);
		// Load-more stays off until initReviewsLayout enables it for review pages.
		refreshLayout.setEnableLoadmore(false);
		refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
		refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
			@Override
			public void onLoadmore(RefreshLayout refreshlayout) {
				// Stops paging once every review is loaded, for example 40 of 40, and marks the
				// list finished instead of requesting more.
				if (reviewAdapter.getData().size() >= total_count) {
					refreshLayout.finishLoadmore();
					refreshLayout.setLoadmoreFinished(true);
					return;
				}
				loadReviewDatas(false);
			}

			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				// Refresh only reloads the page; reviews restart from page 1 when onPageFinished
				// calls initReviewsLayout again.
				isLoadError = false;
				nestedX5WebView.reload();
			}
		});
	}

	/**
	 * 初始化评论列表
	 */
	private void initRecyclerView() {
		// Tapping a like control on a row likes that single review, while tapping the row opens
		// the detail screen with its position, which returns through EVENT_REFRESH_STATUS.
		List<ReviewMultipleItem> multipleItems = new ArrayList<>();
		reviewAdapter = new ReviewAdapter(multipleItems);
		reviewAdapter.setOnItemChildClickListener((adapter, view, position) -> {
			ReviewMultipleItem reviewMultipleItem = reviewAdapter.getData().get(position);
			ReviewListDto.ReviewBean reviewBean = reviewMultipleItem.getReviewBean();
			if (reviewBean == null) return;//异常情况
			if (view.getId() == R.id.like_count_tv || view.getId() == R.id.like_sb) {
				int review_id = reviewBean.getReview_id();
				mPresenter.reviewLike(reviewAdapter, position, review_id, sourceType);
			}
		});

		reviewAdapter.setOnItemClickListener((adapter, view, position) -> {
			// Opening a review's detail requires login, and the share fields are passed along so
			// the detail screen can share the same item.
			if (appData.getLoginUser(mActivity) == null) {
				RxToast.warning(getString(R.string.login_first));
				new LoginActivity().launchActivity(mActivity, true);
				return;
			}
			ReviewMultipleItem reviewMultipleItem = reviewAdapter.getData().get(position);
			ReviewListDto.ReviewBean reviewBean = reviewMultipleItem.getReviewBean();
			if (reviewBean != null) {
				HashMap<String, Object> extra = new HashMap<>();
				extra.put("share_url", share_url);
				extra.put("share_img", share_icon_url);
				extra.put("share_title", share_title);
				extra.put("share_content", share_content);
				ReviewDetailActivity.launchActivity(mActivity, reviewBean, extra, type_id, sourceType, position);
			}
		});

		CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(mActivity, 1);
		gridLayoutManager.setSmoothScrollbarEnabled(true);
		gridLayoutManager.setAutoMeasureEnabled(true);

		recyclerView.setHasFixedSize(true);
		// Nested scrolling is off and auto-measure is on, so the list takes its full height and
		// the outer NestedScrollView does the scrolling.
		recyclerView.setNestedScrollingEnabled(false);
		recyclerView.setLayoutManager(gridLayoutManager);
		reviewAdapter.bindToRecyclerView(recyclerView);
		reviewAdapter.setEmptyView(R.layout.layout_no_net_null_data);
	}

	/**
	 * 初始化评论layout
	 */
	private void initReviewsLayout() {
		// Runs after every successful page load, so each reload resets the header count to 0 and
		// fetches page 1 again.
		if (isShowReviews) {
			reviewHeaderCount.setText(getString(R.string.review_count, 0));
			refreshLayout.setEnableLoadmore(true);
			FMUiUtils.setVisibility(bottomReviewRoot, View.VISIBLE);
			FMUiUtils.setVisibility(reviewRoot, View.VISIBLE);
			FMUiUtils.setVisibility(reviewHeader, View.VISIBLE);
			loadReviewDatas(true);
			FMUiUtils.setVisibility(shareIv, View.GONE);
			FMUiUtils.setVisibility(totalRatingRoot, View.GONE);
			FMUiUtils.setVisibility(totalRatingDivide, View.GONE);
		} else {
			refreshLayout.setEnableLoadmore(false);
			FMUiUtils.setVisibility(bottomReviewRoot, View.GONE);
			FMUiUtils.setVisibility(reviewRoot, View.GONE);
			if (shareModelDto != null) {
				FMUiUtils.setVisibility(shareIv, View.VISIBLE);
			} else {
				FMUiUtils.setVisibility(shareIv, View.GONE);
			}
		}
	}

	/**
	 * Wires the error tracking, title, progress, full-screen video, downloads and JS bridges, then
	 * loads mHomeUrl.
	 */
	private void initWebView(NestedX5WebView webView) {
		if (webView == null) return;
		// The extension object is used only when it is available; otherwise the scrollbar setting
		// is skipped.
		IX5WebViewExtension ix5 = webView.getX5WebViewExtension();
		if (ix5 != null) {
			ix5.setScrollBarFadingEnabled(false);
		}
		if (mViewpager != null) {
			webView.setOnTouchListener(this);
		}

		webView.setWebViewClient(new X5EventWebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// The older overload marks any reported failure as a load error.
				isLoadError = true;
				refreshLayout.finishRefresh();
			}

			/**
			 * 断网或者网络连接超时或其他原因加载失败的时候调用此方法
			 */
			@TargetApi(Build.VERSION_CODES.M)
			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				// Only a main-frame failure counts as an error, so a broken image or script
				// doesn't replace the page with the error view.
				if (request.isForMainFrame()) isLoadError = true;
				refreshLayout.finishRefresh();
			}

			@Override
			public void onPageFinished(WebView view, String title) {
				// On a failed load, the error page is shown from onProgressChanged instead, and
				// the refresh was already finished by the error callback.
				if (isLoadError) return;
				if (StringUtils.isTrimEmpty(mHomeTitle)) {
					titleTv.setText(view.getTitle());
				}
				// Shows the content, syncs cookies, clears the loading gif and ends the refresh
				// before the token and language are pushed into the page.
				statusLayoutManager.showContent();
				CookieSyncManager.getInstance().sync();
				loadIv.setImageDrawable(null);
				refreshLayout.finishRefresh();
				setTokenToH5(false);
				mPresenter.setLanguage(webView);
				super.onPageFinished(view, title);

				if (playGameDto != null) {//设置网游获得的分数和积分
					mPresenter.setGameResult(webView, playGameDto);
				}
				// Sends the page's html to the bridge registered below under
				// "SourceJavascriptInterface"; the name in the script must match that
				// registration.
				view.loadUrl("javascript:window.SourceJavascriptInterface.showSource(document.getElementsByTagName('html')[0].innerHTML);");
				// Adds a click handler to every img element that calls openImg with the image's
				// src.
				view.loadUrl("javascript:(function(){" +
						"var imgs=document.getElementsByTagName('img');" +
						"for(var i=0;i<imgs.length;i++){" +
						"imgs[i].onclick=function(){" +
						"window.PhotoJavascriptInterface.openImg(this.src);" +
						"}" +
						"}})()");
				// Called last, so reviews load only after the page itself succeeded.
				initReviewsLayout();
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView webView, String webTitle) {
				// Ignores titles that arrive after the fragment is paused or destroyed. The close
				// button shows only when there is web history, letting the user leave directly
				// from a deep page.
				if (isDestroy || isPause || titleTv == null) {
					return;
				}
				if (webView.canGoBack()) {
					finishIv.setVisibility(View.VISIBLE);
				} else {
					finishIv.setVisibility(View.GONE);
				}
			}

			@Override
			public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
				// Replaces the web view with the full-screen view in the same parent and keeps
				// both views and the callback so onHideCustomView can swap them back.
				ViewGroup parent = (ViewGroup) webView.getParent();
				parent.removeView(webView);
				parent.addView(view);
				myVideoView = view;
				myNormalView = webView;
				X5WebViewWithReviewFragment.this.callback = callback;

				// For a video URL, when the TBS player can be used, the video is also opened in
				// that player.
				if (FMStringUtls.isVideoURl(webView.getUrl()) && TbsVideo.canUseTbsPlayer(mActivity)) {
					TbsVideo.openVideo(mActivity, webView.getUrl());
				}
			}

			@Override
			public void onHideCustomView() {
				// Tells the page that full screen ended, then puts the web view back in place of
				// the video view.
				if (callback != null) {
					callback.onCustomViewHidden();
					callback = null;
				}
				if (myVideoView != null) {
					ViewGroup parent = (ViewGroup) myVideoView.getParent();
					parent.removeView(myVideoView);
					parent.addView(myNormalView);
				}
			}

			//监听加载
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// With no preset title, the title is cleared while loading and set from the page
				// at 100%.
				if (StringUtils.isTrimEmpty(mHomeTitle)) {
					if (newProgress != 100) {
						if (!StringUtils.isTrimEmpty(titleTv.getText().toString())) {
							titleTv.setText("");
						}
					} else {
						titleTv.setText(view.getTitle());
					}
				}
				// The progress bar is visible below 100 and hidden at 100.
				if (mPageLoadingProgressBar != null) {
					mPageLoadingProgressBar.setProgress(newProgress);
					if (mPageLoadingProgressBar != null && newProgress != 100) {
						//正在加载
						FMUiUtils.setVisibility(mPageLoadingProgressBar, View.VISIBLE);
					} else {
						//已经加载完成
						if (mPageLoadingProgressBar != null) {
							FMUiUtils.setVisibility(mPageLoadingProgressBar, View.GONE);
						}
					}
				}
				// Progress reaches 100 even on a failed load, which is when the error or
				// no-network view is shown.
				if (isLoadError && newProgress == 100) {
					showExceptionPage();
				}
			}

			/**
			 * 应用缓存达到上限时扩大配额
			 */
			@Override
			public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
				// Grants twice the required space; for example, 5 MB required gives a 10 MB quota.
				quotaUpdater.updateQuota(requiredStorage * 2);
			}
		});
		webView.setDownloadListener(this);

		// Callbacks from page scripts. getGameResult claims the game bonus, and openLogin starts
		// login with request code 300, handled in onActivityResult.
		JsHookCallBackListenerImp jsHook = new JsHookCallBackListenerImp(mContext) {
			@Override
			public void getGameResult() {
				if (mPresenter == null) return;
				mPresenter.gameBonus(playGameDto.getGame_id());
			}

			@Override
			public void openLogin() {
				startActivityForResult(new Intent(mContext, LoginActivity.class).putExtra("isBackBefore", true), 300);
			}
		};

		// Receives the page html from the script injected in onPageFinished and passes it to
		// HtmlUtils.
		webView.addJavascriptInterface(new SourceJavascriptInterface() {
			@Override
			@JavascriptInterface
			public void showSource(String html) {
				HtmlUtils.returnImageUrlsFromHtml(html);
			}
		}, "SourceJavascriptInterface");

		// Target of the img click handler injected in onPageFinished; the body is empty here.
		webView.addJavascriptInterface(new PhotoJavascriptInterface() {
			@Override
			@JavascriptInterface
			public void openImg(String url) {
			}
		}, "PhotoJavascriptInterface");
		// Page scripts reach JsHook under the global name "findmacau".
		webView.addJavascriptInterface(new JsHook(mContext, jsHook), "findmacau");
		// In photo mode this loads the empty URL.
		webView.loadUrl(mHomeUrl);
	}

	/**
	 * 初始化状态管理
	 */
	private void initMultipleStatusView() {
		statusLayoutManager = MultipleStatusLayoutManager.generate(status);
		// The error, no-network and empty views share one retry: show loading, clear the error
		// flag, resume and reload the page, and reload reviews from page 1, which does nothing
		// when reviews are off.
		statusLayoutManager.setErrorListener((view) -> {
			if (statusLayoutManager != null) {
				statusLayoutManager.showLoading();
				isLoadError = false;
				nestedX5WebView.onResume();
				nestedX5WebView.reload();
				loadReviewDatas(true);
			}
		});
		statusLayoutManager.setNoNetworkListener((view) -> {
			if (statusLayoutManager != null) {
				statusLayoutManager.showLoading();
				isLoadError = false;
				nestedX5WebView.onResume();
				nestedX5WebView.reload();
				loadReviewDatas(true);
			}
		});
		statusLayoutManager.setEmptyListener(view -> {
			if (statusLayoutManager != null) {
				statusLayoutManager.showLoading();
				isLoadError = false;
				nestedX5WebView.onResume();
				nestedX5WebView.reload();
				loadReviewDatas(true);
			}
		});
	}

	/**
	 * 加载评论，isClearDatas为true时从第一页重新加载
	 */
	private void loadReviewDatas(boolean isClearDatas) {
		// When reviews are off, page stays unchanged. Example: page 2 plus load-more requests page
		// 3, and a failure rolls it back to 2.
		if (isShowReviews) {
			this.isClearDatas = isClearDatas;
			if (!isClearDatas) {
				page++;
			} else {
				page = 1;
			}
			mPresenter.getReviewDatas(type_id, sourceType, page, per_page);
		}
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		// Hands the download URL to whatever app handles an ACTION_VIEW intent.
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	@Override
	public void getCouponSuccess(GetCouponDto dto) {
		//领取优惠券返回成功。
		FMEventUtils.getInstance(mContext).onUMEvent("pick_up_flow_success_from_disvover ");
		// Cleared before the null check, so a later share cannot claim the coupon a second time.
		isCanGetCoupon = false;
		if (dto == null) return;
		String msg = dto.getMsg();
		// Both dialog choices open the coupon package screen.
		DialogUtil.getCouponDialog(mActivity, msg, dto.getStatus(), "H5", type -> {
			switch (type) {
				case 1://查看优惠券
					//跳转优惠券列表
					new CouponPackageActivity().launchActivity(mContext);
					break;
				case 2:
					//跳转优惠券列表
					new CouponPackageActivity().launchActivity(mContext);
					break;
				default:
					break;
			}
		});
	}

	@Override
	public void getTaskStatusSuccess(TaskDetailDto dto) {
		//任务状态success
		if (dto == null) return;
		// Status 1 claims directly after a confirm dialog, status 2 asks for a share first and
		// status 3 only shows the message.
		Integer status = dto.getStatus();
		switch (status) {
			case 1://可以直接领取
				// The gate is checked again, because the user could have changed state since the
				// button was tapped.
				if (!mPresenter.judgmentLogic()) return;
				DialogUtil.getCouponDialog(mActivity, dto.getMsg(), 5, "H5", type -> {
					mPresenter.getCoupon(type_id, sourceType);
				});
				break;
			case 2://显示分享领取
				// Setting the flag lets onResult claim the coupon once the share succeeds.
				isCanGetCoupon = true;
				DialogUtil.getCouponDialog(mActivity, dto.getMsg(), 6, "H5", type -> {
					new UMUtils().share(mActivity, share_url, share_content, share_title, share_icon_url, this);
				});
				break;
			case 3:
				DialogUtil.getCouponDialog(mActivity, dto.getMsg(), 3, "H5", type -> {
				});
				break;
			default:
				break;
		}
	}

	@Override
	public void gameBonusFail(int code, String msg) {
		ToastUtils.showShort(msg);
	}


	@Override
	public void editEndResult(String content, int rating) {
		// Publishes a new review on the current item; success reloads from page 1 through
		// publishReviewSuccess.
		mPresenter.publishReview(0, 0, content, rating, type_id, sourceType);
	}

	@Override
	public void getReviewSuccess(ReviewListDto entry) {
		// Clearing here, when the response arrives, keeps old rows visible until the new first
		// page is ready.
		if (isClearDatas) {
			reviewAdapter.getData().clear();
			isClearDatas = false;
		}
		// A null response only toggles between the empty label and the header, based on the rows
		// already loaded.
		if (entry == null) {
			if (reviewAdapter.getData().size() <= 0) {
				nullReviewTv.setVisibility(View.VISIBLE);
				reviewHeader.setVisibility(View.GONE);
			} else {
				nullReviewTv.setVisibility(View.GONE);
				reviewHeader.setVisibility(View.VISIBLE);
			}
		} else {
			// A missing rating shows as 0, and the rating bar is made display-only.
			Float rating = entry.getRating();
			averageGradeTv.setText(String.valueOf(rating == null ? 0f : rating));
			averageRatingbar.setRating(rating == null ? 0f : rating);
			averageRatingbar.setIsIndicator(true);

			// total_count drives the end of paging. Example: with 45 reviews and 20 per page, page
			// 3 brings the list to 45 and load-more is marked finished.
			total_count = entry.getReview_count() == null ? 0 : entry.getReview_count();
			reviewCountTv.setText(String.valueOf(total_count));
			reviewHeaderCount.setText(getString(R.string.review_count, total_count));

			like_count = entry.getLike_count() == null ? 0 : entry.getLike_count();
			likeCountTv.setText(String.valueOf(like_count));

			// Only 0 and 1 change the like button; other values leave it as it is.
			is_like = entry.getIs_like() == null ? 0 : entry.getIs_like();
			if (is_like == 0) {//未点赞
				likeSb.setChecked(false);
			} else if (is_like == 1) {//已点赞
				likeSb.setChecked(true);
			}

			// An empty page shows the "no reviews" label only if nothing was loaded before.
			if (entry.getReview_list() == null || entry.getReview_list().size() <= 0) {//没有数据
				if (reviewAdapter.getData().size() <= 0) {
					nullReviewTv.setVisibility(View.VISIBLE);
					reviewHeader.setVisibility(View.GONE);
				}
			} else {
				nullReviewTv.setVisibility(View.GONE);
				reviewHeader.setVisibility(View.VISIBLE);
				for (ReviewListDto.ReviewBean bean : entry.getReview_list()) {
					reviewAdapter.getData().add(new ReviewMultipleItem(ReviewMultipleItem.REVIEW_TYPE_ONE, 1, bean));
				}
			}
		}
		refreshLayout.finishLoadmore();
		// Closes load-more once the list reaches the server total; otherwise it re-enables
		// load-more.
		if (reviewAdapter.getData().size() >= total_count) {
			refreshLayout.setLoadmoreFinished(true);
		} else {
			refreshLayout.setLoadmoreFinished(false);
		}
		reviewAdapter.notifyDataSetChanged();
	}


	@Override
	public void getReviewFail(int code, String msg) {
		// The page number is rolled back only for a failed load-more. After a failed first page,
		// isClearDatas stays true, so the next success still clears the list.
		refreshLayout.finishRefresh(false);
		refreshLayout.finishLoadmore();
		if (!isClearDatas && page > 1) {
			page--;
		}
	}

	@Override
	public void publishReviewSuccess() {
		// Reloads from page 1 so the new review appears, then scrolls to the review section.
		loadReviewDatas(true);
		nestedScrollView.scrollTo(0, reviewRoot.getTop());
	}

	@Override
	public void publishReviewFail(int code, String msg) {
		// Blank failure messages are not shown.
		if (!StringUtils.isTrimEmpty(msg)) {
			RxToast.normal(msg);
		}
	}

	@Override
	public void reviewTargetLikeSuccess() {
		// Flips the local like state and count with the animated setter. Example: 0 likes and not
		// liked becomes 1 like and liked.
		if (is_like == 0) {
			likeSb.setChecked(true, true);
			like_count++;
			likeCountTv.setText(String.valueOf(like_count));
			is_like = 1;
		} else if (is_like == 1) {
			likeSb.setChecked(false, true);
			like_count--;
			likeCountTv.setText(String.valueOf(like_count));
			is_like = 0;
		}
	}

	@Override
	public void reviewTargetLikeFail(int code, String msg) {
		// is_like did not change, so the button is reset to match it.
		if (is_like == 0) {
			likeSb.setChecked(false);
		} else if (is_like == 1) {
			likeSb.setChecked(true);
		}
	}

	/**
	 * 页面异常
	 */
	private void showExceptionPage() {
		// When connected, a failed load shows the error view with code 404; otherwise it shows the
		// no-network view.
		if (NetworkUtils.isConnected()) {
			statusLayoutManager.showError(HttpURLConnection.HTTP_NOT_FOUND);
		} else {
			statusLayoutManager.showNoNetwork();
		}
	}

	@Override
	public void onStart(SHARE_MEDIA share_media) {
		// A loading dialog covers the share until one of the result callbacks dismisses it.
		showDialog();
	}

	@Override
	public void onResult(SHARE_MEDIA share_media) {
		// A successful share always toasts; it also claims a coupon when getTaskStatusSuccess set
		// isCanGetCoupon.
		RxToast.success(getString(R.string.share_success));
		dismissDialog();
		// The platform name goes into the event map; platforms not listed leave the map empty.
		if (isCanGetCoupon) {//可以领取优惠券
			Map<String, String> map = new HashMap<>();
			switch (share_media) {
				case WEIXIN:
					map.put("type ", "微信");
					break;
				case WEIXIN_CIRCLE:
					map.put("type ", "微信朋友圈");
					break;
				case QQ:
					map.put("type ", "QQ");
					break;
				case QZONE:
					map.put("type ", "QQ空间");
					break;
				case SINA:
					map.put("type ", "微博");
					break;
				case FACEBOOK:
					map.put("type ", "FaceBook");
					break;
			}
			FMEventUtils.getInstance(mContext).onUMEvent("share_get_flow_success_from_disvover", map);
			// The claim passes the same presenter gate as the button, and its result comes back in
			// getCouponSuccess.
			if (!mPresenter.judgmentLogic()) return;
			mPresenter.getCoupon(type_id, sourceType);
		}
	}

	@Override
	public void onError(SHARE_MEDIA share_media, Throwable throwable) {
		// Failure and cancel both dismiss the loading dialog; only failure shows a toast.
		RxToast.error(getString(R.string.share_fail));
		dismissDialog();
	}

	@Override
	public void onCancel(SHARE_MEDIA share_media) {
		dismissDialog();
	}

	private void showDialog() {
		// The dialog is created on first use and shown only if it isn't already visible.
		if (shareDialog == null) {
			shareDialog = DialogUtil.creatLoadingDialog(mContext, R.drawable.dialog_loading, null);
		}
		if (shareDialog != null && !shareDialog.isShowing()) {
			shareDialog.show();
		}
	}

	private void dismissDialog() {
		if (shareDialog != null && shareDialog.isShowing()) {
			shareDialog.dismiss();
		}
    }


	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Always returns false, so the web view still gets every event and only the pager is
		// steered. Example with diffX 432: on page 1, a drag from x 800 to 300 gives diff -500,
		// which moves to page 2.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				pressXY[0] = event.getX();
				pressXY[1] = event.getY();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Lets the pager intercept touches again once the gesture ends; ACTION_MOVE below
				// blocks interception while dragging.
				mViewpager.requestDisallowInterceptTouchEvent(false);
				// A release that moved more than diffY vertically counts as a scroll, and no page
				// change happens.
				if (Math.abs(event.getY() - pressXY[1]) > diffY) {//纵向移动超过阈值时不切换页面
					return false;
				}
				float diff = event.getX() - pressXY[0];
				// From page 1, a left swipe goes to page 2 and a right swipe to page 0; from page
				// 2, only a right swipe back to page 1 is handled.
				if (mViewpager.getCurrentItem() == 1) {
					if (diff < -diffX) {
						mViewpager.setCurrentItem(2);
					} else if (diff > diffX) {
						mViewpager.setCurrentItem(0);
					}
					pressXY[0] = 0;
					pressXY[1] = 0;
					return false;
				}
				if (mViewpager.getCurrentItem() == 2) {
					if (diff > diffX) {
						mViewpager.setCurrentItem(1);
					}
					pressXY[0] = 0;
					pressXY[1] = 0;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// While dragging, the pager is stopped from taking the gesture, so the web view
				// can scroll horizontally.
				mViewpager.requestDisallowInterceptTouchEvent(true);
				break;
		}
		return false;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through the web history first; returning false lets the activity handle back
		// normally.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			if (nestedX5WebView.canGoBack()) {
				nestedX5WebView.goBack();
				return true;
			}
		}
		return false;
	}

	/**
	 * 这个是调登录返回的
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 300 comes from openLogin. Result code 200 then pushes the token with
		// isLogin true.
		if (requestCode == 300) {
			if (resultCode == 200) {
				setTokenToH5(true);
			}
		}
	}

	/**
	 * 把token注入h5页面
	 */
	private void setTokenToH5(boolean isLogin) {
		String currentUrl = nestedX5WebView.getUrl();
		// The token is injected only when the current page's host equals mHomeUrl's host; a null
		// URL or a different host skips it.
		if (currentUrl == null || !TextUtils.equals(Uri.parse(currentUrl).getHost(), Uri.parse(mHomeUrl).getHost())) {
			return;
		}
		String token = CoreUtil.getAuthToken();
		// Requires the page to define a global getTDMWithToken(token, isLogin) function.
		nestedX5WebView.loadUrl("javascript:getTDMWithToken('" + token + "'," + isLogin + ")");
	}


	@Override
	public void onResume() {
		super.onResume();
		// Resumes the page and JS timers paused in onPause; createInstance runs before getInstance
		// so the sync manager exists.
		nestedX5WebView.onResume();
		nestedX5WebView.resumeTimers();
		CookieSyncManager.createInstance(mContext);
		CookieSyncManager.getInstance().startSync();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Closes any share loading dialog before pausing the web view and its timers.
		dismissDialog();
		nestedX5WebView.onPause();
		nestedX5WebView.pauseTimers();
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	public void onDestroy() {
		// The presenter is nulled here, which is why the getGameResult bridge checks it for null
		// before use.
		mPresenter.detachView();
		mPresenter = null;
		if (nestedX5WebView != null) {
			// Child views are removed before the web view is destroyed.
			nestedX5WebView.removeAllViews();
			nestedX5WebView.destroy();
		}
		RxBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
