/*
 * Connects PayResultActivity's three annotated view fields and its click handler to views found
 * under a source view, which defaults to the window's decor view. The view-order button is both
 * stored in viewOrderBtn and given a listener, while the back view only gets a listener. Both
 * listeners are debounced and call the same onViewClicked, which tells them apart by view id.
 * Every lookup is required, so a missing id fails while binding. unbind nulls the fields, removes
 * both listeners and drops the target, so a second call throws.
 */
package com.talvedor.findmacau.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;
import com.talvedor.findmacau.widget.CircleTickView;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  /**
   * The view-order button, kept so unbind can remove its listener.
   */
  private View view2131298472;
  /**
   * The back view, kept so unbind can remove its listener.
   */
  private View view2131296424;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    target.payStatus = Utils.findRequiredViewAsType(source, R.id.pay_status, "field 'payStatus'", CircleTickView.class);
    target.payResultTv = Utils.findRequiredViewAsType(source, R.id.pay_result_tv, "field 'payResultTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_order_btn, "field 'viewOrderBtn' and method 'onViewClicked'");
    // The same found view is cast and checked as a Button before it is stored, and a type mismatch
    // fails here.
    target.viewOrderBtn = Utils.castView(view, R.id.view_order_btn, "field 'viewOrderBtn'", Button.class);
    view2131298472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    PayResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payStatus = null;
    target.payResultTv = null;
    target.viewOrderBtn = null;

    view2131298472.setOnClickListener(null);
    view2131298472 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
  }
}
