/*
 * Connects OverDueFragment's two @BindView fields to the inflated layout. The constructor finds
 * each view by id and casts it, and unbind sets both fields back to null.
 */
package com.talvedor.findmacau.coupon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;

public class OverDueFragment_ViewBinding implements Unbinder {
  private OverDueFragment target;

  @UiThread
  public OverDueFragment_ViewBinding(OverDueFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is of another type; the quoted text
    // names the field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_overdue_rlv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OverDueFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
