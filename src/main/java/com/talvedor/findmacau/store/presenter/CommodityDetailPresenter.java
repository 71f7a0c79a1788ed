/*
 * Runs the commodity detail screen: it loads the commodity, its reviews and its coupons through
 * the store and coupon services and hands each result or error to the attached view, and it builds
 * view pieces such as the review list, the web view, the bottom coupon dialog, the banner and the
 * notched labels. The web view's page-finished hook pushes the page HTML into showSource, which
 * fills photoLists, and openImg later reads that list. showCommodityCouponsDialog creates
 * couponAdater, which updateCoupons and getCoupon then reuse. attchView must come before any
 * request so results reach a view, and after detachView nulls mRxManager and the services, no
 * request method may run.
 */
package com.talvedor.findmacau.store.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.flexbox.FlexboxLayout;
import com.ms.banner.Banner;
import com.ms.banner.holder.BannerViewHolder;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.assist.GlideApp;
import com.talvedor.findmacau.auth.activity.LoginActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.coupon.adapter.CouponAdater;
import com.talvedor.findmacau.coupon.adapter.CouponMultipleItem;
import com.talvedor.findmacau.data.remote.dto.CommodityDetailDto;
import com.talvedor.findmacau.data.remote.dto.CommodityReviewDto;
import com.talvedor.findmacau.data.remote.dto.CouponCenterDto;
import com.talvedor.findmacau.data.remote.dto.CouponPromotionDto;
import com.talvedor.findmacau.data.remote.dto.ShareModelDto;
import com.talvedor.findmacau.data.remote.dto.UserCouponDto;
import com.talvedor.findmacau.data.remote.service.CouponService;
import com.talvedor.findmacau.data.remote.service.StoreService;
import com.talvedor.findmacau.h5.utils.HtmlUtils;
import com.talvedor.findmacau.h5.utils.JsHook;
import com.talvedor.findmacau.h5.utils.JsHookCallBackListenerImp;
import com.talvedor.findmacau.h5.utils.NestedX5WebView;
import com.talvedor.findmacau.h5.utils.PhotoJavascriptInterface;
import com.talvedor.findmacau.h5.utils.SourceJavascriptInterface;
import com.talvedor.findmacau.h5.utils.X5EventWebViewClient;
import com.talvedor.findmacau.main.adapter.ReviewAdapter;
import com.talvedor.findmacau.main.adapter.ReviewMultipleItem;
import com.talvedor.findmacau.photo.ImagePagerActivity;
import com.talvedor.findmacau.store.activity.CommodityReserveActivity;
import com.talvedor.findmacau.store.contract.CommodityDetailContract;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.FMAppInfoUtils;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.utils.QYUtils;
import com.talvedor.findmacau.utils.UMUtils;
import com.talvedor.findmacau.utils.UserUtils;
import com.talvedor.findmacau.widget.imagewatcher.ImageWatcherHelper;
import com.talvedor.findmacau.widget.itemdecoration.Divider;
import com.talvedor.findmacau.widget.itemdecoration.DividerBuilder;
import com.talvedor.findmacau.widget.itemdecoration.RecycleViewItemDecoration;
import com.talvedor.fmcore.LanguageConfig;
import com.talvedor.fmcore.helper.RxManager;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.UMShareListener;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Every request subscription goes into one RxManager, and every network callback checks mView for
 * null, so answers that arrive after detachView are dropped instead of touching a released view.
 */
public class CommodityDetailPresenter implements CommodityDetailContract.Presenter {
    /**
     * Context for every dialog, view, toast, launch and setResult call here; it is set to null in
     * detachView.
     */
    private Activity mActivity;
    /**
     * Holds each request subscription added by the request methods so detachView can clear them
     * all in one call.
     */
    private RxManager mRxManager;
    private StoreService mStoreService;
    private CouponService mCouponService;
    private AppConfig mAppConfig;
    private AppData mAppData;
    /**
     * Null until attchView and again after detachView; callbacks deliver to it only when it is
     * non-null.
     */
    private CommodityDetailContract.View mView;

    @Override
    public void attchView(CommodityDetailContract.View view) {
        // Only stores the view; initReviewRlv reads the header view from it, so attach first or
        // the review list gets no header.
        mView=view;
    }

