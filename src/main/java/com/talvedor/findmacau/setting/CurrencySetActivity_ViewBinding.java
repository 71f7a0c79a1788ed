/*
 * Wires CurrencySetActivity's views. It looks up the RecyclerView field and the back and save
 * views from a root view, and makes each of those two views forward clicks to onViewClicked
 * through a debouncing listener. The two view fields keep those views so that unbind can detach
 * their listeners.
 */
package com.talvedor.findmacau.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;

public class CurrencySetActivity_ViewBinding implements Unbinder {
  private CurrencySetActivity target;

  private View view2131296424;

  private View view2131297907;

  @UiThread
  public CurrencySetActivity_ViewBinding(CurrencySetActivity target) {
    // With no explicit root, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CurrencySetActivity_ViewBinding(final CurrencySetActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout; the quoted text names the field or
    // method in that error.
    target.currenyRlv = Utils.findRequiredViewAsType(source, R.id.curreny_rlv, "field 'currenyRlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_tv, "method 'onViewClicked'");
    view2131297907 = view;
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
    CurrencySetActivity target = this.target;
    // A second unbind throws here, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currenyRlv = null;

    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131297907.setOnClickListener(null);
    view2131297907 = null;
  }
}
