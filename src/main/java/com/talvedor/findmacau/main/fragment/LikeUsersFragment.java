/*
 * Lists the users who gave a thumbs-up to one review. The review id and source type are set by
 * newInstance and read back in init. On first visibility the list, load-more and presenter are set
 * up and page 1 is requested. Each later visibility reloads from page 1 with isClearData set, so
 * the next result replaces the list instead of appending to it. Of the ReviewDetailContract.View
 * callbacks, only the thumb-up ones do work here. When the host is ReviewDetailActivity, the
 * fragment also passes its list and the like count up to that activity.
 */
package com.talvedor.findmacau.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.data.remote.dto.ReviewDetailDto;
import com.talvedor.findmacau.data.remote.dto.ReviewLikeDto;
import com.talvedor.findmacau.data.remote.dto.ReviewLikeUserDto;
import com.talvedor.findmacau.data.remote.dto.ReviewReplysDto;
import com.talvedor.findmacau.main.activity.ReviewDetailActivity;
import com.talvedor.findmacau.main.adapter.ReviewAdapter;
import com.talvedor.findmacau.main.adapter.ReviewMultipleItem;
import com.talvedor.findmacau.main.contract.ReviewDetailContract;
import com.talvedor.findmacau.main.presenter.ReviewDetailPresenter;

import java.util.ArrayList;
import java.util.List;

public class LikeUsersFragment extends BaseFragment implements ReviewDetailContract.View{

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.like_users_rlv)
    RecyclerView likeUsersRlv;

    private ReviewDetailContract.Presenter mPresenter;

    private ReviewAdapter reviewAdapter;

    /**
     * page starts at 1 and advances one step per load-more; per_page stays fixed at 10.
     */
    private int page = 1;
    private int per_page = 10;
    /**
     * -1 marks an id that was not supplied; requests are sent only when both ids are greater than
     * zero.
     */
    private int review_id = -1;
    private int source_type = -1;
    private int total_count;
    /**
     * Set by onUserVisible and consumed by the next successful response that has a non-null user
     * list.
     */
    private boolean isClearData = false;


    public static LikeUsersFragment newInstance(int reviewId, int sourceType){
        LikeUsersFragment like = new LikeUsersFragment();
        Bundle args = new Bundle();
        args.putInt("review_id", reviewId);
        args.putInt("source_type", sourceType);
        like.setArguments(args);
        return like;
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        // The list and load-more are set up before any request, because the success callback
        // writes into reviewAdapter.
        initSwipeRefresh(review_id, source_type);
        initRecyclerview();

        mPresenter = new ReviewDetailPresenter(mActivity);
        mPresenter.attchView(this);

        // Missing or non-positive ids skip the request, leaving the list on its empty view.
        if (review_id > 0 && source_type > 0){
            mPresenter.getThumbUpUsers(page, per_page, review_id, source_type);
        }

        if (mActivity instanceof ReviewDetailActivity){
            ((ReviewDetailActivity) mActivity).updateRecyclerViews(true, likeUsersRlv);
        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        if (review_id > 0 && source_type > 0){
            // This relies on mPresenter having been created in onFirstUserVisible; the reload
            // starts again from page 1.
            isClearData = true;
            page = 1;
            mPresenter.getThumbUpUsers(page, per_page, review_id, source_type);
        }
        if (mActivity instanceof ReviewDetailActivity){
            ((ReviewDetailActivity) mActivity).updateRecyclerViews(true, likeUsersRlv);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_like_users;
    }

    @Override
    protected void init() {
        Bundle args = getArguments();
        if (args != null){
            review_id = args.getInt("review_id", -1);
            source_type = args.getInt("source_type", -1);
        }
    }

    /**
     * The parameters shadow the fields and hold their values at setup time, and load-more requests
     * use those values.
     */
    private void initSwipeRefresh(int review_id, int source_type) {
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnLoadmoreListener(refreshLayout -> {
            // The spinner is closed at once rather than when the result arrives. With a
            // total_count of 23 and 20 loaded, page 3 is requested; a failure steps page back in
            // getThumbUpUsersFail.
            refreshLayout.finishLoadmore();
            if (reviewAdapter.getData().size() >= total_count) {
                refreshLayout.setLoadmoreFinished(true);
            } else {
                refreshLayout.setLoadmoreFinished(false);
                page += 1;
                mPresenter.getThumbUpUsers(page, per_page, review_id, source_type);
            }
        });
    }

    private void initRecyclerview(){
        ArrayList<ReviewMultipleItem> list = new ArrayList<>();
        reviewAdapter = new ReviewAdapter(list);
        reviewAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        likeUsersRlv.setLayoutManager(linearLayoutManager);
        reviewAdapter.setOnItemClickListener((adapter, view, position) -> {
        });
        reviewAdapter.bindToRecyclerView(likeUsersRlv);
        // The empty view shows when the list holds no items; its status is later passed in as 200
        // on success or as the error code on failure.
        reviewAdapter.setEmptyView(R.layout.layout_no_net_null_data);
    }


    @Override
    public void getReviewDetailSuccess(ReviewDetailDto dto) {

    }

    @Override
    public void getReplyListSuccess(ReviewReplysDto dto) {
    }

    @Override
    public void publishReviewSuccess() {

    }

    @Override
    public void reviewLikeResult(boolean isLike, ReviewLikeDto dto, int position) {

    }

    @Override
    public void editEndResult(String title, int count, int editType) {

    }

    @Override
    public void getThumbUpUsersSuccess(ReviewLikeUserDto dto) {
        reviewAdapter.updateEmptyView(200);
        total_count = dto.getCount();
        if (mActivity instanceof ReviewDetailActivity) {
            // A negative count is shown as 0 in the title.
            String title = getString(R.string.thumb_up_count, total_count >= 0 ? total_count : 0);
            ((ReviewDetailActivity) mActivity).setTitleTv(title, 1);
        }
        List<ReviewLikeUserDto.UsersBean> userData = dto.getUsers();
        if (userData != null){
            // The old data is cleared only when users is non-null; if it is null, isClearData
            // stays set for the next success.
            if(isClearData){
                reviewAdapter.getData().clear();
                isClearData = false;
            }
            for (ReviewLikeUserDto.UsersBean bean:userData
                 ) {
                // Each user is wrapped as a REVIEW_TYPE_THREE item so the shared ReviewAdapter can
                // render it.
                reviewAdapter.getData().add(new ReviewMultipleItem(ReviewMultipleItem.REVIEW_TYPE_THREE, 1, bean));
            }
        }
        // Items are added straight into the adapter's backing list, which sends no change events,
        // so a full refresh is needed here.
        reviewAdapter.notifyDataSetChanged();
    }

    @Override
    public void getThumbUpUsersFail(int code, String err) {
        reviewAdapter.updateEmptyView(code);
        // The failed page is stepped back so that a retry requests it again; page never drops
        // below 1.
        if (page > 1) {
            page -= 1;
        }
    }
}
