/*
 * Connects a MapFragment to its inflated layout. The constructor looks up each required view under
 * the source view by id, casts it to the field's widget type and stores it in the fragment. For
 * eleven clickable views it also installs a debouncing click listener that forwards to the
 * fragment's single onViewClicked(View), and keeps the view in a private field of its own.
 * unbind() uses those saved views to detach every listener after nulling the fragment's fields. It
 * can succeed only once; a second call throws IllegalStateException.
 */
package com.talvedor.findmacau.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.widget.MapScaleView;
import com.talvedor.findmacau.widget.RadarView;
import com.talvedor.findmacau.widget.viewpagegridview.SmoothTransIndicator;

/**
 * The target field is non-null only between construction and unbind(); null marks the bindings as
 * cleared.
 */
public class MapFragment_ViewBinding implements Unbinder {
  private MapFragment target;

  /**
   * Each clickable view is saved in one of these fields so that unbind() can still reach it after
   * the fragment's own fields are nulled.
   */
  private View view2131297952;

  private View view2131297930;

  private View view2131297363;

  private View view2131298002;

  private View view2131296335;

  private View view2131297883;

  private View view2131296340;

  private View view2131296636;

  private View view2131296338;

  private View view2131296334;

  private View view2131297550;

  /**
   * Must run on the UI thread with source as a root that contains every listed id.
   * findRequiredView throws when an id is missing, and the quoted text names the field or method
   * in that exception message.
   */
  @UiThread
  public MapFragment_ViewBinding(final MapFragment target, View source) {
    this.target = target;

    target.stub = Utils.findRequiredViewAsType(source, R.id.stub, "field 'stub'", ViewStub.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
    target.mapview = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapview'", MapView.class);
    target.radarView = Utils.findRequiredViewAsType(source, R.id.radarview, "field 'radarView'", RadarView.class);
    // This local is reused for each clickable view: the view is found once untyped, then cast for
    // the fragment field, and finally saved here for unbind().
    View view;
    view = Utils.findRequiredView(source, R.id.search_tip_tv, "field 'searchTipTv' and method 'onViewClicked'");
    target.searchTipTv = Utils.castView(view, R.id.search_tip_tv, "field 'searchTipTv'", TextView.class);
    view2131297952 = view;
    // Every clickable view shares one onViewClicked(View) handler, so the clicked view is passed
    // through for the handler to tell the sources apart. The debouncing base class suppresses
    // rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_bar, "field 'searchBar' and method 'onViewClicked'");
    // searchBar is declared as a plain View in the fragment, so no cast step is needed, unlike the
    // other clickable views.
    target.searchBar = view;
    view2131297930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchTip = Utils.findRequiredViewAsType(source, R.id.search_tip, "field 'searchTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.location, "field 'locationView' and method 'onViewClicked'");
    target.locationView = Utils.castView(view, R.id.location, "field 'locationView'", ImageView.class);
    view2131297363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.plottingScale = Utils.findRequiredViewAsType(source, R.id.plotting_scale, "field 'plottingScale'", MapScaleView.class);
    // These bottom-panel lookups search the same source tree as the rest, so each id must resolve
    // to the intended view within that whole layout.
    target.mapBottomRoot = Utils.findRequiredViewAsType(source, R.id.flow_map_bottom_root, "field 'mapBottomRoot'", RelativeLayout.class);
    target.bottomIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'bottomIv'", ImageView.class);
    target.bottomTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'bottomTitleTv'", TextView.class);
    target.bottomContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'bottomContentTv'", TextView.class);
    target.bottomNaviTv = Utils.findRequiredViewAsType(source, R.id.navi_tv, "field 'bottomNaviTv'", TextView.class);
    target.bottomDistanceTv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'bottomDistanceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shake_tip_iv, "field 'shakeTipIv' and method 'onViewClicked'");
    target.shakeTipIv = Utils.castView(view, R.id.shake_tip_iv, "field 'shakeTipIv'", ImageView.class);
    view2131298002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", SmoothTransIndicator.class);
    // A ConstraintLayout Group is bound like any other view; it gets no listener and is only
    // assigned to the fragment.
    target.verticalRecommendGroup = Utils.findRequiredViewAsType(source, R.id.vertical_recommend_group, "field 'verticalRecommendGroup'", Group.class);
    target.verticalRecommendRlv = Utils.findRequiredViewAsType(source, R.id.vertical_recommend_rlv, "field 'verticalRecommendRlv'", RecyclerView.class);
    target.bottomSheetRoot = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_root, "field 'bottomSheetRoot'", CoordinatorLayout.class);
    target.horizontalRecommendRoot = Utils.findRequiredViewAsType(source, R.id.horizontal_recommend_root, "field 'horizontalRecommendRoot'", CoordinatorLayout.class);
    target.horizontalRecommendRlc = Utils.findRequiredViewAsType(source, R.id.horizontal_recommend_rlc, "field 'horizontalRecommendRlc'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.active_map, "field 'activeMap' and method 'onViewClicked'");
    target.activeMap = Utils.castView(view, R.id.active_map, "field 'activeMap'", ImageView.class);
    view2131296335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.route_iv, "field 'routeIv' and method 'onViewClicked'");
    target.routeIv = Utils.castView(view, R.id.route_iv, "field 'routeIv'", ImageView.class);
    view2131297883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchIcon = Utils.findRequiredViewAsType(source, R.id.search_icon, "field 'searchIcon'", ImageView.class);
    target.activeMapHeadLayout = Utils.findRequiredViewAsType(source, R.id.active_map_head_layout, "field 'activeMapHeadLayout'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.active_type, "field 'activeType' and method 'onViewClicked'");
    target.activeType = Utils.castView(view, R.id.active_type, "field 'activeType'", LinearLayout.class);
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headActiveType = Utils.findRequiredViewAsType(source, R.id.head_active_type, "field 'headActiveType'", TextView.class);
    target.headDateType = Utils.findRequiredViewAsType(source, R.id.head_date_type, "field 'headDateType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clear_iv, "field 'clearIv' and method 'onViewClicked'");
    target.clearIv = Utils.castView(view, R.id.clear_iv, "field 'clearIv'", ImageView.class);
    view2131296636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // active_time, active_list and novelty_tourism_iv have a click handler but no fragment field.
    // The saved reference in this class is the only one kept for them, and unbind() relies on it.
    view = Utils.findRequiredView(source, R.id.active_time, "method 'onViewClicked'");
    view2131296338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.active_list, "method 'onViewClicked'");
    view2131296334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.novelty_tourism_iv, "method 'onViewClicked'");
    view2131297550 = view;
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
    // The target is copied to a local and the field is cleared before anything else. A second
    // unbind() therefore sees null and throws instead of touching the views again.
    MapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the view hierarchy be released while the fragment
    // object stays alive. The fragment must not read these fields after unbind().
    target.stub = null;
    target.root = null;
    target.mapview = null;
    target.radarView = null;
    target.searchTipTv = null;
    target.searchBar = null;
    target.searchTip = null;
    target.locationView = null;
    target.plottingScale = null;
    target.mapBottomRoot = null;
    target.bottomIv = null;
    target.bottomTitleTv = null;
    target.bottomContentTv = null;
    target.bottomNaviTv = null;
    target.bottomDistanceTv = null;
    target.shakeTipIv = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.indicator = null;
    target.verticalRecommendGroup = null;
    target.verticalRecommendRlv = null;
    target.bottomSheetRoot = null;
    target.horizontalRecommendRoot = null;
    target.horizontalRecommendRlc = null;
    target.activeMap = null;
    target.routeIv = null;
    target.searchIcon = null;
    target.activeMapHeadLayout = null;
    target.activeType = null;
    target.headActiveType = null;
    target.headDateType = null;
    target.clearIv = null;

    // Listeners are removed through the saved references because the fragment fields were nulled
    // just above. Each anonymous listener captures the fragment, so clearing it also drops that
    // reference from the view.
    view2131297952.setOnClickListener(null);
    view2131297952 = null;
    view2131297930.setOnClickListener(null);
    view2131297930 = null;
    view2131297363.setOnClickListener(null);
    view2131297363 = null;
    view2131298002.setOnClickListener(null);
    view2131298002 = null;
    view2131296335.setOnClickListener(null);
    view2131296335 = null;
    view2131297883.setOnClickListener(null);
    view2131297883 = null;
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
    view2131296636.setOnClickListener(null);
    view2131296636 = null;
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
    view2131297550.setOnClickListener(null);
    view2131297550 = null;
  }
}
