/*
 * Binds views from a review-detail layout into a ReviewDetailFragment's fields and sends clicks on
 * three views (like button, review entry, share icon) to the fragment's single onViewClicked
 * handler. The constructor finds each required view by id under source, casts it to the field's
 * type and attaches debouncing click listeners. It keeps the three clickable views in its own
 * fields because unbind needs them to detach their listeners. unbind undoes everything and may run
 * only once; a second call throws.
 */
package com.talvedor.findmacau.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.widget.shineimageview.FMShineImageView;

public class ReviewDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * gone.
   */
  private ReviewDetailFragment target;

  /**
   * Kept only so unbind can remove the listener from this view; the same holds for the two fields
   * below.
   */
  private View likeSbView;

  private View reviewView;

  private View shareIvView;

  @UiThread
  public ReviewDetailFragment_ViewBinding(final ReviewDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when the id is missing or the view
    // has another type, so a layout change shows up here at bind time.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.replyRlv = Utils.findRequiredViewAsType(source, R.id.reply_rlv, "field 'replyRlv'", RecyclerView.class);
    target.bottomReviewRoot = Utils.findRequiredViewAsType(source, R.id.bottom_review_root, "field 'bottomReviewRoot'", LinearLayout.class);
    target.reviewLl = Utils.findRequiredViewAsType(source, R.id.review_ll, "field 'reviewLl'", LinearLayout.class);
    // like_sb is both a field and a click source, so it is fetched as a plain View for the
    // listener and then cast separately for the field.
    view = Utils.findRequiredView(source, R.id.like_sb, "field 'bottomLikeSb' and method 'onViewClicked'");
    target.bottomLikeSb = Utils.castView(view, R.id.like_sb, "field 'bottomLikeSb'", FMShineImageView.class);
    likeSbView = view;
    // ButterKnife's DebouncingOnClickListener ignores a second click that arrives in quick
    // succession, so one tap cannot trigger onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomLikeCountTv = Utils.findRequiredViewAsType(source, R.id.like_count_tv, "field 'bottomLikeCountTv'", TextView.class);
    target.bottomReviewCountTv = Utils.findRequiredViewAsType(source, R.id.review_count_tv, "field 'bottomReviewCountTv'", TextView.class);
    // review and share_iv have no field in the fragment; they are looked up only to attach the
    // click handler.
    view = Utils.findRequiredView(source, R.id.review, "method 'onViewClicked'");
    reviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_iv, "method 'onViewClicked'");
    shareIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before anything else, so a repeated unbind reaches the exception above
    // instead of nulling fields again.
    this.target = null;

    target.refreshLayout = null;
    target.replyRlv = null;
    target.bottomReviewRoot = null;
    target.reviewLl = null;
    target.bottomLikeSb = null;
    target.bottomLikeCountTv = null;
    target.bottomReviewCountTv = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer keep it reachable.
    likeSbView.setOnClickListener(null);
    likeSbView = null;
    reviewView.setOnClickListener(null);
    reviewView = null;
    shareIvView.setOnClickListener(null);
    shareIvView = null;
  }
}
