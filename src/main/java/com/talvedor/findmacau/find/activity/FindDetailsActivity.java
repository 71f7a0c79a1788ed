/*
 * Shows one shop's details, reached either with a full ShopDetailDto or only a shop id, and always
 * reloads the shop from the presenter by id. The init method reads the intent before the first
 * fetch. The presenter answers through getShopDetailSuccess or getShopDetailFail, and on success
 * setShopData fills the header, address, phone, ticket, hours, payment icons, image banner and
 * hotel shuttle stops. Likes, sharing, calling and opening the map are passed to the presenter or
 * other screens, and like results update shopDetailDto, the activity result and an RxBus event. A
 * MultipleStatusLayoutManager wrapped around the scroll view switches between the loading,
 * content, error and no-network states, also when connectivity changes.
 */
package com.talvedor.findmacau.find.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.ms.banner.Banner;
import com.ms.banner.holder.BannerViewHolder;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.auth.activity.LoginActivity;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.data.remote.dto.ShopDetailDto;
import com.talvedor.findmacau.find.contract.FindDetailContract;
import com.talvedor.findmacau.find.presenter.FindDetailPresenter;
import com.talvedor.findmacau.map.activity.PoiAroundSearchActivity;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.widget.multiplestatuslayout.MultipleStatusLayoutManager;
import com.talvedor.findmacau.widget.shineimageview.FMShineImageView;
import com.talvedor.fmcore.helper.rxbus.RxBus;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as the presenter's view and as the share SDK's listener, so share progress drives a loading
 * dialog here.
 */
public class FindDetailsActivity extends BaseActivity implements FindDetailContract.View, UMShareListener {
    @BindView(R.id.findetails_scrollview)
    ScrollView scrollView;
    @BindView(R.id.finddetails_title)
    TextView titleTv;
    @BindView(R.id.finddetails_shopname_tv)
    TextView shopNameTv;

    @BindView(R.id.finddetails_opentime_title_tv)
    TextView openTimeTitleTv;
    @BindView(R.id.finddetails_opentime_content_tv)
    TextView openTimeContentTv;

    @BindView(R.id.finddetails_description_tv2)
    ExpandableTextView descriptionEtv;

    @BindView(R.id.finddetails_convenientBanner)
    Banner banner;

    @BindView(R.id.hotel_rb)
    RatingBar hotelRb;

    @BindView(R.id.finddetails_like_sb)
    FMShineImageView likeSb;

    @BindView(R.id.finddetails_like_peoplenumber_tv)
    TextView likeCountTv;

    @BindView(R.id.finddetails_pay_way_tv)
    TextView payWayTv;

    @BindView(R.id.finddetails_pay_way_ll)
    LinearLayout payWayLl;

    @BindView(R.id.finddetails_pay_way_fl)
    FlexboxLayout pawWayFl;

    @BindView(R.id.finddetails_nodata_iv)
    ImageView noDataIv;

    @BindView(R.id.finddetails_share_tv)
    TextView shareTv;

    @BindView(R.id.finddetails_opentime_ll)
    LinearLayout openTimeLl;

    @BindView(R.id.fooddetails_shuttle_bus_ll)
    LinearLayout shuttleBusLl;

    @BindView(R.id.finddetails_bus_flexlayout)
    FlexboxLayout busFlexLayout;

    @BindView(R.id.finddetails_bus_title_tv)
    TextView busTitleTv;

    @BindView(R.id.finddetails_address_tv)
    TextView addressTv;

    @BindView(R.id.finddetails_address_ll)
    LinearLayout addressLl;

    @BindView(R.id.finddetails_warning_ll)
    LinearLayout warningLl;

    @BindView(R.id.finddetails_tel_ll)
    LinearLayout telLl;

    @BindView(R.id.finddetails_tel_tv)
    TextView telTv;

    @BindView(R.id.finddetails_ticket_ll)
    LinearLayout ticketLl;

    @BindView(R.id.finddetails_ticket_tv)
    TextView ticketTv;

