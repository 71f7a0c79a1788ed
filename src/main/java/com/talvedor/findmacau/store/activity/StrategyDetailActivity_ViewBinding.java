/*
 * Connects StrategyDetailActivity to its layout. It looks up each annotated field by id in a
 * source view, casts it to the field's type and assigns it. It also attaches debounced click
 * listeners to five views, and each listener forwards to onViewClicked. unbind reverses all of
 * this by clearing the fields and removing the listeners, and it refuses to run twice.
 */
package com.talvedor.findmacau.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;
import com.talvedor.findmacau.widget.shineimageview.FMShineImageView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class StrategyDetailActivity_ViewBinding implements Unbinder {
  private StrategyDetailActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners, since four of them have no
   * field in the activity.
   */
  private View likeSbView;
  private View backIvView;
  private View reviewView;
  private View shareIvView;
  private View reviewLlView;

  @UiThread
  public StrategyDetailActivity_ViewBinding(StrategyDetailActivity target) {
    // Using the window's decor view as the root lets the lookups reach the activity's whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StrategyDetailActivity_ViewBinding(final StrategyDetailActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails when the id is missing or the view has the wrong type, and the description
    // names the field for the error message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.photoIv = Utils.findRequiredViewAsType(source, R.id.photo_iv, "field 'photoIv'", ImageView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    target.reviewRlv = Utils.findRequiredViewAsType(source, R.id.review_rlv, "field 'reviewRlv'", RecyclerView.class);
    target.recommendRlv = Utils.findRequiredViewAsType(source, R.id.recommend_rlv, "field 'recommendRlv'", DiscreteScrollView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.bottomReviewRoot = Utils.findRequiredViewAsType(source, R.id.bottom_review_root, "field 'bottomReviewRoot'", LinearLayout.class);
    // like_sb is both a field and a click target, so it is found once, cast into the field and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.like_sb, "field 'likeSb' and method 'onViewClicked'");
    target.likeSb = Utils.castView(view, R.id.like_sb, "field 'likeSb'", FMShineImageView.class);
    likeSbView = view;
    // The debouncing listener ignores a click that follows another before the main thread
    // re-enables clicks, which guards against double taps sending two like requests or opening two
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.likeCountTv = Utils.findRequiredViewAsType(source, R.id.like_count_tv, "field 'likeCountTv'", TextView.class);
    target.reviewCountTv = Utils.findRequiredViewAsType(source, R.id.review_count_tv, "field 'reviewCountTv'", TextView.class);
    // back_iv, review, share_iv and review_ll have no field; they are only found so they can get a
    // listener.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.review_ll, "method 'onViewClicked'");
    reviewLlView = view;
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
    StrategyDetailActivity target = this.target;
    // target is checked and then nulled before any cleanup, so a second call throws instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.nameTv = null;
    target.photoIv = null;
    target.descTv = null;
    target.reviewRlv = null;
    target.recommendRlv = null;
    target.scrollView = null;
    target.bottomReviewRoot = null;
    target.likeSb = null;
    target.likeCountTv = null;
    target.reviewCountTv = null;

    // Removing the listeners drops each view's reference back to the activity.
    likeSbView.setOnClickListener(null);
    likeSbView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    reviewView.setOnClickListener(null);
    reviewView = null;
    shareIvView.setOnClickListener(null);
    shareIvView = null;
    reviewLlView.setOnClickListener(null);
    reviewLlView = null;
  }
}
