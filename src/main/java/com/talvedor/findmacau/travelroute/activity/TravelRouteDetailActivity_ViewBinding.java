/*
 * Wires the travel-route detail screen's views into the fields of a TravelRouteDetailActivity and
 * routes its clickable views to the activity. The constructor looks up each view by id under a
 * root view, assigns it to the matching target field, and gives five views a debouncing listener
 * that calls target.onViewClicked. unbind undoes all of this exactly once: it nulls the target's
 * view fields and detaches every listener. It must be constructed after the activity's layout is
 * in place, because every lookup is required and fails when an id is absent.
 */
package com.talvedor.findmacau.travelroute.activity;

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

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.h5.utils.NestedX5WebView;
import com.talvedor.findmacau.widget.shineimageview.FMShineImageView;

public class TravelRouteDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind, so it also records whether the bindings are
   * still live.
   */
  private TravelRouteDetailActivity target;

  /**
   * Each clickable view is kept here so unbind can detach its listener; back_iv, review, share_iv
   * and review_ll have no field on the target, so this is the only reference to them.
   */
  private View likeSbClickView;

  private View backIvClickView;

  private View reviewClickView;

  private View shareIvClickView;

  private View reviewLlClickView;

  @UiThread
  public TravelRouteDetailActivity_ViewBinding(TravelRouteDetailActivity target) {
    // Uses the window's decor view as the lookup root, so ids anywhere in the activity's window
    // resolve; the content view must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelRouteDetailActivity_ViewBinding(final TravelRouteDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException when the id is missing or the view has
    // another type, and the quoted text names the field in that message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'nestedScrollView'", NestedScrollView.class);
    target.nestedX5WebView = Utils.findRequiredViewAsType(source, R.id.x5webView, "field 'nestedX5WebView'", NestedX5WebView.class);
    target.loadIv = Utils.findRequiredViewAsType(source, R.id.load_iv, "field 'loadIv'", ImageView.class);
    target.reviewRoot = Utils.findRequiredViewAsType(source, R.id.review_root, "field 'reviewRoot'", LinearLayout.class);
    target.reviewHeader = Utils.findRequiredViewAsType(source, R.id.review_header, "field 'reviewHeader'", LinearLayout.class);
    target.nullReviewTv = Utils.findRequiredViewAsType(source, R.id.null_review_tv, "field 'nullReviewTv'", TextView.class);
    target.reviewHeaderCount = Utils.findRequiredViewAsType(source, R.id.review_header_count, "field 'reviewHeaderCount'", TextView.class);
    target.averageGradeTv = Utils.findRequiredViewAsType(source, R.id.average_grade_tv, "field 'averageGradeTv'", TextView.class);
    target.averageRatingbar = Utils.findRequiredViewAsType(source, R.id.average_ratingbar, "field 'averageRatingbar'", RatingBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
    target.reviewRlv = Utils.findRequiredViewAsType(source, R.id.review_rlv, "field 'reviewRlv'", RecyclerView.class);
    // like_sb is found once untyped and then cast, so the same instance fills likeSb and receives
    // the click listener; the description mentions both uses for the error message.
    view = Utils.findRequiredView(source, R.id.like_sb, "field 'likeSb' and method 'onViewClicked'");
    target.likeSb = Utils.castView(view, R.id.like_sb, "field 'likeSb'", FMShineImageView.class);
    likeSbClickView = view;
    // The debouncing listener suppresses rapid repeated taps, so a quick double tap yields a
    // single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.likeCountTv = Utils.findRequiredViewAsType(source, R.id.like_count_tv, "field 'likeCountTv'", TextView.class);
    target.reviewCountTv = Utils.findRequiredViewAsType(source, R.id.review_count_tv, "field 'reviewCountTv'", TextView.class);
    // status is bound as a plain View, so no type check is done on it.
    target.status = Utils.findRequiredView(source, R.id.status, "field 'status'");
    // These four views are bound only for clicks; all five listeners pass the tapped view to the
    // same onViewClicked, which has to tell them apart by the view's id.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.review, "method 'onViewClicked'");
    reviewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_iv, "method 'onViewClicked'");
    shareIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.review_ll, "method 'onViewClicked'");
    reviewLlClickView = view;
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
    TravelRouteDetailActivity target = this.target;
    // A second unbind throws instead of passing silently, and clearing the field first makes any
    // later call fail the same way.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's references lets the views be released with it; code that reads these
    // fields after unbind sees null.
    target.titleTv = null;
    target.nestedScrollView = null;
    target.nestedX5WebView = null;
    target.loadIv = null;
    target.reviewRoot = null;
    target.reviewHeader = null;
    target.nullReviewTv = null;
    target.reviewHeaderCount = null;
    target.averageGradeTv = null;
    target.averageRatingbar = null;
    target.refreshLayout = null;
    target.header = null;
    target.reviewRlv = null;
    target.likeSb = null;
    target.likeCountTv = null;
    target.reviewCountTv = null;
    target.status = null;

    // Listeners are cleared before the fields are nulled because the anonymous listeners capture
    // target, and the views would otherwise keep it reachable.
    likeSbClickView.setOnClickListener(null);
    likeSbClickView = null;
    backIvClickView.setOnClickListener(null);
    backIvClickView = null;
    reviewClickView.setOnClickListener(null);
    reviewClickView = null;
    shareIvClickView.setOnClickListener(null);
    shareIvClickView = null;
    reviewLlClickView.setOnClickListener(null);
    reviewLlClickView = null;
  }
}
