/*
 * Connects CityActivityFragment's view fields and click handlers to views under a root, and later
 * disconnects them. The constructor finds each required view by id and type, stores it in the
 * fragment's field, and for the four clickable ids installs a debouncing listener that forwards to
 * onViewClicked, keeping those views for unbind. unbind clears the target first, then every field
 * and listener; a second call throws.
 */
package com.talvedor.findmacau.city;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ms.banner.Banner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;

public class CityActivityFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; it also serves as the already-unbound check.
   */
  private CityActivityFragment target;

  /**
   * These four views are held only so unbind can remove their click listeners.
   */
  private View view2131296338;

  private View view2131296331;

  private View view2131296339;

  private View view2131296335;

  @UiThread
  public CityActivityFragment_ViewBinding(final CityActivityFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type, naming the field in the message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // active_time is both a field and a click target, so it is found once, cast for the field and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.active_time, "field 'activeTime' and method 'onViewClicked'");
    target.activeTime = Utils.castView(view, R.id.active_time, "field 'activeTime'", TextView.class);
    view2131296338 = view;
    // The debouncing listener ignores a click arriving right after another, so a fast second tap
    // does not call onViewClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ConstraintLayout.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.active_classify, "method 'onViewClicked'");
    view2131296331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.active_time_iv, "method 'onViewClicked'");
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.active_map, "method 'onViewClicked'");
    view2131296335 = view;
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
    CityActivityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.banner = null;
    target.activeTime = null;
    target.rootView = null;
    target.headLayout = null;

    // Removing the listeners drops the views' references to the fragment.
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
    view2131296331.setOnClickListener(null);
    view2131296331 = null;
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131296335.setOnClickListener(null);
    view2131296335 = null;
  }
}
