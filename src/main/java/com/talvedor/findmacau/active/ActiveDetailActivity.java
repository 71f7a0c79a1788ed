/*
 * Shows the detail page of one activity whose id arrives as an intent extra. init binds the views,
 * sets up the scroll-driven toolbar fade and the web view, then fetches the record; setDate fills
 * the header, tags, author, date and time rows, address and status badge from it. The HTML
 * description is rendered in an X5 web view, where injected scripts resize images and send image
 * taps back through a JavaScript bridge to a native image pager, and link taps are turned into
 * native screens by their open_type query value. The fetched record, its date list and the image
 * URLs are kept in fields so the map row, the date dialog and the image bridge can use them later.
 * A status layout covers the loading, error and no-network states and retries the fetch when
 * tapped.
 */
package com.talvedor.findmacau.active;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.GlideApp;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.coupon.activity.CouponDetailActivity;
import com.talvedor.findmacau.coupon.activity.CouponPackageActivity;
import com.talvedor.findmacau.data.remote.dto.ActiveDetailDto;
import com.talvedor.findmacau.data.remote.dto.PhpHotelDetailDto;
import com.talvedor.findmacau.data.remote.dto.StrategyDto;
import com.talvedor.findmacau.data.remote.service.ActiveService;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.h5.utils.HtmlUtils;
import com.talvedor.findmacau.h5.utils.JsHook;
import com.talvedor.findmacau.h5.utils.JsHookCallBackListenerImp;
import com.talvedor.findmacau.h5.utils.NestedX5WebView;
import com.talvedor.findmacau.h5.utils.PhotoJavascriptInterface;
import com.talvedor.findmacau.h5.utils.UrlUtils;
import com.talvedor.findmacau.h5.utils.X5EventWebViewClient;
import com.talvedor.findmacau.map.activity.PoiAroundSearchActivity;
import com.talvedor.findmacau.map.activity.SceneARGameMapActivity;
import com.talvedor.findmacau.photo.ImagePagerActivity;
import com.talvedor.findmacau.store.activity.CommodityDetailActivity;
import com.talvedor.findmacau.store.activity.HotelDetailActivity;
import com.talvedor.findmacau.store.activity.LocalDetailActivity;
import com.talvedor.findmacau.store.activity.StoreListActivity;
import com.talvedor.findmacau.utils.FMAppInfoUtils;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.utils.StatusBarUtil;
import com.talvedor.findmacau.utils.UserUtils;
import com.talvedor.findmacau.widget.DropZoomScrollView;
import com.talvedor.findmacau.widget.itemdecoration.RecycleViewItemDecoration;
import com.talvedor.findmacau.widget.multiplestatuslayout.MultipleStatusLayoutManager;
import com.talvedor.fmcore.LanguageConfig;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.vondear.rxtools.view.RxToast;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ActiveDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.zoom_scrollview)
    DropZoomScrollView zoomScrollView;
    @BindView(R.id.photo)
    ImageView photo;
    @BindView(R.id.activity_title)
    TextView activityTitle;
    @BindView(R.id.activity_status)
    TextView activityStatus;
    @BindView(R.id.tag)
    TextView tag;
    @BindView(R.id.use_name)
    TextView useName;
    @BindView(R.id.use_img)
    CircleImageView useImg;
    @BindView(R.id.web_view)
    NestedX5WebView webView;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.share_iv)
    ImageView shareIv;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.divide)
    View divide;
    @BindView(R.id.status)
    View status;
    @BindView(R.id.time_rl)
    RelativeLayout timeRl;
    @BindView(R.id.check_map)
    RelativeLayout checkMap;
    @BindView(R.id.check_date)
    TextView checkDate;

    /**
     * Built from the status view in initView; both retry listeners and the error callback
     * null-check it before use.
     */
    private MultipleStatusLayoutManager statusLayoutManager;

    /**
     * Date entries of the last successful fetch, read by showDateDialog; the dialog does nothing
     * while this is null or empty.
     */
    private List<ActiveDetailDto.ActiveDate> activeDates;
    /**
     * Image URLs pulled from the description HTML in setDate; the image-tap bridge looks up the
     * tapped src here to choose the pager's starting page.
     */
    private ArrayList<String> photoLists;
    /**
     * Last successful fetch result; skipMap reads name, picture, address and coordinates from it,
     * and setDate only makes the map row visible after this is assigned.
     */
    private ActiveDetailDto activeDetail;

    /**
     * Starts the page for one activity id, stored under "activity_id", the key getDetail reads
     * back; callers must pass a string that parses as an int.
     */
    public static void launchActivity(Context context, String activeId) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("activity_id", activeId);
        intent.putExtras(bundle);
        intent.setClass(context, ActiveDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * Same as launchActivity but started for a result with the caller's requestCode.
     */
    public static void launchActivityForResult(Activity activity, String activeId, int requestCode) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("activity_id", activeId);
        intent.putExtras(bundle);
        intent.setClass(activity, ActiveDetailActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setStatisticPagePathId(20004);
        getActivityComponent().inject(this);
        adaptiveVirtualKeyboard(true);
        // initView ends by calling getDetail, so the network request starts as soon as the views
        // are set up.
        initView();
    }

    @OnClick({R.id.back_iv, R.id.check_date, R.id.check_map, R.id.share_iv})
    public void onViewClicked(View view) {
        // One handler for four views, dispatched by id; check_date and check_map only become
        // visible, and so clickable, after setDate decides they apply.
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.check_date:
                showDateDialog();
                break;
            case R.id.check_map:
                skipMap();
                break;
            case R.id.share_iv:
                break;
        }
    }

    /**
     * Reuses the hotel DTO as a carrier for picture, name, address and coordinates so the
     * nearby-POI map screen can show the activity's location; the 8 is passed through unchanged.
     */
    private void skipMap() {
        PhpHotelDetailDto phpHotelDetailDto = new PhpHotelDetailDto();
        phpHotelDetailDto.setPic(activeDetail.getPhoto_url());
        phpHotelDetailDto.setName(activeDetail.getTitle());
        phpHotelDetailDto.setAddress(activeDetail.getAddress());
        phpHotelDetailDto.setLat(activeDetail.getLat());
        phpHotelDetailDto.setLon(activeDetail.getLng());
        PoiAroundSearchActivity.launchActivity(this, phpHotelDetailDto, 8);
    }

    @SuppressLint("CheckResult")
    private void initView() {
        // Pushes the toolbar down by the status bar height so it sits below the transparent status
        // bar instead of under it.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
        layoutParams.setMargins(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        toolbar.setLayoutParams(layoutParams);
        setToolBarIcon(true);
        // mutate() gives these views their own drawable state, so changing alpha does not alter
        // other views sharing the same background; they start fully transparent to match scroll
        // position zero.
        toolbar.getBackground().mutate().setAlpha(0);
        divide.getBackground().mutate().setAlpha(0);
        titleTv.setAlpha(0);
        // Fades toolbar, divider and title in as the page scrolls over the header photo: alpha 0
        // at the top, proportional while the scroll is within the photo height, 255 past it. For a
        // 600px photo scrolled 150px, f is 0.25 and the alpha becomes 63 after the int cast.
        zoomScrollView.setCompatOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Starts fully opaque so the last branch, scrolled past the photo, needs no
            // assignment.
            float fraction = 255;
            if (scrollY <= 0) {
                StatusBarUtil.setTransparent(ActiveDetailActivity.this);
                setToolBarIcon(true);
                fraction = 0;
            } else if (scrollY > 0 && scrollY <= photo.getHeight()) {
                float f = (float) scrollY / photo.getHeight();
                fraction = 255 * f;
                // The status bar color is blended between transparent and statusBarColor by the
                // same fraction, so it follows the toolbar fade.
                StatusBarUtil.setColor(this, FMUiUtils.getCurrentColorBySystem(f, ContextCompat.getColor(this, R.color.transparent), ContextCompat.getColor(this, R.color.statusBarColor)), 0);
                setToolBarIcon(true);
            } else {
                StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.statusBarColor), 0);
                // Past the photo the toolbar is opaque, so the blue icon set replaces the white
                // one used while the photo shows through.
                setToolBarIcon(false);
            }
            toolbar.getBackground().mutate().setAlpha((int) fraction);
            divide.getBackground().mutate().setAlpha((int) fraction);
            titleTv.setAlpha(fraction);
        });

        // The web view is configured before any content loads so its clients and JavaScript
        // bridges exist when setDate calls loadDataWithBaseURL.
        initWebView(webView);
        statusLayoutManager = MultipleStatusLayoutManager.generate(status);
        // Both retry paths show the loading state and repeat the same fetch.
        statusLayoutManager.setErrorListener(view -> {
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
                getDetail();
            }
        });
        statusLayoutManager.setNoNetworkListener(view -> {
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
                getDetail();
            }
        });
        getDetail();
    }

    /**
     * Switches back and share icons between the white set (transparent toolbar) and the blue set
     * (opaque toolbar). Comparing the current drawable's constant state with the target resource
     * makes the swap happen only on a change, since the scroll listener calls this on every scroll
     * event. The back icon also gets its own scale type and padding per set, 8dp for white and
     * 10dp for blue.
     */
    private void setToolBarIcon(boolean isTransparent) {
        if (isTransparent) {
            if (!backIv.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.white_back).getConstantState())) {
                backIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                backIv.setPadding(ConvertUtils.dp2px(8), ConvertUtils.dp2px(8), ConvertUtils.dp2px(8), ConvertUtils.dp2px(8));
                backIv.setImageResource(R.drawable.white_back);
                shareIv.setImageResource(R.drawable.white_share);
            }
        } else {
            if (!backIv.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.blue_back).getConstantState())) {
                backIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                backIv.setPadding(ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), ConvertUtils.dp2px(10));
                backIv.setImageResource(R.drawable.blue_back);
                shareIv.setImageResource(R.drawable.blue_share);
            }
        }
    }


    @SuppressLint("AddJavascriptInterface")
    public void initWebView(NestedX5WebView webView) {
        // Zoom is turned off and text is drawn at 250 percent of its normal size.
        webView.getWebSettings().setSupportZoom(false);
        webView.getWebSettings().setTextZoom(250);
        IX5WebViewExtension extension = webView.getX5WebViewExtension();
        if (extension != null) {
            extension.setScrollBarFadingEnabled(false);
        }
        webView.setWebViewClient(new X5EventWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Cookies are synced once each page finishes loading.
                CookieSyncManager.getInstance().sync();
                new LanguageConfig();
                String language = UserUtils.getCurrentLanguage(ActiveDetailActivity.this);
                // Passes the script choice to the page's settingLanguage function: 's' for the cn
                // setting, 't' for taiwan, and for any other setting the device locale decides
                // through localLanguageIsTraditional.
                switch (language) {
                    case "cn":
                        view.loadUrl("javascript:settingLanguage('s')");
                        break;
                    case "taiwan":
                        view.loadUrl("javascript:settingLanguage('t')");
                        break;
                    default:
                        if (FMAppInfoUtils.localLanguageIsTraditional()) {
                            view.loadUrl("javascript:settingLanguage('t')");
                        } else {
                            view.loadUrl("javascript:settingLanguage('s')");
                        }
                }
                super.onPageFinished(view, url);
                // Sets every image to full page width with automatic height so each scales to the
                // page keeping its aspect ratio.
                view.loadUrl("javascript:(function(){" +
                        "var objs = document.getElementsByTagName('img'); " +
                        "for(var i=0;i<objs.length;i++)  " +
                        "{" +
                        "var img = objs[i];   " +
                        "    img.style.width = '100%';   " +
                        "    img.style.height = 'auto';  " +
                        " " +
                        "}" +
                        "})()");
                // Gives each img a click handler that calls openImg on the bridge registered below
                // as PhotoJavascriptInterface; the name in this script and in
                // addJavascriptInterface must match or the call fails inside the page.
                view.loadUrl("javascript:(function(){" +
                        "var imgs=document.getElementsByTagName('img');" +
                        "for(var i=0;i<imgs.length;i++){" +
                        "imgs[i].onclick=function(){" +
                        "window.PhotoJavascriptInterface.openImg(this.src);" +
                        "}" +
                        "}" +
                        "})()");
            }

            // 根据 open_type 打开对应的原生页面，不在 WebView 中加载链接
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Every link tap is consumed by returning true, so the web view never navigates
                // away from the description; the open_type query value picks a native screen
                // instead, and a missing type becomes 0, which, like any unlisted type, matches no
                // case and drops the tap.
                String url = request.getUrl().toString();
                if (!TextUtils.isEmpty(url)) {
                    String openType = UrlUtils.getValueByName(url, "open_type");
                    // Missing open_type and source_id default to 0; a non-numeric value makes
                    // Integer.parseInt throw NumberFormatException.
                    int type = TextUtils.isEmpty(openType) ? 0 : Integer.parseInt(openType);
                    int source_id;
                    if (TextUtils.isEmpty(UrlUtils.getValueByName(url, "source_id"))) {
                        source_id = 0;
                    } else {
                        source_id = Integer.parseInt(UrlUtils.getValueByName(url, "source_id"));
                    }
                    switch (type) {
                        case 1:
                            // Type 1 opens the link's content_url in a separate web view page.
                            X5WebViewActivity.launchActivity(ActiveDetailActivity.this, UrlUtils.getValueByName(url, "content_url"));
                            break;
                        case 2:
                            CommodityDetailActivity.launchActivity(ActiveDetailActivity.this, source_id);
                            break;
                        case 3:
                            // Type 3 reads three optional ids: the two type ids default to 0 when
                            // absent, while a missing destination_id stays null. For example
                            // commodity_parent_type_id=2 alone launches the store list with 2, 0
                            // and null.
                            String commodity_parent_type_id;
                            if (TextUtils.isEmpty(UrlUtils.getValueByName(url, "commodity_parent_type_id"))) {
                                commodity_parent_type_id = "";
                            } else {
                                commodity_parent_type_id = UrlUtils.getValueByName(url, "commodity_parent_type_id");
                            }
                            String commodity_type_id;
                            if (TextUtils.isEmpty(UrlUtils.getValueByName(url, "commodity_type_id"))) {
                                commodity_type_id = "";
                            } else {
                                commodity_type_id = UrlUtils.getValueByName(url, "commodity_type_id");
                            }

                            String destination_id;
                            if (TextUtils.isEmpty(UrlUtils.getValueByName(url, "destination_id"))) {
                                destination_id = "";
                            } else {
                                destination_id = UrlUtils.getValueByName(url, "destination_id");
                            }
                            int typeId1 = 0, typeId2 = 0;
                            Integer destinationId = null;
                            if (!TextUtils.isEmpty(commodity_parent_type_id)) {
                                typeId1 = Integer.parseInt(commodity_parent_type_id);
                            }
                            if (!TextUtils.isEmpty(commodity_type_id)) {
                                typeId2 = Integer.parseInt(commodity_type_id);
                            }
                            if (!TextUtils.isEmpty(destination_id)) {
                                destinationId = Integer.parseInt(destination_id);
                            }
                            StoreListActivity.launchActivity(ActiveDetailActivity.this, typeId1, typeId2, destinationId);
                            break;
                        case 4:
                            // Type 4 wraps the link as a strategy record with source type 9,
                            // source_id as the guide id and the link's content_url, then opens it
                            // in the web view page.
                            StrategyDto strategyDto = new StrategyDto();
                            strategyDto.setSource_type(9);
                            strategyDto.setTravel_guide_id(source_id);
                            strategyDto.setContent_url(UrlUtils.getValueByName(url, "content_url"));
                            X5WebViewActivity.launchActivity(ActiveDetailActivity.this, strategyDto);
                            break;
                        case 5:
                            HotelDetailActivity.launchActivity(ActiveDetailActivity.this, source_id, null, null, null, null);
                            break;
                        case 6:
                            CouponDetailActivity.launchActivity(ActiveDetailActivity.this, source_id, null, null, 4, null);
                            break;
                        case 8:
                            CouponPackageActivity couponPackageActivity = new CouponPackageActivity();
                            couponPackageActivity.launchActivity(ActiveDetailActivity.this);
                            break;
                        case 9:
                            SceneARGameMapActivity.launchActivity(ActiveDetailActivity.this);
                            break;
                        case 10:
                            LocalDetailActivity.launchActivity(ActiveDetailActivity.this, source_id);
                            break;
                        case 11:
                            // Type 11 opens another instance of this page for the linked activity,
                            // passing source_id as a string because getDetail parses it back.
                            ActiveDetailActivity.launchActivity(ActiveDetailActivity.this, source_id + "");
                            break;
                    }
                }
                return true;

            }
        });
        webView.setWebChromeClient(new WebChromeClient() {


            @Override
            public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
                // When the app cache reaches its limit, the quota is raised to twice the space
                // requested, so a 1 MB request yields a 2 MB quota.
                quotaUpdater.updateQuota(spaceNeeded * 2);
            }
        });
        webView.addJavascriptInterface(new PhotoJavascriptInterface() {
            @Override
            @JavascriptInterface
            public void openImg(String src) {
                // The lookup uses exact string equality between the src reported by the page and
                // the URLs HtmlUtils extracted from the same HTML, so the pager opens on the
                // tapped image when they match.
                int index = photoLists.indexOf(src);
                ImagePagerActivity.newInstance(ActiveDetailActivity.this, photoLists, index);
            }
        }, "PhotoJavascriptInterface");
        // Exposes a second bridge to page scripts under the name findmacau, backed by JsHook.
        webView.addJavascriptInterface(new JsHook(this, new JsHookCallBackListenerImp(this)), "findmacau");
    }

    /**
     * Reads the id the launchers stored and parses it as an int; a missing or non-numeric extra
     * makes parseInt throw. The subscription goes into mRxManager together with the others this
     * page holds.
     */
    private void getDetail() {
        String id = getIntent().getStringExtra("activity_id");
        ActiveService activeService = new ActiveService();
        mRxManager.add(activeService.getActiveDetail(Integer.parseInt(id))
                .subscribe(new ResponseSubscriber<ActiveDetailDto>(this) {
                    @Override
                    protected void resonpseOnNext(ActiveDetailDto activeDetailDto) {
                        // On success the content state is shown, the record is kept for skipMap,
                        // and setDate fills the views.
                        statusLayoutManager.showContent();
                        activeDetail = activeDetailDto;
                        setDate(activeDetailDto);
                    }

                    @Override
                    protected void resonpseOnError(int code, String errorMsg) {
                        // On failure the server message is toasted and the status layout shows the
                        // error state for the code, whose retry listeners call back into this
                        // method.
                        RxToast.warning(errorMsg);
                        if (statusLayoutManager != null) {
                            statusLayoutManager.showError(code);
                        }
                    }
                }));
    }

    @SuppressLint("SetTextI18n")
    private void setDate(ActiveDetailDto activeDetailDto) {
        GlideApp.with(this).load(activeDetailDto.getPhoto_url())
                .placeholder(R.drawable.placeholder_adv_one)
                .error(R.drawable.placeholder_adv_one)
                .into(photo);
        titleTv.setText(activeDetailDto.getTitle());
        activityTitle.setText(activeDetailDto.getTitle());
        // Each tag is prefixed with a space and a hash, so tags a and b become " #a #b"; an empty
        // list hides the tag row. The list is dereferenced directly, so the record must carry a
        // non-null list.
        if (activeDetailDto.getActivity_tags().size() > 0) {
            String tags = "";
            for (String s : activeDetailDto.getActivity_tags()) {
                tags += " #" + s;
            }
            tag.setText(tags);
        } else {
            tag.setVisibility(View.GONE);
        }
        if (activeDetailDto.getUser() != null) {
            useName.setText(activeDetailDto.getUser().getName());
            GlideUtil.loadCircleResource(this, activeDetailDto.getUser().getAvatar_url(), useImg);
        } else {
            useName.setVisibility(View.GONE);
            useImg.setVisibility(View.GONE);
        }

        // Image URLs are extracted before the HTML loads so the tap bridge has its list by the
        // time images become clickable; the HTML is loaded with a null base URL.
        photoLists = HtmlUtils.returnImageUrlsFromHtml(activeDetailDto.getDescription());
        webView.loadDataWithBaseURL(null, activeDetailDto.getDescription(), "text/html", "utf-8", null);
        webView.setVisibility(View.VISIBLE);
        // Dates are read as strings of at least 10 characters with the year in characters 0 to 3
        // and the month-and-day part in 5 to 9; a shorter string makes substring throw. Equal
        // dates show once, different years show both full strings, and a same-year range drops the
        // year.
        String startYear = activeDetailDto.getStart_date().substring(0, 4);
        String endYear = activeDetailDto.getEnd_date().substring(0, 4);
        String startDate = activeDetailDto.getStart_date().substring(5, 10);
        String endDate = activeDetailDto.getEnd_date().substring(5, 10);
        if (activeDetailDto.getStart_date().equals(activeDetailDto.getEnd_date())) {
            date.setText(activeDetailDto.getStart_date());
        } else {
            if (!startYear.equals(endYear)) {
                date.setText(activeDetailDto.getStart_date() + " ~ " + activeDetailDto.getEnd_date());
            } else {
                date.setText(startDate + " ~ " + endDate);
            }
        }
        // activity_date_type picks the time row: 3 shows weekinfo, 1 a start-to-end time range, 2
        // the same range after the every_day text, and any other value, including 4, hides the
        // row.
        if ("3".equals(activeDetailDto.getActivity_date_type())) {
            time.setText(activeDetailDto.getWeekinfo());
        } else if ("1".equals(activeDetailDto.getActivity_date_type())) {
            time.setText(activeDetailDto.getStart_time() + " ~ " + activeDetailDto.getEnd_time());
        } else if ("2".equals(activeDetailDto.getActivity_date_type())) {
            time.setText(getString(R.string.every_day) + activeDetailDto.getStart_time() + " ~ " + activeDetailDto.getEnd_time());
        } else {
            time.setVisibility(View.GONE);
        }

        List<ActiveDetailDto.ActiveDate> activity_dates = activeDetailDto.getActivity_dates();
        // The date list button appears only for type 4 with a non-empty list, matching the
        // condition showDateDialog checks before opening.
        if ("4".equals(activeDetailDto.getActivity_date_type()) && activity_dates != null && activity_dates.size() > 0) {
            checkDate.setVisibility(View.VISIBLE);
        } else {
            checkDate.setVisibility(View.GONE);
        }

        // An empty address hides the map row and clears the text, so skipMap cannot be reached for
        // an activity without an address.
        if (!TextUtils.isEmpty(activeDetailDto.getAddress())) {
            checkMap.setVisibility(View.VISIBLE);
            address.setText(activeDetailDto.getAddress());
        } else {
            checkMap.setVisibility(View.GONE);
            address.setText("");
        }

        activeDates = activeDetailDto.getActivity_dates();
        // The badge is chosen by the sort code; a null code leaves the badge as it was, and any
        // code outside 1 to 5 hides it.
        Integer status = activeDetailDto.getActivity_status_sort();
        if (status != null) {
            activityStatus.setVisibility(View.VISIBLE);
            switch (status) {
                //距离开始（3）
                case 3:
                    activityStatus.setBackgroundResource(R.drawable.bg_activity_will_start_day);
                    activityStatus.setText(R.string.activity_will_start);
                    break;
                //进行中（2）
                case 2:
                    activityStatus.setBackgroundResource(R.drawable.bg_activity_in_progress_day);
                    activityStatus.setText(R.string.activity_in_progress);
                    break;
                //距离结束（1）
                case 1:
                    activityStatus.setBackgroundResource(R.drawable.bg_activity_leave_day);
                    // leave_day is formatted into the activity_leave_day string resource.
                    String leave = getString(R.string.activity_leave_day, activeDetailDto.getLeave_day());
                    activityStatus.setText(leave);
                    break;
                //长期活动（4）
                case 4:
                    activityStatus.setBackgroundResource(R.drawable.bg_activity_long_time_day);
                    activityStatus.setText(R.string.activity_long_time);
                    // Long-term activities also hide the whole time row.
                    timeRl.setVisibility(View.GONE);
                    break;
                //活动结束（5）
                case 5:
                    activityStatus.setBackgroundResource(R.drawable.bg_activity_end_day);
                    activityStatus.setText(R.string.activity_end);
                    break;
                default:
                    activityStatus.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Opens a bottom dialog listing each activity date; with no dates it does nothing. Seven or
     * more entries get a fixed height of 1100 pixels so the list scrolls inside it, while fewer
     * entries let the dialog wrap its content.
     */
    private void showDateDialog() {
        if (activeDates != null && activeDates.size() > 0) {
            Dialog dialog = new Dialog(this, R.style.dialogTheme);
            dialog.setContentView(View.inflate(this, R.layout.dialog_active_detail_date, null));
            dialog.setCancelable(true);
            RecyclerView recyclerView = dialog.findViewById(R.id.recycler_view);
            recyclerView.addItemDecoration(new RecycleViewItemDecoration(this, 0.2f, R.color.gray));
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            ActiceDetailDateAdapter activeDateAdapter = new ActiceDetailDateAdapter(activeDates);
            activeDateAdapter.bindToRecyclerView(recyclerView);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);
            if (activeDates.size() >= 7) {
                dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, 1100);
            } else {
                dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
            dialog.show();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause are forwarded to the web view together with its timers, so page scripts
        // stop while the page is hidden and restart when it returns.
        webView.onResume();
        webView.resumeTimers();

    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
        webView.pauseTimers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy, and the null check skips cleanup if the web view
        // was never bound.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
    }
}
