/*
 * Finds the views of a CreateLocationMapActivity by resource id, stores them in the activity's
 * fields, and sends clicks on four of them to the activity's one onViewClicked(View) method.
 * Because all four share that method, the activity has to tell them apart by the view it receives.
 * The one-argument constructor searches the window's decor view. unbind undoes everything and may
 * run only once.
 */
package com.talvedor.findmacau.map.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;

public class CreateLocationMapActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private CreateLocationMapActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners. Back, location
   * and sure have no field on the activity.
   */
  private View clearIvView;

  private View backIvView;

  private View locationView;

  private View sureView;

  @UiThread
  public CreateLocationMapActivity_ViewBinding(CreateLocationMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateLocationMapActivity_ViewBinding(final CreateLocationMapActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout. The quoted string is used
    // only to name the missing member in that error.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    // clear_iv is both a field and a click source, so it is looked up once as a plain View and
    // then cast to ImageView, not searched for twice.
    view = Utils.findRequiredView(source, R.id.clear_iv, "field 'clearIv' and method 'onViewClicked'");
    target.clearIv = Utils.castView(view, R.id.clear_iv, "field 'clearIv'", ImageView.class);
    clearIvView = view;
    // Each listener passes the clicked view to the same target method. The debouncing listener
    // drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.horizontalRecommendRoot = Utils.findRequiredViewAsType(source, R.id.horizontal_recommend_root, "field 'horizontalRecommendRoot'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location, "method 'onViewClicked'");
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    sureView = view;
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
    CreateLocationMapActivity target = this.target;
    // Because target is nulled on the first call, a repeat call lands here and throws instead of
    // clearing views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.cardView = null;
    target.searchEt = null;
    target.clearIv = null;
    target.horizontalRecommendRoot = null;

    // The anonymous listeners capture the activity. Removing them stops the views from keeping it
    // reachable after unbind.
    clearIvView.setOnClickListener(null);
    clearIvView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
