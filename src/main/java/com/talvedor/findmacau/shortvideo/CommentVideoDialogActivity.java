/*
 * Shows a full-screen comment panel for one short video. It is launched for a result with a video
 * id, loads that video's reviews page by page into a RecyclerView, lets the user like a review or
 * post a new one, and hands the caller's "position" back on close. init reads the id and wires the
 * keyboard listener, the refresh/load-more listener and the row click handlers. It then calls
 * autoRefresh, whose onRefresh loads page 1 through getCommentList(true). mPage, mReviewCounts and
 * the adapter's data list are shared state: getCommentList advances or resets mPage and stores the
 * server's total, which load-more compares with the rows already loaded.
 */
package com.talvedor.findmacau.shortvideo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mivoto.targetjumpintercept.action.SingleCall;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.assist.LoginValid;
import com.talvedor.findmacau.auth.activity.LoginActivity;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.ReviewLikeDto;
import com.talvedor.findmacau.data.remote.dto.ReviewListDto;
import com.talvedor.findmacau.data.remote.service.ReviewService;
import com.talvedor.findmacau.main.activity.ReviewDetailActivity;
import com.talvedor.findmacau.main.adapter.ReviewMultipleItem;
import com.talvedor.findmacau.shortvideo.adapter.CommentVideoAdapter;
import com.talvedor.findmacau.shortvideo.utils.SoftInputUtil;
import com.talvedor.findmacau.widget.CustomRefreshHeader;
import com.talvedor.findmacau.widget.FMFireworkImageView;
import com.talvedor.findmacau.widget.periscopelayout.PeriscopelAnim;
import com.talvedor.fmcore.helper.RxHelper;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class CommentVideoDialogActivity extends BaseActivity {
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.comment_num)
    TextView commentNum;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.comment_edit)
    EditText commentEdit;
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.comment_edit_layout)
    View commentEditLayout;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    /**
     * Page last requested. getCommentList adds one before a load-more request and resets it to 1
     * for a reload, so the first load-more after page 1 asks for page 2.
     */
    private int mPage = 1;
    private int mPerPage = 10;
    /**
     * Video id read in init from the intent; 0 when neither "uuid" nor "source_id" is present.
     */
    private int mSourceId;
    /**
     * Used as the type for reviewLike and ReviewDetailActivity; the list and publish requests send
     * the literal 10 instead.
     */
    private int mSourceType = 10;
    private CommentVideoAdapter commentVideoAdapter;
    /**
     * Total review count from the last list response. It starts at 100, so load-more is allowed
     * before any response. Example: with a total of 23 and 10 per page, pages 1 to 3 give 23 rows,
     * and the next load-more turns load-more off instead of sending a request.
     */
    private int mReviewCounts = 100;


    /**
     * Only this overload passes "source_id"; the other overloads pass the video id as a string under
     * "uuid", with "position". init reads whichever is present as the video id.
     */
    public static void showDialog(BaseActivity activity,  Integer mSourceId,int requestCode) {
        Intent intent=new Intent(activity,CommentVideoDialogActivity.class);
        intent.putExtra("source_id",mSourceId);
        activity.startActivityForResult(intent,requestCode);
    }

    /**
     * The caller gets "position" back in the result from finish, so it can match the result to the
     * row that opened the panel.
     */
    public static void showDialog(BaseFragment fragment,  String id,int requestCode,int position) {
        Intent intent=new Intent(fragment.getActivity(),CommentVideoDialogActivity.class);
        intent.putExtra("uuid",id);
        intent.putExtra("position",position);
        fragment.startActivityForResult(intent,requestCode);
    }

    public static void showDialog(BaseActivity activity,  String id,int requestCode,int position) {
        Intent intent=new Intent(activity,CommentVideoDialogActivity.class);
        intent.putExtra("uuid",id);
        intent.putExtra("position",position);
        activity.startActivityForResult(intent,requestCode);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_comment_video;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        // From Lollipop on, the window lays out behind the status bar and paints that bar
        // transparent, so the panel's content shows through it.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
        {
            Window window=getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        // The private init reads the intent extras and wires the widgets once the views are bound.
        init();
    }


    /**
     * A tap on the "empty" area closes the panel and the send button posts the comment. A tap on
     * the comment box does nothing here, because its touch listener handles focus.
     */
    @OnClick({R.id.empty,R.id.comment_edit, R.id.send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.empty:
                finish();
                break;
            case R.id.comment_edit:

                break;
            case R.id.send:
                saveComment();
                break;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init() {

        // The string overloads send the id under "uuid"; the Integer overload sends "source_id".
        String uuid = getIntent().getStringExtra("uuid");
        // A present "uuid" must be numeric text, since it goes through Integer.parseInt. Otherwise
        // the int "source_id" is used, with 0 as the default.
        mSourceId = uuid != null ? Integer.parseInt(uuid) : getIntent().getIntExtra("source_id",0);

        // When the keyboard opens, the input bar moves up by the height the listener reports, and
        // the send button appears with a 180 px right margin on the box to leave room for it. When
        // it closes, the bar drops back, the box is emptied and made unfocusable, and send is
        // hidden.
        new SoftInputUtil().attachSoftInput(rootLayout,new SoftInputUtil.ISoftInputChanged()
        {
            @Override
            public void onChanged(boolean visiable, int type, int value)
            {
                if (visiable) {
                    // The move is relative to the current translation, so the bar rises by exactly
                    // the reported value from wherever it sits.
                    commentEditLayout.animate().translationY(commentEditLayout.getTranslationY() - value);

                    send.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, 180, 0);//4个参数按顺序分别是左上右下
                    commentEdit.setLayoutParams(params);
                } else {
                    commentEditLayout.animate().translationY(0);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    commentEdit.setLayoutParams(params);
                    // Closing the keyboard throws away any text that was not sent.
                    commentEdit.setText("");
                    commentEdit.setHint(getString(R.string.review_input_tips));
                    commentEdit.setFocusable(false);
                    commentEdit.setFocusableInTouchMode(false);
                    send.setVisibility(View.GONE);
                }
            }

        });

        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setRefreshHeader(new CustomRefreshHeader(this));
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Both indicators stop at once; the list request, if any, runs after this.
                CommentVideoDialogActivity.this.refreshLayout.finishRefresh();
                CommentVideoDialogActivity.this.refreshLayout.finishLoadmore();
                // Compares the rows already in the adapter with the total stored from the last
                // response.
                if (commentVideoAdapter.getData().size() >= mReviewCounts) {
                    CommentVideoDialogActivity.this.refreshLayout.setEnableLoadmore(false);
                } else {
                    getCommentList(false);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                getCommentList(true);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty; getCommentList appends rows to it or clears them.
        commentVideoAdapter = new CommentVideoAdapter(CommentVideoDialogActivity.this,new ArrayList());
        commentVideoAdapter.bindToRecyclerView(recyclerView);
        commentEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Closing the keyboard made the box unfocusable; a new tap makes it focusable
                // again before the touch is handled, so it takes focus and opens the keyboard.
                commentEdit.setFocusable(true);
                commentEdit.setFocusableInTouchMode(true);
                return false;
            }
        });
        // autoRefresh fires onRefresh, which makes the first page-1 request.
        refreshLayout.autoRefresh();



        // A tap on a row's like count or like icon toggles the like for that row's review; rows
        // with no review bean are ignored.
        commentVideoAdapter.setOnItemChildClickListener((adapter, view, position) ->{

            ReviewListDto.ReviewBean  reviewBean = ((ReviewMultipleItem) adapter.getData().get(position)).getReviewBean();
            if (reviewBean == null) return;
            switch (view.getId()){
                case R.id.like_count_tv:
                case R.id.like_sb:
                    int review_id = reviewBean.getReview_id();
                    reviewLike(commentVideoAdapter,position, review_id,mSourceType);
                    break;
            }

        });
        // A row tap opens the review detail, with the action handed to SingleCall together with a
        // LoginValid check before doCall.
        commentVideoAdapter.setOnItemClickListener((adapter, view, position) ->{
            SingleCall.getInstance()
                    .setAction(() -> {

                        ReviewListDto.ReviewBean  reviewBean = ((ReviewMultipleItem) adapter.getData().get(position)).getReviewBean();
                        if (reviewBean == null) return;
                        ReviewDetailActivity.launchActivity(this,reviewBean,new HashMap<String, Object>(),mSourceId,mSourceType,position);
                    })
                    .addValid(new LoginValid(this))
                    .doCall();
        });
    }


    /**
     * Without a logged-in user, it shows a warning, starts login and sends no request. On success,
     * it updates the row's icon and count if they are on screen. It also writes is_like and
     * like_count into the review bean, so the row shows the new state when it is bound again. An
     * is_like of 1 means liked.
     */
    public void reviewLike(CommentVideoAdapter reviewAdapter, int position, int likeId, int type) {
        AppData appData = new AppData();
        if (appData.getLoginUser(this) == null) {
            RxToast.warning(getString(R.string.login_first));
            LoginActivity loginActivity = new LoginActivity();
            loginActivity.launchActivity(this, true);
            return;
        }

        ReviewService service = new ReviewService();

        mRxManager.add(service.reviewLike(likeId, type).subscribe(new ResponseSubscriber<ReviewLikeDto>() {
            @Override
            protected void resonpseOnNext(ReviewLikeDto likeDto) {
                if (likeDto != null) {
                    // getViewByPosition works only for rows currently on screen; views of a row
                    // that is off screen are skipped.
                    TextView textView = (TextView) reviewAdapter.getViewByPosition(position, R.id.like_count_tv);
                    ImageView likeImage = (ImageView) reviewAdapter.getViewByPosition(position, R.id.like_sb);
                    int is_like = likeDto.getIs_like();

                    // A firework view sets its own liked state; any other ImageView goes through
                    // setLikeStatus.
                    if (likeImage instanceof FMFireworkImageView) {
                        ((FMFireworkImageView) likeImage).setIsLike(is_like == 1 ? true : false, CommentVideoDialogActivity.this);
                    } else if (likeImage != null) {
                        setLikeStatus(likeImage, is_like == 1 ? true : false);
                    }

                    int like_count = likeDto.getLike_count();
                    if (textView != null)
                        textView.setText(String.valueOf(like_count <= 0 ? getString(R.string.like) : like_count));
                    reviewAdapter.getData().get(position).getReviewBean().setIs_like(is_like);
                    reviewAdapter.getData().get(position).getReviewBean().setLike_count(like_count);
                }

            }

            @Override
            protected void resonpseOnError(int code, String message) {
                // A failure shows a toast only when the message has text beyond whitespace.
                if (!StringUtils.isTrimEmpty(message))
                    RxToast.error(message);
            }
        }));

    }

    /**
     * 设置喜欢状态
     */
    public void setLikeStatus(View view, boolean isLike) {

        // Marks the view selected or not. When liked, it also starts the periscope animation on it
        // and stops that animation once the timer below completes.
        PeriscopelAnim periscopelAnim = new PeriscopelAnim(this);
        if (isLike) {
            periscopelAnim.startAnim(view);
        }
        view.setSelected(isLike);

        // A timer emits every 1 ms; map turns tick n into 300 - n, and take(301) ends the stream
        // after the value 0, about 300 ms later. The values are ignored, and only completion
        // matters, because it stops the animation.
        Observable.interval(0, 1, TimeUnit.MILLISECONDS) .map(aLong -> 300 - aLong.intValue()).take(301)

                .subscribeOn(AndroidSchedulers.mainThread())

                .unsubscribeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread()) // 指定 subscribe() 发生在主线程
                .observeOn(AndroidSchedulers.mainThread()) // 指定 Subscriber 的回调发生在主线程
                .compose(RxHelper.rxSchedulerHelper())

                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        if (isLike) {
                            periscopelAnim.stopAnim();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(Integer integer) {

                    }
                });


    }

    /**
     * 获取评论列表
     *
     * @param isClearData 是否清空已有数据并从第一页重新加载
     */
    private void getCommentList(boolean isClearData) {
        if (!isClearData) {
            mPage++;
        } else {
            mPage = 1;
        }

        // Request parameters for one page. The source type is sent as the literal 10, not
        // mSourceType.
        Map<String, Integer> statusMap = new HashMap<>();
        statusMap.put("source_id", mSourceId);
        statusMap.put("source_type", 10);
        statusMap.put("page", mPage);
        statusMap.put("per_page", mPerPage);

        ReviewService reviewService = new ReviewService();
        mRxManager.add(reviewService.reviewList(statusMap).subscribe(new ResponseSubscriber<ReviewListDto>(this) {
            @Override
            protected void resonpseOnNext(ReviewListDto reviewListDto) {

                // The indicators stop and load-more is turned back on whenever a response arrives,
                // even if it then turns out to be empty.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // Resets the "no more data" state and turns load-more back on, so a later
                // load-more is allowed again after a reload.
                refreshLayout.setLoadmoreFinished(false);
                refreshLayout.setEnableLoadmore(true);


                // A null response leaves the list and the header unchanged.
                if (reviewListDto == null) return;
                mReviewCounts = reviewListDto.getReview_count();

                List<ReviewListDto.ReviewBean> list = reviewListDto.getReview_list();
                // An empty or missing page shows the no-data text, sets the header count to 0 and
                // adds no rows.
                if (list == null || list.isEmpty()) {
                    tv_no_data.setVisibility(View.VISIBLE);
                    commentNum.setText(getString(R.string.review_count, 0));
                    return;
                }

                // Only a reload rewrites the header count and clears the old rows; a load-more
                // appends to what is already shown.
                if (isClearData) {
                    commentNum.setText(getString(R.string.review_count, mReviewCounts));
                    commentVideoAdapter.getData().clear();
                }


                tv_no_data.setVisibility(View.GONE);

                for (ReviewListDto.ReviewBean reviewBean : list) {
                    // Each review is wrapped as a REVIEW_TYPE_ONE item so the adapter can bind it.
                    commentVideoAdapter.addData(new ReviewMultipleItem(ReviewMultipleItem.REVIEW_TYPE_ONE, 1, reviewBean));
                }


            }

            @Override
            protected void resonpseOnError(int code, String message) {
                RxToast.warning(message);
            }
        }));
    }

    /**
     * Blank text only shows a prompt. A logged-out user is sent to login. Otherwise the text is
     * published for mSourceId with source type 10, and on success the list reloads from page 1.
     */
    private void saveComment() {
        String content = commentEdit.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort(R.string.review_input_tips2);
            return;
        }
        AppData appData = new AppData();
        if (appData.getLoginUser(this) == null) {
            RxToast.warning(getString(R.string.login_first));
            LoginActivity loginActivity = new LoginActivity();
            loginActivity.launchActivity(this, true);
            return;
        }

        ReviewService service=new ReviewService();
        mRxManager.add(service.publishReview(0, 0, content, 0, mSourceId, 10, null).subscribe(new ResponseSubscriber<Object>(this) {
            @Override
            protected void resonpseOnNext(Object o) {
                ToastUtils.showShort("发送成功");
                getCommentList(true);
                refreshLayout.autoRefresh();
            }

            @Override
            protected void resonpseOnError(int code, String message) {
                ToastUtils.showShort(message);
            }
        }));
    }



    @Override
    public void finish() {
        // A result is set only when the header text is not empty. It carries the "position" from
        // the launching intent, or 0 if there was none.
        String string = commentNum.getText().toString();

        if (!TextUtils.isEmpty(string)){
            Intent intent = new Intent();
            intent.putExtra("position", getIntent().getIntExtra("position",0));
            setResult(Activity.RESULT_OK, intent);
        }

        super.finish();
        // Passing 0 for both animations closes the panel with no transition.
        overridePendingTransition(0, 0);

    }


}