    @Override
    public void detachView() {
        mActivity=null;
        // clear runs before the field is nulled, because mRxManager is the only handle to the
        // subscriptions collected by the request methods.
        mRxManager.clear();
        mRxManager=null;
        mStoreService=null;
        mCouponService=null;
        mView=null;
        mAppConfig=null;
        mAppData=null;
    }

    @Inject
    public CommodityDetailPresenter( Activity mActivity) {
        this.mActivity = mActivity;
        mRxManager=new RxManager();
        mStoreService=new StoreService();
        mCouponService=new CouponService();
        mAppConfig=new AppConfig();
        mAppData=new AppData();
    }


    /**
     * Stays null until showCommodityCouponsDialog first builds the dialog; until then
     * updateCoupons and getCoupon do nothing.
     */
    private CouponAdater couponAdater = null;
    /**
     * Image addresses taken from the web page's HTML; it is only appended to, and openImg finds a
     * clicked image's position in it with indexOf, so duplicates resolve to the first match.
     */
    private ArrayList<String> photoLists = new ArrayList<>();

    public int getIsHaveRichContent(){return isHaveRichContent;}
    public void setIsHaveRichContent(int isHaveRichContent){
        this.isHaveRichContent=isHaveRichContent;
    }

    /**
     * 1 means the page is rich text and its image addresses are kept as found; any other value,
     * including the default 0, makes showSource prepend a fixed base address.
     */
    private int isHaveRichContent=0;


