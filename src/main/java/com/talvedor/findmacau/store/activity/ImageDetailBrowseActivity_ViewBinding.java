/*
 * Binds ImageDetailBrowseActivity's toolbar, back and delete icons, page indicator and pager to
 * views found by id under a root view, and sends clicks on the back and delete icons to the
 * activity's onViewClicked. The one-argument constructor uses the window's decor view as the root.
 * Every lookup is required and throws if its id is missing or the view has the wrong type. unbind
 * is allowed once and clears the fields and listeners.
 */
package com.talvedor.findmacau.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;

public class ImageDetailBrowseActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value means the bindings are gone.
   */
  private ImageDetailBrowseActivity target;

  /**
   * These two views carry click listeners and are kept here so unbind can detach them.
   */
  private View view2131296425;

  private View view2131296828;

  @UiThread
  public ImageDetailBrowseActivity_ViewBinding(ImageDetailBrowseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageDetailBrowseActivity_ViewBinding(final ImageDetailBrowseActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", ConstraintLayout.class);
    // Found once and cast, so the same view fills backIv and gets the listener.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view2131296425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's handler switches on the view id to choose between closing and deleting.
        target.onViewClicked(p0);
      }
    });
    target.indicatorTv = Utils.findRequiredViewAsType(source, R.id.indicator_tv, "field 'indicatorTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete_iv, "field 'deleteIv' and method 'onViewClicked'");
    target.deleteIv = Utils.castView(view, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
    view2131296828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageDetailBrowseActivity target = this.target;
    // A repeated unbind throws instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.backIv = null;
    target.indicatorTv = null;
    target.deleteIv = null;
    target.viewPager = null;

    // Detaching the listeners releases the anonymous listeners that hold the activity.
    view2131296425.setOnClickListener(null);
    view2131296425 = null;
    view2131296828.setOnClickListener(null);
    view2131296828 = null;
  }
}
