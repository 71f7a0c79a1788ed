/*
 * Connects an X5WebViewWithReviewFragment to the views of its layout. The constructor looks up
 * each view by resource id under source and stores a typed reference in the fragment's fields.
 * Eight views also get click listeners, and every listener forwards to the fragment's single
 * onViewClicked method. Those eight views are kept in this object's own fields so that unbind can
 * detach their listeners and clear every reference. unbind works once per binding; a second call
 * throws.
 */
package com.talvedor.findmacau.h5.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.h5.utils.NestedX5WebView;
import com.talvedor.findmacau.widget.TipLinearLayout;
import com.talvedor.findmacau.widget.shineimageview.FMShineImageView;

/**
 * One instance serves one fragment and one inflated view tree. Its only state is the target
 * reference and the eight clickable views.
 */
public class X5WebViewWithReviewFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between construction and unbind. unbind sets it to null, which is how a
   * repeated unbind is detected.
   */
  private X5WebViewWithReviewFragment target;

  /**
   * Each of these eight fields holds a view that has a click listener, so unbind can remove it.
   * Four of these views are never stored on the fragment, so this field is the only reference to
   * them.
   */
  private View view2131296504;

  private View view2131297136;

  private View view2131297144;

  private View view2131296969;

  private View view2131296972;

  private View view2131297146;

  private View view2131296973;

  private View view2131297145;

  /**
   * Must run on the main thread, after source has been inflated. Every lookup is required: if an
   * id is missing under source, or a view has an unexpected class, the call throws and later views
   * are never bound.
   */
  @UiThread
  public X5WebViewWithReviewFragment_ViewBinding(final X5WebViewWithReviewFragment target,
      View source) {
    this.target = target;

    // Reused as scratch for each clickable view, because that view is needed both for the cast and
    // for the listener.
    View view;
    // The quoted text only serves as the error message when lookup or casting fails; it has no
    // effect on which view is found.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", ConstraintLayout.class);
    // Clickable views are fetched untyped first, so the same object can be kept in a field and
    // given a listener as well as being cast for the fragment.
    view = Utils.findRequiredView(source, R.id.finish_iv, "field 'finishIv' and method 'onViewClicked'");
    target.finishIv = Utils.castView(view, R.id.finish_iv, "field 'finishIv'", ImageView.class);
    // Kept here so unbind can reach this view after the fragment's field has been cleared.
    view2131296504 = view;
    // A debouncing listener drops a repeat click that arrives before the previous one has settled,
    // so a fast double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view calls this same method with itself as the argument, so the fragment
        // must tell the sources apart from the clicked view.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_iv_top, "field 'shareIv' and method 'onViewClicked'");
    target.shareIv = Utils.castView(view, R.id.share_iv_top, "field 'shareIv'", ImageView.class);
    view2131297136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.nestedX5WebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'nestedX5WebView'", NestedX5WebView.class);
    view = Utils.findRequiredView(source, R.id.get_iv, "field 'getIv' and method 'onViewClicked'");
    target.getIv = Utils.castView(view, R.id.get_iv, "field 'getIv'", ImageView.class);
    view2131296969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.review_rlv, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'nestedScrollView'", NestedScrollView.class);
    target.reviewRoot = Utils.findRequiredViewAsType(source, R.id.review_root, "field 'reviewRoot'", LinearLayout.class);
    target.reviewHeader = Utils.findRequiredViewAsType(source, R.id.review_header, "field 'reviewHeader'", LinearLayout.class);
    target.nullReviewTv = Utils.findRequiredViewAsType(source, R.id.null_review_tv, "field 'nullReviewTv'", TextView.class);
    target.totalRatingRoot = Utils.findRequiredViewAsType(source, R.id.total_rating_root, "field 'totalRatingRoot'", LinearLayout.class);
    // Bound as a plain View with no cast, since the fragment field uses no narrower type.
    target.totalRatingDivide = Utils.findRequiredView(source, R.id.total_rating_divide, "field 'totalRatingDivide'");
    target.reviewHeaderCount = Utils.findRequiredViewAsType(source, R.id.review_header_count, "field 'reviewHeaderCount'", TextView.class);
    target.averageGradeTv = Utils.findRequiredViewAsType(source, R.id.average_grade_tv, "field 'averageGradeTv'", TextView.class);
    target.averageRatingbar = Utils.findRequiredViewAsType(source, R.id.average_ratingbar, "field 'averageRatingbar'", RatingBar.class);
    target.mPageLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mPageLoadingProgressBar'", ProgressBar.class);
    target.bottomReviewRoot = Utils.findRequiredViewAsType(source, R.id.bottom_review_root, "field 'bottomReviewRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.like_sb, "field 'likeSb' and method 'onViewClicked'");
    target.likeSb = Utils.castView(view, R.id.like_sb, "field 'likeSb'", FMShineImageView.class);
    view2131296972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.likeCountTv = Utils.findRequiredViewAsType(source, R.id.like_count_tv, "field 'likeCountTv'", TextView.class);
    target.reviewCountTv = Utils.findRequiredViewAsType(source, R.id.review_count_tv, "field 'reviewCountTv'", TextView.class);
    target.loadIv = Utils.findRequiredViewAsType(source, R.id.load_iv, "field 'loadIv'", ImageView.class);
    // Like totalRatingDivide, this is looked up without a type check.
    target.status = Utils.findRequiredView(source, R.id.status, "field 'status'");
    target.bottomSnackbar = Utils.findRequiredViewAsType(source, R.id.bottom_snackbar, "field 'bottomSnackbar'", TipLinearLayout.class);
    target.bottomSnackBarTv = Utils.findRequiredViewAsType(source, R.id.bottom_snackbar_tv, "field 'bottomSnackBarTv'", TextView.class);
    target.contentPhotoLayout = Utils.findRequiredViewAsType(source, R.id.content_photo_layout, "field 'contentPhotoLayout'", LinearLayout.class);
    target.contentPhotoTitle = Utils.findRequiredViewAsType(source, R.id.content_photo_title, "field 'contentPhotoTitle'", TextView.class);
    target.contentPhotoTime = Utils.findRequiredViewAsType(source, R.id.content_photo_time, "field 'contentPhotoTime'", TextView.class);
    target.contentPhotoCreator = Utils.findRequiredViewAsType(source, R.id.content_photo_creator, "field 'contentPhotoCreator'", TextView.class);
    target.contentRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_recycler_view, "field 'contentRecyclerView'", RecyclerView.class);
    target.contentUrlLayout = Utils.findRequiredViewAsType(source, R.id.content_url_layout, "field 'contentUrlLayout'", LinearLayout.class);
    // Only the click handler is bound here, so the view is kept in this object and never stored on
    // the fragment.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    view2131297144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.review, "method 'onViewClicked'");
    view2131297146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.review_ll, "method 'onViewClicked'");
    view2131297145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_iv, "method 'onViewClicked'");
    view2131296973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Subclasses that override this must call it, or the fragment keeps its view references and the
   * listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy is needed, because this.target is cleared below before the fragment's fields
    // are reset.
    X5WebViewWithReviewFragment target = this.target;
    // Calling unbind a second time on the same binding fails here, since the first call left
    // target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that an exception later in this method still marks the binding as used.
    this.target = null;

    // Nulling the fragment's view fields lets the view tree be collected while the fragment itself
    // lives on. Code that reads these fields after unbind will find null.
    target.toolBar = null;
    target.finishIv = null;
    target.shareIv = null;
    target.titleTv = null;
    target.nestedX5WebView = null;
    target.getIv = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.header = null;
    target.nestedScrollView = null;
    target.reviewRoot = null;
    target.reviewHeader = null;
    target.nullReviewTv = null;
    target.totalRatingRoot = null;
    target.totalRatingDivide = null;
    target.reviewHeaderCount = null;
    target.averageGradeTv = null;
    target.averageRatingbar = null;
    target.mPageLoadingProgressBar = null;
    target.bottomReviewRoot = null;
    target.likeSb = null;
    target.likeCountTv = null;
    target.reviewCountTv = null;
    target.loadIv = null;
    target.status = null;
    target.bottomSnackbar = null;
    target.bottomSnackBarTv = null;
    target.contentPhotoLayout = null;
    target.contentPhotoTitle = null;
    target.contentPhotoTime = null;
    target.contentPhotoCreator = null;
    target.contentRecyclerView = null;
    target.contentUrlLayout = null;

    // Each listener holds the fragment, so removing it stops a view that is still alive from
    // keeping the fragment reachable or calling onViewClicked after unbinding.
    view2131296504.setOnClickListener(null);
    view2131296504 = null;
    view2131297136.setOnClickListener(null);
    view2131297136 = null;
    view2131296969.setOnClickListener(null);
    view2131296969 = null;
    view2131296972.setOnClickListener(null);
    view2131296972 = null;
    view2131297144.setOnClickListener(null);
    view2131297144 = null;
    view2131297146.setOnClickListener(null);
    view2131297146 = null;
    view2131297145.setOnClickListener(null);
    view2131297145 = null;
    view2131296973.setOnClickListener(null);
    view2131296973 = null;
  }
}
