/*
 * Binds the views of a SceneARGameMapActivity layout to the activity's fields and routes clicks on
 * six of those views to the activity's single onViewClicked handler. Every lookup runs once, in
 * the constructor. unbind() reverses it by clearing the fields, detaching the listeners and
 * dropping the activity reference, and it may run only once.
 */
package com.talvedor.findmacau.map.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.talvedor.findmacau.R;

/**
 * Butterknife-style binder: the constructor does all lookups and listener setup, and unbind()
 * undoes them.
 */
public class SceneARGameMapActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), so null here means the bindings are already
   * cleared.
   */
  private SceneARGameMapActivity target;

  /**
   * This and the five fields below keep the views that got click listeners, so unbind() can remove
   * those listeners later.
   */
  private View view2131296775;

  private View view2131296425;

  private View view2131296422;

  private View view2131298181;

  private View view2131296398;

  private View view2131297295;

  @UiThread
  public SceneARGameMapActivity_ViewBinding(SceneARGameMapActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's whole window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SceneARGameMapActivity_ViewBinding(final SceneARGameMapActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the id is not in the layout or has the wrong
    // type, so a layout mismatch surfaces here and not on first use.
    target.topTitleIv = Utils.findRequiredViewAsType(source, R.id.top_title_iv, "field 'topTitleIv'", ImageView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.keyNumTv = Utils.findRequiredViewAsType(source, R.id.key_num_tv, "field 'keyNumTv'", TextView.class);
    target.awardTip = Utils.findRequiredView(source, R.id.award_tip, "field 'awardTip'");
    // The view is looked up once and used twice: cast into the locationView field and wired for
    // clicks, with a description naming both uses.
    view = Utils.findRequiredView(source, R.id.current_location_iv, "field 'locationView' and method 'onViewClicked'");
    target.locationView = Utils.castView(view, R.id.current_location_iv, "field 'locationView'", ImageView.class);
    view2131296775 = view;
    // The debouncing listener drops a click that arrives before the previous debounced click has
    // been handled, so quick double taps do not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same method, so onViewClicked must tell the views apart, for
        // example by v.getId().
        target.onViewClicked(v);
      }
    });
    target.bottomInfoCl = Utils.findRequiredViewAsType(source, R.id.bottom_info_cl, "field 'bottomInfoCl'", ConstraintLayout.class);
    target.bottomPicIv = Utils.findRequiredViewAsType(source, R.id.bottom_pic_iv, "field 'bottomPicIv'", ImageView.class);
    target.bottomTitleTv = Utils.findRequiredViewAsType(source, R.id.bottom_title_tv, "field 'bottomTitleTv'", TextView.class);
    target.bottomShortIntroduceTv = Utils.findRequiredViewAsType(source, R.id.bottom_short_introduce_tv, "field 'bottomShortIntroduceTv'", TextView.class);
    target.bottomAddressTv = Utils.findRequiredViewAsType(source, R.id.bottom_address_tv, "field 'bottomAddressTv'", TextView.class);
    // This view has no activity field, so the stored reference is the only thing that lets
    // unbind() reach it again.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    view2131296425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.award_iv, "method 'onViewClicked'");
    view2131296422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_specification_iv, "method 'onViewClicked'");
    view2131298181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.area_location_iv, "method 'onViewClicked'");
    view2131296398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.learn_more_iv, "method 'onViewClicked'");
    view2131297295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneARGameMapActivity target = this.target;
    // A second unbind() fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from referring to views after unbinding.
    target.topTitleIv = null;
    target.mapView = null;
    target.keyNumTv = null;
    target.awardTip = null;
    target.locationView = null;
    target.bottomInfoCl = null;
    target.bottomPicIv = null;
    target.bottomTitleTv = null;
    target.bottomShortIntroduceTv = null;
    target.bottomAddressTv = null;

    // Each anonymous listener captures target, so removing it from its view ends that link before
    // the view reference is dropped.
    view2131296775.setOnClickListener(null);
    view2131296775 = null;
    view2131296425.setOnClickListener(null);
    view2131296425 = null;
    view2131296422.setOnClickListener(null);
    view2131296422 = null;
    view2131298181.setOnClickListener(null);
    view2131298181 = null;
    view2131296398.setOnClickListener(null);
    view2131296398 = null;
    view2131297295.setOnClickListener(null);
    view2131297295 = null;
  }
}
