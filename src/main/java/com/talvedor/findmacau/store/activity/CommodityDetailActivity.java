/*
 * Shows the detail page for one commodity, identified by the id passed in the launch intent. After
 * the presenter is attached, loadData fires three requests: detail, reviews and coupons. The
 * presenter answers through the View callbacks, which fill the page: price, purchase-button state,
 * banner, labels, related shops and goods, HTML content and a flash-sale countdown. The detail
 * result is kept in mCommodityDetailDto and the coupons in promotionsBeanList, and later clicks
 * routed through onViewClicked read them. Network changes, the share callbacks and lifecycle
 * events reload the page, show progress, record stay time or release the web view, video and
 * timer.
 */
package com.talvedor.findmacau.store.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.mivoto.targetjumpintercept.action.SingleCall;
import com.ms.banner.Banner;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.assist.LoginValid;
import com.talvedor.findmacau.auth.activity.MyAddressActivity;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.CommodityDetailDto;
import com.talvedor.findmacau.data.remote.dto.CommodityReviewDto;
import com.talvedor.findmacau.data.remote.dto.CouponCenterDto;
import com.talvedor.findmacau.data.remote.dto.PhpHotelDetailDto;
import com.talvedor.findmacau.data.remote.dto.RelatedGoodsDto;
import com.talvedor.findmacau.data.remote.dto.ShareModelDto;
import com.talvedor.findmacau.data.remote.dto.ShopDto;
import com.talvedor.findmacau.data.remote.service.StoreService;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.h5.utils.NestedX5WebView;
import com.talvedor.findmacau.main.adapter.ReviewAdapter;
import com.talvedor.findmacau.main.adapter.ReviewMultipleItem;
import com.talvedor.findmacau.map.activity.PoiAroundSearchActivity;
import com.talvedor.findmacau.setting.CurrencySetActivity;
import com.talvedor.findmacau.store.adapter.RelatedGoodsAdapter;
import com.talvedor.findmacau.store.contract.CommodityDetailContract;
import com.talvedor.findmacau.store.presenter.CommodityDetailPresenter;
import com.talvedor.findmacau.utils.CalendarReminderUtils;
import com.talvedor.findmacau.utils.ColorUtil;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.FMStringUtls;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.utils.TimeUtils;
import com.talvedor.findmacau.utils.qmui.QMUIStatusBarHelper;
import com.talvedor.findmacau.widget.CustomScrollView;
import com.talvedor.findmacau.widget.imagewatcher.ImageWatcherHelper;
import com.talvedor.findmacau.widget.multiplestatuslayout.MultipleStatusLayoutManager;
import com.talvedor.fmcore.image.glide.transformations.RoundedCornersTransformation;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vondear.rxtools.view.RxToast;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

/**
 * 商超详情
 */
