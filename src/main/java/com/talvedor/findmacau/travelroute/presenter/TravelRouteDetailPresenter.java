/*
 * Backs the route-detail screen. It sets up an X5 web view to load the route page, tells the view
 * whether the page loaded, and switches the page language through JavaScript. It also collects
 * review text and a rating in a dialog, and sends review list, publish and like requests through
 * ReviewService. Every subscription goes into the shared RxManager, which detachView clears before
 * dropping the activity, view and animation references. The constructor casts its activity to
 * TravelRouteDetailActivity to get the injector, so it needs that activity type.
 */
package com.talvedor.findmacau.travelroute.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.auth.activity.LoginActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.ReviewLikeDto;
import com.talvedor.findmacau.data.remote.dto.ReviewListDto;
import com.talvedor.findmacau.data.remote.service.ReviewService;
import com.talvedor.findmacau.h5.utils.JsHook;
import com.talvedor.findmacau.h5.utils.JsHookCallBackListenerImp;
import com.talvedor.findmacau.h5.utils.NestedX5WebView;
import com.talvedor.findmacau.h5.utils.X5EventWebViewClient;
import com.talvedor.findmacau.travelroute.activity.TravelRouteDetailActivity;
import com.talvedor.findmacau.travelroute.adapter.TravelMapAdapter;
import com.talvedor.findmacau.travelroute.contract.TravelRouteDetailContract;
import com.talvedor.findmacau.utils.FMAppInfoUtils;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.widget.CommentDialog;
import com.talvedor.findmacau.widget.FMFireworkImageView;
import com.talvedor.findmacau.widget.periscopelayout.PeriscopelAnim;
import com.talvedor.findmacau.widget.shineimageview.FMShineImageView;
import com.talvedor.fmcore.LanguageConfig;
import com.talvedor.fmcore.helper.RxHelper;
import com.talvedor.fmcore.helper.RxManager;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.vondear.rxtools.view.RxToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class TravelRouteDetailPresenter implements TravelRouteDetailContract.Presenter {

    /**
     * Filled, together with appData, by the activity component inside the constructor.
     */
    @Inject
    ReviewService reviewService;
    @Inject
    AppData appData;


    private TravelRouteDetailContract.View mView;
    private RxManager mRxManager;
    private Activity mActivity;
    private PeriscopelAnim periscopelAnim;
    /**
     * Set by a page error, reset at each page start, and read in onPageFinished to decide whether
     * to report a successful load.
     */
    private boolean mLoadFailed;

    /**
     * Injection runs first, so reviewService and appData are set before any other field.
     */
    public TravelRouteDetailPresenter(Activity mActivity, RxManager mRxManager) {
        ((TravelRouteDetailActivity) mActivity).getActivityComponent().inject(this);
        this.mActivity = mActivity;
        this.mRxManager = mRxManager;
        periscopelAnim = new PeriscopelAnim(mActivity);
    }

    @Override
    public void attchView(TravelRouteDetailContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void detachView() {
        // mRxManager must be cleared while it is still referenced, before it is nulled.
        mActivity = null;
        mRxManager.clear();
        mRxManager = null;
        mView=null;
        periscopelAnim = null;
    }

    @Override
    public void initWebView(final NestedX5WebView webView, String url) {
        // A null web view returns without setting clients or loading anything.
        if(webView == null){
            return;
        }
        // The X5 extension can be absent, so the scrollbar setting is applied only when it is
        // present.
        IX5WebViewExtension ix5 = webView.getX5WebViewExtension();
        if (ix5 != null) {
            ix5.setScrollBarFadingEnabled(false);
        }
        webView.setWebViewClient(new X5EventWebViewClient(){
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // In this overload every error counts as a failed load, with no main-frame check.
                mLoadFailed = true;
                if(mView != null){
                    mView.h5LoadCompleted("",true);
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame errors mark the load as failed. The view still gets an error
                // callback for sub-resource errors, but a later onPageFinished can still report
                // success.
                if (request.isForMainFrame()) {
                    mLoadFailed = true;
                }
                if(mView != null){
                    mView.h5LoadCompleted("",true);
                }
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each new load starts as not failed, so an earlier error does not hide the next
                // page.
                mLoadFailed = false;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Cookies are synced before the load is reported.
                CookieSyncManager.getInstance().sync();
                // After a main-frame error the error page stays; content is not shown over it.
                if (view != null && mView != null && !mLoadFailed) {
                    mView.h5LoadCompleted(view.getTitle(),false);
                }
                // The language script runs after every finished page, including one that failed.
                setLanguage(webView);
                super.onPageFinished(webView, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView webView, int i) {
            }
        });
        // Page scripts reach JsHook under the global name findmacau.
        webView.addJavascriptInterface(new JsHook(mActivity, new JsHookCallBackListenerImp(mActivity)), "findmacau");
        webView.loadUrl(url);
    }


    @Override
    public void setLanguage(NestedX5WebView webView) {
        // A saved language of "taiwan" selects 't' and "cn" selects 's'. Any other value falls
        // back to the device locale, giving 't' if it is traditional and 's' otherwise.
        switch (new LanguageConfig().getBaseUserLanguage()){
            case "taiwan": {
                webView.loadUrl("javascript:settingLanguage('t')");
                break;
            }
            case "cn":{
                webView.loadUrl("javascript:settingLanguage('s')");
                break;
            }
            default:{
                if(FMAppInfoUtils.localLanguageIsTraditional()){
                    webView.loadUrl("javascript:settingLanguage('t')");
                }else {
                    webView.loadUrl("javascript:settingLanguage('s')");
                }
                break;
            }
        }
    }

    @Override
    public void showEditDialog(BaseQuickAdapter mAdapter, String replyContent) {
        // The adapter is refreshed on every dismiss, whether after a send or on cancel.
        CommentDialog commentDialog = new CommentDialog(mActivity) {
            @Override
            public void dismiss() {
                mAdapter.notifyDataSetChanged();
                super.dismiss();
            }
        };
        commentDialog.show();

        EditText mReviewContentET = commentDialog.findViewById(R.id.review_content_et);
        LinearLayout mRatingRootView = commentDialog.findViewById(R.id.rating_root);
        // The rating row is forced visible because publishReview needs a star count.
        FMUiUtils.setVisibility(mRatingRootView, View.VISIBLE);
        RatingBar mRatingBar = commentDialog.findViewById(R.id.rating_bar);
        Button mSendBtn = commentDialog.findViewById(R.id.send_btn);

        if (!StringUtils.isTrimEmpty(replyContent)) {
            mReviewContentET.setHint(mActivity.getString(R.string.reply) + "\t\t" + replyContent);
        }

        mSendBtn.setOnClickListener(v -> {
             // The checks run in order: blank text first, then a zero rating. Either one shows a
             // toast and leaves the dialog open.
             if (StringUtils.isEmpty(mReviewContentET.getText().toString().trim())) {
                ToastUtils.showShort(mActivity.getString(R.string.review_input_tips2));
                return;
            }

            // The rating is truncated to int, so a half-star rating of 0.5 becomes 0 and is
            // rejected.
            if ((int) mRatingBar.getRating() == 0) {
                ToastUtils.showShort(mActivity.getString(R.string.choose_score_tips2));
                return;
            }
            // Dismissing first refreshes the adapter before the result reaches the view.
            commentDialog.dismiss();

            // The text is passed untrimmed; only the emptiness check uses the trimmed text.
            mView.editEndResult(mReviewContentET.getText().toString(), (int) mRatingBar.getRating());

        });

    }

    @Override
    public void getReviewDatas(int mSourceId, int mSourceType,int mPageNum, int mPageSize) {
        // Query keys are source_id, source_type, page and per_page; paging values go through
        // unchanged.
        Map<String,Integer> mapData = new HashMap<>();
        mapData.put("source_id",mSourceId);
        mapData.put("source_type",mSourceType);
        mapData.put("page",mPageNum);
        mapData.put("per_page",mPageSize);

        // The subscription is added to mRxManager, so clearing it in detachView covers this
        // request.
        mRxManager.add(reviewService.reviewList(mapData)
                .subscribe(new ResponseSubscriber<ReviewListDto>() {
                    @Override
                    protected void resonpseOnNext(ReviewListDto reviewListDto) {
                        mView.getReviewSuccess(reviewListDto);
                    }

                    @Override
                    protected void resonpseOnError(int code, String errorMsg) {
                        mView.getReviewFail(code, errorMsg);
                    }
                }));

    }


    @Override
    public void publishReview(int  topParentId, int parentId, String content, int star, int sourceId, int sourceType) {
     // With no logged-in user, a warning is shown, the login screen opens, and no request is sent.
     if(appData.getLoginUser(mActivity) == null){
            RxToast.warning(mActivity.getString(R.string.login_first));
            new LoginActivity().launchActivity(mActivity,true);
            return;
        }
        mRxManager.add(reviewService.publishReview(topParentId,parentId,content,star,sourceId,sourceType,null)
                .subscribe(new ResponseSubscriber<Object>(mActivity) {
                    @Override
                    protected void resonpseOnNext(Object o) {
                        mView.publishReviewSuccess();
                    }

                    @Override
                    protected void resonpseOnError(int code, String errorMsg) {
                        mView.publishReviewFail(code, errorMsg);
                    }
                }));
    }


    @Override
    public void reviewLike(TravelMapAdapter adapter, int position, int reviewId, int likeType) {
        /**
         * 评论点赞
         */
        if(appData.getLoginUser(mActivity) == null){
            RxToast.warning(mActivity.getString(R.string.login_first));
            new LoginActivity().launchActivity(mActivity,true);
            return;
        }
        // The reply updates the row's views and also its model data.
        mRxManager.add(reviewService.reviewLike(reviewId, likeType)
                .subscribe(new ResponseSubscriber<ReviewLikeDto>() {
                    @Override
                    protected void resonpseOnNext(ReviewLikeDto reviewLikeDto) {
                        if (reviewLikeDto != null) {
                            // Either view may be null, so each is null-checked; the model below is
                            // updated regardless.
                            TextView likeCountTV = (TextView) adapter.getViewByPosition(position, R.id.like_count_tv);
                            ImageView likeIV = (ImageView) adapter.getViewByPosition(position, R.id.like_sb);
                            int isLike = reviewLikeDto.getIs_like();
                            int likeCount = reviewLikeDto.getLike_count();
                            // A firework image applies the like state itself; any other image goes
                            // through setLikeStatus.
                            if (likeIV instanceof FMFireworkImageView) {
                                ((FMFireworkImageView) likeIV).setIsLike(isLike == 1, mActivity);
                            } else if (likeIV != null) {
                                setLikeStatus(likeIV, isLike == 1);
                            }
                            if (likeCountTV != null) {
                                // A count of 0 or less shows the "like" label instead of a number.
                                // A count of 3 shows "3".
                                likeCountTV.setText(String.valueOf(likeCount <= 0 ? mActivity.getString(R.string.like) : likeCount));
                            }
                            // Writing the reply back into the review bean keeps a rebound row
                            // consistent with the server.
                            adapter.getData().get(position).getReviewBean().setIs_like(isLike);
                            adapter.getData().get(position).getReviewBean().setLike_count(likeCount);
                        }
                    }

                    @Override
                    protected void resonpseOnError(int code, String errorMsg) {
                        // Only a non-blank error message is shown; a failed like sends nothing to
                        // the view.
                        if( !StringUtils.isTrimEmpty(errorMsg)){
                            RxToast.error(errorMsg);
                        }
                    }
                }
                ));

    }

    @Override
    public void reviewTargetLike(int targetId, int target_type, int isFavorited, FMShineImageView imageView) {
        /**
         * 其他目标点赞
         */
        if(appData.getLoginUser(mActivity) == null){
            RxToast.warning(mActivity.getString(R.string.login_first));
            new LoginActivity().launchActivity(mActivity,true);
            // When not logged in, the image is reset to the given state: 0 unchecked, 1 checked,
            // any other value leaves it as is.
            if (isFavorited == 0 ) {
                imageView.setChecked(false);
            } else if (isFavorited == 1) {
                imageView.setChecked(true);
            }
            return;
        }
        mRxManager.add(reviewService.reviewTargetLike(targetId, target_type, null)
                .subscribe(new ResponseSubscriber<Object>() {
                    @Override
                    protected void resonpseOnNext(Object o) {
                        mView.reviewTargetLikeSuccess();
                    }

                    @Override
                    protected void resonpseOnError(int code, String errorMsg) {
                        // A null message is replaced by an empty string.
                        mView.reviewTargetLikeFail(code, errorMsg == null ? "" : errorMsg);
                    }
                }));

    }


    /**
     * Sets the view's selected state. When liking, it runs the periscope animation for a 300 ms
     * window that ends in onCompleted.
     */
    public void setLikeStatus(View v, boolean isLike) {
        if (isLike) {
            periscopelAnim.startAnim(v);
        }
        v.setSelected(isLike);

        // The interval emits 0, 1, 2 and so on at 1 ms; the map turns them into 300, 299, and down
        // to 0. take(301) then stops after the 0, about 300 ms later. The values themselves are
        // not used.
        int time = 300;
        mRxManager.add(Observable.interval(0, 1, TimeUnit.MILLISECONDS)
                .map(second -> time - second.intValue())
                .take(time + 1)
                .subscribeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        // The animation is stopped only when it was started, which happens only
                        // when liking.
                        if (isLike) {
                            periscopelAnim.stopAnim();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer o) {

                    }
                }));

    }
}
