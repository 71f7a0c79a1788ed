/*
 * Binds PicSelectedActivity's view fields to views looked up by id under a root view, and routes
 * clicks on the confirm, title, zoom-type and close views to its onViewClicked; unbind undoes
 * both. The four View fields hold the clickable views so their listeners can be removed later.
 */
package com.talvedor.findmacau.novelty.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;
import com.talvedor.findmacau.widget.redbookpicselected.CoordinatorLinearLayout;
import com.talvedor.findmacau.widget.redbookpicselected.CoordinatorRecyclerView;
import com.talvedor.findmacau.widget.redbookpicselected.CropImageView;

public class PicSelectedActivity_ViewBinding implements Unbinder {
  private PicSelectedActivity target;

  private View confirmTvView2131296684;

  private View titleTvView2131298246;

  private View zoomTypeTvView2131298907;

  private View closeIvView2131296641;

  @UiThread
  public PicSelectedActivity_ViewBinding(PicSelectedActivity target) {
    // Uses the window's decor view as the root, so the views must already be in the content view
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicSelectedActivity_ViewBinding(final PicSelectedActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing under source, with the quoted description in
    // the message.
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'onViewClicked'");
    target.confirmTv = Utils.castView(view, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
    confirmTvView2131296684 = view;
    // DebouncingOnClickListener ignores a click that comes immediately after another before
    // calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLinearLayout.class);
    target.topBar = Utils.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    view = Utils.findRequiredView(source, R.id.title_tv, "field 'titleTv' and method 'onViewClicked'");
    target.titleTv = Utils.castView(view, R.id.title_tv, "field 'titleTv'", TextView.class);
    titleTvView2131298246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.constrainLayout = Utils.findRequiredViewAsType(source, R.id.constrain_layout, "field 'constrainLayout'", ConstraintLayout.class);
    target.cropView = Utils.findRequiredViewAsType(source, R.id.crop_view, "field 'cropView'", CropImageView.class);
    view = Utils.findRequiredView(source, R.id.zoom_type_tv, "field 'zoomTypeTv' and method 'onViewClicked'");
    target.zoomTypeTv = Utils.castView(view, R.id.zoom_type_tv, "field 'zoomTypeTv'", TextView.class);
    zoomTypeTvView2131298907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.coordinatorRecycler = Utils.findRequiredViewAsType(source, R.id.coordinator_recycler, "field 'coordinatorRecycler'", CoordinatorRecyclerView.class);
    // The close view has no field on the activity; it is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'onViewClicked'");
    closeIvView2131296641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PicSelectedActivity target = this.target;
    // A second unbind fails because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners drops the references between the views and the activity.
    target.confirmTv = null;
    target.coordinatorLayout = null;
    target.topBar = null;
    target.titleTv = null;
    target.constrainLayout = null;
    target.cropView = null;
    target.zoomTypeTv = null;
    target.coordinatorRecycler = null;

    confirmTvView2131296684.setOnClickListener(null);
    confirmTvView2131296684 = null;
    titleTvView2131298246.setOnClickListener(null);
    titleTvView2131298246 = null;
    zoomTypeTvView2131298907.setOnClickListener(null);
    zoomTypeTvView2131298907 = null;
    closeIvView2131296641.setOnClickListener(null);
    closeIvView2131296641 = null;
  }
}
