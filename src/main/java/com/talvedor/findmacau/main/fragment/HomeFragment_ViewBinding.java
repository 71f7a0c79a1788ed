/*
 * Binds HomeFragment's eight view fields by id. Clicks on five views (the search root, the search
 * background, the scan icon, the floating button and the customer-service icon) all go to the
 * single onViewClicked method, which must tell them apart by id. The view_ fields keep each
 * clicked view so unbind can detach its listener even after the fragment's own fields are cleared.
 * unbind nulls the fields, removes the five listeners and refuses a second call.
 */
package com.talvedor.findmacau.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Each of the five view_ fields holds one view given a click listener below, kept only so unbind
   * can remove that listener.
   */
  private View view_2131297949;

  private View view_2131297932;

  private View view_2131297910;

  private View view_2131297544;

  private View view_2131296779;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id throws at bind time, with the quoted text naming the
    // field in the message, instead of leaving a null field.
    target.unReadTv = Utils.findRequiredViewAsType(source, R.id.un_read_tv, "field 'unReadTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", View.class);
    target.statusBg = Utils.findRequiredViewAsType(source, R.id.status_bg, "field 'statusBg'", View.class);
    target.floatSearchBar = Utils.findRequiredViewAsType(source, R.id.search_bar_group, "field 'floatSearchBar'", Group.class);
    target.floatSearchBg = Utils.findRequiredViewAsType(source, R.id.search_bg, "field 'floatSearchBg'", View.class);
    target.noveltyFabBtn = Utils.findRequiredViewAsType(source, R.id.novelty_fab, "field 'noveltyFabBtn'", FloatingActionButton.class);
    // Views that only take clicks are looked up untyped and stored nowhere in the fragment.
    view = Utils.findRequiredView(source, R.id.search_root, "method 'onViewClicked'");
    view_2131297949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // search_bg was already bound as floatSearchBg above; the same view is looked up again here to
    // carry the click listener.
    view = Utils.findRequiredView(source, R.id.search_bg, "method 'onViewClicked'");
    view_2131297932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_iv, "method 'onViewClicked'");
    view_2131297910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Likewise, novelty_fab is both the noveltyFabBtn field and a click target.
    view = Utils.findRequiredView(source, R.id.novelty_fab, "method 'onViewClicked'");
    view_2131297544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_service_iv, "method 'onViewClicked'");
    view_2131296779 = view;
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
    HomeFragment target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unReadTv = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.status = null;
    target.statusBg = null;
    target.floatSearchBar = null;
    target.floatSearchBg = null;
    target.noveltyFabBtn = null;

    // Listeners are removed after the fields are cleared, which the saved view_ references make
    // possible.
    view_2131297949.setOnClickListener(null);
    view_2131297949 = null;
    view_2131297932.setOnClickListener(null);
    view_2131297932 = null;
    view_2131297910.setOnClickListener(null);
    view_2131297910 = null;
    view_2131297544.setOnClickListener(null);
    view_2131297544 = null;
    view_2131296779.setOnClickListener(null);
    view_2131296779 = null;
  }
}
