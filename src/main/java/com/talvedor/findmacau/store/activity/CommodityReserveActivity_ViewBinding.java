/*
 * Connects CommodityReserveActivity to its layout: looks up date_tv and products_rlv into the
 * activity's fields and routes clicks on date_tv and back to onViewClicked. The one-argument
 * constructor searches the window's decor view. unbind clears the fields and listeners and may run
 * only once per binding.
 */
package com.talvedor.findmacau.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;

public class CommodityReserveActivity_ViewBinding implements Unbinder {
  private CommodityReserveActivity target;

  /**
   * Kept so unbind can detach the date row's click listener.
   */
  private View view2131296790;

  private View view2131296424;

  @UiThread
  public CommodityReserveActivity_ViewBinding(CommodityReserveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityReserveActivity_ViewBinding(final CommodityReserveActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is not in the layout, using the quoted text to name what needed it.
    view = Utils.findRequiredView(source, R.id.date_tv, "field 'dateTv' and method 'onViewClicked'");
    target.dateTv = Utils.castView(view, R.id.date_tv, "field 'dateTv'", TextView.class);
    view2131296790 = view;
    // The debouncing listener filters repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.productsRlv = Utils.findRequiredViewAsType(source, R.id.products_rlv, "field 'productsRlv'", RecyclerView.class);
    // The back view is only clicked, never stored in a field of the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    CommodityReserveActivity target = this.target;
    // target is nulled below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTv = null;
    target.productsRlv = null;

    view2131296790.setOnClickListener(null);
    view2131296790 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
  }
}
