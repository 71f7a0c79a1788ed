/*
 * Presenter for a detail screen. It loads one item, its reviews and likes through the two service
 * objects, deletes the item, and passes each network result to the attached view. Those network
 * callbacks check the view for null, since detachView may already have cleared it. Every
 * subscription goes into one RxManager, which detachView clears before dropping all references, so
 * the presenter must not be used after detachView. It also builds UI pieces directly: a reply
 * dialog, a photo banner whose height follows each photo's aspect ratio, a like animation and a
 * loading dialog.
 */
package com.talvedor.findmacau.novelty.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ms.banner.Banner;
import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.listener.OnBannerClickListener;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.auth.activity.LoginActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.NoveltyDetailDto;
import com.talvedor.findmacau.data.remote.dto.NoveltyDto;
import com.talvedor.findmacau.data.remote.dto.NoveltyTagDto;
import com.talvedor.findmacau.data.remote.dto.ReviewLikeDto;
import com.talvedor.findmacau.data.remote.dto.ReviewListDto;
import com.talvedor.findmacau.data.remote.service.NoveltyService;
import com.talvedor.findmacau.data.remote.service.ReviewService;
import com.talvedor.findmacau.main.adapter.ReviewAdapter;
import com.talvedor.findmacau.novelty.contract.NoveltyDetailContract;
import com.talvedor.findmacau.photo.ImagePagerActivity;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.widget.CommentDialog;
import com.talvedor.findmacau.widget.FMFireworkImageView;
import com.talvedor.findmacau.widget.periscopelayout.PeriscopelAnim;
import com.talvedor.findmacau.widget.richedittext.base.RichItemBean;
import com.talvedor.findmacau.widget.shineimageview.FMShineImageView;
import com.talvedor.fmcore.helper.RxHelper;
import com.talvedor.fmcore.helper.RxManager;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class NoveltyDetailPresenter implements NoveltyDetailContract.Presenter {
    private Activity mActivity;
    private NoveltyDetailContract.View mView;
    /**
     * Holds the subscriptions started here so detachView can clear them together.
     */
    private RxManager mRxManager;
    private ReviewService mReviewService;
    private NoveltyService mNoveltyService;
    private AppData mAppData;
    /**
     * Floating animation for review likes, started and stopped only by setLikeStatus.
     */
    private PeriscopelAnim mPeriscopelAnim;
    /**
     * Created on the first showShareDialog(true) and reused after that; detachView dismisses it.
     */
    private Dialog mShareDialog;

    public NoveltyDetailPresenter(Activity activity) {
        this.mActivity = activity;
        mRxManager = new RxManager();
        mReviewService = new ReviewService();
        mNoveltyService = new NoveltyService();
        mAppData = new AppData();
        // Each presenter owns its own services and AppData. The activity is kept for subscribers,
        // strings, dialogs and launching screens.
        mPeriscopelAnim = new PeriscopelAnim(mActivity);

    }

    @Override
    public void attchView(NoveltyDetailContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        // The loading dialog is dismissed here, before the activity reference is dropped below.
        showShareDialog(false);
        // Cleared before being set to null; after this point no method that uses mRxManager may
        // run.
        mRxManager.clear();
        mRxManager = null;
        mActivity = null;
        mReviewService = null;
        mNoveltyService = null;
        mAppData = null;
        mPeriscopelAnim = null;
        mView = null;
    }

    @Override

    public void getNoveltyDetail(final int noveltyId) {
        // The subscriber gets the activity here, unlike getReviewDatas, reviewLike and
        // reviewTargetLike, which pass none.
        mRxManager.add(mNoveltyService.noveltyDetail(noveltyId)
                .subscribe(new ResponseSubscriber<NoveltyDetailDto>(mActivity) {
                    @Override
                    protected void resonpseOnNext(NoveltyDetailDto noveltyDetailDto) {
                        if(mView != null)
                            mView.getNoveltyDetailSuccess(noveltyDetailDto);
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        if(mView != null)
                            mView.getNoveltyDetailFail(code, msg);
                    }
                }));

    }

    @Override
    public void deleteNovelty(int noveltyId) {
        mRxManager.add(mNoveltyService.deleteNovelty(noveltyId)
                .subscribe(new ResponseSubscriber<Object>(mActivity) {
                    @Override
                    protected void resonpseOnNext(Object o) {
                        if(mView != null)
                            mView.deleteNoveltySuccess();
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        // A failed delete only shows the server message; the view is not told.
                        RxToast.warning(msg);
                    }
                }));
    }

    @Override
    public List<RichItemBean> createRichItemList(List<NoveltyTagDto> noveltyTagDtoList) {
        // Null or empty input gives null, not an empty list, so callers must check for null.
        if(noveltyTagDtoList == null || noveltyTagDtoList.isEmpty())
            return null;
        List<RichItemBean> richItemBeanList = new ArrayList<>();
        for (NoveltyTagDto noveltyTagDto : noveltyTagDtoList){
            // Each tag becomes one item holding only its name, in input order, with the parser key
            // "NormalRichParser".
            richItemBeanList.add(RichItemBean.createRichItem("NormalRichParser", noveltyTagDto.getName()));
        }
        return richItemBeanList;
    }

    @Override
    public void getReviewDatas(int sourceId, int sourceType, int page, int perpage) {
        // Keys are the request's parameter names. For example, sourceId 12, sourceType 3, page 1
        // and perpage 20 send source_id=12, source_type=3, page=1 and per_page=20.
        Map<String, Integer> queryParams = new HashMap<>();
        queryParams.put("source_id", sourceId);
        queryParams.put("source_type", sourceType);
        queryParams.put("page", page);
        queryParams.put("per_page", perpage);
        mRxManager.add(mReviewService.reviewList(queryParams)
                .subscribe(new ResponseSubscriber<ReviewListDto>() {
                    @Override
                    protected void resonpseOnNext(ReviewListDto reviewListDto) {
                        if(mView != null)
                            mView.getReviewSuccess(reviewListDto);
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        if(mView != null)
                            mView.getReviewFail(code, msg);
                    }
                }));
    }

    @Override
    public void showEditDialog(BaseQuickAdapter adapter, String nick_name) {
        // The dismiss override refreshes the adapter every time the dialog closes, whether through
        // send or any other way.
        CommentDialog dialog = new CommentDialog(mActivity){
            @Override
            public void dismiss() {
                adapter.notifyDataSetChanged();
                super.dismiss();
            }
        };
        dialog.show();
        EditText editText = (EditText) dialog.findViewById(R.id.review_content_et);
        LinearLayout rating = (LinearLayout) dialog.findViewById(R.id.rating_root);
        // The rating row is hidden, so a reply sent from here has no rating input.
        FMUiUtils.setVisibility(rating, View.GONE);
        Button button = (Button) dialog.findViewById(R.id.send_btn);
        if (!StringUtils.isTrimEmpty(nick_name)) {
            // A null, blank or whitespace-only nick_name keeps the layout's own hint. Otherwise
            // the hint is the reply string, two tabs, then the name.
            editText.setHint(mActivity.getString(R.string.reply) + "\t\t" +
                    nick_name);
        }
        button.setOnClickListener((view) -> {
            // Text made only of spaces is refused with a toast, and the dialog stays open.
            if (StringUtils.isEmpty(editText.getText().toString()
                    .trim())) {
                ToastUtils.showShort(mActivity.getString(R.string.review_input_tips2));
                return;
            }
            dialog.dismiss();
            // The untrimmed text goes to the view together with the constant 5.
            mView.editEndResult(editText.getText().toString(),5);

        });
    }

    @Override
    public void publishReview(int topParentId, int parentId, String content, int rating, int sourceId, int sourceType) {
        // Without a logged-in user nothing is sent: a warning shows and the login screen is
        // launched.
        if (mAppData.getLoginUser(mActivity) == null) {
            RxToast.warning(mActivity.getString(R.string.login_first));
            LoginActivity loginActivity = new LoginActivity();
            loginActivity.launchActivity(mActivity, true);
            return;
        }
        mRxManager.add(mReviewService.publishReview(topParentId, parentId, content, rating, sourceId, sourceType,null)
                .subscribe(new ResponseSubscriber<Object>(mActivity) {
                    @Override
                    protected void resonpseOnNext(Object o) {
                        if(mView != null)
                            mView.publishReviewSuccess();
                    }
                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        if(mView != null)
                            mView.publishReviewFail(code, msg);
                    }
                }));
    }

    @Override
    public void reviewLike(final ReviewAdapter adapter, int position, int reviewId, int likeType) {
        // Same login guard as publishReview.
        if (mAppData.getLoginUser(mActivity) == null) {
            RxToast.warning(mActivity.getString(R.string.login_first));
            LoginActivity loginActivity = new LoginActivity();
            loginActivity.launchActivity(mActivity, true);
            return;
        }
        mRxManager.add(mReviewService.reviewLike(reviewId, likeType)
                .subscribe(new ResponseSubscriber<ReviewLikeDto>() {
                    @Override
                    protected void resonpseOnNext(ReviewLikeDto reviewLikeDto) {
                        // A null response changes nothing on screen or in the data.
                        if (reviewLikeDto != null) {
                            // getViewByPosition returns null when the row's view is not available,
                            // for example when it is scrolled off screen, so each view is checked
                            // before use.
                            TextView like_count_tv = (TextView) adapter.getViewByPosition(position, R.id.like_count_tv);
                            ImageView like_sb = (ImageView) adapter.getViewByPosition(position, R.id.like_sb);
                            int is_like = reviewLikeDto.getIs_like();
                            int like_count = reviewLikeDto.getLike_count();
                            // A FMFireworkImageView handles its own like effect; any other
                            // ImageView gets its selected state and the floating animation from
                            // setLikeStatus.
                            if(like_sb instanceof  FMFireworkImageView){
                                ((FMFireworkImageView) like_sb).setIsLike(is_like == 1, mActivity);
                            } else if (like_sb != null) {
                                setLikeStatus(like_sb, is_like == 1);
                            }
                            // A count of 0 or less shows the like label instead of a number. For
                            // example, a count of 3 shows "3".
                            if (like_count_tv != null)
                                like_count_tv.setText(like_count <= 0 ? mActivity.getString(R.string.like) : "" + like_count);

                            // The adapter's item is updated too, so the backing data matches what
                            // the row now shows.
                            adapter.getData().get(position).getReviewBean().setIs_like(is_like);
                            adapter.getData().get(position).getReviewBean().setLike_count(like_count);
                        }
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        // Null or blank messages produce no toast.
                        if (!StringUtils.isTrimEmpty(msg)) {
                            RxToast.error(msg);
                        }
                    }
                }));
    }

    @Override
    public void reviewTargetLike(int sourceId, int sourceType, int likeType, FMShineImageView view) {
        if (mAppData.getLoginUser(mActivity) == null) {
            RxToast.warning(mActivity.getString(R.string.login_first));
            LoginActivity loginActivity = new LoginActivity();
            loginActivity.launchActivity(mActivity, true);

            // When no user is logged in, the shine view is reset: likeType 0 unchecks it, 1 checks
            // it, and any other value leaves it as it is.
            if(likeType ==0)
                view.setChecked(false);
            else if(likeType == 1)
                view.setChecked(true);

            return;
        }
        mRxManager.add(mReviewService.reviewTargetLike(sourceId, sourceType,
                null).subscribe(new ResponseSubscriber<Object>() {
            @Override
            protected void resonpseOnNext(Object o) {
                if(mView != null){
                    mView.reviewTargetLikeSuccess();
                }
            }
            @Override
            protected void resonpseOnError(int code, String msg) {
                if(mView != null){
                    // A null message reaches the view as an empty string.
                    mView.reviewTargetLikeFail(code, msg == null ? "" :
                            msg);
                }
            }
        }));
    }

    @Override
    public void setBannerData(List<NoveltyDto.PhotosBean> photosBeanList, Banner banner, TextView photosCountTv, int defaultHeight) {
        // With no photos the banner is left untouched and the counter text is not set.
        if(photosBeanList == null || photosBeanList.isEmpty())
            return;
        // URLs are kept in page order, so the clicked position picks the same photo in
        // ImagePagerActivity.
        ArrayList<String> photoLists = new ArrayList<>();
        for(NoveltyDto.PhotosBean photosBean : photosBeanList){
            photoLists.add(photosBean.getUrl());
        }
        // One height per page, filled in by onBind. A 0 entry means that page has not been bound
        // yet, and onPageScrolled uses defaultHeight for it.
        final int[] imgheights = new int[photosBeanList.size()];
        // With looping off, page positions equal photo indices, which the height array and counter
        // rely on.
        banner.setLoop(false);
        banner.setBannerStyle(0);
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The last page has no next height to blend with, and position+1 would run past
                // the array.
                if (position == imgheights.length - 1) return;
                // The height blends linearly from the current page to the next by the scroll
                // fraction. For example, heights 600 and 900 at offset 0.5 give 600*0.5 + 900*0.5
                // = 750.
                int offset = (int)((imgheights[position] == 0 ? defaultHeight : imgheights[position]) * (1.0f - positionOffset)
                        + (imgheights[position+1] == 0 ? defaultHeight : imgheights[position+1]) * positionOffset);
                // Layout params are only reset when the height actually differs, so a relayout is
                // not requested on every scroll callback.
                if (banner.getMeasuredHeight() != offset) {
                    ViewGroup.LayoutParams params = banner.getLayoutParams();
                    params.height = offset;
                    banner.setLayoutParams(params);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The counter is 1-based: position 0 of 4 photos shows "1/4".
                photosCountTv.setText(position + 1 + "/" + photosBeanList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        banner.setPages(photosBeanList, () -> new BannerViewHolder() {
            // Each holder made by the factory keeps the views from its own createView call for use
            // in onBind.
            ImageView phptoIv;
            ImageView videoLabeling;

            @Override
            public View createView(Context context) {
                View view = LayoutInflater.from(context).inflate(R.layout.comodity_detail_banner_item,
                        null);
                phptoIv = (ImageView) view.findViewById(R.id.commodity_detail_banner_item_iv);
                videoLabeling = (ImageView) view.findViewById(R.id.video_labeling);
                return view;
            }

            @Override
            public void onBind(Context context, int position, Object o) {
                if (o != null && o instanceof NoveltyDto.PhotosBean) {

                    NoveltyDto.PhotosBean photosBean = (NoveltyDto.PhotosBean) o;
                        //根据图片宽高比计算高度
                        float ratio = (float) photosBean.getHeight() / (float) photosBean.getWidth();
                        // For example, a 1000x1500 photo on a 1080-pixel-wide screen gives ratio
                        // 1.5 and a height of 1620.
                        imgheights[position] = (int) (ScreenUtils.getScreenWidth() * ratio);
                        GlideUtil.loadDefault(context, photosBean.getUrl(),
                                phptoIv);
                        // The video badge is hidden because these pages show photos only.
                        videoLabeling.setVisibility(View.GONE);
                    // Only the first page sets the banner height directly, so the banner fits the
                    // first photo before any scrolling.
                    if (position == 0) {
                        ViewGroup.LayoutParams params = banner.getLayoutParams();
                        params.height = imgheights[position];
                        banner.setLayoutParams(params);
                    }
                }
            }
        }).setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void onBannerClick(int position) {
                // Opens the full-screen viewer on the tapped photo, with the whole URL list.
                ImagePagerActivity.newInstance(mActivity,photoLists,position);
            }
        });

        // With auto play off, pages change only when the user swipes.
        banner.setAutoPlay(false);

        banner.start();
        // The counter is set to 1 here because ViewPager does not call onPageSelected for the
        // first page shown.
        photosCountTv.setText("1" + "/" + photosBeanList.size());
    }
    /**
     * Sets v's selected state and, only when liking, runs the floating animation for about 300 ms.
     * Unliking only clears the selection.
     */
    public void setLikeStatus(View v, boolean isChecked) {
        if (isChecked) {
            mPeriscopelAnim.startAnim(v);
        }
        v.setSelected(isChecked);
        //点赞时约300毫秒后停止动画
        mRxManager.add(Observable.interval(0,1, TimeUnit.MILLISECONDS).map(aLong -> {
            // interval emits at once and then every millisecond. take(301) keeps ticks 0 to 300,
            // each mapped to 300 minus the tick. The stream completes after the last of these, and
            // the emitted values themselves are ignored.
            aLong = 300 - aLong;
            return aLong.intValue();
        }).take(301).subscribeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        // stopAnim only runs when startAnim ran above.
                        if (isChecked) {
                            mPeriscopelAnim.stopAnim();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer aLong) {

                    }
                }));
    }

    @Override
    public void showShareDialog(boolean isshow) {
        if(isshow){
            // The loading dialog is built once and reused on later calls.
            if (mShareDialog == null) {
                mShareDialog = DialogUtil.creatLoadingDialog(mActivity,
                        R.drawable.dialog_loading, null);
            }
            // Showing a dialog that is already visible, or hiding one that is not, does nothing.
            if (mShareDialog != null && !mShareDialog.isShowing()) {
                mShareDialog.show();
            }
        } else {
            if (mShareDialog != null && mShareDialog.isShowing()) {
                mShareDialog.dismiss();
            }
        }
    }
}
