/*
 * Binds the activity's views for ButterKnife. The constructor looks up the refresh layout, the
 * list and the status view in the given root, failing if any is missing, and hooks the back button
 * to onViewClicked through a debouncing listener; unbind undoes all of it.
 */
package com.talvedor.findmacau.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;

public class CouponCommodityListActivity_ViewBinding implements Unbinder {
  private CouponCommodityListActivity target;

  /**
   * Keeps the back view so unbind can remove its click listener.
   */
  private View view2131296424;

  @UiThread
  public CouponCommodityListActivity_ViewBinding(CouponCommodityListActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponCommodityListActivity_ViewBinding(final CouponCommodityListActivity target,
      View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.status = Utils.findRequiredView(source, R.id.status, "field 'status'");
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296424 = view;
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
    CouponCommodityListActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.status = null;

    view2131296424.setOnClickListener(null);
    view2131296424 = null;
  }
}
