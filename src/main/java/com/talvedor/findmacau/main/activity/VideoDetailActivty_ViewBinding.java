/*
 * Binds the video detail screen's views to fields of VideoDetailActivty and sends taps on five
 * views to its single onClick method, using ButterKnife helpers. The constructor looks up each
 * view by id under the source view and fails at once if one is missing or of the wrong type.
 * unbind later nulls those fields and detaches the listeners. The five clickable views are also
 * held in this object's own fields, so unbind can still reach them after the activity's fields are
 * cleared. Build one binding per inflated layout and call unbind at most once.
 */
package com.talvedor.findmacau.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.widget.shineimageview.FMShineImageView;

public class VideoDetailActivty_ViewBinding implements Unbinder {
  private VideoDetailActivty target;

  /**
   * Clickable views are kept here, apart from the target's fields, because review, review_ll and
   * share_iv have no field on the activity but unbind must still clear their listeners.
   */
  private View getIvView;

  private View likeSbView;

  private View reviewView;

  private View reviewLlView;

  private View shareIvView;

  @UiThread
  public VideoDetailActivty_ViewBinding(VideoDetailActivty target) {
    // With no explicit source, views are searched under the window's decor view, so the activity's
    // content view must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailActivty_ViewBinding(final VideoDetailActivty target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent or the view is not of the given
    // class; the quoted text names the field in that error message.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoPlayer'", JZVideoPlayerStandard.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.playCountTv = Utils.findRequiredViewAsType(source, R.id.play_count_tv, "field 'playCountTv'", TextView.class);
    target.recommendVideoRlv = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recommendVideoRlv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.reviewRoot = Utils.findRequiredViewAsType(source, R.id.review_root, "field 'reviewRoot'", LinearLayout.class);
    target.reviewHeader = Utils.findRequiredViewAsType(source, R.id.review_header, "field 'reviewHeader'", LinearLayout.class);
    target.nullReviewTv = Utils.findRequiredViewAsType(source, R.id.null_review_tv, "field 'nullReviewTv'", TextView.class);
    target.totalRatingRoot = Utils.findRequiredViewAsType(source, R.id.total_rating_root, "field 'totalRatingRoot'", LinearLayout.class);
    target.totalRatingDivide = Utils.findRequiredView(source, R.id.total_rating_divide, "field 'totalRatingDivide'");
    target.reviewHeaderCount = Utils.findRequiredViewAsType(source, R.id.review_header_count, "field 'reviewHeaderCount'", TextView.class);
    target.averageGradeTv = Utils.findRequiredViewAsType(source, R.id.average_grade_tv, "field 'averageGradeTv'", TextView.class);
    target.averageRatingbar = Utils.findRequiredViewAsType(source, R.id.average_ratingbar, "field 'averageRatingbar'", RatingBar.class);
    target.reviewRlv = Utils.findRequiredViewAsType(source, R.id.review_rlv, "field 'reviewRlv'", RecyclerView.class);
    // For a view with both a field and a handler, the view is found once, cast for the field,
    // stored for unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.get_iv, "field 'getIv' and method 'onClick'");
    target.getIv = Utils.castView(view, R.id.get_iv, "field 'getIv'", ImageView.class);
    getIvView = view;
    // DebouncingOnClickListener ignores further clicks until a runnable posted to the view
    // re-enables them, so a burst of taps reaches onClick once; the view is passed on so onClick
    // can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottomReviewRoot = Utils.findRequiredViewAsType(source, R.id.bottom_review_root, "field 'bottomReviewRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.like_sb, "field 'likeSb' and method 'onClick'");
    target.likeSb = Utils.castView(view, R.id.like_sb, "field 'likeSb'", FMShineImageView.class);
    likeSbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.likeCountTv = Utils.findRequiredViewAsType(source, R.id.like_count_tv, "field 'likeCountTv'", TextView.class);
    target.reviewCountTv = Utils.findRequiredViewAsType(source, R.id.review_count_tv, "field 'reviewCountTv'", TextView.class);
    // These last three views only get a click listener; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.review, "method 'onClick'");
    reviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.review_ll, "method 'onClick'");
    reviewLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_iv, "method 'onClick'");
    shareIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind throw instead of
    // clearing twice.
    VideoDetailActivty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree, so it cannot
    // touch views after unbinding.
    target.videoPlayer = null;
    target.titleTv = null;
    target.playCountTv = null;
    target.recommendVideoRlv = null;
    target.refreshLayout = null;
    target.scrollview = null;
    target.reviewRoot = null;
    target.reviewHeader = null;
    target.nullReviewTv = null;
    target.totalRatingRoot = null;
    target.totalRatingDivide = null;
    target.reviewHeaderCount = null;
    target.averageGradeTv = null;
    target.averageRatingbar = null;
    target.reviewRlv = null;
    target.getIv = null;
    target.bottomReviewRoot = null;
    target.likeSb = null;
    target.likeCountTv = null;
    target.reviewCountTv = null;

    // Listeners are removed before the view references are dropped, because each anonymous
    // listener holds the activity as target.
    getIvView.setOnClickListener(null);
    getIvView = null;
    likeSbView.setOnClickListener(null);
    likeSbView = null;
    reviewView.setOnClickListener(null);
    reviewView = null;
    reviewLlView.setOnClickListener(null);
    reviewLlView = null;
    shareIvView.setOnClickListener(null);
    shareIvView = null;
  }
}