    /**
     * Shop category; stays -1 until an intent parcel or a loaded detail sets it, and it decides
     * which type-specific sections appear.
     */
    private int type = -1;

    /**
     * Id sent to every detail and like request; -1 when the intent carried neither a parcel nor a
     * "shop_id".
     */
    private int shop_id = -1;
    /**
     * Whether the shop is currently liked; it decides in saveShopLikeSuccess whether a successful
     * call counts as a like or an unlike.
     */
    private boolean isSaveShopLike = false;
    private FindDetailContract.Presenter mPresenter;
    private MultipleStatusLayoutManager statusLayoutManager;
    private ShopDetailDto shopDetailDto;

    /**
     * Read from the intent ("position", default -1) and returned unchanged in the like result so
     * the caller can find the changed item.
     */
    private int position;

    private Dialog shareDialog;

    /**
     * Time in milliseconds set in onResume; onPause measures the stay from it.
     */
    private long start_time;

    /**
     * Both overloads put their values in a Bundle under the extra "bundle", with the keys "data"
     * and "shop_id" that getIntentData reads.
     */
    public static void launchActivity(Context mContext, ShopDetailDto shopDetailDto) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", shopDetailDto);
        intent.putExtra("bundle", bundle);
        intent.setClass(mContext, FindDetailsActivity.class);
        mContext.startActivity(intent);
    }

    public static void launchActivity(Context mContext, int shop_id) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("shop_id", shop_id);
        intent.putExtra("bundle", bundle);
        intent.setClass(mContext, FindDetailsActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Returning true keeps this screen's onNetConnected and onNetDisconnected overrides
     * meaningful, because they reload the shop or show the no-network state.
     */
    @Override
    protected boolean needRegisterNetworkChangeObserver() {
        return true;
    }

    @OnClick({R.id.finddetails_back, R.id.finddetails_address_tv, R.id.finddetails_share_tv, R.id.finddetails_like_sb, R.id.finddetails_tel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finddetails_back:
                onBackPressed();
                break;
            case R.id.finddetails_share_tv:
                mPresenter.dialogShare(shopDetailDto, this);
                break;
            // Liking needs a logged-in user; without one the user gets a warning and the login
            // screen instead of a request.
            case R.id.finddetails_like_sb:
                if (new AppData().getLoginUser(this) == null) {
                    RxToast.warning(getString(R.string.login_first));
                    new LoginActivity().launchActivity(this, true);
                } else {
                    mPresenter.saveShopLike(shop_id);
                }
                break;
            case R.id.finddetails_address_tv:
                // Coordinates of exactly 0,0 are treated as no location, so the map is not opened;
                // setShopData greys out and disables the address in the same case.
                if (shopDetailDto.getLon() == 0 && shopDetailDto.getLat() == 0) {
                    return;
                }
                PoiAroundSearchActivity.launchActivity(this, shopDetailDto, type);
                break;
            case R.id.finddetails_tel_tv:
                // Passes the number as displayed, which setShopData copied from the shop's tel
                // field.
                mPresenter.callAction(telTv.getText().toString());
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finddetails;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Order matters: injection, RxBus registration and presenter attachment come first, and
        // getIntentData must run before any getShopDetail call or the request would use shop_id
        // -1.
        getActivityComponent().inject(this);
        RxBus.getDefault().register(this);
        mPresenter = new FindDetailPresenter(this);
        mPresenter.attchView(this);
        getIntentData();
        statusLayoutManager = MultipleStatusLayoutManager.generate(scrollView);
        // The error and no-network screens both retry the same way: show loading and request the
        // same shop_id again.
        statusLayoutManager.setErrorListener(v -> {
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
                mPresenter.getShopDetail(shop_id);
            }
        });
        statusLayoutManager.setNoNetworkListener(v -> {
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
                mPresenter.getShopDetail(shop_id);
            }
        });
        mPresenter.getShopDetail(shop_id);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Restarting the clock on every resume means each onPause reports only the time since the
        // latest resume; auto play also resumes here after a banner click stopped it.
        start_time = new Date().getTime();
        banner.startAutoPlay();
        banner.setAutoPlay(true);
    }

    /**
     * A "data" parcel wins over "shop_id": its category and id overwrite the values read first,
     * and without a bundle all three fields keep their -1 defaults.
     */
    public void getIntentData() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            position = bundle.getInt("position", -1);
            ShopDetailDto data = bundle.getParcelable("data");
            shop_id = bundle.getInt("shop_id", -1);
            if (data != null) {
                type = data.getShop_category_id();
                shop_id = data.getShop_id();
            }
        }
    }

    /**
     * Sizes the banner to the screen width minus 20dp, keeping a 1175:770 ratio; for a 1080px
     * screen at density 3 the width is 1080 - 60 = 1020 and the height 1020 * 770 / 1175 = 668
     * after integer division.
     */
    private void initAdBanner(final List<String> imageUrls) {
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(20);
        layoutParams.height = layoutParams.width * 770 / 1175;
        banner.setLayoutParams(layoutParams);

        // Each page gets a holder whose createView builds a full-size center-cropped ImageView and
        // keeps it in photoIv, so onBind can load that page's URL into the same view.
        banner.setPages(
                imageUrls, () -> new BannerViewHolder() {
                    @Override
                    public View createView(Context context) {
                        photoIv = new ImageView(context);
                        photoIv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        photoIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        return photoIv;
                    }

                    ImageView photoIv;

                    @Override
                    public void onBind(Context context, int position, Object data) {
                        // Only String items are loaded; any other page data leaves the image
                        // empty.
                        if (data != null && data instanceof String) {
                            GlideUtil.loadDefault(context, data, photoIv);
                        }
                    }
                });


        banner.setIndicatorGravity(7);
        //设置banner样式
        banner.setBannerStyle(1);
        // Tapping any page stops auto play for good until onResume turns it on again.
        banner.setOnBannerClickListener(position -> {
            banner.stopAutoPlay();
            banner.setAutoPlay(false);
        });
        banner.startAutoPlay();
        banner.start();
    }


    /**
     * Results are forwarded to UMShareAPI so the share SDK can finish its flows and call the
     * UMShareListener methods below.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A null detail is ignored, leaving the previous content. determineType runs first, so the
     * data checks that follow can override its visibility choices: for type 5 with an empty
     * travel_ticket, determineType shows ticketLl and the ticket check then hides it.
     */
    private void setShopData(ShopDetailDto shopDetailDto) {
        if (shopDetailDto == null) {
            return;
        }
        this.shopDetailDto = shopDetailDto;
        type = shopDetailDto.getShop_category_id();
        determineType(type);
        // Any nonzero shop_like_id counts as liked; the checked state and isSaveShopLike are set
        // together so the next like tap toggles correctly.
        if (shopDetailDto.getShop_like_id() == 0) {
            likeSb.setChecked(false);
            isSaveShopLike = false;
        } else {
            likeSb.setChecked(true);
            isSaveShopLike = true;
        }

        shopNameTv.setText(shopDetailDto.getShop_name());
        descriptionEtv.setText(shopDetailDto.getDescription());

        descriptionEtv.setOnExpandStateChangeListener((textView, isExpanded) -> {
        });
        // An address made only of whitespace hides the whole address row; otherwise the row keeps
        // its current visibility.
        if (StringUtils.isTrimEmpty(shopDetailDto.getAddress())) {
            addressLl.setVisibility(View.GONE);
        } else {
            addressTv.setText(shopDetailDto.getAddress());
            if (shopDetailDto.getLon() == 0 && shopDetailDto.getLat() == 0) {
                addressTv.setTextColor(ContextCompat.getColor(this, R.color.logoin_text_hint));
                addressTv.setEnabled(false);
            } else {
                addressTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                addressTv.setEnabled(true);
            }
        }

        String travel_ticket = shopDetailDto.getTravel_ticket();
        if (TextUtils.isEmpty(travel_ticket)) {
            ticketLl.setVisibility(View.GONE);
        } else {
            ticketLl.setVisibility(View.VISIBLE);
            ticketTv.setText(travel_ticket);
        }

        if (StringUtils.isTrimEmpty(shopDetailDto.getTel())) {
            telLl.setVisibility(View.GONE);
        } else {
            telLl.setVisibility(View.VISIBLE);
            telTv.setText(shopDetailDto.getTel());
            telTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }

        // The rating bar is used only when determineType's hotel case applies (type 3). A rating
        // of 0 hides it, values above 5 are capped at 5, and the star count is the truncated whole
        // part, so 3.7 shows 3 stars with a 3.7 rating.
        if (type == 3) {
            double rating = shopDetailDto.getRating();
            if (rating == 0) {
                hotelRb.setVisibility(View.GONE);
            } else {
                if (rating > 5) {
                    rating = 5;
                }
                hotelRb.setNumStars((int) rating);
                hotelRb.setRating(((float) rating));
                hotelRb.setIsIndicator(true);
                hotelRb.setVisibility(View.VISIBLE);
            }
        }
        // Type 5 and 6 pages use the open_hours string as the title of the time section in place
        // of the layout's default title.
        if (type == 5 || type == 6) {
            openTimeTitleTv.setText(getText(R.string.open_hours));
        }

        String business_hours = shopDetailDto.getBusiness_hours();
        if (!StringUtils.isTrimEmpty(business_hours)) {
            openTimeLl.setVisibility(View.VISIBLE);
            openTimeContentTv.setText(business_hours);
        } else {
            openTimeLl.setVisibility(View.GONE);
        }

        // A total of 0 leaves the like count text as it was, so the layout's own text shows.
        if (shopDetailDto.getLike_total() != 0) {
            likeCountTv.setText("" + shopDetailDto.getLike_total());
        }

        List<Integer> shop_payment_list = shopDetailDto.getShop_payment_list();
        // One LayoutParams instance is shared by every payment icon.
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(ConvertUtils.dp2px(4), 0, ConvertUtils.dp2px(4), 0);
        // Payment codes 0 to 6 each add one icon; unknown codes are skipped without an error. The
        // old icons are cleared first, so a reload does not add more icons.
        if (shop_payment_list != null && shop_payment_list.size() > 0) {
            pawWayFl.removeAllViews();
            pawWayFl.setVisibility(View.VISIBLE);
            payWayLl.setVisibility(View.VISIBLE);
            payWayTv.setVisibility(View.VISIBLE);
            for (Integer i : shop_payment_list) {
                switch (i) {
                    case 0:
                        ImageView iv = new ImageView(this);
                        iv.setLayoutParams(params);
                        iv.setImageResource(R.drawable.cash);
                        pawWayFl.addView(iv);

                        break;
                    case 1:
                        ImageView iv1 = new ImageView(this);
                        iv1.setLayoutParams(params);
                        iv1.setImageResource(R.drawable.macauposs);
                        pawWayFl.addView(iv1);
                        break;
                    case 2:
                        ImageView iv2 = new ImageView(this);
                        iv2.setLayoutParams(params);
                        iv2.setImageResource(R.drawable.ali);
                        pawWayFl.addView(iv2);
                        break;
                    case 3:
                        ImageView iv3 = new ImageView(this);
                        iv3.setLayoutParams(params);
                        iv3.setImageResource(R.drawable.visa);
                        pawWayFl.addView(iv3);
                        break;
                    case 4:
                        ImageView iv4 = new ImageView(this);
                        iv4.setLayoutParams(params);
                        iv4.setImageResource(R.drawable.mastercard);
                        pawWayFl.addView(iv4);
                        break;
                    case 5:
                        ImageView iv5 = new ImageView(this);
                        iv5.setLayoutParams(params);
                        iv5.setImageResource(R.drawable.unionpay);
                        pawWayFl.addView(iv5);
                        break;
                    case 6:
                        ImageView iv6 = new ImageView(this);
                        iv6.setLayoutParams(params);
                        iv6.setImageResource(R.drawable.wechatpay);
                        pawWayFl.addView(iv6);
                        break;
                }

            }
        } else {
            pawWayFl.setVisibility(View.GONE);
            payWayLl.setVisibility(View.GONE);
            payWayTv.setVisibility(View.GONE);
        }

        // With no image ids the banner is hidden and the placeholder image shown; otherwise the
        // ids are copied into a new list and given to the banner as URLs.
        List<String> imageUrls = new ArrayList<>();
        if (shopDetailDto.getImageids() == null || shopDetailDto.getImageids().size() == 0) {
            noDataIv.setVisibility(View.VISIBLE);
            banner.setVisibility(View.GONE);
        } else {
            imageUrls.addAll(shopDetailDto.getImageids());
            initAdBanner(imageUrls);
        }

        // Shuttle stops apply only to type 3. Each stop width is one third of the screen, and
        // older stops are removed before adding, so a reload does not add more.
        if (type == 3) {
            // The bus stops get their own params, so the payment icons keep theirs.
            params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(ConvertUtils.dp2px(8), 0, 0, ConvertUtils.dp2px(8));
            params.width = ScreenUtils.getScreenWidth() / 3;
            List<String> hotel_bus_location_list = shopDetailDto.getHotel_bus_location_list();
            if (hotel_bus_location_list != null && hotel_bus_location_list.size() > 0) {
                shuttleBusLl.setVisibility(View.VISIBLE);
                busFlexLayout.setVisibility(View.VISIBLE);
                busTitleTv.setVisibility(View.VISIBLE);
                Drawable btnDrawable = ContextCompat.getDrawable(this, R.drawable.nav_unbook_nor);
                busFlexLayout.removeAllViews();
                for (int i = 0; i < hotel_bus_location_list.size(); i++) {
                    TextView textView = new TextView(this);
                    // One Drawable instance is shared by every stop label as its left icon.
                    textView.setCompoundDrawablesWithIntrinsicBounds(btnDrawable, null, null, null);
                    textView.setCompoundDrawablePadding(10);
                    textView.setTextColor(ContextCompat.getColor(this, R.color.text_color));
                    textView.setText(hotel_bus_location_list.get(i));
                    textView.setLayoutParams(params);
                    busFlexLayout.addView(textView, params);
                }
            } else {
                shuttleBusLl.setVisibility(View.GONE);
                busFlexLayout.setVisibility(View.GONE);
                busTitleTv.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Content is shown before the views are filled, so a retry from the error or no-network state
     * ends on the loaded page.
     */
    @Override
    public void getShopDetailSuccess(ShopDetailDto shopDetailDto) {
        if (statusLayoutManager != null) {
            statusLayoutManager.showContent();
        }
        setShopData(shopDetailDto);
    }

    /**
     * The response code goes to the status manager's error screen, and its error listener set in
     * init lets the user retry.
     */
    @Override
    public void getShopDetailFail(int responseCode, String msg) {
        if (statusLayoutManager != null) {
            statusLayoutManager.showError(responseCode);
        }
    }

    /**
     * The new count comes from the text shown on screen, not from the server. If not liked, a
     * count of 4 becomes 5; if liked, 4 becomes 3 and 0 stays 0. The stored detail is updated to
     * match, then the result and the bus event carry the new state.
     */
    @Override
    public void saveShopLikeSuccess(int responseCode, String msg) {
        int likeCount = Integer.parseInt(likeCountTv.getText().toString());
        if (responseCode == 200) {
            if (!isSaveShopLike) {
                likeSb.setChecked(true, true);
                likeCountTv.setText("" + (likeCount + 1));
                isSaveShopLike = true;
                shopDetailDto.setShop_like_id(1);
                shopDetailDto.setLike_total(Integer.valueOf(likeCountTv.getText().toString()));
            } else {
                likeSb.setChecked(false);
                isSaveShopLike = false;
                if (likeCount < 1) {
                    likeCountTv.setText("0");
                } else {
                    likeCountTv.setText("" + (likeCount - 1));
                }
                shopDetailDto.setShop_like_id(0);
                shopDetailDto.setLike_total(Integer.valueOf(likeCountTv.getText().toString()));
            }

            Intent i = new Intent();
            i.putExtra("position", position);
            i.putExtra("isSaveShopLike", isSaveShopLike);
            // Result code 200 carries position and isSaveShopLike back to the screen that opened
            // this one.
            setResult(200, i);
            // Posts the updated detail under the tag "EVENT_REFRESH_LIKESTATUS" so other
            // subscribers can refresh their like state.
            RxBus.getDefault().post(shopDetailDto, "EVENT_REFRESH_LIKESTATUS");
        } else {
            RxToast.warning(msg);
            likeSb.enableFlashing(true);
            likeSb.setCancel();
            likeSb.setChecked(false);
        }
    }

    @Override
    public void saveShopLikeFail(int responseCode, String msg) {
        RxToast.warning(msg);
        likeSb.enableFlashing(true);
        likeSb.setCancel();
        likeSb.setChecked(false);
    }

    /**
     * Sets the title from the category and shows sections the category may use; any type not
     * listed (for example 4 or -1) keeps the layout's title and visibility.
     */
    private void determineType(int type) {
        switch (type) {
            case 1:
                titleTv.setText(getString(R.string.food));
                payWayTv.setVisibility(View.VISIBLE);
                pawWayFl.setVisibility(View.VISIBLE);
                break;
            case 2:
                titleTv.setText(getString(R.string.consume_shop));
                break;
            case 3:
                titleTv.setText(getString(R.string.hotel));
                shuttleBusLl.setVisibility(View.VISIBLE);
                break;
            case 5:
                titleTv.setText(getString(R.string.local));
                ticketLl.setVisibility(View.VISIBLE);
                break;
            case 6:
                titleTv.setText(getString(R.string.entertainment));
                ticketLl.setVisibility(View.VISIBLE);
                break;
            case 0:
                titleTv.setText(getString(R.string.last_find));
                break;
        }
    }


    /**
     * On reconnect the screen shows loading and fetches again; the mPresenter check guards against
     * callbacks after onDestroy has cleared it.
     */
    @Override
    public void onNetConnected(NetworkUtils.NetworkType networkType) {
        super.onNetConnected(networkType);
        if (statusLayoutManager != null) {
            statusLayoutManager.showLoading();
            if (mPresenter != null) {
                mPresenter.getShopDetail(shop_id);
            }
        }
    }

    @Override
    public void onNetDisconnected() {
        super.onNetDisconnected();
        if (statusLayoutManager != null) {
            statusLayoutManager.showNoNetwork();
        }
    }

    /**
     * Share callbacks drive a single loading dialog: it is shown when sharing starts and dismissed
     * on success, error or cancel.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {
        showDialog();
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        RxToast.success(getString(R.string.share_success));
        dismissDialog();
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

    @Override
    protected void onPause() {
        super.onPause();
        // The stay is reported in whole seconds, truncated: 12,750 ms since onResume gives 12.
        // Dismissing the dialog here keeps a share dialog from being left open while the screen is
        // paused.
        long end_time = new Date().getTime();
        int time = (int) ((end_time - start_time) / 1000);
        FMEventUtils.getInstance(this).onCustomEventStatistic("kShopEventKeyStayDuration", time);
        dismissDialog();
    }

    /**
     * The dialog is created on first use and reused, and show is skipped if it is already visible.
     */
    private void showDialog() {
        if (shareDialog == null) {
            shareDialog = DialogUtil.creatLoadingDialog(this, R.drawable.dialog_loading, null);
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

    /**
     * Unregisters from RxBus and detaches the presenter before the base teardown. mPresenter is
     * then null, which the null check in onNetConnected relies on.
     */
    @Override
    protected void onDestroy() {
        RxBus.getDefault().unregister(this);
        mPresenter.detachView();
        mPresenter = null;
        super.onDestroy();
    }

}
