/*
 * Binds the activity's refresh layout and recycler view by id and wires both header buttons to
 * onViewClicked, keeping the button views so that unbind can detach them. findRequiredView and
 * findRequiredViewAsType fail when an id is missing from the layout, and unbind clears every field
 * it set.
 */
package com.talvedor.findmacau.coupon.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;

public class CouponCenterActivity_ViewBinding implements Unbinder {
  private CouponCenterActivity target;

  private View view2131296724;

  private View view2131296725;

  @UiThread
  public CouponCenterActivity_ViewBinding(CouponCenterActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponCenterActivity_ViewBinding(final CouponCenterActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.coupon_center_rlv, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.coupon_center_back, "method 'onViewClicked'");
    view2131296724 = view;
    // DebouncingOnClickListener drops clicks that follow too soon after one already handled, so a
    // double tap does not open login or the package screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon_center_coupon_package, "method 'onViewClicked'");
    view2131296725 = view;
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
    CouponCenterActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;

    view2131296724.setOnClickListener(null);
    view2131296724 = null;
    view2131296725.setOnClickListener(null);
    view2131296725 = null;
  }
}