public class CommodityDetailActivity extends BaseActivity implements UMShareListener, CommodityDetailContract.View {
    /**
     * Injected in init, which then attaches this view; onDestroy detaches it and sets it to null,
     * which is why calls on it are wrapped in null checks.
     */
    @Inject
    CommodityDetailPresenter mPresenter;
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.scrollview)
    CustomScrollView scrollView;
    @BindView(R.id.header_layout)
    RelativeLayout headerLayout;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.share_iv)
    ImageView shareIv;
    @BindView(R.id.un_read_tv)
    TextView unReadTv;
    @BindView(R.id.scheduled_btn)
    Button scheduledBtn;
    @BindView(R.id.soon_panic_buying)
    Button soonPanicBuying;
    /**
     * Supplies the currency label placed before the present price in setDetailData.
     */
    @Inject
    AppConfig appConfig;

    @BindView(R.id.status)
    View status;
    /**
     * Stays null until getCommodityDetaiCouponsSuccess runs; a tap on the labels row passes
     * whatever it holds, null included, to the coupon dialog.
     */
    private List<CouponCenterDto.PromotionsBean> promotionsBeanList;

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.cut_line)
    View cutLine;
    @BindView(R.id.flexbox_layout)
    FlexboxLayout labelsFlexboxLayout;

    @BindView(R.id.labels_ll)
    LinearLayout labelsLl;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.progress_layout)
    LinearLayout progressLayout;
    @BindView(R.id.progress_text)
    TextView progressText;

    @BindView(R.id.seckill_layout)
    RelativeLayout seckillLayout;
    @BindView(R.id.seckill_day)
    TextView seckillDay;
    @BindView(R.id.seckill_hour)
    TextView seckillHour;
    @BindView(R.id.seckill_minute)
    TextView seckillMinute;
    @BindView(R.id.seckill_second)
    TextView seckillSecond;
    @BindView(R.id.seckill_time)
    TextView seckillTime;

    @BindView(R.id.commodity_title_tv)
    TextView commodityTitleTv;
    @BindView(R.id.tag_iv)
    ImageView tagIv;
    @BindView(R.id.commodity_subtitle_tv)
    TextView commoditySubtitleTv;
    @BindView(R.id.present_price_tv)
    TextView presentPriceTv;
    @BindView(R.id.change_currency_tv)
    TextView changeCurrencyTv;
    @BindView(R.id.market_price_tv)
    TextView marketPriceTv;
    @BindView(R.id.sold_count_tv)
    TextView soldCountTv;
    @BindView(R.id.address_layout)
    RelativeLayout addressLayout;
    @BindView(R.id.address_tv)
    TextView addressTv;

    @BindView(R.id.setting_address)
    TextView settingAddress;
    @BindView(R.id.block3)
    View block3;
    @BindView(R.id.info_ll)
    LinearLayout infoLl;
    @BindView(R.id.webview)
    NestedX5WebView x5WebView;

    /**
     * Assigned only in getHeaderView, so getCommodityReviewListSuccess needs that header to have
     * been built before reviews arrive.
     */
    TextView averageSatisfactionTv;

    /**
     * Refreshed on every setDetailData; opened in the web activity when the reserve button carries
     * tag 0.
     */
    private String buy_condition_url;

    @BindView(R.id.review_rlv)
    RecyclerView reviewRlv;

    /**
     * Read from the intent, defaulting to -1 when the extra is absent; the same id drives the
     * three requests, sharing, the full review list and the related-shop list.
     */
    private int commodity_id;

    private MultipleStatusLayoutManager statusLayoutManager;
    /**
     * Null until the first successful detail load. onNetDisconnected checks it to keep already
     * loaded content instead of showing the no-network page.
     */
    private CommodityDetailDto mCommodityDetailDto;

    /**
     * Built by the presenter in initView and shared with the review list; onBackPressedSupport
     * lets it consume back presses first.
     */
    private ImageWatcherHelper<String> mIwHelper;

    @BindView(R.id.related_layout)
    LinearLayout relatedLayout;

    @BindView(R.id.related_shop_layout)
    RelativeLayout relatedShopLayout;
    @BindView(R.id.related_shop_num)
    TextView relatedShopNum;
    @BindView(R.id.related_shop_img)
    ImageView relatedShopImg;
    @BindView(R.id.related_shop_address)
    TextView relatedShopAddress;
    @BindView(R.id.related_shop_title)
    TextView relatedShopTitle;
    @BindView(R.id.related_shop_time)
    TextView relatedShopTime;

    @BindView(R.id.related_goods_layout)
    LinearLayout relatedGoodsLayout;
    @BindView(R.id.related_goods_more)
    LinearLayout relatedGoodsMore;
    @BindView(R.id.related_goods_recycler_view)
    RecyclerView relatedGoodsRecyclerView;
    @BindView(R.id.related_goods_more_img)
    ImageView relatedGoodsMoreImg;
    @BindView(R.id.related_goods_more_text)
    TextView relatedGoodsMoreText;

    @BindView(R.id.divide)
    View divide;

    /**
     * Created lazily on the first share start and reused for every later share.
     */
    private Dialog mShareDialog;
    /**
     * Stamped in onResume; onPause subtracts it to report the stay time.
     */
    private long start_time;
    /**
     * Held so a reload can cancel the running countdown before starting a new one, and so
     * onDestroy can stop it.
     */
    private CountDownTimer mSeckillTimer;


    /**
     * Starts true; each tap on the related-goods toggle passes the current value to the adapter
     * and then flips it.
     */
    private boolean showGoodsMore = true;

    /**
     * Kept in a field because unregistering in onDestroy needs the same listener instance.
     */
    private UnreadCountChangeListener mUnreadCountListener;

    @Inject
    StoreService mStoreService;

    @Inject
    AppData appData;

    /**
     * Packs the id under the "commodity_id" key that getExtras reads back.
     */
    public static void launchActivity(Context from, int commodity_id) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("commodity_id", commodity_id);
        intent.putExtras(bundle);
        intent.setClass(from, CommodityDetailActivity.class);
        // Only an Activity can start for a result, so any other Context falls back to a plain
        // start.
        if (from instanceof Activity) {
            Activity fromActivity = (Activity) from;
            fromActivity.startActivityForResult(intent, 100);
        } else {
            from.startActivity(intent);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_detail;
    }

    @Override
    protected boolean needRegisterNetworkChangeObserver() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Tags this screen for the page-path statistics before anything else runs.
        setStatisticPagePathId(FMEventUtils.EventID.CommodityDetailPagePathId);

        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Injection must come before the presenter null check; without it mPresenter stays null
        // and the page never loads.
        getActivityComponent().inject(this);
        if (mPresenter != null) {
            mPresenter.attchView(this);
        }
        adaptiveVirtualKeyboard(true);

        // 获取未读消息数监听器。每当未读消息数发生变化时，会回调此接口
        mUnreadCountListener = count -> {
            // Called on each change of the unread customer-service count, so the badge follows new
            // messages.
            if (mPresenter != null) {
                mPresenter.updateUnreadCount(unReadTv, count);
            }
        };
        // 注册未读消息数变化监听器。第二个参数为 true 表示注册，第二个参数为 false 表示注销
        Unicorn.addUnreadCountChangeListener(mUnreadCountListener, true);
        // The listener only fires on changes, so the current count is read once here to fill the
        // badge at start.
        if (mPresenter != null) {
            mPresenter.updateUnreadCount(unReadTv, Unicorn.getUnreadCount());
        }
        // initView must run before getExtras: loading may call back into statusLayoutManager and
        // the review and web views, which initView sets up.
        initView();
        getExtras(getIntent());
    }

    // 自行构建左布局，图标放在左边
    private void initView() {
        // Compound drawables set with setCompoundDrawables need explicit bounds, so the location
        // icon gets 60x60 px and the right arrow 24x39 px.
        Drawable drawableLeft = ContextCompat.getDrawable(this, R.drawable.commodity_detail_location);
        drawableLeft.setBounds(0, 0, 60, 60);// 第一个 0 是距左边距离，第二个 0 是距上边距离
        Drawable drawableRight = DrawableUtil.tintDrawable(this, R.drawable.fragmentation_ic_right, R.color.colorPrimary);
        drawableRight.setBounds(0, 0, 24, 39);// 第一个 0 是距左边距离，第二个 0 是距上边距离
        addressTv.setCompoundDrawables(drawableLeft, null, drawableRight, null);

        scrollView.setScrollChangedListener(new CustomScrollView.ScrollChangedListener() {
            @Override
            public void onScrollChanged(View view, int x, int y, int oldX, int oldY) {
                // Header background and title fade in with the vertical offset y, so the bar is
                // transparent over the banner at the top.
                headerLayout.setBackgroundColor(ColorUtil.scrollAlpha(Color.WHITE, y));
                titleTv.setTextColor(ColorUtil.scrollAlpha(getColor(R.color.text_color), y));
                // The icons switch to their scrolled versions only once getScrollOffset reports
                // the full value of 255.
                backIv.setImageResource(ColorUtil.getScrollOffset(y) == 255 ? R.drawable.blue_back : R.drawable.white_back);
                shareIv.setImageResource(ColorUtil.getScrollOffset(y) == 255 ? R.drawable.blue_share : R.drawable.blue_share_grey);
            }

            @Override
            public void onScrolledPosition(int position) {

            }
        });

        marketPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 删除线


        if (mPresenter != null) {
            // The image watcher is created first because the review list is initialised with it.
            mIwHelper = mPresenter.initImageWatcher();
            mPresenter.initReviewRlv(reviewRlv, mIwHelper);
            mPresenter.initWebView(x5WebView);
        }


        // Wraps the status view; the retry listeners below show loading and call loadData again
        // from the error and no-network pages.
        statusLayoutManager = MultipleStatusLayoutManager.generate(status);
        // StatusLayoutManager config
        statusLayoutManager.setErrorListener(view -> {

            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
                loadData();
            }

        });

        statusLayoutManager.setNoNetworkListener(view -> {

            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
                loadData();
            }

        });
    }


    @Override
    protected void onDestroy() {
        // The presenter is detached and nulled first, so no late callback can reach this view as
        // it is torn down.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        // The children are removed before destroy so the web view is emptied before it is
        // released.
        if (x5WebView != null) {
            x5WebView.removeAllViews();
            x5WebView.destroy();
        }
        // backPress leaves any fullscreen video before every player is released.
        JZVideoPlayer.backPress();
        JZVideoPlayer.releaseAllVideos();
        // 注销
        Unicorn.addUnreadCountChangeListener(mUnreadCountListener, false);
        // Cancels the countdown, because its onFinish would otherwise still touch views after
        // destruction.
        if (mSeckillTimer != null) {
            mSeckillTimer.cancel();
            mSeckillTimer = null;
        }
        super.onDestroy();
    }


    @Override
    public View getHeaderView() {
        // Inflated without a parent; it keeps the satisfaction text view for
        // getCommodityReviewListSuccess and hides the overall rating group, which this page does
        // not use.
        View headerView = getLayoutInflater().inflate(R.layout.header_commodity_review, null);

        averageSatisfactionTv = headerView.findViewById(R.id.average_satisfaction_tv);
        Group hotelRatingGroup = headerView.findViewById(R.id.hotel_rating_group);//总体评分
        hotelRatingGroup.setVisibility(GONE);
        return headerView;
    }

    /**
     * Builds the "see more" footer in code. ButterKnife binds clicks only on views present when
     * binding runs, so the listener is attached here by hand and routed to onViewClicked under the
     * see_more id.
     */
    private View getFooterView() {
        LinearLayout layout = new LinearLayout(this);
        layout.setGravity(Gravity.CENTER);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tvSeeMore = new TextView(this);
        tvSeeMore.setId(R.id.see_more);
        // 20 dp of bottom padding only, to separate the link from whatever follows the list.
        tvSeeMore.setPadding(0, 0, 0, ConvertUtils.dp2px(20));

        tvSeeMore.setGravity(Gravity.CENTER);
        tvSeeMore.setText(R.string.see_more);
        tvSeeMore.setCompoundDrawablePadding(ConvertUtils.dp2px(4));
        Drawable rightDrawable = DrawableUtil.tintDrawable(this, R.drawable.ic_arrow_down, R.color.find_details_orange);
        tvSeeMore.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);

        // Three colours for the text state list: orange normally and light orange in the pressed
        // state handled by FMUiUtils.
        tvSeeMore.setTextColor(FMUiUtils.createTextColorStateList(ContextCompat.getColor(CommodityDetailActivity.this, R.color.find_details_orange), ContextCompat.getColor(CommodityDetailActivity.this, R.color.light_orange), ContextCompat.getColor(CommodityDetailActivity.this, R.color.find_details_orange)));
        tvSeeMore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvSeeMore.setOnClickListener(this::onViewClicked);

        layout.addView(tvSeeMore);

        return layout;

    }

    /**
     * R.id.soon_panic_buying is bound here too, so tapping the seckill reminder button adds the
     * calendar reminder.
     */
    @OnClick({R.id.back_iv, R.id.customer_service_tv, R.id.scheduled_btn, R.id.soon_panic_buying, R.id.share_iv, R.id.see_more, R.id.change_currency_tv,
            R.id.setting_address, R.id.labels_ll, R.id.address_tv, R.id.related_shop_layout, R.id.related_goods_more,
            R.id.related_shop_num, R.id.related_shop_navi})
    public void onViewClicked(View view) {
        // One handler for every bound view plus the footer; each case is picked by the clicked
        // view's id.
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.labels_ll:
                if (mPresenter != null) {
                    mPresenter.showCommodityCouponsDialog(promotionsBeanList);
                }
                break;
            case R.id.customer_service_tv:
                FMEventUtils.getInstance(CommodityDetailActivity.this).onUMEvent("kStoreEventKeyCustomer");
                if (mPresenter != null) {
                    mPresenter.openCustomerService(mCommodityDetailDto);
                }
                break;
            case R.id.scheduled_btn:
                FMEventUtils.getInstance(CommodityDetailActivity.this).onUMEvent("kStoreEventKeyImmediateReservation");
                // The tag is set only by setDetailData's state switch. Tag 0 means "join
                // reservation", which opens buy_condition_url; tag 1 means "book now". A button
                // that never got a tag does nothing.
                Object tagObj = scheduledBtn.getTag();
                int tag = tagObj instanceof Integer ? (Integer) tagObj : -1;
                if (tag == 0) {
                    // An empty or whitespace-only url ignores the tap. With detail data loaded,
                    // its share model goes along to the web page.
                    if (!StringUtils.isTrimEmpty(buy_condition_url)) {
                        if (mCommodityDetailDto != null) {
                            ShareModelDto shareModelDto = mCommodityDetailDto.getShare_model();
                            X5WebViewActivity.launchActivity(this, buy_condition_url, shareModelDto);
                        } else {
                            X5WebViewActivity.launchActivity(this, buy_condition_url);
                        }
                    }
                } else if (tag == 1) {
                    if (mPresenter != null) {
                        mPresenter.bookNow(mCommodityDetailDto);
                    }
                }
                break;
            case R.id.share_iv://分享
                FMEventUtils.getInstance(CommodityDetailActivity.this).onUMEvent("kStoreEventKeyShare");
                if (mPresenter != null) {
                    mPresenter.share(mCommodityDetailDto, commodity_id, CommodityDetailActivity.this);
                }

                break;
            case R.id.see_more://查看全部评论
                ReviewsListActivity.launchActivityCommodity(CommodityDetailActivity.this, commodity_id, 1);
                break;
            case R.id.change_currency_tv:
                CurrencySetActivity.launchActivity(this);
                FMEventUtils.getInstance(CommodityDetailActivity.this).onUMEvent("kStoreEventKeyChangeCurrency");
                break;
            case R.id.soon_panic_buying:
                setCalendarEvent();
                break;
            case R.id.setting_address:
                // The action runs through a LoginValid check before the address screen opens;
                // request code 77 is matched again in onActivityResult.
                SingleCall.getInstance().setAction(() ->
                        MyAddressActivity.launchActivityForResult(CommodityDetailActivity.this, 77))
                        .addValid(new LoginValid(this))
                        .doCall();
                break;
            case R.id.address_tv:
                // Does nothing until detail data has loaded.
                if (mCommodityDetailDto == null) {
                    return;
                }
                double lat = mCommodityDetailDto.getLat();
                double lon = mCommodityDetailDto.getLon();
                // Coordinates of zero or below are taken as missing, so no map search opens; for
                // example lat 22.19, lon 0 is ignored.
                if (lat <= 0 || lon <= 0) {
                    return;
                }

                PoiAroundSearchActivity.launchActivity(this, mCommodityDetailDto, 8);
                break;
            case R.id.related_shop_layout:
                // Opens the first related shop, the same one shown in the related-shop card.
                LocalDetailActivity.launchActivity(this, mCommodityDetailDto.getShopDatas().get(0).getSource_id());
                break;
            case R.id.related_shop_num:
                RelatedShopListActivity.launchActivity(this, commodity_id);
                break;
            case R.id.related_goods_more:
                ((RelatedGoodsAdapter) relatedGoodsRecyclerView.getAdapter()).showMore(showGoodsMore);
                this.showGoodsMore = !showGoodsMore;
                relatedGoodsMoreImg.setImageResource(showGoodsMore ? R.drawable.ic_arrow_down : R.drawable.ic_arrow_up);
                // While showGoodsMore is false, the list is expanded and the label switches to the
                // literal collapse text.
                relatedGoodsMoreText.setText(showGoodsMore ? getString(R.string.related_goods_more) : "收起");
                break;
            case R.id.related_shop_navi:
                // An empty shop list ignores the tap; otherwise the first shop is copied into a
                // PhpHotelDetailDto so the map search activity can show it.
                if (mCommodityDetailDto.getShopDatas().size() > 0) {
                    ShopDto shopDto = mCommodityDetailDto.getShopDatas().get(0);
                    PhpHotelDetailDto hotelDetailDto = new PhpHotelDetailDto();
                    hotelDetailDto.setPic(shopDto.getIcon_url());
                    hotelDetailDto.setName(shopDto.getTitle());
                    // The int cast truncates the rating, so 4.7 becomes level 4.
                    hotelDetailDto.setStart_level((int) shopDto.getRating());
                    hotelDetailDto.setAddress(shopDto.getAddress());
                    hotelDetailDto.setLat(shopDto.getLat());
                    hotelDetailDto.setLon(shopDto.getLon());
                    PoiAroundSearchActivity.launchActivity(this, hotelDetailDto, 8);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets the back and share icons for a dark or light background. Comparing the drawable's
     * constant state skips the work when the wanted back icon is already shown, so padding and
     * scale type are not reset on every call.
     */
    private void setToolBarIcon(boolean dark) {
        if (dark) {
            if (!(backIv.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.white_back).getConstantState()))) {
                backIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                backIv.setPadding(ConvertUtils.dp2px(8), ConvertUtils.dp2px(8), ConvertUtils.dp2px(8), ConvertUtils.dp2px(8));
                backIv.setImageResource(R.drawable.white_back);
                shareIv.setImageResource(R.drawable.white_share);
            }
        } else {
            if (!(backIv.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.blue_back).getConstantState()))) {
                backIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                backIv.setPadding(ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), ConvertUtils.dp2px(10));
                backIv.setImageResource(R.drawable.blue_back);
                shareIv.setImageResource(R.drawable.blue_share);
            }
        }
    }

    /**
     * With no extras at all, nothing is loaded and the status view keeps its initial state.
     */
    private void getExtras(Intent intent) {
        Bundle data = intent.getExtras();
        if (data == null) return;
        commodity_id = data.getInt("commodity_id", -1);
        loadData();
    }

    /**
     * Fires the detail, review and coupon requests together (the coupon request with the arguments
     * 1 and 100); each answers through its own success or fail callback.
     */
    private void loadData() {
        if (mPresenter != null) {
            mPresenter.getCommodityDetail(commodity_id);
            mPresenter.getCommodityReviewList(commodity_id);
            mPresenter.getCommodityDetaiCoupons(1, 100, commodity_id);
        }
    }

    @Override
    public void getCommodityDetailSuccess(CommodityDetailDto data) {
        if (data == null) {
            return;
        }
        // Tells the presenter that HTML content exists before the page is filled.
        if (data.getRich_content() != null && data.getRich_content().length() > 0) {
            mPresenter.setIsHaveRichContent(1);
        }

        // Switches from loading or error to content before the views are filled.
        statusLayoutManager.showContent();

        //标签
        List<String> coupon_labels = data.getCoupon_labels();

        if (mPresenter != null) {
            mPresenter.addLabelsView(coupon_labels, cutLine, labelsLl, labelsFlexboxLayout);
        }

        // Sets mCommodityDetailDto, buy_condition_url and the button tag that the click handlers
        // read.
        setDetailData(data);

        //banner
        List<CommodityDetailDto.PhotosBean> banners = data.getPhotos();
        if (banners != null && banners.size() > 0) {
            if (mPresenter != null) {
                mPresenter.setBannerData(banners, banner);
            }
        }

        // The purchase-notes dialog appears only when the flag equals 1, and again on each reload
        // that returns it.
        if (data.getIs_show_prompt_message() == 1) {
            showPromptDialog(data.getRemind_info());
        }

        // Only the first shop is shown in the card; the count text covers the whole list, so 3
        // shops read "3" plus the literal suffix.
        if (data.getShopDatas() != null && data.getShopDatas().size() > 0) {
            relatedLayout.setVisibility(VISIBLE);
            relatedShopLayout.setVisibility(VISIBLE);
            ShopDto shopDto = data.getShopDatas().get(0);
            relatedShopNum.setText(data.getShopDatas().size() + "家門店適用");
            GlideUtil.loadRoundResource(this, shopDto.getIcon_url(), relatedShopImg, 20,
                    RoundedCornersTransformation.CornerType.ALL, R.drawable.placeholder_adv_one);
            relatedShopTitle.setText(shopDto.getTitle());
            relatedShopAddress.setText(shopDto.getAddress());
            relatedShopTime.setText(shopDto.getDesc());
        }

        if (data.getRecommendCommoditys() != null && data.getRecommendCommoditys().size() > 0) {
            relatedLayout.setVisibility(VISIBLE);
            relatedGoodsLayout.setVisibility(VISIBLE);
            List<RelatedGoodsDto> recommendCommoditys = data.getRecommendCommoditys();

            List<RelatedGoodsDto> normalList = new ArrayList<>();
            List<RelatedGoodsDto> hideList = new ArrayList<>();

            // The first two goods (indexes 0 and 1) are always visible and the rest go to the
            // hidden list; 5 goods give 2 shown and 3 hidden.
            for (int i = 0; i < recommendCommoditys.size(); i++) {
                RelatedGoodsDto goodsDto = recommendCommoditys.get(i);
                if (i <= 1) {
                    normalList.add(goodsDto);
                } else {
                    hideList.add(goodsDto);
                }
            }
            // The expand toggle appears only when there is something hidden, so two goods or fewer
            // show no toggle.
            relatedGoodsMore.setVisibility(hideList.size() > 0 ? VISIBLE : GONE);
            relatedGoodsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            // A new adapter on every successful load replaces the previous one bound to this
            // RecyclerView.
            RelatedGoodsAdapter relatedGoodsAdapter = new RelatedGoodsAdapter(normalList, hideList);
            relatedGoodsAdapter.bindToRecyclerView(relatedGoodsRecyclerView);
        }
    }

    @Override
    public void getCommodityDetailFail(int code, String message) {
        // The title is cleared so a stale name does not sit above the error page; the error code
        // selects what showError displays.
        if (statusLayoutManager != null) {
            titleTv.setText("");
            statusLayoutManager.showError(code);
        }
    }

    @Override
    public void getCommodityDetaiCouponsSuccess(CouponCenterDto data) {
        if (data == null) {
            return;
        }
        List<CouponCenterDto.PromotionsBean> data1 = data.getPromotions();
        this.promotionsBeanList = data1;
        if (mPresenter != null) {
            mPresenter.updateCoupons(promotionsBeanList);
        }
    }

    /**
     * Coupon failures are ignored, so promotionsBeanList keeps its previous value, null on a first
     * load.
     */
    @Override
    public void getCommodityDetaiCouponsFail(int code, String message) {

    }

    @Override
    public void getCommodityReviewListSuccess(CommodityReviewDto data) {
        if (data == null) {
            reviewRlv.setVisibility(GONE);
            return;
        }
        // Rounds to one decimal: 4.26 becomes 42.6, rounds to 43 and divides back to 4.3.
        float satisfaction = data.getSatisfaction_rating();
        satisfaction = Math.round(satisfaction * 10) / 10f;
        String tips = "";
        // Picks a tip by one-point band with inclusive upper ends: 4.3 falls in (4, 5] and uses
        // tip five, 1.0 uses tip one. A value below 0 or above 5 leaves the text empty.
        if (satisfaction >= 0 && satisfaction <= 1) {
            tips = satisfaction + "分—" + getString(R.string.rating_tip_one);
        } else if (satisfaction > 1 && satisfaction <= 2) {
            tips = satisfaction + "分—" + getString(R.string.rating_tip_two);
        } else if (satisfaction > 2 && satisfaction <= 3) {
            tips = satisfaction + "分—" + getString(R.string.rating_tip_three);
        } else if (satisfaction > 3 && satisfaction <= 4) {
            tips = satisfaction + "分—" + getString(R.string.rating_tip_four);
        } else if (satisfaction > 4 && satisfaction <= 5) {
            tips = satisfaction + "分—" + getString(R.string.rating_tip_five);
        }
        averageSatisfactionTv.setText(tips);

        List<CommodityReviewDto.CommodityReviewBean> list = data.getReview_list();
        if (list == null || list.isEmpty()) {
            reviewRlv.setVisibility(GONE);
            return;
        }
        reviewRlv.setVisibility(VISIBLE);
        // Reuses the adapter set up by the presenter: its backing list is cleared and refilled, so
        // reloads do not add duplicate rows.
        ReviewAdapter reviewAdapter = (ReviewAdapter) reviewRlv.getAdapter();
        List<ReviewMultipleItem> data1 = reviewAdapter.getData();
        data1.clear();

        // At most one review is shown inline; 3 reviews give size 1.
        int size;
        if (list.size() > 1) {
            size = 1;
        } else {
            size = list.size();
        }
        for (int i = 0; i < size; i++) {
            CommodityReviewDto.CommodityReviewBean reviewBean = list.get(i);
            reviewAdapter.addData(new ReviewMultipleItem(ReviewMultipleItem.REVIEW_TYPE_FOUR, 1, reviewBean));
        }

        // With more than one review the footer link to the full list is shown; otherwise any
        // earlier footer is removed.
        if (list.size() > 1) {
            reviewAdapter.setFooterView(getFooterView());
        } else {
            reviewAdapter.removeAllFooterView();
        }
    }

    @Override
    public void getCommodityReviewListFail(int code, String message) {
        // The message comes straight from the failed request and is shown as a warning toast.
        reviewRlv.setVisibility(GONE);
        RxToast.warning(message);
    }


    /**
     * Fills every detail view from the DTO, stores it for the click handlers, and starts or
     * restarts the flash-sale countdown.
     */
    private void setDetailData(CommodityDetailDto data) {

        mCommodityDetailDto = data;
        if (mCommodityDetailDto == null) {
            return;
        }

        int is_need_buy_condition = mCommodityDetailDto.getIs_need_buy_condition();
        int user_join_status = mCommodityDetailDto.getUser_join_status();
        buy_condition_url = mCommodityDetailDto.getBuy_condition_url();
        mCommodityDetailDto.getShare_model();

        String detail_tag_photo_url = mCommodityDetailDto.getDetail_tag_photo_url();
        String title = mCommodityDetailDto.getTitle();
        String sub_title = mCommodityDetailDto.getSub_title();

        double present_price = mCommodityDetailDto.getPresent_price();
        double market_price = mCommodityDetailDto.getMarket_price();
        String map_location = mCommodityDetailDto.getMap_location();
        List<String> commodity_information_list = mCommodityDetailDto.getCommodity_information_list();
        String h5_url = mCommodityDetailDto.getH5_url();
        String rich_content = mCommodityDetailDto.getRich_content();

        int is_sold_out = mCommodityDetailDto.getIs_sold_out();
        Integer is_offline_can_view = mCommodityDetailDto.getIs_offline_can_view();

        // Offline takes priority over sold out, and both take priority over the reserve logic;
        // these branches disable the button without changing its tag.
        if (is_offline_can_view != null && is_offline_can_view == 1) {
            scheduledBtn.setEnabled(false);
            scheduledBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
            scheduledBtn.setText(getString(R.string.commodity_offline));
        } else {
            if (is_sold_out == 1) {
                scheduledBtn.setEnabled(false);
                scheduledBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
                scheduledBtn.setText(getString(R.string.sold_out));
            } else {
                //立即預約按钮显示逻辑
                Drawable bd;
                // Only 0 and 1 are handled. Any other value, or a join status outside 1 to 3,
                // leaves the button text, tag and enabled state as an earlier call or the layout
                // left them.
                switch (is_need_buy_condition) {
                    case 0:
                        scheduledBtn.setText(getString(R.string.reserve_now));
                        scheduledBtn.setTag(1);//预定
                        scheduledBtn.setEnabled(true);
                        bd = ContextCompat.getDrawable(this, R.drawable.bg_primary_gradient_square);
                        scheduledBtn.setBackground(bd);
                        break;
                    case 1:
                        switch (user_join_status) {
                            case 1:
                                scheduledBtn.setText(getString(R.string.reserve_now));
                                // A join status of 1 with a price of zero or below shows the
                                // reserve text but a disabled grey button with no new tag.
                                if (present_price > 0.0) {
                                    scheduledBtn.setTag(1);//预定
                                    scheduledBtn.setEnabled(true);
                                    bd = ContextCompat.getDrawable(this, R.drawable.bg_primary_gradient_square);
                                    scheduledBtn.setBackground(bd);
                                } else {
                                    scheduledBtn.setEnabled(false);
                                    scheduledBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
                                }
                                break;
                            case 2:
                                scheduledBtn.setText(getString(R.string.join_reserve));//参与预约
                                scheduledBtn.setTag(0);//参与预约
                                scheduledBtn.setEnabled(true);
                                bd = ContextCompat.getDrawable(this, R.drawable.bg_primary_gradient_square);
                                scheduledBtn.setBackground(bd);
                                break;
                            case 3:
                                scheduledBtn.setText(getString(R.string.have_attended));//已参与
                                scheduledBtn.setEnabled(false);
                                scheduledBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
                                break;
                        }
                        break;
                }
            }
        }

        // 判断是否展示
        if (StringUtils.isTrimEmpty(detail_tag_photo_url)) {
            tagIv.setVisibility(GONE);
        } else {
            tagIv.setVisibility(VISIBLE);
            GlideUtil.loadDefault(this, detail_tag_photo_url, tagIv, R.drawable.placeholder_adv_one);
        }

        commodityTitleTv.setText(title);
        titleTv.setText(title);
        commoditySubtitleTv.setText(sub_title);

        // The price is rounded with RoundingMode.UP; the currency label is set at 14 sp and the
        // number at 20 sp bold in one spanned string.
        String price = FMStringUtls.formatPrice(present_price, RoundingMode.UP,
                false, false, true);

        SpanUtils spanUtils = new SpanUtils()
                .append(appConfig.getCurrencyType() + "  ")
                .setFontSize(14, true)
                .append(price)
                .setFontSize(20, true).setBold();

        presentPriceTv.setText(spanUtils.create());

        // A market price of zero or below hides the struck-through price entirely.
        if (market_price > 0.0) {
            marketPriceTv.setVisibility(VISIBLE);
            String marketPrice = FMStringUtls.formatPrice(market_price, RoundingMode.UP,
                    false, false, true);
            marketPriceTv.setText(marketPrice);
        } else {
            marketPriceTv.setVisibility(GONE);
        }

        String countStr = mCommodityDetailDto.getSold_count_total_str();
        soldCountTv.setText(countStr);
        int is_show_sold_out = mCommodityDetailDto.getIs_show_sold_out();
        // Mode 2 shows the remaining stock as a bar in place of the sold count: percentage 30 sets
        // the bar to 70 and the text ends in "30%". Mode 1 shows the sold count, and other values
        // show neither.
        if (is_show_sold_out == 2) {
            progressBar.setProgress(100 - mCommodityDetailDto.getPercentage());
            progressLayout.setVisibility(VISIBLE);
            soldCountTv.setVisibility(GONE);
            progressText.setText(getString(R.string.only_remaining) + mCommodityDetailDto.getPercentage() + "%");//轉化为百分数
        } else {
            progressLayout.setVisibility(GONE);
            soldCountTv.setVisibility(is_show_sold_out == 1 ? VISIBLE : GONE);
        }
        // A blank location hides the address row together with block3.
        if (!StringUtils.isTrimEmpty(map_location)) {
            addressTv.setVisibility(VISIBLE);
            block3.setVisibility(VISIBLE);
            addressTv.setText(map_location);
        } else {
            addressTv.setVisibility(GONE);
            block3.setVisibility(GONE);
        }

        // Each entry becomes a bulleted 14 sp line with 10 dp below it, followed by one 10 dp grey
        // spacer; removeAllViews first keeps reloads from stacking copies.
        if (commodity_information_list != null && commodity_information_list.size() > 0) {
            FMUiUtils.setVisibility(infoLl, View.VISIBLE);
            infoLl.removeAllViews();
            for (int i = 0, length = commodity_information_list.size(); i < length; i++) {
                TextView textView = new TextView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, ConvertUtils.dp2px(10));
                textView.setPadding(ConvertUtils.dp2px(14), 0, ConvertUtils.dp2px(10), 0);
                textView.setLayoutParams(layoutParams);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setTextColor(ContextCompat.getColor(this, R.color.shallow_text_color));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setText(commodity_information_list.get(i));

                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.circle_point), null, null, null);
                textView.setCompoundDrawablePadding(ConvertUtils.dp2px(6));// 设置图片和text之间的间距
                infoLl.addView(textView);
            }
            View greyView = new View(this);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(10));
            greyView.setLayoutParams(layoutParams1);
            greyView.setBackgroundColor(ContextCompat.getColor(this, R.color.window_background));
            infoLl.addView(greyView);
        } else {
            FMUiUtils.setVisibility(infoLl, View.GONE);
        }

        // Non-empty HTML is loaded directly with a null base URL; otherwise the H5 URL is loaded.
        // The web view is made visible in both cases.
        if (rich_content != null && rich_content.length() > 0) {
            x5WebView.getWebSettings().setSupportZoom(false);//不支持缩放
            x5WebView.loadDataWithBaseURL(null, rich_content, "text/html", "UTF-8", null);
            x5WebView.setVisibility(VISIBLE);
        } else {
            x5WebView.loadUrl(h5_url);
            x5WebView.setVisibility(VISIBLE);
        }

        // Flash-sale views show only when the seckill flag is 1; the countdown below runs only in
        // that case.
        seckillLayout.setVisibility(mCommodityDetailDto.getIs_seckill() == 1 ? VISIBLE : GONE);
        soonPanicBuying.setVisibility(mCommodityDetailDto.getIs_seckill() == 1 ? VISIBLE : GONE);

        if (seckillLayout.getVisibility() == VISIBLE) {
            seckillTime.setText(TimeUtils.formSeckillTime(mCommodityDetailDto.getSeckill_start_date(), "MM月dd日 HH:mm") + " " + getString(R.string.open_sale));

            // The remaining time is the start time minus the DTO's current date rather than the
            // device clock; if the start has passed, the value is zero or below and CountDownTimer
            // calls onFinish straight away.
            long diff = TimeUtils.formSeckillTime(mCommodityDetailDto.getSeckill_start_date()).getTime()
                    - TimeUtils.formSeckillTime(mCommodityDetailDto.getCurrent_date()).getTime();

            // The timer is kept so a reload cancels the previous one and onDestroy stops it.
            // onFinish hides the seckill views and the address layout.
            if (mSeckillTimer != null) {
                mSeckillTimer.cancel();
            }
            mSeckillTimer = new CountDownTimer(diff, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Converts to whole seconds; the returned list holds day, hour, minute and
                    // second texts at indexes 0 to 3.
                    List<String> days = TimeUtils.timeConversion(millisUntilFinished / 1000);
                    seckillDay.setText(days.get(0));
                    seckillHour.setText(days.get(1));
                    seckillMinute.setText(days.get(2));
                    seckillSecond.setText(days.get(3));
                }

                @Override
                public void onFinish() {
                    seckillLayout.setVisibility(GONE);
                    soonPanicBuying.setVisibility(GONE);
                    addressLayout.setVisibility(GONE);
                }
            }.start();

            // Asks for calendar access at load only to label the reminder button by whether an
            // event already exists; a denial leaves the label unchanged.
            RxPermissions rxPermissions = new RxPermissions(CommodityDetailActivity.this);
            rxPermissions.request(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
                    .subscribe(granted1 -> {
                        if (granted1) {// Always true pre-M
                            // 检查日历事件是否已存在
                            boolean isContain = CalendarReminderUtils.checkCalendarEvent(mCommodityDetailDto.getCommodity_id() + "",
                                    data.getSeckill_start_date_time());
                            soonPanicBuying.setText(isContain ? getString(R.string.sub_reminder) : getString(R.string.sub_remind));
                        }
                    });
        }


        // Runs after the countdown branch, so a reload shows the address row again when the flag
        // is 1, even if a finished countdown had hidden it.
        addressLayout.setVisibility(data.getIs_show_reserve_addr() == 1 ? VISIBLE : GONE);//是否展示设置地址
        settingAddress.setText(getString(data.getIs_setting_reserve_addr() == 1 ? R.string.go_edit : R.string.go_setting));
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // A loading dialog covers the share, and the result, error and cancel callbacks each
        // dismiss it.
        showDialog();
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        RxToast.success(getString(R.string.share_success));
        dismissDialog();

        // Both variants of one platform map to the same label, and any media not listed reports an
        // empty share type.
        String shareType = "";
        switch (share_media) {
            case WEIXIN:
                shareType = "微信";
                break;
            case WEIXIN_CIRCLE:
                shareType = "微信";
                break;
            case QQ:
                shareType = "QQ";
                break;
            case QZONE:
                shareType = "QQ";
                break;
            case SINA:
                shareType = "微博";
                break;
            case FACEBOOK:
                shareType = "FaceBook";
                break;
        }
        Map<String, String> map = new HashMap<>();
        map.put("sharetype", shareType);

        FMEventUtils.getInstance(CommodityDetailActivity.this).onUMEvent("kStoreEventKeyCommodityDetailShareSuccess", map);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        RxToast.error(getString(R.string.share_fail));
        dismissDialog();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        dismissDialog();
    }

    /**
     * Creates the dialog once and shows it only when not already showing, so repeated start
     * callbacks do not stack dialogs.
     */
    private void showDialog() {
        if (mShareDialog == null) {
            mShareDialog = DialogUtil.creatLoadingDialog(CommodityDetailActivity.this, R.drawable.dialog_loading, null);
        }

        if (mShareDialog != null && !mShareDialog.isShowing()) {
            mShareDialog.show();
        }
    }

    private void dismissDialog() {
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }
    }


    /**
     * Reloads everything when the connection returns, with the loading view shown first.
     */
    @Override
    public void onNetConnected(NetworkUtils.NetworkType networkType) {
        super.onNetConnected(networkType);
        if (statusLayoutManager != null) {
            statusLayoutManager.showLoading();
            loadData();
        }
    }

    @Override
    public void onNetDisconnected() {
        super.onNetDisconnected();
        // With data already on screen, losing the network keeps the page; only a page that never
        // loaded switches to the no-network view.
        if (mCommodityDetailDto != null) {
            return;
        }
        titleTv.setText("");
        if (statusLayoutManager != null) {
            statusLayoutManager.showNoNetwork();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 77 is the address screen opened from setting_address; a successful return switches
        // the label to edit.
        if (requestCode == 77) {
            if (resultCode == RESULT_OK) {
                settingAddress.setText(getString(R.string.go_edit));
            }
        }
        // Every result, including 77, is passed on to the presenter with the commodity id.
        if (mPresenter != null) {
            mPresenter.onActivityResult(commodity_id, requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressedSupport() {
        // A fullscreen video takes the back press first, then the image watcher; only when neither
        // handles it does the activity go back.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        if (!mIwHelper.handleBackPressed()) {
            super.onBackPressedSupport();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Date date = new Date();
        long currentTime = date.getTime();//获取当前时间的毫秒数
        // Restarted on every resume, so each visible period is measured separately.
        start_time = currentTime;

        x5WebView.onResume();//该方法能够恢复显示Html5中的video标签
        x5WebView.resumeTimers();
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
    }

    @Override
    public void onPause() {
        super.onPause();
        Date date = new Date();
        long currentTime = date.getTime();//获取当前时间的毫秒数
        // Whole seconds since the last resume: resume at 10,000 ms and pause at 75,500 ms reports
        // 65.
        long time = (currentTime - start_time) / 1000;
        FMEventUtils.getInstance(CommodityDetailActivity.this).onCustomEventStatistic("kStoreEventKeyCommodityDetailStayDuration", (int) time);

        x5WebView.onPause();//该方法能够暂停显示Html5中的video标签
        x5WebView.pauseTimers();
        CookieSyncManager.getInstance().stopSync();

        dismissDialog();
        // Videos are released on every pause, not only on destroy.
        JZVideoPlayer.releaseAllVideos();
    }


    /**
     * Adds a calendar reminder for the flash-sale start after a permission request. An existing
     * event, matched by commodity id and start time, only updates the label; a denial shows the
     * permission dialog.
     */
    private void setCalendarEvent() {
        RxPermissions rxPermissions = new RxPermissions(CommodityDetailActivity.this);
        rxPermissions.request(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
                .subscribe(granted1 -> {
                    if (granted1) {// Always true pre-M
                        // 检查日历事件是否已存在
                        boolean isContain = CalendarReminderUtils.checkCalendarEvent(mCommodityDetailDto.getCommodity_id() + "",
                                mCommodityDetailDto.getSeckill_start_date_time());
                        soonPanicBuying.setText(isContain ? getString(R.string.sub_reminder) : getString(R.string.sub_remind));
                        // The event title is the commodity title followed by its id in
                        // parentheses, so the same id and start time can be matched by
                        // checkCalendarEvent later.
                        if (!isContain) {
                            //创建日历事件
                            boolean bl = CalendarReminderUtils.addCalendarEvent(mCommodityDetailDto.getTitle() + "(" +
                                            mCommodityDetailDto.getCommodity_id() + ")",
                                    mCommodityDetailDto.getSub_title(), mCommodityDetailDto.getSeckill_start_date_time());
                            // The label follows the add result, and the success dialog appears
                            // only when the event was created.
                            soonPanicBuying.setText(bl ? getString(R.string.sub_reminder) : getString(R.string.sub_remind));

                            if (bl) {
                                DialogUtil.normalDialog(CommodityDetailActivity.this, getString(R.string.sub_successful),
                                        getString(R.string.sub_successful_tips), true, false, new DialogUtil.DialogClickCallback() {
                                            @Override
                                            public void onYes() {

                                            }

                                            @Override
                                            public void onNo() {

                                            }
                                        });
                            }
                        }
                    } else {
                        DialogUtil.permissionDialog(CommodityDetailActivity.this, getString(R.string.permission_access_calendar));
                    }
                });
    }


    /**
     * Shows the HTML purchase notes; on confirm, a logged-in user's acknowledgement is sent for
     * this commodity id.
     */
    private void showPromptDialog(String remindInfo) {
        DialogUtil.normalHtmlDialog(this, "購買須知", remindInfo, true, false, new DialogUtil.DialogClickCallback() {
            @Override
            public void onYes() {
                AppData appData = new AppData();
                if (appData.getLoginUser(CommodityDetailActivity.this) != null) {
                    // The reply is ignored either way; the subscription is added to mRxManager.
                    mRxManager.add(mStoreService.promptMessage(mCommodityDetailDto.getCommodity_id())
                            .subscribe(new ResponseSubscriber<String>() {
                                @Override
                                protected void resonpseOnNext(String data) {

                                }

                                @Override
                                protected void resonpseOnError(int code, String error) {

                                }
                            }));
                }
            }

            @Override
            public void onNo() {

            }
        });
    }
}
