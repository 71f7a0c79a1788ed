/*
 * Binds NoveltyDetailActivity's views and routes its clicks. The constructor looks up each view by
 * id and throws at once if a required one is missing or of the wrong type. It writes the views
 * into the activity's fields and sends the clicks of ten views to the single onViewClicked(View),
 * which receives the tapped view. Each clicked view is also kept in a private field here, so
 * unbind can detach its listener. unbind nulls every activity field and every kept view, and
 * throws if called a second time.
 */
package com.talvedor.findmacau.novelty.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ms.banner.Banner;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.widget.richedittext.RichTextView;
import com.talvedor.findmacau.widget.shineimageview.FMShineImageView;

public class NoveltyDetailActivity_ViewBinding implements Unbinder {
  private NoveltyDetailActivity target;

  /**
   * Every view that gets a click listener is kept in a field, including views with no activity
   * field, so that unbind can remove the listener.
   */
  private View view_back_iv;

  private View view_share_iv;

  private View view_review;

  private View view_name_tv;

  private View view_avatar_iv;

  private View view_review_ll;

  private View view_address_tv;

  private View view_like_sb;

  private View view_navi_layout;

  private View view_delete_iv;

  @UiThread
  public NoveltyDetailActivity_ViewBinding(NoveltyDetailActivity target) {
    // Uses the window decor view as the search root, so any id in the activity's content is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoveltyDetailActivity_ViewBinding(final NoveltyDetailActivity target, View source) {
    // Stored first; unbind reads it to tell whether this binding is still live.
    this.target = target;

    // Scratch variable reused for each clickable view: find it by id, cast it into the activity
    // field, keep it, then attach the listener.
    View view;
    // Plain fields are found and cast in one call; a missing id or wrong type throws here during
    // binding, not later at first use.
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", View.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.photosCountTv = Utils.findRequiredViewAsType(source, R.id.photos_count_tv, "field 'photosCountTv'", TextView.class);
    // The description string only feeds the exception message if the id is missing or the cast
    // fails.
    view = Utils.findRequiredView(source, R.id.address_tv, "field 'addressTv' and method 'onViewClicked'");
    target.addressTv = Utils.castView(view, R.id.address_tv, "field 'addressTv'", TextView.class);
    view_address_tv = view;
    // Butterknife's debouncing listener ignores a click that arrives before the previous one has
    // been handled, so a rapid double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same activity method with itself as the argument.
        target.onViewClicked(p0);
      }
    });
    // Avatar and name, like address, are both fields and click targets, so they follow the same
    // find, cast, keep and listen steps.
    view = Utils.findRequiredView(source, R.id.avatar_iv, "field 'avatarIv' and method 'onViewClicked'");
    target.avatarIv = Utils.castView(view, R.id.avatar_iv, "field 'avatarIv'", ImageView.class);
    view_avatar_iv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_tv, "field 'nameTv' and method 'onViewClicked'");
    target.nameTv = Utils.castView(view, R.id.name_tv, "field 'nameTv'", TextView.class);
    view_name_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", RichTextView.class);
    target.nullReviewTv = Utils.findRequiredViewAsType(source, R.id.null_review_tv, "field 'nullReviewTv'", TextView.class);
    target.totalRatingRoot = Utils.findRequiredViewAsType(source, R.id.total_rating_root, "field 'totalRatingRoot'", LinearLayout.class);
    target.totalRatingDivide = Utils.findRequiredViewAsType(source, R.id.total_rating_divide, "field 'totalRatingDivide'", View.class);
    target.averageGradeTv = Utils.findRequiredViewAsType(source, R.id.average_grade_tv, "field 'averageGradeTv'", TextView.class);
    target.averageRatingbar = Utils.findRequiredViewAsType(source, R.id.average_ratingbar, "field 'averageRatingbar'", RatingBar.class);
    target.reviewCountTv = Utils.findRequiredViewAsType(source, R.id.review_count_tv, "field 'reviewCountTv'", TextView.class);
    target.reviewHeaderCount = Utils.findRequiredViewAsType(source, R.id.review_header_count, "field 'reviewHeaderCount'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'nestedScrollView'", NestedScrollView.class);
    target.addressLayout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'addressLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.like_sb, "field 'likeSb' and method 'onViewClicked'");
    // Cast to the app's FMShineImageView, so the layout must use that class for like_sb or binding
    // throws.
    target.likeSb = Utils.castView(view, R.id.like_sb, "field 'likeSb'", FMShineImageView.class);
    view_like_sb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.likeCountTv = Utils.findRequiredViewAsType(source, R.id.like_count_tv, "field 'likeCountTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.recommendRlv = Utils.findRequiredViewAsType(source, R.id.recommend_rlv, "field 'recommendRlv'", RecyclerView.class);
    target.reviewRlv = Utils.findRequiredViewAsType(source, R.id.review_rlv, "field 'reviewRlv'", RecyclerView.class);
    target.bottomReviewRoot = Utils.findRequiredViewAsType(source, R.id.bottom_review_root, "field 'bottomReviewRoot'", LinearLayout.class);
    target.reviewRoot = Utils.findRequiredViewAsType(source, R.id.review_root, "field 'reviewRoot'", LinearLayout.class);
    target.reviewHeader = Utils.findRequiredViewAsType(source, R.id.review_header, "field 'reviewHeader'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    // Back and delete follow the same pattern; the toolbar just above is a plain field with no
    // listener.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view_back_iv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_iv, "field 'deleteIv' and method 'onViewClicked'");
    target.deleteIv = Utils.castView(view, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
    view_delete_iv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.divide = Utils.findRequiredViewAsType(source, R.id.divide, "field 'divide'", View.class);
    // From here on the views are click-only: share, review, review_ll and navi_layout have no
    // activity field, so these private fields are their only reference.
    view = Utils.findRequiredView(source, R.id.share_iv, "method 'onViewClicked'");
    view_share_iv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.review, "method 'onViewClicked'");
    view_review = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.review_ll, "method 'onViewClicked'");
    view_review_ll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navi_layout, "method 'onViewClicked'");
    view_navi_layout = view;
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
    NoveltyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else, so a repeated unbind hits the check above and throws instead of
    // running twice.
    this.target = null;

    // Drops every view reference on the activity so that it no longer holds the view tree once
    // unbound.
    target.status = null;
    target.banner = null;
    target.photosCountTv = null;
    target.addressTv = null;
    target.avatarIv = null;
    target.nameTv = null;
    target.titleTv = null;
    target.contentTv = null;
    target.nullReviewTv = null;
    target.totalRatingRoot = null;
    target.totalRatingDivide = null;
    target.averageGradeTv = null;
    target.averageRatingbar = null;
    target.reviewCountTv = null;
    target.reviewHeaderCount = null;
    target.nestedScrollView = null;
    target.addressLayout = null;
    target.likeSb = null;
    target.likeCountTv = null;
    target.timeTv = null;
    target.recommendRlv = null;
    target.reviewRlv = null;
    target.bottomReviewRoot = null;
    target.reviewRoot = null;
    target.reviewHeader = null;
    target.toolbar = null;
    target.backIv = null;
    target.deleteIv = null;
    target.divide = null;

    // Each listener is removed before its view is forgotten. The anonymous listeners capture the
    // activity, so a view that outlived the binding would otherwise keep the activity reachable.
    view_back_iv.setOnClickListener(null);
    view_back_iv = null;
    view_share_iv.setOnClickListener(null);
    view_share_iv = null;
    view_review.setOnClickListener(null);
    view_review = null;
    view_name_tv.setOnClickListener(null);
    view_name_tv = null;
    view_avatar_iv.setOnClickListener(null);
    view_avatar_iv = null;
    view_review_ll.setOnClickListener(null);
    view_review_ll = null;
    view_address_tv.setOnClickListener(null);
    view_address_tv = null;
    view_like_sb.setOnClickListener(null);
    view_like_sb = null;
    view_navi_layout.setOnClickListener(null);
    view_navi_layout = null;
    view_delete_iv.setOnClickListener(null);
    view_delete_iv = null;
  }
}
