/*
 * Ties TravelMapActivity's annotated view fields and its click method to a layout. The constructor
 * looks up each id under the source view, requires that the view exists and has the field's class,
 * and gives map_back, location and detail_tv click listeners that all call onViewClicked. unbind
 * undoes this by setting the fields and listeners to null, and may run only once for each binding.
 */
package com.talvedor.findmacau.travelroute.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.talvedor.findmacau.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TravelMapActivity_ViewBinding implements Unbinder {
  private TravelMapActivity target;

  /**
   * Holds the three clickable views so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View view2131296861;

  private View view2131297400;

  private View view2131297363;

  @UiThread
  public TravelMapActivity_ViewBinding(TravelMapActivity target) {
    // Looks up views under the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelMapActivity_ViewBinding(final TravelMapActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found; the description string goes into that error.
    view = Utils.findRequiredView(source, R.id.map_back, "field 'mapBackIv' and method 'onViewClicked'");
    target.mapBackIv = Utils.castView(view, R.id.map_back, "field 'mapBackIv'", ImageView.class);
    view2131297400 = view;
    // DebouncingOnClickListener ignores further clicks until a posted reset runs, so a quick
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType finds and casts in one step, failing if the view is missing or of
    // another class.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.mapviewRl = Utils.findRequiredViewAsType(source, R.id.mapview_rl, "field 'mapviewRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.location, "field 'locationView' and method 'onViewClicked'");
    target.locationView = Utils.castView(view, R.id.location, "field 'locationView'", ImageView.class);
    view2131297363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.routeWayRlv = Utils.findRequiredViewAsType(source, R.id.route_type_rlv, "field 'routeWayRlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.detail_tv, "field 'detailTv' and method 'onViewClicked'");
    target.detailTv = Utils.castView(view, R.id.detail_tv, "field 'detailTv'", TextView.class);
    view2131296861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowLayout'", TagFlowLayout.class);
    target.scenicsRootRlv = Utils.findRequiredViewAsType(source, R.id.scenics_root_rlv, "field 'scenicsRootRlv'", RecyclerView.class);
    target.scenicRouteDrawer = Utils.findRequiredViewAsType(source, R.id.scenic_route_drawer, "field 'scenicRouteDrawer'", LinearLayout.class);
    target.routeTv = Utils.findRequiredViewAsType(source, R.id.route_tv, "field 'routeTv'", TextView.class);
    target.scenicCountTv = Utils.findRequiredViewAsType(source, R.id.scenic_count_tv, "field 'scenicCountTv'", TextView.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distanceTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelMapActivity target = this.target;
    // A second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapBackIv = null;
    target.mapView = null;
    target.mapviewRl = null;
    target.locationView = null;
    target.routeWayRlv = null;
    target.detailTv = null;
    target.flowLayout = null;
    target.scenicsRootRlv = null;
    target.scenicRouteDrawer = null;
    target.routeTv = null;
    target.scenicCountTv = null;
    target.distanceTv = null;
    target.timeTv = null;

    // Removing the listeners also drops the anonymous listeners' hold on the activity.
    view2131297400.setOnClickListener(null);
    view2131297400 = null;
    view2131297363.setOnClickListener(null);
    view2131297363 = null;
    view2131296861.setOnClickListener(null);
    view2131296861 = null;
  }
}