    @Override
    public ImageWatcherHelper<String> initImageWatcher() {
        // Adapts Glide to the watcher's loader: the start, ready and failed events of the Glide
        // target are each forwarded to the matching loadCallback method.
        return ImageWatcherHelper.with(mActivity, (context, uri, loadCallback) -> {
            GlideApp.with(context).load(uri).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    loadCallback.onResourceReady(resource);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    loadCallback.onLoadFailed(errorDrawable);
                }

                @Override
                public void onLoadStarted(@Nullable Drawable placeholder) {
                    loadCallback.onLoadStarted(placeholder);
                }
            });
        });
    }

    @Override
    public void initReviewRlv(RecyclerView recyclerView, ImageWatcherHelper<String> imageWatcherHelper) {
        // The adapter starts with an empty list; rows are added to it later through the adapter,
        // not here.
        ArrayList<ReviewMultipleItem> reviewMultipleItems = new ArrayList<>();
        ReviewAdapter reviewAdapter = new ReviewAdapter(reviewMultipleItems);
        reviewAdapter.bindToRecyclerView(recyclerView);
        if (mView!=null) {
            // Without an attached view no header is set, so getHeaderLayoutCount is 0 in the
            // divider calculation below.
            reviewAdapter.setHeaderView(mView.getHeaderView());
        }
        // A tap on a review image opens the watcher over all image views of that nine-grid,
        // starting at the tapped one.
        reviewAdapter.setNineGridItemClickListener((context, nineGridLayout, imageView, index, data, imageInfoList) -> {
            imageWatcherHelper.show(imageView, nineGridLayout.getmImageViewList(), imageInfoList);
        });
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The list is laid out inside the detail page's scrolling, so it does not scroll on its
        // own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new RecycleViewItemDecoration(mActivity, 0.5f, R.color.gray) {
            @Override
            public Divider getDivider(int itemPosition) {
                // Counts every adapter position, headers and footers included. For example, 3
                // reviews, 1 header and 1 footer give size 5: position 3 (the last review, above
                // the footer) and position 4 (the footer) get a default-built Divider, and
                // positions 0 to 2 get the 0.5 gray one from the superclass.
                int datas = reviewAdapter.getData().size();
                int hs = reviewAdapter.getHeaderLayoutCount();
                int fs = reviewAdapter.getFooterLayoutCount();
                int size = datas + hs + fs;
                // Only checked when a footer exists; with no footer, only the last position,
                // size-1, takes the default-built Divider.
                if (itemPosition == size - 2&&fs>0) {
                    return new DividerBuilder().create();
                }
                if (itemPosition == size-1) {
                    return new DividerBuilder().create();
                }
                return super.getDivider(itemPosition);
            }
        });
    }

    @Override
    public void initWebView(NestedX5WebView commodityDetailXwv) {
        // The X5 extension can be absent, so scroll bar fading is turned off only when one is
        // returned.
        IX5WebViewExtension customViewExtension = commodityDetailXwv.getX5WebViewExtension();
        if (customViewExtension != null) {
            customViewExtension.setScrollBarFadingEnabled(false);
        }

        commodityDetailXwv.setWebViewClient(new X5EventWebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                // Cookies are synced before any script runs on the finished page.
                CookieSyncManager.getInstance().sync();
                LanguageConfig languageConfig = new LanguageConfig();
                String currentLanguage = UserUtils.getCurrentLanguage(mActivity);
                // The page's settingLanguage function gets 's' for "cn" and 't' for "taiwan"; for
                // any other setting the device locale decides, 't' when it is traditional Chinese
                // and 's' otherwise.
                switch(currentLanguage){
                    case "cn":
                        webView.loadUrl( "javascript:settingLanguage("+"'s'"+")" );
                        break;
                    case "taiwan":
                        webView.loadUrl( "javascript:settingLanguage("+"'t'"+")" );
                        break;
                    default:
                        if (FMAppInfoUtils.localLanguageIsTraditional()){
                            webView.loadUrl( "javascript:settingLanguage("+"'t'"+")" );
                        }else {
                            webView.loadUrl( "javascript:settingLanguage("+"'s'"+")" );
                        }
                        break;
                }
                // Both scripts run after super, once the page has finished. The first sends the
                // whole HTML to showSource, which fills photoLists. The second wires each img to
                // openImg, which looks the image up in that list.
                super.onPageFinished(webView, url);
                //                遍历所有的img的节点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
                webView.loadUrl("javascript:window.SourceJavascriptInterface.showSource" +
                        "(document.getElementsByTagName('html')[0].innerHTML);");
                webView.loadUrl("javascript:(function(){" +
                        "var imgs=document.getElementsByTagName('img');" +
                        "for(var i=0;i<imgs.length;i++)" +
                        "{imgs[i].onclick=function(){window.PhotoJavascriptInterface.openImg(this.src);}}}" +
                        ")()");
            }
        });

        commodityDetailXwv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReachedMaxAppCacheSize(long requiredStorage, long quota,
                                                 WebStorage.QuotaUpdater quotaUpdater) {
                // Ignores the offered quota and grants twice what the page needs, e.g. 5 MB
                // required gives a 10 MB quota.
                quotaUpdater.updateQuota(requiredStorage * 2);
            }
        });

        // The names passed here must match the window.SourceJavascriptInterface and
        // window.PhotoJavascriptInterface names in the scripts above, or the page calls reach
        // nothing.
        commodityDetailXwv.addJavascriptInterface(new SourceJavascriptInterface() {
            @JavascriptInterface
            @Override
            public void showSource(String html) {
                // Each image address found in the HTML is appended. For example, with
                // isHaveRichContent 0, "a.jpg" becomes the base address followed by "a.jpg"; with
                // 1, it is stored unchanged.
                List<String> urlList = HtmlUtils.returnImageUrlsFromHtml(html);
                for (String url : urlList) {
                    if(getIsHaveRichContent()==1){
                        //如果是富文本
                        photoLists.add(url);
                    }else {
                        //如果不是富文本是图片
                        photoLists.add("https://file.shopapp.example/app/shop_h5/mall/"+url);
                    }
                }
            }
        }, "SourceJavascriptInterface");

        commodityDetailXwv.addJavascriptInterface(new PhotoJavascriptInterface() {
            @JavascriptInterface
            @Override
            public void openImg(String url) {
                // The page passes this.src; if that exact string is not in photoLists, indexOf
                // gives -1 and that value goes to ImagePagerActivity as the start index.
                int indexOf = photoLists.indexOf(url);
                ImagePagerActivity.newInstance(mActivity, photoLists, indexOf);
            }
        }, "PhotoJavascriptInterface");

        JsHook jsHook = new JsHook(mActivity, new JsHookCallBackListenerImp(mActivity));
        // The page can also call into the app through the "findmacau" object, which JsHook handles
        // with the given callback listener.
        commodityDetailXwv.addJavascriptInterface(jsHook, "findmacau");
    }

    @Override
    public void getCommodityDetail(int commodityId) {
        // The currency type from AppConfig goes with the id, so the detail comes back in the
        // configured currency.
        mRxManager.add(mStoreService.getCommodityDetail(mAppConfig.getCurrencyType(), commodityId)
                .subscribe(new ResponseSubscriber<CommodityDetailDto>(mActivity) {
                    @Override
                    protected void resonpseOnNext(CommodityDetailDto commodityDetailDto) {
                        if (mView!=null) {
                            mView.getCommodityDetailSuccess(commodityDetailDto);
                        }
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        if (mView!=null) {
                            mView.getCommodityDetailFail(code,msg);
                        }
                    }
                }));
    }

    @Override
    public void getCommodityReviewList(int commodityId) {
        // Uses fixed paging arguments, so only the reviews that one call returns reach the view.
        mRxManager.add(mStoreService.getCommodityReviewList(commodityId,1,1,2)
                .subscribe(new ResponseSubscriber<CommodityReviewDto>() {
                    @Override
                    protected void resonpseOnNext(CommodityReviewDto commodityDetailDto) {
                        if (mView!=null) {
                            mView.getCommodityReviewListSuccess(commodityDetailDto);
                        }
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        if (mView!=null) {
                            mView.getCommodityReviewListFail(code,msg);
                        }
                    }
                }));
    }

    @Override
    public void getCommodityDetaiCoupons(int page, int pageSize, int commodityId) {
        // Asks the coupon center for one page of coupons for this commodity; the result goes to
        // the view, not straight into the dialog.
        mRxManager.add(mCouponService.getCouponCenter(page, pageSize,commodityId,null).subscribe(new ResponseSubscriber<CouponCenterDto>() {
            @Override
            protected void resonpseOnNext(CouponCenterDto couponCenterDto) {
                if (mView!=null) {

                    mView.getCommodityDetaiCouponsSuccess(couponCenterDto);
                }
            }

            @Override
            protected void resonpseOnError(int code, String msg) {
                if (mView!=null) {
                    mView.getCommodityDetaiCouponsFail(code,msg);
                }
            }
        }));
    }

    /**
     * Built once on first use and then kept; later calls only refill its list and show it again.
     */
    private Dialog commodityCouponDialog = null;

    @Override
    public void showCommodityCouponsDialog(List<CouponCenterDto.PromotionsBean> couponCenterDto) {
        // All view building happens only on the first call; later calls skip straight to
        // updateCoupons and show.
        if (commodityCouponDialog == null) {
            commodityCouponDialog = new Dialog(mActivity, R.style.BottomDialog);
            RelativeLayout contentDialogRl = new RelativeLayout(mActivity);
            FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenHeight() * 0.5));
            contentDialogRl.setLayoutParams(contentParams);

            // Only the top two corners are rounded, which suits a sheet anchored at the bottom of
            // the screen.
            Drawable drawable1 = new DrawableUtil.DrawableBuilder(mActivity)
                    .setGradientLTRoundRadius(20)
                    .setGradientRTRoundRadius(20)
                    .setColor(R.color.white)
                    .createGradientDrawable();
            contentDialogRl.setBackground(drawable1);

            TextView titleTv = new TextView(mActivity);
            titleTv.setGravity(Gravity.CENTER);
            // Ids are set because RelativeLayout rules refer to views by id; the list is placed
            // BELOW this title.
            titleTv.setId(R.id.title_tv);
            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            titleTv.setText(mActivity.getString(R.string.coupon));
            titleTv.setTextColor(ContextCompat.getColor(mActivity, R.color.text_color));
            titleTv.setPadding(0, ConvertUtils.dp2px(10f), 0, ConvertUtils.dp2px(10f));
            RelativeLayout.LayoutParams titleTvParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT);
            titleTvParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            titleTv.setLayoutParams(titleTvParams);


            ImageView closeIv = new ImageView(mActivity);
            closeIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            closeIv.setId(R.id.close_iv);
            closeIv.setImageDrawable(DrawableUtil.tintDrawable(mActivity, R.drawable.blue_close,
                    R.color.gray));
            closeIv.setOnClickListener(v -> {
                // dismiss only hides the dialog; it and its adapter stay in the fields for reuse.
                commodityCouponDialog.dismiss();
            });
            RelativeLayout.LayoutParams closeIvParams = new RelativeLayout.LayoutParams(ConvertUtils.dp2px(20f),
                    ConvertUtils.dp2px(20f));
            closeIvParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            closeIvParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            closeIvParams.rightMargin = ConvertUtils.dp2px(10f);
            closeIvParams.topMargin = ConvertUtils.dp2px(10f);
            closeIv.setLayoutParams(closeIvParams);

            RecyclerView reclyView = new RecyclerView(mActivity);
            reclyView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.window_background));
            reclyView.setPadding(ConvertUtils.dp2px(10f),
                    ConvertUtils.dp2px(10f)
                    , ConvertUtils.dp2px(10f), 0);
            reclyView.setId(R.id.recyclerview);
            // Items are spaced by decorations drawn in the same color as the list background.
            reclyView.addItemDecoration(new RecycleViewItemDecoration(mActivity, 10, R.color.window_background));
            reclyView.setLayoutManager(new LinearLayoutManager(mActivity));
            RelativeLayout.LayoutParams reclyViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.MATCH_PARENT);
            reclyViewParams.addRule(RelativeLayout.BELOW, titleTv.getId());
            reclyView.setLayoutParams(reclyViewParams);

            contentDialogRl.addView(titleTv);
            contentDialogRl.addView(closeIv);
            contentDialogRl.addView(reclyView);
            List<CouponMultipleItem> multipleItems = new ArrayList<>();

            couponAdater = new CouponAdater(multipleItems);
            TextView textView = new TextView(mActivity);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            textView.setLayoutParams(layoutParams);
            textView.setGravity(Gravity.CENTER);
            textView.setText(mActivity.getString(R.string.coupon_null));
            textView.setTextColor(ContextCompat.getColor(mActivity, R.color.text_color_hint));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // Shown by the adapter when it has no items, so an empty coupon list shows the "no
            // coupon" text.
            couponAdater.setEmptyView(textView);
            // Only the claim button is handled. A user who is not logged in gets a warning toast
            // and the login screen, and no request is made.
            couponAdater.setOnItemChildClickListener((adapter, view, position) -> {
                switch (view.getId()) {
                    case R.id.immediate_get_tv:
                        if (mAppData.getLoginUser(mActivity)==null){
                            RxToast.warning(mActivity.getString(R.string.login_first));
                            new LoginActivity().launchActivity(mActivity,true);
                            return;
                        }
                        List<CouponMultipleItem> data = couponAdater.getData();
                        CouponCenterDto.PromotionsBean promotionsBean = data.get(position).getPromotionsBean();
                        int promotion_id = promotionsBean.getPromotion_id();
                        UserCouponDto user_coupon = promotionsBean.getUser_coupon();
                        // A promotion without a user coupon counts as claimable (1); only status 1
                        // sends the claim, so after getCoupon sets status 2 further taps send
                        // nothing.
                        int status = 1;
                        if (user_coupon != null) {
                            status = user_coupon.getStatus();
                        }
                        if (status == 1) {
                            //  如果可以领才可以自行领取
                            getCoupon(promotion_id, position);
                        }
                        break;
                    default:
                }
            });
            couponAdater.bindToRecyclerView(reclyView);

            commodityCouponDialog.setContentView(contentDialogRl);

            // The window size is set after setContentView: full screen width and half screen
            // height, anchored at the bottom with the bottom-sheet animation.
            WindowManager.LayoutParams layoutParams1 = commodityCouponDialog.getWindow().getAttributes();
            layoutParams1.height = (int) (ScreenUtils.getScreenHeight() * 0.5);
            layoutParams1.width = ScreenUtils.getScreenWidth();
            commodityCouponDialog.getWindow().setAttributes(layoutParams1);

            commodityCouponDialog.getWindow().setGravity(Gravity.BOTTOM);
            commodityCouponDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

            commodityCouponDialog.setCancelable(true);
            commodityCouponDialog.setCanceledOnTouchOutside(true);
        }
        // Runs on every call, so reopening with new data refreshes the list before the dialog is
        // shown; show is skipped if it is already visible.
        updateCoupons(couponCenterDto);
        if (!commodityCouponDialog.isShowing()) {
            commodityCouponDialog.show();
        }
    }

    @Override
    public void updateCoupons(List<CouponCenterDto.PromotionsBean> promotionsBeans) {
        // A null or empty list leaves the current items as they are, so an empty result does not
        // clear coupons already shown.
        if (couponAdater != null && promotionsBeans != null && !promotionsBeans.isEmpty()) {
            List<CouponMultipleItem> data = couponAdater.getData();
            if (data != null && !data.isEmpty()) {
                // The adapter's own list is cleared and refilled in place, then one full notify
                // redraws it.
                data.clear();
            }
            for (CouponCenterDto.PromotionsBean promotionsBean : promotionsBeans) {
                // Every promotion becomes a commodity-detail coupon row wrapping the same bean
                // object.
                data.add(new CouponMultipleItem(CouponMultipleItem.COMMODITY_DETAIL_COUPON, 1, promotionsBean));
            }
            couponAdater.notifyDataSetChanged();
        }
    }

    @Override
    public void getCoupon(Integer promotionId, int position) {
        mRxManager.add(mCouponService.getCoupon(promotionId, null).subscribe(new ResponseSubscriber<CouponPromotionDto>(mActivity) {
            @Override
            protected void resonpseOnNext(CouponPromotionDto couponCenterDto) {
                if (couponAdater == null) {
                    return;
                }
                List<CouponMultipleItem> data = couponAdater.getData();
                if (data == null || data.size() <= position) {
                    return;
                }
                CouponCenterDto.PromotionsBean promotionsBean = data.get(position).getPromotionsBean();
                if (promotionsBean == null) {
                    return;
                }
                UserCouponDto user_coupon = null;
                // Sets status 2 on the existing user coupon, or on a new one if there is none, so
                // the row shows as claimed even when the response has no coupon.
                if (promotionsBean.getUser_coupon() == null) {
                    user_coupon = new UserCouponDto();
                } else {
                    user_coupon = promotionsBean.getUser_coupon();
                }
                user_coupon.setStatus(2);
                if (couponCenterDto != null) {
                    List<CouponPromotionDto.CouponBean> coupons = couponCenterDto.getCoupons();
                    // If the response's first coupon carries a user coupon, that object replaces
                    // the local one, and its status is used instead of 2.
                    if (coupons != null && !coupons.isEmpty()) {
                        CouponPromotionDto.CouponBean couponBean = coupons.get(0);
                        UserCouponDto user_coupon1 = couponBean.getUser_coupon();
                        if (user_coupon1 != null) {
                            user_coupon = user_coupon1;
                        }
                    }
                }
                promotionsBean.setUser_coupon(user_coupon);
                couponAdater.getData().get(position).setPromotionsBean(promotionsBean);
                // Only the claimed row is redrawn, not the whole list.
                couponAdater.notifyItemChanged(position);
            }

            @Override
            protected void resonpseOnError(int code, String msg) {
                // Claim errors appear only as a toast; the row keeps its old status.
                RxToast.warning(msg);
            }
        }));
    }

    @Override
    public void setBannerData(List<CommodityDetailDto.PhotosBean> commodityDetailDto, Banner commodityDetaiContentSm) {
        // A null photo list leaves the banner untouched.
        if (commodityDetailDto == null) {
            return;
        }
        commodityDetaiContentSm.setIndicatorGravity(6);
        commodityDetaiContentSm.setBannerStyle(1);
        commodityDetaiContentSm.setPages(commodityDetailDto, () -> new BannerViewHolder() {
            ImageView phptoIv;
            ImageView videoLabeling;

            @Override
            public View createView(Context context) {
                View inflate = LayoutInflater.from(context).inflate(R.layout.comodity_detail_banner_item, null);
                phptoIv = inflate.findViewById(R.id.commodity_detail_banner_item_iv);
                videoLabeling = inflate.findViewById(R.id.video_labeling);
                return inflate;
            }

            @Override
            public void onBind(Context context, int position, Object o) {
                // Any is_movie value other than 0 shows the video marker, while only a value of
                // exactly 1 opens the player on click.
                if (o != null && o instanceof CommodityDetailDto.PhotosBean) {
                    CommodityDetailDto.PhotosBean commodityDetailDto = (CommodityDetailDto.PhotosBean) o;
                    GlideUtil.loadDefault(context, commodityDetailDto.getUrl(), phptoIv);
                    if (commodityDetailDto.getIs_movie()==0) {
                        videoLabeling.setVisibility(View.GONE);
                    }else {
                        videoLabeling.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        commodityDetaiContentSm.setOnBannerClickListener(position -> {
            // position indexes the same list given to setPages, so clicks map one to one onto
            // photos.
            CommodityDetailDto.PhotosBean bean = commodityDetailDto.get(position);
            int is_movie = bean.getIs_movie();

            if (is_movie == 1) {
                String content_url = bean.getContent_url();
                // Plays content_url full screen with an empty title; a photo that is not a video
                // does nothing on click.
                JZVideoPlayerStandard.startFullscreen(mActivity, JZVideoPlayerStandard.class, content_url
                        , "");
            }
        });
        // Auto play is turned off before start, so pages change only when the user swipes.
        commodityDetaiContentSm.setAutoPlay(false);
        commodityDetaiContentSm.start();
    }

    @Override
    public void addLabelsView(List<String> commodityDetailDto, View cutLine, LinearLayout labelContainerLl, FlexboxLayout labelFb) {
        // With no labels, both the divider line and the label row are hidden; otherwise both are
        // made visible again.
        if (commodityDetailDto == null || commodityDetailDto.isEmpty()) {
            cutLine.setVisibility(View.GONE);
            labelContainerLl.setVisibility(View.GONE);
            return;
        }
        cutLine.setVisibility(View.VISIBLE);
        labelContainerLl.setVisibility(View.VISIBLE);
        FlexboxLayout.LayoutParams flexboxLayoutParams = new FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // One LayoutParams object with 8 dp side margins and 2 dp top and bottom margins is shared
        // by every label.
        flexboxLayoutParams.setMargins(ConvertUtils.dp2px(8f), ConvertUtils.dp2px(2f), ConvertUtils.dp2px(8f), ConvertUtils.dp2px(2f));

        // Old labels are removed first so repeated calls do not stack duplicates.
        labelFb.removeAllViews();
        for (String s : commodityDetailDto) {
            // Empty strings are skipped; if every entry is empty, the row stays visible but holds
            // no labels.
            if (TextUtils.isEmpty(s)) {
                continue;
            }
            TextView textView = new TextView(mActivity);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setText(s);
            textView.setTextColor(ContextCompat.getColor(mActivity, R.color.find_details_orange));
            // Must come after the text and size are set, because setGapBg measures the label to
            // size its outline.
            setGapBg(textView);
            textView.setLayoutParams(flexboxLayoutParams);
            labelFb.addView(textView, flexboxLayoutParams);
        }

    }

    @Override
    public void setGapBg(TextView label) {
        //初始化：内边距
        label.setPadding(ConvertUtils.dp2px(6f), 0, ConvertUtils.dp2px(6f), 0);
        //初始化：形状-两侧带半圆缺口的矩形
        Path path = new Path();
        int barrierRadius = 3;//缺口直径为高度的三分之一
        // Measuring with UNSPECIFIED gives the label's natural size from its text and padding,
        // before any parent lays it out.
        label.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = label.getMeasuredHeight();
        int width = label.getMeasuredWidth();

        // Notch diameter as an integer. For example, height 30 and width 90 give barrierWidth 10
        // and notch rects (-5,10,5,20) on the left and (85,10,95,20) on the right, each 10 px
        // square, so each arc is a half circle.
        int barrierWidth = height / barrierRadius;
        //左
        path.lineTo(0, height / 3);
        // Starting at 270 degrees (the top of the circle) and sweeping 180 draws the right half,
        // so the left notch curves into the label.
        path.addArc(new RectF(0 - barrierWidth / 2, height / 3, barrierWidth / 2, height * 2 / 3),
                270, 180);
        path.lineTo(0, height);
        //下
        path.lineTo(width, height);
        //右
        path.lineTo(width, height * 2 / 3);
        // Starting at 90 degrees (the bottom) and sweeping 180 draws the left half, so the right
        // notch also curves inward.
        path.addArc(new RectF(width - barrierWidth / 2, height / 3, width + barrierWidth / 2, height * 2 / 3),
                90, 180);
        path.lineTo(width, 0);
        //上
        path.lineTo(0, 0);

        // The path is given with the measured width and height as its standard size, so it scales
        // to whatever bounds the label gets.
        PathShape pathShape = new PathShape(path, width, height);
        ShapeDrawable shapeDrawable = new ShapeDrawable(pathShape);
        shapeDrawable.getPaint().setStyle(Paint.Style.STROKE);//设置空心

        shapeDrawable.getPaint().setStrokeWidth(ConvertUtils.dp2px(1f));//设置空心边框宽度
        shapeDrawable.getPaint().setColor(ContextCompat.getColor(mActivity, R.color.find_details_orange));//设置空心边框颜色
        // setFlags replaces all paint flags with just anti-aliasing.
        shapeDrawable.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        shapeDrawable.getPaint().setAntiAlias(true);
        label.setBackground(shapeDrawable);
    }

    @Override
    public void updateUnreadCount(TextView messageCountTv, int unRead) {
        // Zero or negative counts hide the badge and leave its text unchanged.
        FMUiUtils.setVisibility(messageCountTv, unRead > 0 ? View.VISIBLE : View.GONE);
        if (unRead > 99) {
            // Counts above 99 are capped in the text, e.g. 150 shows "99+" while 5 shows "5".
            messageCountTv.setText("99+");
        } else if (unRead > 0) {
            messageCountTv.setText(String.valueOf(unRead));
        }
    }

    @Override
    public void openCustomerService(CommodityDetailDto commodityDetailDto) {
        // The detail is passed on even when null; only QYUtils decides what the customer service
        // screen shows.
        new QYUtils().openQiyu(mActivity, commodityDetailDto, true);
        if (commodityDetailDto != null) {
            int commodity_id = commodityDetailDto.getCommodity_id();
        }
    }

    @Override
    public void share(CommodityDetailDto commodityDetailDto, int commodityId, UMShareListener shareListener) {
        ShareModelDto shareModel;
        // A null detail or a null share model falls back to an empty ShareModelDto, so share is
        // still called with that model's values.
        if (commodityDetailDto == null) {
            shareModel = new ShareModelDto();
        } else {
            shareModel = commodityDetailDto.getShare_model();
        }
        if (shareModel == null) {
            shareModel = new ShareModelDto();
        }
        UMUtils umUtils = new UMUtils();
        umUtils.share(mActivity, shareModel.getShare_url(), shareModel.getShare_content()
                , shareModel.getShare_title(), shareModel.getShare_icon_url(), shareListener);
    }

    @Override
    public void bookNow(CommodityDetailDto commodityDetailDto) {
        // Booking needs a loaded detail with a positive commodity id; otherwise nothing is
        // launched.
        if (commodityDetailDto == null) {
            return;
        }
        if (commodityDetailDto.getCommodity_id() <= 0) {
            return;
        }
        CommodityReserveActivity
                .launchActivity(mActivity,commodityDetailDto);
    }

    @Override
    public void onActivityResult(int commodityId, int requestCode, int resultCode, Intent data) {
        // Applies only when result data is present. Error codes 500 and 2702 pass the result back
        // and close this screen, while 2703 passes it back and stays.
        if (data != null && requestCode == 100 && resultCode == 200) {
            boolean endPay = data.getBooleanExtra("end_pay", false);
            int submitOrderErrorCode = data.getIntExtra("submit_order_error_code", 0);
            switch (submitOrderErrorCode) {
                case 500:
                case 2702:
                    mActivity.setResult(200, data);
                    mActivity.finish();
                    break;
                case 2703:
                    mActivity.setResult(200, data);
                    break;
            }
            // A finished payment also passes the result back and closes, e.g. end_pay true with
            // error code 0 closes without reloading.
            if (endPay) {
                mActivity.setResult(200, data);
                mActivity.finish();
            }
            // Any nonzero error code reloads the detail and the first 100 coupons, e.g. 2703 sets
            // the result, reloads and keeps the screen open.
            if (submitOrderErrorCode != 0) {
                getCommodityDetail(commodityId);
                getCommodityDetaiCoupons(1, 100,commodityId);
            }
        } else if (requestCode == 101 && resultCode == 200) {
            getCommodityDetail(commodityId);
            getCommodityDetaiCoupons(1, 100,commodityId);
            Intent intent = new Intent();
            intent.putExtra("refresh_data", true);
            mActivity.setResult(200, intent);
        }
    }
}
