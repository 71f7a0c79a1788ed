/*
 * Shows one review with its replies and the users who liked it, and lets the user like the review
 * or a reply, post a reply and share. init builds the bottom bar and the list header, reads the
 * arguments, then creates the presenter and asks it for the detail, the like users and the first
 * page of replies. The presenter answers through the View callbacks below, which fill the header,
 * append replies and apply like results. top_parent_id, source_type, page, total_reply_count and
 * the share fields are shared across these calls. A successful like on the main review is also
 * posted on RxBus as "EVENT_REFRESH_STATUS".
 */
package com.talvedor.findmacau.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.auth.activity.LoginActivity;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.data.remote.dto.ReviewDetailDto;
import com.talvedor.findmacau.data.remote.dto.ReviewLikeDto;
import com.talvedor.findmacau.data.remote.dto.ReviewLikeUserDto;
import com.talvedor.findmacau.data.remote.dto.ReviewListDto;
import com.talvedor.findmacau.data.remote.dto.ReviewReplysDto;
import com.talvedor.findmacau.data.remote.dto.ShareModelDto;
import com.talvedor.findmacau.data.remote.dto.UserDto;
import com.talvedor.findmacau.main.activity.ReviewDetailActivity;
import com.talvedor.findmacau.main.adapter.ReviewAdapter;
import com.talvedor.findmacau.main.adapter.ReviewMultipleItem;
import com.talvedor.findmacau.main.contract.ReviewDetailContract;
import com.talvedor.findmacau.main.presenter.ReviewDetailPresenter;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.utils.TimeUtils;
import com.talvedor.findmacau.utils.UMUtils;
import com.talvedor.findmacau.widget.FMFireworkImageView;
import com.talvedor.findmacau.widget.shineimageview.FMShineImageView;
import com.talvedor.fmcore.helper.rxbus.RxBus;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReviewDetailFragment extends BaseFragment implements ReviewDetailContract.View, UMShareListener{
    /**
     * One-based reply page: load-more increments it and publishReviewSuccess resets it to 1.
     */
    private int page = 1;
    private int per_page = 10;
    /**
     * Taken from the "position" argument (default 0) and sent back unchanged in the RxBus refresh
     * event.
     */
    private int position;
    private ReviewAdapter reviewAdapter;
    private ReviewDetailContract.Presenter mPresenter;
    private AppData appData;
    /**
     * -1 means not given; init fetches the detail only when user_message_id > 0, and the like
     * users and replies only when top_parent_id and source_type are both > 0.
     */
    private int source_id = -1, source_type = -1, top_parent_id = -1, user_message_id = -1;
    /**
     * Share data comes first from the "share_data" argument, and a target's share model in
     * getReviewDetailSuccess overwrites it.
     */
    private UMImage shareImage;
    private String share_url, share_title, share_content;
    /**
     * Last known like-user list, kept so reviewLikeResult can add or remove the current user
     * locally without asking the server again.
     */
    private ReviewLikeUserDto reviewLikeUserDto;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.reply_rlv)
    public RecyclerView replyRlv;
    @BindView(R.id.like_sb)
    FMShineImageView bottomLikeSb;
    @BindView(R.id.review_count_tv)
    TextView bottomReviewCountTv;
    @BindView(R.id.bottom_review_root)
    LinearLayout bottomReviewRoot;
    @BindView(R.id.review_ll)
    LinearLayout reviewLl;
    @BindView(R.id.like_count_tv)
    TextView bottomLikeCountTv;
    /**
     * Reply total from the latest reply-list response; load-more compares it with the number of
     * loaded replies.
     */
    private int total_reply_count;

    /**
     * Expected argument keys are "position" plus either "reviewBean", "share_data", "source_id"
     * and "source_type", or "user_message_id", "review_id", "source_id" and "source_type".
     */
    public static ReviewDetailFragment newInstance(Bundle args) {
        ReviewDetailFragment fragment = new ReviewDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_review_detail;
    }

    @Override
    protected void init() {
        // Registration is paired with the unregister in onDestroy.
        RxBus.getDefault().register(this);
        // Hands replyRlv to a ReviewDetailActivity host; onUserVisible repeats this whenever the
        // fragment becomes visible again.
        if (mActivity instanceof ReviewDetailActivity){
            ((ReviewDetailActivity)mActivity).updateRecyclerViews(true, replyRlv);
        }
        // Shrinks the bottom like icon to a 20dp square with a 4dp right margin and gives it the
        // unliked shape image.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomLikeSb.getLayoutParams();
        params.width = ConvertUtils.dp2px(20);
        params.height = ConvertUtils.dp2px(20);
        bottomLikeSb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        params.setMargins(0, 0 , ConvertUtils.dp2px(4), 0);
        bottomLikeSb.setLayoutParams(params);
        bottomLikeSb.setShapeResource(R.drawable.ic_like_nor);
        reviewLl.setVisibility(View.GONE);
        // The load-more request reads the fields when it fires, so values set later by
        // getBundleData are used.
        initSwipeRefresh(top_parent_id, source_type);
        // initRecyclerview has to run before getBundleData, because getBundleData may call
        // getReviewDetailSuccess, which writes into header views that are created only here.
        initRecyclerview();
        getBundleData();
        mPresenter = new ReviewDetailPresenter(mActivity);
        mPresenter.attchView(this);
        // user_message_id stays -1 when a reviewBean was passed, so the detail is then fetched
        // from the server only on the message path.
        if (user_message_id > 0){
            mPresenter.getReviewDetail(user_message_id);
        }
        if (top_parent_id > 0 && source_type > 0){
            // Asks for the first 5 like users (page 1) and the first reply page.
            mPresenter.getThumbUpUsers(1, 5, top_parent_id, source_type);
            mPresenter.getReplyList(page, per_page, top_parent_id, source_type);
        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        if (mActivity instanceof ReviewDetailActivity)
            ((ReviewDetailActivity)mActivity).updateRecyclerViews(true, replyRlv);
    }

    /**
     * Two paths: with a "reviewBean" it reads the share data and ids, then builds a
     * ReviewDetailDto from the bean and renders it at once with no request; without one it only
     * reads the ids, so init fetches the detail by user_message_id.
     */
    private void getBundleData() {
        appData = new AppData();
        Bundle arguments = getArguments();
         position = arguments != null ? arguments.getInt("position", 0) : 0;
        if (arguments != null){
            ReviewListDto.ReviewBean reviewBean = arguments.getParcelable("reviewBean");
            if (reviewBean != null){//正常逻辑走切换到详情，
                HashMap<String, Object> share_data = (HashMap<String, Object>) arguments.getSerializable("share_data");
                if (share_data != null){
                    share_url = (String) share_data.get("share_url");
                    // share_img may be a URL string or a byte array; a blank string or an empty
                    // array falls back to the launcher icon, and any other type leaves shareImage
                    // unchanged.
                    Object data = share_data.get("share_img");
                    if (data instanceof String) {
                        String share_media = (String) share_data.get("share_img");
                        if (StringUtils.isTrimEmpty(share_media)) {
                            shareImage = new UMImage(mContext, R.mipmap.ic_launcher);
                        } else {
                            shareImage = new UMImage(mContext, share_media);
                        }
                    }else if (data instanceof byte[]){
                        byte[] media = (byte[])share_data.get("share_img");
                        if (media.length > 0) {
                            shareImage = new UMImage(mContext, media);
                        } else {
                            shareImage = new UMImage(mContext, R.mipmap.ic_launcher);
                        }
                    }
                    share_title = (String) share_data.get("share_title");
                    share_content = (String) share_data.get("share_content");
                }
                top_parent_id = reviewBean.getReview_id();
                source_id = arguments.getInt("source_id",-1);
                source_type = arguments.getInt("source_type",-1);
                ReviewDetailDto reviewDetailDto = new ReviewDetailDto();
                reviewDetailDto.setAvatar_url(reviewBean.getAvatar_url());
                reviewDetailDto.setContent(reviewBean.getContent());
                reviewDetailDto.setGmt_create(reviewBean.getGmt_create());
                reviewDetailDto.setGmt_modified(reviewBean.getGmt_modified());
                // A null is_like on the bean is treated as 0, not liked.
                reviewDetailDto.setIs_like(reviewBean.getIs_like() != null ? reviewBean.getIs_like() : 0);
                reviewDetailDto.setLike_count(reviewBean.getLike_count());
                reviewDetailDto.setNick_name(reviewBean.getNick_name());
                reviewDetailDto.setReview_id(reviewBean.getReview_id());
                getReviewDetailSuccess(reviewDetailDto);
            }else {//否则是新页面打开的
                user_message_id = arguments.getInt("user_message_id", -1);
                top_parent_id = arguments.getInt("review_id", -1);
                source_id = arguments.getInt("source_id", -1);
                source_type = arguments.getInt("source_type", -1);
            }

        }
    }

    /**
     * Pull-to-refresh is off and only load-more is used, even when the list is shorter than the
     * screen.
     */
    private void initSwipeRefresh(final int top_parent_id,final int source_type) {
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnLoadmoreListener(refreshLayout -> {
            // The load-more state is closed at once and the next page is requested afterwards.
            // With 23 replies in total, 10 loaded asks for page 2 and 20 loaded asks for page 3;
            // at 23 loaded the layout is marked as having no more data.
            refreshLayout.finishLoadmore();
            int reviewCount = reviewAdapter.getData().size();
            if (reviewCount < total_reply_count) {
                this.refreshLayout.setLoadmoreFinished(false);
                page++;
                mPresenter.getReplyList(page, per_page, this.top_parent_id, this.source_type);
            }else {
                this.refreshLayout.setLoadmoreFinished(true);
            }

        });
    }

    /**
     * Header views, filled by findViewById on the inflated header in initRecyclerview, because the
     * header is owned by the adapter and not bound by ButterKnife.
     */
    ImageView avatarIv;
    TextView nameTv;
    TextView reviewContentTv;
    TextView timeTv;
    LinearLayout operatorLl;
    FMFireworkImageView likeIv;
    TextView likeCountTv;
    TextView allReplyTv;
    LinearLayout targetLl;
    ImageView targetIconIv;
    TextView targetTitleTv;
    private void initRecyclerview() {
        ArrayList<ReviewMultipleItem> reviewMultipleItems = new ArrayList<>();
        reviewAdapter = new ReviewAdapter(reviewMultipleItems);
        // Inflated with a null parent, so the adapter supplies the header's parent when it is
        // attached.
        View headView = getLayoutInflater().inflate(R.layout.layout_review_detail_header, null);
        avatarIv = headView.findViewById(R.id.avatar_iv);
        nameTv = headView.findViewById(R.id.name_tv);
        reviewContentTv = headView.findViewById(R.id.review_content_tv);
        timeTv = headView.findViewById(R.id.time_tv);
        operatorLl = headView.findViewById(R.id.operator_ll);
        likeIv = headView.findViewById(R.id.like_sbtn);
        // The header like button goes to onViewClicked, where the like_sbtn case handles it.
        likeIv.setOnClickListener(this::onViewClicked);
        likeCountTv = headView.findViewById(R.id.like_counts_tv);
        allReplyTv = headView.findViewById(R.id.all_reply_tv);
        targetLl = headView.findViewById(R.id.target_ll);
        targetIconIv = headView.findViewById(R.id.target_icon_iv);
        targetTitleTv = headView.findViewById(R.id.target_title_tv);
        reviewAdapter.setHeaderView(headView);
        reviewAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        replyRlv.setLayoutManager(linearLayoutManager);
        reviewAdapter.bindToRecyclerView(replyRlv);
        reviewAdapter.setEmptyView(R.layout.layout_no_net_null_data);
        // Tapping a reply opens the reply editor aimed at that reply's id and author; rows without
        // a reply bean are ignored.
        reviewAdapter.setOnItemClickListener((adapter, view, position) -> {
            ReviewReplysDto.ReviewReplyBean data = ((ReviewMultipleItem)adapter.getData().get(position)).getReplyBean();
            if (data != null){
                int review_id = data.getReview_id();
                String nick_name = data.getNick_name();
                mPresenter.showEditDialog(adapter, nick_name, review_id);
            }

        });
        // Liking a reply needs a login. getViewByPosition takes the adapter position, which is the
        // data position plus the header count because the header occupies the first rows. Type 1
        // marks a reply like, and reviewLikeResult does nothing more for it on success.
        reviewAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.like_count_tv || view.getId() == R.id.like_sb){
                if (appData.getLoginUser(mContext) == null){
                    RxToast.warning(mActivity.getString(R.string.login_first));
                    new LoginActivity().launchActivity(mContext, true);
                    return;
                }
                ReviewReplysDto.ReviewReplyBean data = ((ReviewMultipleItem)adapter.getData().get(position)).getReplyBean();
                TextView tv = (TextView) reviewAdapter.getViewByPosition(replyRlv, adapter.getHeaderLayoutCount() + position, R.id.like_count_tv);
                ImageView iv = (ImageView) reviewAdapter.getViewByPosition(replyRlv, position + adapter.getHeaderLayoutCount(), R.id.like_sb);
                if (data != null){
                    int review_id = data.getReview_id();
                    mPresenter.reviewLike(review_id, source_type, 1,iv, tv);
                }
            }
        });
    }

    /**
     * Renders the main review into the header and the bottom bar. top_parent_id is replaced by the
     * detail's review id, which is where the message path gets the id later used for liking,
     * replying and paging.
     */
    @Override
    public void getReviewDetailSuccess(ReviewDetailDto reviewDetailDto) {
        if (reviewDetailDto == null) return;
        top_parent_id = reviewDetailDto.getReview_id();
        String avatar_url = reviewDetailDto.getAvatar_url();
        String nick_name = reviewDetailDto.getNick_name();
        String content = reviewDetailDto.getContent();
        String gmt_create = reviewDetailDto.getGmt_create();
        int is_like = reviewDetailDto.getIs_like();
        int like_count = reviewDetailDto.getLike_count();
        ReviewDetailDto.TargetBean target = reviewDetailDto.getTarget();

        GlideUtil.loadCircleResource(mContext, avatar_url, avatarIv);
        nameTv.setText(StringUtils.isTrimEmpty(nick_name) ? "" : nick_name);
        reviewContentTv.setText(StringUtils.isTrimEmpty(content) ? "" : content);
        String datePoor = TimeUtils.getDatePoor(mContext, gmt_create);
        timeTv.setText(datePoor);
        likeIv.setSelected(is_like == 1);
        // Zero or a negative count shows the "like" label instead of a number; a count of 3 shows
        // "3".
        likeCountTv.setText(like_count <= 0 ? mContext.getString(R.string.like) : ""+like_count);
        bottomLikeSb.setChecked(is_like == 1, false);
        bottomLikeCountTv.setText(like_count <= 0 ? mContext.getString(R.string.like) : ""+like_count);

        if (target != null) {
            FMUiUtils.setVisibility(targetLl, View.VISIBLE);
            String photo_url = target.getPhoto_url();
            String title = target.getTitle();
            GlideUtil.loadDefault(mContext, photo_url, targetIconIv, R.drawable.placeholder_adv_two);
            targetTitleTv.setText(StringUtils.isTrimEmpty(title) ? "" : title);
            // A target's share model overrides the share data from the arguments; a blank icon URL
            // falls back to the launcher icon.
            ShareModelDto share_model = target.getShare_model();
            if (share_model != null){
                share_title = share_model.getShare_title();
                share_url = share_model.getShare_url();
                share_content = share_model.getShare_content();
                if (!StringUtils.isTrimEmpty(share_model.getShare_icon_url())){
                    shareImage = new UMImage(mContext, share_model.getShare_icon_url());
                }else{
                    shareImage = new UMImage(mContext, R.mipmap.ic_launcher);
                }
            }
            // The listener is replaced on every call and cleared when there is no target, so taps
            // never open a target from an earlier detail.
            targetLl.setOnClickListener((view) -> {
                mPresenter.targetClickEvent(target);
            });
        }else{
            FMUiUtils.setVisibility(targetLl, View.GONE);
            targetLl.setOnClickListener(null);
        }
    }

    @Override
    public void getThumbUpUsersSuccess(ReviewLikeUserDto reviewLikeUserDto) {
        // Success is reported to the empty view as code 200, and failure passes on the server
        // code.
        reviewAdapter.updateEmptyView(200);
        this.reviewLikeUserDto = reviewLikeUserDto;
        // The list is kept for later local edits in reviewReplyResult before the presenter draws
        // it into operatorLl.
        mPresenter.setThumbUpUsersView(reviewLikeUserDto, operatorLl);
    }

    @Override
    public void getThumbUpUsersFail(int code, String msg) {
        reviewAdapter.updateEmptyView(code);
    }

    /**
     * Appends the page to the loaded replies rather than replacing them; publishReviewSuccess
     * clears the list first when it needs a fresh load.
     */
    @Override
    public void getReplyListSuccess(ReviewReplysDto reviewReplysDto) {

        total_reply_count = reviewReplysDto.getCount();
        // A negative count is shown as 0.
        bottomReviewCountTv.setText(String.valueOf(total_reply_count < 0 ? 0 : total_reply_count));
        if (mActivity instanceof ReviewDetailActivity){
            if (total_reply_count > 0){
                // The header label and the activity title switch between the count text and the
                // no-reply text depending on whether the total is above 0.
                allReplyTv.setText(getString(R.string.all_reply));
            }else{
                allReplyTv.setText(getString(R.string.null_review_tip));
            }
            String title;
            if (total_reply_count > 0){
                title = getString(R.string.reply_count, total_reply_count);
            }else {
                title = getString(R.string.no_reply);
            }
            ((ReviewDetailActivity)mActivity).setTitleTv(title,0);
        }
        List<ReviewReplysDto.ReviewReplyBean> review_list = reviewReplysDto.getReview_list();
        for (ReviewReplysDto.ReviewReplyBean reviewReplyBean1 : review_list){
            // Each reply is wrapped as a REVIEW_TYPE_TWO item.
            reviewAdapter.getData().add(new ReviewMultipleItem(ReviewMultipleItem.REVIEW_TYPE_TWO, 1,reviewReplyBean1));
        }
        reviewAdapter.notifyDataSetChanged();
    }

    /**
     * like_sb is the bottom like button, like_sbtn the header like button wired by hand in
     * initRecyclerview, review opens the reply editor and share_iv shares.
     */
    @OnClick({R.id.like_sb, R.id.review, R.id.share_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.like_sb:
                // The bottom button is set to the header like count's selected state before the
                // login check, so it matches the header even when the user is sent to log in.
                boolean selected = likeCountTv.isSelected();
                bottomLikeSb.setChecked(selected);
                if (appData.getLoginUser(mContext) == null){
                    RxToast.warning(mActivity.getString(R.string.login_first));
                    new LoginActivity().launchActivity(mContext, true);
                    return;
                }
                // Both like buttons send the same type 0 request for the main review, with the
                // header views as the ones to update.
                mPresenter.reviewLike(top_parent_id, source_type, 0, likeIv, likeCountTv);
                break;
            case R.id.like_sbtn:
                if (appData.getLoginUser(mContext) == null){
                    RxToast.warning(mActivity.getString(R.string.login_first));
                    new LoginActivity().launchActivity(mContext, true);
                    return;
                }
                mPresenter.reviewLike(top_parent_id, source_type, 0, likeIv, likeCountTv);
                break;
            case R.id.review:
                if (appData.getLoginUser(mContext) == null){
                    RxToast.warning(mActivity.getString(R.string.login_first));
                    new LoginActivity().launchActivity(mContext, true);
                    return;
                }
                // A null nickname targets the main review itself instead of a reply.
                mPresenter.showEditDialog(reviewAdapter, null,top_parent_id);
                break;
            case R.id.share_iv:
                // Shares with whatever data the arguments or the target's share model last set;
                // this fragment is the listener, and its callbacks are empty.
                new UMUtils().share(mActivity, share_url, share_content, share_title, shareImage, this);
                break;
        }
    }

    @Override
    public void editEndResult(String content, int target_id, int target_type) {
        // Every reply is filed under top_parent_id, together with the source id and type taken
        // from the arguments.
        mPresenter.publishReview(top_parent_id, target_type, content, target_id, source_id, source_type);
    }

    /**
     * Clears the list and reloads from page 1 so the new reply appears in server order, then
     * scrolls back to the top.
     */
    @Override
    public void publishReviewSuccess() {
        reviewAdapter.getData().clear();
        page = 1;
        mPresenter.getReplyList(page, per_page, top_parent_id,source_type);//刷新列表
        replyRlv.scrollTo(0, replyRlv.getTop());
    }

    /**
     * On failure of a main-review like (type 0), the bottom button is put back to the header like
     * icon's state. On success it posts the new is_like with position over RxBus, copies the
     * header count text to the bottom bar, updates the cached like users and the bottom button.
     * Type 1 results end here.
     */
    @Override
    public void reviewLikeResult(boolean isSuccess, ReviewLikeDto reviewLikeDto, int type) {
        if (!isSuccess) {
            if (type == 0) {
                boolean selected = likeIv.isSelected();
                bottomLikeSb.setChecked(selected);
            }
            return;
        }
        if (type == 0) {
            Bundle args = new Bundle();
            args.putInt("position", position);
            int is_like = reviewLikeDto.getIs_like();
            args.putInt("is_like", is_like);
            RxBus.getDefault().post(args, "EVENT_REFRESH_STATUS");
            bottomLikeCountTv.setText(likeCountTv.getText());
            UserDto user = appData.getLoginUser(mContext);
            if (reviewLikeDto != null) {
                List<ReviewLikeUserDto.UsersBean> users = null;
                if (reviewLikeUserDto != null) {
                    users = reviewLikeUserDto.getUsers();
                }
                is_like = reviewLikeDto.getIs_like();
                // Liking puts the current user first in the list; unliking removes entries whose
                // user id matches the current user.
                if (is_like == 1) {
                    ReviewLikeUserDto.UsersBean addItem = new ReviewLikeUserDto.UsersBean();
                    addItem.setAvatar_url(user.getAvatar_url());
                    addItem.setUser_name(user.getNickName());
                    addItem.setUser_id(user.getUserId());

                    if (users == null) {
                        users = new ArrayList<>();
                    }
                    users.add(0, addItem);
                } else {
                    if (users != null && users.size() > 0) {
                        for (int i = 0; i < users.size(); i++) {
                            if (users.get(i).getUser_id() == user.getUserId()) {
                                users.remove(i);
                            }
                        }
                    }
                }
                if (reviewLikeUserDto == null) {
                    reviewLikeUserDto = new ReviewLikeUserDto();
                }
                if (reviewLikeDto != null) {
                    // The cached count goes up by one on a like and down by one on an unlike,
                    // never below 0: 5 becomes 6 or 4, and 0 stays 0 on an unlike.
                    if (reviewLikeDto.getIs_like() == 1) {
                        reviewLikeUserDto.setCount(reviewLikeUserDto.getCount()+ 1);
                    } else {
                        reviewLikeUserDto.setCount(reviewLikeUserDto.getCount()  - 1 >= 0 ? reviewLikeUserDto.getCount() - 1 : 0);
                    }
                }
                reviewLikeUserDto.setUsers(users);
                // Redraws the like-user row from the locally edited list with no new request.
                mPresenter.setThumbUpUsersView(reviewLikeUserDto, operatorLl);
                bottomLikeSb.setChecked(reviewLikeDto.getIs_like() == 1 ? true : false,true);
            }
        }

    }

    /**
     * The presenter is detached before the reference is cleared, and the RxBus unregister pairs
     * with the register in init.
     */
    @Override
    public void onDestroy() {
        mPresenter.detachView();
        mPresenter = null;
        RxBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The share callbacks take no action, so no success, error or cancel feedback is shown.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }
}
